package com.drabevik.tongxueyunxiao.presenter.notice;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.notice.NoticeListView;

/**
 * Paged notice list. The read flag selects which notices the model fetches.
 */
public interface NoticeEmployeePresenter extends MvpLoadMorePresenter<NoticeListView> {

    /**
     * 获取通知列表
     *
     * @param read  是否已读
     */
    void fetchNotice(boolean read, Boolean isReload);
}
