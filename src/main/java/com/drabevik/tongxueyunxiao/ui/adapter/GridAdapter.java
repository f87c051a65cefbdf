/*
 * Shows a grid of images whose relative paths are appended to the base_picurl string resource and
 * loaded by Universal Image Loader with the shared display options from ImageOptions. Each getView
 * call inflates a new item_published_grida cell.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.ui.base.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    List<String> imgList = null;
    private LayoutInflater inflater;
    private String basePicUri;

    public GridAdapter(Context context, List<String> imgList) {
        super();
        this.imgList = imgList;
        this.inflater = LayoutInflater.from(context);
        // Read once here. Every path in imgList is appended to this prefix.
        this.basePicUri = context.getResources().getString(R.string.base_picurl);
    }

    public int getCount() {

        // imgList must be non-null, and each entry becomes one cell.
        return imgList.size();
    }

    public Object getItem(int item) {

        return null;
    }

    public long getItemId(int id) {
        return 0;
    }

    //创建View方法
    public View getView(int position, View convertView, ViewGroup parent) {

        //获得容器
        View grid = inflater.inflate(R.layout.item_published_grida, parent, false);
        //获得子项View
        ImageView iv = (ImageView) grid.findViewById(R.id.item_grida_image);
        // Example: prefix P and entry a.jpg load P + "a.jpg". The loader works asynchronously and
        // fills iv when the image is ready.
        ImageLoader.getInstance().displayImage(basePicUri + imgList.get(position), iv, ImageOptions.createDisplayOptions());
        return grid;
    }
}
