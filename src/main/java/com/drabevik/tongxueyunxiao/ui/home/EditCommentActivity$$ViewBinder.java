/*
 * Connects EditCommentActivity's views and click handlers to its inflated layout. bind looks up
 * each required view by id in the source, casts it into the activity field of the same name, and
 * for four ids installs a click listener that calls the activity method of that name; tv_allselect
 * gets both a field and a handler. unbind nulls the seven fields again.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.ui.base.NoScrollGridView;

public class EditCommentActivity$$ViewBinder<T extends com.drabevik.tongxueyunxiao.ui.home.EditCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field or method in the error ButterKnife raises when the
    // id is absent from the layout.
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.edt_Comment, "field 'edt_Comment'");
    target.edt_Comment = finder.castView(view, R.id.edt_Comment, "field 'edt_Comment'");
    view = finder.findRequiredView(source, R.id.fl_front, "field 'fl_front'");
    target.fl_front = finder.castView(view, R.id.fl_front, "field 'fl_front'");
    view = finder.findRequiredView(source, R.id.pb_release, "field 'pb_release'");
    target.pb_release = finder.castView(view, R.id.pb_release, "field 'pb_release'");
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.rv_member, "field 'rv_member'");
    target.rv_member = finder.castView(view, R.id.rv_member, "field 'rv_member'");
    view = finder.findRequiredView(source, R.id.tv_allselect, "field 'tv_allselect' and method 'tv_allselect'");
    target.tv_allselect = finder.castView(view, R.id.tv_allselect, "field 'tv_allselect'");
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a fast double tap
    // calls tv_allselect once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.tv_allselect();
      }
    });
    // ibNewsBack, Release and rl_growthalbum_camera get only a click handler and no field, so the
    // activity never holds a reference to these views.
    view = finder.findRequiredView(source, R.id.ibNewsBack, "method 'clickBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.Release, "method 'Release'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.Release();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_growthalbum_camera, "method 'rl_growthalbum_camera'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_growthalbum_camera();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven fields are nulled; the click listeners set in bind stay attached to their
    // views.
    target.et_title = null;
    target.edt_Comment = null;
    target.fl_front = null;
    target.pb_release = null;
    target.noScrollgridview = null;
    target.rv_member = null;
    target.tv_allselect = null;
  }
}
