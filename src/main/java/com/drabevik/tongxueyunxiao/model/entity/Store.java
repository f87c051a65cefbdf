/*
 * Plain id and name pair with no logic; lists of it are grouped per company in CompanyAndStore.
 */
package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 门店：id 与名字。
 */
public class Store {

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
