/*
 * Shows fatigue readings for one device and switches among four chart fragments: day, week, month
 * and year. The device is named by the "mac" intent extra. The range selector sets position (1–4),
 * and select() creates the matching fragment in the fragments array on first use, passes it the
 * mac, and shows it; onResume runs select again so the current range reappears. EventBus delivers
 * the latest summary values, which fill the gauge and text views, and refresh requests, which go
 * to every fragment created so far. Sharing goes to the visible fragment once storage permissions
 * are held, and resumes through the permission callback under request code 10001.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Fatigue;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.HealthTipDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.FatigueLastEvent;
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

public class FatigueActivity extends BaseFragmentActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mCircleProgressBar)
    CircleScaleProgressBar mCircleProgressBar;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.tv_valueTip)
    TextView tvValueTip;
    @BindView(R.id.ll_menu)
    TimeSelectView timeSelectView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.view_health_tip)
    FunctionSettingView viewHealthTip;

    private String mac;
    /**
     * Indexed by position - 1. Slot 0 holds a FatigueDayFragment and slots 1–3 hold
     * FatigueNormalFragment instances, and every cast in this class relies on that layout. Each
     * slot stays null until its range is first selected.
     */
    private BaseFragment[] fragments;
    /**
     * The selected range, from 1 for day to 4 for year. It starts at 1, so the first select()
     * shows the day chart.
     */
    private int position = 1;

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_fatigue;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Registering here lets the @Subscribe handlers receive events, and onDestroy undoes it.
        EventBus.getDefault().register(this);

        // One slot per range, left empty so select() can build each fragment only when it is
        // needed.
        fragments = new BaseFragment[4];
        mac = getIntent().getStringExtra("mac");
        timingNoShare();
    }

    public void timingNoShare() {
        // The top-bar menu, which triggers share(), is shown only when the current
        // epoch-millisecond time is past this fixed threshold; at or before it the menu stays
        // hidden. The check runs once, in initData, and is not repeated later.
        if (new Date().getTime()>1608739200000L){
            mTopBar.isShowMenu(true);
        }else {
            mTopBar.isShowMenu(false);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        getWindow().setEnterTransition(Get.getExplodeAnimation());

        mTopBar.setTitle(StringDao.getString("pilao_pilao"));
        tv1.setText(StringDao.getString("xinlv_zuijinyici"));
        tvValueTip.setText(StringDao.getString("pilao_qingsong"));
        tv2.setText(StringDao.getString("pilao_zuigao"));
        tv3.setText(StringDao.getString("piilao_pingjun"));
        tv4.setText(StringDao.getString("pilao_zuidi"));
        tv9.setText(StringDao.getString("pilao_pilaoducankaozhi"));
        tv5.setText(StringDao.getString("pilao_qingsong"));
        tv6.setText(StringDao.getString("home_zhengchang"));
        tv7.setText(StringDao.getString("pilao_zhongdeng"));
        tv8.setText(StringDao.getString("pilao_piangao"));

        viewHealthTip.setTitle(StringDao.getString("health_tip"));
        // The health-tip row is hidden when the stored fatigue tip is null or empty, so its click
        // handler below is reachable only when there is a tip to open.
        viewHealthTip.setVisibility(TextUtils.isEmpty(HealthTipDao.getHealthTipModel().getFatigue())?View.GONE:View.VISIBLE);

    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {
                share();
            }
        });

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
            public void onClick(View v) {
                WebActivity.openByUrl(activity,StringDao.getString("health_tip"),HealthTipDao.getHealthTipModel().getFatigue());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-selecting on every resume shows the range chosen before the screen was left; on the
        // first resume that is the day chart.
        select();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOxygenLastEvent(FatigueLastEvent event) {
        // A zero score shows as "--" rather than 0. The progress bar still receives 0, and
        // getFatigueText returns an empty string for it.
        tvValue.setText(event.getFatigue() == 0 ? "--" :String.valueOf(event.getFatigue()));
        mCircleProgressBar.setProgress(event.getFatigue());
        tvValueTip.setText(getFatigueText(context, event.getFatigue()));
        tvHighest.setText(event.getHighestFatigue() == 0 ? "--" :String.valueOf(event.getHighestFatigue()));
        tvLowest.setText(event.getLowestFatigue() == 0 ? "--" :String.valueOf(event.getLowestFatigue()));
        tvAvg.setText(event.getAvgFatigue() == 0 ? "--" :String.valueOf(event.getAvgFatigue()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        // Only fragments that already exist are refreshed; slots still null are skipped, and each
        // one loads fresh when it is first created.
        if (fragments[0] != null) {
            ((FatigueDayFragment) fragments[0]).refreshChart();
        }

        if (fragments[1] != null) {
            ((FatigueNormalFragment) fragments[1]).refreshChart();
        }

        if (fragments[2] != null) {
            ((FatigueNormalFragment) fragments[2]).refreshChart();
        }

        if (fragments[3] != null) {
            ((FatigueNormalFragment) fragments[3]).refreshChart();
        }
    }

    /**
     * Creates and configures the fragment for position on first use, then reuses the same instance
     * on later selections, keeping its state. The value passed to selectFragment is position
     * itself, not the array index. A position outside 1–4 does nothing.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = new FatigueDayFragment();
                    ((FatigueDayFragment) fragments[0]).setMac(mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = new FatigueNormalFragment();
                    ((FatigueNormalFragment) fragments[1]).setData("week", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = new FatigueNormalFragment();
                    ((FatigueNormalFragment) fragments[2]).setData("month", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = new FatigueNormalFragment();
                    ((FatigueNormalFragment) fragments[3]).setData("year", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }

    private void share() {
        // Without both storage permissions, this asks for them under code 10001 and stops.
        // onRequestPermissionsResult calls share() again once all of them are granted.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity, 10001, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }

        // If the current range's fragment does not exist, there is nothing to share and the call
        // ends quietly.
        if (fragments[position - 1] == null) {
            return;
        }

        // Position 1 maps to the day fragment in slot 0; positions 2–4 map to the normal fragments
        // in slots 1–3.
        if (position != 1) {
            ((FatigueNormalFragment) fragments[position - 1]).share();
        } else {
            ((FatigueDayFragment) fragments[position - 1]).share();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted or cancelled request returns no results and is not retried.
        if (grantResults.length == 0) {
            return;
        }
        // A single denied permission fails the whole request: the permission tip dialog is shown
        // instead of sharing.
        boolean isAllGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }

        if (!isAllGranted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // Only code 10001, which share() uses, resumes an action. Other codes stop here once the
        // grant checks pass.
        switch (requestCode) {
            case 10001:
                share();
                break;
        }
    }

    /**
     * 获取疲劳度描述
     *
     * @param fatigue 疲劳值
     */
    public static String getFatigueText(Context context, int fatigue) {
        // Maps a score to one of four bands: 1–29, 30–59, 60–79 and 80–100. For example, 45 falls
        // in the second band and returns the home_zhengchang string. Zero, negative scores and
        // scores above 100 fall through to an empty string.
        if (fatigue >= 1 && fatigue <= 29) {
            return StringDao.getString("pilao_qingsong");
        } else if (fatigue >= 30 && fatigue <= 59) {
            return StringDao.getString("home_zhengchang");
        } else if (fatigue >= 60 && fatigue <= 79) {
            return StringDao.getString("pilao_zhongdeng");
        } else if (fatigue >= 80 && fatigue <= 100) {
            return StringDao.getString("pilao_piangao");
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the destroyed activity from receiving further events.
        EventBus.getDefault().unregister(this);
    }
}
