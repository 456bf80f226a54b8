/*
 * Binds ClockActivity's annotated view fields to the views found by id under a source view, and
 * clears them again. The one-argument constructor uses the activity window's decor view as the
 * source. Each lookup is required, and the typed lookups also cast to the field's class. unbind
 * nulls the stored target first, so a second call throws.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.Clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class ClockActivity_ViewBinding implements Unbinder
{
	private ClockActivity target;

	@UiThread
	public ClockActivity_ViewBinding(ClockActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ClockActivity_ViewBinding(ClockActivity target, View source)
	{
		this.target = target;

		// statusBar is looked up without a type because its field is a plain View.
		target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
		target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
		target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
		target.slClock = Utils.findRequiredViewAsType(source, R.id.sl_clock, "field 'slClock'", ScrollView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
		target.llNoClock = Utils.findRequiredViewAsType(source, R.id.ll_noClock, "field 'llNoClock'", LinearLayout.class);
		target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
		target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
		target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
		target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind()
	{
		ClockActivity target = this.target;
		// The stored target doubles as the bound flag: null means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Drops the activity's reference to each bound view, one field per binding made in the
		// constructor.
		target.statusBar = null;
		target.mTopBar = null;
		target.layoutMain = null;
		target.slClock = null;
		target.mRecyclerView = null;
		target.ivClock = null;
		target.llNoClock = null;
		target.llAdd = null;
		target.tvNext = null;
		target.tvTip = null;
		target.tvTip2 = null;
	}
}
