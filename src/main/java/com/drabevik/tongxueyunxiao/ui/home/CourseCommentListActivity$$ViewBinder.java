/*
 * Connects the comment-list screen's view fields and click handlers to views found by resource id
 * in the inflated layout, and clears those fields again. bind looks up each required view and
 * casts it into the matching field on the target. For four more ids it stores nothing but attaches
 * a DebouncingOnClickListener that forwards the click to an activity method. unbind nulls the
 * twelve view fields, so bind must run again before the fields are used.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class CourseCommentListActivity$$ViewBinder<T extends CourseCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is absent, and castView throws if the view
    // has the wrong type; the quoted string names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.tv_course_date, "field 'tv_course_date'");
    target.tv_course_date = finder.castView(view, R.id.tv_course_date, "field 'tv_course_date'");
    view = finder.findRequiredView(source, R.id.tv_course_vip_member, "field 'tv_course_vip_member'");
    target.tv_course_vip_member = finder.castView(view, R.id.tv_course_vip_member, "field 'tv_course_vip_member'");
    view = finder.findRequiredView(source, R.id.ll_feed, "field 'll_feed'");
    target.ll_feed = finder.castView(view, R.id.ll_feed, "field 'll_feed'");
    view = finder.findRequiredView(source, R.id.tv_comment_number, "field 'tv_comment_number'");
    target.tv_comment_number = finder.castView(view, R.id.tv_comment_number, "field 'tv_comment_number'");
    view = finder.findRequiredView(source, R.id.tv_member_number, "field 'tv_member_number'");
    target.tv_member_number = finder.castView(view, R.id.tv_member_number, "field 'tv_member_number'");
    // The layout id contentView is bound into the field sv_content, so the error message names the
    // field rather than the id.
    view = finder.findRequiredView(source, R.id.contentView, "field 'sv_content'");
    target.sv_content = finder.castView(view, R.id.contentView, "field 'sv_content'");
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
    // From here on, views are not kept in fields and only get click listeners; the debouncing
    // listener ignores repeated clicks that arrive in quick succession, so a double tap starts one
    // screen, not two.
    view = finder.findRequiredView(source, R.id.ll_couse_info, "method 'll_couse_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.ll_couse_info();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_member, "method 'll_member'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.ll_member();
      }
    });
    view = finder.findRequiredView(source, R.id.btWriter, "method 'btWriter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.btWriter();
      }
    });
    // The id bt_ignore maps to the method btIgnore, so the id and the method name differ here.
    view = finder.findRequiredView(source, R.id.bt_ignore, "method 'btIgnore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.btIgnore();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.tv_course_name = null;
    target.tv_course_date = null;
    target.tv_course_vip_member = null;
    target.ll_feed = null;
    target.tv_comment_number = null;
    target.tv_member_number = null;
    target.sv_content = null;
    target.tv_order = null;
    target.tv_sign = null;
    target.tv_late = null;
    target.tv_offwork = null;
    target.tv_no_sign = null;
  }
}
