// Replacement for com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter of the modified Mosby the app was built on (not served; see README, stubs/)
package com.hannesdorfmann.mosby.mvp.custom;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Presenter of a paged list: the view asks it for the next page, or for a page again after the
 * footer's error view was tapped.
 */
public interface MvpLoadMorePresenter<V extends MvpLoadMoreView> extends MvpPresenter<V> {

    void onLoadMore(int page);

    void onLoadMoreErrorBtnClick(int page);
}
