/*
 * Shows a sleep bar chart and four average-duration readouts for one week, month or year of a
 * device's data, fetched through HealthNet. setData must run before the views initialise, because
 * initChart, loadData and each navigation branch switch on type (a null string there throws) and
 * the request sends mac. initData cuts today to midnight. getIndex fills monday and sunday for
 * week mode and picks the bar to highlight, and getSleepBeatListByHttp turns currentDate into a
 * begin/end range, answers from a map keyed "begin_end" or requests it, then hands the converted
 * ints to showSportData. The arrows move currentDate by one period, refreshChart empties the map
 * and reloads, and share snapshots the chart for ShareChartActivity.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Sleep;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.Biz.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareChartActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.home.Immunity.ImmunityNormalFragment;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarNormalChart;
import com.evdevan.xunoversea.mibrofit.widget.time.HHmmView;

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

public class SleepNormalFragment extends BaseFragment {
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.mSleepBarNormalChart)
    SleepBarNormalChart mSleepBarNormalChart;
    @BindView(R.id.view_time_all)
    HHmmView viewTimeAll;
    @BindView(R.id.view_time_deep)
    HHmmView viewTimeDeep;
    @BindView(R.id.view_time_shallow)
    HHmmView viewTimeShallow;
    @BindView(R.id.view_time_sober)
    HHmmView viewTimeSober;
    /**
     * Range of the period on screen, in milliseconds; it is also the cache key and lets a late
     * response tell whether it still matches what is shown.
     */
    private long beginTime=0,endTime=0;
    /**
     * today is midnight of the current day; monday and sunday are set only in week mode, by
     * getIndex or the week arrows, and give that week's range.
     */
    private long today, monday, sunday;
    private Date currentDate;
    private String type;
    private DeviceModel deviceModel;
    /**
     * Responses keyed by "begin_end" in milliseconds; entries are removed only by refreshChart.
     */
    private Map<String, HomeFeatureSleepInfo> cache;
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.fragment_sleepnormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        cache=new HashMap<>();
        // Formats now as a date and parses it back, which cuts the time of day to midnight. today
        // then equals currentDate exactly while the page shows the current period.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initChart(type, mSleepBarNormalChart, true);
        // Readouts start at zero until the first response or cache hit replaces them.
        viewTimeAll.setData(R.drawable.shape_round_sleep_time2, StringDao.getString("qinyou_rijunshichang"), 0);
        viewTimeDeep.setData(R.drawable.shape_round_sleep_deep2, StringDao.getString("qinyou_rijunshenshui"), 0);
        viewTimeShallow.setData(R.drawable.shape_round_sleep_shallow2, StringDao.getString("qinyou_rijunqianshui"), 0);
        viewTimeSober.setData(R.drawable.shape_round_sleep_sober2, StringDao.getString("qinyou_rijunqingxing"), 0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        // Java evaluates getIndex() before the call runs, so in week mode monday and sunday are
        // already set when the request reads them.
        getSleepBeatListByHttp(true,getIndex());
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
            case R.id.iv_right:
                // An unmatched type leaves currentDate unchanged but still reloads the same
                // period.
                switch (type) {
                    case "week":
                        long week = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -7 : 7);
                        // Refuses a move landing a day or more past today. On the current week's
                        // day, "right" adds 604800000 ms and returns; going back a week and then
                        // forward lands exactly on today, a difference of 0, which passes.
                        if (week - today >= 86400000) return;
                        currentDate = new Date(week);
                        int week1 = CommonUtil.getWeek(currentDate);
                        // Steps back getWeek minus one days to the week's first day, matching the
                        // zero-based index in getIndex; if getWeek gives 3, monday is two days
                        // earlier and sunday six days after it.
                        monday = DateSupport.addDay(currentDate.getTime(), -week1 + 1);
                        sunday = DateSupport.addDay(monday, 6);
                        break;
                    case "month":
                        long month = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        if (month - today >= 86400000) return;
                        currentDate = new Date(month);
                        break;
                    case "year":
                        // A year move is twelve months via addMonth, so the day of month is kept.
                        long year = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -12 : 12);
                        if (year - today >= 86400000) return;
                        currentDate = new Date(year);
                        break;
                }
                // Index -1 makes showSportData skip setIndex, so the highlighted bar position is
                // not reset after navigation.
                getSleepBeatListByHttp(true, -1);
                break;
        }

    }

    public void share() {
        UserModel userModel = UserDao.getUser();
        // Sharing needs a logged-in user; without one the user is sent to LoginActivity instead.
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // Hides the indicator so the saved image shows bars only; the runnable turns it back on
        // after the capture.
        mSleepBarNormalChart.setDrawIndicator(false);
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                String s= ImageUtils.viewSaveToImage(mSleepBarNormalChart,System.currentTimeMillis() + ".jpg");
                mSleepBarNormalChart.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo shareChartInfo=new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_sleep_top);
                shareChartInfo.setBgBottom(R.mipmap.share_sleep_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("home_shuimian"));
                // Splits the total average into hour text and minute text, each followed by its
                // unit string.
                shareChartInfo.setValues(new String[]{viewTimeAll.getHHText(),StringDao.getString("shuimian_xiaoshi"),viewTimeAll.getmmText(),StringDao.getString("shuimian_fenzhong")});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(s);
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_ff00ff,R.drawable.shape_round_9131f0,R.drawable.shape_round_bb55ff,R.drawable.shape_round_ff7777});
                // Label and value pairs for the four readouts, in the same order as the four
                // colour shapes in menuImages.
                shareChartInfo.setMenus(new String[]{StringDao.getString("qinyou_rijunshichang"),viewTimeAll.getText(),StringDao.getString("qinyou_rijunshenshui"),viewTimeDeep.getText(),StringDao.getString("qinyou_rijunqianshui"),viewTimeShallow.getText(),StringDao.getString("qinyou_rijunqingxing"),viewTimeSober.getText()});
                Bundle bundle=new Bundle();
                bundle.putSerializable("shareChartInfo",shareChartInfo);
                JumpUtil.go(activity,ShareChartActivity.class,bundle);
            }
        },2000);
    }

    /**
     * Clears every cached period, not only the one shown, and reloads without the loading dialog.
     */
    public void refreshChart() {
        cache.clear();
        getSleepBeatListByHttp(false,getIndex());
    }

    private void getSleepBeatListByHttp(boolean showLoading, int index) {
        // Hides the right arrow by the same one-day rule onClick uses, so it disappears on the
        // current period.
        ivRight.setVisibility(ImmunityNormalFragment.nextPeriod(type, currentDate, false) - today >= 86400000 ? View.INVISIBLE : View.VISIBLE);
        switch (type) {
            case "week":
                beginTime=monday;
                endTime=sunday;
                // Uses monday and sunday as already set; endTime is midnight at the start of
                // Sunday.
                String week = String.format("%s-%s", DateSupport.toString(monday, "yyyy/MM/dd"), DateSupport.toString(sunday, "yyyy/MM/dd"));
                tvDay.setText(week);
                break;
            case "month":
                // Formats to the 1st of the month and parses back to get its midnight; endTime is
                // the 1st of the next month.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/MM/01"), "yyyy/MM/dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy/MM"));
                break;
            case "year":
                // Year range runs from 1 January at midnight to the same point twelve months
                // later.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/01/01"), "yyyy/MM/dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 12);
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy/01"), DateSupport.toString(currentDate, "yyyy/12")));
                break;
        }
        // A cache hit closes any open dialog and draws at once without a request.
        if(cache.containsKey(beginTime+"_"+endTime)){
            LoadingDialog.dismissLoading();
            int[] ints = TempBiz.sleepInfo2ints(cache.get(beginTime+"_"+endTime), type,beginTime);
            showSportData(ints,index);
            return;
        }
        if(showLoading)
            LoadingDialog.showLoading(context);
        // Final copies record which range this request was for, since the fields may change before
        // the reply.
        final long begin = beginTime, end = endTime;
        // Times are sent as whole seconds.
        new HealthNet().getSleepList(mac,0,this.type,begin/1000,end/1000,new HealthNet.OnGetSleepListCallBack() {
            @Override
            public void onSuccess(HomeFeatureSleepInfo sleepInfo) {
                // Every reply is cached, even one that arrives after the user has moved to another
                // period.
                cache.put(begin+"_"+end,sleepInfo);
                // Draws only if the range still matches the one shown; a reply for a period the
                // user has left is not drawn.
                if (begin != beginTime || end != endTime) return;
                LoadingDialog.dismissLoading();
                int[] ints = TempBiz.sleepInfo2ints(sleepInfo, type,begin);
                showSportData(ints,index);
            }

            @Override
            public void onFail(int fail, String failMsg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(failMsg);
            }

        });

    }

    /**
     * ints holds three values per bar, read by showChartData, followed by four averages: total,
     * deep, shallow and awake, taken from the end.
     */
    private void showSportData(int[] ints, int index) {
        showChartData(type, ints, currentDate, mSleepBarNormalChart);
        // Index -1 leaves the chart's selection unchanged.
        if (index != -1) mSleepBarNormalChart.setIndex(index);
        viewTimeAll.setData(R.drawable.shape_round_sleep_time2, StringDao.getString("qinyou_rijunshichang"),
                ints[ints.length - 4]);
        viewTimeDeep.setData(R.drawable.shape_round_sleep_deep2, StringDao.getString("qinyou_rijunshenshui"),
                ints[ints.length - 3]);
        viewTimeShallow.setData(R.drawable.shape_round_sleep_shallow2, StringDao.getString("qinyou_rijunqianshui"),
                ints[ints.length - 2]);
        viewTimeSober.setData(R.drawable.shape_round_sleep_sober2, StringDao.getString("qinyou_rijunqingxing"),
                ints[ints.length - 1]);
    }

    /**
     * Must be called before the views initialise; the device record is looked up here and stored.
     */
    public void setData(String type, String mac) {
        this.type = type;
        this.mac = mac;
        this.deviceModel = JzDeviceDao.getDevice(mac);
    }

    /**
     * Returns the zero-based bar for currentDate: position in the week, day of month minus one, or
     * month minus one, and 0 for any other type. The week case also sets monday and sunday.
     */
    private int getIndex() {
        switch (type) {
            case "week":
                int index1 = CommonUtil.getWeek(currentDate);
                index1 = index1 - 1;
                int week = CommonUtil.getWeek(currentDate);
                monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                sunday = DateSupport.addDay(monday, 6);
                return index1;
            case "month":
                return Integer.valueOf(DateSupport.toString(currentDate, "dd")) - 1;
            case "year":
                return Integer.valueOf(DateSupport.toString(currentDate, "MM")) - 1;
        }
        return 0;
    }

    /**
     * Static and given the chart as an argument, so it reads no fragment state; the axis runs from
     * 0 to 12 in steps of 2.
     */
    public static void initChart(String type, SleepBarNormalChart chart, boolean showInfo) {
        chart.setDrawIndicator(showInfo);
        chart.initView(type, null, new float[]{0, 2, 4, 6, 8, 10, 12});
        chart.setBgIndicatorId(R.mipmap.bg_indicator_text_blue, 40, 27);
        chart.setBaseColor(R.color.color_6f7cff);
    }

    /**
     * Builds one model per bar from three consecutive ints, so ints needs at least three times
     * size values plus the four trailing averages.
     */
    public static void showChartData(String type, int[] ints, Date date, SleepBarNormalChart chart) {
        List<BaseChartModel> list = new ArrayList<>();
        int size = 12;
        switch (type) {
            case "week":
                size = 7;
                for (int i = 0; i < size; i++) {
                    list.add(new BaseChartModel(i, ints[i * 3], i, ints[i * 3 + 1], i, ints[i * 3 + 2]));

                }
                break;
            case "month":
                // Bar count is the number of days in date's month; a 30-day month reads ints[0]
                // through ints[89].
                size = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(date, "yyyy")), Integer.valueOf(DateSupport.toString(date, "MM")));
                for (int i = 0; i < size; i++) {
                    list.add(new BaseChartModel(i, ints[i * 3], i, ints[i * 3 + 1], i, ints[i * 3 + 2]));
                }
                break;

            // Any type other than week or month, year included, gets 12 bars.
            default:
                for (int i = 0; i < size; i++) {
                    list.add(new BaseChartModel(i, ints[i * 3], i, ints[i * 3 + 1], i, ints[i * 3 + 2]));
                }
                break;
        }
        chart.setDataAndRefresh(new float[]{0, 2, 4, 6, 8, 10, 12}, list);
    }
}
