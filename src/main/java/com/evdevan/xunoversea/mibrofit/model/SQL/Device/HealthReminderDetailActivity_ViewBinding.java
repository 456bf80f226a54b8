/*
 * Wires HealthReminderDetailActivity to its layout: the constructor assigns every view field, and
 * for the repeat and interval buttons it also keeps the view in a private field and sets a
 * debouncing listener that forwards to target.onClick. All 19 listeners call the same method with
 * the clicked view, so that view is how the activity tells the buttons apart. unbind undoes both
 * steps: it nulls the activity's fields first, then detaches each listener through the private
 * fields kept for that purpose.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

/**
 * Binds the 45 views HealthReminderDetailActivity declares with @BindView, looked up in the
 * window's decor view. Clicks on 19 of them go to onClick. unbind may run only once.
 */
public class HealthReminderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; when it is null, the bindings have
   * already been released.
   */
  private HealthReminderDetailActivity target;

  /**
   * Each private View field holds a clickable button only so that unbind can still remove its
   * listener after the activity's own field has been nulled.
   */
  private View tvRepeatWeekdaysView;

  private View tvRepeatWeekendsView;

  private View tvRepeatEveryDayView;

  private View tvRepeatNoneView;

  private View tvRepeatMonView;

  private View tvRepeatTuesView;

  private View tvRepeatWedView;

  private View tvRepeatThrView;

  private View tvRepeatFriView;

  private View tvRepeatSatView;

  private View tvRepeatSunView;

  private View tvInterval30View;

  private View tvInterval45View;

  private View tvInterval60View;

  private View tvInterval90View;

  private View tvInterval120View;

  private View tvInterval150View;

  private View tvInterval200View;

  private View tvInterval250View;

  /**
   * Looks up views in the decor view, so the layout must be set first; a missing id makes the
   * lookup throw.
   */
  public HealthReminderDetailActivity_ViewBinding(HealthReminderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it, and that capture is why
   * unbind detaches the listeners.
   */
  public HealthReminderDetailActivity_ViewBinding(final HealthReminderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, it holds the raw lookup result so the same object can be
    // cast into the field, kept for unbind and given a listener.
    View view;
    // Non-clickable views are found and cast in one call, and a view of the wrong class throws
    // rather than being stored.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.tvTimeStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_start_title, "field 'tvTimeStartTitle'", TextView.class);
    target.tvTimeEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_end_title, "field 'tvTimeEndTitle'", TextView.class);
    target.tvRepeatTitle = Utils.findRequiredViewAsType(source, R.id.tv_repeat_title, "field 'tvRepeatTitle'", TextView.class);
    // The description names both the field and 'onClick', so a missing-view error says which of
    // the two needed it.
    view = Utils.findRequiredView(source, R.id.tv_repeat_weekdays, "field 'tvRepeatWeekdays' and method 'onClick'");
    // castView throws if the found view is not a TextView, before any listener is attached.
    target.tvRepeatWeekdays = Utils.castView(view, R.id.tv_repeat_weekdays, "field 'tvRepeatWeekdays'", TextView.class);
    tvRepeatWeekdaysView = view;
    // Butterknife's DebouncingOnClickListener shares one enabled switch among all such listeners.
    // After a click, further clicks on any of these 19 buttons are ignored until the main thread
    // re-enables the switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the clicked view, which is all onClick receives to tell the 19 buttons apart.
        target.onClick(p0);
      }
    });
    // Field and id names differ here: tvRepeatWeekends binds R.id.tv_repeat_weekend.
    view = Utils.findRequiredView(source, R.id.tv_repeat_weekend, "field 'tvRepeatWeekends' and method 'onClick'");
    target.tvRepeatWeekends = Utils.castView(view, R.id.tv_repeat_weekend, "field 'tvRepeatWeekends'", TextView.class);
    tvRepeatWeekendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvRepeat gets no listener; only views whose description mentions 'onClick' get one.
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_repeat_everyday, "field 'tvRepeatEveryDay' and method 'onClick'");
    target.tvRepeatEveryDay = Utils.castView(view, R.id.tv_repeat_everyday, "field 'tvRepeatEveryDay'", TextView.class);
    tvRepeatEveryDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_none, "field 'tvRepeatNone' and method 'onClick'");
    target.tvRepeatNone = Utils.castView(view, R.id.tv_repeat_none, "field 'tvRepeatNone'", TextView.class);
    tvRepeatNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the seven day buttons goes through the same four steps: look up, cast, keep for
    // unbind, and attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_repeat_mon, "field 'tvRepeatMon' and method 'onClick'");
    target.tvRepeatMon = Utils.castView(view, R.id.tv_repeat_mon, "field 'tvRepeatMon'", TextView.class);
    tvRepeatMonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_tues, "field 'tvRepeatTues' and method 'onClick'");
    target.tvRepeatTues = Utils.castView(view, R.id.tv_repeat_tues, "field 'tvRepeatTues'", TextView.class);
    tvRepeatTuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_wed, "field 'tvRepeatWed' and method 'onClick'");
    target.tvRepeatWed = Utils.castView(view, R.id.tv_repeat_wed, "field 'tvRepeatWed'", TextView.class);
    tvRepeatWedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_thr, "field 'tvRepeatThr' and method 'onClick'");
    target.tvRepeatThr = Utils.castView(view, R.id.tv_repeat_thr, "field 'tvRepeatThr'", TextView.class);
    tvRepeatThrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_fri, "field 'tvRepeatFri' and method 'onClick'");
    target.tvRepeatFri = Utils.castView(view, R.id.tv_repeat_fri, "field 'tvRepeatFri'", TextView.class);
    tvRepeatFriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_sat, "field 'tvRepeatSat' and method 'onClick'");
    target.tvRepeatSat = Utils.castView(view, R.id.tv_repeat_sat, "field 'tvRepeatSat'", TextView.class);
    tvRepeatSatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_sun, "field 'tvRepeatSun' and method 'onClick'");
    target.tvRepeatSun = Utils.castView(view, R.id.tv_repeat_sun, "field 'tvRepeatSun'", TextView.class);
    tvRepeatSunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Containers such as layoutRepeat are bound as plain View, so no cast can fail for them.
    target.layoutRepeat = Utils.findRequiredView(source, R.id.layout_repeat, "field 'layoutRepeat'");
    // The six time pickers must be WheelView instances in the layout, or the typed lookup throws.
    target.wVTimeHour = Utils.findRequiredViewAsType(source, R.id.wv_time_hour, "field 'wVTimeHour'", WheelView.class);
    target.wVTimeMin = Utils.findRequiredViewAsType(source, R.id.wv_time_min, "field 'wVTimeMin'", WheelView.class);
    target.wVTimeStartHour = Utils.findRequiredViewAsType(source, R.id.wv_time_start_hour, "field 'wVTimeStartHour'", WheelView.class);
    target.wVTimeStartMin = Utils.findRequiredViewAsType(source, R.id.wv_time_start_min, "field 'wVTimeStartMin'", WheelView.class);
    target.wVTimeEndHour = Utils.findRequiredViewAsType(source, R.id.wv_time_end_hour, "field 'wVTimeEndHour'", WheelView.class);
    target.wVTimeEndMin = Utils.findRequiredViewAsType(source, R.id.wv_time_end_min, "field 'wVTimeEndMin'", WheelView.class);
    // layoutTime binds R.id.layout_reminder_time and layoutTimeFrame binds
    // R.id.layout_reminder_timeframe; the field names leave out the "reminder" part of the id.
    target.layoutTime = Utils.findRequiredView(source, R.id.layout_reminder_time, "field 'layoutTime'");
    target.layoutTimeFrame = Utils.findRequiredView(source, R.id.layout_reminder_timeframe, "field 'layoutTimeFrame'");
    target.layoutInterval = Utils.findRequiredView(source, R.id.layout_interval, "field 'layoutInterval'");
    target.tvIntervalTitle = Utils.findRequiredViewAsType(source, R.id.tv_interval_title, "field 'tvIntervalTitle'", TextView.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
    // The eight interval buttons repeat the same click wiring; each id ends with the number in its
    // field name, from 30 to 250.
    view = Utils.findRequiredView(source, R.id.tv_interval_30, "field 'tvInterval30' and method 'onClick'");
    target.tvInterval30 = Utils.castView(view, R.id.tv_interval_30, "field 'tvInterval30'", TextView.class);
    tvInterval30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_45, "field 'tvInterval45' and method 'onClick'");
    target.tvInterval45 = Utils.castView(view, R.id.tv_interval_45, "field 'tvInterval45'", TextView.class);
    tvInterval45View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_60, "field 'tvInterval60' and method 'onClick'");
    target.tvInterval60 = Utils.castView(view, R.id.tv_interval_60, "field 'tvInterval60'", TextView.class);
    tvInterval60View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_90, "field 'tvInterval90' and method 'onClick'");
    target.tvInterval90 = Utils.castView(view, R.id.tv_interval_90, "field 'tvInterval90'", TextView.class);
    tvInterval90View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_120, "field 'tvInterval120' and method 'onClick'");
    target.tvInterval120 = Utils.castView(view, R.id.tv_interval_120, "field 'tvInterval120'", TextView.class);
    tvInterval120View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_150, "field 'tvInterval150' and method 'onClick'");
    target.tvInterval150 = Utils.castView(view, R.id.tv_interval_150, "field 'tvInterval150'", TextView.class);
    tvInterval150View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_200, "field 'tvInterval200' and method 'onClick'");
    target.tvInterval200 = Utils.castView(view, R.id.tv_interval_200, "field 'tvInterval200'", TextView.class);
    tvInterval200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last clickable view. A new clickable view needs its own private field here and a
    // matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_interval_250, "field 'tvInterval250' and method 'onClick'");
    target.tvInterval250 = Utils.castView(view, R.id.tv_interval_250, "field 'tvInterval250'", TextView.class);
    tvInterval250View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two more WheelViews, bound without listeners.
    target.wvWarnValueMax = Utils.findRequiredViewAsType(source, R.id.wv_warn_value_max, "field 'wvWarnValueMax'", WheelView.class);
    target.wvWarnValueMin = Utils.findRequiredViewAsType(source, R.id.wv_warn_value_min, "field 'wvWarnValueMin'", WheelView.class);
    // The field name layoutWarnVale is used as declared, bound to R.id.layout_warn_value.
    target.layoutWarnVale = Utils.findRequiredView(source, R.id.layout_warn_value, "field 'layoutWarnVale'");
    target.tvWarnvalueTitle = Utils.findRequiredViewAsType(source, R.id.tv_warn_value_title, "field 'tvWarnvalueTitle'", TextView.class);
    // tvWarnValueUnit binds R.id.tv_unit, not an id built from its field name.
    target.tvWarnValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvWarnValueUnit'", TextView.class);
    // llDel must be a LinearLayout and tvDel a TextView; neither gets a listener here.
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthReminderDetailActivity target = this.target;
    // Throws on a second call before the View fields below are touched, since they would already
    // be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above still rejects later calls even if a step below throws.
    this.target = null;

    // Nulls all 45 fields set in the constructor, including the clickable ones, so the activity
    // stops referencing this layout's views.
    target.mTopBar = null;
    target.statusBar = null;
    target.tvTimeTitle = null;
    target.tvTimeStartTitle = null;
    target.tvTimeEndTitle = null;
    target.tvRepeatTitle = null;
    target.tvRepeatWeekdays = null;
    target.tvRepeatWeekends = null;
    target.tvRepeat = null;
    target.tvRepeatEveryDay = null;
    target.tvRepeatNone = null;
    target.tvRepeatMon = null;
    target.tvRepeatTues = null;
    target.tvRepeatWed = null;
    target.tvRepeatThr = null;
    target.tvRepeatFri = null;
    target.tvRepeatSat = null;
    target.tvRepeatSun = null;
    target.layoutRepeat = null;
    target.wVTimeHour = null;
    target.wVTimeMin = null;
    target.wVTimeStartHour = null;
    target.wVTimeStartMin = null;
    target.wVTimeEndHour = null;
    target.wVTimeEndMin = null;
    target.layoutTime = null;
    target.layoutTimeFrame = null;
    target.layoutInterval = null;
    target.tvIntervalTitle = null;
    target.tvInterval = null;
    target.tvInterval30 = null;
    target.tvInterval45 = null;
    target.tvInterval60 = null;
    target.tvInterval90 = null;
    target.tvInterval120 = null;
    target.tvInterval150 = null;
    target.tvInterval200 = null;
    target.tvInterval250 = null;
    target.wvWarnValueMax = null;
    target.wvWarnValueMin = null;
    target.layoutWarnVale = null;
    target.tvWarnvalueTitle = null;
    target.tvWarnValueUnit = null;
    target.llDel = null;
    target.tvDel = null;

    // Removing the listener drops the view's reference to the anonymous listener, and through it
    // to the captured activity; the private field is cleared afterwards.
    tvRepeatWeekdaysView.setOnClickListener(null);
    tvRepeatWeekdaysView = null;
    tvRepeatWeekendsView.setOnClickListener(null);
    tvRepeatWeekendsView = null;
    tvRepeatEveryDayView.setOnClickListener(null);
    tvRepeatEveryDayView = null;
    tvRepeatNoneView.setOnClickListener(null);
    tvRepeatNoneView = null;
    tvRepeatMonView.setOnClickListener(null);
    tvRepeatMonView = null;
    tvRepeatTuesView.setOnClickListener(null);
    tvRepeatTuesView = null;
    tvRepeatWedView.setOnClickListener(null);
    tvRepeatWedView = null;
    tvRepeatThrView.setOnClickListener(null);
    tvRepeatThrView = null;
    tvRepeatFriView.setOnClickListener(null);
    tvRepeatFriView = null;
    tvRepeatSatView.setOnClickListener(null);
    tvRepeatSatView = null;
    tvRepeatSunView.setOnClickListener(null);
    tvRepeatSunView = null;
    tvInterval30View.setOnClickListener(null);
    tvInterval30View = null;
    tvInterval45View.setOnClickListener(null);
    tvInterval45View = null;
    tvInterval60View.setOnClickListener(null);
    tvInterval60View = null;
    tvInterval90View.setOnClickListener(null);
    tvInterval90View = null;
    tvInterval120View.setOnClickListener(null);
    tvInterval120View = null;
    tvInterval150View.setOnClickListener(null);
    tvInterval150View = null;
    tvInterval200View.setOnClickListener(null);
    tvInterval200View = null;
    // Every private View field filled in the constructor must be handled here, since one left out
    // keeps its listener and the activity that listener captured.
    tvInterval250View.setOnClickListener(null);
    tvInterval250View = null;
  }
}
