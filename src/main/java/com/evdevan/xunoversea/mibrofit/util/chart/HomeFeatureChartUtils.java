/*
 * Configures MPAndroidChart line and bar charts for the home feature cards and fills the bar
 * charts with data. Each init method turns off touch, zoom and the legend, hides most axis drawing
 * and starts a one-second animation. Each one also leaves the chart holding data: the line charts
 * get an empty LineData, and the bar charts pass through their show method with an empty info
 * object. The show methods build a backdrop series of equal-height bars plus the real series. When
 * the chart already holds those two sets, they replace the entries in place.
 */
package com.evdevan.xunoversea.mibrofit.util.chart;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo;
import com.evdevan.xunoversea.mibrofit.widget.mpchart.RoundedBarChartRenderer;

import java.util.ArrayList;
import java.util.Calendar;

public class HomeFeatureChartUtils {

    /**
     * Fixes the x range to 0..24 with labels hidden, so later points need x values in that range
     * to spread across the width. Both y axes are off, so the y range follows the data.
     */
    public static void initHeartRateChartStyle(LineChart mChart) {
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        XAxis xAxis = mChart.getXAxis();
        //设置x轴的线不显示
        xAxis.setDrawAxisLine(false);
        //x轴间距不显示
        xAxis.setDrawGridLines(false);
        //自定义X轴Value 从0开始
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(24f);
        //x轴显示多少个坐标点
        xAxis.setLabelCount(5, true);
        //设置X轴的数据放在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(false);
        xAxis.setSpaceMax(0);//设置左右边距
        xAxis.setSpaceMin(0);
        // 左侧Y轴
        mChart.getAxisLeft().setEnabled(false);
        // 右侧Y轴
        mChart.getAxisRight().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        //动画
        mChart.animateXY(1000, 1000);

        //赋空值
        LineData lineData = new LineData(new LineDataSet[0]);
        // An empty LineData instead of null data makes the chart draw an empty area rather than
        // its no-data message until real sets arrive.
        lineData.setDrawValues(false);
        mChart.setData(lineData);
        mChart.invalidate();
    }

    /**
     * Same setup as the heart-rate chart, except the x axis line stays visible as a dashed line
     * with dash 10, gap 10 and phase 0, in the color R.color.color_fea095.
     */
    public static void initBloodOxygenChartStyle(Context mContext, LineChart mChart) {
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        XAxis xAxis = mChart.getXAxis();
        //设置x轴的线显示为虚线
        xAxis.enableAxisLineDashedLine(10f, 10f, 0f);
        xAxis.setAxisLineColor(mContext.getResources().getColor(R.color.color_fea095));
        xAxis.setDrawAxisLine(true);
        //x轴间距不显示
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        //自定义X轴Value 从0开始
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(24f);
        //x轴显示多少个坐标点
        xAxis.setLabelCount(5, true);
        //设置X轴的数据放在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceMax(0);//设置左右边距
        xAxis.setSpaceMin(0);
        // 左侧Y轴
        mChart.getAxisLeft().setEnabled(false);
        // 右侧Y轴
        mChart.getAxisRight().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        //动画
        mChart.animateXY(1000, 1000);

        //赋空值
        LineData lineData = new LineData(new LineDataSet[0]);
        lineData.setDrawValues(false);
        mChart.setData(lineData);
        mChart.invalidate();
    }

    /**
     * Pins the y axis at 0 with no top or bottom space, so a bar of height maxY reaches the top
     * edge. It then fills the chart once with an empty HomeFeatureStepInfo, so the two data sets
     * exist before real data is shown.
     */
    public static void initStepChartStyle(Context mContext,BarChart mChart){
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.getLegend().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(false);
        xAxis.setSpaceMax(0);//设置左右边距
        xAxis.setSpaceMin(0);//左右边距
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawLabels(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setSpaceTop(0);//上下边距
        yAxis.setSpaceBottom(0);//上下边距
        //动画
        mChart.animateXY(1000, 1000);
        // Replaces the default bar renderer with one built on this chart's animator and viewport,
        // using a radius of 45.
        RoundedBarChartRenderer roundedBarChartRenderer = new RoundedBarChartRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler());
        roundedBarChartRenderer.setRadius(45f);
        mChart.setRenderer(roundedBarChartRenderer);
        showStepChartData(mContext,mChart,new HomeFeatureStepInfo());
    }

