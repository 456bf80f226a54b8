/*
 * Shows one day of sleep for a device: a date header with previous and next arrows, four duration
 * tiles (total, deep, light, awake) and a bar chart. When the day has nothing recorded, a no-data
 * text takes the chart's place. Each date change or refresh goes through getSleepBeatListByHttp,
 * which answers from an in-memory cache keyed by the day's millisecond range. On a cache miss it
 * asks HealthNet for that range, caches the reply, and draws it only if that day is still
 * selected. Call setMac before loadData, or the request carries a null address. share captures the
 * chart as an image and opens the share screen with the tile values.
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
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.model.SleepDayModel;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareChartActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarDayChart;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarDayChart2;
import com.evdevan.xunoversea.mibrofit.widget.time.HHmmView;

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

public class SleepDayFragment extends BaseFragment {
  private DeviceModel deviceModel;
  /**
   * Device address passed to every sleep request; it is set only through setMac.
   */
  private String mac;
  @BindView(R.id.tv_deep_title)
  TextView tvDeepTitle;
  @BindView(R.id.tv_shallow_title)
  TextView tvShallowTitle;
  @BindView(R.id.tv_sober_title)
  TextView tvSoberTitle;
  @BindView(R.id.iv_last)
  ImageView ivLast;
  @BindView(R.id.tv_day)
  TextView tvDay;
  @BindView(R.id.iv_right)
  ImageView ivRight;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.view_time_all)
  HHmmView viewTimeAll;
  @BindView(R.id.view_time_deep)
  HHmmView viewTimeDeep;
  @BindView(R.id.view_time_shallow)
  HHmmView viewTimeShallow;
  @BindView(R.id.view_time_sober)
  HHmmView viewTimeSober;
  @BindView(R.id.mSleepBarDayChart2)
  SleepBarDayChart2 mSleepBarDayChart2;
  @BindView(R.id.tv_no_data)
  TextView tvNoData;

  //日期
  private Date currentDate;
  /**
   * Midnight of the day the fragment was initialised, in milliseconds; currentDate never moves
   * past it.
   */
  private long today;
  /**
   * Replies keyed as beginMs_endMs. Entries live until refreshChart clears them, so revisiting a
   * day reuses its first answer.
   */
  private Map<String,HomeFeatureSleepInfo> cache;
  /**
   * Sent as a request parameter: 1 until the first successful reply, then 0, and set back to 1 by
   * refreshChart.
   */
  private int isNeed = 1;

  @Override
  protected void initData(Bundle savedInstanceState) {
    ButterKnife.bind(this,view);
    cache = new HashMap<>();
    // Formatting now as yyyy-MM-dd and parsing it back drops the time of day, leaving local
    // midnight.
    currentDate = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(),"yyyy-MM-dd"),"yyyy-MM-dd");
    today = currentDate.getTime();
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    tvDeepTitle.setText(StringDao.getString("qinyou_shenshui"));
    tvShallowTitle.setText(StringDao.getString("qinyou_qianshui"));
    tvSoberTitle.setText(StringDao.getString("qinyou_qingxing"));
    tvNoData.setText(StringDao.getString("home_tip6"));
    // Puts zeros in the tiles before any data arrives.
    showSleepTime(null);
  }

  @Override
  protected void loadData() {
    // Only this first load shows the loading dialog; the arrows and refreshChart load without it.
    getSleepBeatListByHttp(true);
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected int setLayout() {
    return R.layout.fragment_sleepday;
  }

  public static void initChart(SleepBarDayChart mSleepBarDayChart, boolean isWeekDetail) {
    mSleepBarDayChart.setDrawIndicator(isWeekDetail);
    mSleepBarDayChart.setBaseColor(R.color.color_bb00ff);
  }

  @OnClick({R.id.iv_last, R.id.iv_right})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_last://上一天
        // Stepping back has no lower bound.
        long last = DateSupport.addDay(currentDate.getTime(),-1);
        currentDate = new Date(last);
        getSleepBeatListByHttp(false);
        break;
      case R.id.iv_right://下一天
        long next = DateSupport.addDay(currentDate.getTime(),1);
        // Since currentDate is at most today, next can be a full day past today only when
        // currentDate already is today, and then the step is refused. From yesterday's midnight,
        // next equals today and is allowed.
        if(next - today >= 24*3600*1000){
          return;
        }
        currentDate = new Date(next);
        getSleepBeatListByHttp(false);
        break;
    }
  }

  /**
   * Needs a logged-in user; without one it shows a tip and opens login. The snapshot and share
   * page are built in a runnable handed to ThreadSupport together with the value 2000.
   */
  public void share() {
    UserModel userModel = UserDao.getUser();
    if(userModel == null){
      Talk.showToast(StringDao.getString("tip44"));
      JumpUtil.go(activity, LoginActivity.class);
      return;
    }
    LoadingDialog.showLoading(context);
    new ThreadSupport().handel(new Runnable() {

      @Override
      public void run() {
        // Saves the chart view as a jpg named after the current millisecond; its path goes into
        // the share info.
        String path = ImageUtils.viewSaveToImage(mSleepBarDayChart2, System.currentTimeMillis() + ".jpg");
        LoadingDialog.dismissLoading();

        ShareChartInfo shareChartInfo = new ShareChartInfo();
        shareChartInfo.setBgTop(R.mipmap.share_sleep_top);
        shareChartInfo.setBgBottom(R.mipmap.share_sleep_bottom);
        shareChartInfo.setAvatar(userModel.getAvatar());
        shareChartInfo.setNickName(userModel.getNickname());
        shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
        shareChartInfo.setTitle(StringDao.getString("home_shuimian"));
        // Total duration split into hours text, hour unit, minutes text and minute unit, in that
        // order.
        shareChartInfo.setValues(new String[]{viewTimeAll.getHHText(), StringDao.getString("shuimian_xiaoshi"), viewTimeAll.getmmText(), StringDao.getString("shuimian_fenzhong")});
        shareChartInfo.setChartTimeStr(tvDay.getText().toString());
        shareChartInfo.setChartPath(path);
        //设置菜单项
        int[] menuImages = {R.drawable.shape_round_ff00ff,R.drawable.shape_round_9131f0,R.drawable.shape_round_bb55ff,R.drawable.shape_round_ff7777};
        shareChartInfo.setMenuImages(menuImages);
        //设置菜单名称
        String[] menuNames = {
                StringDao.getString("qinyou_rijunshichang"),viewTimeAll.getText(),
                StringDao.getString("qinyou_rijunshenshui"), viewTimeDeep.getText(),
                StringDao.getString("qinyou_rijunqianshui"), viewTimeShallow.getText(),
                StringDao.getString("qinyou_rijunqingxing"), viewTimeSober.getText()};
        // Names alternate a label with its tile's text, giving four pairs that line up with the
        // four menu images.
        shareChartInfo.setMenus(menuNames);

        Bundle bundle = new Bundle();
        bundle.putSerializable("shareChartInfo",shareChartInfo);
        JumpUtil.go(activity,ShareChartActivity.class,bundle);

      }
    },2000);


  }

  /**
   * 刷新数据
   */
  public void refreshChart() {
    // Resetting isNeed and emptying the cache forces a fresh request for the shown day, flagged
    // again as a first request.
    isNeed = 1;
    cache.clear();
    getSleepBeatListByHttp(false);
  }

  private void getSleepBeatListByHttp(boolean showLoading) {
    // The next arrow is hidden on today, matching the limit in onClick.
    ivRight.setVisibility(currentDate.getTime() - today == 0?View.INVISIBLE:View.VISIBLE);
    // The requested range runs from the day before currentDate up to currentDate, so the header
    // names that earlier day. With currentDate at today's midnight, it shows yesterday.
    tvDay.setText(DateSupport.toString(currentDate.getTime() - 24*3600*1000,"yyyy/MM/dd"));
    // Without a network nothing more happens, not even a cache lookup, so the header changes while
    // the tiles and chart keep the previous day.
    if(!Has.hasNetwork()){
      return;
    }
    long endTime = currentDate.getTime();
    long beginTime = DateSupport.addDay(endTime,-1);
    // A cached reply is drawn exactly like a fresh one: a zero average count swaps the chart for
    // the no-data text.
    if(cache.containsKey(beginTime+"_"+endTime)){//如果有缓存,直接显示
      showSleepTime(cache.get(beginTime+"_"+endTime));
      if(cache.get(beginTime+"_"+endTime).getAvgDaySleepTimeCount() == 0){
        tvNoData.setVisibility(View.VISIBLE);
        mSleepBarDayChart2.setVisibility(View.GONE);
      }else{
        tvNoData.setVisibility(View.GONE);
        mSleepBarDayChart2.setVisibility(View.VISIBLE);
        showSleepChart2(TempBiz.sleepInfo2SleepDayModel(cache.get(beginTime+"_"+endTime)));
      }
      LoadingDialog.dismissLoading();
      return;
    }
    if(showLoading){
      LoadingDialog.showLoading(context);
    }
    // Times are sent in seconds. The callback captures beginTime and endTime so a reply can be
    // matched to the day it was requested for.
    new HealthNet().getSleepList(mac, isNeed,"day", beginTime / 1000, endTime / 1000, new HealthNet.OnGetSleepListCallBack() {
      @Override
      public void onFail(int errorCode, String errorMsg) {
        // Nothing is cached on failure, so the next visit to this day requests it again.
        LoadingDialog.dismissLoading();
        Talk.showToast(errorMsg);
      }

      @Override
      public void onSuccess(HomeFeatureSleepInfo data) {
        // Cached even when stale, so returning to that day later needs no request.
        cache.put(beginTime+"_"+endTime,data);
        isNeed = 0;
        // A reply for a day that is no longer shown stays in the cache but is not drawn.
        if(endTime != currentDate.getTime()){
          LoadingDialog.dismissLoading();
          return;
        }
        showSleepTime(data);
        if(data.getAvgDaySleepTimeCount() == 0){
          tvNoData.setVisibility(View.VISIBLE);
          mSleepBarDayChart2.setVisibility(View.GONE);
        }else{
          tvNoData.setVisibility(View.GONE);
          mSleepBarDayChart2.setVisibility(View.VISIBLE);
          SleepDayModel sleepDayModel = TempBiz.sleepInfo2SleepDayModel(data);
          showSleepChart2(sleepDayModel);
        }
        LoadingDialog.dismissLoading();
      }
    });
  }

  public void setMac(String mac) {
    this.mac = mac;
    // Also looks up the stored device for this address.
    deviceModel = JzDeviceDao.getDevice(mac);
  }

  private void showSleepTime(HomeFeatureSleepInfo homeFeatureSleepInfo) {
    // A null info or a zero average count both give four zero tiles. Otherwise the tiles take the
    // day's total, deep, light and awake counts, not averages.
    if(homeFeatureSleepInfo == null || homeFeatureSleepInfo.getAvgDaySleepTimeCount() == 0){
      viewTimeAll.setData(R.drawable.shape_round_sleep_time2, StringDao.getString("qinyou_rijunshichang"), 0);
      viewTimeDeep.setData(R.drawable.shape_round_sleep_deep2, StringDao.getString("qinyou_rijunshenshui"), 0);
      viewTimeShallow.setData(R.drawable.shape_round_sleep_shallow2, StringDao.getString("qinyou_rijunqianshui"), 0);
      viewTimeSober.setData(R.drawable.shape_round_sleep_sober2, StringDao.getString("qinyou_rijunqingxing"), 0);
    }else{
      viewTimeAll.setData(R.drawable.shape_round_sleep_time2, StringDao.getString("qinyou_rijunshichang"), homeFeatureSleepInfo.getSleepTimeCount());
      viewTimeDeep.setData(R.drawable.shape_round_sleep_deep2, StringDao.getString("qinyou_rijunshenshui"), homeFeatureSleepInfo.getDeepSleepTimeCount());
      viewTimeShallow.setData(R.drawable.shape_round_sleep_shallow2, StringDao.getString("qinyou_rijunqianshui"), homeFeatureSleepInfo.getLightSleepTimeCount());
      viewTimeSober.setData(R.drawable.shape_round_sleep_sober2, StringDao.getString("qinyou_rijunqingxing"), homeFeatureSleepInfo.getAwakeTimeCount());
    }
  }

  /**
   * Static helper for the SleepBarDayChart type, which this fragment does not hold itself. The
   * point list is used only when the duration is nonzero and the list is non-null; otherwise the
   * chart gets an empty list.
   */
  public static void showSleepChart(SleepDayModel sleepDayModel, SleepBarDayChart mSleepBarDayChart) {
    List<BaseChartModel> modelList;
    if (sleepDayModel.getDuration() != 0 && sleepDayModel.getBaseChartModelList() != null) {
      modelList = sleepDayModel.getBaseChartModelList();
    } else {
      modelList = new ArrayList<>();
    }
    for (BaseChartModel baseChartModel : modelList) {
      // Y becomes X raised to at least 10: an X of 4 gives Y 10, and an X of 25 gives 25.
      baseChartModel.setY(baseChartModel.getX() < 10 ? 10 : baseChartModel.getX());
    }
    // Timestamps are seconds and are multiplied by 1000 for the HH:mm labels; a zero timestamp
    // gives an empty label.
    mSleepBarDayChart.setData(modelList, sleepDayModel.getStartSleepTimestamp() != 0 ? DateSupport.toString(sleepDayModel.getStartSleepTimestamp() * 1000, "HH:mm") : "", sleepDayModel.getEndSleepTimestamp() != 0 ? DateSupport.toString(sleepDayModel.getEndSleepTimestamp() * 1000, "HH:mm") : "");
  }

  private void showSleepChart2(SleepDayModel sleepDayModel) {
    List<BaseChartModel> modelList;
    // Same empty-list rule as showSleepChart, so a zero duration clears the chart.
    if (sleepDayModel.getDuration() != 0 && sleepDayModel.getBaseChartModelList() != null) {
      modelList = sleepDayModel.getBaseChartModelList();
    } else {
      modelList = new ArrayList<>();
    }
    List<DeviceSleepModel> list = new ArrayList<>();
    for (BaseChartModel baseChartModel : modelList) {
      // Each point becomes a DeviceSleepModel built from its other value and its X cast to int.
      list.add(new DeviceSleepModel(baseChartModel.getOther(),(int) baseChartModel.getX()));
    }
    // Start and end timestamps reach the chart unformatted, unlike in showSleepChart.
    mSleepBarDayChart2.setList(list,sleepDayModel.getStartSleepTimestamp(),sleepDayModel.getEndSleepTimestamp());
  }

}
