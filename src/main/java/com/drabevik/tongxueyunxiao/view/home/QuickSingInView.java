package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;

import java.util.List;

/**
 * desc  快速点名
 */
public interface QuickSingInView extends MvpLoadMoreView<List<Syllabus>> {
}