    /**
     * Each list entry supplies x and y as strings. Float.parseFloat throws NumberFormatException
     * on text that isn't a number, which aborts the whole update.
     */
    public static void showStepChartData(Context mContext, BarChart mChart, HomeFeatureStepInfo stepInfo) {

        //拼接数据
        ArrayList<BarEntry> yValues1 = new ArrayList<>(); //  背景图表数据
        ArrayList<BarEntry> yValues = new ArrayList<>(); //   实际图表数据
        // maxY never drops below 1000, so a small total does not fill the card. With values 300
        // and 1500 it ends at 1500; with only 300 it stays at 1000. The backdrop bars take this
        // height.
        float maxY = 1000f;
        for (HomeFeatureStepInfo.ListBean model : stepInfo.getList()) {
            yValues.add(new BarEntry(Float.parseFloat(model.getX()),Float.parseFloat(model.getY())));
            if (Float.parseFloat(model.getY()) > maxY){
                maxY = Float.parseFloat(model.getY());
            }
        }
        // One backdrop bar at each x from 1 to 24, 24 in all, every one at maxY.
        for (int j =1;j <25;j++){
            yValues1.add(new BarEntry(j,maxY));
        }

        /*****  判断是否已有数据  ****/
        if ((mChart.getData() != null) && ((BarData) mChart.getData()).getDataSetCount() > 0) {
            // This in-place branch relies on index 0 being the backdrop and index 1 the real
            // series, the order the else branch creates. Both notify calls are needed: the first
            // makes the data recompute its min and max, and the second makes the chart recalculate
            // its axes before invalidate.
            BarDataSet setOne = (BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(0);
            BarDataSet setTwo = (BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(1);

            setOne.setValues(yValues1);
            setTwo.setValues(yValues);

            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // 数据
            BarDataSet set1 = new BarDataSet(yValues1, "A");
            // The backdrop set is passed to BarData first, so it draws behind the real bars at the
            // same x positions.
            set1.setColor(mContext.getResources().getColor(R.color.color_f4f6fa));

            BarDataSet set2 = new BarDataSet(yValues, "B");
            set2.setColor(mContext.getResources().getColor(R.color.color_f47067));

            // 添加数据
            BarData data = new BarData(set1, set2);
            data.setDrawValues(false);
            mChart.setData(data);
        }
        // setFitBars adds half a bar width of padding at each end of the x axis so the outer bars
        // are not clipped. The width 0.62 is in x units, which leaves a 0.38 gap between bars 1
        // apart.
        mChart.setFitBars(true);
        mChart.getBarData().setBarWidth(0.62f);
        mChart.invalidate();

    }


    /**
     * Same bar styling as the step chart, but with x labels drawn and the default renderer. The
     * formatter turns bar positions 1..7 into weekday names for the last seven days ending today.
     */
    public static void initValidChartStyle(Context mContext,BarChart mChart){
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.getLegend().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setSpaceMax(0);//设置左右边距
        xAxis.setSpaceMin(0);//左右边距
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                String showValue=  super.getAxisLabel(value, axis);
                Calendar calendar = Calendar.getInstance();
                // Values 1 to 6 step back 7 - value days from today, and any other value,
                // including 7, keeps today. For example, on a Wednesday value 1 goes back six days
                // to Thursday.
                switch ((int)value){
                    case 1:
                        calendar.add(Calendar.DAY_OF_YEAR,-6);//过去6天
                        break;
                    case 2:
                        calendar.add(Calendar.DAY_OF_YEAR,-5);
                        break;
                    case 3:
                        calendar.add(Calendar.DAY_OF_YEAR,-4);
                        break;
                    case 4:
                        calendar.add(Calendar.DAY_OF_YEAR,-3);
                        break;
                    case 5:
                        calendar.add(Calendar.DAY_OF_YEAR,-2);
                        break;
                    case 6:
                        calendar.add(Calendar.DAY_OF_YEAR,-1);
                        break;
                }
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so w is 0..6 and every
                // case replaces the label from super with a StringDao string.
                int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                switch (w){
                    case 0:
                        showValue = StringDao.getString("clock_zhouri");
                        break;
                    case 1:
                        showValue = StringDao.getString("clock_zhouyi");
                        break;
                    case 2:
                        showValue = StringDao.getString("clock_zhouer");
                        break;
                    case 3:
                        showValue = StringDao.getString("clock_zhousan");
                        break;
                    case 4:
                        showValue = StringDao.getString("clock_zhousi");
                        break;
                    case 5:
                        showValue = StringDao.getString("clock_zhouwu");
                        break;
                    case 6:
                        showValue = StringDao.getString("clock_zhouliu");
                        break;
                }

                return showValue;
            }
        });
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawLabels(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setSpaceTop(0);//上下边距
        yAxis.setSpaceBottom(0);//上下边距
        //动画
        mChart.animateXY(1000, 1000);

        // Fills the chart once with an empty HomeFeatureValidActiveInfo, so both data sets exist
        // before real data is shown.
        showValidChartData(mContext,mChart,new HomeFeatureValidActiveInfo());
    }

    /**
     * Same layering as showStepChartData on a weekly scale. Values parse from strings, maxY starts
     * at 100 and rises to the largest value, and seven backdrop bars sit at x 1..7.
     */
    public static void showValidChartData(Context mContext, BarChart mChart, HomeFeatureValidActiveInfo stepInfo) {

        //拼接数据
        ArrayList<BarEntry> yValues1 = new ArrayList<>(); //  背景图表数据
        ArrayList<BarEntry> yValues = new ArrayList<>(); //   实际图表数据
        float maxY = 100f;
        for (HomeFeatureValidActiveInfo.ListBean model : stepInfo.getList()) {
            yValues.add(new BarEntry(Float.parseFloat(model.getX()),Float.parseFloat(model.getY())));
            if (Float.parseFloat(model.getY()) > maxY){
                maxY = Float.parseFloat(model.getY());
            }
        }
        for (int j =1;j <8;j++){
            yValues1.add(new BarEntry(j,maxY));
        }

        /*****  判断是否已有数据  ****/
        if ((mChart.getData() != null) && ((BarData) mChart.getData()).getDataSetCount() > 0) {
            // As in the step chart, index 0 must be the backdrop and index 1 the real series for
            // this update in place.
            BarDataSet setOne = (BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(0);
            BarDataSet setTwo = (BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(1);

            setOne.setValues(yValues1);
            setTwo.setValues(yValues);

            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // 数据
            BarDataSet set1 = new BarDataSet(yValues1, "A");
            set1.setColor(mContext.getResources().getColor(R.color.color_eaeff9));

            BarDataSet set2 = new BarDataSet(yValues, "B");
            set2.setColor(mContext.getResources().getColor(R.color.color_193fe5));

            // 添加数据
            BarData data = new BarData(set1, set2);
            data.setDrawValues(false);
            mChart.setData(data);
        }
        mChart.setFitBars(true);
        // The narrower width of 0.16 leaves most of each one-unit slot empty between the seven
        // bars.
        mChart.getBarData().setBarWidth(0.16f);
        mChart.invalidate();

    }
}
