/*
 * Loads pages of reminders into a RemindListView. fetchRemind and the two load-more callbacks call
 * loadRemind, which stores the load status in mLoadStatus and asks the model for a page. The
 * onEvent handler then passes the list, or null with the failure status, to viewSwitch. No filter
 * is kept, so a request carries only its page number.
 */
package com.drabevik.tongxueyunxiao.presenter.notice;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxueyunxiao.model.entity.Remind;
import com.drabevik.tongxueyunxiao.model.notice.NoticeModel;
import com.drabevik.tongxueyunxiao.model.notice.NoticeModelImpl;
import com.drabevik.tongxueyunxiao.view.notice.RemindListView;

import java.util.ArrayList;
import java.util.List;

public class RemindPresenter extends MvpLoadMoreCommonPresenter<RemindListView, List<Remind>> implements RemindListPresenter {


    public RemindPresenter(Context context) {
        super(context, new ArrayList<Remind>(), 0, 1);
        // The model is built here, after super(context) has returned, so it gets the context
        // passed in.
        noticeModel = new NoticeModelImpl(context);
    }

    NoticeModel noticeModel;

    @Override
    public void fetchRemind(boolean refresh) {
        // Both cases start at page 0; status 1 means refresh and skips the full-screen loader.
        if (!refresh) {
            loadRemind(0, 0);
        } else {
            loadRemind(1, 0);
        }
    }

    @Override
    public void onLoadMore(int page) {
        getView().showFooterLoadingView();
        loadRemind(2, page);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int page) {
        getView().showFooterLoadingView();
        // A retry after a load-more error asks for the same page again, as status 2.
        loadRemind(2, page);
    }

    private void loadRemind(int loadStatus, int page) {
        mLoadStatus = loadStatus;

        // load status 0 shows the full-screen loading view
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }

        noticeModel.fetchRemind(page);
    }

    /**
     * Any non-zero status goes to viewSwitch as its failure status.
     */
    public void onEvent(NoticeModelImpl.GetRemindListEvent event) {
        if (event.getStatus() == 0) {
            viewSwitch(event.getRemindList(), event.getStatus(), event.getMsg());
        } else {
            viewSwitch(null, mFailStatus, event.getMsg());
        }
    }
}
