/*
 * Declares a paged student list presenter with fetches with and without a key, plus an isAll call
 * that takes a Boolean.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.home.StudentView;

public interface StudentPresenter extends MvpLoadMorePresenter<StudentView> {

    public void fetchStudent(Boolean pullToRefresh);

    public void fetchStudent(String key, Boolean pullToRefresh);

    public void isAll(Boolean isAll);
}
