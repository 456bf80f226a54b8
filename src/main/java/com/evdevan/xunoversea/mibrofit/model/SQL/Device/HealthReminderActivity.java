/*
 * Shows and edits the health reminder settings of a connected device: sit, drink, heart rate,
 * overlook, sport, take-medicine, read and travel rows, all backed by one DeviceSettingModel
 * passed in through the intent. initData sets each row's labels, visibility and switch state,
 * initViews writes the current values into the rows, and initListener wires every switch, dialog
 * and picker. Every edit follows the same order: change the model, save it with
 * JzDeviceSettingDao, send the matching JzDeviceOrderBiz command, then call initViews(null) to
 * redraw. Repeat days are edited in DayRepeatActivity and come back as EventBus events. A BLE
 * disconnect event closes the screen.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.view.dialog.SetHrDialog;
import com.evdevan.xunoversea.mibrofit.widget.HealthReminderView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One screen with eight reminder rows, all reading from and writing to the single
 * deviceSettingModel field. The rows differ only in which sub-items they show and which device
 * command they send.
 */
public class HealthReminderActivity extends BaseActivity {

    /**
     * Spacer view that initData sizes to the status bar height, so the top bar sits below the
     * system status bar.
     */
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    /**
     * Each HealthReminderView row exposes a switch plus up to six clickable sub-items: interval,
     * time, content, start, end and repeat. The setters and listeners used below address these
     * sub-items by name.
     */
    @BindView(R.id.ll_reminder_sit)
    HealthReminderView layoutSitReminder;
    @BindView(R.id.ll_reminder_drink)
    HealthReminderView layoutDrinkReminder;
    @BindView(R.id.ll_reminder_heart_rate)
    HealthReminderView layoutHeartRateReminder;
    @BindView(R.id.ll_reminder_overlook)
    HealthReminderView layoutOverlookReminder;
    @BindView(R.id.ll_reminder_sport)
    HealthReminderView layoutSportReminder;
    @BindView(R.id.ll_reminder_take_medicine)
    HealthReminderView layoutTakeMedicineReminder;
    @BindView(R.id.ll_reminder_read)
    HealthReminderView layoutReadReminder;
    @BindView(R.id.ll_reminder_travel)
    HealthReminderView layoutTravelReminder;

    /**
     * Keeps the most recently built picker so that showTimeDialog can dismiss it before building a
     * new one. Without this, repeated taps could stack several pickers on screen.
     */
    private TimePickerView timePickerView;

