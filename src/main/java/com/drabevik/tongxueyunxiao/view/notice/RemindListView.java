package com.drabevik.tongxueyunxiao.view.notice;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxueyunxiao.model.entity.Remind;

import java.util.List;

/**
 * desc  提醒列表
 */
public interface RemindListView extends MvpLoadMoreView<List<Remind>> {
}
