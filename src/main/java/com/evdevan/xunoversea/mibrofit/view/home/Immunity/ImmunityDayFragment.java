/*
 * Shows one day's readings for a device. initData finds the views and sets currentDate and today
 * to local midnight. initViews styles the chart and fetches the first day. The two arrows move
 * currentDate by one day and fetch again. Each reply is drawn by the static showChartData, which
 * other screens can call with their own chart.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Immunity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureImmunityInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.view.home.Fatigue.FatigueDayFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Date;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Talk;

/**
 * 免疫力-日: the day's readings as a line, one day per page. Its static chart helpers also draw
 * the immunity home card.
 */
public class ImmunityDayFragment extends BaseFragment {
    private String mac;
    /**
     * Midnight of the day being shown; the arrows only ever move it by whole days.
     */
    private Date currentDate;
    /**
     * Midnight of the current day, fixed when the fragment is created; it is the upper bound for
     * paging.
     */
    private long today;
    private ImageView ivLast, ivRight;
    private TextView tvDay;
    private LineChart mLineChart;

    @Override
    protected int setLayout() {
        return R.layout.fragment_immunityday;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ivLast = view.findViewById(R.id.iv_last);
        ivRight = view.findViewById(R.id.iv_right);
        tvDay = view.findViewById(R.id.tv_day);
        mLineChart = view.findViewById(R.id.mLineChart);
        // Formatting with a day-only pattern and parsing back drops the time of day, so
        // currentDate and today can be compared as whole days.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initLineChart(context, mLineChart);
        getImmunityListByHttp();
    }

    @Override
    protected void initListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both arrows, telling them apart by identity: ivLast goes
                // back a day, anything else goes forward.
                long time = DateSupport.addDay(currentDate.getTime(), v == ivLast ? -1 : 1);
                // No day after today.
                if (time > today) return;
                currentDate = new Date(time);
                getImmunityListByHttp();
            }
        };
        ivLast.setOnClickListener(listener);
        ivRight.setOnClickListener(listener);
    }

    private void getImmunityListByHttp() {
        // The forward arrow is only hidden while today is shown.
        ivRight.setVisibility(currentDate.getTime() == today ? View.INVISIBLE : View.VISIBLE);
        tvDay.setText(DateSupport.toString(currentDate, "yyyy/MM/dd"));
        long beginTime = currentDate.getTime();
        // The request covers this midnight to the next, with milliseconds turned into the seconds
        // the call takes.
        new HealthNet().getImmunityList(mac, 0, "day", beginTime / 1000, DateSupport.addDay(beginTime, 1) / 1000, new HealthNet.OnGetImmunityListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(HomeFeatureImmunityInfo info) {
                // A reply for a day the user has already paged away from is dropped, so a slow
                // earlier response cannot overwrite the newer chart.
                if (currentDate.getTime() != beginTime) return;
                showChartData(context, info, mLineChart);
            }
        });
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * The same empty hour-axis line chart as the fatigue day chart.
     */
    public static void initLineChart(Context context, LineChart mLineChart) {
        FatigueDayFragment.initLineChart(context, mLineChart);
    }

    /**
     * Draws the day's readings: X is minutes since midnight (drawn in hours), Y the value. A gap
     * of more than 120 minutes starts a new line, and a lone point gets a copy half an hour
     * earlier so it shows as a line. Returns the y range, rounded out to tens (0..100 without
     * readings).
     */
    public static float[] showChartData(Context context, HomeFeatureImmunityInfo info, LineChart mLineChart) {
        LineData data = new LineData();
        data.setDrawValues(false);
        ArrayList<Entry> values = new ArrayList<>();
        // Min and max slots; -1 means no reading has been seen yet.
        float[] scale = new float[]{-1f, -1f};
        float lastMinute = 0;
        for (HomeFeatureImmunityInfo.ListBean xy : info.getList()) {
            float minute = Float.valueOf(xy.getX());
            float y = Float.valueOf(xy.getY());
            if (scale[0] == -1f || y < scale[0]) scale[0] = y;
            if (scale[1] == -1f || y > scale[1]) scale[1] = y;
            // The gap is measured from the previous entry in list order. For example, readings at
            // minutes 60 and 200 differ by 140, which is over 120, so the line ending at 60 is
            // closed and 200 starts a new one.
            if (!values.isEmpty() && minute - lastMinute > 120) {
                addLine(context, data, values);
                values = new ArrayList<>();
            }
            // X is converted to hours: minute 90 becomes 1.5.
            values.add(new Entry(minute / 60f, y));
            lastMinute = minute;
        }
        // Flushes the last run. addLine skips an empty list, so a day without readings adds no
        // data set.
        addLine(context, data, values);
        if (scale[0] == -1f) {
            scale[0] = 0f;
            scale[1] = 100f;
        } else {
            // Rounds outward to tens: with readings from 43 to 87 the axis becomes 40..90. A
            // maximum of exactly 90 gives 100, because the top always goes one step past the tens
            // it falls in.
            scale[0] = (int) (scale[0] / 10) * 10;
            scale[1] = (int) ((scale[1] / 10) + 1) * 10;
        }
        mLineChart.getAxisLeft().setAxisMinimum(scale[0]);
        mLineChart.getAxisLeft().setAxisMaximum(scale[1]);
        mLineChart.setData(data);
        mLineChart.invalidate();
        return scale;
    }

    private static void addLine(Context context, LineData data, ArrayList<Entry> values) {
        if (values.isEmpty()) return;
        if (values.size() == 1) {
            // A lone point at x 2.0 gets a copy at 1.5, inserted first so X stays ascending.
            values.add(0, new Entry(values.get(0).getX() - 0.5f, values.get(0).getY()));
        }
        // The shared fatigue data-set styling is reused, then only the color is replaced.
        LineDataSet set = FatigueDayFragment.getLineDataSet(context, values, "immunity", false);
        set.setColor(context.getResources().getColor(R.color.color_00cb95));
        data.addDataSet(set);
    }
}
