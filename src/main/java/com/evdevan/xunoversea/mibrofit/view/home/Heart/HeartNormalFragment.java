/*
 * Shows heart-rate statistics for one week, month or year as a bar chart of per-slot low–high
 * ranges, with labels for the highest, average and lowest values. setData must supply the period
 * type and device address before initViews runs, because every switch and every fetch depends on
 * them. The arrows move currentDate by one period. getHeartBeatListByHttp then derives the time
 * range and takes the data from an in-memory cache, from HealthNet, or from device-local data when
 * the network is missing or the request fails. Each source yields an int array holding two values
 * per slot followed by three summary values. showSportData and showChartData draw that array, and
 * onSelect, the chart's callback, labels the chosen slot.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Heart;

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
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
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
 * 心率统计-周 月 年
 */
public class HeartNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack{
    /**
     * One of "week", "month" or "year", set only by setData. With any other value the switches
     * take no branch.
     */
    private String type;
    private String mac;
    private DeviceModel deviceModel;
    /**
     * For a week the range is the start of Monday to the start of Sunday. For a month it runs from
     * the first of the month to the first of the next month, and for a year from January 1 to the
     * next January 1.
     */
    private long beginTime=0,endTime=0;//开始结束时间,毫秒
    /**
     * Keyed by the string beginTime + "_" + endTime. Only refreshChart clears it, so moving back
     * to a period already seen costs no request.
     */
    private Map<String, HomeFeatureHeartbeatInfo> cache;
    /**
     * monday and sunday are set only for the week type, by getIndex and onClick. today is local
     * midnight on the day initData ran.
     */
    private long sunday, monday, today;
    /**
     * Any date inside the period on screen. It starts at today's midnight and moves only through
     * onClick.
     */
    private Date currentDate;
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
        return R.layout.fragment_heartnormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this,view);
        cache = new HashMap<>();
        // Formatting to "yyyy/MM/dd" and parsing back cuts the time to local midnight. This keeps
        // today and every date derived from it on day boundaries, which the one-day checks in
        // onClick rely on.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"),"yyyy/MM/dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv2.setText(StringDao.getString("xinlv_max_heartrate"));
        tv3.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv4.setText(StringDao.getString("xinlv_average_heartrate"));
        tv5.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv6.setText(StringDao.getString("xinlv_min_heartrate"));
        tv7.setText(StringDao.getString("xinlv_ci_fenzhong"));

        // getIndex is evaluated as an argument before the fetch starts. For the week type it also
        // sets monday and sunday, which the fetch then uses as its range.
        initChart(type, mNormalBarVieww,true);
        getHeartBeatListByHttp(true, getIndex());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mNormalBarVieww.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both arrows share one branch. Only the sign of the step depends on which arrow was
            // tapped.
            case R.id.iv_last:
            case R.id.iv_right:
                switch (type) {
                    case "week":
                        long weekTime = DateSupport.addDay(currentDate.getTime(),view.getId()==R.id.iv_last?-7:7);
                        // Refuses any date at least one day after today. For example, with
                        // currentDate equal to today, a forward tap gives a date seven days later,
                        // the difference is 7 days, which is at least 1 day, so the method returns
                        // with nothing changed.
                        if(weekTime-today>=(24*3600*1000))return;
                        currentDate = new Date(weekTime);
                        int dayOfWeek = CommonUtil.getWeek(currentDate);
                        // Shifts back by getWeek()-1 days, so the week starts on the day for which
                        // getWeek gives 1. Sunday is six days after that.
                        monday = DateSupport.addDay(currentDate.getTime(),-dayOfWeek+1);
                        sunday = DateSupport.addDay(monday,6);
                        break;
                    case "month":
                        long monthTime = DateSupport.addMonth(currentDate.getTime(),view.getId()==R.id.iv_last?-1:1);
                        if(monthTime-today>=(24*3600*1000))return;
                        currentDate = new Date(monthTime);
                        break;
                    case "year":
                        long yearTime = DateSupport.addMonth(currentDate.getTime(),view.getId()==R.id.iv_last?-12:12);
                        if(yearTime-today>=(24*3600*1000))return;
                        currentDate = new Date(yearTime);
                        break;
                }
                // An index of -1 means no bar is preselected after navigating, and the selection
                // label is left as it was.
                getHeartBeatListByHttp(false, -1);
                break;
        }
    }

    public void refreshChart() {
        // Clearing the whole cache forces the current range to be refetched, and the bar for the
        // current date's slot is selected again.
        cache.clear();
        getHeartBeatListByHttp(false, getIndex());
    }

    private void getHeartBeatListByHttp(boolean show, final int index) {
        // The forward arrow is hidden when onClick would refuse the next period.
        ivRight.setVisibility((ImmunityNormalFragment.nextPeriod(type, currentDate, false) - today >= (24*3600*1000) ? View.INVISIBLE : View.VISIBLE));
        // The range and the header text come from currentDate, except for the week type, which
        // relies on monday and sunday set earlier.
        switch (type) {
            case "week":
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy/MM/dd"), DateSupport.toString(sunday, "yyyy/MM/dd")));
                break;
            case "month":
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/MM/01"),"yyyy/MM/dd").getTime();
                endTime = DateSupport.addMonth(beginTime,1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy/MM"));
                break;
            case "year":
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/01/01"),"yyyy/MM/dd").getTime();
                endTime = DateSupport.addMonth(beginTime,12);
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy/01"), DateSupport.toString(currentDate, "yyyy/12")));
                break;
        }

        if (cache.containsKey(beginTime + "_" + endTime)) {
            // The loading dialog is dismissed even on a cache hit, because a caller may have shown
            // it before this call.
            LoadingDialog.dismissLoading();
            int[] ints = TempBiz.heartbeatInfo2ints(cache.get(beginTime + "_" + endTime), this.type, beginTime);
            showSportData(ints, index);
            return;
        }

        if (show) LoadingDialog.showLoading(context);

        // Without a network the device-local data is used, and nothing is stored in the cache.
        if (!Has.hasNetwork()) {
            getHeartBeatListByCache(index);
            return;
        }

        // Snapshot of the requested range, so the callback can tell whether the user has moved to
        // another period while the request was running.
        final long reqBeginTime = beginTime, reqEndTime = endTime;
        // The service is given the range in seconds, while the fields hold milliseconds.
        new HealthNet().getHeartBeatList(mac, 0, type, (beginTime/1000), (endTime/1000), new HealthNet.OnGetHeartBeatListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
                // A failed request shows the server message and then falls back to the
                // device-local data for the same slots.
                getHeartBeatListByCache(index);
            }

            @Override
            public void onSuccess(HomeFeatureHeartbeatInfo data) {
                cache.put(reqBeginTime + "_" + reqEndTime, data);
                LoadingDialog.dismissLoading();
                // A stale reply is still cached but not drawn, so it cannot overwrite the chart of
                // the period now on screen.
                if (reqBeginTime != beginTime || reqEndTime != endTime) return;
                int[] ints = TempBiz.heartbeatInfo2ints(data, type, beginTime);
                showSportData(ints, index);
            }
        });
    }

    private void getHeartBeatListByCache(final int index) {
        // getObject builds the array and update receives it to draw. Both read the current
        // beginTime and endTime fields, not a snapshot of them.
        new TaskSupport().execute(new LeoRunnable(new LeoRunnable.LeoTaskListener() {
            @Override
            public <T> T getObject() {
                int[] ints;
                switch (type) {
                    case "week":
                        ints = JzDeviceBiz.getHeartWeekCash(context, deviceModel.getMac(), beginTime, endTime);
                        break;
                    case "month":
                        ints = JzDeviceBiz.getHeartMonthCash(context, deviceModel.getMac(), beginTime);
                        break;
                    // The default case covers "year" and any other type.
                    default:
                        ints = JzDeviceBiz.getHeartYearCash(context, deviceModel.getMac(), beginTime);
                        break;
                }
                return (T) ints;
            }

            @Override
            public <T> void update(T o) {
                int[] data = (int[]) o;
                showSportData(data, index);
                LoadingDialog.dismissLoading();
            }
        }));
    }

    private void showSportData(int[] ints, int index) {
        // The chart is drawn before a selection is set, because onSelect reads the bars back from
        // the chart.
        showChartData(type, currentDate, ints, mNormalBarVieww,true);

        if (index != -1) {
            mNormalBarVieww.setIndex(index);
            onSelect(index, 0);
        }

        // The last three entries are the summary values, in the order highest, lowest, average.
        // The two-per-slot pairs come before them.
        int highest = ints[ints.length - 3];
        int lowest = ints[ints.length - 2];
        int avg = ints[ints.length - 1];

        // A zero value is shown as "--", marking a period with no readings.
        tvHighest.setText(highest == 0 ? "--" : String.valueOf(highest));
        tvLowest.setText(lowest == 0 ? "--" : String.valueOf(lowest));
        tvAvg.setText(avg == 0 ? "--" : String.valueOf(avg));
    }

    @Override
    public void onSelect(int i, float scaleX) {
        // i is the slot index. It is a day offset from Monday for a week, a day offset from the
        // 1st for a month, and a month offset from January for a year.
        long curDay;
        switch (type) {
            case "week":
                curDay = DateSupport.addDay(monday,i);
                tvTime.setText(DateSupport.toString(curDay, "yyyy/MM/dd") + " " + StringDao.getString("qinyou_xinlvfanwei"));
                break;
            case "month":
                Date curMonth = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/MM/01"),"yyyy/MM/dd");
                curDay = DateSupport.addDay(curMonth.getTime(),i);
                tvTime.setText(DateSupport.toString(curDay, "yyyy/MM/dd") + " " + StringDao.getString("qinyou_xinlvfanwei"));
                break;
            case "year":
                Date curYear = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/01/01"),"yyyy/MM/dd");
                curDay = DateSupport.addMonth(curYear.getTime(),i);
                tvTime.setText(DateSupport.toString(curDay, "yyyy/MM") + " " + StringDao.getString("qinyou_xinlvfanwei"));
                break;
        }
        List<BaseChartModel> mList = mNormalBarVieww.getChartData();
        // A slot beyond the drawn bars, such as a day past the end of a short month, shows "--".
        if (i >= mList.size()) {
            tvValue.setText("--");
        } else {
            // getY is treated as the upper bound and getY2 as the lower bound. For example, Y=120
            // and Y2=65 give "65-120". If either value is 0, the label is "--".
            int larger = (int) mList.get(i).getY();
            int smaller = (int) mList.get(i).getY2();
            tvValue.setText(larger == 0 || smaller == 0 ? "--" : String.format("%s-%s", smaller, larger));
        }
    }

    public void share(){
        UserModel userModel = UserDao.getUser();
        // Sharing needs a logged-in user. Otherwise a tip is shown and the login screen opens.
        if (userModel==null){
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // The selection indicator is turned off so the saved image of the chart leaves it out, and
        // it is turned back on right after the capture.
        mNormalBarVieww.setDrawIndicator(false);
        // The capture and the opening of the share screen are handed to ThreadSupport with a 2000
        // argument.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                final String path = ImageUtils.viewSaveToImage(mNormalBarVieww,System.currentTimeMillis() + ".jpg");
                mNormalBarVieww.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_hr_top);
                shareChartInfo.setBgBottom(R.mipmap.share_hr_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(),"yyyy/MM/dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("home_xinlv"));
                // The shared values are read from the labels as they stand, so they match whatever
                // period and slot are on screen.
                shareChartInfo.setValues(new String[]{tvValue.getText().toString(),StringDao.getString("xinlv_ci_fenzhong")});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(path);
                // The three colours pair by position with the three label/value pairs below:
                // average, lowest, then highest.
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff,R.drawable.shape_round_00cc00,R.drawable.shape_round_ff8800});
                shareChartInfo.setMenus(new String[]{StringDao.getString("qinyou_pingjunxinlv"),tvAvg.getText().toString()+StringDao.getString("xinlv_ci_fenzhong"),
                        StringDao.getString("qinyou_zuidixinlv"),tvLowest.getText().toString()+StringDao.getString("xinlv_ci_fenzhong"),
                        StringDao.getString("qinyou_zuigaoxinlv"),tvHighest.getText().toString()+StringDao.getString("xinlv_ci_fenzhong")});
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo",shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class,bundle);
            }
        },2000);
    }
    public void setData(String type, String mac) {
        // Must be called before initViews, because type drives every switch and mac is sent with
        // each request.
        this.type = type;
        this.mac = mac;
        // The device is looked up once here. The device-local fallback reads its address from this
        // model.
        deviceModel = JzDeviceDao.getDevice(mac);
    }

    /**
     * Returns the current date's slot, for example 14 for the 15th in month mode or 2 for March in
     * year mode. In week mode it also sets monday and sunday as a side effect.
     */
    private int getIndex() {
        int index = 0;
        switch (type){
            case "week":
                index = CommonUtil.getWeek(currentDate)-1;
                int dayOfWeek = CommonUtil.getWeek(currentDate);
                monday = DateSupport.addDay(currentDate.getTime(),-dayOfWeek+1);
                sunday = DateSupport.addDay(monday,6);
                break;
            case "month":
                index = Integer.valueOf(DateSupport.toString(currentDate,"dd"))-1;
                break;
            case "year":
                index = Integer.valueOf(DateSupport.toString(currentDate,"MM"))-1;
                break;
        }
        return index;
    }

    public static void initChart(String type, NormalBarView normalBarView, boolean hasAnimator) {
        // Static so that other screens can set up a NormalBarView the same way. hasAnimator is
        // passed on as the indicator flag.
        normalBarView.setDrawIndicator(hasAnimator);
        // Fixed scale values from 220 down to 0 in steps of 45, with the last step being 40.
        normalBarView.initView(type, null, new float[]{220, 175, 130, 85, 40, 0});
        normalBarView.setBaseColor(R.color.color_00bbff);
    }

    /**
     * ints holds two values per slot, with 7 slots for a week, the days of the month for a month
     * and 12 for a year, followed by the three summary values. Each slot's index is used as the x
     * value of both points of its bar.
     */
    public static void showChartData(String type, Date currentDate, int[] ints, NormalBarView mNormalBarView, boolean hasAnima) {
        List<BaseChartModel> mList = new ArrayList<>();
        float total = 0;
        switch (type) {
            case "week":
                for (int i = 0; i < 7; i++) {
                    total = i;
                    mList.add(new BaseChartModel(total, ints[i * 2], total, ints[i * 2 + 1]));
                }
                break;
            case "month":
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(currentDate,"yyyy")),
                        Integer.valueOf(DateSupport.toString(currentDate,"MM")));
                for (int i = 0; i < days; i++) {
                    total = i;
                    mList.add(new BaseChartModel(total, ints[i * 2], total, ints[i * 2 + 1]));
                }
                break;
            case "year":
                for (int i = 0; i < 12; i++) {
                    total = i;
                    mList.add(new BaseChartModel(total, ints[i * 2], total, ints[i * 2 + 1]));
                }
                break;
        }
        // The range is computed over the slot pairs only, so the three summary values at the end
        // cannot stretch the axis.
        int[] resInts = CommonUtil.subInts(ints, 0, ints.length - 3);
        int[] intCounts = CommonUtil.getSmallestBiggest(resInts);
        // The code treats a result of -1 for both values as no data and falls back to a 0–220
        // axis.
        if (intCounts[0] == -1 && intCounts[1] == -1) {
            intCounts[0] = 0;
            intCounts[1] = 220;
        } else {
            // The minimum is rounded down to a multiple of 10, and the maximum is rounded up to
            // the next multiple of 10 strictly above it. For example, 58 and 143 give 50 and 150,
            // and a maximum of exactly 140 also becomes 150.
            intCounts[0] = intCounts[0] / 10 * 10;
            intCounts[1] = (intCounts[1] / 10 + 1) * 10;
        }

        // HeartDayFragment.getYaxis turns the rounded bounds into axis values. hasAnima only
        // chooses between the animated refresh and the plain one.
        if (hasAnima) {
            mNormalBarView.setDataAndRefresh(HeartDayFragment.getYaxis(intCounts), mList);
        } else {
            mNormalBarView.setDataNoAnimator(HeartDayFragment.getYaxis(intCounts), mList);
        }
    }
}
