/*
 * Shows step counts for one day, week, month or year as a bar chart, with a readout for the
 * selected bar, the period total and average, and record and all-time figures. setData supplies
 * the period type, device mac and record event that initData and initViews read, and initData
 * anchors currentDate and today at local midnight. The arrows move currentDate, getStepListByHttp
 * turns it into beginTime/endTime and serves that range from cache or HealthNet, and showSportData
 * draws the ints made by TempBiz.stepInfo2ints. When isNeed is 1, the next reply is also posted as
 * a StepLastEvent on EventBus.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Step;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.Biz.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.Event.StepLastEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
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
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarChart;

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
import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the chart callback, so bar selections made on mNormalBarChart arrive at onSelect.
 */
public class StepNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.mNormalBarChart)
    NormalBarChart mNormalBarChart;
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
    @BindView(R.id.tv_maxStep)
    TextView tvMaxStep;
    @BindView(R.id.tv_stepTime)
    TextView tvStepTime;
    @BindView(R.id.tv_maxKm)
    TextView tvMaxKm;
    @BindView(R.id.tv_kmTime)
    TextView tvKmTime;
    @BindView(R.id.tv_maxKcal)
    TextView tvMaxKcal;
    @BindView(R.id.tv_kcalTime)
    TextView tvKcalTime;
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
    @BindView(R.id.tv_totalStep)
    TextView tvTotalStep;
    @BindView(R.id.tv_totalKm)
    TextView tvTotalKm;
    @BindView(R.id.tv_totalKcal)
    TextView tvTotalKcal;
    @BindView(R.id.tv_StepTip)
    TextView tvStepTip;
    @BindView(R.id.tv_avgStep)
    TextView tvAvgStep;
    @BindView(R.id.tv_allStep)
    TextView tvAllStep;
    @BindView(R.id.ll_honor)
    LinearLayout llHonor;

    /**
     * Millisecond bounds of the range on screen, set by getStepListByHttp; together they form the
     * cache key, and a reply's captured bounds are compared with them to drop stale responses.
     */
    private long beginTime = 0;
    private long endTime = 0;

    /**
     * One of "day", "week", "month" or "year"; every switch here keys on these strings, and
     * showChartData treats any other value like "year".
     */
    private String type = "day";

    private DeviceModel deviceModel;

    //一周数据的周一周日
    private long monday,sunday;

    /**
     * Local midnight of the day the fragment was set up, in millis; onClick refuses any move that
     * lands one full day or more after it.
     */
    private long today;

    /**
     * Device address sent with each HealthNet request; it stays null unless setData ran.
     */
    private String mac;

    /**
     * Replies keyed by "beginTime_endTime", so returning to a period already loaded redraws
     * without a request; refreshChart empties it.
     */
    private Map<String,HomeFeatureStepInfo> cache;

    /**
     * When 1, the next reply or failure goes through sendStepLastEvent, which sets it back to 0,
     * so one event goes out per arming by setData or refreshChart in day view.
     */
    private int isNeed;

    /**
     * Source of the record and total figures in showMaxData; while null, the honor block is left
     * as it is.
     */
    private StepLastEvent stepLastEvent;

    /**
     * Anchor of the visible period; onClick moves it, and the range, labels and selected index are
     * all derived from it.
     */
    private Date currentDate;
    @Override
    protected int setLayout() {
        return R.layout.fragment_stepnormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this,view);
        cache = new HashMap<>();
        currentDate=new Date();
        // Formatting to "yyyy/MM/dd" and parsing back cuts the time to local midnight. today must
        // stay midnight-aligned, because it is compared with == in setAllStepView.
        currentDate=DateSupport.String2Data(DateSupport.toString(currentDate,"yyyy/MM/dd"),"yyyy/MM/dd");
        today=currentDate.getTime();
        // showMaxData runs here, so the event must already have come through setData for the
        // records to appear on first display.
        showMaxData();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("set_bu"));
        tv2.setText(StringDao.getString("qinyou_zongbushu"));
        tv3.setText(StringDao.getString("set_bu"));
        tv4.setText(StringDao.getString("set_bu"));
        tv5.setText(StringDao.getString("step_danrizuigaojilv"));
        tv6.setText(StringDao.getString("step_bushuzuiduo"));
        tv7.setText(StringDao.getString("step_julizuichang"));
        tv8.setText(StringDao.getString("step_reliangzuigao"));
        tv9.setText(StringDao.getString("step_wodezongzhanji"));
        tv10.setText(StringDao.getString("step_leijibushu"));
        tv11.setText(StringDao.getString("step_leijijuli"));
        tv12.setText(StringDao.getString("step_leijireliang"));
        // The chart starts on a fixed 0 to 5000 axis until the first reply rescales it, and the
        // total label gets its first value before any data arrives.
        initChart(type,mNormalBarChart,true);
        setAllStepView(0);
        // Day view and the longer views use different label strings for the same side figure.
        if (type.equals("day")){
            tvStepTip.setText(StringDao.getString("qinyou_mubiaobushu"));
        }else {
            tvStepTip.setText(StringDao.getString("qinyou_rijunbushu"));
        }
    }

    @Override
    protected void loadData() {
        // getIndex is evaluated before the request body runs, so in week view monday and sunday
        // are already set when the range is computed.
        getStepListByHttp(true,getIndex());
    }

    @Override
    protected void initListener() {
        mNormalBarChart.setCallBack(this);
    }

    /**
     * Static so any chart can get the same setup: optional selection indicator, a 34dp left axis
     * padding, the base colour and a starting axis of 0 to 5000 in steps of 1000.
     */
    public static void initChart(String type, NormalBarChart chart,boolean isAnimator){
        chart.setDrawIndicator(isAnimator);
        chart.setXaxisPaddingLeft(A2BSupport.dp2px(34));
        chart.setBaseColor(R.color.color_00bbff);
        chart.initView(type,null,new float[]{0,1000,2000,3000,4000,5000});
    }

    /**
     * Builds one chart point per slot, rescales the y axis to the data and redraws. data must hold
     * at least as many slots as the period needs (25 for a day, 7 for a week, the month's day
     * count, 12 for a year), followed by the total and average that showSportData reads from the
     * last two entries.
     */
    public static void showChartData(String type, Date currentDate, int[] data, NormalBarChart chart,boolean isAnimator) {
        List<BaseChartModel> list=new ArrayList<>();
        // Maps the type string to a slot layout; an unknown type stays -1 and falls into the
        // 12-slot default.
        int x=-1;
        switch (type) {
            case "day":
                x=0;
                break;
            case "week":
                x=1;
                break;
            case "month":
                x=2;
                break;
            case "year":
                x=3;
                break;
        }
        switch (x) {
            case 0:
                for (int i = 0; i < 25; i++) {
                    list.add(new BaseChartModel(i, data[i]));
                }
                break;
            case 1:
                for (int i = 0; i < 7; i++) {
                    list.add(new BaseChartModel(i, data[i]));
                }
                break;
            case 2:
                // The month length comes from the year and month of currentDate, so February
                // yields 28 or 29 points.
                int days=DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(currentDate,"yyyy")),Integer.valueOf(DateSupport.toString(currentDate,"MM")));
                for (int i = 0; i < days; i++) {
                    list.add(new BaseChartModel(i, data[i]));
                }
                break;
            case 3:
            default:
                for (int i = 0; i < 12; i++) {
                    list.add(new BaseChartModel(i, data[i]));
                }
                break;
        }
        // The range given to subInts stops short of the array's end, where the total and average
        // sit, keeping them out of the axis bounds.
        int[] subInts = CommonUtil.subInts(data, 0, data.length - 2);
        int[] smallestBiggest = CommonUtil.getSmallestBiggest(subInts);

        // Both bounds at -1 are taken as no data, giving a 0 to 10000 axis.
        if (smallestBiggest[0] == -1 && smallestBiggest[1] == -1) {
            smallestBiggest[0] = 0;
            smallestBiggest[1] = 10000;
        } else {
            // Bounds snap outward to whole thousands: a minimum of 2350 and a maximum of 7800 give
            // 2000 and 8000; an exact 8000 maximum gives 9000, because one thousand is always
            // added.
            int small = smallestBiggest[0] / 1000;
            int big = smallestBiggest[1] / 1000 + 1;
            smallestBiggest[0] = small * 1000;
            smallestBiggest[1] = big * 1000;
        }
        if (isAnimator){
            chart.setDataAndRefreshAnimator(HeartDayFragment.getYaxis(smallestBiggest), list);
        }else {
            chart.setDataAndRefresh(HeartDayFragment.getYaxis(smallestBiggest), list);
        }
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
            case R.id.iv_right:
                switch (this.type) {
                    case "day":
                        // Each branch steps currentDate back or forward one period and returns
                        // without fetching when the result is a day or more past today. With today
                        // at midnight T, moving forward from T gives T+86400000 and is refused.
                        long time = currentDate.getTime();
                        long newTime=DateSupport.addDay(time, view.getId() == R.id.iv_last ? -1 : 1);
                        if (newTime-today>=86400000L)return;
                        currentDate=new Date(newTime);
                        break;
                    case "week":
                        long addDay= DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -7 : 7);
                        if (addDay-today>=86400000L)return;
                        currentDate=new Date(addDay);
                        // After the seven-day step, monday is rebuilt as getWeek-1 days before the
                        // new date and sunday as six days after monday.
                        int week = CommonUtil.getWeek(currentDate);
                        long time1 = currentDate.getTime();
                        monday=DateSupport.addDay(time1,-week+1);
                        sunday=DateSupport.addDay(monday,6);
                        break;
                    case "month":
                        long addMonth= DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        if (addMonth-today>=86400000L)return;
                        currentDate=new Date(addMonth);
                        break;
                    case "year":
                        // A year is stepped as twelve months through addMonth.
                        long addMonth1=DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -12 : 12);
                        if (addMonth1-today>=86400000L)return;
                        currentDate=new Date(addMonth1);
                        break;
                }
                // Moves always select slot 0 and show no loading dialog.
                getStepListByHttp(false,0);
                break;
        }
    }

    /**
     * Forces fresh data: every cached range is dropped and, in day view, isNeed is armed so the
     * reply is also posted as a StepLastEvent.
     */
    public void refreshChart() {
        isNeed = type.equals("day") ? 1 : 0;
        cache.clear();
        getStepListByHttp(false,getIndex());
    }

    /**
     * Picks the slot to select when a period is first shown.
     */
    private int getIndex(){
        int index = 0;
        switch (this.type) {
            case "day":
                // Day view selects the current clock hour, taken from now rather than currentDate:
                // 14:35 gives 14.
                index = Integer.valueOf(DateSupport.toString(new Date(), "HH"));
                break;
            case "week":
                // Week view also sets monday and sunday as a side effect, and getStepListByHttp
                // reads them as the range, so this must run before it.
                index = CommonUtil.getWeek(currentDate) - 1;
                int week = CommonUtil.getWeek(currentDate);
                long time = currentDate.getTime();
                monday=DateSupport.addDay(time,-week+1);
                sunday=DateSupport.addDay(monday,6);
                break;
            case "month":
                // Month and year indexes are zero-based: the 9th gives 8, and March gives 2.
                index = (Integer.valueOf(DateSupport.toString(currentDate, "dd"))) - 1;
                break;
            case "year":
                index = (Integer.valueOf(DateSupport.toString(currentDate, "MM"))) - 1;
                break;
        }
        return index;
    }

    /**
     * Derives beginTime and endTime from type and currentDate, writes the period label, then draws
     * from cache or requests the range; Index is the bar selected after drawing.
     */
    private void getStepListByHttp(boolean isShowDialog, int Index) {
        // The forward arrow hides when onClick would refuse the next period.
        ivRight.setVisibility(ImmunityNormalFragment.nextPeriod(type,currentDate,false)-today>=86400000L?View.INVISIBLE:View.VISIBLE);
        switch (this.type) {
            case "day":
                // The day range runs from currentDate, which stays at midnight, to the next
                // midnight.
                beginTime = currentDate.getTime();
                endTime = DateSupport.addDay(beginTime, 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy/MM/dd"));
                break;
            case "week":
                // The week range uses monday and sunday as prepared by getIndex or onClick, so
                // endTime is the start of sunday, six days after monday.
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy/MM/dd"), DateSupport.toString(sunday, "yyyy/MM/dd")));
                break;
            case "month":
                // Formatting with a literal 01 day and parsing back gives the first of the month
                // at midnight; endTime is one month later.
                beginTime= DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/MM/01"), "yyyy/MM/dd").getTime();
                endTime=DateSupport.addMonth(beginTime,1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy/MM"));
                break;
            case "year":
                // The year range starts at January 1 and ends twelve months later.
                beginTime= DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/01/01"), "yyyy/MM/dd").getTime();
                endTime=DateSupport.addMonth(beginTime,12);
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy/01"), DateSupport.toString(currentDate, "yyyy/12")));
                break;
        }
        // A cached reply is drawn at once, and any open dialog is closed.
        if (cache.containsKey(beginTime+"_"+endTime)){
            LoadingDialog.dismissLoading();
            showSportData(TempBiz.stepInfo2ints(cache.get(beginTime+"_"+endTime), type, beginTime), Index);
        }else{
            if (isShowDialog) LoadingDialog.showLoading(context);
            // Copies of the range let the callback tell whether the user moved to another period
            // while the request was out.
            final long reqBegin = beginTime;
            final long reqEnd = endTime;
            // HealthNet receives the bounds in seconds, so the millis are divided by 1000.
            new HealthNet().getEverydayStepList(mac, isNeed, this.type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetEverydayStepListCallBack() {
                @Override
                public void onFail(int result, String msg) {
                    // A failure while armed still posts an all-zero StepLastEvent, so listeners
                    // get a value either way.
                    if (isNeed == 1) sendStepLastEvent(null);
                    LoadingDialog.dismissLoading();
                    Talk.showToast(msg);
                }

                @Override
                public void onSuccess(HomeFeatureStepInfo data) {
                    if (isNeed == 1) sendStepLastEvent(data);
                    // The reply is cached under its own range even when stale, so a later return
                    // to that period needs no request.
                    cache.put(reqBegin+"_"+reqEnd,data);
                    LoadingDialog.dismissLoading();
                    // If beginTime or endTime changed since the request, the reply belongs to
                    // another period and is not drawn.
                    if (reqBegin != beginTime || reqEnd != endTime) return;
                    int[] ints = TempBiz.stepInfo2ints(data, type, reqBegin);
                    showSportData(ints, Index);
                }
            });
        }
    }

    /**
     * Draws the chart, selects index unless it is -1, and shows the period total and average.
     */
    private void showSportData(int[] ints, int index) {
        showChartData(this.type,currentDate, ints, mNormalBarChart,true);
        if (index != -1) {
            mNormalBarChart.setIndex(index);
            onSelect(index, 0);
        }

        // ints ends with the total and then the average; a zero average prints "--", and
        // setAllStepView decides where the displayed total comes from.
        int totalCount=ints[ints.length-2];
        int avgStep=ints[ints.length-1];
        setAllStepView(totalCount);
        tvAvgStep.setText(avgStep==0?"--":String.valueOf(avgStep));
    }

    /**
     * isNeed is reset first so the event goes out once; a null reply posts zeros, otherwise the
     * current, record and all-time figures and their times are copied from the reply.
     */
    private void sendStepLastEvent(HomeFeatureStepInfo data) {
        isNeed = 0;
        if (data == null){
            EventBus.getDefault().post(new StepLastEvent(0, 0f, 0f));
            return;
        }
        StepLastEvent event = new StepLastEvent(data.getStepCount(), data.getDistance(), data.getCalorie());

        event.setMaxStepCount(data .getMaxStepCount());
        event.setMaxStepCountTime(data.getMaxStepCountTime());
        event.setMaxDistance(data.getMaxDistance());
        event.setMaxDistanceTime(data.getMaxDistanceTime());
        event.setMaxCalorie(data.getMaxCalorie());
        event.setMaxCalorieTime(data.getMaxCalorieTime());

        event.setAllSumStepCount(data.getAllSumStepCount());
        event.setAllSumDistance(data.getAllSumDistance());
        event.setAllSumCalorie(data.getAllSumCalorie());
        EventBus.getDefault().post(event);
    }

    @Override
    public void onSelect(int index, float mul) {
        switch (this.type) {
            case "day":
                // %02d pads the hour, so slot 7 reads 07:00.
                tvTime.setText(String.format("%02d:00", index));
                break;
            case "week":
                long addDay= DateSupport.addDay(monday, index);
                tvTime.setText(DateSupport.toString(addDay,"yyyy/MM/dd")+" "+CommonUtil.getWeekStr(CommonUtil.getWeek(new Date(addDay)), context));
                break;
            case "month":
                long time= DateSupport.String2Data(DateSupport.toString(currentDate,"yyyy/MM/01"),"yyyy/MM/dd").getTime();
                long addDay1 = DateSupport.addDay(time, index);
                tvTime.setText(DateSupport.toString(addDay1,"yyyy/MM/dd"));
                break;
            case "year":
                long time1= DateSupport.String2Data(DateSupport.toString(currentDate,"yyyy/01/01"),"yyyy/MM/dd").getTime();
                long addMonth = DateSupport.addMonth(time1, index);
                tvTime.setText(DateSupport.toString(addMonth,"yyyy/MM"));
                break;
        }

        List<BaseChartModel> chartData = mNormalBarChart.getChartData();
        // An index beyond the points built shows "--" instead of reading past the list.
        if (index >= chartData.size()) {
            tvStep.setText("--");
            return;
        }
        int step = (int) chartData.get(index).getY();
        // Zero steps print as "--".
        String stepStr = step == 0 ? "--" : String.format("%s", step);
        tvStep.setText(stepStr);
    }

    /**
     * Stores the period type, device mac and record event that initData, initViews and the
     * requests read; isNeed is armed only for day view, so the first day reply is also posted as a
     * StepLastEvent.
     */
    public void setData(String type, String mac, StepLastEvent data) {
        this.stepLastEvent=data;
        this.type = type;
        this.isNeed = type.equals("day") ? 1 : 0;
        this.mac = mac;
        deviceModel = JzDeviceDao.getDevice(this.mac);
    }

    /**
     * Only stores the event; showMaxData must run again to redraw the records.
     */
    public void setStepLastEvent(StepLastEvent stepLastEvent) {
        this.stepLastEvent = stepLastEvent;
    }

    /**
     * Fills the records and all-time totals from stepLastEvent and reveals llHonor. Any zero value
     * prints "--" and a zero time prints "----.--.--"; times are multiplied by 1000 before
     * formatting, so they are taken as seconds.
     */
    public void showMaxData() {
        if (stepLastEvent==null)return;
        llHonor.setVisibility(View.VISIBLE);
        tvMaxStep.setText(String.format("%s%s", stepLastEvent.getMaxStepCount()==0?"--":stepLastEvent.getMaxStepCount(), StringDao.getString("set_bu")));
        tvStepTime.setText(stepLastEvent.getMaxStepCountTime()==0?"----.--.--": DateSupport.toString(stepLastEvent.getMaxStepCountTime()*1000,"yyyy/MM/dd"));
        // Distances pass through Km2Mile and print with two decimals, labelled with "unit_gongli"
        // when getUnit() returns 1 and with "mile" otherwise.
        tvMaxKm.setText(stepLastEvent.getMaxDistance()==0?"--"+StringDao.getString(UnitConvertUtils.getInstance().getUnit()==1?"unit_gongli":"mile"):( String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(stepLastEvent.getMaxDistance()))) + StringDao.getString(UnitConvertUtils.getInstance().getUnit()==1?"unit_gongli":"mile"));
        tvKmTime.setText(stepLastEvent.getMaxDistanceTime()==0?"----.--.--": DateSupport.toString(stepLastEvent.getMaxDistanceTime()*1000,"yyyy/MM/dd"));
        // Calories are cast to int, so 123.9 prints 123.
        tvMaxKcal.setText((stepLastEvent.getMaxCalorie()==0?"--":((int) stepLastEvent.getMaxCalorie()))  + StringDao.getString("home_qianka"));
        tvKcalTime.setText(stepLastEvent.getMaxCalorieTime()==0?"----.--.--": DateSupport.toString(stepLastEvent.getMaxCalorieTime()*1000,"yyyy/MM/dd"));
        tvTotalStep.setText(String.format("%s%s", stepLastEvent.getAllSumStepCount()==0?"--":stepLastEvent.getAllSumStepCount(), StringDao.getString("set_bu")));
        tvTotalKm.setText(stepLastEvent.getAllSumDistance()==0?"--"+StringDao.getString(UnitConvertUtils.getInstance().getUnit()==1?"unit_gongli":"mile"): String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(stepLastEvent.getAllSumDistance()))+StringDao.getString(UnitConvertUtils.getInstance().getUnit()==1?"unit_gongli":"mile"));
        tvTotalKcal.setText((stepLastEvent.getAllSumCalorie()==0?"--":((int) stepLastEvent.getAllSumCalorie()))  + StringDao.getString("home_qianka"));
    }

    /**
     * Needs a logged-in user; without one it shows a toast and opens LoginActivity. Otherwise the
     * selection indicator is turned off so it stays out of the snapshot, and the rest is handed to
     * ThreadSupport with 2000.
     */
    public void share() {
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        LoadingDialog.showLoading(context);
        mNormalBarChart.setDrawIndicator(false);
        ThreadSupport threadSupport = new ThreadSupport();
        threadSupport.handel(new Runnable() {
            @Override
            public void run() {
                // The chart is saved as a jpg named after the current millis, and the indicator is
                // turned back on once the image is taken.
                String chartPath = ImageUtils.viewSaveToImage(mNormalBarChart,System.currentTimeMillis()+".jpg");
                mNormalBarChart.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo info=new ShareChartInfo();
                info.setBgTop(R.mipmap.share_step_top);
                info.setBgBottom(R.mipmap.share_step_bottom);
                info.setAvatar(userModel.getAvatar());
                info.setNickName(userModel.getNickname());
                info.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
                info.setTitle(StringDao.getString("qinyou_jibu"));
                // The share card reuses texts already on screen: the step total, the period label
                // and the three all-time totals.
                info.setValues(new String[]{tvAllStep.getText().toString(), StringDao.getString("set_bu")});
                info.setChartTimeStr(tvDay.getText().toString());
                info.setChartPath(chartPath);
                info.setMenuImages(new int[]{R.drawable.ic_step,R.drawable.ic_km,R.drawable.ic_kcal});
                // Menus alternate label and value, three pairs matching the three menu images in
                // order.
                info.setMenus(new String[]{StringDao.getString("step_leijibushu"),tvTotalStep.getText().toString(),StringDao.getString("step_leijijuli"),tvTotalKm.getText().toString(),StringDao.getString("step_leijireliang"),tvTotalKcal.getText().toString()});
                Bundle bundle=new Bundle();
                bundle.putSerializable("shareChartInfo",info);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        },2000);
    }

    /**
     * Called with 0 from initViews before data arrives and with the reply's total from
     * showSportData; a zero total or a missing record prints "--".
     */
    public void setAllStepView(int totalCount) {
        //只有当下为天的时候，并且是当天的statModel才是获取当天缓存的总步数
        if (type.equals("day")&&currentDate.getTime()==today){
            DeviceStepModel stepModell = DeviceStepDao.getCurrentDate();
            if (stepModell==null){
                tvAllStep.setText("--");
            }else {
                tvAllStep.setText(stepModell.getStepAll()==0?"--":String.valueOf(stepModell.getStepAll()));
            }
        }else {
            tvAllStep.setText(totalCount==0?"--":String.valueOf(totalCount));
        }

    }


}
