/*
 * Shows a bar chart of valid-activity MET-min values for one week, month or year, with arrows to
 * step between periods. setData must run first, because initViews, loadData and the other handlers
 * switch on type, and a switch on a null String throws. Each load works out the period bounds from
 * currentDate and serves the result from the in-memory cache or asks HealthNet for it. The result
 * goes through TempBiz into an int array that feeds both the chart and the total and average
 * labels. The static initChart and showChartData set up and fill any NormalBarChart.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Valid;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.Biz.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.Event.LastValidEvnt;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo;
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

import org.greenrobot.eventbus.EventBus;

public class ValidNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    /**
     * Device identifier, passed unchanged to every getValidActiveList request.
     */
    private String mac;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_metmin)
    TextView tvMetmin;
    @BindView(R.id.mNormalBarChart)
    NormalBarChart mNormalBarChart;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_avg)
    TextView tvAvg;


    /**
     * One of "week", "month" or "year", given by setData; it picks the period length, the labels
     * and the chart layout.
     */
    private String type;
    /**
     * Bounds of the shown period in epoch milliseconds, set by getValidBeatListByHttp; the request
     * sends them in seconds.
     */
    private long beginTime = 0;
    private long endTime = 0;
    /**
     * Midnights of the first and last day of the shown week, used only in week mode; getIndex or
     * the week branch of onClick sets them before each load.
     */
    private long monday;
    private long sunday;

    /**
     * Anchor date of the shown period, truncated to midnight in initData; the arrows move it a
     * week, month or year at a time.
     */
    private Date currentDate;
    private long today;
    /**
     * Period results keyed by "beginTime_endTime", so going back to a period does not refetch it;
     * refreshChart empties it.
     */
    private Map<String, HomeFeatureValidActiveInfo> cache;

    /**
     * When 1, the next successful response is also posted as a LastValidEvnt; it starts at 1 only
     * in week mode.
     */
    private int isNeed;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        cache = new HashMap<String, HomeFeatureValidActiveInfo>();
        // Formatting to "yyyy/MM/dd" and parsing back drops the time of day, so currentDate and
        // today both hold local midnight.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd");
        today = currentDate.getTime();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_validnormal;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTip1.setText(StringDao.getString("youxiaohuodong_benzhouleiji"));
        tvTip2.setText(StringDao.getString("youxiaohuodong_mubiao"));

        // The chart's indicator is switched on here, and share turns it off only while it takes
        // the snapshot.
        initChart(type, mNormalBarChart, true);
        switch (type){
            case "week":
                tvTip1.setText(StringDao.getString("youxiaohuodong_benzhouleiji"));
                tvTip2.setText(StringDao.getString("youxiaohuodong_mubiao"));
                break;
            case "month":
                tvTip1.setText(StringDao.getString("youxiaohuodong_benyueleiji"));
                tvTip2.setText(StringDao.getString("youxiaohuodong_meizhoupingjun"));
                break;
            case "year":
                tvTip1.setText(StringDao.getString("youxiaohuodong_bennianleiji"));
                tvTip2.setText(StringDao.getString("youxiaohuodong_meizhoupingjun"));
                break;
        }

    }

    @Override
    protected void loadData() {
        // getIndex runs before the loader because it is an argument, and in week mode it fills
        // monday and sunday, which the loader reads.
        getValidBeatListByHttp(true,getIndex());
    }

    @Override
    protected void initListener() {
        mNormalBarChart.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
            case R.id.iv_right:
                switch (type) {
                    case "week":
                        // A step is refused when it lands one day or more past today; for example,
                        // from the current week, +7 days gives a gap of 7 × 86400000 ms, so
                        // nothing happens.
                        long millis = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -7 : +7);
                        if (millis - today >= 86400000L) {//几日之后
                            return;
                        }
                        currentDate = new Date(millis);
                        int week = CommonUtil.getWeek(currentDate);
                        monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                        sunday = DateSupport.addDay(monday, 6);
                        break;
                    case "month":
                        long millis2 = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : +1);
                        if (millis2 - today >= 86400000L) {//月之后
                            return;
                        }
                        currentDate = new Date(millis2);
                        break;
                    case "year":
                        long millis3 = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -12 : +12);
                        if (millis3 - today >= 86400000L) {//年之后
                            return;
                        }
                        currentDate = new Date(millis3);
                        break;
                }
                // Index 0 selects the first bar of the new period.
                getValidBeatListByHttp(false,0);
                break;
        }
    }

    /**
     * Drops every cached period and reloads the current one, re-arming the week-mode event so
     * listeners get fresh totals.
     */
    public void refreshChart() {
        if (type.equals("week")) {
            isNeed = 1;
        } else {
            isNeed = 0;
        }
        cache.clear();
        getValidBeatListByHttp(false,getIndex());
    }

    private void getValidBeatListByHttp(boolean isShow,int index) {
        // The forward arrow is hidden when onClick would refuse the next period.
        ivRight.setVisibility(ImmunityNormalFragment.nextPeriod(type, currentDate, false) - today >= 86400000L ? View.INVISIBLE : View.VISIBLE);
        switch (type) {
            case "week":
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy/MM/dd"), DateSupport.toString(endTime, "yyyy/MM/dd")));
                break;
            case "month":
                // Month mode covers the 1st of the month at midnight up to the 1st of the next
                // month; year mode covers 1 January to the next 1 January.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/MM/01"), "yyyy/MM/dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy/MM"));
                break;
            case "year":
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/01/01"), "yyyy/MM/dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 12);
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy/01"), DateSupport.toString(currentDate, "yyyy/12")));
                break;
        }
        // On a cache hit the loading dialog is dismissed anyway, since an earlier request may
        // still be showing it.
        if (cache.containsKey(beginTime+"_"+endTime)) {
            LoadingDialog.dismissLoading();
            showSportData(TempBiz.validActiveInfo2ints(cache.get(beginTime+"_"+endTime),type,beginTime),index);
            return;
        }

        if (isShow) {
            LoadingDialog.showLoading(context);
        }

        // The requested bounds are captured so that a late response for a period the user has
        // since left can still be cached without being drawn.
        final long reqBegin = beginTime;
        final long reqEnd = endTime;
        new HealthNet().getValidActiveList(mac,isNeed, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetValidActiveListCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(errorMsg);
            }

            @Override
            public void onSuccess(HomeFeatureValidActiveInfo info) {
                cache.put(reqBegin+"_"+reqEnd,info);
                // The event is posted at most once per arming, because isNeed goes back to 0 after
                // the first success, even when that response is dropped as stale.
                if (isNeed == 1) {
                    EventBus.getDefault().post(new LastValidEvnt(info.getAllSum(), info.getConutNum(), info.getDayAvg()));
                }
                isNeed = 0;
                LoadingDialog.dismissLoading();
                if (reqBegin != beginTime || reqEnd != endTime) {
                    return;
                }
                int[] infos = TempBiz.validActiveInfo2ints(info,type,beginTime);
                showSportData(infos,index);
            }
        });
    }


    /**
     * infos holds one value per bar, followed by the period total and then the average; a zero in
     * either shows as "--". An index of -1 skips selecting a bar.
     */
    private void showSportData(int[] infos, int index) {
        showChartData(type, currentDate, infos, mNormalBarChart);
        if (index != -1) {
            mNormalBarChart.setIndex(index);
            onSelect(index,0);
        }
        String all = "--";
        String avg = "--";
        switch (type) {
            case "week":
                all = infos[infos.length - 2] == 0 ? "--" : infos[infos.length - 2] + "";
                avg = infos[infos.length - 1] == 0 ? "--" : infos[infos.length - 1] + "";
                tvAll.setText(all);
                tvAvg.setText(avg);
                break;
            case "month":
            case "year":
            default:
                all = infos[infos.length - 2] == 0 ? "--" : infos[infos.length - 2] + "";
                avg = infos[infos.length - 1] == 0 ? "--" : infos[infos.length - 1] + "";
                tvAll.setText(all);
                tvAvg.setText(avg);
                break;
        }
    }

    @Override
    public void onSelect(int position, float v) {
        switch (type) {
            case "week":
                long millisecond = DateSupport.addDay(monday, position);
                tvTime.setText(DateSupport.toString(millisecond, "yyyy/MM/dd") + " " + CommonUtil.getWeekStr(CommonUtil.getWeek(new Date(millisecond)),context));
                break;
            case "month":
                long firstMillis3 = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/MM/01"), "yyyy/MM/dd").getTime();
                tvTime.setText(DateSupport.toString(DateSupport.addDay(firstMillis3, position), "yyyy/MM/dd"));
                break;
            case "year":
                long firstMillis4 = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/01/01"), "yyyy/MM/dd").getTime();
                tvTime.setText(DateSupport.toString(DateSupport.addMonth(firstMillis4, position), "yyyy/MM"));
                break;
        }
        List<BaseChartModel> data = mNormalBarChart.getChartData();
        if (position < data.size()) {
            int metValue = (int) data.get(position).getY();
            tvMetmin.setText(metValue == 0 ? "--" : metValue + "");
        } else {
            tvMetmin.setText("--");
        }
    }

    /**
     * Without a logged-in user it shows a tip and opens login. Otherwise it hides the chart
     * indicator so the snapshot is taken without it, saves the chart as a jpg named by the current
     * millis and restores the indicator. It then opens ShareChartActivity with a ShareChartInfo
     * built from the labels as they currently read.
     */
    public void share() {

        final UserModel userModel = UserDao.getUser();
        if (userModel==null){
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity,LoginActivity.class);
            return;
        }

        LoadingDialog.showLoading(context);
        mNormalBarChart.setDrawIndicator(false);
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                String chartPath = ImageUtils.viewSaveToImage(mNormalBarChart, System.currentTimeMillis() + ".jpg");
                mNormalBarChart.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo info = new ShareChartInfo();
                info.setBgTop(R.mipmap.share_step_top);
                info.setBgBottom(R.mipmap.share_step_bottom);
                info.setAvatar(userModel.getAvatar());
                info.setNickName(userModel.getNickname());
                info.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
                info.setTitle(StringDao.getString("home_youxiaohuodongliang"));
                info.setValues(new String[]{tvMetmin.getText().toString(), "MET-min"});
                info.setChartTimeStr(tvDay.getText().toString());
                info.setChartPath(chartPath);
                info.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_ff8800});
                // The menu pairs the average with tvTip2 and the total with tvTip1, matching the
                // two colour shapes in order.
                info.setMenus(new String[]{tvTip2.getText().toString(), tvAvg.getText().toString() + "MET-min", tvTip1.getText().toString(), tvAll.getText().toString() + "MET-min",});
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", info);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    public void setData(String type,String mac) {
        this.type = type;
        isNeed = type.equals("week") ? 1 : 0;
        this.mac = mac;
    }

    /**
     * Returns the zero-based bar for currentDate: the day of the week in week mode, e.g. getWeek 3
     * gives index 2 and Monday two days back; the day of the month minus one in month mode, so the
     * 15th gives 14; and the month minus one in year mode.
     */
    private int getIndex() {
        int index = 0;
        switch (type) {
            case "week":
                index = CommonUtil.getWeek(currentDate) - 1;
                int week = CommonUtil.getWeek(currentDate);
                monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                sunday = DateSupport.addDay(monday, 6);
                break;
            case "month":
                index = Integer.valueOf(DateSupport.toString(currentDate, "dd")) - 1;
                break;
            case "year":
                index = Integer.valueOf(DateSupport.toString(currentDate, "MM")) - 1;
                break;
        }
        return index;
    }

    //初始化图表UI
    public static void initChart(String type, NormalBarChart barChart, boolean isRight) {
        float[] yaxis;
        if (type.equals("year")) {
            yaxis = new float[]{0, 500, 1000, 1500, 2000, 2500};
        } else {
            yaxis = new float[]{0, 50, 100, 150, 200, 250};
        }
        barChart.setDrawIndicator(isRight);

        barChart.initView(type, null, yaxis);
        barChart.setBaseColor(R.color.color_ff00bbff);
        barChart.setBgIndicatorId(R.mipmap.bg_indicator_text_light_blue, 40, 27);
        barChart.setLimitIndicatorX(true);
    }


    /**
     * ints must hold at least as many entries as there are bars (7, the days of date's month, or
     * 12) plus the two trailing summary values.
     */
    public static void showChartData(String type, Date date, int[] ints, NormalBarChart barChart) {
        List<BaseChartModel> data = new ArrayList<>();
        int dayCount;
        switch (type) {
            case "week":
                for (int i = 0; i < 7; i++) {
                    data.add(new BaseChartModel(i, ints[i]));
                }
                break;
            case "month":
                dayCount = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(date, "yyyy")), Integer.valueOf(DateSupport.toString(date, "MM")));
                for (int i = 0; i < dayCount; i++) {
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
        // The range 0 to length-2 covers only the bar values. An all-(-1) result counts as no data
        // and gives a 0–100 axis. Otherwise the minimum rounds down and the maximum rounds up past
        // the next multiple of ten, e.g. 37 and 142 become 30 and 150, and a maximum of 140
        // becomes 150.
        int[] subInts = CommonUtil.subInts(ints, 0, ints.length - 2);
        int[] smallestBiggest = CommonUtil.getSmallestBiggest(subInts);
        if (smallestBiggest[0] == -1 && smallestBiggest[1] == -1) {
            smallestBiggest[0] = 0;
            smallestBiggest[1] = 100;
        } else {
            smallestBiggest[0] = (smallestBiggest[0] / 10) * 10;
            smallestBiggest[1] = (smallestBiggest[1] / 10 + 1) * 10;
        }
        float[] yaxis = HeartDayFragment.getYaxis(smallestBiggest);
        barChart.setDataAndRefreshAnimator(yaxis, data);
    }
}
