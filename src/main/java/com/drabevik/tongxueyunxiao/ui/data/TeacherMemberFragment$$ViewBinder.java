/*
 * Attaches TeacherMemberFragment's list view on bind and detaches it on unbind. bind stores the
 * view with id contentView in rv_marketdata; unbind clears the field so the fragment no longer
 * holds the view.
 */
package com.drabevik.tongxueyunxiao.ui.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;

public class TeacherMemberFragment$$ViewBinder<T extends com.drabevik.tongxueyunxiao.ui.data.TeacherMemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentView, "field 'rv_marketdata'");
    target.rv_marketdata = finder.castView(view, R.id.contentView, "field 'rv_marketdata'");
  }

  @Override
  public void unbind(T target) {
    target.rv_marketdata = null;
  }
}
