/*
 * Holder for a header row, adding nothing to the BaseViewHolder it wraps.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.view.View;

public class HeaderViewHolder extends BaseViewHolder {

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

}
