/*
 * Shows one device's blood-oxygen figures for a week, month or year as a bar chart, with highest,
 * lowest and average values and arrows that step between periods. setData supplies the period type
 * and device MAC, initData fixes today's midnight, and loadData starts the first fetch. Each fetch
 * sets beginTime and endTime and draws its result through showSportData. The data comes from a map
 * of earlier replies, from the server, or from the device store when offline or when the request
 * fails. Every array drawn holds two values per bar followed by highest, lowest and average;
 * onSelect labels the chosen bar, and share turns the chart into a share screen.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceBiz;
import com.evdevan.xunoversea.mibrofit.Biz.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareChartActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartDayFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Immunity.ImmunityNormalFragment;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Has;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Thread.LeoRunnable;
import leo.work.support.Support.Thread.TaskSupport;
import leo.work.support.Support.Thread.ThreadSupport;

/**
 * setData must run before the views are created, because initViews and loadData switch on type,
 * and a switch on a null String throws NullPointerException. The callback interface lets the chart
 * report bar selections to onSelect.
 */
public class BloodOxygenNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {


    /**
     * Expected to be "week", "month" or "year"; any other value leaves the date range unchanged
     * and makes the local lookup use the year query.
     */
    private String type;
    private Date currentDate;
    /**
     * Server replies keyed by "beginTime_endTime", so going back to a period reuses its reply
     * until refreshChart clears the map.
     */
    private Map<String, HomeFeatureOxygenInfo> cache;
    /**
     * monday and sunday are the midnights that bound the week shown; getIndex recomputes them, as
     * does onClick in week mode. today is the midnight set in initData.
     */
    private long monday, sunday, today;
    /**
     * Range of the period now shown, in milliseconds, set at the start of each fetch.
     */
    private long beginTime = 0, endTime = 0;
    private DeviceModel deviceModel;
    private String mac;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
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
    NormalBarView mNormalBarView;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;

    @Override
    protected int setLayout() {
        return R.layout.fragment_bloodoxygennormal;
    }

    @Override
    protected void initData(Bundle state) {
        ButterKnife.bind(this, view);
        cache = new HashMap<>();
        // Formatting and re-parsing as "yyyy/MM/dd" drops the time of day. currentDate and today
        // are therefore local midnights.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle state) {
        tv1.setText(StringDao.getString("xueyang_zuigaoxueyang"));
        tv2.setText(StringDao.getString("xueyang_pingjunxueyang"));
        tv3.setText(StringDao.getString("xueyang_zuidixueyang"));

        initChart(type, mNormalBarView, true);
    }

    @Override
    protected void loadData() {
        // Java evaluates getIndex before the fetch begins; in week mode it sets monday and sunday,
        // which the fetch reads as its range. The index it returns selects the bar for the current
        // date.
        getOxygenBeatListByHttp(true, getIndex());
    }

