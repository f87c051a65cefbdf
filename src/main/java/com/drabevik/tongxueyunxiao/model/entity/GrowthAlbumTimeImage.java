/*
 * Wraps one list of local image paths. Because the class is Serializable, the list object it holds
 * must also be serializable for the extra to be written.
 */
package com.drabevik.tongxueyunxiao.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 成长相册中的一组图片（本地路径）。Serializable：整组列表作为 Intent extra 传给 GrowthAlbumPicActivity。
 */
public class GrowthAlbumTimeImage implements Serializable {

    private List<String> album;

    public List<String> getAlbum() {
        return album;
    }

    public void setAlbum(List<String> album) {
        this.album = album;
    }
}
