/*
 * Binds ReportItemModel rows through BaseAdapterToRecycler, one chart section per row. The period
 * type and start time given to the constructor apply to every row. initView combines them with
 * each model's info object, turns the result into chart data through the TempBiz converters, and
 * draws it with the static chart methods of the matching detail fragments. Which chart view a row
 * uses depends on the feature code and, for sleep, heart rate and blood oxygen, also on whether
 * the period is a day.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.Biz.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo;
import com.evdevan.xunoversea.mibrofit.model.ReportItemModel;
import com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen.BloodOxygenDayFragment;
import com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen.BloodOxygenNormalFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartDayFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartNormalFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Sleep.SleepDayFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Sleep.SleepNormalFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Step.StepNormalFragment;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarChart;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarDayChart;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarNormalChart;
import com.github.mikephil.charting.charts.LineChart;

import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

/**
 * One health report section per row: title, period and the section's chart, drawn by the same
 * static helpers the detail screens use. Charts are drawn without animation, because
 * ReportFragment.share() captures the whole list as it stands.
 */
public class ReportAdapter extends BaseAdapterToRecycler<ReportItemModel, ReportAdapter.MainHolder> {

    /**
     * "day", "week", "month" or "year", and the period's start in ms.
     */
    private String type;
    /**
     * beginTime feeds both the Date given to the period charts and the TempBiz converters, which
     * receive it together with type to build each int series.
     */
    private long beginTime;

    public ReportAdapter(Context context, List<ReportItemModel> list, String type, long beginTime) {
        super(context, list);
        this.type = type;
        this.beginTime = beginTime;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, ReportItemModel model) {
        holder.tvTime.setText(model.getTime());
        // A day report uses each feature's day chart. Steps use the same bar chart for every
        // period type.
        boolean isDay = "day".equals(type);
        // One Date built from beginTime per bind, shared by whichever period chart the row draws.
        Date date = new Date(beginTime);
        // Every chart is hidden first; the section's own chart is shown again below.
        holder.mNormalBarChart.setVisibility(View.GONE);
        // A holder may be recycled from a row of another feature. Without this reset, its old
        // chart would stay visible beside the new one.
        holder.mNormalBarView.setVisibility(View.GONE);
        holder.mLineChart.setVisibility(View.GONE);
        holder.mSleepBarNormalChart.setVisibility(View.GONE);
        holder.mSleepBarDayChart.setVisibility(View.GONE);
        // Handled feature codes are 1 for steps, 7 for sleep, 5 for heart rate and 4 for blood
        // oxygen. For any other code every chart stays hidden and the title is never set, so it
        // keeps the layout's text or the text of the row this holder showed before.
        switch (model.getFeatureType()) {
            case 1://步数
                holder.tvTitle.setText(StringDao.getString("qinyou_jibu"));
                holder.mNormalBarChart.setVisibility(View.VISIBLE);
                StepNormalFragment.initChart(type, holder.mNormalBarChart, false);
                // The info object is cast to the feature's class, and an info of another class
                // throws ClassCastException here.
                StepNormalFragment.showChartData(type, date, TempBiz.stepInfo2ints((HomeFeatureStepInfo) model.getInfo(), type, beginTime), holder.mNormalBarChart, false);
                break;
            case 7://睡眠
                holder.tvTitle.setText(StringDao.getString("shuimian"));
                HomeFeatureSleepInfo sleepInfo = (HomeFeatureSleepInfo) model.getInfo();
                if (isDay) {
                    holder.mSleepBarDayChart.setVisibility(View.VISIBLE);
                    SleepDayFragment.initChart(holder.mSleepBarDayChart, false);
                    // The day sleep chart takes only the converted model, with no type or start
                    // date.
                    SleepDayFragment.showSleepChart(TempBiz.sleepInfo2SleepDayModel(sleepInfo), holder.mSleepBarDayChart);
                } else {
                    holder.mSleepBarNormalChart.setVisibility(View.VISIBLE);
                    SleepNormalFragment.initChart(type, holder.mSleepBarNormalChart, false);
                    // Here the data comes before the date, an argument order unlike the step and
                    // heart calls.
                    SleepNormalFragment.showChartData(type, TempBiz.sleepInfo2ints(sleepInfo, type, beginTime), date, holder.mSleepBarNormalChart);
                }
                break;
            case 5://心率
                holder.tvTitle.setText(StringDao.getString("home_xinlv"));
                HomeFeatureHeartbeatInfo heartbeatInfo = (HomeFeatureHeartbeatInfo) model.getInfo();
                if (isDay) {
                    holder.mLineChart.setVisibility(View.VISIBLE);
                    // The day heart chart is fed the info object directly, with no TempBiz
                    // conversion.
                    HeartDayFragment.initLineChart(context, holder.mLineChart, false);
                    HeartDayFragment.showChartData(context, heartbeatInfo, holder.mLineChart, false, false);
                } else {
                    holder.mNormalBarView.setVisibility(View.VISIBLE);
                    HeartNormalFragment.initChart(type, holder.mNormalBarView, false);
                    // Period heart and oxygen data go to NormalBarView, while steps use
                    // NormalBarChart.
                    HeartNormalFragment.showChartData(type, date, TempBiz.heartbeatInfo2ints(heartbeatInfo, type, beginTime), holder.mNormalBarView, false);
                }
                break;
            case 4://血氧
                holder.tvTitle.setText(StringDao.getString("home_xueyang"));
                HomeFeatureOxygenInfo oxygenInfo = (HomeFeatureOxygenInfo) model.getInfo();
                if (isDay) {
                    // The line chart view is shared by the heart and oxygen day sections. Each row
                    // shows one feature only, so the two never need it at once.
                    holder.mLineChart.setVisibility(View.VISIBLE);
                    BloodOxygenDayFragment.initLineChart(context, holder.mLineChart, false);
                    BloodOxygenDayFragment.showChartData(context, oxygenInfo, holder.mLineChart, false);
                } else {
                    holder.mNormalBarView.setVisibility(View.VISIBLE);
                    BloodOxygenNormalFragment.initChart(type, holder.mNormalBarView, false);
                    BloodOxygenNormalFragment.showChartData(type, date, TempBiz.oxygenInfo2ints(oxygenInfo, type, beginTime), holder.mNormalBarView, false);
                }
                break;
        }
    }

    /**
     * Report rows have no tap handling.
     */
    @Override
    protected void initListener(MainHolder holder, int position, ReportItemModel model) {
    }

    @Override
    protected int setLayout() {
        return R.layout.item_report;
    }

    /**
     * Each holder keeps all five chart kinds found in item_report, and a row shows at most one of
     * them.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        NormalBarChart mNormalBarChart;
        NormalBarView mNormalBarView;
        LineChart mLineChart;
        SleepBarNormalChart mSleepBarNormalChart;
        SleepBarDayChart mSleepBarDayChart;

        public MainHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            mNormalBarChart = view.findViewById(R.id.mNormalBarChart);
            mNormalBarView = view.findViewById(R.id.mNormalBarView);
            mLineChart = view.findViewById(R.id.mLineChart);
            mSleepBarNormalChart = view.findViewById(R.id.mSleepBarNormalChart);
            mSleepBarDayChart = view.findViewById(R.id.mSleepBarDayChart);
        }
    }
}
