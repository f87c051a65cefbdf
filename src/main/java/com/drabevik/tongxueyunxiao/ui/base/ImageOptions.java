/*
 * Builds the display options for Universal Image Loader. Images are cached on disk and decoded as
 * RGB_565 with integer subsampling, and a placeholder shows while they load.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.graphics.Bitmap;

import com.drabevik.tongxueyunxiao.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageOptions {

    /**
     * Each call returns a new options object. Memory caching is not enabled here.
     */
    public static DisplayImageOptions createDisplayOptions(){
        return  new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnLoading(R.mipmap.bg_pic)
                .build();
    }
}
