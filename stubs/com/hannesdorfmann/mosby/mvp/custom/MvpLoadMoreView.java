// Replacement for com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView of the modified Mosby the app was built on (not served; see README, stubs/)
package com.hannesdorfmann.mosby.mvp.custom;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * A paged list view: besides the LCE states it has a footer that shows loading more or a load-more
 * error, and it is told when a refresh succeeded or the last page was reached.
 */
public interface MvpLoadMoreView<M> extends MvpLceView<M> {

    void showFooterLoadingView();

    void showFooterErrorView();

    /**
     * Shows the list with the newly loaded page appended (data holds every page loaded so far).
     */
    void setLoadMoreData(M data);

    /**
     * Paging starts again from the first page.
     */
    void resetLoadMorePage();

    /**
     * Ends a refresh; paging starts again from the first page.
     */
    void refreshSucc();

    /**
     * The last page has been loaded: no further pages are asked for.
     */
    void reachEnd();
}
