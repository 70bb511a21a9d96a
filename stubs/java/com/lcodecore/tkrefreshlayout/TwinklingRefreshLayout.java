// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no registry serves:
// a FrameLayout around one scrolling child (a list). Pulling down while the child is at its top,
// or startRefresh(), calls onRefresh and shows the header until finishRefreshing(). Scrolling a
// list to its last row, or pulling up there, calls onLoadMore and shows the footer until
// finishLoadmore(); the end of the same rows asks only once, a pull-up asks again. Only the
// members the app calls; the sizes are kept in dp, the float/over-scroll looks are not drawn.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter listener;
    private View headerView;
    private View bottomView;
    private View content;
    private boolean enableLoadmore = true;
    private boolean floatRefresh;
    private boolean overScrollRefreshShow = true;
    private float headerHeight = 60;
    private float maxHeadHeight = 120;
    private float overScrollHeight = 80;
    private boolean refreshing;
    private boolean loadingMore;
    /** Row count when load-more last started; the end of those same rows does not ask again. */
    private int loadMoreCount = -1;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findContent();
    }

    private void findContent() {
        if (content != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != bottomView) {
                content = child;
                break;
            }
        }
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (total > 0 && total != loadMoreCount && first > 0 && first + visible >= total) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, dp(headerHeight), Gravity.TOP));
        header.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setBottomView(View bottom) {
        if (bottomView != null) {
            removeView(bottomView);
        }
        bottomView = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, dp(headerHeight), Gravity.BOTTOM));
        bottom.setVisibility(loadingMore ? VISIBLE : GONE);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /**
     * This flag, overScrollRefreshShow, maxHeadHeight and overScrollHeight are only stored in this
     * stub. TwinklingRefreshLayout uses them for the floating header, the longest pull and the
     * over-scroll bounce.
     */
    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    public void setOverScrollRefreshShow(boolean show) {
        overScrollRefreshShow = show;
    }

    public void setHeaderHeight(float dp) {
        headerHeight = dp;
        if (headerView != null) {
            headerView.getLayoutParams().height = dp(dp);
            headerView.requestLayout();
        }
    }

    public void setMaxHeadHeight(float dp) {
        maxHeadHeight = dp;
    }

    public void setOverScrollHeight(float dp) {
        overScrollHeight = dp;
    }

    public void startRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        loadMoreCount = -1;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    private void startLoadMore() {
        if (!enableLoadmore || refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        loadMoreCount = content instanceof AbsListView ? ((AbsListView) content).getCount() : 0;
        if (bottomView != null) {
            bottomView.setVisibility(VISIBLE);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadMore(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        findContent();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && content != null) {
            float dy = ev.getY() - downY;
            if (dy > dp(headerHeight) && !content.canScrollVertically(-1)) {
                startRefresh();
            } else if (-dy > dp(headerHeight) && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
