/*
 * Pages through the notice list with no read filter, on top of the load-more base presenter.
 * fetchNotice begins at page 0 as a first load or a reload, and onLoadMore and its error retry
 * fetch a given page. Every list event, success or failure, goes to viewSwitch.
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

public class NoticeListPresenterImpl extends MvpLoadMoreCommonPresenter<NoticeListView, List<Notice>> implements NoticeListPresenter {
    NoticeModel noticeModel;
    public NoticeListPresenterImpl(Context context) {
        super(context, new ArrayList<Notice>(), 0, 1);
        noticeModel = new NoticeModelImpl(context);
    }

    @Override
    public void onLoadMore(int page) {
        getView().showFooterLoadingView();
        loadNotice(2, page);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int page) {
        getView().showFooterLoadingView();
        loadNotice(2, page);
    }

    @Override
    public void fetchNotice(Boolean isReload) {
        // false is a first load with the full loading view (status 0); true is a reload (status
        // 1).
        if (!isReload) {
            loadNotice(0, 0);
        } else {
            loadNotice(1, 0);
        }
    }
    /**
     * Sets mLoadStatus before asking the model; only status 0 shows the loading view.
     */
    private void loadNotice(int status, int page) {
        mLoadStatus = status;
        if (mLoadStatus == 0) {
            getView().showLoading(true);// 此时内容区域为空的，故显示的是“加载中”LoadingView
        }
        noticeModel.fetchNotice(page);
    }
    public void onEvent(NoticeModelImpl.GetNoticeListEvent event) {
        // Failures reach viewSwitch as its failure status.
        if (event.getStatus() == 0) {
            viewSwitch(event.getNoticeList(),event.getStatus(),event.getMsg());
        } else {
            viewSwitch(null, mFailStatus, event.getMsg());
        }
    }
}
