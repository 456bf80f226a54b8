/*
 * Shows one calendar day of blood-oxygen readings as a line chart with a scale view over it, plus
 * highest, average and lowest labels and a touch readout of the nearest reading. The arrows move
 * currentDate, getOxygenBeatListByHttp fetches that day from HealthNet or from an in-memory cache
 * keyed by the day's bounds, and showOxygenData draws it. The first load, whether it succeeds or
 * fails, also posts one OxygenLastEvent, built from the response or from locally stored records.
 * setMac must run before loading, because the MAC is sent with every request.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen;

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
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceBiz;
import com.evdevan.xunoversea.mibrofit.Biz.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.Event.OxygenLastEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo;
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

public class BloodOxygenDayFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

	//小标签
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

	/**
	 * MAC of the device whose data is requested; null until setMac is called.
	 */
	private String mac;
	private DeviceModel deviceModel;

	//当天的时间戳
	private long today;
	/**
	 * Midnight of the day being shown; the arrows move it one day at a time and never past today.
	 */
	private Date currentDate;

	/**
	 * Last response drawn for currentDate; onSelect searches its list for the nearest reading.
	 */
	private HomeFeatureOxygenInfo oxygenInfo;

	/**
	 * Responses per day, keyed "startMillis_endMillis"; only refreshChart clears it, so revisiting
	 * a day skips the network.
	 */
	private Map<String, HomeFeatureOxygenInfo> cache;


	//加载布局
	@Override
	protected int setLayout() {
		return R.layout.fragment_bloodoxygenday;
	}

	//加载组件
	@Override
	protected void initData(Bundle savedInstanceState) {
		ButterKnife.bind(this, view);

		cache = new HashMap<>();

		// Formatting to a date-only string and parsing it back drops the time of day, so
		// currentDate and today both hold local midnight.
		String nowDate = DateSupport.toString(new Date(), "yyyy/MM/dd");
		currentDate = DateSupport.String2Data(nowDate, "yyyy/MM/dd");
		today = currentDate.getTime();

		// The chart gets an empty LineData before any data arrives, so showChartData can later
		// replace its data sets in place.
		initLineChart(context, mLineChart, true);
	}

	//组件做相关样式设置
	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Starting labels for the scale view's six ticks, 100 down to 70 in steps of 6;
		// showOxygenData passes new ones through setDataAndRefresh.
		float[] yAxis = new float[6];
		yAxis[0] = 100;
		yAxis[1] = 94;
		yAxis[2] = 88;
		yAxis[3] = 82;
		yAxis[4] = 76;
		yAxis[5] = 70;

		mBaseScaleView.initView("day", null, yAxis);
		mBaseScaleView.setBaseColor(R.color.color_00bbff);
		mBaseScaleView.setLimitIndicatorX(true);
		tv1.setText(StringDao.getString("xueyang_zuigaoxueyang"));
		tv2.setText(StringDao.getString("xueyang_pingjunxueyang"));
		tv3.setText(StringDao.getString("xueyang_zuidixueyang"));
	}

	//数据请求
	@Override
	protected void loadData() {
		// Only this first load shows the loading dialog; arrow and refresh reloads do not.
		getOxygenBeatListByHttp(true);
	}

	//监听
	@Override
	protected void initListener() {
		mBaseScaleView.setCallBack(this);
	}

	@OnClick({R.id.iv_last, R.id.iv_right})
	public void onClick(View v) {
		switch (v.getId()) {
			//上一天
			case R.id.iv_last:
				long time1 = DateSupport.addDay(currentDate.getTime(), -1);
				currentDate = new Date(time1);
				getOxygenBeatListByHttp(false);
				break;
			//下一天
			case R.id.iv_right:
				long time2 = DateSupport.addDay(currentDate.getTime(), 1);
				// Stepping forward is refused when it would land a full day or more after today,
				// so today is the newest day reachable.
				if (time2 - today >= 86400000L) {
					return;
				}
				currentDate = new Date(time2);
				getOxygenBeatListByHttp(false);
				break;
		}
	}

	/**
	 * Stays 1 until the first OxygenLastEvent is posted, then becomes 0; it is also sent to
	 * HealthNet with each request, and refreshChart sets it back to 1.
	 */
	private int isNeed = 1;

	public void refreshChart() {
		isNeed = 1;
		// Clearing the cache forces the current day to be fetched again.
		cache.clear();
		getOxygenBeatListByHttp(false);
	}

	private void getOxygenBeatListByHttp(boolean needLoading) {
		// The forward arrow is hidden while the shown day is today, which matches the limit in
		// onClick.
		ivRight.setVisibility((currentDate.getTime() - today == 0) ? View.INVISIBLE : View.VISIBLE);
		tvDay.setText(DateSupport.toString(currentDate, "yyyy/MM/dd"));
		// When offline the chart keeps whatever it showed before; only the one-time event is still
		// posted, from local records.
		if (!Has.hasNetwork()) {
			if (isNeed == 1) {
				sendOxygenLastEvent(null);
			}
			return;
		}

		long time = currentDate.getTime();
		long nextDayTime = DateSupport.addDay(time, 1);

		// A cached day is drawn at once, and any loading dialog opened earlier is closed.
		if (cache.containsKey(time + "_" + nextDayTime)) {
			oxygenInfo = cache.get(time + "_" + nextDayTime);
			showOxygenData(oxygenInfo);
			LoadingDialog.dismissLoading();
			return;
		}

		if (needLoading) {
			LoadingDialog.showLoading(context);
		}
		// HealthNet takes seconds, so the millisecond bounds are divided by 1000; the range runs
		// from this midnight to the next.
		new HealthNet().getOxygenList(mac, isNeed, "day", time / 1000, nextDayTime / 1000, new HealthNet.OnGetOxygenListCallBack() {
			@Override
			public void onSuccess(HomeFeatureOxygenInfo info) {
				// The response is cached even when it is stale, so a later visit to that day is
				// served locally.
				cache.put(time + "_" + nextDayTime, info);
				if (isNeed == 1) {
					sendOxygenLastEvent(info);
				}
				isNeed = 0;
				LoadingDialog.dismissLoading();
				// The user may have moved to another day while this request ran; the result is
				// then kept in the cache but not drawn over the newer day.
				if (currentDate.getTime() != time) {
					return;
				}
				oxygenInfo = info;
				showOxygenData(oxygenInfo);
			}

			@Override
			public void onFail(int errorCode, String message) {
				LoadingDialog.dismissLoading();
				Talk.showToast(message);
				// A failure on the first load still posts the event, built from local data.
				if (isNeed == 1) {
					sendOxygenLastEvent(null);
				}
			}
		});
	}

	private void showOxygenData(HomeFeatureOxygenInfo info) {
		// showChartData returns rounded min, rounded max, raw min and raw max; the scale view's
		// labels are derived from these.
		float[] yAxisMinMax = showChartData(context, info, mLineChart, true);
		// One value per hour comes from the first 24 entries of the array built by TempBiz, so
		// that array must hold at least 24.
		int[] ints = TempBiz.oxygenInfo2ints(info, "day", 0);


		List<BaseChartModel> data = new ArrayList<>();
		for (int i = 0; i < 24; i++) {
			data.add(new BaseChartModel(i, ints[i]));
		}

		mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(yAxisMinMax), data);

		int theDayMax = info.getTheDayMax();
		int theDayMin = info.getTheDayMin();
		int theDayAvg = info.getTheDayAvg();

		// A zero statistic means there is no data and is shown as "--%".
		tvHighest.setText(theDayMax == 0 ? "--%" : (theDayMax + "%"));
		tvLowest.setText(theDayMin == 0 ? "--%" : (theDayMin + "%"));
		tvAvg.setText(theDayAvg == 0 ? "--%" : (theDayAvg + "%"));

		// Minutes since local midnight; for example, 14:30 gives 870.
		String nowTime = DateSupport.toString(System.currentTimeMillis(), "HH:mm");
		String[] split = nowTime.split(":");
		int hour = Integer.valueOf(split[0]);
		int minute = Integer.valueOf(split[1]);
		int minutes = hour * 60 + minute;


		float startX = mBaseScaleView.getX1();//起点坐标
		float endX = mBaseScaleView.getX2();//终点坐标
		float lengthX = endX - startX;//当前坐标系的横坐标长度
		// 1380 is 23 hours in minutes, matching the line chart's x range of 0 to 23 hours; at 870
		// minutes the indicator sits 870/1380 ≈ 63% of the way along the axis.
		float x = startX + minutes / 1380f * lengthX;
		mBaseScaleView.setIndex(x);
	}

	private void sendOxygenLastEvent(HomeFeatureOxygenInfo oxygenInfo) {
		// Clearing the flag here means the event is posted at most once until refreshChart resets
		// it.
		isNeed = 0;
		if (oxygenInfo != null) {
			EventBus.getDefault().post(new OxygenLastEvent(oxygenInfo.getNearOxygen(), oxygenInfo.getTodayMax(),
					oxygenInfo.getTodayMin(), oxygenInfo.getTodayAvg()));
			return;
		}

		// Without a response, the first stored record with a nonzero value, in the order the DAO
		// returns them, supplies the latest reading, and its day supplies the statistics.
		List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateListByAll("血氧");
		Date date = null;
		int value = 0;
		for (DeviceOtherDataModel model : list) {
			if (model.getValue1() != 0) {
				value = (int) model.getValue1();
				String s = DateSupport.toString(new Date(model.getTimestamp()), "yyyy/MM/dd");
				date = DateSupport.String2Data(s, "yyyy/MM/dd");
				break;
			}
		}
		if (date != null) {
			// The day array must have at least 28 entries; entries 25, 26 and 27 fill the event's
			// max, min and average, in the same order the response path uses.
			int[] dayCash = JzDeviceBiz.getBloodOxygenDayCash(context, mac, date.getTime());
			EventBus.getDefault().post(new OxygenLastEvent(value, dayCash[25], dayCash[26], dayCash[27]));

		} else {
			// With no usable record, the event carries zeros.
			EventBus.getDefault().post(new OxygenLastEvent(0, 0, 0, 0));
		}

	}

	/**
	 * Called by the scale view on touch. It snaps the indicator to the nearest reading within two
	 * hours and shows that reading's time and value; otherwise it shows the touched time with
	 * "--%".
	 */
	@Override
	public void onSelect(int position, float select) {
		float startX = mBaseScaleView.getX1();//起点坐标
		float endX = mBaseScaleView.getX2();//终点坐标
		float lengthX = endX - startX;//当前坐标系的横坐标长度
		// This converts a touch position to minutes of the day, taking the axis length as 1380
		// minutes, then truncates to whole minutes.
		float value = (select - startX) * 1380 / lengthX;
		value = (int) value;

		int y = 0;
		// nearBean is never null after the loop, because the list is non-empty and the first
		// element always replaces the -1 distance; on a tie the earlier reading wins because the
		// test is strict.
		if (oxygenInfo != null && oxygenInfo.getList() != null && !oxygenInfo.getList().isEmpty()) {
			HomeFeatureOxygenInfo.ListBean nearBean = null;
			float dis = -1;
			for (HomeFeatureOxygenInfo.ListBean listBean : oxygenInfo.getList()) {
				float x = Float.valueOf(listBean.getX());
				float abs = Math.abs(x - value);
				if (dis == -1 || abs < dis) {
					dis = abs;
					nearBean = listBean;
				}
			}

			// Snapping uses the same 120-minute limit that splits chart lines: a touch at 605 with
			// a reading at 600 snaps to 600, but if the nearest reading is at 800 the touch stays
			// put and no value is shown.
			if (Math.abs(Float.valueOf(nearBean.getX()).intValue() - value) <= 120) {
				value = Float.valueOf(nearBean.getX()).intValue();
				y = Integer.parseInt(nearBean.getY());

				float x = startX + value / 1380f * lengthX;
				mBaseScaleView.setIndex(x);
			}
		}


		// The minute count is turned into a time by treating it as milliseconds from the epoch and
		// formatting that as HH:mm.
		String tm = CommonUtil.toString(new Date((long) (value * 60 * 1000)), "HH:mm");
		tvTime.setText(tm);
		tvValue.setText(y == 0 ? "--%" : (y + "%"));
	}

	public void share() {
		// Sharing needs a signed-in user; without one, the login screen opens instead.
		UserModel userModel = UserDao.getUser();
		if (userModel == null) {
			Talk.showToast(StringDao.getString("tip44"));
			JumpUtil.go(activity, LoginActivity.class);
			return;
		}

		LoadingDialog.showLoading(context);
		// The touch indicator is hidden so it does not appear in the captured image, and it is
		// restored right after the capture.
		mBaseScaleView.setDrawIndicator(false);
		// The capture runs after a 2000 ms delay, and the values are read from the text views at
		// that moment, so they reflect whatever is on screen then.
		new ThreadSupport().handel(new Runnable() {
			@Override
			public void run() {
				final String imgName = System.currentTimeMillis() + ".jpg";
				final String chartPath = ImageUtils.viewSaveToImage(rlChart, imgName);
				mBaseScaleView.setDrawIndicator(true);
				LoadingDialog.dismissLoading();
				ShareChartInfo info = new ShareChartInfo();
				info.setBgTop(R.mipmap.share_spo_top);
				info.setBgBottom(R.mipmap.share_spo_bottom);
				info.setAvatar(userModel.getAvatar());
				info.setNickName(userModel.getNickname());
				info.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
				info.setTitle(StringDao.getString("home_xueyang"));
				String value = tvValue.getText().toString();
				info.setValues(new String[]{value});
				String timeStr = tvDay.getText().toString();
				info.setChartTimeStr(timeStr);
				info.setChartPath(chartPath);

				// The three dots pair, in order, with the three label and value pairs passed to
				// setMenus: average, lowest and highest.
				info.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
				info.setMenus(new String[]{StringDao.getString("xueyang_pingjunxueyang"), tvAvg.getText().toString(),
						StringDao.getString("xueyang_zuidixueyang"), tvLowest.getText().toString(),
						StringDao.getString("xueyang_zuigaoxueyang"), tvHighest.getText().toString()});

				Bundle bundle = new Bundle();
				bundle.putSerializable("shareChartInfo", info);
				JumpUtil.go(activity, ShareChartActivity.class, bundle);
			}
		}, 2000);
	}

	/**
	 * Must be called before loadData, since the MAC is sent with every request.
	 */
	public void setMac(String mac) {
		this.mac = mac;
		deviceModel = JzDeviceDao.getDevice(mac);
	}

	//=================================================================================================

	//初始化折线图
	public static void initLineChart(Context context, LineChart mLineChart, boolean isAnim) {
		// This is shared static setup. Touch, axes, legend and description are all turned off, and
		// the x range is fixed to the hours of one day.
		int color = context.getResources().getColor(R.color.transp);

		// Zero offsets let the plotted area fill the whole view, edge to edge.
		mLineChart.setViewPortOffsets(0, 0, 0, 0);
		mLineChart.setBackgroundColor(color);
		//不显示描述
		mLineChart.getDescription().setEnabled(false);
		//设置是否可以触摸
		mLineChart.setTouchEnabled(false);
		//是否可以拖拽
		mLineChart.setDragEnabled(false);
		//是否可以缩放
		mLineChart.setScaleEnabled(false);
		//设置缩放
		mLineChart.setPinchZoom(false);

		mLineChart.setDrawGridBackground(false);

		//隐藏X轴
		mLineChart.getXAxis().setEnabled(false);
		//设置X轴最小值为0
		mLineChart.getXAxis().setAxisMinimum(0f);
		// X is in hours, because showChartData divides minutes by 60, so 0 to 23 covers 00:00 to
		// 23:00.
		mLineChart.getXAxis().setAxisMaximum(23f);

		//隐藏y轴
		mLineChart.getAxisLeft().setEnabled(false);
		mLineChart.getAxisRight().setEnabled(false);

		mLineChart.getLegend().setEnabled(false);

		//XY轴的动画效果
		if (isAnim) {
			mLineChart.animateXY(1000, 1000);
		}

		// An empty LineData is set so showChartData finds existing data and refills it rather than
		// creating new data.
		LineData lineData = new LineData();
		lineData.setDrawValues(false);
		mLineChart.setData(lineData);
		mLineChart.invalidate();
	}

	//展示bean数据
	public static float[] showChartData(Context context, HomeFeatureOxygenInfo oxygenInfo, LineChart mLineChart, boolean isAnim) {
		// Splits readings into line segments, sets the y range and returns rounded min, rounded
		// max, raw min and raw max. Each gap is measured from a reading to the one before it in
		// list order.
		List<LineDataSet> dataSets = new ArrayList<>();
		ArrayList<Entry> entries = new ArrayList<>();

		// -1 marks that no min or max has been seen yet.
		float[] yAxisMinMax = new float[]{-1, -1, -1, -1};
		HomeFeatureOxygenInfo.ListBean lastBean = null;
		for (HomeFeatureOxygenInfo.ListBean listBean : oxygenInfo.getList()) {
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
				// A segment with only one point gets a copy half an hour earlier, so it draws as a
				// short line instead of nothing.
				if (entries.size() == 1) {
					Entry entry = entries.get(0);
					float addValue = entry.getX() - 0.5f;
					Entry addEntry = new Entry(addValue, entry.getY());
					entries.add(0, addEntry);
				}

				LineDataSet lineDataSet = getLineDataSet(context, entries, "BloodOxygen");
				dataSets.add(lineDataSet);
				// For example, with readings at 60, 90 and 300 minutes, 300 − 90 = 210 > 120, so
				// hours 1.0 to 1.5 form one set and 5.0 starts the next.
				entries = new ArrayList<>();
				entries.add(new Entry(x, value));
			} else {
				entries.add(new Entry(x, value));
			}

			lastBean = listBean;
		}

		// Raw min and max are saved in slots 2 and 3 before slots 0 and 1 are rounded; with no
		// readings they stay -1.
		yAxisMinMax[2] = yAxisMinMax[0];
		yAxisMinMax[3] = yAxisMinMax[1];

		if (yAxisMinMax[0] == -1 && yAxisMinMax[1] == -1) {
			// A day with no readings falls back to a 70 to 100 range.
			yAxisMinMax[0] = 70;
			yAxisMinMax[1] = 100;
		} else {
			// Min rounds down to a ten and max rounds up to the next ten; for example, 93 and 98
			// give 90 and 100, while a max of 100 gives 110.
			yAxisMinMax[0] = ((int) (yAxisMinMax[0] / 10)) * 10;
			yAxisMinMax[1] = ((int) (yAxisMinMax[1] / 10 + 1)) * 10;
		}

		mLineChart.getAxisLeft().setAxisMinimum(yAxisMinMax[0]);
		mLineChart.getAxisLeft().setAxisMaximum(yAxisMinMax[1]);

		// The last segment is added here, because the loop only closes a segment when a gap
		// follows it.
		if (!entries.isEmpty()) {

			if (entries.size() == 1) {
				Entry entry = entries.get(0);
				float addValue = entry.getX() - 0.5f;
				Entry addEntry = new Entry(addValue, entry.getY());
				entries.add(0, addEntry);
			}

			LineDataSet lineDataSet = getLineDataSet(context, entries, "BloodOxygen");
			dataSets.add(lineDataSet);
		}

		LineDataSet[] lines = new LineDataSet[dataSets.size()];
		for (int i = 0; i < dataSets.size(); i++) {
			lines[i] = dataSets.get(i);
		}


		// Existing data is cleared and refilled, then both the data and the chart are notified so
		// their ranges are recomputed.
		if (mLineChart.getData() != null) {
			mLineChart.getData().clearValues();
			for (LineDataSet dataSet : lines) {
				mLineChart.getData().addDataSet(dataSet);
			}
			((LineData) mLineChart.getData()).setDrawValues(false);

			//XY轴的动画效果
			if (isAnim) {
				mLineChart.animateXY(1000, 1000);
			}
			mLineChart.getData().notifyDataChanged();
			mLineChart.notifyDataSetChanged();
		} else {
			LineData lineData = new LineData(lines);
			lineData.setDrawValues(false);
			mLineChart.setData(lineData);
		}
		return yAxisMinMax;
	}

	//获取到LineDataSet对象
	public static LineDataSet getLineDataSet(Context context, ArrayList<Entry> entries, String legendTitle) {
		LineDataSet lineDataSet = new LineDataSet(entries, legendTitle);
		/*在此可以对LineDataSet设置各种属性*/
		lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
		lineDataSet.setCubicIntensity(0.1f);
		lineDataSet.setDrawCircles(false);
		lineDataSet.setLineWidth(1f);
		lineDataSet.setDrawFilled(true);//是否填充折线图下面的区域

		lineDataSet.setColor(context.getResources().getColor(R.color.color_00bbff));
		//填充颜色
		Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_jb_fe5d04_ffffff);
		lineDataSet.setFillDrawable(drawable);

		lineDataSet.setDrawHorizontalHighlightIndicator(false);
		return lineDataSet;
	}
}
