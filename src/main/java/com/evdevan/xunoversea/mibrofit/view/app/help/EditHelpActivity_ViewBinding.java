/*
 * Binds fifteen views of an EditHelpActivity to its fields in the constructor and clears them
 * again in unbind, in the usual ButterKnife Unbinder pattern. Each lookup is by resource id inside
 * one root view. The quoted text passed with each lookup names the field in the error that is
 * raised when that view is missing or has the wrong type.
 */
package com.evdevan.xunoversea.mibrofit.view.app.help;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class EditHelpActivity_ViewBinding implements Unbinder {
  private EditHelpActivity target;

  /**
   * With no root given, every lookup runs against the activity window's decor view, so the layout
   * must already be on the window when this runs.
   */
  public EditHelpActivity_ViewBinding(EditHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditHelpActivity_ViewBinding(EditHelpActivity target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    // statusBar is fetched as a plain View with no cast, unlike the other fields.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'ivImage3'", ImageView.class);
    target.ivImage4 = Utils.findRequiredViewAsType(source, R.id.iv_image4, "field 'ivImage4'", ImageView.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and nulled before any field is touched, so a second unbind finds null and
    // throws instead of clearing twice.
    EditHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views; code in the activity
    // that touches these fields after unbind sees null.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.statusBar = null;
    target.mTopBar = null;
    target.etContent = null;
    target.tvCount = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivImage4 = null;
    target.llCancel = null;
    target.llSuccess = null;
  }
}
