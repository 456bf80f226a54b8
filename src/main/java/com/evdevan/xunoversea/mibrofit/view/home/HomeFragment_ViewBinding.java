/*
 * Butter Knife view binding for HomeFragment. The constructor looks up each required view under
 * source, type-checks it and stores it in the fragment's fields. It also attaches click forwarding
 * on three views and keeps those views in fields of its own. unbind reverses both steps: it nulls
 * the fragment's fields and then detaches the listeners through the copies held here.
 */
package com.evdevan.xunoversea.mibrofit.view.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;

/**
 * Binds the 20 views HomeFragment declares with @BindView, looked up in the given root view.
 * Clicks on 3 of them go to onClick. unbind may run only once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so it also marks whether the bindings are still live.
   */
  private HomeFragment target;

  /**
   * The same view as target.ivShare, held here because unbind nulls the fragment's field before it
   * removes the listener.
   */
  private View ivShareView;

  /**
   * Same role as ivShareView, for R.id.iv_set.
   */
  private View ivSetView;

  /**
   * Same role as ivShareView, for R.id.layout_step.
   */
  private View llStepView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class. The quoted description goes into that error message.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // A clickable view is found once and then cast, so one reference serves both the field and the
    // listener. Its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same target.onClick with the clicked view, so
        // HomeFragment has to tell them apart by that argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onClick'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvAims = Utils.findRequiredViewAsType(source, R.id.tv_aims, "field 'tvAims'", TextView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleScaleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.layout_step, "field 'llStep' and method 'onClick'");
    // Cast to ViewGroup rather than LinearLayout, so layout_step may be any ViewGroup in the
    // layout.
    target.llStep = Utils.castView(view, R.id.layout_step, "field 'llStep'", ViewGroup.class);
    llStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // llDuration and statusBar are taken as plain View, with no type check.
    target.llDuration = Utils.findRequiredView(source, R.id.ll_duration, "field 'llDuration'");
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // this.target is nulled right after this check, so any second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestedScrollView = null;
    target.tvStatus = null;
    target.ivShare = null;
    target.ivSet = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvStep = null;
    target.tvAims = null;
    target.tvNow = null;
    target.mCircleProgressBar = null;
    target.llStep = null;
    target.tvDistance = null;
    target.tvKcal = null;
    target.tvMin = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv5 = null;
    target.llMain = null;
    target.llDuration = null;
    target.statusBar = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // target.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    llStepView.setOnClickListener(null);
    llStepView = null;
  }
}
