/*
 * Reads the alarm from the intent in initData and builds the wheels and day buttons from those
 * values in initViews. Listeners then change hour, min and repeat until save or delete sends the
 * result back through sendResult. repeat is an 8-character string of '0' and '1'. Position 0 set
 * means ring once, and positions 1 to 7 are the days. The day toggles keep position 0 set only
 * while no day is set.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.Clock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.ClockModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.view.WheelViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * Adds or edits one alarm: its time on two wheels and the weekdays it repeats on. Save returns
 * RESULT_OK with the alarm under "clockModel" and the "position" it was opened with; delete
 * returns a null "clockModel", which ClockActivity takes as removal.
 */
public class ClockDetailActivity extends BaseActivity {

    /**
     * Day buttons Monday..Sunday and the index of each day in the repeat string "0SSFTWTM".
     */
    private static final int[] DAY_IDS = {R.id.tv_repeat_mon, R.id.tv_repeat_tues, R.id.tv_repeat_wed,
            R.id.tv_repeat_thr, R.id.tv_repeat_fri, R.id.tv_repeat_sat, R.id.tv_repeat_sun};
    /**
     * Parallel to DAY_IDS and tvDays. Index 0 of the repeat string is never a day: it is the
     * ring-once flag.
     */
    private static final int[] DAY_INDEXES = {7, 6, 5, 4, 3, 2, 1};

    private View statusBar;
    private TopBar mTopBar;
    private WheelView wvHour;
    private WheelView wvMin;
    private TextView tvRepeatTitle;
    private TextView tvRepeat;
    /**
     * Filled in DAY_IDS order, so tvDays[i] is the button whose repeat index is DAY_INDEXES[i].
     */
    private TextView[] tvDays = new TextView[7];
    private View llDel;
    private TextView tvDel;

    /**
     * The list position the caller passed, or -1 when absent; it is returned unchanged with every
     * result.
     */
    private int position;
    /**
     * The alarm being edited, or null when one is added.
     */
    private ClockModel clockModel;
    private int hour;
    private int min;
    private String repeat;

    @Override
    protected int setLayout() {
        return R.layout.activity_clock_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        wvHour = findViewById(R.id.wv_time_hour);
        wvMin = findViewById(R.id.wv_time_min);
        tvRepeatTitle = findViewById(R.id.tv_repeat_title);
        tvRepeat = findViewById(R.id.tv_repeat);
        for (int i = 0; i < DAY_IDS.length; i++) {
            tvDays[i] = findViewById(DAY_IDS[i]);
        }
        llDel = findViewById(R.id.ll_del);
        tvDel = findViewById(R.id.tv_del);

        position = getIntent().getIntExtra("position", -1);
        clockModel = (ClockModel) getIntent().getSerializableExtra("clockModel");
        if (clockModel != null) {
            hour = clockModel.getHour();
            min = clockModel.getMin();
            repeat = clockModel.getRepeat();
        } else {
            // A new alarm starts at the current time and rings once.
            Date now = new Date();
            // Integer.valueOf accepts a leading zero, so "09" gives 9.
            hour = Integer.valueOf(DateSupport.toString(now, "HH"));
            min = Integer.valueOf(DateSupport.toString(now, "mm"));
            repeat = "10000000";
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // The screen is drawn full screen, so this view stands in for the status bar, sized to its
        // height and painted white.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("clock_naozhong"));
        mTopBar.setMenuText(StringDao.getString("set_baocun"));
        mTopBar.isShowMenu(true);
        tvRepeatTitle.setText(StringDao.getString("repeat_title2"));
        for (int i = 0; i < tvDays.length; i++) {
            tvDays[i].setText(CommonUtil.getWeekStr2(i + 1, context));
        }
        tvDel.setText(StringDao.getString("clock_shanchu"));
        // Delete is offered only when an existing alarm is being edited.
        llDel.setVisibility(clockModel != null ? View.VISIBLE : View.GONE);

        List<Integer> listHour = new ArrayList<>();
        List<Integer> listMin = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            listHour.add(i);
        }
        for (int i = 0; i < 60; i++) {
            listMin.add(i);
        }
        WheelViewUtils.initWheelView(context, wvHour, listHour, hour);
        WheelViewUtils.initWheelView(context, wvMin, listMin, min);
        updateRepeatValue();
    }

    /**
     * Marks the repeat days the way the reminder screens do, and shows them as text.
     */
    private void updateRepeatValue() {
        // A ring-once string shows the "no repeat" text instead of a day list. Each button is lit
        // when its day's character is '1'.
        tvRepeat.setText(repeat.startsWith("1") ? StringDao.getString("clock_buchongfu") : CommonUtil.getRepeatStr(repeat));
        for (int i = 0; i < tvDays.length; i++) {
            boolean select = repeat.charAt(DAY_INDEXES[i]) == '1';
            tvDays[i].setBackgroundResource(select ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
            tvDays[i].setTextColor(getResources().getColor(select ? R.color.white : R.color.color_666666));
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
                // An edited alarm keeps its switch and label; a new one is switched on.
                boolean open = clockModel == null || clockModel.isOpen();
                String tip = clockModel == null ? "" : clockModel.getTip();
                sendResult(new ClockModel(open, hour, min, tip, repeat));
            }
        });
        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResult(null);
            }
        });
        wvHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index is the hour itself because the list starts at 0. A wheel the user
                // never moves keeps the value from initData, and that value is what save sends.
                hour = index;
            }
        });
        wvMin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                min = index;
            }
        });
        for (int i = 0; i < tvDays.length; i++) {
            final int index = DAY_INDEXES[i];
            tvDays[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the day; with no day left the alarm rings once ("10000000").
                    StringBuilder days = new StringBuilder(repeat).replace(0, 1, "0");
                    days.setCharAt(index, days.charAt(index) == '1' ? '0' : '1');
                    repeat = "00000000".equals(days.toString()) ? "10000000" : days.toString();
                    updateRepeatValue();
                }
            });
        }
    }

    /**
     * Save and delete both finish with RESULT_OK. Leaving with the back button finishes without
     * setting a result, so the caller gets RESULT_CANCELED.
     */
    private void sendResult(ClockModel model) {
        Intent intent = new Intent();
        intent.putExtra("clockModel", model);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
