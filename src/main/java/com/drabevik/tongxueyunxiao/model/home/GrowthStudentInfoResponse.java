/*
 * Holds the student header shown on the growth record page together with the student's packages.
 * It is a plain holder with no logic.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.entity.Packages;
import java.util.List;

/**
 * 老师查看的学员信息（成长记录页头部）及其课包。
 */
public class GrowthStudentInfoResponse {

    private String name;
    private String birthday;
    private String contactPhone;
    private String gender; // M 或 F
    /**
     * Holds an object name rather than a full address, so it cannot be loaded as an image link by
     * itself.
     */
    private String icon; // 头像的 OSS 对象名
    /**
     * Null when the reply has no packages field, so check it before iterating.
     */
    private List<Packages> packages;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<Packages> getPackages() {
        return packages;
    }

    public void setPackages(List<Packages> packages) {
        this.packages = packages;
    }
}
