/*
 * Declares the operations for saving or updating a feed post and for publishing a notice, each
 * with or without images, plus fetching an OSS token. Every method returns void, so any result
 * must reach callers some other way.
 */
package com.drabevik.tongxueyunxiao.model.news;

import com.drabevik.tongxueyunxiao.model.CommonModel;

import java.util.ArrayList;
import java.util.List;

public interface AddNewsModel extends CommonModel {
    void commit(String content, List<String> mNames, List<String> mids,
                String scheduleId, String title, String type, String id, boolean isUpdate);

    void commit(String content, List<String> imgs, List<String> mNames, List<String> mids,
                String scheduleId, String title, String type, String id, boolean isUpdate);

    void getOssToken();

    public void commitNotice(String content, List<String> receiverIds, String title, boolean readFeedback);

    public void commitNotice(String content, ArrayList<String> imgs, List<String> receiverIds, String title, boolean readFeedback);
}
