/*
 * Loads a notice's detail and marks notices read through NoticeModel, then shows the results when
 * the model's events arrive. fetchNoticeDetail shows the loading view first; the detail event then
 * shows content and data, or an error, and a read event reaches the view only on success.
 */
package com.drabevik.tongxueyunxiao.presenter.notice;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.notice.NoticeModel;
import com.drabevik.tongxueyunxiao.model.notice.NoticeModelImpl;
import com.drabevik.tongxueyunxiao.view.notice.NoticeDetailView;

public class NoticeDetailPresenterImpl extends MvpCommonPresenter<NoticeDetailView> implements NoticeDetailPresenter {
    NoticeModel noticeModel;

    public NoticeDetailPresenterImpl(Context context) {
        super(context);
        noticeModel = new NoticeModelImpl(mCtx);
    }


    @Override
    public void fetchNoticeDetail(String noticeId, boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);
        noticeModel.fetchNoticeDetail(noticeId);
    }

    @Override
    public void readNotice(String noticeId) {
        noticeModel.readNotice(noticeId);
    }

    public void onEvent(NoticeModelImpl.GetNoticeDetailEvent event) {
        if (event.getStatus() == 0) {
            getView().showContent();
            getView().setData(event.getNoticeDetailResponse());
        } else {
            // A failed fetch wraps the model's message in an Exception for the view's error state.
            getView().showError(new Exception(event.getMsg()), false);
        }
    }

    public void onEvent(NoticeModelImpl.ReaderNoticeEvent event) {
        if (event.getStatus() == 0) {
            getView().readerSucc();
        }
    }
}
