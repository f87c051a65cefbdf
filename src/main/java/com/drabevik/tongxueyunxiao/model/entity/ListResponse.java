/*
 * Base for paged replies. An int field has no null, so totalElements stays 0 when the reply leaves
 * it out.
 */
package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 分页列表回复的公共部分；列表本身在子类里（如 FollowUpResponse.content）。
 */
public class ListResponse {

    private int totalElements; // 总条数

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
