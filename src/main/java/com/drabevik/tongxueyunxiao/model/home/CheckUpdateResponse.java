/*
 * Adds three update fields to NetworkResponse: the newest Android version string, a download
 * location string, and a force-update flag held as an int.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.net.NetworkResponse;

public class CheckUpdateResponse extends NetworkResponse {

    private String ANDROID_VERSION; //	String	Android最新版本号


    private String ANDROID_DOWNLOAD_URL; //	String	Android下载路径


    /**
     * Stored as a plain int, so any value other than the two documented ones passes through
     * unchecked.
     */
    private int ANDROID_FORCE_UPDATE; //	int	是否强制下载1-强制下载 0-可跳过

    public String getANDROID_VERSION() {
        return ANDROID_VERSION;
    }

    public void setANDROID_VERSION(String ANDROID_VERSION) {
        this.ANDROID_VERSION = ANDROID_VERSION;
    }

    public String getANDROID_DOWNLOAD_URL() {
        return ANDROID_DOWNLOAD_URL;
    }

    public void setANDROID_DOWNLOAD_URL(String ANDROID_DOWNLOAD_URL) {
        this.ANDROID_DOWNLOAD_URL = ANDROID_DOWNLOAD_URL;
    }

    public int getANDROID_FORCE_UPDATE() {
        return ANDROID_FORCE_UPDATE;
    }

    public void setANDROID_FORCE_UPDATE(int ANDROID_FORCE_UPDATE) {
        this.ANDROID_FORCE_UPDATE = ANDROID_FORCE_UPDATE;
    }


}
