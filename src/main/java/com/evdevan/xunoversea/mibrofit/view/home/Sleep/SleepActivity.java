/*
 * Shows sleep data, switching a single frame container among day, week, month and year fragments.
 * The time selector sets position from 1 to 4 and calls select, which creates each fragment the
 * first time it is needed, passes it the device "mac" from the launching intent, and shows it.
 * onResume reselects the current tab, and a RefreshChartEvent redraws every fragment created so
 * far. Sharing first checks the storage permissions, then hands off to the visible fragment. The
 * EventBus registration made in initData is removed in onDestroy.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Sleep;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.HealthTipDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshChartEvent;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.time.TimeSelectView2;

import java.util.Date;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SleepActivity extends BaseFragmentActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.ll_menu2)
    TimeSelectView2 timeSelectView;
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
    @BindView(R.id.view_health_tip)
    FunctionSettingView viewHealthTip;

    /**
     * Slot position-1 holds the fragment for each tab. Slot 0 is a SleepDayFragment and slots 1 to
     * 3 are SleepNormalFragments; the casts in onRefreshChartEvent and share rely on this layout.
     */
    private Fragment[] fragments;
    /**
     * Must stay between 1 and 4, because share indexes fragments with position-1.
     */
    private int position=1;//  1日 2周 3月 4年 分析
    /**
     * Null when the intent carries no "mac" extra. It is passed to each fragment as that fragment
     * is created.
     */
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.activity_sleep;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and removed in onDestroy, so refresh events reach this screen for its
        // whole lifetime.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        fragments=new Fragment[4];
        mac=getIntent().getStringExtra("mac");
        timingNoShare();
    }

    public void timingNoShare() {
        Date currentTime = new Date();
        long time = currentTime.getTime();
        // The comparison is a strict greater-than against a fixed instant in epoch milliseconds.
        // At or before that instant, the share menu stays hidden.
        if (time > 1608739200000L) {//12.24
            mTopBar.isShowMenu(true);
            return;
        }
        mTopBar.isShowMenu(false);

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // The screen draws under the status bar, so this spacer is given the status bar's height
        // to push the content below it.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        getWindow().setEnterTransition(Get.getExplodeAnimation());

        mTopBar.setTitle(StringDao.getString("shuimian"));

        // The text keys interleave: tv8 to tv19 alternate between tips 2 to 7 and tips 8 to 13.
        // Keep these pairings if the views are rearranged.
        tv7.setText(StringDao.getString("shuimian_tip1"));
        tv8.setText(StringDao.getString("shuimian_tip2"));
        tv9.setText(StringDao.getString("shuimian_tip8"));
        tv10.setText(StringDao.getString("shuimian_tip3"));
        tv11.setText(StringDao.getString("shuimian_tip9"));
        tv12.setText(StringDao.getString("shuimian_tip4"));
        tv13.setText(StringDao.getString("shuimian_tip10"));
        tv14.setText(StringDao.getString("shuimian_tip5"));
        tv15.setText(StringDao.getString("shuimian_tip11"));
        tv16.setText(StringDao.getString("shuimian_tip6"));
        tv17.setText(StringDao.getString("shuimian_tip12"));
        tv18.setText(StringDao.getString("shuimian_tip7"));
        tv19.setText(StringDao.getString("shuimian_tip13"));

        viewHealthTip.setTitle(StringDao.getString("health_tip"));
        // TextUtils.isEmpty treats null and "" the same way, so a missing sleep tip hides the row.
        viewHealthTip.setVisibility(TextUtils.isEmpty(HealthTipDao.getHealthTipModel().getSleep())?View.GONE:View.VISIBLE);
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
        timeSelectView.setSelectListener(new TimeSelectView2.OnSelectListener() {
            @Override
            public void onDaySelect() {
                position=1;
                select();
            }

            @Override
            public void onWeekSelect() {
                position=2;
                select();
            }

            @Override
            public void onMonthSelect() {
                position=3;
                select();
            }

            @Override
            public void onYearSelect() {
                position=4;
                select();
            }
        });
        viewHealthTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sleep tip value as the page address, the same value that controls this
                // row's visibility.
                WebActivity.openByUrl(activity,StringDao.getString("health_tip"),HealthTipDao.getHealthTipModel().getSleep());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadData is empty, so the first tab is actually shown here. Later resumes show whichever
        // tab was last chosen.
        select();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        // Only fragments that have been created are refreshed. Null slots are skipped.
        if(fragments[0]!=null){
            ((SleepDayFragment)fragments[0]).refreshChart();
        }

        if(fragments[1]!=null){
            ((SleepNormalFragment)fragments[1]).refreshChart();
        }

        if(fragments[2]!=null){
            ((SleepNormalFragment)fragments[2]).refreshChart();
        }

        if(fragments[3]!=null){
            ((SleepNormalFragment)fragments[3]).refreshChart();
        }
    }

    /**
     * Fragments are built lazily and reused after that. For example, the first tap on week creates
     * slot 1 with "week" and the mac, and later taps show the same instance. The data is set
     * before selectFragment is given the fragment.
     */
    private void select(){
        switch (position){
            case 1:
                if(fragments[0]==null) {
                    fragments[0] = new SleepDayFragment();
                    ((SleepDayFragment) fragments[0]).setMac(mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if(fragments[1]==null) {
                    fragments[1] = new SleepNormalFragment();
                    ((SleepNormalFragment) fragments[1]).setData("week",mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if(fragments[2]==null) {
                    fragments[2] = new SleepNormalFragment();
                    ((SleepNormalFragment) fragments[2]).setData("month",mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if(fragments[3]==null) {
                    fragments[3] = new SleepNormalFragment();
                    ((SleepNormalFragment) fragments[3]).setData("year",mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;

        }
    }

    private void share(){
        // Without both storage permissions, this requests them with code 10001 and returns.
        // Sharing then continues from onRequestPermissionsResult once they are granted.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity, 10001, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }

        // Does nothing if the current tab's fragment has not been created yet.
        if(fragments[position-1]==null)return;

        // Position 1 is the only day fragment. Every other position holds a SleepNormalFragment.
        if(position!=1) {
            ((SleepNormalFragment) fragments[position-1]).share();//分享
        }else{
            ((SleepDayFragment)fragments[position-1]).share();//分享
        }
    }

    /**
     * Any denied permission shows the tip dialog and stops. An empty `grantResults`, from an
     * interrupted request, does nothing. Only request code 10001 resumes sharing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        boolean permit = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                permit = false;
                break;
            }
        }
        if (!permit) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        if (requestCode == 10001) {
            share();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer delivers events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Formats a count of minutes as hours and minutes, leaving out any zero part; 0 shows "--".
     * For example, 135 gives 2 with the hour unit followed by 15 with the minute unit, 120 gives
     * only the hours, and 45 gives only the minutes.
     */
    public static void setTimeWithUnit(int time, TextView textView) {
        if(time==0){
            textView.setText("--");
            return;
        }
        StringBuilder builder = new StringBuilder();
        if (time / 60 != 0) {
            builder.append(time / 60 + StringDao.getString("shuimian_xiaoshi"));
        }
        if (time % 60 != 0) {
            builder.append(time % 60 + StringDao.getString("shuimian_fenzhong"));
        }
        textView.setText(builder.toString());
    }
}
