/*
 * Shows blood oxygen readings for the device whose address arrives in the "mac" extra, above day,
 * week, month and year chart fragments. The latest reading and its highest, average and lowest
 * values arrive as OxygenLastEvent on the main thread. RefreshChartEvent asks every chart fragment
 * built so far to redraw. The tab choice lives in position, which select reads to lazily create
 * and show a fragment from the shared fragments array. Sharing goes through the current fragment
 * once both storage permissions are held, and resumes from the permission callback after a grant.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.HealthTipDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.OxygenLastEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshChartEvent;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.time.TimeSelectView;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BloodOxygenActivity extends BaseFragmentActivity {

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

    @BindView(R.id.ll_value)
    LinearLayout llValue;

    @BindView(R.id.ll_menu)
    TimeSelectView timeSelectView;

    @BindView(R.id.statusBar)
    View statusBar;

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

    @BindView(R.id.tv10)
    TextView tv10;

    @BindView(R.id.tv11)
    TextView tv11;

    @BindView(R.id.tv12)
    TextView tv12;

    @BindView(R.id.view_health_tip)
    FunctionSettingView viewHealthTip;

    /**
     * Selected tab, 1 to 4 for day, week, month and year as set by the TimeSelectView listener; it
     * starts at 1, so the day chart shows first.
     */
    private int position = 1;

    /**
     * Indexed by position minus one: slot 0 holds a BloodOxygenDayFragment and slots 1 to 3 hold
     * BloodOxygenNormalFragment, which the casts elsewhere rely on; a slot stays null until its
     * tab is first selected.
     */
    private BaseFragment[] fragments;
    /**
     * Handed to each fragment when it is created; null if the intent has no "mac" extra.
     */
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.activity_bloodoxygen;
    }

    @Override
    protected void initData(Bundle bundle) {
        mac = getIntent().getStringExtra("mac");
        // Paired with unregister in onDestroy, so reading and refresh events reach the activity
        // for its whole lifetime.
        EventBus.getDefault().register(this);
        // Binds the annotated view fields; any code touching them depends on this call having run
        // first.
        ButterKnife.bind(this);
        fragments = new BaseFragment[4];
    }

    @Override
    protected void initViews(Bundle bundle) {
        // Full-screen mode lets content draw under the system status bar, so the transparent
        // statusBar view is sized to the status bar height to push the layout below it.
        LeoSupport.fullScreen(activity,true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar,LinearLayout.LayoutParams.MATCH_PARENT,Get.getStatusBarHeight(activity));
        getWindow().setEnterTransition(Get.getExplodeAnimation());
        mTopBar.setTitle(StringDao.getString("home_xueyang"));
        tvTitle.setText(StringDao.getString("xinlv_zuijinyici"));
        tvTip.setText(StringDao.getString("home_zhengchang"));
        tv1.setText(StringDao.getString("pilao_zuigao"));
        tv2.setText(StringDao.getString("piilao_pingjun"));
        tv3.setText(StringDao.getString("pilao_zuidi"));
        tv4.setText(StringDao.getString("xueyang_spo2_cankaozhi"));
        tv5.setText(StringDao.getString("xueyang_spo2_90"));
        tv6.setText(StringDao.getString("xueyang_zhengchang"));
        tv7.setText(StringDao.getString("xueyang_80_spo2_90"));
        tv8.setText(StringDao.getString("xueyang_qingduqueyang"));
        tv9.setText(StringDao.getString("xueyang_70_spo2_80"));
        tv10.setText(StringDao.getString("xueyang_zhongduqueyang"));
        tv11.setText(StringDao.getString("xueyang_spo2_70"));
        tv12.setText(StringDao.getString("xueyang_zhongduque"));
        viewHealthTip.setTitle(StringDao.getString("health_tip"));
        // The row is shown only when the stored oxygen tip is non-empty, since a click opens that
        // value as a page.
        viewHealthTip.setVisibility(TextUtils.isEmpty(HealthTipDao.getHealthTipModel().getOxygen()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void loadData() {
        EventBus.getDefault().post(new BleEvent("一键测量"));
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack(){

            @Override
            public void onClickBack() {
                // Plays the reverse of the explode enter transition instead of closing at once.
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {
               share();
            }
        });

        timeSelectView.setSelectListener(new TimeSelectView.OnSelectListener(){

            @Override
            public void onDaySelect() {
                // Each tab callback stores its position and calls select, which maps it onto a
                // fragment slot.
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

        viewHealthTip.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                WebActivity.openByUrl(activity,StringDao.getString("health_tip"),HealthTipDao.getHealthTipModel().getOxygen());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reshows the current tab on every resume, including the first, so position 1 puts the day
        // chart on screen at start.
        select();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOxygenLastEvent(OxygenLastEvent event){
        // 0 means no reading and shows "--%"; 95 shows "95%". The same rule applies to highest,
        // lowest and average below.
        tvValue.setText(event.getOxygen() == 0 ? "--%" : event.getOxygen() + "%");
        mCircleProgressBar.setProgress(event.getOxygen());

        // 90 and above picks "xueyang_zhengchang", 80 to 89 "xueyang_qingduqueyang", 70 to 79
        // "xueyang_zhongduqueyang", 1 to 69 "xueyang_zhongduque", and 0 or below "--"; for
        // example, 85 picks "xueyang_qingduqueyang".
        if (event.getOxygen() >= 90){
            tvTip.setText(StringDao.getString("xueyang_zhengchang"));
        } else if (event.getOxygen() >= 80 && event.getOxygen() < 90){
            tvTip.setText(StringDao.getString("xueyang_qingduqueyang"));
        } else if (event.getOxygen() >= 70 && event.getOxygen() < 80){
            tvTip.setText(StringDao.getString("xueyang_zhongduqueyang"));
        } else if (event.getOxygen() > 0 && event.getOxygen() < 70){
            tvTip.setText(StringDao.getString("xueyang_zhongduque"));
        } else {
            tvTip.setText("--");
        }

        tvHighest.setText(event.getHighest() == 0 ? "--%" : event.getHighest() + "%");

        tvLowest.setText(event.getLowest() == 0 ? "--%" : event.getLowest() + "%");

        tvAvg.setText(event.getAvg() == 0 ? "--%" : event.getAvg() + "%");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event){
        // Only fragments already created are refreshed; a null slot means that tab was never
        // opened.
        if (fragments[0] != null){
            ((BloodOxygenDayFragment)fragments[0]).refreshChart();
        }
        if (fragments[1] != null){
            ((BloodOxygenNormalFragment)fragments[1]).refreshChart();
        }
        if (fragments[2] != null){
            ((BloodOxygenNormalFragment)fragments[2]).refreshChart();
        }
        if (fragments[3] != null){
            ((BloodOxygenNormalFragment)fragments[3]).refreshChart();
        }
    }

    private void select(){
        // Creates the fragment on first use with the device address, plus "week", "month" or
        // "year" for tabs 2 to 4, then passes it to selectFragment. For example, position 3 uses
        // slot 2 with "month". A position outside 1 to 4 changes nothing.
        switch (position){
            case 1:
                if (fragments[0] == null){
                    fragments[0] = new BloodOxygenDayFragment();
                    ((BloodOxygenDayFragment)fragments[0]).setMac(mac);
                }
                selectFragment(R.id.mFrameLayout,fragments[0],position);
                break;

            case 2:
                if (fragments[1] == null){
                    fragments[1] = new BloodOxygenNormalFragment();
                    ((BloodOxygenNormalFragment)fragments[1]).setData("week",mac);
                }
                selectFragment(R.id.mFrameLayout,fragments[1],position);
                break;

            case 3:
                if (fragments[2] == null){
                    fragments[2] = new BloodOxygenNormalFragment();
                    ((BloodOxygenNormalFragment)fragments[2]).setData("month",mac);
                }
                selectFragment(R.id.mFrameLayout,fragments[2],position);
                break;

            case 4:
                if (fragments[3] == null){
                    fragments[3] = new BloodOxygenNormalFragment();
                    ((BloodOxygenNormalFragment)fragments[3]).setData("year",mac);
                }
                selectFragment(R.id.mFrameLayout,fragments[3],position);
                break;
        }
    }

    private void share(){
        // Without both permissions, the request goes out with code 10001 and sharing stops;
        // onRequestPermissionsResult calls share again after a grant.
        if (!PermissionsSupport.hasPermissions(context,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            PermissionsSupport.getPermissions(activity,10001,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // Nothing is shared if the current tab's fragment was never created; position 1 holds
            // the day fragment and the other positions hold BloodOxygenNormalFragment, which
            // decides the cast.
            if (fragments[position - 1] == null){
                return;
            }
            if (position == 1){
                ((BloodOxygenDayFragment)fragments[position - 1]).share();
            } else {
                ((BloodOxygenNormalFragment)fragments[position - 1]).share();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted or cancelled request returns no results and is not retried.
        if (grantResults.length == 0) {
            return;
        }
        // 0 is PackageManager.PERMISSION_GRANTED, and any other value counts as a refusal.
        boolean result = true;
        for (int grantResult : grantResults) {
            if (grantResult != 0) {
                result = false;
                break;
            }
        }

        // A refusal shows the permissions tip; a full grant for 10001 reruns share, which now
        // passes the permission check.
        if (!result){
            CommonTipDialog.showPermissionsTip(context,null);
        } else {
            if (requestCode == 10001){
                share();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
