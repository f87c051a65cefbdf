/*
 * Adds a list of FollowUp records to ListResponse, stored under content rather than ret, so
 * callers read it through getContent.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.entity.FollowUp;
import com.drabevik.tongxueyunxiao.model.entity.ListResponse;

import java.util.List;

public class FollowUpResponse extends ListResponse {

    private List<FollowUp> content;

    public List<FollowUp> getContent() {
        return content;
    }

    public void setContent(List<FollowUp> content) {
        this.content = content;
    }
}
