package com.drabevik.tongxueyunxiao.ui.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tubb.common.LogUtil;

/**
 * This RecyclerView.OnScrollListener implements endless loading of card.
 * Extend this class.(override onLoadMore) and use with RecyclerView.addOnScrollListener(OnScrollListener)
 * it can work well.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * call onNotFillWindow when the total item count is less than this value.
     * call onLoadMore when it detect that you reach the bottom.
     */
    private int oneScreenCount = 20;

    /**
     * The total item count in the previous loading.
     */
    private volatile int previousTotal = 0;

    /**
     * True if we are still waiting for the last set of data to load.
     */
    private volatile boolean loading = true;

    private static final int VISIBLE_THRESHOLD = 3;

    /**
     * set when your api reach your api end.
     */
    private boolean reachEnd;

    /**
     * Be managed automatically,start with zero,return via onLoadMore.
     */
    private volatile int currentPage = 0;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Whether RecyclerView has filled up layout.
     * It would be true when RecyclerView's data item count is not smaller than oneScreenCount.
     * It would be false when RecyclerView's data item count is smaller then oneScreenCount.
     * Initially it is true.
     */
    private volatile boolean isFillWindow = true;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Counts the children currently laid out, not all items.
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        LogUtil.logError("gtt"+"EndlessRecyclerOnScrollListener","totalItemCount:"+ totalItemCount +"oneScreenCount:"+oneScreenCount+"isFillWindow:"+isFillWindow);



        // Below oneScreenCount items the list cannot fill the screen. isFillWindow makes
        // onNotFillWindow and onFillWindow fire once per transition, not on every scroll.
        if (totalItemCount < oneScreenCount) {
            if (isFillWindow) {
                onNotFillWindow();
                isFillWindow = false;
            }
        } else if (!reachEnd) {
            if (!isFillWindow) {
                onFillWindow();
                isFillWindow = true;
            }
            if (loading) {//wait for loading data to finish
                // loading clears only when the item count grows past the count at the previous
                // load. A load that adds nothing leaves loading true and blocks further pages
                // until resetStatus.
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            // Fires when the last visible item is within VISIBLE_THRESHOLD of the end. With total
            // 20, 8 visible and first 9: 12 <= 12, so a page loads.
            if (!loading && (totalItemCount - visibleItemCount)
                    <= (firstVisibleItem + VISIBLE_THRESHOLD)) {
                // Incremented before the callback, so the first request gets page 1.
                currentPage++;
                onLoadMore(currentPage);
                loading = true;
            }
        }
    }

    public int getOneScreenCount() {
        return oneScreenCount;
    }

    /**
     * @param oneScreenCount call onNotFillWindow when the total item count is less than this value.
     *                       call onLoadMore when it detect that you reach the bottom.
     */
    public void setOneScreenCount(int oneScreenCount) {
        this.oneScreenCount = oneScreenCount;
    }

    /**
     * Does not clear reachEnd or isFillWindow.
     */
    public void resetStatus() {
        currentPage = 0;
        previousTotal = 0;
        loading = true;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Callback method to be invoked when the RecyclerView has scrolled to the end of the
     * available data.
     *
     * @param currentPage The current page number will be fetched, ranging from 1 to n.
     */
    public abstract void onLoadMore(int currentPage);

    public void onNotFillWindow() {

    }

    public void onFillWindow() {

    }

    /**
     * Reach the api end or not.
     * If true,we would not fetch more.
     *
     * @param reachEnd
     */
    public void setReachEnd(boolean reachEnd) {
        this.reachEnd = reachEnd;
        LogUtil.logError("reach end " + reachEnd);
    }

}
