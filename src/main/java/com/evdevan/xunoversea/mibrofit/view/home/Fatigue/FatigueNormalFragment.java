/*
 * Shows a week, month or year of fatigue readings as a bar chart, with highest, average and lowest
 * figures, period arrows, a selected-bar readout and image sharing. setData must supply type and
 * mac first, since type drives every switch. getFatigueBeatListByHttp turns currentDate into a
 * beginTime/endTime range and answers from an in-memory cache keyed by that range. Otherwise it
 * asks HealthNet and falls back to JzDeviceBiz data for the device when the request fails or there
 * is no network. Each path ends in showSportData. monday and sunday are shared state, written by
 * getIndex and onClick and read by the week range and onSelect.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Fatigue;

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
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTrieInfo;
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

public class FatigueNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {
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
  @BindView(R.id.tv_avgTip)
  TextView tvAvgTip;
  @BindView(R.id.tv_lowest)
  TextView tvLowest;

  /**
   * Midnight of a day inside the shown period. The arrows move it, and every range, label and bar
   * date is derived from it.
   */
  private Date currentDate;
  private String type;
  /**
   * Server replies keyed "begin_end" by their millisecond range, so revisiting a period shows it
   * without a new request until refreshChart clears the map.
   */
  private Map<String, HomeFeatureTrieInfo> cache;
  /**
   * today is midnight of the current day in milliseconds and caps navigation. monday and sunday
   * are the midnights bounding the shown week and are only kept current in week mode.
   */
  private long today, monday, sunday;
  private long beginTime = 0, endTime = 0;
  private DeviceModel deviceModel;
  private String mac;

  /**
   * Also loads the device record for mac, which the local fallback reads. This must run before any
   * loading, because type is switched on and a null String in a switch throws.
   */
  public void setData(String type, String mac) {
    this.type = type;
    this.mac = mac;
    deviceModel = JzDeviceDao.getDevice(mac);
  }

  @Override
  protected int setLayout() {
    return R.layout.fragment_fatiguenormal;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    ButterKnife.bind(this, view);
    cache = new HashMap<>();
    // Formatting to "yyyy/MM/dd" and parsing back drops the time of day, so currentDate and today
    // start at midnight and day arithmetic lands on midnights.
    currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd");
    today = currentDate.getTime();
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    tv1.setText(StringDao.getString("pilao_zuigao"));
    tv2.setText(StringDao.getString("piilao_pingjun"));
    tvAvgTip.setText(StringDao.getString("home_zhengchang"));
    tv3.setText(StringDao.getString("pilao_zuidi"));

    initChart(type, mNormalBarView, true);
  }

  @Override
  protected void loadData() {
    // getIndex is evaluated as the argument before the load begins. In week mode it also sets
    // monday and sunday before getFatigueBeatListByHttp reads them, and its result selects the bar
    // for currentDate.
    getFatigueBeatListByHttp(true, getIndex());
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
        long c;
        switch (type) {
          case "week":
            // A step is refused when it lands a full day or more past today, so the current period
            // can be reached but not a future one. For example, stepping forward seven days is
            // allowed only if the new date is not a later day than today.
            c = DateSupport.addDay(currentDate.getTime(), v.getId() == R.id.iv_last ? -7 : 7);
            if (c - today >= 86400000) {
              return;
            }
            currentDate = new Date(c);
            int w = CommonUtil.getWeek(currentDate);
            // monday is w-1 days before currentDate, the same rule as in getIndex, so the week
            // bars always start on the same weekday.
            monday = DateSupport.addDay(currentDate.getTime(), -w + 1);
            sunday = DateSupport.addDay(monday, 6);
            break;
          case "month":
            c = DateSupport.addMonth(currentDate.getTime(), v.getId() == R.id.iv_last ? -1 : 1);
            if (c - today >= 86400000) {
              return;
            }
            currentDate = new Date(c);
            break;
          case "year":
            c = DateSupport.addMonth(currentDate.getTime(), v.getId() == R.id.iv_last ? -12 : 12);
            if (c - today >= 86400000) {
              return;
            }
            currentDate = new Date(c);
            break;
        }
        // -1 means no bar is preselected after moving to another period.
        getFatigueBeatListByHttp(false, -1);
        break;
    }
  }

  public void refreshChart() {
    // Dropping the cache forces a new request for the shown range while keeping the bar for
    // currentDate selected.
    cache.clear();
    getFatigueBeatListByHttp(false, getIndex());
  }

  private void getFatigueBeatListByHttp(boolean dia, final int index) {
    // The right arrow hides when onClick would refuse the next period.
    ivRight.setVisibility(ImmunityNormalFragment.nextPeriod(type, currentDate, false) - today >= 86400000 ? View.INVISIBLE : View.VISIBLE);
    // Week uses the monday and sunday already computed. Month runs from the first of the month to
    // the first of the next month, and year runs from January 1 to the next January 1.
    switch (type) {
      case "week":
        beginTime = monday;
        endTime = sunday;
        tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy/MM/dd")
                , DateSupport.toString(endTime, "yyyy/MM/dd")));
        break;
      case "month":
        Date d = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/MM/01"), "yyyy/MM/dd");
        beginTime = d.getTime();
        endTime = DateSupport.addMonth(beginTime, 1);
        tvDay.setText(DateSupport.toString(currentDate, "yyyy/MM"));
        break;
      case "year":
        String s = DateSupport.toString(currentDate, "yyyy/01/01");
        d = DateSupport.String2Data(s, "yyyy/MM/dd");
        beginTime = d.getTime();
        endTime = DateSupport.addMonth(beginTime, 12);
        tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy/01")
                , DateSupport.toString(currentDate, "yyyy/12")));
        break;
    }
    // A cached range is redrawn at once, and any loading dialog left from an earlier call is
    // closed.
    if (cache.containsKey(beginTime + "_" + endTime)) {
      LoadingDialog.dismissLoading();
      int[] ints = TempBiz.trieInfo2ints(cache.get(beginTime + "_" + endTime), type, beginTime);
      showSportData(ints, index);
      return;
    }
    if (dia) {
      LoadingDialog.showLoading(context);
    }
    if (Has.hasNetwork()) {
      // The range is captured so that a late reply can be checked against whatever period is shown
      // when it arrives.
      final long reqBegin = beginTime, reqEnd = endTime;
      // The server receives the range in seconds, hence the division by 1000.
      new HealthNet().getTireList(mac, 0, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetTireListCallBack() {
        @Override
        public void onFail(int code, String msg) {
          LoadingDialog.dismissLoading();
          Talk.showToast(msg);
          // After a failed request the message is shown and the chart is filled from the device's
          // local data instead.
          getFatigueBeatListByCache(index);
        }

        @Override
        public void onSuccess(HomeFeatureTrieInfo info) {
          // A reply is cached even if the user has moved on, but it is drawn only if its range is
          // still the shown one. Otherwise a slow reply would overwrite a newer period.
          cache.put(reqBegin + "_" + reqEnd, info);
          LoadingDialog.dismissLoading();
          if (reqBegin != beginTime || reqEnd != endTime) {
            return;
          }
          int[] ints = TempBiz.trieInfo2ints(info, type, reqBegin);
          showSportData(ints, index);
        }
      });
    } else {
      getFatigueBeatListByCache(index);
    }
  }

  private void getFatigueBeatListByCache(final int index) {
    // getObject builds the array from JzDeviceBiz for the current period, and update passes it to
    // showSportData and closes the dialog.
    new TaskSupport().execute(new LeoRunnable[]{new LeoRunnable(new LeoRunnable.LeoTaskListener() {
      @Override
      public <T> T getObject() {
        int[] ints = null;
        switch (type) {
          case "week":
            // Week reads monday and sunday, while month and year pass the midnight of the period's
            // first day, as the request path does.
            ints = JzDeviceBiz.getFatigueWeekCash(context, deviceModel.getMac(), monday, sunday);
            break;
          case "month":
            String s = DateSupport.toString(currentDate, "yyyy/MM/01");
            ints = JzDeviceBiz.getFatigueMonthCash(context, deviceModel.getMac(),
                    DateSupport.String2Data(s, "yyyy/MM/dd").getTime());
            break;
          case "year":
          // Any type other than week or month is read as year here.
          default:
            String s1 = DateSupport.toString(currentDate, "yyyy/01/01");
            ints = JzDeviceBiz.getFatigueYearCash(context, deviceModel.getMac(),
                    DateSupport.String2Data(s1, "yyyy/MM/dd").getTime());
            break;
        }
        return (T) ints;
      }

      @Override
      public <T> void update(T object) {
        int[] ints = (int[]) object;
        showSportData(ints, index);
        LoadingDialog.dismissLoading();
      }
    })});
  }

  /**
   * ints holds one pair of values per bar, followed by the period's maximum, minimum and average
   * as its last three entries.
   */
  private void showSportData(int[] ints, int index) {
    showChartData(type, currentDate, ints, mNormalBarView);
    if (index != -1) {
      mNormalBarView.setIndex(index);
      onSelect(index, 0);
    }
    // A zero in any summary slot means no reading and is shown as "--".
    int max = ints[ints.length - 3];
    int min = ints[ints.length - 2];
    int avg = ints[ints.length - 1];
    tvHighest.setText(max == 0 ? "--" : String.valueOf(max));
    tvLowest.setText(min == 0 ? "--" : String.valueOf(min));
    tvAvg.setText(avg == 0 ? "--" : String.valueOf(avg));
    // The average also picks the level text shown under it.
    tvAvgTip.setText(FatigueActivity.getFatigueText(context, avg));
  }

  @Override
  public void onSelect(int index, float value) {
    switch (type) {
      case "week":
        // A bar index maps to a date: days after monday for a week, days after the first for a
        // month, or months after January for a year. For example, index 2 in month mode is the
        // 3rd.
        long date = DateSupport.addDay(monday, index);
        tvTime.setText(DateSupport.toString(date, "yyyy/MM/dd") + " " + CommonUtil.getWeekStr(CommonUtil.getWeek(new Date(date)), context));
        break;
      case "month":
        date = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/MM/01"), "yyyy/MM/dd").getTime();
        date = DateSupport.addDay(date, index);
        tvTime.setText(DateSupport.toString(date, "yyyy/MM/dd"));
        break;
      case "year":
        date = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/01/01"), "yyyy/MM/dd").getTime();
        date = DateSupport.addMonth(date, index);
        tvTime.setText(DateSupport.toString(date, "yyyy/MM"));
        break;
    }
    List<BaseChartModel> list = mNormalBarView.getChartData();
    // An index past the last bar, such as a day the month does not have, shows "--%".
    if (index >= list.size()) {
      tvValue.setText("--%");
      return;
    }
    // getY and getY2 come from the pair built in showChartData. The label shows getY2 first, and
    // either value being zero counts as no reading.
    int min = (int) list.get(index).getY();
    int max = (int) list.get(index).getY2();
    tvValue.setText(min == 0 || max == 0 ? "--%" : String.format("%s-%s", max, min));
  }

  public void share() {
    final UserModel userModel = UserDao.getUser();
    // Sharing needs a signed-in user, whose avatar and nickname go on the image. Without one, the
    // user is sent to login.
    if (userModel == null) {
      Talk.showToast(StringDao.getString("tip44"));
      JumpUtil.go(activity, LoginActivity.class);
      return;
    }
    LoadingDialog.showLoading(context);
    // The indicator is hidden for the snapshot and switched back on right after it, so the saved
    // image shows bars only.
    mNormalBarView.setDrawIndicator(false);
    // The capture runs through ThreadSupport with a 2000 ms value. It then saves the bar view to a
    // file named by the current time.
    new ThreadSupport().handel(new Runnable() {
      @Override
      public void run() {
        String chartPath = ImageUtils.viewSaveToImage(mNormalBarView, System.currentTimeMillis() + ".jpg");
        mNormalBarView.setDrawIndicator(true);
        LoadingDialog.dismissLoading();

        ShareChartInfo shareChartInfo = new ShareChartInfo();
        shareChartInfo.setBgTop(R.mipmap.share_fatigue_top);
        shareChartInfo.setBgBottom(R.mipmap.share_fatigue_bottom);
        shareChartInfo.setAvatar(userModel.getAvatar());
        shareChartInfo.setNickName(userModel.getNickname());
        shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
        shareChartInfo.setTitle(StringDao.getString("home_pilaodu"));
        // Values and menus are copied from the text views as displayed, so the image matches the
        // screen, including "--" for missing readings.
        shareChartInfo.setValues(new String[]{tvValue.getText().toString(), tvAvgTip.getText().toString()});
        shareChartInfo.setChartTimeStr(tvDay.getText().toString());
        shareChartInfo.setChartPath(chartPath);
        shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
        shareChartInfo.setMenus(new String[]{StringDao.getString("piilao_pingjun"), tvAvg.getText().toString()
                , StringDao.getString("pilao_zuidi"), tvLowest.getText().toString(), StringDao.getString("pilao_zuigao")
                , tvHighest.getText().toString()});

        Bundle bundle = new Bundle();
        bundle.putSerializable("shareChartInfo", shareChartInfo);
        JumpUtil.go(activity, ShareChartActivity.class, bundle);
      }
    }, 2000L);
  }

  /**
   * Returns the bar index for currentDate. In week mode it also sets monday and sunday, a side
   * effect that the week range depends on.
   */
  private int getIndex() {
    int index = 0;
    switch (type) {
      case "week":
        index = CommonUtil.getWeek(currentDate) - 1;
        int w = CommonUtil.getWeek(currentDate);
        monday = DateSupport.addDay(currentDate.getTime(), -w + 1);
        sunday = DateSupport.addDay(monday, 6);
        break;
      case "month":
        // Day of month minus one, so the 15th gives 14. Year mode likewise gives the month number
        // minus one.
        index = Integer.valueOf(DateSupport.toString(currentDate, "dd")) - 1;
        break;
      case "year":
        index = Integer.valueOf(DateSupport.toString(currentDate, "MM")) - 1;
        break;
    }
    return index;
  }

  /**
   * Sets the bar colour, the indicator image and an initial 100-to-0 y axis before any data
   * arrives.
   */
  public static void initChart(String type, NormalBarView mNormalBarView, boolean isDrawIndicator) {
    mNormalBarView.setDrawIndicator(isDrawIndicator);
    mNormalBarView.setBaseColor(R.color.color_6f7cff);
    mNormalBarView.setBgIndicatorId(R.mipmap.bg_indicator_text_violet, 31, 27);
    float[] yAxis = new float[]{100, 80, 60, 30, 0};
    mNormalBarView.initView(type, null, yAxis);
  }

  /**
   * Builds one bar per day or month from consecutive pairs in ints, then fits the y axis to the
   * data before drawing.
   */
  public static void showChartData(String type, Date currentDate, int[] ints, NormalBarView barView) {
    List<BaseChartModel> cList = new ArrayList<>();
    switch (type) {
      case "week":
        for (int m = 0; m < 7; m++) {
          cList.add(new BaseChartModel(m, ints[m * 2], m, ints[m * 2 + 1]));
        }
        break;
      case "month":
        int y = Integer.valueOf(DateSupport.toString(currentDate, "yyyy"));
        int month = Integer.valueOf(DateSupport.toString(currentDate, "MM"));
        int days = DateSupport.getDaysOfMonth(y, month);
        // The month's bar count comes from the calendar, so ints must hold two entries for each
        // day of that month.
        for (int m = 0; m < days; m++) {
          cList.add(new BaseChartModel(m, ints[m * 2], m, ints[m * 2 + 1]));
        }
        break;
      case "year":
      default:
        for (int m = 0; m < 12; m++) {
          cList.add(new BaseChartModel(m, ints[m * 2], m, ints[m * 2 + 1]));
        }
        break;
    }

    // The three summary entries at the end are left out when finding the axis bounds.
    int[] berforInts = CommonUtil.subInts(ints, 0, ints.length - 3);
    int[] num = CommonUtil.getSmallestBiggest(berforInts);
    // Both bounds at -1 are taken as no data and give a 0 to 100 axis. Otherwise the bounds widen
    // to tens: 43 and 78 become 40 and 80, and a maximum already at 80 still becomes 90.
    if (num[0] == -1 && num[1] == -1) {
      num[0] = 0;
      num[1] = 100;
    } else {
      num[0] = (num[0] / 10) * 10;
      num[1] = (num[1] / 10 + 1) * 10;
    }

    // HeartDayFragment.getYaxis turns the bounds into axis values, and the chart is redrawn with
    // them and the new bars.
    float[] yaxis = HeartDayFragment.getYaxis(num);
    barView.setDataAndRefresh(yaxis, cList);
  }
}