    /**
     * The shared model that every listener mutates and saves as a whole. It is read from the
     * intent in initData and dereferenced by every other method, so it must be non-null before
     * initViews and initListener run.
     */
    private DeviceSettingModel deviceSettingModel;
    @Override
    protected int setLayout() {
        return R.layout.activity_healthreminder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra key "deviceSettingModel" must match the key used by whoever starts this
        // activity. A missing extra leaves the field null, and the getter calls below would then
        // fail.
        deviceSettingModel = (DeviceSettingModel) getIntent().getSerializableExtra("deviceSettingModel");
        // Registration is paired with unregister in onDestroy. Both @Subscribe handlers,
        // onBleConnectResultEvent and onDayRepeatEvent, are delivered on the main thread, so they
        // can touch views directly.
        EventBus.getDefault().register(this);
        // Binding has to happen before any @BindView field is used. Every view call below depends
        // on this.
        ButterKnife.bind(this);
        // The spacer takes the full width and exactly the status bar height. Together with the
        // transparent color and the full-screen call that follow, the content area starts below
        // the status bar.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("tip_21_0401_2"));

        // Across all eight rows, the six flags passed here and the six labels after the title in
        // setDefaultText follow the same slot order: interval, time, content, start, end, repeat.
        // That order also matches the listeners each row receives in initListener. The sit row
        // shows interval, start and end.
        layoutSitReminder.setItemVisiable(true, false, false, true, true, false);
        layoutSitReminder.setDefaultText(StringDao.getString("sit_jiuzuotixing"),
                StringDao.getString("tip_21_0401_1"), null, null,
                StringDao.getString("sit_kaishishijian"), StringDao.getString("sit_jiesushijian"), null);
        // The control field is treated as a flag: only 1 turns the switch on, and any other value
        // leaves it off. The listeners write back either 1 or 0.
        layoutSitReminder.setSwitchReminderState(deviceSettingModel.getSedentarinessWarnControl() == 1);

        // The sit row has no isSupport check and is always shown. Each other row is gated by its
        // own number, from 55 to 61. initViews reuses the same number to decide whether to fill in
        // the row's values. Numbers 58 to 61 also serve as the fctType handed to
        // DayRepeatActivity.
        layoutDrinkReminder.setVisibility(JzDeviceDao.isSupport(55) ? View.VISIBLE : View.GONE);
        layoutDrinkReminder.setItemVisiable(true, false, false, true, true, false);
        layoutDrinkReminder.setDefaultText(StringDao.getString("tip_0928_10"),
                StringDao.getString("tip_21_0401_1"), null, null,
                StringDao.getString("sit_kaishishijian"), StringDao.getString("sit_jiesushijian"), null);
        layoutDrinkReminder.setSwitchReminderState(deviceSettingModel.getDrinkWaterControl() == 1);

        layoutHeartRateReminder.setVisibility(JzDeviceDao.isSupport(56) ? View.VISIBLE : View.GONE);
        layoutHeartRateReminder.setItemVisiable(false, false, true, false, false, false);
        layoutHeartRateReminder.setDefaultText(StringDao.getString("heart_rate_reminder"), null, null,
                StringDao.getString("warning_value"), null, null, null);
        layoutHeartRateReminder.setSwitchReminderState(deviceSettingModel.getHeartRateControl() == 1);

        layoutOverlookReminder.setVisibility(JzDeviceDao.isSupport(57) ? View.VISIBLE : View.GONE);
        // Only the interval slot is made visible for this row. The start and end labels passed to
        // setDefaultText are set but stay hidden.
        layoutOverlookReminder.setItemVisiable(true, false, false, false, false, false);
        layoutOverlookReminder.setDefaultText(StringDao.getString("over_look_reminder"),
                StringDao.getString("tip_21_0401_1"), null, null,
                StringDao.getString("sit_kaishishijian"), StringDao.getString("sit_jiesushijian"), null);
        layoutOverlookReminder.setSwitchReminderState(deviceSettingModel.getOverLookControl() == 1);

        layoutSportReminder.setVisibility(JzDeviceDao.isSupport(58) ? View.VISIBLE : View.GONE);
        // The sport, take-medicine, read and travel rows all share this layout: a single time slot
        // plus a repeat slot. Their switch, time and repeat handlers follow one identical pattern.
        layoutSportReminder.setItemVisiable(false, true, false, false, false, true);
        layoutSportReminder.setDefaultText(StringDao.getString("sport_reminder"), null,
                StringDao.getString("reminder_time"), null,
                null, null, StringDao.getString("repeat_title"));
        layoutSportReminder.setSwitchReminderState(deviceSettingModel.getSportControl() == 1);

        layoutTakeMedicineReminder.setVisibility(JzDeviceDao.isSupport(59) ? View.VISIBLE : View.GONE);
        layoutTakeMedicineReminder.setItemVisiable(false, true, false, false, false, true);
        layoutTakeMedicineReminder.setDefaultText(StringDao.getString("take_medicine_reminder"), null,
                StringDao.getString("reminder_time"), null,
                null, null, StringDao.getString("repeat_title"));
        layoutTakeMedicineReminder.setSwitchReminderState(deviceSettingModel.getTakeMedicineControl() == 1);

        layoutReadReminder.setVisibility(JzDeviceDao.isSupport(60) ? View.VISIBLE : View.GONE);
        layoutReadReminder.setItemVisiable(false, true, false, false, false, true);
        layoutReadReminder.setDefaultText(StringDao.getString("read_reminder"), null,
                StringDao.getString("reminder_time"), null,
                null, null, StringDao.getString("repeat_title"));
        layoutReadReminder.setSwitchReminderState(deviceSettingModel.getReadControl() == 1);

        layoutTravelReminder.setVisibility(JzDeviceDao.isSupport(61) ? View.VISIBLE : View.GONE);
        layoutTravelReminder.setItemVisiable(false, true, false, false, false, true);
        layoutTravelReminder.setDefaultText(StringDao.getString("travel_reminder"), null,
                StringDao.getString("reminder_time"), null,
                null, null, StringDao.getString("repeat_title"));
        layoutTravelReminder.setSwitchReminderState(deviceSettingModel.getTravelControl() == 1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The method ignores its Bundle argument, so listeners call it with null to redraw after
        // every edit. It rewrites only the value texts. Switch states and row visibility stay as
        // initData left them. An interval of 45 displays as "45" followed by the text for the
        // "home_fenzhong" key.
        layoutSitReminder.setIntervalReminderInfo(deviceSettingModel.getSedentarinessWarnInterval() + StringDao.getString("home_fenzhong"));
        // %02d pads the hour and minute to two digits. For example, a stored start of 8 and 5
        // displays as "08:05".
        layoutSitReminder.setStartReminderInfo(String.format("%02d:%02d", deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute()));
        layoutSitReminder.setEndReminderInfo(String.format("%02d:%02d", deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute()));

        // Values are filled in only for supported rows, mirroring the visibility checks in
        // initData, so hidden rows are never written to.
        if(JzDeviceDao.isSupport(55)){
            layoutDrinkReminder.setIntervalReminderInfo(deviceSettingModel.getDrinkWaterInterval() + StringDao.getString("home_fenzhong"));
            layoutDrinkReminder.setStartReminderInfo(String.format("%02d:%02d", deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute()));
            layoutDrinkReminder.setEndReminderInfo(String.format("%02d:%02d", deviceSettingModel.getDrinkWaterEndHour(), deviceSettingModel.getDrinkWaterEndMinute()));
        }

        if(JzDeviceDao.isSupport(56)){
            // The warning value is shown as the number followed by the text for the
            // "qinyou_cifenzhong" key. The dialog that edits this value uses a different unit key.
            layoutHeartRateReminder.setContentReminderInfo(deviceSettingModel.getHeartRateWarningValue() + StringDao.getString("qinyou_cifenzhong"));
        }

        if(JzDeviceDao.isSupport(57)){
            layoutOverlookReminder.setIntervalReminderInfo(deviceSettingModel.getOverLookInterval() + StringDao.getString("home_fenzhong"));
        }

        if(JzDeviceDao.isSupport(58)){
            layoutSportReminder.setTimeReminderInfo(String.format("%02d:%02d", deviceSettingModel.getSportTimeHour(), deviceSettingModel.getSportTimeMinute()));
            // The stored repeat string is converted into a comma-separated list of day labels by
            // getRepeatStr.
            layoutSportReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getSportRepeat()));
        }

