/*
 * Builds a share preview from two passed-in images: a map image scaled to the screen width, with a
 * content card and the user's avatar placed over its lower part, plus a QR code. initData binds
 * the views, reads both images from the intent and sets a 12dp fillet on three image views.
 * initViews then sizes and positions those views from the image dimensions. The menu button saves
 * a screenshot of the scroll view as a JPEG, shares its path and finishes.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.king.zxing.util.CodeUtils;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.ImageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.util.ImageUtils;
import com.evdevan.xunoversea.mibrofit.util.ShareUtils;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircularHornImageView;
import leo.work.support.Widget.TopBar;

public class ShareSportActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.iv_map)
    CircularHornImageView ivMap;
    @BindView(R.id.bg)
    CircularHornImageView bg;
    @BindView(R.id.iv_content)
    CircularHornImageView ivContent;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_bottomTip)
    TextView tvBottomTip;
    private ImageModel mapImage = null;
    private ImageModel contentImage = null;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;

    @Override
    protected int setLayout() {
        return R.layout.activity_sharesport;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // Both "mapImage" and "contentImage" extras must be present, because initViews uses their
        // sizes without null checks.
        mapImage = (ImageModel) getIntent().getSerializableExtra("mapImage");
        contentImage = (ImageModel) getIntent().getSerializableExtra("contentImage");
        ivMap.setFillet(A2BSupport.dp2px(12));
        bg.setFillet(A2BSupport.dp2px(12));
        ivContent.setFillet(A2BSupport.dp2px(12));
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("share_yulan"));
        mTopBar.setMenuText(StringDao.getString("fenxiang"));
        mTopBar.isShowMenu(true);
        tvBottomTip.setText(StringDao.getString("tip43"));
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        // The map keeps its aspect ratio at the window width minus 40dp. For example, a width of
        // 960px and a 1000x1250 map give a height of 1250*960/1000 = 1200.
        int width = Get.getWindowWidth(activity) - A2BSupport.dp2px(40);
        int height = mapImage.getHeight() * width / mapImage.getWidth();
        LeoSupport.setParams(ivMap, width, height);
        Glide.with(context)
                .load(mapImage.getPath())
                .into(ivMap);

        // These casts require ivContent and ivAvatar to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) ivContent.getLayoutParams();
        // The content card starts 300dp above the map's bottom, with 10dp side margins. At density
        // 3, a 1200px map gives a top margin of 1200-900 = 300px.
        contentParams.setMargins(A2BSupport.dp2px(10), height - A2BSupport.dp2px(300), A2BSupport.dp2px(10), 0);
        ivContent.setLayoutParams(contentParams);
        // Card width subtracts the two 10dp side margins, so 960px becomes 900px. Its height
        // follows the content image's ratio, so a 900x450 image gives 450px.
        int ivContentH = (width - A2BSupport.dp2px(20)) * contentImage.getHeight() / contentImage.getWidth();
        LeoSupport.setParams(ivContent, width - A2BSupport.dp2px(20), ivContentH);
        Glide.with(context)
                .load(contentImage.getPath())
                .into(ivContent);


        RelativeLayout.LayoutParams ivAvatarParams = (RelativeLayout.LayoutParams) ivAvatar.getLayoutParams();
        // The avatar's top margin is 25dp smaller than the card's, so it sits 25dp above the
        // card's top edge: 1200-975 = 225px at density 3.
        ivAvatarParams.setMargins(A2BSupport.dp2px(20), height - A2BSupport.dp2px(325), A2BSupport.dp2px(20), 0);
        ivAvatar.setLayoutParams(ivAvatarParams);
        UserModel userModel = UserDao.getUser();
        Glide.with(context)
                .load(userModel.getAvatar())
                .into(ivAvatar);
    }

    @Override
    protected void loadData() {
        Bitmap logoBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        Bitmap qrCode = CodeUtils.createQRCode("https://app.fitshare.example/jz.html", 400, logoBitmap);
        ivQr.setImageBitmap(qrCode);
        // The logo is released as soon as the QR code exists.
        if (!logoBitmap.isRecycled()) {
            logoBitmap.recycle();
        }
        if (qrCode.isRecycled()) {
            qrCode.recycle();
        }
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // The screenshot is taken and shared before finish() closes the activity.
                String path = ImageUtils.saveBitMap(ImageUtils.shotScrollView(mNestedScrollView), System.currentTimeMillis() + ".jpg");
                ShareUtils.share(context, path);
                finish();
            }
        });

    }
}
