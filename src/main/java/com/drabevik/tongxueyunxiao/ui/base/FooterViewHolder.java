/*
 * Holder for a list footer row that holds its loading and error child views, found by id at
 * construction.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.view.View;

import com.drabevik.tongxueyunxiao.R;

public class FooterViewHolder extends BaseViewHolder {
    View loadingView;
    View errorView;
    public FooterViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null if the footer layout lacks these ids.
        loadingView = itemView.findViewById(R.id.loading);
        errorView = itemView.findViewById(R.id.error);
    }
}
