package com.drabevik.tongxueyunxiao.model.entity;

/**
 * A picked media item. GrowthAlbumPicActivity subscribes to lists of it on the event bus but reads
 * nothing from it.
 */
public class Media {
}
