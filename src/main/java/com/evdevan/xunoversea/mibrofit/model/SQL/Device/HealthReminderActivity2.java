/*
 * Shows and edits the health reminders saved for one device, chosen by the "mac" extra. The
 * reminders are parsed from the device setting's JSON into mList, and the adapter is given that
 * same list. Edits arrive either as switch callbacks from the adapter or as HealthReminderModel
 * events on EventBus. After each edit the whole list is written back as JSON and saved. The device
 * then gets the order for the changed reminder's type, followed by one control message with every
 * type's on/off state.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceBiz;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.HealthReminderAdapter;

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

public class HealthReminderActivity2 extends BaseActivity implements HealthReminderAdapter.OnHealthReminderAdapterCallBack {

    /**
     * Device key used to load both stored models and passed on to every screen this activity
     * opens.
     */
    private String mac;
    private DeviceInfoModel deviceInfoModel;
    private DeviceSettingModel deviceSettingModel;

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
    LinearLayout llAdd;//添加提醒
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;

    private HealthReminderAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so adds, removes and replacements here
     * appear once notifyDataSetChanged runs.
     */
    private List<HealthReminderModel> mList;

    @Override
    protected int setLayout() {
        return R.layout.activity_clock;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Registered here and unregistered in onDestroy, so both event handlers below only fire
        // while the activity exists.
        EventBus.getDefault().register(this);
        mac = getIntent().getStringExtra("mac");
        deviceInfoModel = JzDeviceInfoDao.getDeviceInfoModel(mac);
        deviceSettingModel = JzDeviceSettingDao.getDeviceSettingModel(mac);
        if (deviceInfoModel == null || deviceSettingModel == null) {
            finish();
            Talk.showToast(StringDao.getString("tip18"));
        }
        ButterKnife.bind(this);
        Gson g = new Gson();
        // The stored JSON holds the whole reminder list, and TypeToken keeps the element type so
        // Gson builds HealthReminderModel objects rather than maps.
        mList = g.fromJson(deviceSettingModel.getHealthReminderJson(), new TypeToken<ArrayList<HealthReminderModel>>() {
        }.getType());
        adapter = new HealthReminderAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle bundle) {
        mTopBar.setTitle(StringDao.getString("tip_21_0401_2"));
        tvNext.setText(StringDao.getString("contact_tianjia"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        int statusPx = Get.getStatusBarHeight(activity);
        // -1 is passed as the width and the measured status bar height as the height, so the
        // spacer view matches the system bar.
        LeoSupport.setParams(statusBar, -1, statusPx);
        tvTip.setText(StringDao.getString("health_reminder_tip"));
        ivClock.setImageResource(R.mipmap.image_reminder_none);
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickMenu() {

            }

            @Override
            public void onClickBack() {
                finish();
            }
        });
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                // Only the mac is passed; a new reminder comes back later through
                // onReminderModelChange with position -1.
                JumpUtil.go(activity, HealthReminderMainActivity.class, bundle);
            }
        });
    }

    /**
     * 条目点击
     *
     * @param position
     * @param reminderModel
     */
    @Override
    public void onClickItem(int position, HealthReminderModel reminderModel) {
        // The row's position and the false flag are passed along with the model, so an edited copy
        // can name which entry of mList it replaces.
        HealthReminderDetailActivity.startDetailActivity(activity, mac, reminderModel.getReminderType(), reminderModel, position, false);
    }

    @Override
    public void onChangeSwitch(HealthReminderModel reminderModel) {
        // Serializes all of mList rather than just the given model, so the switched state must
        // already be set on the object held in the list.
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));
        JzDeviceSettingDao.save(deviceSettingModel);
        sendOrderToDevice(reminderModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Toggled on every resume, not only at startup, so the empty placeholder and the list swap
        // after reminders are added or removed.
        llNoClock.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReminderModelChange(HealthReminderModel reminderModel) {
        // Position -1 means a new reminder and is appended; for example position 2 with excuteType
        // 2 removes the third entry, while position 2 with any other excuteType replaces it.
        if (reminderModel.getPosition() != -1) {
            if (reminderModel.getExcuteType() == 2) {//删除
                mList.remove(reminderModel.getPosition());
            } else {
                mList.set(reminderModel.getPosition(), reminderModel);
            }
        } else {
            mList.add(reminderModel);
        }
        // The list is saved only after it has been changed, so the stored JSON and the adapter
        // always show the same contents.
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));
        adapter.notifyDataSetChanged();
        JzDeviceSettingDao.save(deviceSettingModel);
        // The removed or replaced model is sent even on delete, so its type still picks which
        // device order to rebuild.
        sendOrderToDevice(reminderModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent e) {
        // Only the disconnect type is handled; any other connect result is ignored.
        if (e.getType().equals("连接断开")) {
            if (hasFront) {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(activity, MainActivity.class, bundle);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void sendOrderToDevice(HealthReminderModel reminderModel) {
        // Types 12, 55, 56 and 57 send single settings with the open flag mapped to 1 or 0, while
        // types 58 to 61 send every reminder of that type; any other type sends no type order.
        switch (reminderModel.getReminderType()) {
            case 55://喝水提醒
                JzDeviceOrderBiz.setDrinkWater(reminderModel.isOpen() ? 1 : 0, reminderModel.getStartHour(), reminderModel.getStartMin(),
                        reminderModel.getEndHour(), reminderModel.getEndMin(), reminderModel.getInterval());
                break;
            case 57://远眺提醒
                JzDeviceOrderBiz.sendOverlook(reminderModel.isOpen() ? 1 : 0, reminderModel.getInterval());
                break;
            case 56://心率提醒
                JzDeviceOrderBiz.sendHeartRate(reminderModel.isOpen() ? 1 : 0, reminderModel.getWarnValueMax());
                break;
            case 12://久坐提醒
                JzDeviceOrderBiz.setSedentarinessWarn(reminderModel.isOpen() ? 1 : 0, reminderModel.getStartHour(), reminderModel.getStartMin(),
                        reminderModel.getEndHour(), reminderModel.getEndMin(), reminderModel.getInterval());
                break;
            case 58://发送运动提醒
                // The third argument is a fixed slot index, 0 to 3, for types 58 to 61.
                JzDeviceBiz.sendHealthReminderList(58, getListByType(58), 0, "设置运动提醒");
                break;
            case 59://发送吃药提醒
                JzDeviceBiz.sendHealthReminderList(59, getListByType(59), 1, "设置吃药提醒");
                break;
            case 60://发送看书提醒
                JzDeviceBiz.sendHealthReminderList(60, getListByType(60), 2, "设置看书提醒");
                break;
            case 61://出行提醒
                JzDeviceBiz.sendHealthReminderList(61, getListByType(61), 3, "设置出行提醒");
                break;
        }
        // Runs for every type, so the device always gets the combined on/off state after any
        // change.
        sendHealthReminderControl();
    }

    /**
     * 发送所有的小提醒的开关状态 控制
     */
    private void sendHealthReminderControl() {
        // Each control field is refreshed in memory from mList before sending, in the order 12,
        // 55, 56, 57, 58, 59, 60, 61.
        deviceSettingModel.setSedentarinessWarnControl(getControlValue(12));
        deviceSettingModel.setDrinkWaterControl(getControlValue(55));
        deviceSettingModel.setHeartRateControl(getControlValue(56));
        deviceSettingModel.setOverLookControl(getControlValue(57));
        deviceSettingModel.setSportControl(getControlValue(58));
        deviceSettingModel.setTakeMedicineControl(getControlValue(59));
        deviceSettingModel.setReadControl(getControlValue(60));
        deviceSettingModel.setTravelControl(getControlValue(61));
        JzDeviceOrderBiz.sendHealthReminderControl(deviceSettingModel.getSedentarinessWarnControl(),
                deviceSettingModel.getDrinkWaterControl(), deviceSettingModel.getHeartRateControl(),
                deviceSettingModel.getOverLookControl(), deviceSettingModel.getSportControl(),
                deviceSettingModel.getTakeMedicineControl(), deviceSettingModel.getReadControl(),
                deviceSettingModel.getTravelControl(), deviceSettingModel.getSportRecognition());
    }

    /**
     * Returns 1 if at least one reminder of the type is open, 0 otherwise, including when no
     * reminder of that type exists.
     */
    private int getControlValue(int type) {
        for (HealthReminderModel model : mList) {
            // With two type 59 reminders, one open and one closed, the loop returns 1 at the open
            // one.
            if (model.getReminderType() == type && model.isOpen()) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Keeps the order of mList and returns an empty list when no reminder matches, so the device
     * is then sent an empty list for that type.
     */
    private List<HealthReminderModel> getListByType(int type) {
        List<HealthReminderModel> list = new ArrayList<>();
        for (HealthReminderModel model : mList) {
            if (model.getReminderType() == type) {
                list.add(model);
            }
        }
        return list;
    }

}
