// Stand-in for com.cjj's MaterialRefreshLayout (a pull-to-refresh library that no registry here
// serves), written for this app from its callers; it is not the library's code. It holds one
// scrolling child and shows no indicator of its own. A pull down of at least PULL_DP while the
// child is at its top calls onRefresh; with load more on, a pull up of at least PULL_DP while the
// child is at its end calls onRefreshLoadMore. No pull starts either while one of them runs,
// until finishRefresh / finishRefreshLoadMore.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {

    private static final int PULL_DP = 64;

    private MaterialRefreshListener mListener;
    private boolean mLoadMore;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY;
    private boolean mAtTop;
    private boolean mAtEnd;

    public MaterialRefreshLayout(Context context) {
        super(context);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    public void autoRefresh() {
        if (!mRefreshing) {
            startRefresh();
        }
    }

    public void finishRefresh() {
        mRefreshing = false;
    }

    public void finishRefreshLoadMore() {
        mLoadingMore = false;
    }

    /** Sees every event of a gesture, whether or not the child consumes it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                View child = getChildCount() > 0 ? getChildAt(0) : null;
                mAtTop = child == null || !child.canScrollVertically(-1);
                mAtEnd = child == null || !child.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_UP:
                float pull = PULL_DP * getResources().getDisplayMetrics().density;
                float dy = ev.getY() - mDownY;
                View c = getChildCount() > 0 ? getChildAt(0) : null;
                if (!mRefreshing && !mLoadingMore) {
                    if (dy >= pull && mAtTop && (c == null || !c.canScrollVertically(-1))) {
                        startRefresh();
                    } else if (mLoadMore && -dy >= pull && mAtEnd && (c == null || !c.canScrollVertically(1))) {
                        mLoadingMore = true;
                        if (mListener != null) {
                            mListener.onRefreshLoadMore(this);
                        }
                    }
                }
                break;
            default:
                break;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // The gesture is claimed even when the child takes none of it, so its ACTION_UP arrives here.
        return handled || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private void startRefresh() {
        mRefreshing = true;
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }
}
