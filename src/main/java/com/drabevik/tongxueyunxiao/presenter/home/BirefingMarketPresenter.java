/*
 * Declares a presenter with four parameterless fetches for today's follow-ups, class hours, sales
 * and collections.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.BirefingMarketView;

public interface BirefingMarketPresenter extends MvpPresenter<BirefingMarketView> {
    public void fetchTodayFollow();
    public void fetchTodayClassHour();
    public void fetchTodaySale();
    public void fetchTodayCollection();
}
