package com.drabevik.tongxueyunxiao.presenter.notice;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.notice.NoticeListView;

/**
 * Paged notice list. isParent selects which notices the model fetches.
 */
public interface NoticeEmployeePresenter extends MvpLoadMorePresenter<NoticeListView> {

    /**
     * 获取通知列表
     *
     * @param isParent  是否是家长
     */
    void fetchNotice(boolean isParent, Boolean isReload);
}
