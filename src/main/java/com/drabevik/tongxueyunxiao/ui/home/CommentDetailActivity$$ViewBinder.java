/*
 * Connects a CommentDetailActivity to its layout through ButterKnife. bind looks up each view id
 * in the source, casts the view to the field's widget type and stores it on the target, then makes
 * the bt_edit button call the target's bt_edit method. unbind sets the same eight view fields back
 * to null so the target stops holding the views.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so each field assigned here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = (TextView) finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_member_names, "field 'tv_member_names'");
    target.tv_member_names = (TextView) finder.castView(view, R.id.tv_member_names, "field 'tv_member_names'");
    view = finder.findRequiredView(source, R.id.tv_course_time, "field 'tv_course_time'");
    target.tv_course_time = (TextView) finder.castView(view, R.id.tv_course_time, "field 'tv_course_time'");
    view = finder.findRequiredView(source, R.id.tv_feed_time, "field 'tv_feed_time'");
    target.tv_feed_time = (TextView) finder.castView(view, R.id.tv_feed_time, "field 'tv_feed_time'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.ng_pic, "field 'ng_pic'");
    target.ng_pic = (GridView) finder.castView(view, R.id.ng_pic, "field 'ng_pic'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // The button is kept in no field; only its listener refers to the target.
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap opens
    // the editor once.
    view = finder.findRequiredView(source, R.id.bt_edit, "method 'bt_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bt_edit();
      }
    });
  }

  /**
   * Clears only the fields bind assigned; the listener set on bt_edit stays on the button.
   */
  @Override public void unbind(T target) {
    target.tv_course_name = null;
    target.tv_title = null;
    target.tv_member_names = null;
    target.tv_course_time = null;
    target.tv_feed_time = null;
    target.tv_content = null;
    target.ng_pic = null;
    target.ll_bottom = null;
  }
}
