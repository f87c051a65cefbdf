/*
 * Plain name and count pair. count is kept as text, and name should be compared against the four
 * listed keys exactly.
 */
package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 门店今日简报的一项：name 是 linkups、members、classHours 或 sales。
 */
public class StoreBriefing {

    private String name;
    private String count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
