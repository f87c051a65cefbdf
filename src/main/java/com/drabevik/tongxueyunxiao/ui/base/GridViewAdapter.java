/*
 * A GridView adapter that shows one image per URL. It loads each image through the global
 * ImageLoader, and the suffix appended to each URL is chosen by how many images the grid holds.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabevik.tongxueyunxiao.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GridViewAdapter extends android.widget.BaseAdapter {

    Context ctx;
    private LayoutInflater mLayoutInflater;
    /**
     * Must be non-null: getCount and getView call it directly.
     */
    private ArrayList<String> imageUrl;


    public GridViewAdapter(ArrayList<String> imageUrl, Context ctx) {
        this.ctx = ctx;
        this.imageUrl = imageUrl;
        mLayoutInflater = LayoutInflater.from(ctx);
    }

    public int getCount() {
        return imageUrl.size();
    }

    /**
     * Returns null for every position, so callers get no item object from the adapter.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the passed view is not reused.
        View v = mLayoutInflater.inflate(R.layout.item_published_grida, null);
        ImageView iv = (ImageView) v.findViewById(R.id.item_grida_image);

        // image size depends on how many images share the grid
        if(imageUrl.size()==3||imageUrl.size()>=5){
            // Applies to 3 images or to 5 and more.
            ImageLoader.getInstance().displayImage(imageUrl.get(i)+"@110h_160w_1e_1c",iv);
        }else if(imageUrl.size() ==2||imageUrl.size()==4){
            // Applies to 2 or 4 images; any other count, meaning 1 or an empty list, falls to the
            // last branch.
            ImageLoader.getInstance().displayImage(imageUrl.get(i)+"@220h_320w_1e_1c",iv);
        }else{
            ImageLoader.getInstance().displayImage(imageUrl.get(i)+"@330h_480w_1e_1c",iv);
        }

        return v;
    }
}
