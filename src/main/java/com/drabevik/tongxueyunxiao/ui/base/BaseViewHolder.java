package com.drabevik.tongxueyunxiao.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base holder of every row in BaseAdapter/LoadMoreAdapter; it exposes the row's root view.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }
}
