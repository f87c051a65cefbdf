/*
 * Besides the AttentMember list, four callbacks take lists of user ids, while the two off-work
 * callbacks take one id each.
 */
package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxueyunxiao.model.entity.AttentMember;

import java.util.List;

public interface CourseCommentView extends MvpView {

    /**
     * 拉取关注成功
     * @param members
     */
    void fetchAttentMemberSucc(List<AttentMember> members);

    /**
     * Takes a single String id, unlike the list-based callbacks below.
     */
    void membetOffWork(String userId);

    void memberCancelOffWork(String userId);

    void memberSign(List<String> userIds);

    void memberCancelSign(List<String> userIds);

    void memberLate(List<String> userIds);

    void memberNoSign(List<String> userIds);

}
