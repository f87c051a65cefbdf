package com.drabevik.tongxueyunxiao.presenter.notice;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.AddNoticeView;

import java.util.List;

/**
 * Presenter for composing a notice, with or without images, and for loading the employees who can
 * receive it.
 */
public interface AddNoticePresenter extends MvpPresenter<AddNoticeView> {
    /**
     * 有图有文
     * @param content 文本内容
     * @param imagePaths 待上传的图片路径
     * @param receiverIds 接收人ID
     * @param title 标题
     * @param readFeedback 是否需要已读回执
     */
    void commitImags(String content, List<String> imagePaths, List<String> receiverIds, String title, boolean readFeedback);

    /**
     * 有文无图
     * @param content  文本内容
     * @param receiverIds 接收人ID
     * @param readFeedback 是否需要已读回执
     */
    void commitImags(String content, List<String> receiverIds, String title, boolean readFeedback);

    void commitText();

    void getAllEmployees();


    /**
     * Must complete before the image overload can upload anything.
     */
    void getOssToken();
}
