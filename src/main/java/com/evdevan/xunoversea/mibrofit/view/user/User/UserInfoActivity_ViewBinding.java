/*
 * Wires UserInfoActivity's status bar, top bar, avatar image, avatar row, avatar label and six
 * FunctionSettingView rows for nickname, sex, birthday, height, weight and sport goal to views
 * found by id. Binding happens once, in a constructor; unbind nulls the same eleven fields and the
 * binder can't be reused afterwards.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.TopBar;

/**
 * Binds the 11 views UserInfoActivity declares with @BindView, looked up in the window's decor
 * view. No click handlers are bound. unbind may run only once.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view covers the whole window, so the activity's layout must be set before binding;
    // a missing id throws with the field name given in the description string.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // statusBar is the only field here bound without a type check.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.llAvatar = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    // The six profile rows share one type, so a swapped id among them would still pass the type
    // check and bind the wrong row.
    target.viewNickname = Utils.findRequiredViewAsType(source, R.id.view_nickname, "field 'viewNickname'", FunctionSettingView.class);
    target.viewSex = Utils.findRequiredViewAsType(source, R.id.view_sex, "field 'viewSex'", FunctionSettingView.class);
    target.viewBirthday = Utils.findRequiredViewAsType(source, R.id.view_birthday, "field 'viewBirthday'", FunctionSettingView.class);
    target.viewHeight = Utils.findRequiredViewAsType(source, R.id.view_height, "field 'viewHeight'", FunctionSettingView.class);
    target.viewWeight = Utils.findRequiredViewAsType(source, R.id.view_weight, "field 'viewWeight'", FunctionSettingView.class);
    target.viewSportGoal = Utils.findRequiredViewAsType(source, R.id.view_sport_goal, "field 'viewSportGoal'", FunctionSettingView.class);
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tvAvatar'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw from the check above.
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.ivAvatar = null;
    target.llAvatar = null;
    target.viewNickname = null;
    target.viewSex = null;
    target.viewBirthday = null;
    target.viewHeight = null;
    target.viewWeight = null;
    target.viewSportGoal = null;
    target.tvAvatar = null;
  }
}
