/*
 * Two callbacks: setData takes one FollowUp object, and memberFollowSucc takes nothing.
 */
package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxueyunxiao.model.entity.FollowUp;

public interface FollowDetailView extends MvpView {
    void setData(FollowUp followUp);
    void memberFollowSucc();
}
