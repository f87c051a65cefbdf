/*
 * Contract for loading one notice's detail, with a pull-to-refresh flag, and for marking a notice
 * read.
 */
package com.drabevik.tongxueyunxiao.presenter.notice;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.notice.NoticeDetailView;

public interface NoticeDetailPresenter extends MvpPresenter<NoticeDetailView> {

    void fetchNoticeDetail(String noticeId, boolean pullToRefresh);

    void readNotice(String noticeId);

}
