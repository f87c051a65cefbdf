/*
 * Binds the RecyclerView with id contentView to rv_content and the loadingView TextView to
 * loadingView for BirefingMarketActivity. It fails if either id is missing and clears both fields
 * on unbind.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;

public class BirefingMarketActivity$$ViewBinder<T extends BirefingMarketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The field name differs from the id: R.id.contentView is stored under rv_content.
    view = finder.findRequiredView(source, R.id.contentView, "field 'rv_content'");
    target.rv_content = finder.castView(view, R.id.contentView, "field 'rv_content'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  @Override public void unbind(T target) {
    target.rv_content = null;
    target.loadingView = null;
  }
}
