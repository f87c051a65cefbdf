/*
 * Binds AddNewsActivity's view fields to the views with matching ids in the given source, attaches
 * its four click handlers, and clears those fields again on unbind. Every lookup is required, so
 * bind must run after the layout is set; ButterKnife reports a missing view using the quoted
 * description.
 */
package com.drabevik.tongxueyunxiao.ui.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.ui.base.NoScrollGridView;

public class AddNewsActivity$$ViewBinder<T extends AddNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView casts the found view to the field's declared type, so a view of another type fails
    // here with the field named in the error.
    target.et_title = finder.castView((View) finder.findRequiredView(source, R.id.et_title, "field 'et_title'"), R.id.et_title, "field 'et_title'");
    target.edt_Comment = finder.castView((View) finder.findRequiredView(source, R.id.edt_Comment, "field 'edt_Comment'"), R.id.edt_Comment, "field 'edt_Comment'");
    target.fl_front = finder.castView((View) finder.findRequiredView(source, R.id.fl_front, "field 'fl_front'"), R.id.fl_front, "field 'fl_front'");
    target.pb_release = finder.castView((View) finder.findRequiredView(source, R.id.pb_release, "field 'pb_release'"), R.id.pb_release, "field 'pb_release'");
    target.noScrollgridview = finder.castView((View) finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'"), R.id.noScrollgridview, "field 'noScrollgridview'");
    target.rv_member = finder.castView((View) finder.findRequiredView(source, R.id.rv_member, "field 'rv_member'"), R.id.rv_member, "field 'rv_member'");
    View view;
    // tv_allselect is both a field and a click target, so one lookup serves both and the
    // description names both.
    view = (View) finder.findRequiredView(source, R.id.tv_allselect, "field 'tv_allselect' and method 'tv_allselect'");
    target.tv_allselect = finder.castView(view, R.id.tv_allselect, "field 'tv_allselect'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tv_allselect();
      }
    });
    // The back button, Release and rl_growthalbum_camera get only listeners; no field holds them.
    view = (View) finder.findRequiredView(source, R.id.ibNewsBack, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBack();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.Release, "method 'Release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.Release();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_growthalbum_camera, "method 'rl_growthalbum_camera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.rl_growthalbum_camera();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.et_title = null;
    target.edt_Comment = null;
    target.fl_front = null;
    target.pb_release = null;
    target.noScrollgridview = null;
    target.rv_member = null;
    target.tv_allselect = null;
  }
}