        if(JzDeviceDao.isSupport(59)){
            layoutTakeMedicineReminder.setTimeReminderInfo(String.format("%02d:%02d", deviceSettingModel.getTakeMedicineTimeHour(), deviceSettingModel.getTakeMedicineTimeMinute()));
            layoutTakeMedicineReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getTakeMedicineRepeat()));
        }

        if(JzDeviceDao.isSupport(60)){
            layoutReadReminder.setTimeReminderInfo(String.format("%02d:%02d", deviceSettingModel.getReadTimeHour(), deviceSettingModel.getReadTimeMinute()));
            layoutReadReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getReadRepeat()));
        }
        if(JzDeviceDao.isSupport(61)){
            layoutTravelReminder.setTimeReminderInfo(String.format("%02d:%02d", deviceSettingModel.getTravelTimeHour(), deviceSettingModel.getTravelTimeMinute()));
            layoutTravelReminder.setRepeatReminderInfo(getRepeatStr(deviceSettingModel.getTravelRepeat()));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Back closes the activity. The menu callback is deliberately a no-op.
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickMenu() {

            }

            @Override
            public void onClickBack() {
                finish();
            }
        });

        // Switch toggle pattern shared by all eight rows: set the control flag to 1 or 0, save the
        // model, resend that reminder's full command, then send the combined control flags.
        layoutSitReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setSedentarinessWarnControl(isChecked ? 1 : 0);
                JzDeviceSettingDao.save(deviceSettingModel);
                // The command takes the whole sit configuration rather than just the on/off flag,
                // so the current start, end and interval values are resent alongside the new flag.
                JzDeviceOrderBiz.setSedentarinessWarn(deviceSettingModel.getSedentarinessWarnControl(), deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute(), deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute(), deviceSettingModel.getSedentarinessWarnInterval());
                // Runs after the per-reminder command. It sends every row's control flag in one
                // go, so the device receives the combined state after any single toggle.
                sendHealthReminderControl();
            }
        });

        layoutSitReminder.setIntervalReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog offers fixed minute choices from 30 to 250 and preselects the stored
                // interval. onSelect receives the chosen number. Its parameter is named hr here
                // even though it holds minutes.
                SetHrDialog.show(context, new String[]{"30", "45", "60", "90", "120", "150", "200", "250"}, StringDao.getString("home_fenzhong"), deviceSettingModel.getSedentarinessWarnInterval(), new SetHrDialog.OnSetHrDialogCallBack() {
                    @Override
                    public void onSelect(int hr) {
                        deviceSettingModel.setSedentarinessWarnInterval(hr);
                        JzDeviceSettingDao.save(deviceSettingModel);
                        JzDeviceOrderBiz.setSedentarinessWarn(deviceSettingModel.getSedentarinessWarnControl(), deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute(), deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute(), deviceSettingModel.getSedentarinessWarnInterval());
                        // Redraws every row so the interval label shows the newly chosen value.
                        // Value edits like this one do not call sendHealthReminderControl; only
                        // switch toggles do.
                        initViews(null);
                    }
                });
            }
        });
        layoutSitReminder.setStartReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showTimeDialog selects the field to edit by a type code: 1 and 2 for sit start
                // and end, 4 and 5 for drink start and end, and 7 to 10 for the single time of
                // sport, take-medicine, read and travel.
                showTimeDialog(1);
            }
        });
        layoutSitReminder.setEndReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(2);
            }
        });

        layoutDrinkReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setDrinkWaterControl(isChecked ? 1 : 0);
                JzDeviceSettingDao.save(deviceSettingModel);
                // Same full-command pattern as the sit row, using the drink water start, end and
                // interval fields.
                JzDeviceOrderBiz.setDrinkWater(deviceSettingModel.getDrinkWaterControl(), deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute(), deviceSettingModel.getDrinkWaterEndHour(), deviceSettingModel.getDrinkWaterEndMinute(), deviceSettingModel.getDrinkWaterInterval());
                sendHealthReminderControl();
            }
        });

        layoutDrinkReminder.setIntervalReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetHrDialog.show(context, new String[]{"30", "45", "60", "90", "120", "150", "200", "250"}, StringDao.getString("home_fenzhong"), deviceSettingModel.getDrinkWaterInterval(), new SetHrDialog.OnSetHrDialogCallBack() {
                    @Override
                    public void onSelect(int hr) {
                        deviceSettingModel.setDrinkWaterInterval(hr);
                        JzDeviceSettingDao.save(deviceSettingModel);
                        JzDeviceOrderBiz.setDrinkWater(deviceSettingModel.getDrinkWaterControl(), deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute(), deviceSettingModel.getDrinkWaterEndHour(), deviceSettingModel.getDrinkWaterEndMinute(), deviceSettingModel.getDrinkWaterInterval());
                        initViews(null);
                    }
                });
            }
        });
        layoutDrinkReminder.setStartReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(4);
            }
        });
        layoutDrinkReminder.setEndReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(5);
            }
        });

        layoutHeartRateReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setHeartRateControl(isChecked ? 1 : 0);
                JzDeviceSettingDao.save(deviceSettingModel);
                // The heart rate command carries only the control flag and the warning value.
                JzDeviceOrderBiz.sendHeartRate(deviceSettingModel.getHeartRateControl(), deviceSettingModel.getHeartRateWarningValue());
                sendHealthReminderControl();
            }
        });
        layoutHeartRateReminder.setContentReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Warning choices run from 100 to 150 in steps of 10, and the stored value is
                // preselected. The unit label uses a different key from the one shown in
                // initViews.
                SetHrDialog.show(context, new String[]{"100", "110", "120", "130", "140", "150"}, StringDao.getString("xinlv_ci_fenzhong"), deviceSettingModel.getHeartRateWarningValue(), new SetHrDialog.OnSetHrDialogCallBack() {
                    @Override
                    public void onSelect(int hr) {
                        deviceSettingModel.setHeartRateWarningValue(hr);
                        JzDeviceSettingDao.save(deviceSettingModel);
                        JzDeviceOrderBiz.sendHeartRate(deviceSettingModel.getHeartRateControl(), deviceSettingModel.getHeartRateWarningValue());
                        initViews(null);
                    }
                });
            }
        });

        layoutOverlookReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setOverLookControl(isChecked ? 1 : 0);
                JzDeviceSettingDao.save(deviceSettingModel);
                // The overlook command carries only the control flag and the interval. This
                // matches the row showing only its interval slot.
                JzDeviceOrderBiz.sendOverlook(deviceSettingModel.getOverLookControl(), deviceSettingModel.getOverLookInterval());
                sendHealthReminderControl();
            }
        });
        layoutOverlookReminder.setIntervalReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetHrDialog.show(context, new String[]{"30", "45", "60", "90", "120", "150", "200", "250"}, StringDao.getString("home_fenzhong"), deviceSettingModel.getOverLookInterval(), new SetHrDialog.OnSetHrDialogCallBack() {
                    @Override
                    public void onSelect(int hr) {
                        deviceSettingModel.setOverLookInterval(hr);
                        JzDeviceSettingDao.save(deviceSettingModel);
                        JzDeviceOrderBiz.sendOverlook(deviceSettingModel.getOverLookControl(), deviceSettingModel.getOverLookInterval());
                        initViews(null);
                    }
                });

            }
        });
        layoutSportReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setSportControl(isChecked ? 1 : 0);
                JzDeviceSettingDao.save(deviceSettingModel);
                // The sport, take-medicine, read and travel commands all take the same four
                // values: control flag, hour, minute and repeat string.
                JzDeviceOrderBiz.sendSport(deviceSettingModel.getSportControl(), deviceSettingModel.getSportTimeHour(), deviceSettingModel.getSportTimeMinute(), deviceSettingModel.getSportRepeat());
                sendHealthReminderControl();
            }
        });
        layoutSportReminder.setTimeReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(7);
            }
        });
        layoutSportReminder.setRepeatReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repeat editor is opened with fctType 58 and the current repeat string. The
                // result does not return through an activity result; it arrives later in
                // onDayRepeatEvent, keyed by the same 58.
                DayRepeatActivity.startActivity(HealthReminderActivity.this, 58, deviceSettingModel.getSportRepeat());
            }
        });

        layoutTakeMedicineReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setTakeMedicineControl(isChecked ? 1 : 0);
                JzDeviceSettingDao.save(deviceSettingModel);
                JzDeviceOrderBiz.sendTakeMedicine(deviceSettingModel.getTakeMedicineControl(), deviceSettingModel.getTakeMedicineTimeHour(), deviceSettingModel.getTakeMedicineTimeMinute(), deviceSettingModel.getTakeMedicineRepeat());
                sendHealthReminderControl();
            }
        });
        layoutTakeMedicineReminder.setTimeReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(8);
            }
        });
        layoutTakeMedicineReminder.setRepeatReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fctType 59 routes the repeat result back to the take-medicine fields in
                // onDayRepeatEvent.
                DayRepeatActivity.startActivity(HealthReminderActivity.this, 59, deviceSettingModel.getTakeMedicineRepeat());
            }
        });

        layoutReadReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setReadControl(isChecked ? 1 : 0);
                JzDeviceSettingDao.save(deviceSettingModel);
                JzDeviceOrderBiz.sendRead(deviceSettingModel.getReadControl(), deviceSettingModel.getReadTimeHour(), deviceSettingModel.getReadTimeMinute(), deviceSettingModel.getReadRepeat());
                sendHealthReminderControl();
            }
        });
        layoutReadReminder.setTimeReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(9);
            }
        });
        layoutReadReminder.setRepeatReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fctType 60 routes the repeat result back to the read fields.
                DayRepeatActivity.startActivity(HealthReminderActivity.this, 60, deviceSettingModel.getReadRepeat());
            }
        });

        layoutTravelReminder.setSwitchReminderListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setTravelControl(isChecked ? 1 : 0);
                JzDeviceSettingDao.save(deviceSettingModel);
                JzDeviceOrderBiz.sendTravel(deviceSettingModel.getTravelControl(), deviceSettingModel.getTravelTimeHour(), deviceSettingModel.getTravelTimeMinute(), deviceSettingModel.getTravelRepeat());
                sendHealthReminderControl();
            }
        });
        layoutTravelReminder.setTimeReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(10);
            }
        });
        layoutTravelReminder.setRepeatReminderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fctType 61 routes the repeat result back to the travel fields.
                DayRepeatActivity.startActivity(HealthReminderActivity.this, 61, deviceSettingModel.getTravelRepeat());
            }
        });
    }

    /**
     * Builds a fresh hour-and-minute picker each time it is called. The picker's select callback
     * captures type to decide which model fields to overwrite.
     */
    public void showTimeDialog(int type) {
        // Dismisses any picker that is still showing before replacing the reference, so only one
        // is ever open.
        if (timePickerView != null) {
            timePickerView.dismiss();
        }
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Each case writes one hour/minute pair, saves the model, and resends the full
                // command for that reminder. No case sets a control flag.
                switch (type) {
                    case 1:
                        // The hour and minute are obtained by formatting the Date and parsing the
                        // result back. For a picked time of 07:05, "HH" gives "07", which becomes
                        // 7, and "mm" gives "05", which becomes 5.
                        deviceSettingModel.setSedentarinessWarnStartHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setSedentarinessWarnStartMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        JzDeviceSettingDao.save(deviceSettingModel);
                        JzDeviceOrderBiz.setSedentarinessWarn(deviceSettingModel.getSedentarinessWarnControl(), deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute(), deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute(), deviceSettingModel.getSedentarinessWarnInterval());
                        break;
                    case 2:
                        deviceSettingModel.setSedentarinessWarnEndHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setSedentarinessWarnEndMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        JzDeviceSettingDao.save(deviceSettingModel);
                        JzDeviceOrderBiz.setSedentarinessWarn(deviceSettingModel.getSedentarinessWarnControl(), deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute(), deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute(), deviceSettingModel.getSedentarinessWarnInterval());
                        break;
                    case 4:
                        deviceSettingModel.setDrinkWaterStartHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setDrinkWaterStartMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        JzDeviceSettingDao.save(deviceSettingModel);
                        JzDeviceOrderBiz.setDrinkWater(deviceSettingModel.getDrinkWaterControl(), deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute(), deviceSettingModel.getDrinkWaterEndHour(), deviceSettingModel.getDrinkWaterEndMinute(), deviceSettingModel.getDrinkWaterInterval());
                        break;
                    case 5:
                        deviceSettingModel.setDrinkWaterEndHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setDrinkWaterEndMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        JzDeviceSettingDao.save(deviceSettingModel);
                        JzDeviceOrderBiz.setDrinkWater(deviceSettingModel.getDrinkWaterControl(), deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute(), deviceSettingModel.getDrinkWaterEndHour(), deviceSettingModel.getDrinkWaterEndMinute(), deviceSettingModel.getDrinkWaterInterval());
                        break;
                    case 7:
                        deviceSettingModel.setSportTimeHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setSportTimeMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        JzDeviceSettingDao.save(deviceSettingModel);
                        JzDeviceOrderBiz.sendSport(deviceSettingModel.getSportControl(), deviceSettingModel.getSportTimeHour(), deviceSettingModel.getSportTimeMinute(), deviceSettingModel.getSportRepeat());
                        break;
                    case 8:
                        deviceSettingModel.setTakeMedicineTimeHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setTakeMedicineTimeMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        JzDeviceSettingDao.save(deviceSettingModel);
                        JzDeviceOrderBiz.sendTakeMedicine(deviceSettingModel.getTakeMedicineControl(), deviceSettingModel.getTakeMedicineTimeHour(), deviceSettingModel.getTakeMedicineTimeMinute(), deviceSettingModel.getTakeMedicineRepeat());
                        break;
                    case 9:
                        deviceSettingModel.setReadTimeHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setReadTimeMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        JzDeviceSettingDao.save(deviceSettingModel);
                        JzDeviceOrderBiz.sendRead(deviceSettingModel.getReadControl(), deviceSettingModel.getReadTimeHour(), deviceSettingModel.getReadTimeMinute(), deviceSettingModel.getReadRepeat());
                        break;
                    case 10:
                        deviceSettingModel.setTravelTimeHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setTravelTimeMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        JzDeviceSettingDao.save(deviceSettingModel);
                        JzDeviceOrderBiz.sendTravel(deviceSettingModel.getTravelControl(), deviceSettingModel.getTravelTimeHour(), deviceSettingModel.getTravelTimeMinute(), deviceSettingModel.getTravelRepeat());
                        break;
                }
                // Runs for every type, including codes with no matching case. Those change nothing
                // in the model but still trigger a redraw.
                initViews(null);
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setSubmitText(StringDao.getString("dialog_queding"))
                .setCancelText(StringDao.getString("dialog_quxiao"))
                .setLabel("", "", "", "h", "m", "")
                .build();
        // The calendar starts at the current time. Only types 1 and 2 replace the hour and minute
        // with the stored sit start or end. Every other type opens at the current clock time
        // rather than the saved value. The date part is fixed because the picker hides it.
        Calendar calendar = Calendar.getInstance();
        if (type == 1) {
            calendar.set(2020, 3, 27, deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute());
        } else if (type == 2) {
            calendar.set(2020, 3, 27, deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute());
        }
        timePickerView.setDate(calendar);
        timePickerView.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Only this exact type string closes the screen. Any other connection event is ignored.
        if (event.getType().equals("连接断开")) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayRepeatEvent(DayRepeatActivity.DayRepeatBean dayRepeatBean) {
        LogUtil.e("onDayRepeatEvent dayRepeatBean.fctType:" + dayRepeatBean.fctType + " dayRepeatBean.repeat:" + dayRepeatBean.repeat);
        // fctType carries the number that was passed to DayRepeatActivity.startActivity, from 58
        // to 61, and selects which reminder's repeat string to update.
        switch (dayRepeatBean.fctType) {
            case 58:
                // An unchanged repeat returns early. This skips the save, the device command and
                // the redraw, so reopening the editor and picking the same days sends nothing.
                if (deviceSettingModel.getSportRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                deviceSettingModel.setSportRepeat(dayRepeatBean.repeat);
                JzDeviceSettingDao.save(deviceSettingModel);
                JzDeviceOrderBiz.sendSport(deviceSettingModel.getSportControl(), deviceSettingModel.getSportTimeHour(), deviceSettingModel.getSportTimeMinute(), deviceSettingModel.getSportRepeat());
                break;
            case 59:
                if (deviceSettingModel.getTakeMedicineRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                deviceSettingModel.setTakeMedicineRepeat(dayRepeatBean.repeat);
                JzDeviceSettingDao.save(deviceSettingModel);
                JzDeviceOrderBiz.sendTakeMedicine(deviceSettingModel.getTakeMedicineControl(), deviceSettingModel.getTakeMedicineTimeHour(), deviceSettingModel.getTakeMedicineTimeMinute(), deviceSettingModel.getTakeMedicineRepeat());
                break;
            case 60:
                if (deviceSettingModel.getReadRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                deviceSettingModel.setReadRepeat(dayRepeatBean.repeat);
                JzDeviceSettingDao.save(deviceSettingModel);
                JzDeviceOrderBiz.sendRead(deviceSettingModel.getReadControl(), deviceSettingModel.getReadTimeHour(), deviceSettingModel.getReadTimeMinute(), deviceSettingModel.getReadRepeat());
                break;
            case 61:
                if (deviceSettingModel.getTravelRepeat().equals(dayRepeatBean.repeat)) {
                    return;
                }
                deviceSettingModel.setTravelRepeat(dayRepeatBean.repeat);
                JzDeviceSettingDao.save(deviceSettingModel);
                JzDeviceOrderBiz.sendTravel(deviceSettingModel.getTravelControl(), deviceSettingModel.getTravelTimeHour(), deviceSettingModel.getTravelTimeMinute(), deviceSettingModel.getTravelRepeat());
                break;
        }
        // Reached only after a case saved a change, or when fctType matched no case. It redraws so
        // the repeat label reflects the new string.
        initViews(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initData. Without it, the bus would keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Turns a repeat string into a comma-separated list of localized labels. A null or empty
     * string returns the text for "clock_buchongfu". Otherwise, each "1" at index i from 0 to 7
     * adds one label. For example, "01000001" yields the "clock_zhouyi" text, then a comma, then
     * the "clock_zhouri" text.
     */
    public String getRepeatStr(String repeat) {
        if (TextUtils.isEmpty(repeat)) {
            return StringDao.getString("clock_buchongfu");
        }
        StringBuilder repeatStr = new StringBuilder();
        List<String> repeatStrs = new ArrayList<>();

        // The loop walks from the last character to the first. As a result, the label for index 7
        // comes first in the output and the label for index 0 comes last.
        for (int i = repeat.length() - 1; i >= 0; i--) {
            String weekday = repeat.substring(i, i + 1);
            // Only the character "1" selects a label. Any other character at a position is
            // skipped.
            if (weekday.equals("1")) {
                switch (i) {
                    // Index 0 maps to the same "clock_buchongfu" text that is returned for an
                    // empty string, so it can appear alongside day labels.
                    case 0:
                        repeatStrs.add(StringDao.getString("clock_buchongfu"));
                        break;
                    case 1:
                        repeatStrs.add(StringDao.getString("clock_zhouri"));
                        break;
                    case 2:
                        repeatStrs.add(StringDao.getString("clock_zhouliu"));
                        break;
                    case 3:
                        repeatStrs.add(StringDao.getString("clock_zhouwu"));
                        break;
                    case 4:
                        repeatStrs.add(StringDao.getString("clock_zhousi"));
                        break;
                    case 5:
                        repeatStrs.add(StringDao.getString("clock_zhousan"));
                        break;
                    case 6:
                        repeatStrs.add(StringDao.getString("clock_zhouer"));
                        break;
                    case 7:
                        repeatStrs.add(StringDao.getString("clock_zhouyi"));
                        break;
                    // Indexes beyond 7 add nothing, so characters past the eighth position are
                    // ignored.
                    default:
                        break;
                }
            }
        }
        // Joins the labels with commas and adds none after the last label. For example, two labels
        // A and B give "A,B".
        for (int i = 0, length = repeatStrs.size(); i < length; i++) {
            repeatStr.append(repeatStrs.get(i));
            if ((i + 1) != length) {
                repeatStr.append(",");
            }
        }
        // A non-empty string that contains no "1" produces an empty result rather than the
        // "clock_buchongfu" text.
        return repeatStr.toString();
    }

    /**
     * Sends all eight control flags plus the sport recognition value in a single command. It is
     * called only from the switch listeners, after that reminder's own command has been sent.
     */
    private void sendHealthReminderControl() {
        JzDeviceOrderBiz.sendHealthReminderControl(deviceSettingModel.getSedentarinessWarnControl(), deviceSettingModel.getDrinkWaterControl(), deviceSettingModel.getHeartRateControl(), deviceSettingModel.getOverLookControl(), deviceSettingModel.getSportControl(), deviceSettingModel.getTakeMedicineControl(), deviceSettingModel.getReadControl(), deviceSettingModel.getTravelControl(), deviceSettingModel.getSportRecognition());
    }
}
