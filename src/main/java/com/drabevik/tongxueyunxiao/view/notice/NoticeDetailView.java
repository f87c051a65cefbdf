package com.drabevik.tongxueyunxiao.view.notice;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxueyunxiao.model.notice.NoticeDetailResponse;

/**
 * desc  通知详情
 */
public interface NoticeDetailView extends MvpLceView<NoticeDetailResponse> {

    /**
     * 通知已读
     */
    void readerSucc();
}
