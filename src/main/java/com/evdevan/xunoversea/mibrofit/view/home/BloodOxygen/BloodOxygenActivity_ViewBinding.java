/*
 * Fills each view field of BloodOxygenActivity by looking up its layout id under a root view and
 * checking its type, and sets them all back to null in unbind. The one-argument constructor uses
 * the activity window's decor view as that root, so the layout must already be set on the window.
 * A binding supports a single unbind; a second call throws.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.time.TimeSelectView;

import leo.work.support.Widget.TopBar;

public class BloodOxygenActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; unbind sets it to null, which also marks the binding as cleared.
     */
    private BloodOxygenActivity target;

    public BloodOxygenActivity_ViewBinding(BloodOxygenActivity target) {
        // Searches the whole window, so any id in the activity's content view can be found.
        this(target, target.getWindow().getDecorView());
    }

    public BloodOxygenActivity_ViewBinding(BloodOxygenActivity target, View source) {
        this.target = target;

        // Required view set by ButterKnife
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        // Each lookup throws when the id is missing or the view has another type, naming the field
        // in the message, so a layout change that drops or retypes one of these ids fails at bind
        // time.
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        // No type check is made here because the statusBar field is a plain View.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleScaleProgressBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
        target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
        target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
        target.llValue = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'llValue'", LinearLayout.class);
        // The ll_menu id feeds timeSelectView, so that id must be a TimeSelectView in the layout
        // even though the names differ.
        target.timeSelectView = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'timeSelectView'", TimeSelectView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
        target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
        target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
        target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
        target.viewHealthTip = Utils.findRequiredViewAsType(source, R.id.view_health_tip, "field 'viewHealthTip'", FunctionSettingView.class);
    }

    @Override
    public void unbind() {
        BloodOxygenActivity target = this.target;
        // Clearing twice is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        // Dropping every reference lets the views be released even while the activity object is
        // still held.
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.statusBar = null;
        target.mTopBar = null;
        target.mCircleProgressBar = null;
        target.tvTitle = null;
        target.tvValue = null;
        target.tvTip = null;
        target.tvHighest = null;
        target.tvAvg = null;
        target.tvLowest = null;
        target.llValue = null;
        target.timeSelectView = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
        target.tv9 = null;
        target.tv10 = null;
        target.tv11 = null;
        target.tv12 = null;
        target.viewHealthTip = null;
    }
}
