/*
 * Hosts the period tabs for one device, whose identifier comes from the "mac" intent extra.
 * initData finds the views and allocates the fragment slots; initViews sets up the status-bar
 * spacer and title. The TimeSelectView callbacks write position and call select, and onResume
 * calls select too. select builds the tab's fragment if its slot is empty and hands it to
 * selectFragment, so the position field is the only state the listeners and onResume share.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Immunity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.widget.time.TimeSelectView;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * Immunity with four period tabs (day, week, month, year), laid out like the blood oxygen screen.
 * Each tab's fragment is made the first time the tab is shown and then reused.
 */
public class ImmunityActivity extends BaseFragmentActivity {
    private View statusBar;
    private TopBar mTopBar;
    private TimeSelectView timeSelectView;
    /**
     * The selected tab, 1 (day) to 4 (year); its fragment is in slot position - 1.
     */
    private int position = 1;
    /**
     * Filled lazily by select and never cleared, so each tab keeps the same fragment instance for
     * the activity's life.
     */
    private BaseFragment[] fragments;
    /**
     * Passed unchanged to every tab fragment; it is null when the intent has no "mac" extra.
     */
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.activity_immunity;
    }

    @Override
    protected void initData(Bundle bundle) {
        mac = getIntent().getStringExtra("mac");
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        timeSelectView = findViewById(R.id.ll_menu);
        // select indexes this array, so it must exist before the first select call, which comes
        // from onResume.
        fragments = new BaseFragment[4];
    }

    @Override
    protected void initViews(Bundle bundle) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // The spacer view is sized to the system status bar height, so the content below it starts
        // under the bar.
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("mianyili"));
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the activity and re-shows whichever tab is selected, which is
        // the day tab the first time.
        select();
    }

    private void select() {
        if (fragments[position - 1] == null) {
            if (position == 1) {
                ImmunityDayFragment dayFragment = new ImmunityDayFragment();
                dayFragment.setMac(mac);
                fragments[0] = dayFragment;
            } else {
                ImmunityNormalFragment normalFragment = new ImmunityNormalFragment();
                // The week, month and year tabs share one class and differ only by type: position
                // 3, for example, picks index 1 and gives "month".
                normalFragment.setData(new String[]{"week", "month", "year"}[position - 2], mac);
                fragments[position - 1] = normalFragment;
            }
        }
        // The container id, the fragment and position go together to the base class, which does
        // the showing.
        selectFragment(R.id.mFrameLayout, fragments[position - 1], position);
    }
}
