/*
 * Shows a two-column grid of health reminder types for one device, identified by the mac extra,
 * and opens the per-type screen when a cell's icon is tapped. initData builds the cell list from
 * the types the device supports and reads the device's stored reminders from JSON. It also seeds
 * that JSON with defaults when it is empty. Each cell carries a canAdd flag that the adapter draws
 * as full or half opacity. The flag also decides whether a tap opens HealthReminderTypeActivity or
 * shows a limit toast, and checkCanAdd recomputes it by counting stored reminders per type. The
 * activity registers with EventBus in initData and unregisters in onDestroy.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthReminderMainActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv_reminder_type)
    TextView tvReminderType;
    @BindView(R.id.rv_reminder_type)
    RecyclerView mRecyclerView;

    private HealthReminderMainAdapter reminderMainAdapter;
    /**
     * Cells in display order. The adapter holds this same list, so cells added after construction
     * appear once notifyDataSetChanged runs.
     */
    private List<HealthReminderMainModel> mList;
    /**
     * Reminders stored for this device, parsed from the setting's health reminder JSON.
     * checkCanAdd counts entries in it by reminder type.
     */
    private List<HealthReminderModel> mDataList;
    /**
     * Key for JzDeviceSettingDao lookups, also passed on to HealthReminderTypeActivity. It is the
     * empty string when the extras have no mac entry.
     */
    private String mac;


    /**
     * One grid cell: a reminder type code with its label and icon, and numLimit (1 or 8 here),
     * which only chooses the limit toast. canAdd starts true, so every cell is active until
     * checkCanAdd runs.
     */
    class HealthReminderMainModel {
        int reminderType;
        String reminderName;
        int reminderIcon;
        int numLimit;
        boolean canAdd = true;

        public HealthReminderMainModel(int reminderType, String reminderName, int reminderIcon, int numLimit) {
            this.reminderType = reminderType;
            this.reminderName = reminderName;
            this.reminderIcon = reminderIcon;
            this.numLimit = numLimit;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_health_reminder_main;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Binding must come before the RecyclerView is configured below, because it is what sets
        // mRecyclerView.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
        mac = getIntent().getExtras().getString("mac", "");
        mList = new ArrayList<>();
        reminderMainAdapter = new HealthReminderMainAdapter(this, mList);
        // Two columns, so for example eight supported types fill four rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(reminderMainAdapter);
        // Type 12 is added with no support check. Every other type appears only when
        // JzDeviceDao.isSupport reports it, in the order written here. Types 58, 59, 60 and 61 get
        // a limit of 8; the rest get a limit of 1.
        mList.add(new HealthReminderMainModel(12, StringDao.getString("device_jiuzuotixing"), R.mipmap.icon_reminder_sit, 1));
        if (JzDeviceDao.isSupport(55)) {
            mList.add(new HealthReminderMainModel(55, StringDao.getString("tip_0928_10"), R.mipmap.icon_reminder_drink, 1));
        }
        if (JzDeviceDao.isSupport(57)) {
            mList.add(new HealthReminderMainModel(57, StringDao.getString("over_look_reminder"), R.mipmap.icon_reminder_overlook, 1));
        }
        if (JzDeviceDao.isSupport(58)) {
            mList.add(new HealthReminderMainModel(58, StringDao.getString("sport_reminder"), R.mipmap.icon_reminder_sport, 8));
        }
        if (JzDeviceDao.isSupport(61)) {
            mList.add(new HealthReminderMainModel(61, StringDao.getString("travel_reminder"), R.mipmap.icon_reminder_travel, 8));
        }
        if (JzDeviceDao.isSupport(59)) {
            mList.add(new HealthReminderMainModel(59, StringDao.getString("take_medicine_reminder"), R.mipmap.icon_reminder_take_medicine, 8));
        }
        if (JzDeviceDao.isSupport(60)) {
            mList.add(new HealthReminderMainModel(60, StringDao.getString("read_reminder"), R.mipmap.icon_reminder_read, 8));
        }
        if (JzDeviceDao.isSupport(56)) {
            mList.add(new HealthReminderMainModel(56, StringDao.getString("heart_rate_reminder"), R.mipmap.icon_reminder_heartrate, 1));
        }
        // The list changed after setAdapter, so the adapter must be told to redraw.
        reminderMainAdapter.notifyDataSetChanged();

        DeviceSettingModel deviceSettingModel = JzDeviceSettingDao.getDeviceSettingModel(mac);
        // The TypeToken carries the full ArrayList<HealthReminderModel> type, so Gson builds
        // HealthReminderModel elements.
        mDataList = new Gson().fromJson(deviceSettingModel.getHealthReminderJson(), new TypeToken<ArrayList<HealthReminderModel>>() {
        }.getType());
        initHealthReminderValue();
    }

    @Override
    protected void initViews(Bundle bundle) {
        mTopBar.setTitle(StringDao.getString("tip_21_0401_2"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // The statusBar view gets full width, the status bar's height and a white background,
        // filling the strip at the top.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        tvReminderType.setText(StringDao.getString("health_reminder_type"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Back closes this screen; the menu button does nothing.
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Refreshes every cell's canAdd from mDataList, then redraws. Types 12, 55, 56 and 57 allow
     * one stored reminder, so any match disables them. Types 58 to 61 stay enabled until eight are
     * stored. Types not listed keep their current flag.
     */
    private void checkCanAdd() {
        for (HealthReminderMainModel model : mList) {
            switch (model.reminderType) {
                case 12:
                    model.canAdd = !isExit(model.reminderType);
                    break;
                case 55:
                case 56:
                case 57:
                    model.canAdd = !isExit(model.reminderType);
                    break;
                case 58:
                case 59:
                case 60:
                case 61:
                    model.canAdd = !isUp8(model.reminderType);
                    break;

            }
        }
        reminderMainAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true at the first stored reminder with the given type, and false when none matches
     * or the list is empty.
     */
    private boolean isExit(int reminderType) {
        for (HealthReminderModel model : mDataList) {
            if (model.getReminderType() == reminderType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts stored reminders of the type. For example, seven entries of type 58 give false and
     * the cell stays addable, while an eighth makes it true.
     */
    private boolean isUp8(int reminderType) {
        int i = 0;
        for (HealthReminderModel model : mDataList) {
            if (model.getReminderType() == reminderType) {
                i++;
            }
        }
        if (i >= 8) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Seeds defaults only when the stored JSON is null, empty or "[]"; any other content is left
     * as it is.
     */
    private void initHealthReminderValue() {
        DeviceSettingModel deviceSettingModel = JzDeviceSettingDao.getDeviceSettingModel(mac);
        if (!TextUtils.isEmpty(deviceSettingModel.getHealthReminderJson()) && !deviceSettingModel.getHealthReminderJson().equals("[]")) {
            return;
        } else {
            // Ten defaults: one each for types 12, 55, 57, 58, 61, 59 and 60, and three for type
            // 56 with second arguments 1, 2 and 3. All are written whatever types the device
            // supports, and only type 12's fourth argument is true.
            List<HealthReminderModel> list = new ArrayList<>();
            list.add(new HealthReminderModel(12, 0, StringDao.getString("device_jiuzuotixing"), true
                    , 9, 00, 21, 00, 60, 0, 0, "10000000"));
            list.add(new HealthReminderModel(55, 0, StringDao.getString("tip_0928_10"), false
                    , 9, 00, 21, 00, 60, 0, 0, "10000000"));
            list.add(new HealthReminderModel(57, 0, StringDao.getString("over_look_reminder"), false
                    , 8, 00, 20, 00, 120, 0, 0, "10000000"));
            list.add(new HealthReminderModel(58, 0, StringDao.getString("sport_reminder"), false
                    , 18, 30, 00, 00, 0, 0, 0, "10000000"));
            list.add(new HealthReminderModel(61, 0, StringDao.getString("travel_reminder"), false
                    , 9, 00, 00, 00, 0, 0, 0, "10000000"));
            list.add(new HealthReminderModel(59, 0, StringDao.getString("take_medicine_reminder"), false
                    , 9, 00, 00, 00, 0, 0, 0, "10000000"));
            list.add(new HealthReminderModel(60, 0, StringDao.getString("read_reminder"), false
                    , 9, 00, 00, 00, 0, 0, 0, "10000000"));
            list.add(new HealthReminderModel(56, 1, StringDao.getString("heart_reminder_sport"), false
                    , 00, 00, 21, 00, 30, 150, 0, "10000000"));
            list.add(new HealthReminderModel(56, 2, StringDao.getString("heart_reminder_rest"), false
                    , 00, 00, 21, 00, 30, 110, 40, "10000000"));
            list.add(new HealthReminderModel(56, 3, StringDao.getString("heart_reminder_sleep"), false
                    , 00, 00, 21, 00, 30, 130, 40, "10000000"));
            // Serialized back onto the same setting object and saved, so later reads for this mac
            // find the defaults.
            deviceSettingModel.setHealthReminderJson(new Gson().toJson(list));
            JzDeviceSettingDao.save(deviceSettingModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReminderModelChange(HealthReminderModel model) {
    }

    /**
     * Fills grid cells from mList using the item_reminder_type layout and MainHolder.
     */
    class HealthReminderMainAdapter extends BaseAdapterToRecycler<HealthReminderMainModel, MainHolder> {

        public HealthReminderMainAdapter(Context context, List<HealthReminderMainModel> dataList) {
            super(context, dataList);
        }

        @Override
        protected int setLayout() {
            return R.layout.item_reminder_type;
        }

        @Override
        protected RecyclerView.ViewHolder setViewHolder(View convertView) {
            return new MainHolder(convertView);
        }

        @Override
        protected void initView(MainHolder holder, int position, HealthReminderMainModel healthReminderMainModel) {
            holder.ivReminderType.setImageResource(healthReminderMainModel.reminderIcon);
            holder.tvReminderName.setText(healthReminderMainModel.reminderName);
            // Cells that cannot be added are drawn at half opacity but stay clickable, so the
            // listener below still handles the tap.
            holder.ivReminderType.setAlpha(healthReminderMainModel.canAdd ? 1.0f : 0.5f);
            holder.tvReminderName.setAlpha(healthReminderMainModel.canAdd ? 1.0f : 0.5f);
        }

        @Override
        protected void initListener(MainHolder holder, int position, HealthReminderMainModel healthReminderMainModel) {
            // Only the icon responds to taps; tapping the name does nothing.
            holder.ivReminderType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (healthReminderMainModel.canAdd) {
                        // Opens the per-type screen with this device's mac and the cell's reminder
                        // type.
                        HealthReminderTypeActivity.startTypeActivity((Activity) context, mac, healthReminderMainModel.reminderType);
                    } else {
                        // numLimit picks the message: 8 gives the eight-item limit text, and any
                        // other value gives the single-item text.
                        if (healthReminderMainModel.numLimit == 8) {
                            Talk.showToast(StringDao.getString("health_reminder_num_limit_8"));
                        } else {
                            Talk.showToast(StringDao.getString("health_reminder_num_limit_1"));
                        }
                    }
                }
            });
        }

    }

    /**
     * Holds one cell's icon and name views, which ButterKnife.bind fills by id from the item view.
     */
    public class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.iv_reminder_type)
        public ImageView ivReminderType;
        @BindView(R.id.tv_reminder_name)
        public TextView tvReminderName;

        public MainHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
