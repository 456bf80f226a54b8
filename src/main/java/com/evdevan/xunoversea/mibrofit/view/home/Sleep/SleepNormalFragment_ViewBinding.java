/*
 * Binds SleepNormalFragment's fields to views by resource id, failing if the layout lacks any
 * required one, and undoes this in unbind. Both arrow buttons send their clicks through a
 * DebouncingOnClickListener to the same onClick, which tells them apart by view id. unbind clears
 * the fields and detaches the listeners, and can run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarNormalChart;
import com.evdevan.xunoversea.mibrofit.widget.time.HHmmView;

public class SleepNormalFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SleepNormalFragment target;

    /**
     * Arrow views kept so unbind can remove their click listeners.
     */
    private View ivLastView;
    private View ivRightView;

    public SleepNormalFragment_ViewBinding(final SleepNormalFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
        target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
        ivLastView = view;
        // ButterKnife's debouncing listener ignores a click that follows another one too quickly,
        // so one tap cannot move two periods.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.mSleepBarNormalChart = Utils.findRequiredViewAsType(source, R.id.mSleepBarNormalChart, "field 'mSleepBarNormalChart'", SleepBarNormalChart.class);
        target.viewTimeAll = Utils.findRequiredViewAsType(source, R.id.view_time_all, "field 'viewTimeAll'", HHmmView.class);
        target.viewTimeDeep = Utils.findRequiredViewAsType(source, R.id.view_time_deep, "field 'viewTimeDeep'", HHmmView.class);
        target.viewTimeShallow = Utils.findRequiredViewAsType(source, R.id.view_time_shallow, "field 'viewTimeShallow'", HHmmView.class);
        target.viewTimeSober = Utils.findRequiredViewAsType(source, R.id.view_time_sober, "field 'viewTimeSober'", HHmmView.class);
    }

    @Override
    public void unbind() {
        SleepNormalFragment target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLast = null;
        target.tvDay = null;
        target.ivRight = null;
        target.tvTime = null;
        target.mSleepBarNormalChart = null;
        target.viewTimeAll = null;
        target.viewTimeDeep = null;
        target.viewTimeShallow = null;
        target.viewTimeSober = null;

        // Listeners are removed so the arrow views no longer hold the fragment after unbinding.
        ivLastView.setOnClickListener(null);
        ivLastView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
