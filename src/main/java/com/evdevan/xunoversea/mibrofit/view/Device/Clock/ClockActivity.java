/*
 * Shows and edits the alarm clocks stored for one device, which is picked by the "mac" extra. The
 * clocks are stored as JSON in the device's setting record. initData parses that JSON into mList,
 * which the adapter shows and every edit changes in place. Adding goes through ClockDetailActivity
 * with request code 10001 and editing with 10002. Each result, and each switch change, serializes
 * the full list again, saves the setting and sends the list to the device. onResume then toggles
 * the empty view and dims the add button, and a BLE disconnect event leaves the screen.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.Clock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.ClockModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.ClockAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockActivity extends BaseActivity implements ClockAdapter.OnClockAdapterCallBack
{

	@BindView(R.id.statusBar)
	View statusBar;
	@BindView(R.id.mTopBar)
	TopBar mTopBar;
	@BindView(R.id.layout_main)
	RelativeLayout layoutMain;
	@BindView(R.id.sl_clock)
	ScrollView slClock;
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.iv_clock)
	ImageView ivClock;
	@BindView(R.id.ll_noClock)
	LinearLayout llNoClock;
	@BindView(R.id.ll_add)
	LinearLayout llAdd;
	@BindView(R.id.tv_next)
	TextView tvNext;
	@BindView(R.id.tv_tip)
	TextView tvTip;
	@BindView(R.id.tv_tip2)
	TextView tvTip2;
	/**
	 * Device address from the launching intent; it keys both dao lookups and is passed on to every
	 * screen this one opens.
	 */
	private String mac;
	private ClockAdapter adapter;
	/**
	 * Parsed from the setting's clock JSON and shared with the adapter, so in-place edits here
	 * appear in the list after notifyDataSetChanged.
	 */
	private List<ClockModel> mList;
	private DeviceInfoModel deviceInfoModel;
	private DeviceSettingModel deviceSettingModel;

	@Override
	protected int setLayout()
	{
		return R.layout.activity_clock;
	}

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		// Registered here and unregistered in onDestroy, so disconnect events reach this screen
		// for its whole life.
		EventBus.getDefault().register(this);
		mac = getIntent().getStringExtra("mac");
		deviceInfoModel = JzDeviceInfoDao.getDeviceInfoModel(mac);
		deviceSettingModel = JzDeviceSettingDao.getDeviceSettingModel(mac);
		// If either record is missing, this device has no stored clock state; the screen is
		// finished and a toast is shown.
		if (deviceInfoModel == null || deviceSettingModel == null)
		{
			finish();
			Talk.showToast(StringDao.getString("tip18"));
		}

		ButterKnife.bind(this);

		// The TypeToken keeps the generic element type, so Gson builds ClockModel entries rather
		// than maps.
		mList = new Gson().fromJson(deviceSettingModel.getClockJson(), new TypeToken<ArrayList<ClockModel>>()
		{
		}.getType());

		adapter = new ClockAdapter(context, mList, this);
		RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
		mRecyclerView.setAdapter(adapter);

	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		mTopBar.setTitle(StringDao.getString("clock_naozhong"));
		tvNext.setText(StringDao.getString("contact_tianjia"));

		// Fullscreen mode draws content under the status bar, so the statusBar view is sized to
		// the status bar height to fill that strip.
		LeoSupport.fullScreen(activity, true);
		statusBar.setBackgroundColor(getResources().getColor(R.color.white));
		LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

		tvTip.setText(StringDao.getString("clock_tip"));
		tvTip2.setText(StringDao.getString("clock_tip2"));
	}

	@Override
	protected void initListener()
	{
		mTopBar.setCallBack(new TopBar.OnTopBarCallBack()
		{
			@Override
			public void onClickBack()
			{
				finish();
			}

			@Override
			public void onClickMenu()
			{

			}
		});

		llAdd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Eight clocks is the cap; at size 8 a toast is shown instead of opening the
				// detail screen, which matches the dimmed button set in onResume.
				if (mList.size() >= 8)
				{
					Talk.showToast(StringDao.getString("clock_tip2"));
				}
				else
				{
					Bundle bundle = new Bundle();
					bundle.putString("mac", mac);
					JumpUtil.go(activity, ClockDetailActivity.class, bundle, 10001);
				}
			}
		});
	}

	@Override
	protected void loadData()
	{

	}


	/**
	 * Opens the detail screen on an existing clock; position travels out and comes back in the
	 * result, so 10002 can replace or remove the right entry.
	 */
	@Override
	public void onClickItem(int position, ClockModel clockModel)
	{
		Bundle bundle = new Bundle();
		bundle.putString("mac", mac);
		bundle.putSerializable("clockModel", clockModel);
		bundle.putInt("position", position);
		JumpUtil.go(activity, ClockDetailActivity.class, bundle, 10002);
	}

	@Override
	public void onChangeSwitch(ClockModel clockModel)
	{
		// The passed model is not read; the whole mList is serialized, saved and sent, as in every
		// other change path.
		deviceSettingModel.setClockJson(new Gson().toJson(mList));
		JzDeviceSettingDao.save(deviceSettingModel);

		JzDeviceBiz.setClock(mList);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// When returning from the detail screen this runs after onActivityResult, so an add or
		// delete shows here; e.g. deleting the only clock shows the empty layout and restores full
		// alpha.
		llNoClock.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
		mRecyclerView.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
		llAdd.setAlpha(mList.size() < 8 ? 1 : 0.5f);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled detail screen leaves the list and the stored settings unchanged.
		if (resultCode != RESULT_OK)
		{
			return;
		}
		switch (requestCode)
		{
			case 10001:
				ClockModel clockModel1 = (ClockModel) data.getSerializableExtra("clockModel");
				// Appends the new clock at the end, then updates the JSON, refreshes the list,
				// saves, and pushes the full list to the device, in that order.
				mList.add(clockModel1);
				deviceSettingModel.setClockJson(new Gson().toJson(mList));
				adapter.notifyDataSetChanged();

				JzDeviceSettingDao.save(deviceSettingModel);

				JzDeviceBiz.setClock(mList);
				break;
			case 10002:
				ClockModel clockModel2 = (ClockModel) data.getSerializableExtra("clockModel");
				// Falls back to 0 if the extra is absent.
				int position = data.getIntExtra("position", 0);

				// A null model means the clock was deleted on the detail screen
				if (clockModel2 != null)
				{
					mList.set(position, clockModel2);
				}
				else
				{
					mList.remove(position);
				}
				deviceSettingModel.setClockJson(new Gson().toJson(mList));
				adapter.notifyDataSetChanged();
				JzDeviceSettingDao.save(deviceSettingModel);

				JzDeviceBiz.setClock(mList);
				break;
		}
	}



	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBleConnectResultEvent(BleConnectResultEvent event)
	{
		// Only this disconnect label is acted on; any other connect result is ignored.
		if (event.getType().equals("连接断开"))
		{
			// If hasFront is set, the app jumps to MainActivity with this mac; otherwise the
			// screen just closes.
			if (hasFront)
			{
				Bundle bundle = new Bundle();
				bundle.putString("mac", mac);
				JumpUtil.go(activity, MainActivity.class, bundle);
			}
			else
			{
				finish();
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
