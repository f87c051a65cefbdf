package com.drabevik.tongxueyunxiao.presenter.notice;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxueyunxiao.view.notice.NoticeListView;

/**
 * isParent selects which notices are fetched, and isReload selects the load style.
 */
public interface NoticeReaderEmployeePresenter extends MvpLoadMorePresenter<NoticeListView> {

    /**
     * 获取通知列表
     *
     * @param isParent  是否是家长
     */
    void fetchNotice(boolean isParent, Boolean isReload);
}
