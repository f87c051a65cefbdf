/*
 * Butter Knife binder for ConsultantMemberActivity: bind looks up the view with id contentView,
 * throwing if the layout lacks it, casts it into the recyclerView field, and unbind sets that
 * field back to null.
 */
package com.drabevik.tongxueyunxiao.ui.data;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drabevik.tongxueyunxiao.R;

public class ConsultantMemberActivity$$ViewBinder<T extends ConsultantMemberActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.contentView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
