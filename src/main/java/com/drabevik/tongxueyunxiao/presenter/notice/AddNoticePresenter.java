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
     * @param pList1 待上传的图片路径
     * @param pList2 剩下所有人
     * @param tag 班级ID，月份Id，科目Id
     * @param isTeacher 动态类型
     */
    void commitImags(String content, List<String> pList1, List<String> pList2, String tag, boolean isTeacher);

    /**
     * 有文无图
     * @param content  文本内容
     * @param ids 导师Ids
     * @param isTeacher 类型
     */
    void commitImags(String content, List<String> ids, String tag, boolean isTeacher);

    void commitText();

    void getAllEmployees();


    /**
     * Must complete before the image overload can upload anything.
     */
    void getOssToken();
}
