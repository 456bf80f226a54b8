/*
 * Shows temperature statistics for one device over a week, month or year. Paging, period bounds
 * and bar drawing all come from ImmunityNormalFragment's static helpers. Each fetch sets beginTime
 * and endTime for the shown period, and onSelect reads beginTime to date the tapped bar. A reply
 * is drawn only if beginTime has not changed since its request.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Temperature;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTemperatureInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.view.home.Immunity.ImmunityNormalFragment;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Talk;

/**
 * 体温统计-周 月 年. Same pages and range bars as ImmunityNormalFragment, over the temperature
 * readings, shown with one decimal in ℃. It shares that fragment's layout.
 */
public class TemperatureNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    /**
     * "week", "month" or "year", set through setData before the views are built.
     */
    private String type;
    /**
     * Passed unchanged to each HealthNet request.
     */
    private String mac;
    /**
     * Some day inside the shown period, not its start; showPeriod derives the start from it.
     */
    private Date currentDate;
    /**
     * today is midnight of the current day. beginTime and endTime are the shown period's bounds,
     * rewritten by each fetch.
     */
    private long today, beginTime, endTime;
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
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.mNormalBarView)
    NormalBarView mNormalBarVieww;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;

    @Override
    protected int setLayout() {
        return R.layout.fragment_immunitynormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding has to happen here, before initViews and initListener touch the fields.
        ButterKnife.bind(this, view);
        // Truncated to local midnight, so the paging comparisons with today work on whole days.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The shared layout's labels are reused: tv1, tv3, tv5 and tv7 get the unit, and the
        // others get the same string keys the immunity screen uses.
        tv1.setText("℃");
        tv2.setText(StringDao.getString("pilao_zuigao"));
        tv3.setText("℃");
        tv4.setText(StringDao.getString("piilao_pingjun"));
        tv5.setText("℃");
        tv6.setText(StringDao.getString("pilao_zuidi"));
        tv7.setText("℃");
        // initChart sets the immunity color, so the temperature color has to be applied after it.
        ImmunityNormalFragment.initChart(type, mNormalBarVieww);
        mNormalBarVieww.setBaseColor(R.color.color_fd7c44);
        getTemperatureListByHttp();
    }

    @Override
    protected void initListener() {
        mNormalBarVieww.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        // nextPeriod moves a whole period from currentDate, and showPeriod later snaps the result
        // to that period's start.
        long time = ImmunityNormalFragment.nextPeriod(type, currentDate, view.getId() == R.id.iv_last);
        // A period that would start after today is refused, so paging stops at the current period.
        if (time > today) return;
        currentDate = new Date(time);
        getTemperatureListByHttp();
    }

    private void getTemperatureListByHttp() {
        beginTime = ImmunityNormalFragment.showPeriod(type, currentDate, today, tvDay, ivRight);
        // The end is 7 days after a week's start, one month after a month's start, or twelve
        // months after a year's start.
        endTime = "week".equals(type) ? DateSupport.addDay(beginTime, 7) : DateSupport.addMonth(beginTime, "year".equals(type) ? 12 : 1);
        // The selected-bar value is cleared because the bars it described are about to be
        // replaced.
        tvValue.setText("--");
        final long begin = beginTime;
        // Bounds are converted from milliseconds to seconds.
        new HealthNet().getTemperatureList(mac, 0, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetTemperatureListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(HomeFeatureTemperatureInfo info) {
                // Drops a reply whose period is no longer shown.
                if (begin != beginTime) return;
                List<String> xs = new ArrayList<>();
                List<String> ys = new ArrayList<>();
                for (HomeFeatureTemperatureInfo.ListBean bean : info.getList()) {
                    xs.add(bean.getX());
                    ys.add(bean.getY());
                }
                // The period start is passed as the date, so the month's day count comes from the
                // month on screen.
                float[] summary = ImmunityNormalFragment.showChartData(type, new Date(beginTime), xs, ys, mNormalBarVieww);
                // 0 means no reading and shows "--". Otherwise one decimal is used in the default
                // locale: readings 36.2 and 36.6 give an average shown as 36.4.
                tvHighest.setText(summary[0] == 0 ? "--" : String.format("%.1f", summary[0]));
                tvLowest.setText(summary[1] == 0 ? "--" : String.format("%.1f", summary[1]));
                tvAvg.setText(summary[2] == 0 ? "--" : String.format("%.1f", summary[2]));
            }
        });
    }

    @Override
    public void onSelect(int i, float scaleX) {
        // i is the bar index: the month i months after beginTime for a year, otherwise the day i
        // days after it.
        tvTime.setText(DateSupport.toString("year".equals(type) ? DateSupport.addMonth(beginTime, i) : DateSupport.addDay(beginTime, i), "year".equals(type) ? "yyyy/MM" : "yyyy/MM/dd"));
        List<BaseChartModel> list = mNormalBarVieww.getChartData();
        // An index past the list or a bar whose getY is 0 shows "--"; otherwise the bar's range is
        // shown from getY2 to getY, with one decimal each.
        tvValue.setText(i >= list.size() || list.get(i).getY() == 0 ? "--" : String.format("%.1f-%.1f", list.get(i).getY2(), list.get(i).getY()));
    }

    /**
     * The owner calls this before the views are built, since initViews and every fetch read type.
     */
    public void setData(String type, String mac) {
        this.type = type;
        this.mac = mac;
    }
}
