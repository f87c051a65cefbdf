/*
 * Declares a paged follow-up list presenter with two fetches, one taking no key and one taking a
 * key string, each with a pull-to-refresh flag.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.home.TodayFollowView;

public interface AllFollowPresenter extends MvpLoadMorePresenter<TodayFollowView> {
    public void fetchFollow(boolean pullToRefresh);

    public void fetchFollow(String key,boolean pullToRefresh);
}
