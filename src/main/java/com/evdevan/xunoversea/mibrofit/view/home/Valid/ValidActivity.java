/*
 * Shows an activity-progress screen with a ring and text fields filled from LastValidEvnt events,
 * and one ValidNormalFragment for each of the week, month or year periods picked in a
 * TimeSelectView. initData reads the device mac from the intent, registers for events and binds
 * views. initViews fills the labels from StringDao, and initListener wires the top bar, the period
 * selector and the health-tip link. The position field (1 to 3) is shared by select and share.
 * select lazily creates and caches the fragment for that period, and share forwards to the same
 * fragment once storage permissions are held. onDestroy removes the event registration made in
 * initData.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Valid;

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
import com.evdevan.xunoversea.mibrofit.model.Event.LastValidEvnt;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshChartEvent;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.time.TimeSelectView;

import java.util.Date;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ValidActivity extends BaseFragmentActivity {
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
    @BindView(R.id.tv_aims)
    TextView tvAims;
    @BindView(R.id.tv_params)
    TextView tvParams;
    @BindView(R.id.tv_validCount)
    TextView tvValidCount;
    @BindView(R.id.tv_avgMETmin)
    TextView tvAvgMETmin;
    @BindView(R.id.tv_validCount_title)
    TextView tvValidCountTitle;
    @BindView(R.id.tv_avgMETmin_title)
    TextView tvAvgMETminTitle;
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
    @BindView(R.id.view_health_tip)
    FunctionSettingView viewHealthTip;

    /**
     * Selected period: 1 is week, 2 is month, 3 is year, and fragments[position - 1] is its cached
     * fragment, so a value outside 1..3 would make share index past the array.
     */
    private int position = 1;
    private ValidNormalFragment[] fragments;
    /**
     * Device address from the launching intent's "mac" extra, null if the extra is absent; each
     * fragment receives it when select creates it.
     */
    private String mac;
    /**
     * Today at midnight: formatting now as yyyy.MM.dd and parsing it back drops the time of day.
     */
    private Date currentDate;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mac = getIntent().getStringExtra("mac");
        EventBus.getDefault().register(this);
        // Binding has to come before timingNoShare below, which calls into mTopBar.
        ButterKnife.bind(this);
        // One slot per period, filled lazily by select.
        fragments = new ValidNormalFragment[3];
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");

        timingNoShare();
    }

    // The share menu is only shown after a fixed point in time
    public void timingNoShare(){
        // Menu visibility depends on the clock at the moment initData runs and is not checked
        // again later.
        if (new Date().getTime() > 1608739200000L)
            mTopBar.isShowMenu(true);
        else mTopBar.isShowMenu(false);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // Gives the spacer the status bar's height so the content below it starts under the status
        // bar.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        getWindow().setEnterTransition(Get.getExplodeAnimation());

        mTopBar.setTitle(StringDao.getString("youxiaohuodong"));
        tvTitle.setText(StringDao.getString("youxiaohuodong_benzhouleiji"));
        tvAims.setText(StringDao.getString("shuimian_mubiao600"));
        tvParams.setText(StringDao.getString("shuimian_wanchengdu"));
        tvValidCountTitle.setText(StringDao.getString("youxiaohuodong_youxiaocishu") + "(" + StringDao.getString("youxiaohuodong_ci") + ")");
        tvAvgMETminTitle.setText(StringDao.getString("youxiaohuodong_meiripingjun") + "(MET-min)");
        tv1.setText(StringDao.getString("youxiaohuodong_tip1"));
        tv2.setText(StringDao.getString("youxiaohuodong_tip2"));
        tv3.setText(StringDao.getString("youxiaohuodong_tip3"));
        tv4.setText(StringDao.getString("youxiaohuodong_tip4"));

        viewHealthTip.setTitle(StringDao.getString("health_tip"));
        // The tip row is hidden when the health-tip model has no mett text, since a click on it
        // opens that value in WebActivity.
        viewHealthTip.setVisibility(TextUtils.isEmpty(HealthTipDao.getHealthTipModel().getMett())? View.GONE :View.VISIBLE);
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
            }

            @Override
            public void onWeekSelect() {
                position = 1;
                select();
            }

            @Override
            public void onMonthSelect() {
                position = 2;
                select();
            }

            @Override
            public void onYearSelect() {
                position = 3;
                select();
            }
        });

        viewHealthTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.openByUrl(activity, StringDao.getString("health_tip"), HealthTipDao.getHealthTipModel().getMett());
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_valid;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the fragment for the current position on each resume; on first start that is the
        // week fragment, because position starts at 1.
        select();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLastValidEvnt(LastValidEvnt event) {
        // A value of 0 shows a placeholder instead of the digit.
        tvValue.setText(event.getMetMin() == 0 ? "---" : String.valueOf(event.getMetMin()));

        // Completion is measured against a fixed 600: 300 gives 50, and 900 gives 150, which the
        // next line caps at 100. The cast truncates, so 599 gives 99 rather than 100.
        int progress = (int) (event.getMetMin() * 100f / 600f);
        progress = progress > 100 ? 100 : progress;
        mCircleProgressBar.setProgress(progress);
        tvParams.setText(StringDao.getString("shuimian_wanchengdu") + progress + "%");
        tvValidCount.setText(event.getCount() == 0 ? "--" : String.valueOf(event.getCount()));
        tvAvgMETmin.setText(event.getAvgMetMin() == 0 ? "--" : String.valueOf(event.getAvgMetMin()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        // Periods not yet opened have no fragment and are skipped.
        if (fragments[0] != null) fragments[0].refreshChart();
        if (fragments[1] != null) fragments[1].refreshChart();
        if (fragments[2] != null) fragments[2].refreshChart();
    }

    /**
     * Builds the period's fragment on first use with its period key and mac, then passes it with
     * position to the base class's selectFragment. Later calls reuse the cached instance, and any
     * position outside 1..3 does nothing.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = new ValidNormalFragment();
                    fragments[0].setData("week", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = new ValidNormalFragment();
                    fragments[1].setData("month", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = new ValidNormalFragment();
                    fragments[2].setData("year", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
        }
    }

    // 分享
    private void share() {
        String[] array = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionsSupport.hasPermissions(context, array)) {
            // Without both permissions, asks for them under request code 10001 and stops here;
            // onRequestPermissionsResult calls share again once they are granted.
            PermissionsSupport.getPermissions(activity, 10001, array);
            return;
        }
        // With no fragment yet for this period, there is nothing to share.
        if (fragments[position - 1] == null) return;
        fragments[position - 1].share();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted or cancelled request returns no results and is not retried.
        if (grantResults.length == 0) {
            return;
        }
        boolean isGranted = true;
        // One denied permission fails the whole request.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
                break;
            }
        }

        // Any denial shows the permissions tip dialog and drops the pending share.
        if (!isGranted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // Only 10001 is acted on, rerunning share now that the permissions are held.
        switch (requestCode) {
            case 10001: // 分享
                share();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
