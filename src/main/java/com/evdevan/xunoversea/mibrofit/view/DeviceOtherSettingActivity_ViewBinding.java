/*
 * Looks up each view of a DeviceOtherSettingActivity by resource id and stores it in the matching
 * activity field, then clears all of those fields on unbind. The lookup starts from a given root
 * view or, by default, from the activity window's decor view. Each lookup uses ButterKnife's
 * required-view helpers, which throw if the id is absent or the view has the wrong type, naming
 * the field in the message. Each binding can be unbound once; a second call throws.
 */
package com.evdevan.xunoversea.mibrofit.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class DeviceOtherSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null on unbind, which also marks the binding as already
   * cleared.
   */
  private DeviceOtherSettingActivity target;

  public DeviceOtherSettingActivity_ViewBinding(DeviceOtherSettingActivity target) {
    // Searches the whole window, so the activity's content view must already be set, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every field is assigned here in one pass; the quoted field name is used only in the exception
   * text when a view is missing.
   */
  public DeviceOtherSettingActivity_ViewBinding(DeviceOtherSettingActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    // Row containers are kept as plain View, while labels and toggle icons are cast to TextView
    // and ImageView.
    target.llMeasur = Utils.findRequiredView(source, R.id.ll_measur, "field 'llMeasur'");
    target.tvMeasur = Utils.findRequiredViewAsType(source, R.id.tv_measur, "field 'tvMeasur'", TextView.class);
    target.tvMeasurDesc = Utils.findRequiredViewAsType(source, R.id.tv_measur_desc, "field 'tvMeasurDesc'", TextView.class);
    target.btnMeasur = Utils.findRequiredViewAsType(source, R.id.btn_measur, "field 'btnMeasur'", ImageView.class);
    target.llHeartRate = Utils.findRequiredView(source, R.id.ll_heart_rate, "field 'llHeartRate'");
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvHeartRateDesc = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_desc, "field 'tvHeartRateDesc'", TextView.class);
    target.btnHeartRate = Utils.findRequiredViewAsType(source, R.id.btn_heart_rate, "field 'btnHeartRate'", ImageView.class);
    target.llHeartRateHour = Utils.findRequiredView(source, R.id.ll_heart_rate_hour, "field 'llHeartRateHour'");
    // The hourly and on-time heart rate rows have no description TextView, unlike the measure,
    // heart rate, screen and sport rows.
    target.tvHeartRateHour = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_hour, "field 'tvHeartRateHour'", TextView.class);
    target.btnHeartRateHour = Utils.findRequiredViewAsType(source, R.id.btn_heart_rate_hour, "field 'btnHeartRateHour'", ImageView.class);
    target.llHeartRateOntime = Utils.findRequiredView(source, R.id.ll_heart_rate_ontime, "field 'llHeartRateOntime'");
    target.tvHeartRateOntime = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_ontime, "field 'tvHeartRateOntime'", TextView.class);
    target.btnHeartRateOntime = Utils.findRequiredViewAsType(source, R.id.btn_heart_rate_ontime, "field 'btnHeartRateOntime'", ImageView.class);
    target.llScreen = Utils.findRequiredView(source, R.id.ll_screen, "field 'llScreen'");
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    target.tvScreenDesc = Utils.findRequiredViewAsType(source, R.id.tv_screen_desc, "field 'tvScreenDesc'", TextView.class);
    target.btnScreen = Utils.findRequiredViewAsType(source, R.id.btn_screen, "field 'btnScreen'", ImageView.class);
    // The 12H group has no row container field, unlike the other groups.
    target.tv12H = Utils.findRequiredViewAsType(source, R.id.tv_12H, "field 'tv12H'", TextView.class);
    target.tv12HDesc = Utils.findRequiredViewAsType(source, R.id.tv_12H_desc, "field 'tv12HDesc'", TextView.class);
    target.btn12H = Utils.findRequiredViewAsType(source, R.id.btn_12H, "field 'btn12H'", ImageView.class);
    target.llSport = Utils.findRequiredView(source, R.id.ll_sport, "field 'llSport'");
    target.tvSport = Utils.findRequiredViewAsType(source, R.id.tv_sport, "field 'tvSport'", TextView.class);
    target.tvSportDesc = Utils.findRequiredViewAsType(source, R.id.tv_sport_desc, "field 'tvSportDesc'", TextView.class);
    target.btnSport = Utils.findRequiredViewAsType(source, R.id.btn_sport, "field 'btnSport'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceOtherSettingActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means the binding no longer keeps the activity reachable.
    this.target = null;

    // Nulling each bound field releases the activity's view references; code that touches these
    // fields after unbind gets null.
    target.statusBar = null;
    target.mTopBar = null;
    target.llMeasur = null;
    target.tvMeasur = null;
    target.tvMeasurDesc = null;
    target.btnMeasur = null;
    target.llHeartRate = null;
    target.tvHeartRate = null;
    target.tvHeartRateDesc = null;
    target.btnHeartRate = null;
    target.llHeartRateHour = null;
    target.tvHeartRateHour = null;
    target.btnHeartRateHour = null;
    target.llHeartRateOntime = null;
    target.tvHeartRateOntime = null;
    target.btnHeartRateOntime = null;
    target.llScreen = null;
    target.tvScreen = null;
    target.tvScreenDesc = null;
    target.btnScreen = null;
    target.tv12H = null;
    target.tv12HDesc = null;
    target.btn12H = null;
    target.llSport = null;
    target.tvSport = null;
    target.tvSportDesc = null;
    target.btnSport = null;
  }
}
