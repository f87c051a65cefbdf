/*
 * Load-more view over Feed lists with one extra callback, fetchInfoSucc, which receives a
 * GrowthStudentInfoResponse separately from the list data.
 */
package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxueyunxiao.model.entity.Feed;
import com.drabevik.tongxueyunxiao.model.home.GrowthStudentInfoResponse;

import java.util.List;

/**
 * desc 学生成长记录详情
 */
public interface StudentGrowthView extends MvpLoadMoreView<List<Feed>> {

    void fetchInfoSucc(GrowthStudentInfoResponse information);

}
