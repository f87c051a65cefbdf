/*
 * A plain holder of one adviser's id and name, with getters and setters only. Neither value is
 * checked or derived.
 */
package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 顾问（store.list.adviser 的一项）：id 与名字。
 */
public class Adviser {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
