/*
 * Fills RankActivity's fields from the activity's layout and routes clicks on the like area, the
 * day, month and year tabs and the left and right arrows to RankActivity.onClick. The six
 * clickable views are also held here, so unbind can remove their listeners after it clears the
 * activity's fields. Construction must follow setting the layout, since every lookup needs its id,
 * and unbind may run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircleImageView;

/**
 * Binds the 26 views RankActivity declares with @BindView, looked up in the window's decor view.
 * Clicks on 6 of them go to onClick. unbind may run only once.
 */
public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  /**
   * The six view fields below keep the clickable views after the activity's fields are cleared, so
   * unbind can still reach them to detach listeners.
   */
  private View llLikeView;

  private View tvDayView;

  private View tvMonthView;

  private View tvYearView;

  private View ivLeftView;

  private View ivRightView;

  public RankActivity_ViewBinding(RankActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the click listeners made below can call onClick on it.
   */
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is absent, and the typed
    // ones also if the view has another type.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivCoverAvatar = Utils.findRequiredViewAsType(source, R.id.iv_coverAvatar, "field 'ivCoverAvatar'", CircleImageView.class);
    target.tvCoverName = Utils.findRequiredViewAsType(source, R.id.tv_coverName, "field 'tvCoverName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_stepCount, "field 'tvStepCount'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    // For clickable views the view is found once, then cast for the field and given a listener,
    // and the error message names both field and method.
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onClick'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    llLikeView = view;
    // ButterKnife's debouncing listener drops further taps until the main thread's next frame, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share one onClick, which gets the tapped view and must tell them
        // apart itself.
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    tvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The time label between the arrows is bound for display only and has no listener.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivBack = null;
    target.ivShare = null;
    target.mPullToRefreshLayout = null;
    target.mNestedScrollView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.ivBg = null;
    target.rlTop = null;
    target.ivCoverAvatar = null;
    target.tvCoverName = null;
    target.ivAvatar = null;
    target.ivCountry = null;
    target.tvName = null;
    target.tvRank = null;
    target.tvStepCount = null;
    target.ivLike = null;
    target.tvLike = null;
    target.llLike = null;
    target.mRecyclerView = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.ivLeft = null;
    target.tvTime = null;
    target.ivRight = null;

    // Listeners are removed after the fields are cleared; the views are still reachable through
    // these saved references.
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
