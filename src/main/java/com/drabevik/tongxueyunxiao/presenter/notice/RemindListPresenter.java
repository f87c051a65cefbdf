/*
 * Paged remind list contract; fetchRemind starts a fetch and takes an isReload flag.
 */
package com.drabevik.tongxueyunxiao.presenter.notice;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.notice.RemindListView;

public interface RemindListPresenter extends MvpLoadMorePresenter<RemindListView> {
    void fetchRemind(boolean isReload);
}
