/*
 * Shows a preview card built from a passed-in chart image, the current user's avatar and nickname,
 * the current time and a QR code, and lets the user share a screenshot of it. initData has to run
 * before initViews, since it binds the views and reads the image that initViews sizes. The menu
 * button turns the scroll view into a JPEG file, hands its path to the share helper and closes the
 * screen.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.TopBar;

public class ShareReportActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_chart)
    ImageView ivChart;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_bottomTip)
    TextView tvBottomTip;
    private ImageModel contentImage = null;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;

    @Override
    protected int setLayout() {
        return R.layout.activity_sharereport;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding comes first, because every @BindView field stays null until this call.
        ButterKnife.bind(this);

        // The caller must supply an ImageModel under "contentImage", because initViews reads its
        // size and path without a null check.
        contentImage = (ImageModel) getIntent().getSerializableExtra("contentImage");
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
        // The chart fills the window width minus 40dp and keeps the image's aspect ratio. With a
        // 1080px window and 40dp = 120px at density 3, width is 960, and an 800x600 image gives
        // 600*960/800 = 720. Multiplying before dividing keeps integer precision, and the image
        // width must be non-zero.
        int width = Get.getWindowWidth(activity) - A2BSupport.dp2px(40);
        int height = contentImage.getHeight() * width / contentImage.getWidth();
        LeoSupport.setParams(ivChart, width, height);
        Glide.with(context)
                .load(contentImage.getPath())
                .into(ivChart);

        UserModel userModel = UserDao.getUser();
        Glide.with(context)
                .load(userModel.getAvatar())
                .into(ivAvatar);

        tvName.setText(userModel.getNickname());
        tvTime.setText(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    protected void loadData() {
        Bitmap logoBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        // A 400px QR code of a fixed link, with the launcher icon passed as its logo.
        Bitmap qrCode = CodeUtils.createQRCode("https://app.fitshare.example/jz.html", 400, logoBitmap);
        ivQr.setImageBitmap(qrCode);
        // The logo bitmap is only needed while the code is generated, so it is released right
        // away.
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
                // Captures mNestedScrollView into a bitmap and saves it as "<current millis>.jpg".
                // The returned path is shared before the activity closes.
                String path = ImageUtils.saveBitMap(ImageUtils.shotScrollView(mNestedScrollView), System.currentTimeMillis() + ".jpg");
                ShareUtils.share(context, path);
                finish();
            }
        });

    }
}
