package com.evdevan.xunoversea.mibrofit.view.app.Share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.king.zxing.util.CodeUtils;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.util.ImageUtils;
import com.evdevan.xunoversea.mibrofit.util.ShareUtils;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.TopBar;

/**
 * Preview screen for sharing a chart of a health detail page. The launching intent carries a
 * "shareChartInfo": the page's top and bottom pictures, the user, the title and value (1, 2 or 4
 * parts), the saved chart and its period, and 2 to 4 legend rows (a colour dot, a label and a
 * value each). The whole scroll view is captured as one picture when Share is tapped.
 */
public class ShareChartActivity extends BaseActivity {

    private View statusBar;
    private TopBar mTopBar;
    private NestedScrollView mNestedScrollView;
    private ImageView ivBgTop;
    private ImageView ivBgBottom;
    private CircleImageView ivAvatar;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvValue;
    private TextView tvChartTime;
    private ImageView ivChart;
    private LinearLayout llMenu;
    private ImageView ivQr;
    private TextView tvBottomTip;

    private ShareChartInfo info;

    @Override
    protected int setLayout() {
        return R.layout.activity_sharechart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        mNestedScrollView = findViewById(R.id.mNestedScrollView);
        ivBgTop = findViewById(R.id.iv_bgTop);
        ivBgBottom = findViewById(R.id.iv_bgBottom);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        tvTitle = findViewById(R.id.tv_title);
        tvValue = findViewById(R.id.tv_value);
        tvChartTime = findViewById(R.id.tv_chartTime);
        ivChart = findViewById(R.id.iv_chart);
        llMenu = findViewById(R.id.ll_menu);
        ivQr = findViewById(R.id.iv_qr);
        tvBottomTip = findViewById(R.id.tv_bottomTip);
        info = (ShareChartInfo) getIntent().getSerializableExtra("shareChartInfo");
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

        ivBgTop.setImageResource(info.getBgTop());
        ivBgBottom.setImageResource(info.getBgBottom());
        Glide.with(context).load(info.getAvatar()).into(ivAvatar);
        tvName.setText(info.getNickName());
        tvTime.setText(info.getTimeStr());
        tvTitle.setText(info.getTitle());
        // A value and its unit, or hours, unit, minutes and unit, read as one line.
        tvValue.setText(TextUtils.join(" ", info.getValues()));
        tvChartTime.setText(info.getChartTimeStr());
        Glide.with(context).load(info.getChartPath()).into(ivChart);

        // menus holds label/value pairs, one for each colour in menuImages.
        String[] menus = info.getMenus();
        int[] menuImages = info.getMenuImages();
        for (int i = 0; i < menuImages.length && i * 2 + 1 < menus.length; i++) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_share_menu, llMenu, false);
            ((ImageView) row.findViewById(R.id.iv_image)).setImageResource(menuImages[i]);
            ((TextView) row.findViewById(R.id.tv_name)).setText(menus[i * 2]);
            ((TextView) row.findViewById(R.id.tv_value)).setText(menus[i * 2 + 1]);
            llMenu.addView(row);
        }
    }

    @Override
    protected void loadData() {
        Bitmap logoBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        // A 400px QR code with the launcher icon as its centre logo, as on the report share screen.
        Bitmap qrCode = CodeUtils.createQRCode("https://app.fitshare.example/jz.html", 400, logoBitmap);
        ivQr.setImageBitmap(qrCode);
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
                // Each share writes a new file named by the current millis.
                String path = ImageUtils.saveBitMap(ImageUtils.shotScrollView(mNestedScrollView), System.currentTimeMillis() + ".jpg");
                ShareUtils.share(context, path);
                finish();
            }
        });
    }
}
