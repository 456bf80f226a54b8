/*
 * Binds the fragment's annotated views. The constructor looks up each required view by id in
 * source, casts it to its type and stores it on the target, and it routes both arrows to
 * target.onClick through debouncing click listeners. The two arrow views are kept so that unbind
 * can detach their listeners; unbind then nulls every bound field.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;

public class BloodOxygenDayFragment_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; null means the binding has already been
	 * released.
	 */
	private BloodOxygenDayFragment target;

	/**
	 * These are held only so unbind can remove the arrows' click listeners.
	 */
	private View viewIvLast;
	private View viewIvRight;

	public BloodOxygenDayFragment_ViewBinding(final BloodOxygenDayFragment target, View source) {
		this.target = target;

		View view;
		target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
		target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
		target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
		// findRequiredView fails if the id is missing from the layout, and its message names both
		// the field and the click method that need the view.
		view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
		target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
		viewIvLast = view;
		// The debouncing listener ignores repeated taps in quick succession, so one fast double
		// tap does not move the chart two days at once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
		target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
		viewIvRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
		target.rlChart = Utils.findRequiredViewAsType(source, R.id.rl_chart, "field 'rlChart'", RelativeLayout.class);
		target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
		target.mBaseScaleView = Utils.findRequiredViewAsType(source, R.id.mBaseScaleView, "field 'mBaseScaleView'", BaseScaleView.class);
		target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
		target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
		target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
	}

	@Override
	public void unbind() {
		BloodOxygenDayFragment target = this.target;
		// Calling unbind a second time throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv1 = null;
		target.tv2 = null;
		target.tv3 = null;
		target.ivLast = null;
		target.tvDay = null;
		target.ivRight = null;
		target.tvTime = null;
		target.tvValue = null;
		target.rlChart = null;
		target.mLineChart = null;
		target.mBaseScaleView = null;
		target.tvHighest = null;
		target.tvAvg = null;
		target.tvLowest = null;

		// The listeners are removed before the references are dropped, so the views no longer call
		// back into the released fragment.
		viewIvLast.setOnClickListener(null);
		viewIvLast = null;
		viewIvRight.setOnClickListener(null);
		viewIvRight = null;
	}
}
