/*
 * Hosts a report screen with four pages, one each for the day, week, month and year periods, and
 * every page is a ReportFragment given the same device mac from the launching intent. initData
 * builds the fragments and serves them to the ViewPager through a FragmentPagerAdapter, then
 * labels the tabs in the same order. initViews and initListener style the status bar and hook up
 * the top bar. The top bar menu starts the share flow: it demands a login and storage permissions,
 * captures the visible page as a bitmap, saves it to a file and opens the share screen with that
 * image.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Report;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.ImageModel;
import com.evdevan.xunoversea.mibrofit.util.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareReportActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;

import java.util.Date;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class ReportActivity extends BaseFragmentActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_care)
    ImageView ivCare;
    @BindView(R.id.statusBar)
    View statusBar;

    /**
     * One fragment per period, indexed by ViewPager position; the tab titles built in initData
     * follow the same order, so reordering one means reordering the other.
     */
    private ReportFragment[] fragments;
    private FragmentPagerAdapter pagerAdapter;
    private String title, mac;

    @Override
    protected int setLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        mac = getIntent().getStringExtra("mac");

        // setData runs here, before any fragment creates its views, because ReportFragment hands
        // its type and beginTime to its adapter when its views are built.
        fragments = new ReportFragment[4];
        fragments[0] = new ReportFragment();
        fragments[0].setData("day", mac);
        fragments[1] = new ReportFragment();
        fragments[1].setData("week", mac);
        fragments[2] = new ReportFragment();
        fragments[2].setData("month", mac);
        fragments[3] = new ReportFragment();
        fragments[3].setData("year", mac);
        // Pages come straight from the array, so getItem and getCount always agree with fragments.
        pagerAdapter = new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int i) {
                return fragments[i];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        String s[] = {
                StringDao.getString("qinyou_ri"),
                StringDao.getString("qinyou_zhou"),
                StringDao.getString("qinyou_yue"),
                StringDao.getString("qinyou_nian")};
        mSlidingTabLayout.setViewPager(mViewPager, s);
        // The cutoff is checked only once, here, so crossing it while the screen stays open does
        // not change the menu.
        timingNoShare();
    }

    /**
     * 固定时间点之后才显示分享按钮
     */
    public void timingNoShare() {
        // Compares the current wall-clock time in epoch milliseconds with a fixed cutoff; the
        // menu, which triggers share, is shown only when now is strictly later.
        if (new Date().getTime() > 1608739200000L) {
            mTopBar.isShowMenu(true);
        } else {
            mTopBar.isShowMenu(false);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        // Sizes the placeholder view to the system status bar height so the full-screen content
        // starts below the status bar.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(title);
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
                share();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted or cancelled request returns no results and is not retried.
        if (grantResults.length == 0) {
            return;
        }
        boolean hasGrant = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                hasGrant = false;
                break;
            }
        }
        // 存在未授权
        if (!hasGrant) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // Only request code 10002, the one share() uses, resumes an action; fully granted results
        // for any other code do nothing here.
        switch (requestCode) {
            case 10002:
                share();
                break;
        }
    }

    /**
     * Each precondition returns early. Without a login it opens the login screen and the user must
     * tap again. Without both storage permissions it requests them with code 10002, and
     * onRequestPermissionsResult calls back into this method once both are granted.
     */
    private void share() {
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(this, 10002
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        // Captures whichever page is visible; naming the file after the current millis writes a
        // new .jpg on each share, and the width and height travel with the path inside ImageModel
        // under the key contentImage.
        Bitmap bitmap = fragments[mViewPager.getCurrentItem()].share();

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        String path = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");
        Bundle bundle = new Bundle();
        bundle.putSerializable("contentImage", new ImageModel(path, width, height));
        JumpUtil.go(activity, ShareReportActivity.class, bundle);
    }

    @Override
    protected void loadData() {

    }
}
