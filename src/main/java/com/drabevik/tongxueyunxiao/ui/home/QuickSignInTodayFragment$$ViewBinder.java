/*
 * Binds the today sign-in fragment's list and swipe container, and clears both on unbind.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;

public class QuickSignInTodayFragment$$ViewBinder<T extends com.drabevik.tongxueyunxiao.ui.home.QuickSignInTodayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id contentView maps to the RecyclerView field rv_content, while sv_content maps to the
    // SwipeRefreshLayout field named contentView.
    view = finder.findRequiredView(source, R.id.contentView, "field 'rv_content'");
    target.rv_content = (RecyclerView) finder.castView(view, R.id.contentView, "field 'rv_content'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'contentView'");
    target.contentView = (SwipeRefreshLayout) finder.castView(view, R.id.sv_content, "field 'contentView'");
  }

  /**
   * Both fields are set to null so the fragment keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.rv_content = null;
    target.contentView = null;
  }
}
