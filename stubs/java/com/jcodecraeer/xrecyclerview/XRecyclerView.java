// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), which no registry serves: a
// RecyclerView whose LoadingListener hears onRefresh when the user pulls down at the top of the
// list, and onLoadMore when the list is scrolled to its last item or pulled up there. Only the
// members the app calls; the progress styles are kept but nothing is drawn for them.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    /** Item count when load-more last started; the end of that same list does not ask again. */
    private int loadMoreCount = -1;
    private int refreshStyle;
    private int loadMoreStyle;
    private float downY;
    private final int slop;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setRefreshProgressStyle(int style) {
        refreshStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadMoreStyle = style;
    }

    public void refreshComplete() {
        refreshing = false;
        loadMoreCount = -1;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (count > 0 && count != loadMoreCount && canScrollVertically(-1) && !canScrollVertically(1)) {
            loadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > slop && !canScrollVertically(-1)) {
                refresh();
            } else if (dy < -slop && !canScrollVertically(1)) {
                loadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void refresh() {
        if (loadingListener != null && !refreshing && !loadingMore) {
            refreshing = true;
            loadingListener.onRefresh();
        }
    }

    private void loadMore() {
        if (loadingListener != null && loadingMoreEnabled && !refreshing && !loadingMore) {
            loadingMore = true;
            loadMoreCount = getAdapter() == null ? 0 : getAdapter().getItemCount();
            post(new Runnable() {
                @Override
                public void run() {
                    loadingListener.onLoadMore();
                }
            });
        }
    }
}
