package com.drabevik.tongxueyunxiao.view.data;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxueyunxiao.model.data.StoreJobDataResponse;

/**
 *  顾问数据
 */
public interface ConsultantMemberView extends MvpLceView<StoreJobDataResponse> {
}
