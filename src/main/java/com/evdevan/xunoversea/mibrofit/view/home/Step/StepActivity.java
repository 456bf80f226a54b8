/*
 * Shows today's step summary (steps, goal progress, distance, calories) and hosts a chart fragment
 * for whichever of four periods the time selector picks. The period number 1–4 indexes a four-slot
 * fragment array; select() fills a slot on first use and reuses it afterwards, and onResume
 * re-runs select(). Step events from EventBus are cached and pushed to every fragment already
 * built, and chart-refresh events are forwarded to each of them. The top-bar menu calls share(),
 * which first obtains storage permissions and resumes from onRequestPermissionsResult once all are
 * granted.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Step;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.dao.HealthTipDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshChartEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.StepLastEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.time.TimeSelectView;

import java.util.Date;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StepActivity extends BaseFragmentActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mCircleProgressBar)
    CircleScaleProgressBar mCircleProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_aims)
    TextView tvAims;
    @BindView(R.id.tv_params)
    TextView tvParams;
    @BindView(R.id.tv_distanceUnit)
    TextView tvDistanceUnit;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.tv_tineLong)
    TextView tvTineLong;
    @BindView(R.id.ll_value)
    LinearLayout llValue;
    /**
     * Bound to the ll_menu id although typed as TimeSelectView, so that layout entry must be a
     * TimeSelectView or binding fails.
     */
    @BindView(R.id.ll_menu)
    TimeSelectView timeSelectView;
    @BindView(R.id.view_health_tip)
    FunctionSettingView viewHealthTip;

    /**
     * Period choice: 1 day, 2 week, 3 month, 4 year; select() and share() use index position-1, so
     * it must stay within 1..4.
     */
    private int position = 1;
    /**
     * Taken from the launching intent's "mac" extra (null if absent) and handed unchanged to each
     * fragment at creation.
     */
    private String mac;
    private StepNormalFragment[] fragments;
    /**
     * Null until the first event; cached so fragments built later by select() start with the
     * latest step data.
     */
    private StepLastEvent stepLastEvent = null;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; without it neither @Subscribe method runs.
        // ButterKnife.bind below fills the @BindView fields, which are null before it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        fragments = new StepNormalFragment[4];
        mac = getIntent().getStringExtra("mac");

        timingNoShare();
    }

    //超过固定时间点后才显示分享菜单
    public void timingNoShare(){
        // Compares current epoch milliseconds with a fixed cutoff; the share menu stays hidden
        // until the device clock passes it.
        long current = new Date().getTime();
        if (current > 1608739200000L){
            mTopBar.isShowMenu(true);
        }else {
            mTopBar.isShowMenu(false);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_step;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        //设置沉浸式
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        // Returns early and leaves these views untouched when no record exists for today.
        showStepViewByWearFit(tvStep,tvAims,tvParams,mCircleProgressBar,tvDistance,tvKcal);


        //初始化数据
        mTopBar.setTitle(StringDao.getString("qinyou_jibu"));

        tvTitle.setText(StringDao.getString("home_jinribushu"));
        tvDistanceUnit.setText(StringDao.getString("home_juli")+"/"+StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile"));
        tv1.setText(StringDao.getString("home_reliang")+"/"+StringDao.getString("home_qianka"));
        tv2.setText(StringDao.getString("home_shichang")+"/"+StringDao.getString("home_fenzhong"));
        viewHealthTip.setTitle(StringDao.getString("health_tip"));
        // Hidden when the step tip text is empty or null, since a click opens that text as a URL.
        viewHealthTip.setVisibility(TextUtils.isEmpty(HealthTipDao.getHealthTipModel().getStep())?View.GONE : View.VISIBLE);
    }

    @Override
    protected void loadData() {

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
                StepActivity.this.share();
            }
        });


        // Each choice only sets position and calls select(); the period's fragment is built on its
        // first choice and reused afterwards.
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
                WebActivity.openByUrl(activity, StringDao.getString("health_tip"),HealthTipDao.getHealthTipModel().getStep());
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: the first time it shows the day fragment (position 1), later it
        // re-shows the last chosen period.
        select();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepLastEvent(StepLastEvent event){
        stepLastEvent = event;
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null){
                fragments[i].setStepLastEvent(stepLastEvent);
                fragments[i].showMaxData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event){
        if (fragments[0] != null){
            fragments[0].refreshChart();
        }
        if (fragments[1] != null){
            fragments[1].refreshChart();
        }
        if (fragments[2] != null){
            fragments[2].refreshChart();
        }
        if (fragments[3] != null){
            fragments[3].refreshChart();
        }
    }

    /**
     * Maps 1→index 0 "day", 2→1 "week", 3→2 "month", 4→3 "year". setData runs only when the slot
     * is empty, so later step events reach a fragment only through onStepLastEvent.
     */
    private void select(){
        switch (position){
            case 1:{
                if (fragments[0] == null){
                    fragments[0] = new StepNormalFragment();
                    fragments[0].setData("day",mac,stepLastEvent);
                }
                selectFragment(R.id.mFrameLayout,fragments[0],position);
                break;
            }

            case 2:{
                if (fragments[1] == null){
                    fragments[1] = new StepNormalFragment();
                    fragments[1].setData("week",mac,stepLastEvent);
                }
                selectFragment(R.id.mFrameLayout,fragments[1],position);
                break;
            }

            case 3:{
                if (fragments[2] == null){
                    fragments[2] = new StepNormalFragment();
                    fragments[2].setData("month",mac,stepLastEvent);
                }
                selectFragment(R.id.mFrameLayout,fragments[2],position);
                break;
            }

            case 4:{
                if (fragments[3] == null){
                    fragments[3] = new StepNormalFragment();
                    fragments[3].setData("year",mac,stepLastEvent);
                }
                selectFragment(R.id.mFrameLayout,fragments[3],position);
                break;
            }
        }
    }

    /**
     * Without both storage permissions it requests them under code 10001 and stops; a full grant
     * re-enters share(). Nothing happens if the current period's slot is still empty.
     */
    private void share(){
        if (!PermissionsSupport.hasPermissions(
                context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            PermissionsSupport.getPermissions(activity, 10001, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }


        if (fragments[position-1] == null){
            return;
        }
        fragments[position-1].share();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted or cancelled request returns no results and is not retried.
        if (grantResults.length == 0) {
            return;
        }


        //获取结果判断
        boolean allowAll = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allowAll = false;
                break;
            }
        }

        //如果允许所有
        if (allowAll) {

            if (requestCode == 10001) {
                share();
            }

        }else {
            // Any denial, whatever the request code, shows the permission tip; a full grant acts
            // only for 10001.
            CommonTipDialog.showPermissionsTip(context,null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showStepViewByWearFit(TextView tvStep, TextView tvAims, TextView tvParams, CircleScaleProgressBar mCircleProgressBar, TextView tvDistance, TextView tvKcal){
        DeviceStepModel today = DeviceStepDao.getCurrentDate();
        if (null==today) return;
        int todayStep = today.getStepAll();
        tvStep.setText(    todayStep == 0 ? "---" : String.valueOf(todayStep) );
        UserModel userInfo = UserDao.getUser();
        if ( userInfo!=null ){
            int goal = userInfo.getGoalNum();
            tvAims.setText(StringDao.getString("home_mubiao")+goal);
            // Percentage of the goal, capped at 100: 6000 steps against 8000 gives 75.00% and a
            // bar of 75; 12000 steps gives 150, clamped to 100.
            float progress = (todayStep*100.0f)/goal;
            if (progress>100) progress=100;
            tvParams.setText(StringDao.getString("home_wanchengdu")+ String.format("%.2f",progress)+"%");
            mCircleProgressBar.setProgress((int)progress);
        }else {
            tvAims.setText(StringDao.getString("home_mubiao")+"---");
            tvParams.setText(StringDao.getString("home_wanchengdu")+"--%");
            mCircleProgressBar.setProgress(0);
        }
        // Default of 0.7 m per step: 10000 steps → 7000 m → 7.0 km.
        float km = todayStep*0.7f/1000;

        if (userInfo!=null){
            // With a user record, stride comes from height in centimetres: 170 × 0.45 × 1.1 =
            // 84.15, truncated to 84, so 10000 steps give 840000 / 100 / 1000 = 8.4 km.
            int stride = (int)(userInfo.getHeight()*0.45f*1.1f);
            km = (todayStep*stride) / 100.0f / 1000f;
        }

        // Zero steps show a placeholder; otherwise the kilometre value passes through Km2Mile and
        // is formatted to two decimals.
        tvDistance.setText(todayStep == 0 ? "-.--" : String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(km)));
        tvKcal.setText(String.valueOf(today.getKacl()));
    }
}
