package com.drabevik.tongxueyunxiao.presenter.news;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.news.AddNewsView;

import java.util.List;

/**
 * Presenter for composing a news post. The commitImags overloads differ in whether images are
 * uploaded first and whether video thumbnails are merged into the image list.
 */
public interface AddNewsPresenter extends MvpPresenter<AddNewsView> {
    void getOssToken();

    void commitText();

    /**
     * 有图有文
     *
     * @param content    文本内容
     * @param pList1     待上传的图片路径
     * @param pList2     剩下所有人
     * @param requestIds 班级ID，月份Id，科目Id
     */
    void commitImags(String content, List<String> pList1, List<String> pList2, List<String> pList3, String requestIds, String term, String tag, String color, boolean isTeacher);

    /**
     * 有文无图
     *
     * @param content  文本内容
     * @param ids      导师Ids
     * @param itemList 人
     */
    void commitImags(String content, List<String> ids, List<String> itemList, String tag, String color, String term, String mCampusId, boolean isParent);

    /**
     * 有图有文（带视频缩略图）
     *
     * @param content    文本内容
     * @param pList1     不定数量的，人
     * @param pList2     剩下所有人
     * @param requestIds 班级ID，月份Id，科目Id
     * @param videoImgs  视频缩略图列表
     */
    void commitImags(String content, List<String> pList1, List<String> pList2, String requestIds, String term, String tag, String color, boolean isTeacher, List<String> videoImgs);

    /**
     * Uploads pList1 first. The uploaded file names are then appended after the video thumbnails,
     * and the combined list is committed.
     */
    void commitImags(String content, List<String> pList1, List<String> pList2, List<String> pList3, String requestIds, String term, String tag, String color, boolean isTeacher, List<String> videoImgs);

    /**
     * The result arrives asynchronously as an event, not as a return value.
     */
    void getStudent(String id);
}
