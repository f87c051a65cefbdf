/*
 * One callback that hands the view a UserInfoResponse and declares nothing else.
 */
package com.drabevik.tongxueyunxiao.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxueyunxiao.model.user.UserInfoResponse;

public interface MeView extends MvpView {
    void changeData(UserInfoResponse response);
}
