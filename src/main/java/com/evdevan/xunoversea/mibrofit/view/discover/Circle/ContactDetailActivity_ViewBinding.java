/*
 * ButterKnife binding for ContactDetailActivity. The constructor fills the activity's view fields
 * from the source root. For each clickable row it also keeps its own reference to the view, so
 * unbind can remove that row's listener. Every lookup is required and throws, naming the field, if
 * the id is absent or the view has the wrong type. After unbind the activity's fields are null and
 * no row reports clicks.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.TopBar;

/**
 * Binds the 16 views ContactDetailActivity declares with @BindView, looked up in the window's
 * decor view. Clicks on 6 of them go to onViewClicked. unbind may run only once.
 */
public class ContactDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private ContactDetailActivity target;

  /**
   * Row views held apart from the activity's fields so unbind can clear their listeners.
   * ll_permission has no field on the activity and is held only here.
   */
  private View llRemarksView;

  private View llStarView;

  private View llLocationView;

  private View llHealthDataView;

  private View llSendView;

  private View llPermissionView;

  public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call onViewClicked on it.
   */
  public ContactDetailActivity_ViewBinding(final ContactDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable row: the view is found, cast into the field, stored here, then
    // given its listener.
    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    // The description names both the field and the method; it appears in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.ll_remarks, "field 'llRemarks' and method 'onViewClicked'");
    target.llRemarks = Utils.castView(view, R.id.ll_remarks, "field 'llRemarks'", LinearLayout.class);
    llRemarksView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six rows share one handler, which gets the clicked view and must tell the rows apart
        // itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_star, "field 'llStar' and method 'onViewClicked'");
    target.llStar = Utils.castView(view, R.id.ll_star, "field 'llStar'", LinearLayout.class);
    llStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_healthData, "field 'llHealthData' and method 'onViewClicked'");
    target.llHealthData = Utils.castView(view, R.id.ll_healthData, "field 'llHealthData'", LinearLayout.class);
    llHealthDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message rows and the send icon and label get no listener; only ll_send takes clicks.
    target.llMessage1 = Utils.findRequiredViewAsType(source, R.id.ll_message1, "field 'llMessage1'", LinearLayout.class);
    target.llMessage2 = Utils.findRequiredViewAsType(source, R.id.ll_message2, "field 'llMessage2'", LinearLayout.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_send, "field 'llSend' and method 'onViewClicked'");
    target.llSend = Utils.castView(view, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    llSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_permission only carries a click, so no field is set and no cast is done.
    view = Utils.findRequiredView(source, R.id.ll_permission, "method 'onViewClicked'");
    llPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactDetailActivity target = this.target;
    // Without this guard, a second unbind would fail later, when it calls setOnClickListener on
    // the row references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views.
    target.statusBar = null;
    target.mTopBar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvNickName = null;
    target.tvId = null;
    target.mSwitch = null;
    target.llRemarks = null;
    target.llStar = null;
    target.llLocation = null;
    target.llHealthData = null;
    target.llMessage1 = null;
    target.llMessage2 = null;
    target.ivSend = null;
    target.tvSend = null;
    target.llSend = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    llRemarksView.setOnClickListener(null);
    llRemarksView = null;
    llStarView.setOnClickListener(null);
    llStarView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llHealthDataView.setOnClickListener(null);
    llHealthDataView = null;
    llSendView.setOnClickListener(null);
    llSendView = null;
    llPermissionView.setOnClickListener(null);
    llPermissionView = null;
  }
}
