/*
 * One callback that delivers a list of AttentMember entries; CourseCommentView declares the same
 * method signature.
 */
package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxueyunxiao.model.entity.AttentMember;

import java.util.List;

public interface ClassMemberView extends MvpView {

    /**
     * 拉取关注此班级的人成功
     * @param members
     */
    void fetchAttentMemberSucc(List<AttentMember> members);

}
