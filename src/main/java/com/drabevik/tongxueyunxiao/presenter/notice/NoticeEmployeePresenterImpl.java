/*
 * Pages through employee notices filtered by a read flag, on top of the load-more base presenter.
 * fetchNotice begins at page 0, as a first load or a reload, while onLoadMore and its error retry
 * fetch a given page. The model's list event is passed to viewSwitch.
 */
package com.drabevik.tongxueyunxiao.presenter.notice;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxueyunxiao.model.entity.Notice;
import com.drabevik.tongxueyunxiao.model.notice.NoticeModel;
import com.drabevik.tongxueyunxiao.model.notice.NoticeModelImpl;
import com.drabevik.tongxueyunxiao.view.notice.NoticeListView;

import java.util.ArrayList;
import java.util.List;

public class NoticeEmployeePresenterImpl extends MvpLoadMoreCommonPresenter<NoticeListView, List<Notice>> implements NoticeEmployeePresenter {
    NoticeModel noticeModel;
    /**
     * Kept from fetchNotice so later pages use the same filter.
     */
    private boolean read;

    public NoticeEmployeePresenterImpl(Context context) {
        super(context, new ArrayList<Notice>(), 0, 1);
        noticeModel = new NoticeModelImpl(mCtx);
    }

    @Override
    public void fetchNotice(boolean read, Boolean isReload) {
        this.read = read;
        // isReload false is a first load (status 0, full loading view); true is a reload (status
        // 1) with no loading view from here.
        if (!isReload) {
            loadNotice(0, 0, read);
        } else {
            loadNotice(1, 0, read);
        }
    }

    /**
     * mLoadStatus records the kind of load in flight: 0 first load, 1 reload, 2 load more.
     */
    private void loadNotice(int status, int page, boolean read) {
        mLoadStatus = status;
        if (mLoadStatus == 0) {
            getView().showLoading(true);// 此时内容区域为空的，故显示的是“加载中”LoadingView
        }
        noticeModel.fetchEmployeeNotice(page, read);
    }

    @Override
    public void onLoadMore(int page) {
        getView().showFooterLoadingView();
        loadNotice(2, page, read);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int page) {
        getView().showFooterLoadingView();
        // A retry after a load-more error uses load-more status 2, as NoticeListPresenterImpl does.
        loadNotice(2, page, read);
    }

    public void onEvent(NoticeModelImpl.GetNoticeListEvent event) {
        // Only events with isRead() true reach the list; failures go to viewSwitch as its failure
        // status.
        if (event.getStatus() == 0 && event.isRead()) {
            viewSwitch(event.getNoticeList(), event.getStatus(), event.getMsg());
        } else if (event.isRead()) {
            viewSwitch(null, mFailStatus, event.getMsg());
        }
    }

    /**
     * Only a successful read reaches the view.
     */
    public void onEvent(NoticeModelImpl.ReaderNoticeEvent event) {
        if (event.getStatus() == 0) {
            getView().readerSucc();
        }
    }
}
