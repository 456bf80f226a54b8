/*
 * Shows the user's weight history for one period type (day, week, month or year) as a dot chart
 * with BMI, weight and change summaries, and lets the user page between periods. setData picks the
 * type before the views are built. initData pins currentDate and today to midnight, and initViews
 * labels the screen and makes the first request. Each request turns currentDate into a begin/end
 * window, serves that window from a per-window cache or fetches it through HealthNet, and hands
 * the resulting float array to showWeightChart for drawing. onSelect follows the chart's selected
 * slot, and share snapshots the chart and current labels into a share screen.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Weight;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.evdevan.xunoversea.mibrofit.Biz.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.Event.LastWeightEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.model.WeightModel;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.ImageUtils;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareChartActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartDayFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Immunity.ImmunityNormalFragment;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalDotView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the chart's selection callback, so each selection made on NormalDotView lands in
 * onSelect.
 */
public class WeightNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    /**
     * Period type, one of "day", "week", "month" or "year". setData sets it, and it must be
     * non-null before initViews, because switching on a null String throws NullPointerException.
     */
    private String type;

    @BindView(R.id.tv_bmi)
    TextView tvBmi;

    @BindView(R.id.tv_weight)
    TextView tvWeight;

    @BindView(R.id.tv_weightChange)
    TextView tvWeightChange;

    @BindView(R.id.tv_tip1)
    TextView tvTip1;

    @BindView(R.id.tv_tip2)
    TextView tvTip2;

    @BindView(R.id.tv_tip3)
    TextView tvTip3;

    @BindView(R.id.mNormalDotView)
    NormalDotView mNormalDotView;

    @BindView(R.id.tv_value)
    TextView tvValue;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_day)
    TextView tvDay;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.iv_last)
    ImageView ivLast;

    @BindView(R.id.tv_valueUnit)
    TextView tvValueUnit;

    @BindView(R.id.tv_weightUnit)
    TextView tvWeightUnit;

    @BindView(R.id.tv_weightChangeUnit)
    TextView tvWeightChangeUnit;

    /**
     * Midnight of a day inside the displayed period. The navigation arrows move it, and every
     * request window is derived from it.
     */
    private Date currentDate;
    /**
     * Midnight of the day the fragment was set up, captured once. onClick refuses any move that
     * lands a full day or more past it.
     */
    private long today;
    /**
     * Start of the displayed week, with sunday six days later. These are recomputed only in week
     * mode, and onSelect builds its week labels from monday.
     */
    private long monday;
    private long sunday;
    /**
     * Window of the most recent request. onSuccess compares it with the request's key to drop
     * results for a window the user has since left.
     */
    long beginTime;
    long endTime;
    /**
     * Responses keyed by type plus window bounds, kept for the fragment's lifetime. Every success
     * adds an entry and none is removed.
     */
    private Map<String, WeightModel> cache;
    /**
     * A value of 1 makes the next successful fetch post a LastWeightEvent. onSuccess resets it to
     * 0, so the event fires once per arming.
     */
    private int isNeed;

    @Override
    protected int setLayout() {
        return R.layout.fragment_weightnormal;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Fields marked with BindView stay null until this bind runs, so the view code below
        // relies on it having run first.
        ButterKnife.bind(this, view);
        Date date = new Date();
        // Formatting to a date-only string and parsing it back drops the time of day, so 14:35
        // today becomes today's midnight.
        currentDate = DateSupport.String2Data(DateSupport.toString(date, "yyyy/MM/dd"), "yyyy/MM/dd");
        today = currentDate.getTime();
        cache = new HashMap<>();

    }

    @Override
    protected void initViews(Bundle bundle) {
        // Unit 1 labels values with the kilogram string, and any other unit falls back to the
        // pound string. The same choice is made for all three unit labels.
        tvValueUnit.setText(UnitConvertUtils.getInstance().getUnit() == 1 ? StringDao.getString("tizhong_gongjin") : StringDao.getString("lb"));
        tvWeightUnit.setText(UnitConvertUtils.getInstance().getUnit() == 1 ? StringDao.getString("tizhong_gongjin") : StringDao.getString("lb"));
        tvWeightChangeUnit.setText(UnitConvertUtils.getInstance().getUnit() == 1 ? StringDao.getString("tizhong_gongjin") : StringDao.getString("lb"));
        // Passing true draws the selection indicator; share turns it off briefly while it takes
        // the snapshot.
        initChart(type, mNormalDotView, true);
        switch (type) {
            case "day":
                tvTip1.setText(StringDao.getString("tizhong_bmi"));
                tvTip2.setText(StringDao.getString("tizhong_tizhong"));
                tvTip3.setText(StringDao.getString("tizhong_yuzuotianxiangbi"));
                break;
            case "week":
                // monday lies w - 1 days before currentDate, so for w = 3 it is two days earlier,
                // and sunday falls six days after monday.
                int w = CommonUtil.getWeek(currentDate);
                monday = DateSupport.addDay(currentDate.getTime(), -w + 1);
                sunday = DateSupport.addDay(monday, 6);
                tvTip1.setText(StringDao.getString("tizhong_benzhourijunbmi"));
                tvTip2.setText(StringDao.getString("tizhong_benzhourijun"));
                tvTip3.setText(StringDao.getString("tizhong_yushangzhouxiangbi"));
                break;
            case "month":
                tvTip1.setText(StringDao.getString("tizhong_benyuerijunbmi"));
                tvTip2.setText(StringDao.getString("tizhong_benyuerijun"));
                tvTip3.setText(StringDao.getString("tizhong_yushangyuexiangbi"));
                break;
            case "year":
                tvTip1.setText(StringDao.getString("tizhong_bennianrijunbmi"));
                tvTip2.setText(StringDao.getString("tizhong_bennianrijun"));
                tvTip3.setText(StringDao.getString("tizhong_yushangnianxiangbi"));
                break;
        }

        // The first load shows the loading dialog, skips the cache and preselects the slot for
        // now, such as the current hour in day mode.
        getWeightBeatListByHttp(true, getIndex(), false);
    }

    @Override
    protected void initListener() {
        mNormalDotView.setCallBack(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Both arrows share one path, and only the sign of the step differs: back for iv_last, forward
     * for iv_right.
     */
    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
            case R.id.iv_right:
                switch (this.type) {
                    case "day":
                        long day = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        // A move is refused when it lands a day or more past today. Stepping
                        // forward from today adds exactly 86,400,000 ms, which meets the bound, so
                        // the method returns without reloading.
                        if (day - today >= 24 * 60 * 60 * 1000)
                            return;
                        currentDate = new Date(day);
                        break;
                    case "week":
                        long day2 = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -7 : 7);
                        if (day2 - today >= 24 * 60 * 60 * 1000)
                            return;
                        currentDate = new Date(day2);
                        int w = CommonUtil.getWeek(currentDate);
                        monday = DateSupport.addDay(currentDate.getTime(), -w + 1);
                        sunday = DateSupport.addDay(monday, 6);
                        break;
                    case "month":
                        // Month and year modes step through addMonth by 1 and 12 months, with the
                        // same bound against today as the day and week modes.
                        long month = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        if (month - today >= 24 * 60 * 60 * 1000)
                            return;
                        currentDate = new Date(month);
                        break;
                    case "year":
                        long year = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -12 : 12);
                        if (year - today >= 24 * 60 * 60 * 1000)
                            return;
                        currentDate = new Date(year);
                        break;
                }
                // Navigation passes slot 0 as the selection and allows the cache, so revisiting a
                // period redraws it without a request.
                getWeightBeatListByHttp(false, 0, true);
                break;
        }
    }

    /**
     * Derives the request window from type and currentDate, updates the period label, then draws
     * cached data or fetches it. position is the slot to select afterwards, and -1 leaves the
     * selection alone.
     */
    public void getWeightBeatListByHttp(boolean needLoading, int position, boolean needCache) {
        // The forward arrow is hidden when onClick would refuse the next period.
        ivRight.setVisibility(ImmunityNormalFragment.nextPeriod(type, currentDate, false) - today < 24 * 60 * 60 * 1000 ? View.VISIBLE : View.INVISIBLE);
        switch (this.type) {
            case "day":
                // A day window runs from currentDate's midnight to the next day's.
                beginTime = currentDate.getTime();
                endTime = DateSupport.addDay(currentDate.getTime(), 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy/MM/dd"));
                break;
            case "week":
                // The week window ends at sunday, the value six days after monday, and the label
                // shows both ends.
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy/MM/dd"), DateSupport.toString(endTime, "yyyy/MM/dd")));
                break;
            case "month":
                // The pattern carries 01 as literal text, so the string names the first of
                // currentDate's month. Parsing it back gives beginTime, and endTime is one month
                // later.
                String beginStr = DateSupport.toString(currentDate, "yyyy/MM/01 HH:mm:ss");
                beginTime = DateSupport.String2Data(beginStr, "yyyy/MM/dd HH:mm:ss").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy/MM"));
                break;
            case "year":
            default:
                // The year case works the same way: the literal 01/01 pins January 1, and the
                // window spans twelve months.
                beginStr = DateSupport.toString(currentDate, "yyyy/01/01 HH:mm:ss");
                beginTime = DateSupport.String2Data(beginStr, "yyyy/MM/dd HH:mm:ss").getTime();
                endTime = DateSupport.addMonth(beginTime, 12);
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy/01"), DateSupport.toString(currentDate, "yyyy/12")));
                break;
        }

        // String concatenation writes the longs as decimal digits, so type week with bounds 100
        // and 700 gives the key week100700.
        String key = type + beginTime + endTime;
        // A cache hit only counts when needCache is true, so the first load always goes to the
        // network.
        if (cache.containsKey(key) && needCache) {
            showWeightChart(TempBiz.weight2ints(cache.get(key), this.type, beginTime), position);
            return;
        }
        if (needLoading) {
            LoadingDialog.showLoading(context);
        }
        // The window bounds are sent in seconds, hence the division of the millisecond values by
        // 1000.
        new HealthNet().getWeightList(isNeed, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetWeightListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // A failure leaves the cache and the drawn chart unchanged and shows the server's
                // message as a toast.
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(WeightModel weightModel) {
                // The response is cached under the request's own key before the stale check, so a
                // late result still serves a later visit to that window.
                cache.put(key, weightModel);
                if (isNeed == 1) {
                    // Summary values go out over EventBus only while isNeed is 1. Because of the
                    // reset just after, only the first successful fetch after arming posts them.
                    EventBus.getDefault().post(new LastWeightEvent(weightModel.getNowWeight(), weightModel.getNowBMI(), weightModel.getLastWeight(), weightModel.getWeightChange()));
                }
                isNeed = 0;
                LoadingDialog.dismissLoading();
                // key holds the window this request was made for. If the fields now describe
                // another window, the user navigated meanwhile and the older result is not drawn.
                if (!key.equals(type + beginTime + endTime)) return;
                float[] ints = TempBiz.weight2ints(weightModel, WeightNormalFragment.this.type, beginTime);
                showWeightChart(ints, position);
            }
        });
    }

    /**
     * ints holds the chart slots followed by three summaries: BMI at length - 3, weight at length
     * - 2 and change at length - 1.
     */
    private void showWeightChart(float[] ints, int position) {
        // Drawing comes first because onSelect reads the slot values back from the view's chart
        // data.
        showChartData(type, currentDate, ints, mNormalDotView);
        if (position != -1) {
            mNormalDotView.setIndex(position);
            onSelect(position, 0);
        }
        tvBmi.setText(String.format("%.1f", ints[ints.length - 3]));
        // showChartData never touches the last three entries, so weight and change get their only
        // Kilo2Lb pass here, and BMI is shown as given.
        tvWeight.setText(String.format("%.1f", UnitConvertUtils.getInstance().Kilo2Lb(ints[ints.length - 2])));
        tvWeightChange.setText(String.format("%.1f", UnitConvertUtils.getInstance().Kilo2Lb(ints[ints.length - 1])));
    }

    /**
     * Rebuilds the time label for the selected slot and shows its value. The y argument is
     * overwritten with the value read from the chart.
     */
    @Override
    public void onSelect(int index, float y) {
        switch (this.type) {
            case "day":
                // Day slots are hours, so index 7 reads 07:00 and the last of the 25 slots reads
                // 24:00.
                this.tvTime.setText(String.format("%02d:00", index));
                break;
            case "week":
                // Week slots count days from monday, so index 2 is two days after it and is
                // labelled with that day's weekday name.
                long time = DateSupport.addDay(monday, index);
                this.tvTime.setText(DateSupport.toString(time, "yyyy/MM/dd") + " " + CommonUtil.getWeekStr(CommonUtil.getWeek(new Date(time)), context));
                break;
            case "month":
                // Month slots count days from the first of the month, and year slots count months
                // from January.
                String beginStr = DateSupport.toString(currentDate, "yyyy/MM/01");
                long begin = DateSupport.String2Data(beginStr, "yyyy/MM/dd").getTime();
                time = DateSupport.addDay(begin, index);
                this.tvTime.setText(DateSupport.toString(time, "yyyy/MM/dd"));
                break;
            case "year":
                beginStr = DateSupport.toString(currentDate, "yyyy/01/01");
                begin = DateSupport.String2Data(beginStr, "yyyy/MM/dd").getTime();
                time = DateSupport.addMonth(begin, index);
                this.tvTime.setText(DateSupport.toString(time, "yyyy/MM"));
                break;
        }
        List<BaseChartModel> data = mNormalDotView.getChartData();
        // An index past the drawn slots has no data and shows the placeholder.
        if (index >= data.size()) {
            tvValue.setText("--.-");
            return;
        }
        y = data.get(index).getY();
        // A zero slot is treated as no reading and also shows the placeholder.
        tvValue.setText(y == 0 ? "--.-" : String.format("%.1f", y));
    }

    /**
     * Sets up a LineChart as a static, non-interactive graph: axes and legend are hidden, x is
     * fixed to 1 through 7 and y to 0 through 200. An empty LineData is attached so that later
     * fills have something to attach to.
     */
    public static void initLineChart(Context context, LineChart lineChart) {
        lineChart.setViewPortOffsets(0, 0, 0, 0);
        lineChart.setBackgroundColor(context.getResources().getColor(R.color.transp));
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);

        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setMaxHighlightDistance(300);


        XAxis x = lineChart.getXAxis();
        x.setEnabled(false);


        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(false);

        x.setAxisMinimum(1);
        x.setAxisMaximum(7);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(200);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        lineChart.animateXY(1000, 1000);


        // The empty LineData has no datasets, so the next showChartData call on this chart takes
        // its else branch and creates one.
        LineData data = new LineData();
        data.setDrawValues(false);
        lineChart.setData(data);

        lineChart.invalidate();
    }

    /**
     * Turns getList2 into entries, with x truncated to a whole number and y taken as given. An
     * existing first dataset is refilled and animated; otherwise a new styled dataset is attached.
     */
    public static void showChartData(Context context, WeightModel weightModel, LineChart lineChart) {
        ArrayList<Entry> values = new ArrayList<>();
        for (WeightModel.ListBean chartModel : weightModel.getList2()) {
            values.add(new Entry(Float.valueOf(chartModel.getX()).intValue(), Float.valueOf(chartModel.getY())));
        }
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineChart.animateXY(1000, 1000);
            // Both notifications are needed: the data recomputes its bounds, then the chart
            // recalculates for the new values.
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = getLineDataSet(context, values);
            LineData data = new LineData(set1);
            data.setDrawValues(false);
            lineChart.setData(data);
        }
    }

    /**
     * Styles a filled, smoothed line with no point circles, using the shared stroke color and fill
     * drawable resources.
     */
    public static LineDataSet getLineDataSet(Context context, ArrayList<Entry> values) {
        LineDataSet set1 = new LineDataSet(values, "Weight");
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setCubicIntensity(0.1f);
        set1.setDrawCircles(false);
        set1.setLineWidth(1f);
        set1.setDrawFilled(true);
        set1.setColor(context.getResources().getColor(R.color.color_1b7bfd));
        set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_2f8cff_ffffff));
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawHorizontalHighlightIndicator(false);
        return set1;
    }

    /**
     * Configures a NormalDotView for the given type with a fixed level array, an indicator
     * background and base colors. isDrawIndicator controls whether the selection marker is drawn.
     */
    public static void initChart(String type, NormalDotView mNormalDotView, boolean isDrawIndicator) {
        mNormalDotView.setDrawIndicator(isDrawIndicator);
        mNormalDotView.initView(type, null, new float[]{220, 175, 130, 85, 40, 0});
        mNormalDotView.setBgIndicatorId(R.mipmap.bg_indicator_text_green, 31, 27);
        mNormalDotView.setBaseColor(R.color.color_00cb95, R.color.color_00cb95, 0);
    }

    /**
     * When unit is 2, this converts the chart slots of the caller's array to pounds in place; the
     * trailing BMI, weight and change stay as given.
     */
    public static void showChartData(String type, Date currentDate, float[] ints, NormalDotView mNormalDotView) {
        if (UnitConvertUtils.getInstance().getUnit() == 2) {
            for (int i = 0; i < ints.length - 3; i++) {
                ints[i] = UnitConvertUtils.getInstance().Kilo2Lb(ints[i]);
            }
        }
        // Slot counts per type are 25 for day, 7 for week, the month's day count for month and 12
        // for year. ints must hold at least that many entries plus the three summaries.
        List<BaseChartModel> data = new ArrayList<>();
        switch (type) {
            case "day":
                for (int i = 0; i < 25; i++) {
                    data.add(new BaseChartModel(i, ints[i]));
                }
                break;
            case "week":
                for (int i = 0; i < 7; i++) {
                    data.add(new BaseChartModel(i, ints[i]));
                }
                break;
            case "month":
                // The month length comes from currentDate's year and month, giving 28 to 31 slots.
                int length = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(currentDate, "yyyy")), Integer.valueOf(DateSupport.toString(currentDate, "MM")));
                for (int i = 0; i < length; i++) {
                    data.add(new BaseChartModel(i, ints[i]));
                }
                break;
            case "year":
            default:
                for (int i = 0; i < 12; i++) {
                    data.add(new BaseChartModel(i, ints[i]));
                }
                break;
        }
        // The y range is found from the chart slots alone, leaving out the three summary entries.
        float[] smallestBiggest = CommonUtil.getSmallestBiggest(CommonUtil.subFloats(ints, 0, ints.length - 3));
        // Both bounds at -1 are taken to mean no usable slot, and the axis falls back to 0 through
        // 100.
        if (smallestBiggest[0] == -1 && smallestBiggest[1] == -1) {
            smallestBiggest[0] = 0;
            smallestBiggest[1] = 100;
        } else {
            // The low bound is truncated to a multiple of ten and the high one raised to the next
            // multiple. For example, 63.4 and 78.2 give 60 and 80, and a maximum of exactly 80
            // gives 90, so the top sits above the largest positive value.
            smallestBiggest[0] = (int) (smallestBiggest[0] / 10f) * 10;
            smallestBiggest[1] = (int) (smallestBiggest[1] / 10f + 1) * 10;
        }
        mNormalDotView.setDataAndRefresh(HeartDayFragment.getYaxis(smallestBiggest), data);
    }

    /**
     * Must run before initViews. Only the day instance starts armed to post the LastWeightEvent
     * summary.
     */
    public void setData(String tag) {
        this.type = tag;
        isNeed=tag.equals("day")?1:0;
    }

    /**
     * A signed-out user gets a toast and is sent to login instead. Otherwise the indicator is
     * hidden so the saved image shows only the chart.
     */
    public void share() {
        UserModel user = UserDao.getUser();
        if (user == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        mNormalDotView.setDrawIndicator(false);
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // The file name is the current time in milliseconds plus .jpg, and the indicator
                // is turned back on right after the capture.
                String chartPath = ImageUtils.viewSaveToImage(mNormalDotView, System.currentTimeMillis() + ".jpg");
                mNormalDotView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo info = new ShareChartInfo();
                info.setBgTop(R.mipmap.share_bodyweight_top);
                info.setBgBottom(R.mipmap.share_bodyweight_bottom);
                info.setAvatar(user.getAvatar());
                info.setNickName(user.getNickname());
                info.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
                info.setTitle(StringDao.getString("home_tizhong"));
                // The headline value is the selected slot's text from tvValue, paired with the
                // unit label.
                info.setValues(new String[]{tvValue.getText().toString(), UnitConvertUtils.getInstance().getUnit() == 1 ? StringDao.getString("tizhong_gongjin") : StringDao.getString("lb")});
                info.setChartTimeStr(tvDay.getText().toString());

                info.setChartPath(chartPath);
                info.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                // Menus run in label-value pairs matching the three menu images: BMI, weight with
                // its unit, and change with its unit.
                info.setMenus(new String[]{tvTip1.getText().toString(), tvBmi.getText().toString(), tvTip2.getText().toString(), tvWeight.getText().toString() + (UnitConvertUtils.getInstance().getUnit() == 1 ? StringDao.getString("tizhong_gongjin") : StringDao.getString("lb")), tvTip3.getText().toString(), tvWeightChange.getText().toString() + (UnitConvertUtils.getInstance().getUnit() == 1 ? StringDao.getString("tizhong_gongjin") : StringDao.getString("lb"))});
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", info);
                // ShareChartActivity receives the info as a Serializable under the shareChartInfo
                // key.
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    /**
     * Re-arms or disarms the one-shot LastWeightEvent post for the next successful fetch.
     */
    public void setIsNeed(int isNeed) {
        this.isNeed = isNeed;
    }

    /**
     * Maps the present moment to a slot index. Day mode uses the current clock hour; the other
     * modes use zero-based positions from currentDate, so the 15th gives 14 in month mode and
     * March gives 2 in year mode. Any other type gives 0.
     */
    public int getIndex() {
        switch (this.type) {
            case "day":
                return Integer.valueOf(DateSupport.toString(new Date(), "HH"));
            case "week":
                // Subtracting one here matches the w - 1 offset used to find monday.
                return CommonUtil.getWeek(currentDate) - 1;
            case "month":
                return Integer.valueOf(DateSupport.toString(currentDate, "dd")) - 1;
            case "year":
                return Integer.valueOf(DateSupport.toString(currentDate, "MM")) - 1;
        }
        return 0;
    }
}
