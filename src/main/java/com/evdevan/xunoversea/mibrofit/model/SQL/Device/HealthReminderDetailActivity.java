/*
 * Lets the user view, edit or delete one health reminder and hands the result back through the
 * default EventBus. startDetailActivity packs the device mac, reminder type, reminder model, list
 * position and a delete flag into a bundle, and initData reads them back, taking oldReminderModel
 * from the same extra as the baseline that save and back compare against with equals. initViews
 * labels every control, then showReminderTitle and switchViewShow choose the title and the
 * sections shown for the reminder type, and each update method fills wheels and highlights from
 * the model. Wheel listeners and tap handlers write straight into reminderModel; save, the
 * unsaved-changes dialog and delete then post that same object and finish.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.view.WheelViewUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows only the sections that fit the reminder type: a single time with weekday repeat, a
 * start/end time frame with an interval, an interval alone, or a heart-rate warning range.
 */
public class HealthReminderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bundle keys shared by startDetailActivity (writer) and initData (reader); a key changed in
     * one place but not the other makes initData fall back to its defaults.
     */
    public static final String EXTRA_MAC = "mac";
    public static final String EXTRA_REMINDER_TYPE = "reminderType";
    public static final String EXTRA_REMINDER_MODEL = "reminderModel";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_CANDEL = "canDel";
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.tv_time_start_title)
    TextView tvTimeStartTitle;
    @BindView(R.id.tv_time_end_title)
    TextView tvTimeEndTitle;
    @BindView(R.id.tv_repeat_title)
    TextView tvRepeatTitle;
    @BindView(R.id.tv_repeat_weekdays)
    TextView tvRepeatWeekdays;
    @BindView(R.id.tv_repeat_weekend)
    TextView tvRepeatWeekends;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.tv_repeat_everyday)
    TextView tvRepeatEveryDay;
    @BindView(R.id.tv_repeat_none)
    TextView tvRepeatNone;
    @BindView(R.id.tv_repeat_mon)
    TextView tvRepeatMon;
    @BindView(R.id.tv_repeat_tues)
    TextView tvRepeatTues;
    @BindView(R.id.tv_repeat_wed)
    TextView tvRepeatWed;
    @BindView(R.id.tv_repeat_thr)
    TextView tvRepeatThr;
    @BindView(R.id.tv_repeat_fri)
    TextView tvRepeatFri;
    @BindView(R.id.tv_repeat_sat)
    TextView tvRepeatSat;
    @BindView(R.id.tv_repeat_sun)
    TextView tvRepeatSun;
    @BindView(R.id.layout_repeat)
    View layoutRepeat;
    @BindView(R.id.wv_time_hour)
    WheelView wVTimeHour;
    @BindView(R.id.wv_time_min)
    WheelView wVTimeMin;
    @BindView(R.id.wv_time_start_hour)
    WheelView wVTimeStartHour;
    @BindView(R.id.wv_time_start_min)
    WheelView wVTimeStartMin;
    @BindView(R.id.wv_time_end_hour)
    WheelView wVTimeEndHour;
    @BindView(R.id.wv_time_end_min)
    WheelView wVTimeEndMin;
    @BindView(R.id.layout_reminder_time)
    View layoutTime;
    @BindView(R.id.layout_reminder_timeframe)
    View layoutTimeFrame;

    @BindView(R.id.layout_interval)
    View layoutInterval;
    @BindView(R.id.tv_interval_title)
    TextView tvIntervalTitle;
    @BindView(R.id.tv_interval)
    TextView tvInterval;
    @BindView(R.id.tv_interval_30)
    TextView tvInterval30;
    @BindView(R.id.tv_interval_45)
    TextView tvInterval45;
    @BindView(R.id.tv_interval_60)
    TextView tvInterval60;
    @BindView(R.id.tv_interval_90)
    TextView tvInterval90;
    @BindView(R.id.tv_interval_120)
    TextView tvInterval120;
    @BindView(R.id.tv_interval_150)
    TextView tvInterval150;
    @BindView(R.id.tv_interval_200)
    TextView tvInterval200;
    @BindView(R.id.tv_interval_250)
    TextView tvInterval250;

    @BindView(R.id.wv_warn_value_max)
    WheelView wvWarnValueMax;
    @BindView(R.id.wv_warn_value_min)
    WheelView wvWarnValueMin;
    @BindView(R.id.layout_warn_value)
    View layoutWarnVale;
    @BindView(R.id.tv_warn_value_title)
    TextView tvWarnvalueTitle;
    @BindView(R.id.tv_unit)
    TextView tvWarnValueUnit;

    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.tv_del)
    TextView tvDel;
    /**
     * Device address read from the extras; "" when absent. It is stored but not read again in the
     * code shown.
     */
    private String mac;
    /**
     * Decides both title and layout: 12 and 55 time frame plus interval, 56 heart-rate range, 57
     * interval only, 58–61 single time plus repeat.
     */
    private int reminderType;
    /**
     * Working copy of the model's eight-character repeat mask. Index 0 is the "no repeat" flag;
     * indices 1–7 are Sun, Sat, Fri, Thu, Wed, Tue, Mon. It is reloaded from the model by every
     * updateRepeatValue call.
     */
    private String clockRepeat;

    private HealthReminderModel reminderModel;
    /**
     * Baseline read from the same extra as reminderModel. It stays null for a new reminder, even
     * though reminderModel is then created fresh.
     */
    private HealthReminderModel oldReminderModel;
    /**
     * Index of the reminder in the caller's list; -1 marks a new reminder.
     */
    private int position;
    private boolean canDel;

    /**
     * Kept so that a dialog still on screen is dismissed before a new one is shown.
     */
    private CommonBottomTipDialog commonBottomTipDialog;

    /**
     * Wheel contents built by updateWarnValue. The warn-wheel listeners map a wheel index through
     * these lists, so they must be built before either wheel is scrolled.
     */
    private List<Integer> warnValueMinList;
    private List<Integer> warnValueMaxList;

    /**
     * Entry point for callers. The model travels as a Serializable extra, so the activity edits
     * its own deserialized instance and must return changes through EventBus.
     */
    public static void startDetailActivity(Activity activity, String mac, int reminderType, HealthReminderModel reminderModel, int position, boolean canDel) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MAC, mac);
        bundle.putInt(EXTRA_REMINDER_TYPE, reminderType);
        bundle.putSerializable(EXTRA_REMINDER_MODEL, reminderModel);
        bundle.putInt(EXTRA_POSITION, position);
        bundle.putBoolean(EXTRA_CANDEL, canDel);
        JumpUtil.go(activity, HealthReminderDetailActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_health_reminder_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mac = getIntent().getExtras().getString(EXTRA_MAC, "");
        // Type 12 is the fallback when the extra is missing, which gives the
        // time-frame-plus-interval layout.
        reminderType = getIntent().getExtras().getInt(EXTRA_REMINDER_TYPE, 12);
        reminderModel = (HealthReminderModel) getIntent().getExtras().getSerializable(EXTRA_REMINDER_MODEL);
        oldReminderModel = (HealthReminderModel) getIntent().getExtras().getSerializable(EXTRA_REMINDER_MODEL);
        position = getIntent().getExtras().getInt(EXTRA_POSITION, -1);
        canDel = getIntent().getExtras().getBoolean(EXTRA_CANDEL, false);
        // A missing model is replaced by a new one so the rest of the screen never dereferences
        // null.
        if (reminderModel == null) {
            reminderModel = new HealthReminderModel();
        }
        //设置类型
        reminderModel.setReminderType(reminderType);
        // Type and position from the extras overwrite whatever the serialized model carried, so
        // the posted model always matches what the caller passed in.
        reminderModel.setPosition(position);
        // New reminders start switched on; an existing reminder keeps its serialized open state.
        if (position == -1) {
            reminderModel.setOpen(true);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Draws under the status bar, so the statusBar view is resized to the status bar height to
        // take that space.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        // Default title. It remains when showReminderTitle gets a type outside 12 and 55–61.
        mTopBar.setTitle(StringDao.getString("tip_21_0401_2"));
        mTopBar.setMenuText(StringDao.getString("set_baocun"));
        mTopBar.isShowMenu(true);
        tvTimeTitle.setText(StringDao.getString("time_title"));
        tvTimeStartTitle.setText(StringDao.getString("sit_kaishishijian"));
        tvTimeEndTitle.setText(StringDao.getString("sit_jiesushijian"));
        tvRepeatTitle.setText(StringDao.getString("repeat_title2"));
        tvRepeatWeekdays.setText(StringDao.getString("clock_weekdays"));
        tvRepeatWeekends.setText(StringDao.getString("clock_weekend"));
        tvRepeatEveryDay.setText(StringDao.getString("repeat_everyday"));
        tvRepeatNone.setText(StringDao.getString("clock_buchongfu"));
        tvRepeatMon.setText(CommonUtil.getWeekStr2(1, context));
        tvRepeatTues.setText(CommonUtil.getWeekStr2(2, context));
        tvRepeatWed.setText(CommonUtil.getWeekStr2(3, context));
        tvRepeatThr.setText(CommonUtil.getWeekStr2(4, context));
        tvRepeatFri.setText(CommonUtil.getWeekStr2(5, context));
        tvRepeatSat.setText(CommonUtil.getWeekStr2(6, context));
        tvRepeatSun.setText(CommonUtil.getWeekStr2(7, context));
        tvIntervalTitle.setText(StringDao.getString("tip_21_0401_1"));
        tvWarnvalueTitle.setText(StringDao.getString("heart_warn_section"));
        // Subtype 1 only has an upper bound, so the title switches to the "max" wording;
        // updateWarnValue also hides the min wheel for this subtype.
        if (reminderModel.getReminderSubType() == 1) {
            //超过
            tvWarnvalueTitle.setText(StringDao.getString("heart_warn_max"));
        }
        tvDel.setText(StringDao.getString("clock_shanchu"));
        // INVISIBLE rather than GONE keeps the delete row's space, so the layout does not shift
        // when deletion is not allowed.
        llDel.setVisibility(canDel ? View.VISIBLE : View.INVISIBLE);
        showReminderTitle();
        switchViewShow();
    }

    /**
     * Types 12 and 55–57 show the model's own text. Types 58–61 write a fixed localized text into
     * the model and show it, so that text becomes part of what is compared and posted. Any other
     * type leaves the title from initViews.
     */
    private void showReminderTitle() {
        switch (reminderType) {
            case 12:
            case 55:
            case 56:
            case 57:
                mTopBar.setTitle(reminderModel.getReminderText());
                break;
            case 58:
                reminderModel.setReminderText(StringDao.getString("sport_reminder"));
                mTopBar.setTitle(StringDao.getString("sport_reminder"));
                break;
            case 59:
                reminderModel.setReminderText(StringDao.getString("take_medicine_reminder"));
                mTopBar.setTitle(StringDao.getString("take_medicine_reminder"));
                break;
            case 60:
                reminderModel.setReminderText(StringDao.getString("read_reminder"));
                mTopBar.setTitle(StringDao.getString("read_reminder"));
                break;
            case 61:
                reminderModel.setReminderText(StringDao.getString("travel_reminder"));
                mTopBar.setTitle(StringDao.getString("travel_reminder"));
                break;
        }
    }

    /**
     * Shows or hides the five sections for the type and then fills only the visible ones. For a
     * type with no case here, nothing is changed and no update method runs.
     */
    private void switchViewShow() {
        switch (reminderType) {
            case 12:
            case 55:
                layoutTime.setVisibility(View.GONE);
                layoutTimeFrame.setVisibility(View.VISIBLE);
                layoutRepeat.setVisibility(View.GONE);
                layoutInterval.setVisibility(View.VISIBLE);
                layoutWarnVale.setVisibility(View.GONE);
                updateTimeFrameValue();
                updateIntervalValue();
                break;
            case 56:
                layoutTime.setVisibility(View.GONE);
                layoutTimeFrame.setVisibility(View.GONE);
                layoutRepeat.setVisibility(View.GONE);
                layoutInterval.setVisibility(View.GONE);
                layoutWarnVale.setVisibility(View.VISIBLE);
                updateWarnValue();
                break;
            case 57:
                layoutTime.setVisibility(View.GONE);
                layoutTimeFrame.setVisibility(View.GONE);
                layoutRepeat.setVisibility(View.GONE);
                layoutInterval.setVisibility(View.VISIBLE);
                layoutWarnVale.setVisibility(View.GONE);
                updateIntervalValue();
                break;
            case 58:
            case 59:
            case 60:
            case 61:
                layoutTime.setVisibility(View.VISIBLE);
                layoutTimeFrame.setVisibility(View.GONE);
                layoutRepeat.setVisibility(View.VISIBLE);
                layoutInterval.setVisibility(View.GONE);
                layoutWarnVale.setVisibility(View.GONE);
                updateTimeValue();
                updateRepeatValue();
                break;
        }
    }

    /**
     * 更新时间
     */
    private void updateTimeValue() {
        // -1 marks an unset field; a new single-time reminder starts at the current clock time,
        // e.g. 14:05 gives start hour 14 and minute 5.
        if (reminderModel.getStartHour() == -1) {
            reminderModel.setStartHour(Integer.valueOf(DateSupport.toString(new Date(), "HH")));
        }
        if (reminderModel.getStartMin() == -1) {
            reminderModel.setStartMin(Integer.valueOf(DateSupport.toString(new Date(), "mm")));
        }
        //更新时分滚轮
        List<Integer> listHour = new ArrayList<>();
        List<Integer> listMin = new ArrayList<>();
        // Hours 0–23 and minutes 0–59 start at 0, so a wheel index equals its value. That is why
        // the value can be passed as the start position here and the listeners store the index
        // directly.
        for (int i = 0; i < 24; i++) {
            listHour.add(i);
        }
        for (int i = 0; i < 60; i++) {
            listMin.add(i);
        }
        WheelViewUtils.initWheelView(context, wVTimeHour, listHour, reminderModel.getStartHour());
        WheelViewUtils.initWheelView(context, wVTimeMin, listMin, reminderModel.getStartMin());
    }

    /**
     * 更新时间段
     */
    private void updateTimeFrameValue() {
        // Unset time frames default to 09:00–21:00; fields that are already set are kept.
        if (reminderModel.getStartHour() == -1) {
            reminderModel.setStartHour(9);
        }
        if (reminderModel.getStartMin() == -1) {
            reminderModel.setStartMin(0);
        }
        if (reminderModel.getEndHour() == -1) {
            reminderModel.setEndHour(21);
        }
        if (reminderModel.getEndMin() == -1) {
            reminderModel.setEndMin(0);
        }
        //更新时分滚轮
        List<Integer> listHour = new ArrayList<>();
        List<Integer> listMin = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            listHour.add(i);
        }
        for (int i = 0; i < 60; i++) {
            listMin.add(i);
        }
        WheelViewUtils.initWheelView(context, wVTimeStartHour, listHour, reminderModel.getStartHour());
        WheelViewUtils.initWheelView(context, wVTimeStartMin, listMin, reminderModel.getStartMin());
        WheelViewUtils.initWheelView(context, wVTimeEndHour, listHour, reminderModel.getEndHour());
        WheelViewUtils.initWheelView(context, wVTimeEndMin, listMin, reminderModel.getEndMin());
    }

    /**
     * 更新间隔
     */
    private void updateIntervalValue() {
        // An interval of 0 means unset and becomes 120 minutes, which is also written back to the
        // model.
        int len = reminderModel.getInterval();
        if (len == 0) {
            reminderModel.setInterval(120);
            len = 120;
        }
        // The label always shows the stored number, e.g. "75min". Only a value among the eight
        // presets gets a highlighted button, so with 75 none is highlighted.
        tvInterval.setText(String.valueOf(len) + "min");
        tvInterval30.setTextColor(len == 30 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval30.setBackgroundResource(len == 30 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvInterval45.setTextColor(len == 45 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval45.setBackgroundResource(len == 45 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvInterval60.setTextColor(len == 60 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval60.setBackgroundResource(len == 60 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvInterval90.setTextColor(len == 90 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval90.setBackgroundResource(len == 90 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvInterval120.setTextColor(len == 120 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval120.setBackgroundResource(len == 120 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvInterval150.setTextColor(len == 150 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval150.setBackgroundResource(len == 150 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvInterval200.setTextColor(len == 200 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval200.setBackgroundResource(len == 200 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvInterval250.setTextColor(len == 250 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvInterval250.setBackgroundResource(len == 250 ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
    }

    /**
     * 更新心率最大值最小值
     */
    private void updateWarnValue() {
        // Range lists depend on subtype: 1 gives max 130–180 in steps of 10 and no min list; 2
        // gives max 50–110 and min 40–100; 3 gives max 50–130 and min 40–120. Any other subtype
        // leaves both lists empty.
        int max = reminderModel.getWarnValueMax();
        int min = reminderModel.getWarnValueMin();
        warnValueMaxList = new ArrayList<>();
        warnValueMinList = new ArrayList<>();
        if (reminderModel.getReminderSubType() == 1) {
            //超过
            for (int i = 13; i <= 18; i++) {
                warnValueMaxList.add(i * 10);
            }
        } else if (reminderModel.getReminderSubType() == 2) {
            for (int i = 5; i <= 11; i++) {
                warnValueMaxList.add(i * 10);
            }
            for (int i = 4; i <= 10; i++) {
                warnValueMinList.add(i * 10);
            }
        } else if (reminderModel.getReminderSubType() == 3) {
            for (int i = 5; i <= 13; i++) {
                warnValueMaxList.add(i * 10);
            }
            for (int i = 4; i <= 12; i++) {
                warnValueMinList.add(i * 10);
            }
        }
        // Start positions default to 0. If the stored value is not in a list, the wheel opens on
        // the first entry while the model keeps its stored value until the wheel is scrolled; e.g.
        // a stored max of 200 with subtype 2 shows 50.
        int mPosition = 0;
        int nPosition = 0;
        for (int i = 0; i < warnValueMaxList.size(); i++) {
            if (warnValueMaxList.get(i) == max) {
                mPosition = i;
            }
        }
        for (int i = 0; i < warnValueMinList.size(); i++) {
            if (warnValueMinList.get(i) == min) {
                nPosition = i;
            }
        }
        WheelViewUtils.initWheelView(context, wvWarnValueMax, warnValueMaxList, mPosition);
        // Subtype 1 has an empty min list, so the min wheel is hidden instead of filled.
        if (reminderModel.getReminderSubType() != 1) {
            WheelViewUtils.initWheelView(context, wvWarnValueMin, warnValueMinList, nPosition);
        } else {
            wvWarnValueMin.setVisibility(View.GONE);
        }
        tvWarnValueUnit.setText(StringDao.getString("qinyou_cifenzhong"));
    }

    /**
     * 更新重复
     */
    private void updateRepeatValue() {
        // Expects a mask of at least eight characters; each substring below reads one flag, and
        // "1" means highlighted.
        clockRepeat = reminderModel.getRepeat();
        tvRepeat.setText(CommonUtil.getRepeatStr(clockRepeat));
        // Weekdays, weekend and every day highlight only on an exact match of the whole mask:
        // "00011111" is Mon–Fri, "01100000" is Sun and Sat, "01111111" is all seven days.
        tvRepeatWeekdays.setBackgroundResource(clockRepeat.equals("00011111") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatWeekdays.setTextColor(clockRepeat.equals("00011111") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatWeekends.setBackgroundResource(clockRepeat.equals("01100000") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatWeekends.setTextColor(clockRepeat.equals("01100000") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatEveryDay.setBackgroundResource(clockRepeat.equals("01111111") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatEveryDay.setTextColor(clockRepeat.equals("01111111") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        // "No repeat" is highlighted whenever index 0 is set, regardless of the day flags after
        // it.
        tvRepeatNone.setBackgroundResource(clockRepeat.substring(0, 1).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatNone.setTextColor(clockRepeat.substring(0, 1).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        // Day buttons run backwards through the mask: Monday reads index 7, Sunday index 1.
        // onClick passes the same indices to modifyRepeatByDay.
        tvRepeatMon.setBackgroundResource(clockRepeat.substring(7, 8).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatMon.setTextColor(clockRepeat.substring(7, 8).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatTues.setBackgroundResource(clockRepeat.substring(6, 7).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatTues.setTextColor(clockRepeat.substring(6, 7).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatWed.setBackgroundResource(clockRepeat.substring(5, 6).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatWed.setTextColor(clockRepeat.substring(5, 6).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatThr.setBackgroundResource(clockRepeat.substring(4, 5).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatThr.setTextColor(clockRepeat.substring(4, 5).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatFri.setBackgroundResource(clockRepeat.substring(3, 4).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatFri.setTextColor(clockRepeat.substring(3, 4).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatSat.setBackgroundResource(clockRepeat.substring(2, 3).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatSat.setTextColor(clockRepeat.substring(2, 3).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
        tvRepeatSun.setBackgroundResource(clockRepeat.substring(1, 2).equals("1") ? R.mipmap.bg_repeat_select_1 : R.mipmap.bg_repeat_select_0);
        tvRepeatSun.setTextColor(clockRepeat.substring(1, 2).equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The save menu posts only when the model no longer equals the baseline; either way the
        // screen then closes.
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                //判断内容是否有更改
                if (!reminderModel.equals(oldReminderModel)) {
                    // For a two-sided heart-rate range, max must be strictly greater than min.
                    // E.g. max 60 and min 60 shows a toast and keeps the screen open without
                    // posting.
                    if (reminderType == 56 && reminderModel.getReminderSubType() != 1) {
                        if (reminderModel.getWarnValueMax() <= reminderModel.getWarnValueMin()) {
                            Talk.showToast(StringDao.getString("heart_warn_value_unlegal"));
                            return;
                        }
                    }
                    // The edited model itself is posted; subscribers tell add, edit and delete
                    // apart by its fields, such as position and excute type.
                    EventBus.getDefault().post(reminderModel);
                }
                finish();
            }
        });
        // Delete switches the reminder off, sets excute type 2 and posts without any change check
        // or range validation.
        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reminderModel.setOpen(false);
                reminderModel.setExcuteType(2);
                EventBus.getDefault().post(reminderModel);
                finish();
            }
        });
        // Time wheels store the index as the value, which depends on the 0-based lists built in
        // the update methods.
        wVTimeHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setStartHour(index);
            }
        });
        wVTimeMin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setStartMin(index);
            }
        });
        wVTimeStartHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setStartHour(index);
            }
        });
        wVTimeStartMin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setStartMin(index);
            }
        });
        wVTimeEndHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setEndHour(index);
            }
        });
        wVTimeEndMin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setEndMin(index);
            }
        });
        // Warn wheels translate the index through the lists from updateWarnValue, e.g. index 2 on
        // the subtype 2 max list stores 70.
        wvWarnValueMax.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setWarnValueMax(warnValueMaxList.get(index));
            }
        });
        wvWarnValueMin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reminderModel.setWarnValueMin(warnValueMinList.get(index));
            }
        });
    }

    @Override
    public void onBackPressed() {
        //判断内容是否有更改
        if (reminderModel.equals(oldReminderModel)) {
            //内容相同
            finish();
            return;
        }
        showCommonBottomTipDialog();
    }

    /**
     * 未保存提示弹框
     */
    public void showCommonBottomTipDialog() {
        // Only one prompt is kept; a new one replaces the earlier one rather than stacking on top
        // of it.
        if (commonBottomTipDialog != null) {
            commonBottomTipDialog.dismiss();
        }
        commonBottomTipDialog = new CommonBottomTipDialog(context, "", StringDao.getString("dialog_tip1"), new String[]{StringDao.getString("help_quxiao"), StringDao.getString("assistant_baocun")});
        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onFail() {
                finish();
            }

            @Override
            public void onSuccess() {
                if (reminderType == 56 && reminderModel.getReminderSubType() != 1) {
                    if (reminderModel.getWarnValueMax() <= reminderModel.getWarnValueMin()) {
                        Talk.showToast(StringDao.getString("heart_warn_value_unlegal"));
                        return;
                    }
                }
                EventBus.getDefault().post(reminderModel);
                finish();
            }
        });
        commonBottomTipDialog.show();
    }

    @Override
    @OnClick({R.id.tv_interval_30, R.id.tv_interval_45, R.id.tv_interval_60,
            R.id.tv_interval_90, R.id.tv_interval_120, R.id.tv_interval_150,
            R.id.tv_interval_200, R.id.tv_interval_250, R.id.tv_repeat_weekdays, R.id.tv_repeat_weekend,
            R.id.tv_repeat_everyday, R.id.tv_repeat_none, R.id.tv_repeat_mon,
            R.id.tv_repeat_tues, R.id.tv_repeat_wed, R.id.tv_repeat_thr,
            R.id.tv_repeat_fri, R.id.tv_repeat_sat, R.id.tv_repeat_sun})
    public void onClick(View v) {
        // Two independent switches: interval ids match only the first and repeat ids only the
        // second, so each tap runs exactly one handler.
        switch (v.getId()) {
            case R.id.tv_interval_30:
                modifyIntervalValue(30);
                break;
            case R.id.tv_interval_45:
                modifyIntervalValue(45);
                break;
            case R.id.tv_interval_60:
                modifyIntervalValue(60);
                break;
            case R.id.tv_interval_90:
                modifyIntervalValue(90);
                break;
            case R.id.tv_interval_120:
                modifyIntervalValue(120);
                break;
            case R.id.tv_interval_150:
                modifyIntervalValue(150);
                break;
            case R.id.tv_interval_200:
                modifyIntervalValue(200);
                break;
            case R.id.tv_interval_250:
                modifyIntervalValue(250);
                break;
        }
        switch (v.getId()) {
            case R.id.tv_repeat_weekdays:
                modifyRepeatByWeek("00011111");
                break;
            case R.id.tv_repeat_weekend:
                modifyRepeatByWeek("01100000");
                break;
            case R.id.tv_repeat_everyday:
                modifyRepeatByWeek("01111111");
                break;
            // "10000000" sets only the no-repeat flag and clears every day.
            case R.id.tv_repeat_none:
                modifyRepeatByWeek("10000000");
                break;
            case R.id.tv_repeat_mon:
                // Day indices mirror updateRepeatValue: Monday is 7 and Sunday is 1.
                modifyRepeatByDay(7);
                break;
            case R.id.tv_repeat_tues:
                modifyRepeatByDay(6);
                break;
            case R.id.tv_repeat_wed:
                modifyRepeatByDay(5);
                break;
            case R.id.tv_repeat_thr:
                modifyRepeatByDay(4);
                break;
            case R.id.tv_repeat_fri:
                modifyRepeatByDay(3);
                break;
            case R.id.tv_repeat_sat:
                modifyRepeatByDay(2);
                break;
            case R.id.tv_repeat_sun:
                modifyRepeatByDay(1);
                break;
        }
    }

    /**
     * Stores the chosen preset and redraws so that exactly that button is highlighted.
     */
    private void modifyIntervalValue(int len) {
        reminderModel.setInterval(len);
        updateIntervalValue();
    }

    /**
     * Toggles one day flag, then clears index 0 in the copy written to the model, so picking any
     * day cancels "no repeat". E.g. "10000000" with Monday tapped becomes "00000001". Tapping
     * Monday again gives "00000000", where neither a day nor "no repeat" is highlighted.
     */
    private void modifyRepeatByDay(int index) {
        if (clockRepeat.substring(index, index + 1).equals("1")) {
            clockRepeat = new StringBuilder(clockRepeat).replace(index, index + 1, "0").toString();
        } else {
            clockRepeat = new StringBuilder(clockRepeat).replace(index, index + 1, "1").toString();
        }
        String repeat = new StringBuilder(clockRepeat).replace(0, 1, "0").toString();
        reminderModel.setRepeat(repeat);
        // Reloads clockRepeat from the model, so the working mask also loses the index 0 flag that
        // was cleared only in the copy.
        updateRepeatValue();
    }

    /**
     * Presets replace the whole mask, dropping any single days picked earlier.
     */
    private void modifyRepeatByWeek(String repeat) {
        reminderModel.setRepeat(repeat);
        updateRepeatValue();
    }

}
