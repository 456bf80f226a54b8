/*
 * Shows one day of fatigue readings for a device, fetched with HealthNet.getTireList for the span
 * from the shown day's midnight to the next, and keeps each response in memory by that span. A
 * response is drawn twice: as a LineChart split into segments wherever readings are more than 120
 * minutes apart, and as 24 hourly values in BaseScaleView, with the day's highest, average and
 * lowest beside them. The arrows move the shown day, but never past today. isNeed makes the first
 * response, or failing that the local database, post one FatigueLastEvent summary until
 * refreshChart resets it. Touches on the scale view snap to the nearest reading, and share
 * snapshots the chart area into a share screen; mac from setMac is used by both the request and
 * the local lookup.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Fatigue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceBiz;
import com.evdevan.xunoversea.mibrofit.Biz.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.Event.FatigueLastEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTrieInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareChartActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartDayFragment;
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
 * Receives BaseScaleView selection callbacks through onSelect, which turns a touch position into a
 * time of day and the reading nearest to it.
 */
public class FatigueDayFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.mBaseScaleView)
    BaseScaleView mBaseScaleView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_valueTip)
    TextView tvValueTip;
    @BindView(R.id.tv_avgTip)
    TextView tvAvgTip;

    /**
     * Device identifier, null until setMac is called; it goes into every fatigue request and into
     * the local cached-day lookup.
     */
    private String mac;
    private DeviceModel deviceModel;
    /**
     * Midnight of the shown day; the arrows move it, and responses are compared against it so that
     * an answer for another day is not drawn.
     */
    private Date currentDate;
    //当日时间戳
    private long today;
    /**
     * Data for the day currently drawn; showFatigueData renders it and onSelect searches its list.
     */
    private HomeFeatureTrieInfo trieInfo;
    /**
     * Responses keyed by the day's start and end milliseconds joined with "_", so revisiting a day
     * skips the request; refreshChart empties it.
     */
    private Map<String, HomeFeatureTrieInfo> cache;
    /**
     * 1 until the first summary event has been posted, then 0; it is also sent with every request.
     */
    private int isNeed = 1;


    /**
     * Formatting now as yyyy/MM/dd and parsing it back truncates it to midnight, so currentDate
     * and today start equal and later differences come in whole days.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        cache = new HashMap<>();
        String todayStr = DateSupport.toString(new Date(), "yyyy/MM/dd");
        currentDate = DateSupport.String2Data(todayStr, "yyyy/MM/dd");
        today = currentDate.getTime();
        initLineChart(context, mLineChart);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("pilao_zuigao"));
        tv2.setText(StringDao.getString("piilao_pingjun"));
        tvAvgTip.setText(StringDao.getString("home_zhengchang"));
        tv3.setText(StringDao.getString("pilao_zuidi"));
        mBaseScaleView.initView("day", null, new float[]{100, 80, 60, 30, 0});
        mBaseScaleView.setBaseColor(R.color.color_6f7cff);
        mBaseScaleView.setBgIndicatorId(R.mipmap.bg_indicator_text_violet,31,27);
        mBaseScaleView.setLimitIndicatorX(true);
    }

    @Override
    protected void loadData() {
        getTireBeatListByHttp(true);
    }

    @Override
    protected void initListener() {
        mBaseScaleView.setCallBack(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_fatigueday;
    }

    /**
     * Left steps back one day with no limit; right refuses to reach tomorrow.
     */
    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        long date;
        switch (view.getId()) {
            case R.id.iv_last:
                date = DateSupport.addDay(currentDate.getTime(), -1);
                currentDate = new Date(date);
                getTireBeatListByHttp(false);
                break;
            case R.id.iv_right:
                date = DateSupport.addDay(currentDate.getTime(), 1);
                // Example: viewing yesterday, date equals today, the difference is 0 and it
                // proceeds; viewing today, the difference is 86400000 and it returns.
                if (date - today >= 24 * 60 * 60 * 1000) {
                    return;
                }
                currentDate = new Date(date);
                getTireBeatListByHttp(false);
                break;
        }
    }

    /**
     * Resetting isNeed re-sends the summary event, and clearing the cache forces the shown day to
     * be requested again.
     */
    public void refreshChart(){
        isNeed = 1;
        cache.clear();
        getTireBeatListByHttp(false);
    }

    /**
     * isShowLoading only decides whether the dialog is opened; the cache path and both callbacks
     * dismiss it.
     */
    private void getTireBeatListByHttp(boolean isShowLoading) {
        // The right arrow is hidden exactly when today is shown, which matches the limit in
        // onClick.
        ivRight.setVisibility(currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);
        String todayStr = DateSupport.toString(currentDate, "yyyy/MM/dd");
        tvDay.setText(todayStr);
        // Offline nothing is requested and the chart keeps its previous content; only the one-time
        // summary event is still sent, from local data.
        if (!Has.hasNetwork()) {
            if (isNeed == 1) {
                sendTrieLastEvent(null);
            }
            return;
        }
        long startTime = currentDate.getTime();
        // The request sends both bounds in seconds, while the cache key keeps milliseconds.
        long endTime = DateSupport.addDay(startTime, 1);
        if (cache.containsKey(startTime + "_" + endTime)) {
            trieInfo = cache.get(startTime + "_" + endTime);
            showFatigueData();
            // Dismissed on this path as well, in case a dialog is still open from an earlier
            // request.
            LoadingDialog.dismissLoading();
        } else {
            if(isShowLoading){
                LoadingDialog.showLoading(context);
            }
            HealthNet healthNet = new HealthNet();
            healthNet.getTireList(mac, isNeed, "day", startTime / 1000, endTime / 1000, new HealthNet.OnGetTireListCallBack() {
                @Override
                public void onSuccess(HomeFeatureTrieInfo info) {
                    // Cached even if the user has moved on, so going back to that day needs no new
                    // request.
                    cache.put(startTime + "_" + endTime, info);
                    if (isNeed == 1) {
                        sendTrieLastEvent(info);
                    }
                    isNeed = 0;
                    LoadingDialog.dismissLoading();
                    // If the arrows changed the day while this request was in flight, the response
                    // is kept in the cache but not drawn.
                    if (currentDate.getTime() != startTime) {
                        return;
                    }
                    trieInfo = info;
                    showFatigueData();
                }

                @Override
                public void onFail(int code, String msg) {
                    // On failure the chart is not cleared and shows whatever it drew last.
                    LoadingDialog.dismissLoading();
                    Talk.showToast(msg);
                    if (isNeed == 1) {
                        sendTrieLastEvent(null);
                    }
                }
            });
        }
    }

    /**
     * Needs trieInfo with a non-null list; the Y range returned by the line chart also scales the
     * bar view, and datas must hold at least 24 values, one per hour.
     */
    private void showFatigueData() {
        float[] showChartData = showChartData(context, trieInfo, mLineChart, false);
        int[] datas = TempBiz.trieInfo2ints(trieInfo, "day", 0);
        List<BaseChartModel> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(new BaseChartModel(i, datas[i]));
        }
        mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(showChartData), list);
        int todayMax = trieInfo.getTheDayMax();
        int todayMin = trieInfo.getTheDayMin();
        int perDayAvg = trieInfo.getTheDayAvg();
        // A value of 0 means no data and is shown as "--".
        tvHighest.setText(todayMax == 0 ? "--" : String.valueOf(todayMax));
        tvLowest.setText(todayMin == 0 ? "--" : String.valueOf(todayMin));
        tvAvg.setText(perDayAvg == 0 ? "--" : String.valueOf(perDayAvg));
        //各个状态的值
        if (perDayAvg >= 1 && perDayAvg <= 29) {
            // Average bands: 1 to 29, 30 to 59, 60 to 79, 80 to 100; 0 or anything above 100
            // leaves the label empty.
            tvAvgTip.setText(StringDao.getString("pilao_qingsong"));
        } else if (perDayAvg >= 30 && perDayAvg <= 59) {
            tvAvgTip.setText(StringDao.getString("home_zhengchang"));
        } else if (perDayAvg >= 60 && perDayAvg <= 79) {
            tvAvgTip.setText(StringDao.getString("pilao_zhongdeng"));
        } else if (perDayAvg >= 80 && perDayAvg <= 100) {
            tvAvgTip.setText(StringDao.getString("pilao_piangao"));
        } else {
            tvAvgTip.setText("");
        }
        // The marker goes to the current time of day even when a past day is shown.
        String timeStr = DateSupport.toString(System.currentTimeMillis(), "HH:mm");
        String[] split = timeStr.split(":");
        int value = Integer.valueOf(split[0]) * 60 + Integer.valueOf(split[1]);
        float x1 = mBaseScaleView.getX1();
        float x2 = mBaseScaleView.getX2();
        float v = x2 - x1;
        //按当前分钟数的比例换算为横坐标
        float gap = (float) value / 1380f;
        // 1380 minutes, which is 23:00, is the full width, matching the chart's X range of 0 to 23
        // hours; at 11:30, 690 / 1380 = 0.5 puts the marker halfway between x1 and x2.
        float currentX = x1 + gap * v;
        mBaseScaleView.setIndex(currentX);
    }

    /**
     * Data given by the server is used directly, otherwise the newest nonzero local record is
     * used; isNeed is cleared first, so the event fires only once until refreshChart.
     */
    private void sendTrieLastEvent(HomeFeatureTrieInfo info) {
        isNeed = 0;
        if (info != null) {
            EventBus.getDefault().post(new FatigueLastEvent(info.getNearTire(), info.getTodayMax(), info.getTodayMin(),
                    info.getTodayAvg()));
        } else {
            //从db中找到最近的数据进行显示
            List<DeviceOtherDataModel> otherDataModels = DeviceOtherDataDao.getDateListByAll("疲劳度");
            Date nearDate = null;
            int nearTire = 0;
            // The first record with a nonzero value1, in the order the DAO returns them, is taken
            // as the latest reading.
            for (DeviceOtherDataModel model : otherDataModels) {
                if (model.getValue1() != 0f) {
                    // Truncated to midnight in the same way as in initData, so it matches the key
                    // of the cached day.
                    nearDate = DateSupport.String2Data(DateSupport.toString(new Date(model.getTimestamp()), "yyyy/MM/dd"), "yyyy/MM/dd");
                    nearTire = (int) model.getValue1();
                    break;
                }
            }
            if (nearDate != null) {
                int[] ints = JzDeviceBiz.getFatigueDayCash(context, mac, nearDate.getTime());
                // Indices 25, 26 and 27 of the cached day array fill the max, min and average
                // slots, in the same order as the server-based event above.
                EventBus.getDefault().post(new FatigueLastEvent(nearTire, ints[25], ints[26], ints[27]));
            } else {
                // With no local reading at all, an all-zero event is still posted, so listeners
                // always get an answer.
                EventBus.getDefault().post(new FatigueLastEvent(0, 0, 0, 0));
            }
        }
    }


    /**
     * index is not used; only the touch x matters.
     */
    @Override
    public void onSelect(int index, float value) {
        float x1 = mBaseScaleView.getX1();
        float x2 = mBaseScaleView.getX2();
        float v = x2 - x1;
        // This converts a touch x into minutes of the day. A touch at the right end gives 1380,
        // which is 23:00.
        int time = (int) ((value - x1) * 1380 / v);
        HomeFeatureTrieInfo.ListBean result = null;
        int tire = 0;
        if (trieInfo != null && trieInfo.getList() != null && !trieInfo.getList().isEmpty()) {
            // -1 stands for "no candidate yet", since real differences are never negative.
            float mCloseX = -1f;
            // 在列表中找到最近的X值
            for (HomeFeatureTrieInfo.ListBean x : trieInfo.getList()) {
                // X values are minutes from midnight stored as strings.
                float currentDiff = Math.abs(Float.valueOf(x.getX()) - time);
                if (mCloseX == -1f || currentDiff < mCloseX) {
                    mCloseX = currentDiff;
                    result = x;
                }
            }
            int resultDiff = Math.abs(Float.valueOf(result.getX()).intValue() - time);
            // Example: a touch at minute 600 with the nearest reading at 700 (a difference of 100)
            // snaps there and shows its value; with the nearest at 750 (a difference of 150) it
            // keeps minute 600 and shows "--".
            if (resultDiff <= 120) {
                time = Float.valueOf(result.getX()).intValue();
                tire = Integer.parseInt(result.getY());
                //转换为坐标中的x值
                float index2 = (float) time / 1380f;
                float x = x1 + index2 * v;
                mBaseScaleView.setIndex(x);
            }
        }
        String showTime = CommonUtil.toString(new Date(time * 60 * 1000), "HH:mm");
        tvTime.setText(showTime);
        tvValue.setText(tire == 0 ? "--" : String.valueOf(tire));
        // The same bands as the daily average label.
        if (tire >= 1 && tire <= 29) {
            tvValueTip.setText(StringDao.getString("pilao_qingsong"));
        } else if (tire >= 30 && tire <= 59) {
            tvValueTip.setText(StringDao.getString("home_zhengchang"));
        } else if (tire >= 60 && tire <= 79) {
            tvValueTip.setText(StringDao.getString("pilao_zhongdeng"));
        } else if (tire >= 80 && tire <= 100) {
            tvValueTip.setText(StringDao.getString("pilao_piangao"));
        } else {
            tvValueTip.setText("");
        }
    }

    /**
     * With no logged-in user, it opens login instead of sharing.
     */
    public void share(){
        UserModel userOther = UserDao.getUser();
        if(userOther == null){
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // The indicator is hidden so the snapshot of rlChart leaves it out, and it is drawn again
        // once the image is saved.
        mBaseScaleView.setDrawIndicator(false);
        ThreadSupport threadSupport = new ThreadSupport();
        threadSupport.handel(new Runnable() {
            @Override
            public void run() {
                String imagePath = ImageUtils.viewSaveToImage(rlChart, System.currentTimeMillis() + ".jpg");
                mBaseScaleView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_fatigue_top);
                shareChartInfo.setBgBottom(R.mipmap.share_fatigue_bottom);
                shareChartInfo.setAvatar(userOther.getAvatar());
                shareChartInfo.setNickName(userOther.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("home_pilaodu"));
                // The headline values are whatever onSelect last showed, so the share screen
                // reflects the selected reading.
                shareChartInfo.setValues(new String[]{tvValue.getText().toString(), tvValueTip.getText().toString()});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(imagePath);
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00,
                        R.drawable.shape_round_ff8800});
                // Label and value pairs in the order average, lowest, highest, matching the three
                // menu images above.
                shareChartInfo.setMenus(new String[]{StringDao.getString("piilao_pingjun"), tvAvg.getText().toString(),
                        StringDao.getString("pilao_zuidi"),tvLowest.getText().toString(),
                        StringDao.getString("pilao_zuigao"), tvHighest.getText().toString()});
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        },2000);
    }

    public void setMac(String mac) {
        this.mac = mac;
        // Besides storing mac, it looks up the device record for it.
        deviceModel = JzDeviceDao.getDevice(mac);
    }


    /**
     * Static so other screens can share it; zero offsets and hidden axes, legend and gestures let
     * the lines fill the view, and the X range is in hours because showChartData divides minutes
     * by 60.
     */
    public static void initLineChart(Context context, LineChart mLineChart) {
        mLineChart.setViewPortOffsets(0, 0, 0, 0);
        mLineChart.setBackgroundColor(context.getResources().getColor(R.color.transp));
        // no description text
        mLineChart.getDescription().setEnabled(false);
        // disable touch gestures
        mLineChart.setTouchEnabled(false);
        // disable scaling and dragging
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.setDrawGridBackground(false);
        //设置x轴
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(false);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(23f);
        mLineChart.getAxisLeft().setEnabled(false);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.animateXY(1000, 1000);
        // Installing an empty LineData means showChartData later reuses this object rather than
        // creating a new one.
        LineData data = new LineData();
        // add empty data
        data.setDrawValues(false);
        mLineChart.setData(data);
        mLineChart.invalidate();
    }

    /**
     * Readings must be in ascending minute order, since each is compared with the one before it;
     * the result is {axis minimum, axis maximum} after rounding.
     */
    public static float[] showChartData(Context context, HomeFeatureTrieInfo trieInfo, LineChart mLineChart, boolean isWhiteLine) {
        List<LineDataSet> allSets = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();
        float[] scale = new float[]{-1f, -1f};
        HomeFeatureTrieInfo.ListBean perXy = null;
        for (HomeFeatureTrieInfo.ListBean xy : trieInfo.getList()) {
            float x = Float.valueOf(xy.getX()) / 60f;
            int y = Integer.parseInt(xy.getY());
            if (scale[0] == -1f || y < scale[0]) {
                scale[0] = y;
            }
            if (scale[1] == -1f || y > scale[1]) {
                scale[1] = y;
            }
            // Example: readings at minutes 600 and 700 join one segment, while 600 and 750 start a
            // new one.
            if (perXy == null || Float.valueOf(xy.getX()).intValue() - Float.valueOf(perXy.getX()).intValue() <= 120) {
                values.add(new Entry(x, y));
            } else {
                // A lone point gets a copy half an hour earlier, so that a visible line is drawn;
                // a point at x 10 adds (9.5, y).
                if (values.size() == 1) {
                    Entry entry = values.get(0);
                    values.add(0, new Entry(entry.getX() - 0.5f, entry.getY()));
                }
                LineDataSet set1 = getLineDataSet(context, values, "fatigue", isWhiteLine);
                allSets.add(set1);
                //重置数据集，继续添加
                values = new ArrayList<>();
                //记得把此数据保留
                values.add(new Entry(x, y));
            }
            perXy = xy;
        }
        // With no readings the axis falls back to 0 to 100.
        if (scale[0] == -1f && scale[1] == -1f) {
            scale[0] = 0f;
            scale[1] = 100f;
        } else {
            // The minimum rounds down and the maximum always moves up to the next multiple of ten:
            // minimum 37 gives 30, maximum 83 gives 90, and maximum 80 also gives 90.
            scale[0] = (int) (scale[0] / 10) * 10;
            scale[1] = (int) ((scale[1] / 10) + 1) * 10;
        }
        mLineChart.getAxisLeft().setAxisMinimum(scale[0]);
        mLineChart.getAxisLeft().setAxisMaximum(scale[1]);
        // The last open segment is only added after the loop.
        if (!values.isEmpty()) {
            if (values.size() == 1) {
                Entry entry = values.get(0);
                values.add(0, new Entry(entry.getX() - 0.5f, entry.getY()));
            }
            LineDataSet set1 = getLineDataSet(context, values, "fatigue", isWhiteLine);
            allSets.add(set1);
        }
        int size = allSets.size();
        LineDataSet[] all = new LineDataSet[size];
        for (int i = 0; i < allSets.size(); i++) {
            all[i] = allSets.get(i);
        }
        // The existing data object is cleared and refilled, so the chart keeps its instance and is
        // told to recompute.
        if (mLineChart.getData() != null) {
            ((LineData) mLineChart.getData()).clearValues();
            for (int a = 0; a < size; a++) {
                ((LineData) mLineChart.getData()).addDataSet(all[a]);
            }
            ((LineData) mLineChart.getData()).setDrawValues(false);
            mLineChart.animateXY(1000, 1000);
            ((LineData) mLineChart.getData()).notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            LineData data = new LineData(all);
            data.setDrawValues(false);
            mLineChart.setData(data);
        }
        return scale;
    }

    /**
     * A smooth line with no circles or fill; isWhiteLine picks white, otherwise the color_6f7cff
     * color used by the scale view.
     */
    public static LineDataSet getLineDataSet(Context context, ArrayList<Entry> values, String title, boolean isWhiteLine) {
        LineDataSet set1 = new LineDataSet(values, title);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setCubicIntensity(0.1f);
        set1.setDrawCircles(false);
        set1.setLineWidth(2f);
        set1.setDrawFilled(false);
        if (isWhiteLine) {
            set1.setColor(context.getResources().getColor(R.color.white));
        } else {
            set1.setColor(context.getResources().getColor(R.color.color_6f7cff));
        }
        set1.setDrawHorizontalHighlightIndicator(false);
        return set1;
    }

}
