package com.evdevan.xunoversea.mibrofit.view.home.Immunity;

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
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureImmunityInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartDayFragment;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Talk;

/**
 * 免疫力统计-周 月 年. The arrows page through the periods; each period is drawn as one range bar
 * per day (week, month) or per month (year).
 */
public class ImmunityNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    /**
     * "week", "month" or "year", set through setData before the views are built.
     */
    private String type;
    private String mac;
    private Date currentDate;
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
        ButterKnife.bind(this, view);
        // Midnight today, so paging compares whole days.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv2.setText(StringDao.getString("pilao_zuigao"));
        tv4.setText(StringDao.getString("piilao_pingjun"));
        tv6.setText(StringDao.getString("pilao_zuidi"));
        initChart(type, mNormalBarVieww);
        getImmunityListByHttp();
    }

    @Override
    protected void initListener() {
        mNormalBarVieww.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        long time = nextPeriod(type, currentDate, view.getId() == R.id.iv_last);
        // No period that starts after today.
        if (time > today) return;
        currentDate = new Date(time);
        getImmunityListByHttp();
    }

    private void getImmunityListByHttp() {
        beginTime = showPeriod(type, currentDate, today, tvDay, ivRight);
        endTime = "week".equals(type) ? DateSupport.addDay(beginTime, 7) : DateSupport.addMonth(beginTime, "year".equals(type) ? 12 : 1);
        tvValue.setText("--");
        final long begin = beginTime;
        new HealthNet().getImmunityList(mac, 0, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetImmunityListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(HomeFeatureImmunityInfo info) {
                if (begin != beginTime) return;
                List<String> xs = new ArrayList<>();
                List<String> ys = new ArrayList<>();
                for (HomeFeatureImmunityInfo.ListBean bean : info.getList()) {
                    xs.add(bean.getX());
                    ys.add(bean.getY());
                }
                float[] summary = showChartData(type, new Date(beginTime), xs, ys, mNormalBarVieww);
                tvHighest.setText(summary[0] == 0 ? "--" : String.valueOf((int) summary[0]));
                tvLowest.setText(summary[1] == 0 ? "--" : String.valueOf((int) summary[1]));
                tvAvg.setText(summary[2] == 0 ? "--" : String.valueOf(Math.round(summary[2])));
            }
        });
    }

    @Override
    public void onSelect(int i, float scaleX) {
        tvTime.setText(DateSupport.toString("year".equals(type) ? DateSupport.addMonth(beginTime, i) : DateSupport.addDay(beginTime, i), "year".equals(type) ? "yyyy/MM" : "yyyy/MM/dd"));
        List<BaseChartModel> list = mNormalBarVieww.getChartData();
        tvValue.setText(i >= list.size() || list.get(i).getY() == 0 ? "--" : String.format("%s-%s", (int) list.get(i).getY2(), (int) list.get(i).getY()));
    }

    public void setData(String type, String mac) {
        this.type = type;
        this.mac = mac;
    }

    public static void initChart(String type, NormalBarView normalBarView) {
        normalBarView.setDrawIndicator(true);
        normalBarView.initView(type, null, new float[]{100, 80, 60, 40, 20, 0});
        normalBarView.setBaseColor(R.color.color_00cb95);
    }

    /**
     * The date one period before (isLast) or after currentDate: one day for a day, 7 days for a
     * week, one month, or twelve months for a year.
     */
    public static long nextPeriod(String type, Date currentDate, boolean isLast) {
        if ("day".equals(type)) return DateSupport.addDay(currentDate.getTime(), isLast ? -1 : 1);
        if ("week".equals(type)) return DateSupport.addDay(currentDate.getTime(), isLast ? -7 : 7);
        return DateSupport.addMonth(currentDate.getTime(), ("year".equals(type) ? 12 : 1) * (isLast ? -1 : 1));
    }

    /**
     * Shows the period holding currentDate in tvDay, hides the forward arrow on the current period,
     * and returns the period's start: Monday of the week, the 1st of the month or 1 January.
     */
    public static long showPeriod(String type, Date currentDate, long today, TextView tvDay, View ivRight) {
        ivRight.setVisibility(nextPeriod(type, currentDate, false) > today ? View.INVISIBLE : View.VISIBLE);
        long begin;
        switch (type) {
            case "week":
                begin = DateSupport.addDay(currentDate.getTime(), -CommonUtil.getWeek(currentDate) + 1);
                tvDay.setText(String.format("%s-%s", DateSupport.toString(begin, "yyyy/MM/dd"), DateSupport.toString(DateSupport.addDay(begin, 6), "yyyy/MM/dd")));
                break;
            case "month":
                begin = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/MM/01"), "yyyy/MM/dd").getTime();
                tvDay.setText(DateSupport.toString(currentDate, "yyyy/MM"));
                break;
            default:
                begin = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/01/01"), "yyyy/MM/dd").getTime();
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy/01"), DateSupport.toString(currentDate, "yyyy/12")));
                break;
        }
        return begin;
    }

    /**
     * Draws one range bar per slot (7 for a week, the month's days, 12 for a year) from the
     * server's X/Y pairs: X is the slot counted from 1, Y one reading or several joined by ",".
     * Returns the highest, lowest and average of all readings, each 0 when there are none.
     */
    public static float[] showChartData(String type, Date currentDate, List<String> xs, List<String> ys, NormalBarView barView) {
        int size = "week".equals(type) ? 7 : "month".equals(type)
                ? DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(currentDate, "yyyy")), Integer.valueOf(DateSupport.toString(currentDate, "MM"))) : 12;
        float[] max = new float[size];
        float[] min = new float[size];
        float highest = 0, lowest = 0, sum = 0;
        int count = 0;
        for (int i = 0; i < xs.size(); i++) {
            int slot = Integer.parseInt(xs.get(i)) - 1;
            if (slot < 0 || slot >= size || ys.get(i) == null) continue;
            for (String s : ys.get(i).split(",")) {
                float v = Float.parseFloat(s.trim());
                // 0 is a slot without a reading.
                if (v <= 0) continue;
                max[slot] = Math.max(max[slot], v);
                min[slot] = min[slot] == 0 ? v : Math.min(min[slot], v);
                highest = Math.max(highest, v);
                lowest = lowest == 0 ? v : Math.min(lowest, v);
                sum += v;
                count++;
            }
        }
        List<BaseChartModel> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(new BaseChartModel(i, max[i], i, min[i]));
        }
        // As on the heart chart, the axis runs from the lowest reading rounded down to a multiple
        // of ten to the highest rounded up past one; 0..100 when there is none.
        int[] minMax = count == 0 ? new int[]{0, 100} : new int[]{(int) lowest / 10 * 10, ((int) highest / 10 + 1) * 10};
        barView.setDataAndRefresh(HeartDayFragment.getYaxis(minMax), list);
        return new float[]{highest, lowest, count == 0 ? 0 : sum / count};
    }
}
