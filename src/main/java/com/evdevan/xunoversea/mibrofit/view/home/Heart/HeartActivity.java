/*
 * Shows the heart-rate screen: a top card with the latest, highest, average and lowest readings,
 * and below it a day, week, month or year chart fragment picked with a time selector. The activity
 * registers on the default EventBus in initData and posts a measurement command in loadData. It
 * fills the card from HeartLastEvent, and RefreshChartEvent redraws whichever chart fragments
 * already exist. The selected period is kept in position (1 to 4), which indexes the fragments
 * array as position - 1; fragments are created lazily and reused. Sharing goes to the visible
 * fragment after a storage-permission check, and the share menu appears only after a fixed
 * instant.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Heart;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.HealthTipDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.HeartLastEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshChartEvent;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.time.TimeSelectView;

import java.util.Date;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 心率页面
 */
public class HeartActivity extends BaseFragmentActivity {

    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mCircleProgressBar)
    CircleScaleProgressBar mCircleProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.ll_menu)
    TimeSelectView timeSelectView;

    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.tv17)
    TextView tv17;
    @BindView(R.id.tv18)
    TextView tv18;
    @BindView(R.id.tv19)
    TextView tv19;
    @BindView(R.id.tv20)
    TextView tv20;
    @BindView(R.id.view_health_tip)
    FunctionSettingView viewHealthTip;

    /**
     * Four lazily created chart fragments: slot 0 is a HeartDayFragment and slots 1 to 3 are
     * HeartNormalFragment instances for week, month and year. The casts in select, share and
     * onRefreshChartEvent depend on this layout.
     */
    private BaseFragment[] fragments;
    /**
     * Selected period: 1 day, 2 week, 3 month, 4 year. It starts on the day view and only the
     * TimeSelectView callbacks change it.
     */
    private int position = 1;
    /**
     * Device address read from the launching intent and given to each chart fragment when it is
     * created; it is null if the extra is absent.
     */
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.activity_heart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so events reach this activity for its whole
        // life.
        EventBus.getDefault().register(this);
        // Binding must come before timingNoShare below, which reads mTopBar.
        ButterKnife.bind(this);
        fragments = new BaseFragment[4];
        mac = getIntent().getStringExtra("mac");
        timingNoShare();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // Sizes the placeholder view to the status-bar height, so the full-screen layout is not
        // covered by the system bar.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        getWindow().setEnterTransition(Get.getExplodeAnimation());

        mTopBar.setTitle(StringDao.getString("home_xinlv"));
        tvTitle.setText(StringDao.getString("xinlv_zuijinyici"));
        tvTip.setText(StringDao.getString("xinlv_reshenfangsong"));
        tv2.setText(StringDao.getString("xinlv_zuigao"));
        tv3.setText(StringDao.getString("xinlv_pingjun"));
        tv4.setText(StringDao.getString("xinlv_zuidi"));
        tv8.setText(StringDao.getString("xinlv_jingxi_xinlv"));
        tv9.setText(StringDao.getString("xinlv_jingxixinlv_60_80"));
        tv10.setText(StringDao.getString("xinlv_yundong_xinlv"));
        tv11.setText(StringDao.getString("xinlv_tip1"));
        tv12.setText(StringDao.getString("xinlv_reshenfangsong"));
        tv13.setText(StringDao.getString("xinlv_tip2"));
        tv14.setText(StringDao.getString("xinlv_ranshaozhifang"));
        tv15.setText(StringDao.getString("xinlv_tip3"));
        tv16.setText(StringDao.getString("xinlv_xinfeiduanlian"));
        tv17.setText(StringDao.getString("xinlv_tip4"));
        tv18.setText(StringDao.getString("xinlv_nailiqianghua"));
        tv19.setText(StringDao.getString("xinlv_tip5"));
        tv20.setText(StringDao.getString("xinlv_jixianduanlian"));

        viewHealthTip.setTitle(StringDao.getString("health_tip"));
        // The health-tip row is shown only when the stored heart-rate tip is non-empty; its click
        // listener opens that same value.
        viewHealthTip.setVisibility(TextUtils.isEmpty(HealthTipDao.getHealthTipModel().getHeartrate()) ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void loadData() {
        // Posts a measurement command for whatever subscribes to BleEvent; this activity does not
        // handle that event itself.
        EventBus.getDefault().post(new BleEvent("一键测量"));
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Finishing after the transition plays the exit side of the explode animation set
                // in initViews.
                finishAfterTransition();
            }


            @Override
            public void onClickMenu() {
                share();
            }
        });
        // Each callback only records the period and calls select, which creates or shows the
        // matching fragment.
        timeSelectView.setSelectListener(new TimeSelectView.OnSelectListener() {
            @Override
            public void onDaySelect() {
                position = 1;
                select();
            }

            @Override
            public void onWeekSelect() {
                position = 2;
                select();
            }

            @Override
            public void onMonthSelect() {
                position = 3;
                select();
            }

            @Override
            public void onYearSelect() {
                position = 4;
                select();
            }
        });
        viewHealthTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.openByUrl(activity, StringDao.getString("health_tip"), HealthTipDao.getHealthTipModel().getHeartrate());
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-selecting on resume shows the fragment for the current position; on first start this
        // creates and shows the day fragment.
        select();
    }

    /**
     * Runs on the main thread whatever thread posts the event. A value of 0 is shown as a double
     * dash. The progress bar is set to the value as a percentage of 220 with integer division, so
     * 110 gives 11000 / 220 = 50. The tip picks a zone for 80 to 220; for example, 125 falls in
     * 110 to 129. Anything below 80 or above 220, including 0, clears the tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeartLastEvent(HeartLastEvent event) {
        tvValue.setText(event.getLastValue() == 0 ? "--" : String.valueOf(event.getLastValue()));


        mCircleProgressBar.setProgress(event.getLastValue() * 100 / 220);
        if (event.getLastValue() >= 80 && event.getLastValue() <= 109) {
            tvTip.setText(StringDao.getString("xinlv_reshenfangsong"));
        } else if (event.getLastValue() >= 110 && event.getLastValue() <= 129) {
            tvTip.setText(StringDao.getString("xinlv_ranshaozhifang"));
        } else if (event.getLastValue() >= 130 && event.getLastValue() <= 159) {
            tvTip.setText(StringDao.getString("xinlv_xinfeiduanlian"));
        } else if (event.getLastValue() >= 160 && event.getLastValue() <= 179) {
            tvTip.setText(StringDao.getString("xinlv_nailiqianghua"));
        } else if (event.getLastValue() >= 180 && event.getLastValue() <= 220) {
            tvTip.setText(StringDao.getString("xinlv_jixianduanlian"));
        } else {
            tvTip.setText("");
        }

        // The same rule, 0 meaning no data, applies to the three summary values.
        tvHighest.setText(event.getHighest() == 0 ? "--" : String.valueOf(event.getHighest()));
        tvLowest.setText(event.getLowest() == 0 ? "--" : String.valueOf(event.getLowest()));
        tvAvg.setText(event.getAvg() == 0 ? "--" : String.valueOf(event.getAvg()));
    }

    /**
     * Only fragments that select has already created are refreshed; an empty slot is skipped, not
     * created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        if (fragments[0] != null) {
            ((HeartDayFragment) fragments[0]).refreshChart();
        }
        if (fragments[1] != null) {
            ((HeartNormalFragment) fragments[1]).refreshChart();
        }
        if (fragments[2] != null) {
            ((HeartNormalFragment) fragments[2]).refreshChart();
        }
        if (fragments[3] != null) {
            ((HeartNormalFragment) fragments[3]).refreshChart();
        }
    }

    private void select() {
        // Each case creates its fragment once and gives it the MAC, plus the period key for the
        // normal type, before it is first shown. It then passes the fragment and position to the
        // base activity's selectFragment. A position outside 1 to 4 does nothing.
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = new HeartDayFragment();
                    ((HeartDayFragment) fragments[0]).setMac(mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = new HeartNormalFragment();
                    ((HeartNormalFragment) fragments[1]).setData("week", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = new HeartNormalFragment();
                    ((HeartNormalFragment) fragments[2]).setData("month", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = new HeartNormalFragment();
                    ((HeartNormalFragment) fragments[3]).setData("year", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }

    /**
     * Without both storage permissions, it requests them with code 10001 and stops;
     * onRequestPermissionsResult calls share again once they are granted. If the current period's
     * fragment was never created, nothing is shared.
     */
    private void share() {
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity,
                    10001,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        if (fragments[position - 1] == null) {
            return;
        }
        // Position 1 holds the day fragment type and the other positions the normal type, so the
        // cast follows the position.
        if (position != 1) {
            ((HeartNormalFragment) fragments[position - 1]).share();
        } else {
            ((HeartDayFragment) fragments[position - 1]).share();
        }
    }

    //根据到期时间显示或隐藏分享功能
    public void timingNoShare() {
        // Fixed instant in epoch milliseconds. The share menu stays hidden until the current time
        // is strictly later, so at exactly that millisecond it is still hidden.
        final Date expiredTime = new Date(1608739200000L);
        Date currentTime = new Date();
        //已到时，显示分享功能
        if (currentTime.getTime() > expiredTime.getTime()) {
            mTopBar.isShowMenu(true);
        } else {
            mTopBar.isShowMenu(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted or cancelled request returns no results and is not retried.
        if (grantResults.length == 0) {
            return;
        }
        // Any denied permission in the result, not just the storage pair, shows the permission tip
        // and skips the share.
        boolean allGranted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // Only the share request code retries the share; other codes stop after the grant check.
        if (requestCode == 10001) {
            share();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register in initData; without it the bus would keep a reference to this
        // destroyed activity and keep delivering events to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
