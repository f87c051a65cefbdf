/*
 * Connects the activity's layout to its fields. Each id is looked up in the source, cast to the
 * field's type and stored on the target. Three of the views also get click listeners that call the
 * activity method of the same name. bind has to run after the layout is set and before those
 * fields are used, and unbind clears every field that bind set, so the target holds no views
 * afterwards.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class CourseSinginActivity$$ViewBinder<T extends CourseSinginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent; the quoted text names the field and any method
    // so that the failure message points at the binding involved.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rv_content'");
    target.rv_content = finder.castView(view, R.id.rv_content, "field 'rv_content'");
    view = finder.findRequiredView(source, R.id.tv_option, "field 'tv_option' and method 'tv_option'");
    target.tv_option = finder.castView(view, R.id.tv_option, "field 'tv_option'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap reaches tv_option only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_option();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tv_order'");
    target.tv_order = finder.castView(view, R.id.tv_order, "field 'tv_order'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    view = finder.findRequiredView(source, R.id.tv_late, "field 'tv_late'");
    target.tv_late = finder.castView(view, R.id.tv_late, "field 'tv_late'");
    view = finder.findRequiredView(source, R.id.tv_offwork, "field 'tv_offwork'");
    target.tv_offwork = finder.castView(view, R.id.tv_offwork, "field 'tv_offwork'");
    view = finder.findRequiredView(source, R.id.tv_no_sign, "field 'tv_no_sign'");
    target.tv_no_sign = finder.castView(view, R.id.tv_no_sign, "field 'tv_no_sign'");
    view = finder.findRequiredView(source, R.id.btSingin, "field 'btSingin' and method 'btSingin'");
    target.btSingin = finder.castView(view, R.id.btSingin, "field 'btSingin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btSingin();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_all, "field 'cancel_all' and method 'cancel_all'");
    target.cancel_all = finder.castView(view, R.id.cancel_all, "field 'cancel_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel_all();
      }
    });
    view = finder.findRequiredView(source, R.id.ibNavBack, "field 'ibNavBack'");
    // ibNavBack is declared as a plain View, so it is stored without a cast.
    target.ibNavBack = view;
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind filled; the click listeners stay attached to the views
    // themselves.
    target.rv_content = null;
    target.tv_option = null;
    target.tv_order = null;
    target.tv_sign = null;
    target.tv_late = null;
    target.tv_offwork = null;
    target.tv_no_sign = null;
    target.btSingin = null;
    target.cancel_all = null;
    target.ibNavBack = null;
  }
}
