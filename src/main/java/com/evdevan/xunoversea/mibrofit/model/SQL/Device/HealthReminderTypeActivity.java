/*
 * Shows one kind of health reminder for one device and lets the user switch, add, edit or delete
 * reminders of that kind. mList is parsed from the health reminder JSON of the device setting and
 * holds the reminders of every kind, not just reminderType. Each change follows the same steps:
 * update mList, write the whole list back as JSON, save the setting, send the command for that
 * kind, then send on/off flags for all eight kinds. Edits from the detail screen come back as a
 * HealthReminderModel posted on EventBus. The subscription is registered in initData and removed
 * in onDestroy.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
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

//健康提醒列表

public class HealthReminderTypeActivity extends BaseActivity implements HealthReminderAdapter.OnHealthReminderAdapterCallBack {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_reminder_type)
    ImageView ivReminderType;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Bundle keys written by startTypeActivity and read back in initData.
     */
    public static final String EXTRA_MAC = "mac";
    public static final String EXTRA_REMINDER_TYPE = "reminderType";
    private DeviceInfoModel deviceInfoModel;
    private String mac;
    private DeviceSettingModel deviceSettingModel;
    private int reminderType;
    private HealthReminderAdapter adapter;
    private List<HealthReminderModel> mList;

    /**
     * 打开健康提醒列表界面
     */
    public static void startTypeActivity(Activity activity, String mac, int reminderType) {
        // The device mac and the reminder kind travel as bundle extras, so this screen can be
        // opened with nothing but these two values.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MAC, mac);
        bundle.putInt(EXTRA_REMINDER_TYPE, reminderType);
        JumpUtil.go(activity, HealthReminderTypeActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_health_reminder_type;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // A missing mac becomes an empty string, and a missing kind becomes 12, the sitting
        // reminder.
        mac = getIntent().getExtras().getString(EXTRA_MAC, "");
        reminderType = getIntent().getExtras().getInt(EXTRA_REMINDER_TYPE, 12);
        // Both models are looked up by mac. If either is absent, the screen finishes and shows a
        // toast.
        deviceInfoModel = JzDeviceInfoDao.getDeviceInfoModel(mac);
        deviceSettingModel = JzDeviceSettingDao.getDeviceSettingModel(mac);
        if (null == deviceInfoModel || null == deviceSettingModel) {
            finish();
            Talk.showToast(StringDao.getString("tip18"));
        }
        Gson gson = new Gson();
        // The adapter gets this same list instance, so in-place changes made later show up after
        // notifyDataSetChanged.
        mList = gson.fromJson(deviceSettingModel.getHealthReminderJson(), new TypeToken<ArrayList<HealthReminderModel>>() {
        }.getType());
        adapter = new HealthReminderAdapter(context, mList, reminderType, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // This generic title stays only for a kind that showReminderTitle does not handle, because
        // that method overwrites it for all eight known kinds.
        mTopBar.setTitle(StringDao.getString("tip_21_0401_2"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // The screen is drawn full-screen, so this placeholder view is given the system status bar
        // height to keep content below it.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        showReminderTitle();
        tvAdd.setText(StringDao.getString("contact_tianjia"));
        // checkCanAdd reads mList, so this relies on initData having filled it first. Visibility
        // is worked out again after every change in onReminderModelChange.
        llAdd.setVisibility(checkCanAdd() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with no item and position -1, the value
                // onReminderModelChange treats as an append.
                HealthReminderDetailActivity.startDetailActivity(activity, mac, reminderType, null, -1, false);
            }
        });
    }

    /**
     * Sets the title and large icon for the eight known kinds. Any other value leaves the title
     * from initViews and the icon from the layout.
     */
    private void showReminderTitle() {
        switch (reminderType) {
            case 12:
                mTopBar.setTitle(StringDao.getString("device_jiuzuotixing"));
                ivReminderType.setImageResource(R.mipmap.icon_reminder_sit_big);
                break;
            case 55:
                mTopBar.setTitle(StringDao.getString("tip_0928_10"));
                ivReminderType.setImageResource(R.mipmap.icon_reminder_drink_big);
                break;
            case 57:
                mTopBar.setTitle(StringDao.getString("over_look_reminder"));
                ivReminderType.setImageResource(R.mipmap.icon_reminder_overlook_big);
                break;
            case 56:
                mTopBar.setTitle(StringDao.getString("heart_rate_reminder"));
                ivReminderType.setImageResource(R.mipmap.icon_reminder_heartrate_big);
                break;
            case 58:
                mTopBar.setTitle(StringDao.getString("sport_reminder"));
                ivReminderType.setImageResource(R.mipmap.icon_reminder_sport_big);
                break;
            case 59:
                mTopBar.setTitle(StringDao.getString("take_medicine_reminder"));
                ivReminderType.setImageResource(R.mipmap.icon_reminder_take_medicine_big);
                break;
            case 60:
                mTopBar.setTitle(StringDao.getString("read_reminder"));
                ivReminderType.setImageResource(R.mipmap.icon_reminder_read_big);
                break;
            case 61:
                mTopBar.setTitle(StringDao.getString("travel_reminder"));
                ivReminderType.setImageResource(R.mipmap.icon_reminder_travel_big);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The screen unregisters before super.onDestroy, so no reminder event is delivered to it
        // during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClickItem(int position, HealthReminderModel item) {
        // Passes the item's own kind, its index in mList and whether deleting is allowed. That
        // index is what onReminderModelChange later uses to replace or remove the item.
        HealthReminderDetailActivity.startDetailActivity(activity, mac, item.getReminderType(), item, position, canDel());
    }

    //是否可以删除
    private boolean canDel() {
        // Kinds 12, 55, 57 and 56 can never be deleted. For the list kinds, deleting is allowed
        // only while more than one item of this kind exists, so one always remains. For example,
        // two kind-59 items give count 2 and true, while one gives false.
        switch (reminderType) {
            case 12:
            case 55:
            case 57:
            case 56:
                return false;
            default:
                int count = 0;
                for (HealthReminderModel model : mList) {
                    if (reminderType == model.getReminderType()) {
                        count++;
                    }
                }
                return count > 1;
        }
    }

    @Override
    public void onChangeSwitch(HealthReminderModel item) {
        // Turning a heart-rate item on first switches off the other heart-rate items. Turning one
        // off changes nothing else.
        if (56 == item.getReminderType() && item.isOpen()) {

            dealHeartRate(item);
        }
        // The whole list, not only item, is written back to the setting and saved before the
        // device command goes out.
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));
        JzDeviceSettingDao.save(deviceSettingModel);
        sendOrderToDevice(item);
    }

    //开启一项心率提醒时 把其它心率提醒关闭
    private void dealHeartRate(HealthReminderModel item) {
        for (HealthReminderModel model : mList) {
            // Items are compared by subtype. The item being switched on, and any item sharing its
            // subtype, keep their state.
            if (model.getReminderType() == 56 && model.getReminderSubType() != item.getReminderSubType()) {
                model.setOpen(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReminderModelChange(HealthReminderModel item) {
        // Position -1 means a new item and appends it. Otherwise position is an index into mList:
        // excuteType 2 removes the item there, and any other value replaces it. For example,
        // position 3 with excuteType 2 drops the fourth element.
        if (item.getPosition() != -1) {
            if (item.getExcuteType() == 2) {
                mList.remove(item.getPosition());
            } else {
                mList.set(item.getPosition(), item);
            }
        } else {
            mList.add(item);
        }
        // On a delete, item is the removed model. Its kind still chooses the command, and for list
        // kinds getListByType then sends the reduced list.
        deviceSettingModel.setHealthReminderJson(new Gson().toJson(mList));
        adapter.notifyDataSetChanged();
        JzDeviceSettingDao.save(deviceSettingModel);
        sendOrderToDevice(item);
        // Adding or deleting can cross the limits in checkCanAdd (none of a single kind, eight of
        // a list kind), so the add row is shown or hidden again.
        llAdd.setVisibility(checkCanAdd() ? View.VISIBLE : View.GONE);
    }

    private void sendOrderToDevice(HealthReminderModel item) {
        // Kinds 12, 55, 57 and 56 send the fields of this single item. Kinds 58 to 61 send every
        // item of that kind, with an index of 0 to 3 and a label string.
        switch (item.getReminderType()) {
            case 12://久坐提醒
                int sitIsOpen = item.isOpen() ? 1 : 0;
                JzDeviceOrderBiz.setSedentarinessWarn(sitIsOpen, item.getStartHour(), item.getStartMin(),
                        item.getEndHour(), item.getEndMin(), item.getInterval());
                break;
            case 55://喝水提醒
                int drinkIsOpen = item.isOpen() ? 1 : 0;
                JzDeviceOrderBiz.setDrinkWater(drinkIsOpen, item.getStartHour(), item.getStartMin(), item.getEndHour(), item.getEndMin(), item.getInterval());
                break;
            case 57://远眺提醒
                int checkIsOpen = item.isOpen() ? 1 : 0;
                JzDeviceOrderBiz.sendOverlook(checkIsOpen, item.getInterval());
                break;
            case 56://心率异常
                // subType stays 0 when the item is closed or its subtype is not 1, 2 or 3.
                // Otherwise it carries the subtype unchanged.
                int subType = 0;
                if (item.isOpen()) {
                    if (item.getReminderSubType() == 1) {
                        subType = 1;
                    } else if (item.getReminderSubType() == 2) {
                        subType = 2;
                    } else if (item.getReminderSubType() == 3) {
                        subType = 3;
                    }
                }
                JzDeviceOrderBiz.sendHeartRateWarn(subType, item.getWarnValueMax(), item.getWarnValueMin());
                break;
            case 58://运动提醒
                JzDeviceBiz.sendHealthReminderList(58, getListByType(58), 0, "设置运动提醒");
                break;
            case 59://吃药提醒
                JzDeviceBiz.sendHealthReminderList(59, getListByType(59), 1, "设置吃药提醒");
                break;
            case 60://阅读提醒
                JzDeviceBiz.sendHealthReminderList(60, getListByType(60), 2, "设置看书提醒");
                break;
            case 61://出行提醒
                JzDeviceBiz.sendHealthReminderList(61, getListByType(61), 3, "设置出行提醒");
                break;
        }
        // Runs after every command whatever the kind, so the flags for all eight kinds are sent
        // together each time.
        sendHealthReminderControl();
    }


    private void sendHealthReminderControl() {
        // Each flag is worked out again from mList and stored on the setting. The sport
        // recognition value is taken as the setting already holds it.
        deviceSettingModel.setSedentarinessWarnControl(getControlValue(12));
        deviceSettingModel.setDrinkWaterControl(getControlValue(55));
        deviceSettingModel.setHeartRateControl(getControlValue(56));
        deviceSettingModel.setOverLookControl(getControlValue(57));
        deviceSettingModel.setSportControl(getControlValue(58));
        deviceSettingModel.setTakeMedicineControl(getControlValue(59));
        deviceSettingModel.setReadControl(getControlValue(60));
        deviceSettingModel.setTravelControl(getControlValue(61));
        JzDeviceOrderBiz.sendHealthReminderControl(deviceSettingModel.getSedentarinessWarnControl(), deviceSettingModel.getDrinkWaterControl(),
                deviceSettingModel.getHeartRateControl(), deviceSettingModel.getOverLookControl(), deviceSettingModel.getSportControl(),
                deviceSettingModel.getTakeMedicineControl(), deviceSettingModel.getReadControl(), deviceSettingModel.getTravelControl(), deviceSettingModel.getSportRecognition());
    }


    /**
     * Returns 1 as soon as any item of the kind is open, and 0 when none is open or no item of
     * that kind exists. For example, two kind-58 items with one open give 1.
     */
    private int getControlValue(int reminderType) {
        int result = 0;
        for (HealthReminderModel item : mList) {
            if (item.getReminderType() == reminderType) {
                if (item.isOpen()) {//只要有一项打开 就返回1
                    result = 1;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Builds a new list in mList order that holds the same element objects, filtered to one kind.
     */
    private List<HealthReminderModel> getListByType(int reminderType) {
        List<HealthReminderModel> list = new ArrayList<>();
        for (HealthReminderModel item : mList) {
            if (item.getReminderType() == reminderType) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Kinds 12, 55, 57 and 56 can be added only while none exists. Kinds 58 to 61 can be added
     * until there are eight of them. Any other kind never shows the add row.
     */
    private boolean checkCanAdd() {
        switch (reminderType) {
            case 12:
            case 55:
            case 57:
            case 56:
                return !isExit(reminderType);
            case 58:
            case 59:
            case 60:
            case 61:
                return !isUp8(reminderType);
            default:
                return false;
        }
    }

    /**
     * Returns true at the first item of the given kind, and false for an empty list.
     */
    private boolean isExit(int type) {
        for (HealthReminderModel item : mList) {
            if (item.getReminderType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the items of the given kind. With 7 items adding is still allowed; at 8 or more this
     * returns true and the add row is hidden.
     */
    private boolean isUp8(int type) {
        int count = 0;
        for (HealthReminderModel item : mList) {
            if (item.getReminderType() == type) {
                count++;
            }
        }
        if (count >= 8) {
            return true;
        } else {
            return false;
        }
    }
}
