// Stand-in for PullToRefresh (com.jwenfeng.library.pulltorefresh), which no registry serves: a layout around
// one content view. Pulling down past the header distance (where refresh is allowed and the content is at
// its top), or autoRefresh(), shows the header loading and calls refresh(); pulling up at the content's end,
// or autoLoadMore(), calls loadMore() where load-more is allowed. Each stays in progress until the app calls
// finishRefresh() or finishLoadMore().
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jwenfeng.library.pulltorefresh.view.HeadView;

public class PullToRefreshLayout extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final float pullDistance;
    private final int touchSlop;
    private HeadView headView;
    private BaseRefreshListener refreshListener;
    private boolean canRefresh = true, canLoadMore = true, refreshing, loadingMore, pulling;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pullDistance = 60 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        refreshListener = listener;
    }

    public void setHeaderView(HeadView headView) {
        if (this.headView != null) {
            removeView(this.headView.getView());
        }
        this.headView = headView;
        View view = headView.getView();
        view.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        headView.normal();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (headView == null || getChildAt(i) != headView.getView()) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void autoRefresh() {
        handler.post(this::startRefresh);
    }

    public void autoLoadMore() {
        handler.post(this::startLoadMore);
    }

    private void startRefresh() {
        if (!canRefresh || refreshing) {
            return;
        }
        refreshing = true;
        if (headView != null) {
            headView.getView().setVisibility(VISIBLE);
            headView.loading();
            View content = content();
            if (content != null) {
                content.setTranslationY(Math.max(headView.getView().getHeight(), pullDistance));
            }
        }
        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }

    private void startLoadMore() {
        if (!canLoadMore || loadingMore) {
            return;
        }
        // This stub shows no footer view while loading more; the library shows one during
        // load-more.
        loadingMore = true;
        if (refreshListener != null) {
            refreshListener.loadMore();
        }
    }

    public void finishRefresh() {
        refreshing = false;
        resetHeader();
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    private void resetHeader() {
        View content = content();
        if (content != null) {
            // This stub moves the content straight back to its place; the library animates the
            // header closed.
            content.setTranslationY(0);
        }
        if (headView != null) {
            headView.normal();
            headView.getView().setVisibility(GONE);
        }
    }

    private boolean pullingDown(float dy) {
        View content = content();
        return dy > touchSlop && canRefresh && !refreshing && (content == null || !content.canScrollVertically(-1));
    }

    private boolean pullingUp(float dy) {
        View content = content();
        return dy < -touchSlop && canLoadMore && !loadingMore && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        float dy = event.getY() - downY;
        return event.getAction() == MotionEvent.ACTION_MOVE && (pullingDown(dy) || pullingUp(dy));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullingDown(dy) && headView != null) {
                    if (!pulling) {
                        pulling = true;
                        headView.getView().setVisibility(VISIBLE);
                        headView.begin();
                    }
                    headView.progress(dy, pullDistance);
                    View content = content();
                    if (content != null) {
                        content.setTranslationY(dy);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (pullingDown(dy)) {
                    if (headView != null) {
                        headView.finishing(dy, pullDistance);
                    }
                    if (dy >= pullDistance && event.getAction() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        resetHeader();
                    }
                } else if (pullingUp(dy) && -dy >= pullDistance && event.getAction() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
