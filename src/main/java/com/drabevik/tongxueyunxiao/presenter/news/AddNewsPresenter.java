package com.drabevik.tongxueyunxiao.presenter.news;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.news.AddNewsView;

import java.util.List;

/**
 * Presenter for composing a news post. The commitImags overloads differ in whether images are
 * uploaded first and whether the feed's images already uploaded are merged into the image list.
 */
public interface AddNewsPresenter extends MvpPresenter<AddNewsView> {
    void getOssToken();

    void commitText();

    /**
     * 有图有文
     *
     * @param content     文本内容
     * @param imagePaths  待上传的图片路径
     * @param memberNames 学员姓名
     * @param memberIds   学员ID
     * @param scheduleId  课程ID
     * @param publish     true 发布，false 存为草稿
     */
    void commitImags(String content, List<String> imagePaths, List<String> memberNames, List<String> memberIds, String scheduleId, String title, String type, String feedId, boolean publish);

    /**
     * 有文无图
     *
     * @param content     文本内容
     * @param memberNames 学员姓名
     * @param memberIds   学员ID
     */
    void commitImags(String content, List<String> memberNames, List<String> memberIds, String scheduleId, String title, String type, String feedId, boolean publish);

    /**
     * 有文，带动态已有的图片
     *
     * @param content     文本内容
     * @param memberNames 学员姓名
     * @param memberIds   学员ID
     * @param scheduleId  课程ID
     * @param feedImgs    动态已有的图片列表
     */
    void commitImags(String content, List<String> memberNames, List<String> memberIds, String scheduleId, String title, String type, String feedId, boolean publish, List<String> feedImgs);

    /**
     * Uploads imagePaths first. The uploaded file names are then appended after feedImgs, and the
     * combined list is committed.
     */
    void commitImags(String content, List<String> imagePaths, List<String> memberNames, List<String> memberIds, String scheduleId, String title, String type, String feedId, boolean publish, List<String> feedImgs);

    /**
     * The result arrives asynchronously as an event, not as a return value.
     */
    void getStudent(String id);
}
