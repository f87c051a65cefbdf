package com.drabevik.tongxueyunxiao.ui.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缓存：选中/拍摄的图片解码（见 BitmapUtils.loadBitmap）后压缩为 JPEG 存到本地缓存目录，
 * 上传时以 缓存目录 + 文件名 + ".JPEG" 作为本地文件路径交给 OSS。
 * prefix, urlPrefix and dirPrefix all name that same folder (with a trailing "/"); each compose
 * screen uses one of them to build the paths of the files saveBitmap wrote.
 */
public class PicCacheManager {

    public static final String prefix = Environment.getExternalStorageDirectory().toString() + "/tongxuephone/cache/";
    public static final String urlPrefix = prefix;
    public static final String dirPrefix = prefix;

    /**
     * Writes bm as prefix + picName + ".JPEG", replacing an older file of that name.
     */
    public static void saveBitmap(Bitmap bm, String picName) {
        File dir = new File(prefix);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, picName + ".JPEG");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes one cached file; fileName includes its extension, e.g. "1500000000000.JPEG".
     */
    public static void deleteFile(String fileName) {
        File file = new File(prefix + fileName);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Deletes every cached picture.
     */
    public static void clearCache() {
        File dir = new File(prefix);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Same as clearCache.
     */
    public static void clear() {
        clearCache();
    }
}
