package com.drabevik.tongxueyunxiao.view.notice;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxueyunxiao.model.entity.Notice;

import java.util.List;

/**
 * desc  通知列表
 */
public interface NoticeListView extends MvpLoadMoreView<List<Notice>> {

    /**
     * 通知已读
     */
    void readerSucc();
}
