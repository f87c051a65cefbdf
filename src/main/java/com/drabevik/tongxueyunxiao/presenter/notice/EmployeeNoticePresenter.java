/*
 * Loads pages of employee notices into a NoticeListView, filtered by whether they are read, and
 * tells the view when a notice has been marked read. fetchNotice and both load-more callbacks go
 * through loadNotice, which stores the load status in mLoadStatus and asks the model for a page.
 * Results arrive not as return values but through the onEvent handlers, which pass the list or a
 * failure to viewSwitch. fetchNotice keeps the read flag so that later pages ask for the same
 * filter.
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

public class EmployeeNoticePresenter extends MvpLoadMoreCommonPresenter<NoticeListView, List<Notice>> implements NoticeReaderEmployeePresenter {

    /**
     * Set by fetchNotice and reused by both load-more paths; before the first fetchNotice it is
     * false.
     */
    private boolean read;

    public EmployeeNoticePresenter(Context context) {
        super(context, new ArrayList<Notice>(), 0, 1);
    }

    /**
     * Field initializers run after the super constructor returns, so mCtx is read only after that
     * constructor has run.
     */
    NoticeModel noticeModel = new NoticeModelImpl(mCtx);

    @Override
    public void fetchNotice(boolean read, Boolean refresh) {
        this.read = read;

        // Both branches start again at page 0: status 0 is a first load with the full-screen
        // loader, status 1 is a refresh that skips it.
        if (!refresh) {
            loadNotice(0, 0, read);
        } else {
            loadNotice(1, 0, read);
        }
    }

    private void loadNotice(int loadStatus, int page, boolean read) {
        mLoadStatus = loadStatus;

        // load status 0 shows the full-screen loading view
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }

        noticeModel.fetchEmployeeNotice(page, read);
    }


    @Override
    public void onLoadMore(int page) {
        getView().showFooterLoadingView();
        // Status 2 marks an appended page, so the footer loader is shown instead of the
        // full-screen one.
        loadNotice(2, page, read);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int page) {
        getView().showFooterLoadingView();
        loadNotice(2, page, read);
    }

    /**
     * Only events whose isRead is false reach the view; failures go to viewSwitch as its failure
     * status.
     */
    public void onEvent(NoticeModelImpl.GetNoticeListEvent event) {
        if (event.getStatus() == 0 && !event.isRead()) {
            viewSwitch(event.getNoticeList(), event.getStatus(), event.getMsg());
        } else if (!event.isRead()) {
            viewSwitch(null, mFailStatus, event.getMsg());
        }
    }

    public void onEvent(NoticeModelImpl.ReaderNoticeEvent event) {
        if (event.getStatus() == 0) {
            getView().readerSucc();
        }
    }
}
