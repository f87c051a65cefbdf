package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxueyunxiao.model.entity.CourseStudent;

import java.util.List;

/**
 * desc  我的学员列表
 */
public interface MyStudentListView extends MvpLoadMoreView<List<CourseStudent>> {
}
