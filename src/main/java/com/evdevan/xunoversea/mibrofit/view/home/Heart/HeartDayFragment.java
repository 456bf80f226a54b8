package com.evdevan.xunoversea.mibrofit.view.home.Heart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen.BloodOxygenDayFragment;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceBiz;
import com.evdevan.xunoversea.mibrofit.Biz.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.Event.HeartLastEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareChartActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;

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
import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * Heart rate of one day: the line of the day's samples over a 24-hour scale, the reading nearest
 * the touched time, and the day's highest, average and lowest. Its static chart helpers also draw
 * the home page's heart rate card and give the other charts their axis labels.
 */
public class HeartDayFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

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
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.mBaseScaleView)
    BaseScaleView mBaseScaleView;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;

    private String mac;

    //当天的时间戳
    private long today;
    private Date currentDate;

    private HomeFeatureHeartbeatInfo heartbeatInfo;

    private Map<String, HomeFeatureHeartbeatInfo> cache;

    /**
     * While this is 1, the first outcome (success, failure or offline) posts a HeartLastEvent and
     * then clears the flag. It is also sent as the request flag. refreshChart sets it to 1 again.
     */
    private int isNeed = 1;

    @Override
    protected int setLayout() {
        return R.layout.fragment_heartday;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        cache = new HashMap<>();

        // Formatting and parsing again cuts the current time to local midnight.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd");
        today = currentDate.getTime();

        initLineChart(context, mLineChart, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Fixed labels until data arrives and rescales the view.
        mBaseScaleView.initView("day", null, getYaxis(new int[]{0, 220}));
        mBaseScaleView.setBaseColor(R.color.color_00bbff);
        mBaseScaleView.setLimitIndicatorX(true);
        tv1.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv2.setText(StringDao.getString("xinlv_max_heartrate"));
        tv3.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv4.setText(StringDao.getString("xinlv_average_heartrate"));
        tv5.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv6.setText(StringDao.getString("xinlv_min_heartrate"));
        tv7.setText(StringDao.getString("xinlv_ci_fenzhong"));
    }

    @Override
    protected void loadData() {
        getHeartBeatListByHttp(true);
    }

    @Override
    protected void initListener() {
        mBaseScaleView.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            //上一天
            case R.id.iv_last:
                currentDate = new Date(DateSupport.addDay(currentDate.getTime(), -1));
                getHeartBeatListByHttp(false);
                break;
            //下一天
            case R.id.iv_right:
                long time = DateSupport.addDay(currentDate.getTime(), 1);
                // There is no day after today.
                if (time - today >= 86400000L) {
                    return;
                }
                currentDate = new Date(time);
                getHeartBeatListByHttp(false);
                break;
        }
    }

    public void refreshChart() {
        isNeed = 1;
        cache.clear();
        getHeartBeatListByHttp(false);
    }

    /**
     * mac is sent with every request and used for the local fallback, so it must be set before
     * data loads.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    private void getHeartBeatListByHttp(boolean needLoading) {
        // The next-day arrow is hidden only while today is shown.
        ivRight.setVisibility((currentDate.getTime() - today == 0) ? View.INVISIBLE : View.VISIBLE);
        tvDay.setText(DateSupport.toString(currentDate, "yyyy/MM/dd"));
        if (!Has.hasNetwork()) {
            if (isNeed == 1) {
                sendHeartLastEvent(null);
            }
            return;
        }

        long time = currentDate.getTime();
        // Requests cover [midnight, next midnight) in seconds; the ms pair is the cache key.
        long nextDayTime = DateSupport.addDay(time, 1);
        if (cache.containsKey(time + "_" + nextDayTime)) {
            heartbeatInfo = cache.get(time + "_" + nextDayTime);
            showHeartData(heartbeatInfo);
            LoadingDialog.dismissLoading();
            return;
        }

        if (needLoading) {
            LoadingDialog.showLoading(context);
        }
        new HealthNet().getHeartBeatList(mac, isNeed, "day", time / 1000, nextDayTime / 1000, new HealthNet.OnGetHeartBeatListCallBack() {
            @Override
            public void onSuccess(HomeFeatureHeartbeatInfo info) {
                cache.put(time + "_" + nextDayTime, info);
                if (isNeed == 1) {
                    sendHeartLastEvent(info);
                }
                isNeed = 0;
                LoadingDialog.dismissLoading();
                if (currentDate.getTime() != time) {
                    return;
                }
                heartbeatInfo = info;
                showHeartData(heartbeatInfo);
            }

            @Override
            public void onFail(int errorCode, String message) {
                LoadingDialog.dismissLoading();
                Talk.showToast(message);
                if (isNeed == 1) {
                    sendHeartLastEvent(null);
                }
            }
        });
    }

    private void showHeartData(HomeFeatureHeartbeatInfo info) {
        float[] yAxisMinMax = showChartData(context, info, mLineChart, true, true);
        // Indexes 0..23 hold one value per hour.
        int[] ints = TempBiz.heartbeatInfo2ints(info, "day", 0);
        List<BaseChartModel> data = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            data.add(new BaseChartModel(i, ints[i]));
        }
        mBaseScaleView.setDataAndRefresh(getYaxis(yAxisMinMax), data);

        // A value of 0 means no reading and is shown as "--".
        tvHighest.setText(info.getTheDayMax() == 0 ? "--" : String.valueOf(info.getTheDayMax()));
        tvLowest.setText(info.getTheDayMin() == 0 ? "--" : String.valueOf(info.getTheDayMin()));
        tvAvg.setText(info.getTheDayAvg() == 0 ? "--" : String.valueOf(info.getTheDayAvg()));

        // The indicator starts at the current time of day: 1380 minutes (23 hours) span the axis.
        String[] split = DateSupport.toString(System.currentTimeMillis(), "HH:mm").split(":");
        int minutes = Integer.valueOf(split[0]) * 60 + Integer.valueOf(split[1]);
        float startX = mBaseScaleView.getX1();
        float lengthX = mBaseScaleView.getX2() - startX;
        mBaseScaleView.setIndex(startX + minutes / 1380f * lengthX);
    }

    /**
     * This always clears isNeed. Server data is used when given. Otherwise the newest stored
     * reading above zero gives the latest value, and that reading's day cache the other three.
     */
    private void sendHeartLastEvent(HomeFeatureHeartbeatInfo info) {
        isNeed = 0;
        if (info != null) {
            EventBus.getDefault().post(new HeartLastEvent(info.getNearHeartBeat(), info.getTodayMax(), info.getTodayMin(), info.getTodayAvg()));
            return;
        }
        Date date = null;
        int value = 0;
        for (DeviceOtherDataModel model : DeviceOtherDataDao.getDateListByAll("心率")) {
            if (model.getValue1() != 0) {
                value = (int) model.getValue1();
                date = DateSupport.String2Data(DateSupport.toString(new Date(model.getTimestamp()), "yyyy/MM/dd"), "yyyy/MM/dd");
                break;
            }
        }
        if (date != null) {
            // [25], [26] and [27] hold the day's highest, lowest and average.
            int[] dayCash = JzDeviceBiz.getHeartDayCash(context, mac, date.getTime());
            EventBus.getDefault().post(new HeartLastEvent(value, dayCash[25], dayCash[26], dayCash[27]));
        } else {
            EventBus.getDefault().post(new HeartLastEvent(0, 0, 0, 0));
        }
    }

    /**
     * Shows the reading nearest the touched time, within the 120 minutes that split the line.
     */
    @Override
    public void onSelect(int position, float select) {
        float startX = mBaseScaleView.getX1();
        float lengthX = mBaseScaleView.getX2() - startX;
        // The touch becomes whole minutes of the day, taking the axis as 1380 minutes.
        float value = (int) ((select - startX) * 1380 / lengthX);

        int y = 0;
        if (heartbeatInfo != null && heartbeatInfo.getList() != null && !heartbeatInfo.getList().isEmpty()) {
            HomeFeatureHeartbeatInfo.ListBean nearBean = null;
            float dis = -1;
            for (HomeFeatureHeartbeatInfo.ListBean listBean : heartbeatInfo.getList()) {
                float abs = Math.abs(Float.valueOf(listBean.getX()) - value);
                if (dis == -1 || abs < dis) {
                    dis = abs;
                    nearBean = listBean;
                }
            }
            if (Math.abs(Float.valueOf(nearBean.getX()).intValue() - value) <= 120) {
                value = Float.valueOf(nearBean.getX()).intValue();
                y = Integer.parseInt(nearBean.getY());
                mBaseScaleView.setIndex(startX + value / 1380f * lengthX);
            }
        }

        // Minutes become ms from the epoch and are shown as "HH:mm".
        tvTime.setText(CommonUtil.toString(new Date((long) (value * 60 * 1000)), "HH:mm"));
        tvValue.setText(y == 0 ? "--" : String.valueOf(y));
    }

    public void share() {
        UserModel userModel = UserDao.getUser();
        // Sharing needs a logged-in user. Without one, this goes to login.
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        LoadingDialog.showLoading(context);
        // The indicator is left out of the snapshot and restored once the image is saved.
        mBaseScaleView.setDrawIndicator(false);
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                final String chartPath = ImageUtils.viewSaveToImage(rlChart, System.currentTimeMillis() + ".jpg");
                mBaseScaleView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo info = new ShareChartInfo();
                info.setBgTop(R.mipmap.share_hr_top);
                info.setBgBottom(R.mipmap.share_hr_bottom);
                info.setAvatar(userModel.getAvatar());
                info.setNickName(userModel.getNickname());
                info.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
                info.setTitle(StringDao.getString("home_xinlv"));
                info.setValues(new String[]{tvValue.getText().toString(), StringDao.getString("xinlv_ci_fenzhong")});
                info.setChartTimeStr(tvDay.getText().toString());
                info.setChartPath(chartPath);
                // The three colours pair in order with average, lowest and highest.
                info.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                info.setMenus(new String[]{StringDao.getString("qinyou_pingjunxinlv"), tvAvg.getText().toString() + StringDao.getString("xinlv_ci_fenzhong"),
                        StringDao.getString("qinyou_zuidixinlv"), tvLowest.getText().toString() + StringDao.getString("xinlv_ci_fenzhong"),
                        StringDao.getString("qinyou_zuigaoxinlv"), tvHighest.getText().toString() + StringDao.getString("xinlv_ci_fenzhong")});

                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", info);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    //=================================================================================================

    /**
     * The 6 axis labels of a scale chart, from the maximum down to the minimum in even steps, e.g.
     * {40, 140} gives {140, 120, 100, 80, 60, 40}. Only [0] (minimum) and [1] (maximum) are read;
     * the callers round them apart to multiples of their step.
     */
    public static float[] getYaxis(int[] minMax) {
        return getYaxis(new float[]{minMax[0], minMax[1]});
    }

    public static float[] getYaxis(float[] minMax) {
        float[] yAxis = new float[6];
        float step = (minMax[1] - minMax[0]) / 5;
        for (int i = 0; i < yAxis.length; i++) {
            yAxis[i] = minMax[1] - step * i;
        }
        return yAxis;
    }

    //初始化折线图: the same empty day chart as blood oxygen's (X in hours, 0..23)
    public static void initLineChart(Context context, LineChart mLineChart, boolean isAnim) {
        BloodOxygenDayFragment.initLineChart(context, mLineChart, isAnim);
    }

    /**
     * Draws the day's samples (X minutes of the day, Y beats per minute) as line segments, broken
     * where two samples lie more than 120 minutes apart; a lone sample gets a second point half an
     * hour earlier so it shows. isFill fills the area under the line. Returns the Y range as
     * [axis min, axis max, raw min, raw max]; with no samples the axis is 40..160 and the raw
     * slots stay -1.
     */
    public static float[] showChartData(Context context, HomeFeatureHeartbeatInfo heartbeatInfo, LineChart mLineChart, boolean isAnim, boolean isFill) {
        List<LineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();

        float[] yAxisMinMax = new float[]{-1, -1, -1, -1};
        HomeFeatureHeartbeatInfo.ListBean lastBean = null;
        if (heartbeatInfo.getList() != null) {
            for (HomeFeatureHeartbeatInfo.ListBean listBean : heartbeatInfo.getList()) {
                float x = Float.valueOf(listBean.getX()) / 60;
                float value = Integer.parseInt(listBean.getY());
                if (yAxisMinMax[0] == -1 || value < yAxisMinMax[0]) {
                    yAxisMinMax[0] = value;
                }
                if (yAxisMinMax[1] == -1 || value > yAxisMinMax[1]) {
                    yAxisMinMax[1] = value;
                }
                //相邻两点相隔超过120分钟则断开折线
                if (lastBean != null && Float.valueOf(listBean.getX()).intValue() - Float.valueOf(lastBean.getX()).intValue() > 120) {
                    dataSets.add(getLineDataSet(context, entries, isFill));
                    entries = new ArrayList<>();
                }
                entries.add(new Entry(x, value));
                lastBean = listBean;
            }
        }

        yAxisMinMax[2] = yAxisMinMax[0];
        yAxisMinMax[3] = yAxisMinMax[1];
        if (yAxisMinMax[0] == -1 && yAxisMinMax[1] == -1) {
            yAxisMinMax[0] = 40;
            yAxisMinMax[1] = 160;
        } else {
            // Rounded out to multiples of 10: 57..143 gives 50..150.
            yAxisMinMax[0] = ((int) (yAxisMinMax[0] / 10)) * 10;
            yAxisMinMax[1] = ((int) (yAxisMinMax[1] / 10 + 1)) * 10;
        }
        mLineChart.getAxisLeft().setAxisMinimum(yAxisMinMax[0]);
        mLineChart.getAxisLeft().setAxisMaximum(yAxisMinMax[1]);

        if (!entries.isEmpty()) {
            dataSets.add(getLineDataSet(context, entries, isFill));
        }

        // The existing data is cleared and refilled, so no old segments remain.
        if (mLineChart.getData() != null) {
            mLineChart.getData().clearValues();
            for (LineDataSet dataSet : dataSets) {
                mLineChart.getData().addDataSet(dataSet);
            }
            ((LineData) mLineChart.getData()).setDrawValues(false);
            if (isAnim) {
                mLineChart.animateXY(1000, 1000);
            }
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            LineData lineData = new LineData(dataSets.toArray(new LineDataSet[0]));
            lineData.setDrawValues(false);
            mLineChart.setData(lineData);
        }
        return yAxisMinMax;
    }

    /**
     * One segment of the line; a single point gets a copy half an hour earlier.
     */
    private static LineDataSet getLineDataSet(Context context, ArrayList<Entry> entries, boolean isFill) {
        if (entries.size() == 1) {
            Entry entry = entries.get(0);
            entries.add(0, new Entry(entry.getX() - 0.5f, entry.getY()));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "Heart");
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setCubicIntensity(0.1f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setColor(context.getResources().getColor(R.color.txt_home_heartrate));
        lineDataSet.setDrawFilled(isFill);
        if (isFill) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_jb_fe5d04_ffffff);
            lineDataSet.setFillDrawable(drawable);
        }
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        return lineDataSet;
    }
}
