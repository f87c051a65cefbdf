/*
 * Load-more view over Student lists, plus a no-argument addSuccess; MemberAllocateView uses the
 * same list type.
 */
package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxueyunxiao.model.entity.Student;

import java.util.List;

public interface StudentView extends MvpLoadMoreView<List<Student>> {

    void addSuccess();

}
