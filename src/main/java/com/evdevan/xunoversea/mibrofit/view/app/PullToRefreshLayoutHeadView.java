/*
 * Header for the pull-to-refresh layout that switches between an arrow-and-text idle state and a
 * GIF loading state. The constructor inflates the layout and loads the GIF drawable once; if
 * loading throws an IOException, gifDrawable stays null and the arrow and text are still updated.
 * progress flips the arrow and text as the pull nears the refresh distance. loading swaps the
 * arrow for the GIF, and normal swaps it back. isPlayingGif makes sure the GIF is started and
 * stopped only on real transitions. begin and finishing do nothing.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.view.HeadView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PullToRefreshLayoutHeadView implements HeadView {

    private Context context;
    private TextView tv;
    private ImageView arrow;
    private View view;

    private GifImageView mGifImageView;
    private boolean isSetDrawavle = false;
    private boolean isPlayingGif = false;
    private String TAG = "PullToRefreshLayoutHeadView";

    private GifDrawable gifDrawable;

    public PullToRefreshLayoutHeadView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.headview_pulltorefreshlayout, null);
        mGifImageView = (GifImageView) view.findViewById(R.id.mGifImageView);
        tv = (TextView) view.findViewById(R.id.header_tv);
        arrow = (ImageView) view.findViewById(R.id.header_arrow);
        try {
            gifDrawable = new GifDrawable(this.context.getResources(), R.drawable.loading_home);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void begin() {
    }

    /**
     * 此处为下拉的整个过程
     *
     * @param moveY 现在拉到的位置
     * @param pull  头部刷新距离
     */
    @Override
    public void progress(float moveY, float pull) {

        // The arrow flips at 90% of the pull distance, while the text below switches 10 pixels
        // short of it. For example, with pull 100 both change at 90; with pull 200 the arrow turns
        // at 180 and the text at 190.
        if (moveY / pull >= 0.9f) {
            arrow.setRotation(180);
        } else {
            arrow.setRotation(0);
        }

        if (moveY >= pull - 10) {
            tv.setText(StringDao.getString("tip64"));
        } else {
            tv.setText(StringDao.getString("tip65"));
        }
    }

    @Override
    public void finishing(float moveY, float upY) {
    }

    @Override
    public void loading() {
        arrow.setVisibility(View.GONE);
        mGifImageView.setVisibility(View.VISIBLE);
        // Nothing happens without a loaded drawable or if it is already playing, so repeated
        // loading calls neither restart nor re-attach it.
        if (gifDrawable != null && !isPlayingGif) {
            isPlayingGif = true;
            // The first loading call attaches the drawable to the view. Later calls restart it,
            // because normal stopped it but left it attached.
            if (!isSetDrawavle) {
                isSetDrawavle = true;
                mGifImageView.setImageDrawable(gifDrawable);
            } else {
                gifDrawable.start();
            }
        }
        tv.setText(StringDao.getString("tip66"));
    }

    @Override
    public void normal() {
        arrow.setVisibility(View.VISIBLE);
        mGifImageView.setVisibility(View.GONE);
        // The GIF is stopped only if loading started it.
        if (gifDrawable != null && isPlayingGif) {
            isPlayingGif = false;
            gifDrawable.stop();
        }
        tv.setText(StringDao.getString("tip67"));
    }

    @Override
    public View getView() {
        return view;
    }

}