    @Override
    protected void initListener() {
        mNormalBarView.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_last:
            case R.id.iv_right:
                switch (type) {
                    case "week":
                        // The next three cases go one step back or forward. A step that lands one
                        // day (86,400,000 ms) or more past today is ignored.
                        long time = DateSupport.addDay(currentDate.getTime(), v.getId() == R.id.iv_last ? -7 : 7);
                        if (time - today >= 24 * 3600 * 1000) {
                            return;
                        }
                        currentDate = new Date(time);
                        // Arrow clicks do not call getIndex, so the Monday-to-Sunday span around
                        // the new date is rebuilt here.
                        int week = CommonUtil.getWeek(currentDate);
                        monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                        sunday = DateSupport.addDay(monday, 6);
                        break;
                    case "month":
                        // In month mode currentDate keeps its day of the month, and the fetch
                        // rebuilds the whole month from it. A forward step from last month lands
                        // on or before today and is accepted; a step from this month goes past
                        // today and is refused.
                        long time1 = DateSupport.addMonth(currentDate.getTime(), v.getId() == R.id.iv_last ? -1 : 1);
                        if (time1 - today >= 24 * 3600 * 1000) {
                            return;
                        }
                        currentDate = new Date(time1);
                        break;

                    case "year":
                        long time2 = DateSupport.addMonth(currentDate.getTime(), v.getId() == R.id.iv_last ? -12 : 12);
                        if (time2 - today >= 24 * 3600 * 1000) {
                            return;
                        }
                        currentDate = new Date(time2);
                        break;
                }
                // An index of -1 leaves no bar selected, so tvTime and tvValue keep their previous
                // text.
                getOxygenBeatListByHttp(true, -1);
                break;
        }
    }

    /**
     * Drops every stored reply and reloads without the loading dialog, selecting the bar for
     * currentDate again.
     */
    public void refreshChart() {
        cache.clear();
        getOxygenBeatListByHttp(false, getIndex());
    }

    private void getOxygenBeatListByHttp(boolean showLoading, int index) {
        // The right arrow is hidden when onClick would refuse the next period.
        ivRight.setVisibility(ImmunityNormalFragment.nextPeriod(type, currentDate, false) - today >= 24 * 3600 * 1000 ? View.INVISIBLE : View.VISIBLE);
        switch (type) {
            case "week":
                // The week range runs from Monday midnight to Sunday midnight, as set by getIndex
                // or onClick.
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy/MM/dd"), DateSupport.toString(sunday, "yyyy/MM/dd")));
                break;
            case "month":
                // The literal "01" in the pattern pins the first day, so the month range runs from
                // the first of the month at midnight to the first of the next month.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/MM/01"), "yyyy/MM/dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy/MM"));
                break;
            case "year":
                // In the same way the year range runs from the first of January to the first of
                // January of the next year, and its label shows months 01 to 12.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/01/01"), "yyyy/MM/dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 12);
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy/01"), DateSupport.toString(currentDate, "yyyy/12")));
                break;
        }
        //先取本地内存，再取远程服务器，再取本地sqlite
        if (cache.containsKey(beginTime + "_" + endTime)) {
            LoadingDialog.dismissLoading();
            showSportData(TempBiz.oxygenInfo2ints(cache.get(beginTime + "_" + endTime), type, beginTime), index);
        } else {
            if (showLoading) {
                LoadingDialog.showLoading(context);
            }

            if (!Has.hasNetwork()) {
                getOxygenBeatListByCache(index);
            } else {
                // The range is copied into finals so the callback can tell whether the user moved
                // to another period before the reply arrived.
                final long begin = beginTime, end = endTime;
                // The server takes the range in seconds, so the millisecond bounds are divided by
                // 1000.
                new HealthNet().getOxygenList(mac, 0, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetOxygenListCallBack() {
                    @Override
                    public void onFail(int code, String msg) {
                        LoadingDialog.dismissLoading();
                        Talk.showToast(msg);
                        // After a failure the local store is read for the same range and index.
                        getOxygenBeatListByCache(index);
                    }

                    @Override
                    public void onSuccess(HomeFeatureOxygenInfo info) {
                        // The reply is stored even when it is stale, so going back to that period
                        // needs no new request. It is drawn only if the range still matches.
                        cache.put(begin + "_" + end, info);
                        if (begin != beginTime || end != endTime) {
                            return;
                        }
                        LoadingDialog.dismissLoading();
                        int[] values = TempBiz.oxygenInfo2ints(info, type, beginTime);
                        showSportData(values, index);
                    }
                });
            }
        }
    }

    /**
     * getObject reads the chart array for the current range from the device's local data, and
     * update draws it and closes the dialog, both run through a TaskSupport task.
     */
    private void getOxygenBeatListByCache(int index) {
        new TaskSupport().execute(new LeoRunnable(new LeoRunnable.LeoTaskListener() {
            @Override
            public <T> T getObject() {

                switch (type) {
                    case "week":
                        // Week lookups take both bounds; month and year lookups take only the
                        // start. Any type other than week or month falls through to the year
                        // lookup.
                        return (T) JzDeviceBiz.getBloodOxygenWeekCash(context, deviceModel.getMac(), beginTime, endTime);
                    case "month":
                        return (T) JzDeviceBiz.getBloodOxygenMonthCash(context, deviceModel.getMac(), beginTime);
                    case "year":
                    default:
                        return (T) JzDeviceBiz.getBloodOxygenYearCash(context, deviceModel.getMac(), beginTime);
                }
            }

            @Override
            public <T> void update(T object) {
                int[] values = (int[]) object;
                showSportData(values, index);
                LoadingDialog.dismissLoading();

            }
        }));
    }

    /**
     * year_step holds two values per bar followed by highest, lowest and average. A week therefore
     * needs 7*2+3 = 17 entries, with highest at 14, lowest at 15 and average at 16.
     */
    private void showSportData(int[] year_step, int index) {
        showChartData(type, currentDate, year_step, mNormalBarView, true);

        // -1 means no selection, so the bar is not set and onSelect is skipped.
        if (index != -1) {
            mNormalBarView.setIndex(index);
            onSelect(index, 0);
        }

        int highest = year_step[year_step.length - 3], lowest = year_step[year_step.length - 2], avg = year_step[year_step.length - 1];
        // Zero stands for no data and is shown as "--%".
        tvHighest.setText(highest == 0 ? "--%" : highest + "%");
        tvLowest.setText(lowest == 0 ? "--%" : lowest + "%");
        tvAvg.setText(avg == 0 ? "--%" : avg + "%");

    }


    @Override
    public void onSelect(int position, float value) {
        // position is a bar index. For a week it counts days after monday, so position 4 is monday
        // plus four days. For a month it counts days after the first, and for a year months after
        // January.
        switch (type) {
            case "week":
                long time = DateSupport.addDay(monday, (int) position);
                tvTime.setText(DateSupport.toString(time, "yyyy/MM/dd") + " " + CommonUtil.getWeekStr(CommonUtil.getWeek(new Date(time)), context) + StringDao.getString("xueyang_xueyangfanwei"));
                break;
            case "month":
                time = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/MM/01"), "yyyy/MM/dd").getTime();
                time = DateSupport.addDay(time, (int) position);
                tvTime.setText(DateSupport.toString(time, "yyyy/MM/dd") + " " + StringDao.getString("xueyang_xueyangfanwei"));
                break;
            case "year":
                time = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/01/01"), "yyyy/MM/dd").getTime();
                time = DateSupport.addMonth(time, (int) position);
                tvTime.setText(DateSupport.toString(time, "yyyy/MM") + " " + StringDao.getString("xueyang_xueyangfanwei"));
                break;
        }
        List<BaseChartModel> list = mNormalBarView.getChartData();
        // A position with no bar behind it shows the no-data text.
        if (position >= list.size()) {
            tvValue.setText("--%");
            return;
        }

        // A bar is shown as "y2-y%", so y2 95 and y 98 give "95-98%". If either value is zero the
        // bar counts as empty.
        int value1 = (int) list.get(position).getY2();
        int value2 = (int) list.get(position).getY();
        tvValue.setText(value1 == 0 || value2 == 0 ? "--%" : String.format("%s-%s", value1, value2) + "%");
    }

    /**
     * With no logged-in user it shows a tip and opens login instead. Otherwise it hides the chart
     * indicator so the snapshot carries none, then after a 2000 delay saves the chart as a JPEG
     * named by the current time, restores the indicator and opens ShareChartActivity.
     */
    public void share() {
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        mNormalBarView.setDrawIndicator(false);
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                String path = ImageUtils.viewSaveToImage(mNormalBarView, System.currentTimeMillis() + ".jpg");
                mNormalBarView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();

                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_spo_top);
                shareChartInfo.setBgBottom(R.mipmap.share_spo_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("home_xueyang"));
                // The value is the selected bar's range text. The menus alternate label and value
                // for average, lowest and highest, matched in order with the three colour
                // drawables.
                shareChartInfo.setValues(new String[]{tvValue.getText().toString()});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(path);
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                shareChartInfo.setMenus(new String[]{StringDao.getString("xueyang_pingjunxueyang"), tvAvg.getText().toString(), StringDao.getString("xueyang_zuidixueyang"), tvLowest.getText().toString(), StringDao.getString("xueyang_zuigaoxueyang"), tvHighest.getText().toString()});

                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    /**
     * Must run before the lifecycle calls. deviceModel is looked up by mac here, and its MAC is
     * what the local reads use.
     */
    public void setData(String type, String mac) {
        this.type = type;
        this.mac = mac;
        this.deviceModel = JzDeviceDao.getDevice(mac);
    }

    /**
     * Returns the bar for currentDate. In week mode getWeek is treated as a 1-based day within the
     * week: a result of 3 gives index 2, puts monday two days before currentDate, and puts sunday
     * six days after monday. In month mode it is the day of the month minus one, so the 15th gives
     * 14. In year mode it is the month number minus one.
     */
    private int getIndex() {
        switch (type) {
            case "week":
                int index = CommonUtil.getWeek(currentDate) - 1;
                int week = CommonUtil.getWeek(currentDate);
                monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                sunday = DateSupport.addDay(monday, 6);
                return index;
            case "month":
                return Integer.valueOf(DateSupport.toString(currentDate, "dd")) - 1;
            case "year":
                return Integer.valueOf(DateSupport.toString(currentDate, "MM")) - 1;
            default:
                return 0;
        }
    }

    /**
     * Sets up a chart with a fixed axis from 100 down to 70 in steps of 6, plus the base colour.
     * Here isAnimate only turns the selection indicator on or off.
     */
    public static void initChart(String type, NormalBarView chart, boolean isAnimate) {
        chart.setDrawIndicator(isAnimate);
        float[] yAxis = new float[]{100, 94, 88, 82, 76, 70};
        chart.initView(type, null, yAxis);
        chart.setBaseColor(R.color.color_00bbff);
    }

    /**
     * Builds one bar per day of the week, day of the month or month of the year from consecutive
     * pairs of values, then fits the axis to the data.
     */
    public static void showChartData(String type, Date currentDate, int[] values, NormalBarView chart, boolean isAnimate) {
        List<BaseChartModel> list = new ArrayList<>();
        switch (type) {
            case "week":
                for (int i = 0; i < 7; i++) {
                    list.add(new BaseChartModel(i, values[i * 2], i, values[i * 2 + 1]));
                }
                break;
            case "month":
                // The bar count follows the month's length, so a 28-day month reads 56 pair values
                // plus the three summary values.
                int month = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(currentDate, "yyyy")), Integer.valueOf(DateSupport.toString(currentDate, "MM")));
                for (int i = 0; i < month; i++) {
                    list.add(new BaseChartModel(i, values[i * 2], i, values[i * 2 + 1]));
                }
                break;
            case "year":
                for (int i = 0; i < 12; i++) {
                    list.add(new BaseChartModel(i, values[i * 2], i, values[i * 2 + 1]));
                }
                break;
        }

        // the last three values are highest, lowest and average, not chart points
        int[] minMax = CommonUtil.getSmallestBiggest(CommonUtil.subInts(values, 0, values.length - 3));
        // Both -1 means there are no data points, and the axis falls back to 70–100.
        if (minMax[0] == -1 && minMax[1] == -1) {
            minMax[0] = 70;
            minMax[1] = 100;
        } else {
            // Otherwise the smaller value is rounded down and the bigger one up to a multiple of
            // ten. Values 93 and 98 give 90–100, and a top value of 100 gives 110.
            minMax[0] = minMax[0] / 10 * 10;
            minMax[1] = (minMax[1] / 10 + 1) * 10;
        }

        // isAnimate chooses an animated refresh or a direct redraw. Both use the axis that
        // HeartDayFragment.getYaxis builds from the rounded range.
        if (isAnimate) {
            chart.setDataAndRefresh(HeartDayFragment.getYaxis(minMax), list);
        } else {
            chart.setDataNoAnimator(HeartDayFragment.getYaxis(minMax), list);
        }
    }
}
