package com.drabevik.tongxueyunxiao.presenter.notice;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.notice.NoticeListView;

/**
 * Paged notice list. Unlike NoticeEmployeePresenter, it takes no read flag.
 */
public interface NoticeListPresenter extends MvpLoadMorePresenter<NoticeListView> {
    /**
     * 获取通知列表
     */
    void fetchNotice(Boolean isReload);
}
