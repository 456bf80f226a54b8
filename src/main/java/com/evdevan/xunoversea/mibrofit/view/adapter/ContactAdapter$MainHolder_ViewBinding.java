/*
 * Binds the six views of a contact list row into a ContactAdapter.MainHolder and releases them
 * again. The constructor finds each view by id in the source view and casts it; ButterKnife's
 * findRequiredViewAsType throws if an id is absent or the view has another type. unbind nulls the
 * target first, so a second call fails with IllegalStateException instead of running twice.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class ContactAdapter$MainHolder_ViewBinding implements Unbinder {
  private ContactAdapter.MainHolder target;

  public ContactAdapter$MainHolder_ViewBinding(ContactAdapter.MainHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivSos = Utils.findRequiredViewAsType(source, R.id.iv_sos, "field 'ivSos'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivDel = null;
    target.llContact = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivSos = null;
  }
}
