/*
 * Connects MineFragment to its inflated layout. The constructor finds nineteen views by id, casts
 * each one to its field's type and stores it on the fragment, throwing IllegalStateException when
 * a required view is absent or of another type. Eleven of those views also get a debouncing click
 * listener that forwards to the fragment's onViewClicked, which picks the action by view id. Each
 * of the eleven is kept in a private field so unbind can detach its listener after clearing the
 * fragment's fields, and unbind may run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import leo.work.support.Widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; this null state is what makes a second unbind throw.
   */
  private MineFragment target;

  /**
   * Each of these fields holds a raw clickable view so unbind can clear its listener, because the
   * fragment's own fields are nulled first and can no longer be used for that.
   */
  private View ivSettingView;

  private View llUserView;

  private View llMedalView;

  private View llGradeView;

  private View viewPermissionView;

  private View viewReportView;

  private View viewMineDataView;

  private View viewPersonalInfoView;

  private View viewHelpView;

  private View viewUpdateView;

  private View viewAboutView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // statusBar is declared as a plain View, so it is fetched without a cast.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The description names both the field and the click method, so a missing iv_setting reports
    // both bindings in the exception message.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so rapid taps
    // do not trigger the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views get no listener and need no entry among the private view fields.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_medal, "field 'llMedal' and method 'onViewClicked'");
    target.llMedal = Utils.castView(view, R.id.ll_medal, "field 'llMedal'", LinearLayout.class);
    llMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvMedal = Utils.findRequiredViewAsType(source, R.id.tv_medal, "field 'tvMedal'", TextView.class);
    target.tvGradeCount = Utils.findRequiredViewAsType(source, R.id.tv_gradeCount, "field 'tvGradeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'llGrade' and method 'onViewClicked'");
    target.llGrade = Utils.castView(view, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    llGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_permission, "field 'viewPermission' and method 'onViewClicked'");
    target.viewPermission = Utils.castView(view, R.id.view_permission, "field 'viewPermission'", FunctionSettingView.class);
    viewPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_report, "field 'viewReport' and method 'onViewClicked'");
    target.viewReport = Utils.castView(view, R.id.view_report, "field 'viewReport'", FunctionSettingView.class);
    viewReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_mineData, "field 'viewMineData' and method 'onViewClicked'");
    target.viewMineData = Utils.castView(view, R.id.view_mineData, "field 'viewMineData'", FunctionSettingView.class);
    viewMineDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_personalInfo, "field 'viewPersonalInfo' and method 'onViewClicked'");
    target.viewPersonalInfo = Utils.castView(view, R.id.view_personalInfo, "field 'viewPersonalInfo'", FunctionSettingView.class);
    viewPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_help, "field 'viewHelp' and method 'onViewClicked'");
    target.viewHelp = Utils.castView(view, R.id.view_help, "field 'viewHelp'", FunctionSettingView.class);
    viewHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_update, "field 'viewUpdate' and method 'onViewClicked'");
    target.viewUpdate = Utils.castView(view, R.id.view_update, "field 'viewUpdate'", FunctionSettingView.class);
    viewUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_about, "field 'viewAbout' and method 'onViewClicked'");
    target.viewAbout = Utils.castView(view, R.id.view_about, "field 'viewAbout'", FunctionSettingView.class);
    viewAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared so the nulling below still
    // reaches the fragment.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's references lets its view hierarchy be released while the fragment
    // object itself lives on.
    target.tv1 = null;
    target.statusBar = null;
    target.ivSetting = null;
    target.llUser = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvId = null;
    target.llMedal = null;
    target.tvGrade = null;
    target.tvMedal = null;
    target.tvGradeCount = null;
    target.llGrade = null;
    target.viewPermission = null;
    target.viewReport = null;
    target.viewMineData = null;
    target.viewPersonalInfo = null;
    target.viewHelp = null;
    target.viewUpdate = null;
    target.viewAbout = null;

    // Detaching each listener removes the reference to the fragment that the anonymous listener
    // captured from the clickable view.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llMedalView.setOnClickListener(null);
    llMedalView = null;
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    viewPermissionView.setOnClickListener(null);
    viewPermissionView = null;
    viewReportView.setOnClickListener(null);
    viewReportView = null;
    viewMineDataView.setOnClickListener(null);
    viewMineDataView = null;
    viewPersonalInfoView.setOnClickListener(null);
    viewPersonalInfoView = null;
    viewHelpView.setOnClickListener(null);
    viewHelpView = null;
    viewUpdateView.setOnClickListener(null);
    viewUpdateView = null;
    viewAboutView.setOnClickListener(null);
    viewAboutView = null;
  }
}
