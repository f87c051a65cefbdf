/*
 * Connects the HomeFragment layout to the fragment's fields and click methods through
 * ButterKnife's Finder. bind looks up each id under source, casts the view to the field's declared
 * type and stores it on the target. For ids that have a handler, it also attaches a debouncing
 * click listener that calls the matching no-argument method on the target. unbind sets the same
 * fields back to null. Neither method keeps state of its own, so bind has to run once the layout
 * exists and before any code reads the fields.
 */
package com.drabevik.tongxueyunxiao.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

/**
 * T is bounded by HomeFragment, so one binder serves that class and any subclass. The fields it
 * writes are package-private in HomeFragment and are reachable only because this class shares the
 * package.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: findRequiredView fails with an exception carrying the quoted
   * description when source has no view with that id. So removing an id from the layout without
   * removing its field or handler stops the whole bind at that line, and every later field stays
   * unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every id. The listeners capture only target, so reassigning view
    // afterwards does not change which method any listener calls.
    View view;
    // castView converts the found view to the type of the field on the left. It fails with the
    // quoted field name if the layout element is of a different type, so field types in
    // HomeFragment must match the layout.
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    // castView takes the already found view as its input; the id and text passed alongside it
    // serve only to build the error message, which is why it must follow findRequiredView.
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'sv_content'");
    target.sv_content = finder.castView(view, R.id.sv_content, "field 'sv_content'");
    view = finder.findRequiredView(source, R.id.tv_follow_count, "field 'tv_follow_count'");
    target.tv_follow_count = finder.castView(view, R.id.tv_follow_count, "field 'tv_follow_count'");
    view = finder.findRequiredView(source, R.id.cp_market, "field 'cp_market'");
    target.cp_market = finder.castView(view, R.id.cp_market, "field 'cp_market'");
    view = finder.findRequiredView(source, R.id.cp_sell, "field 'cp_sell'");
    target.cp_sell = finder.castView(view, R.id.cp_sell, "field 'cp_sell'");
    view = finder.findRequiredView(source, R.id.cp_teacher, "field 'cp_teacher'");
    target.cp_teacher = finder.castView(view, R.id.cp_teacher, "field 'cp_teacher'");
    view = finder.findRequiredView(source, R.id.ll_seek_marketer, "field 'll_seek_marketer'");
    target.ll_seek_marketer = finder.castView(view, R.id.ll_seek_marketer, "field 'll_seek_marketer'");
    view = finder.findRequiredView(source, R.id.tv_seek_marketer, "field 'tv_seek_marketer'");
    target.tv_seek_marketer = finder.castView(view, R.id.tv_seek_marketer, "field 'tv_seek_marketer'");
    view = finder.findRequiredView(source, R.id.firstBar_marketer, "field 'firstBar_marketer'");
    target.firstBar_marketer = finder.castView(view, R.id.firstBar_marketer, "field 'firstBar_marketer'");
    view = finder.findRequiredView(source, R.id.tv_market_plan, "field 'tv_market_plan'");
    target.tv_market_plan = finder.castView(view, R.id.tv_market_plan, "field 'tv_market_plan'");
    view = finder.findRequiredView(source, R.id.tv_market_finish, "field 'tv_market_finish'");
    target.tv_market_finish = finder.castView(view, R.id.tv_market_finish, "field 'tv_market_finish'");
    view = finder.findRequiredView(source, R.id.tv_teacher_plan_teacher, "field 'tv_teacher_plan_teacher'");
    target.tv_teacher_plan_teacher = finder.castView(view, R.id.tv_teacher_plan_teacher, "field 'tv_teacher_plan_teacher'");
    view = finder.findRequiredView(source, R.id.tv_teacher_plan_consultant, "field 'tv_teacher_plan_consultant'");
    target.tv_teacher_plan_consultant = finder.castView(view, R.id.tv_teacher_plan_consultant, "field 'tv_teacher_plan_consultant'");
    view = finder.findRequiredView(source, R.id.tv_teacher_finish, "field 'tv_teacher_finish'");
    target.tv_teacher_finish = finder.castView(view, R.id.tv_teacher_finish, "field 'tv_teacher_finish'");
    view = finder.findRequiredView(source, R.id.ll_work_target, "field 'll_work_target'");
    target.ll_work_target = finder.castView(view, R.id.ll_work_target, "field 'll_work_target'");
    view = finder.findRequiredView(source, R.id.tv_member_number, "field 'tv_member_number'");
    target.tv_member_number = finder.castView(view, R.id.tv_member_number, "field 'tv_member_number'");
    view = finder.findRequiredView(source, R.id.tv_linkups_number, "field 'tv_linkups_number'");
    target.tv_linkups_number = finder.castView(view, R.id.tv_linkups_number, "field 'tv_linkups_number'");
    view = finder.findRequiredView(source, R.id.tv_classhour_number, "field 'tv_classhour_number'");
    target.tv_classhour_number = finder.castView(view, R.id.tv_classhour_number, "field 'tv_classhour_number'");
    view = finder.findRequiredView(source, R.id.tv_sales_number, "field 'tv_sales_number'");
    target.tv_sales_number = finder.castView(view, R.id.tv_sales_number, "field 'tv_sales_number'");
    view = finder.findRequiredView(source, R.id.ll_store_briefing, "field 'll_store_briefing'");
    target.ll_store_briefing = finder.castView(view, R.id.ll_store_briefing, "field 'll_store_briefing'");
    // This id feeds both a field and a click method, so the description names both, and a single
    // lookup serves the field assignment and the listener below.
    view = finder.findRequiredView(source, R.id.ll_job_stat_marketer, "field 'll_job_stat_marketer' and method 'll_job_stat_marketer'");
    target.ll_job_stat_marketer = finder.castView(view, R.id.ll_job_stat_marketer, "field 'll_job_stat_marketer'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the re-enable
    // posted by the previous click has run, so a fast double tap triggers the handler once.
    // doClick receives the clicked view, but the handler is called without it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_job_stat_marketer();
      }
    });
    // Same field-plus-handler pattern as the row above. Each row gets its own listener instance,
    // so no two views share a handler object.
    view = finder.findRequiredView(source, R.id.ll_job_stat_teacher, "field 'll_job_stat_teacher' and method 'll_job_stat_teacher'");
    target.ll_job_stat_teacher = finder.castView(view, R.id.ll_job_stat_teacher, "field 'll_job_stat_teacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_job_stat_teacher();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_job_stat_consultant, "field 'll_job_stat_consultant' and method 'll_job_stat_consultant'");
    target.ll_job_stat_consultant = finder.castView(view, R.id.ll_job_stat_consultant, "field 'll_job_stat_consultant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_job_stat_consultant();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher_course_count, "field 'tv_teacher_course_count'");
    target.tv_teacher_course_count = finder.castView(view, R.id.tv_teacher_course_count, "field 'tv_teacher_course_count'");
    // rlTeacher here and rl_teacher further down are two different ids bound to two different
    // methods; renaming either in the layout must be matched in its own block.
    view = finder.findRequiredView(source, R.id.rlTeacher, "field 'rlTeacher' and method 'rlTeacher'");
    target.rlTeacher = finder.castView(view, R.id.rlTeacher, "field 'rlTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlTeacher();
      }
    });
    view = finder.findRequiredView(source, R.id.rlFollow, "field 'rlFollow' and method 'rlFollow'");
    target.rlFollow = finder.castView(view, R.id.rlFollow, "field 'rlFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlFollow();
      }
    });
    view = finder.findRequiredView(source, R.id.rlStudent, "field 'rlStudent' and method 'rlStudent'");
    target.rlStudent = finder.castView(view, R.id.rlStudent, "field 'rlStudent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlStudent();
      }
    });
    view = finder.findRequiredView(source, R.id.rlAllocate, "field 'rlAllocate' and method 'rlAllocate'");
    target.rlAllocate = finder.castView(view, R.id.rlAllocate, "field 'rlAllocate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlAllocate();
      }
    });
    // The ids from here down to line_follow are plain fields with no click handlers; they are
    // written only by bind and cleared only by unbind.
    view = finder.findRequiredView(source, R.id.tv_teacher_circle_plan, "field 'tv_teacher_circle_plan'");
    target.tv_teacher_circle_plan = finder.castView(view, R.id.tv_teacher_circle_plan, "field 'tv_teacher_circle_plan'");
    view = finder.findRequiredView(source, R.id.tv_sales_circle_plan, "field 'tv_sales_circle_plan'");
    target.tv_sales_circle_plan = finder.castView(view, R.id.tv_sales_circle_plan, "field 'tv_sales_circle_plan'");
    view = finder.findRequiredView(source, R.id.tv_market_circle_plan, "field 'tv_market_circle_plan'");
    target.tv_market_circle_plan = finder.castView(view, R.id.tv_market_circle_plan, "field 'tv_market_circle_plan'");
    view = finder.findRequiredView(source, R.id.tv_cp_teacher, "field 'tv_cp_teacher'");
    target.tv_cp_teacher = finder.castView(view, R.id.tv_cp_teacher, "field 'tv_cp_teacher'");
    view = finder.findRequiredView(source, R.id.tv_cp_sales, "field 'tv_cp_sales'");
    target.tv_cp_sales = finder.castView(view, R.id.tv_cp_sales, "field 'tv_cp_sales'");
    view = finder.findRequiredView(source, R.id.tv_cp_market, "field 'tv_cp_market'");
    target.tv_cp_market = finder.castView(view, R.id.tv_cp_market, "field 'tv_cp_market'");
    view = finder.findRequiredView(source, R.id.tv_seek_consultant, "field 'tv_seek_consultant'");
    target.tv_seek_consultant = finder.castView(view, R.id.tv_seek_consultant, "field 'tv_seek_consultant'");
    view = finder.findRequiredView(source, R.id.tv_sales_finish, "field 'tv_sales_finish'");
    target.tv_sales_finish = finder.castView(view, R.id.tv_sales_finish, "field 'tv_sales_finish'");
    view = finder.findRequiredView(source, R.id.firstBar_teacher, "field 'firstBar_teacher'");
    target.firstBar_teacher = finder.castView(view, R.id.firstBar_teacher, "field 'firstBar_teacher'");
    view = finder.findRequiredView(source, R.id.firstBar_consultant, "field 'firstBar_consultant'");
    target.firstBar_consultant = finder.castView(view, R.id.firstBar_consultant, "field 'firstBar_consultant'");
    view = finder.findRequiredView(source, R.id.ll_seek_consultant, "field 'll_seek_consultant'");
    target.ll_seek_consultant = finder.castView(view, R.id.ll_seek_consultant, "field 'll_seek_consultant'");
    view = finder.findRequiredView(source, R.id.ll_seek_teacher, "field 'll_seek_teacher'");
    target.ll_seek_teacher = finder.castView(view, R.id.ll_seek_teacher, "field 'll_seek_teacher'");
    view = finder.findRequiredView(source, R.id.tv_seek_teacher, "field 'tv_seek_teacher'");
    target.tv_seek_teacher = finder.castView(view, R.id.tv_seek_teacher, "field 'tv_seek_teacher'");
    view = finder.findRequiredView(source, R.id.ll_home_login, "field 'll_home_login'");
    target.ll_home_login = finder.castView(view, R.id.ll_home_login, "field 'll_home_login'");
    view = finder.findRequiredView(source, R.id.line_student, "field 'line_student'");
    target.line_student = finder.castView(view, R.id.line_student, "field 'line_student'");
    view = finder.findRequiredView(source, R.id.line_allocate, "field 'line_allocate'");
    target.line_allocate = finder.castView(view, R.id.line_allocate, "field 'line_allocate'");
    view = finder.findRequiredView(source, R.id.line_follow, "field 'line_follow'");
    target.line_follow = finder.castView(view, R.id.line_follow, "field 'line_follow'");
    view = finder.findRequiredView(source, R.id.tv_teacher_consumeclasshour, "field 'tv_teacher_consumeclasshour'");
    target.tv_teacher_consumeclasshour = finder.castView(view, R.id.tv_teacher_consumeclasshour, "field 'tv_teacher_consumeclasshour'");
    view = finder.findRequiredView(source, R.id.tv_teacher_plan_classhour, "field 'tv_teacher_plan_classhour'");
    target.tv_teacher_plan_classhour = finder.castView(view, R.id.tv_teacher_plan_classhour, "field 'tv_teacher_plan_classhour'");
    view = finder.findRequiredView(source, R.id.rl_sign, "field 'rl_sign' and method 'rl_sign'");
    target.rl_sign = finder.castView(view, R.id.rl_sign, "field 'rl_sign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_sign();
      }
    });
    // line_sign is declared as a plain View, so the found view is stored directly with no castView
    // step, and any layout element type is accepted for this id.
    view = finder.findRequiredView(source, R.id.line_sign, "field 'line_sign'");
    target.line_sign = view;
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rl_comment' and method 'rl_comment'");
    target.rl_comment = finder.castView(view, R.id.rl_comment, "field 'rl_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_comment();
      }
    });
    view = finder.findRequiredView(source, R.id.line_comment, "field 'line_comment'");
    // Stored without a cast for the same reason as line_sign.
    target.line_comment = view;
    // Another field-plus-handler pair; its divider line_teacher_student follows as a cast-free
    // View, like the sign and comment dividers.
    view = finder.findRequiredView(source, R.id.rl_teacher_student, "field 'rl_teacher_student' and method 'rl_teacher_student'");
    target.rl_teacher_student = finder.castView(view, R.id.rl_teacher_student, "field 'rl_teacher_student'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_teacher_student();
      }
    });
    view = finder.findRequiredView(source, R.id.line_teacher_student, "field 'line_teacher_student'");
    target.line_teacher_student = view;
    view = finder.findRequiredView(source, R.id.tv_teacher_sign_count, "field 'tv_teacher_sign_count'");
    target.tv_teacher_sign_count = finder.castView(view, R.id.tv_teacher_sign_count, "field 'tv_teacher_sign_count'");
    view = finder.findRequiredView(source, R.id.tv_teacher_comment_count, "field 'tv_teacher_comment_count'");
    target.tv_teacher_comment_count = finder.castView(view, R.id.tv_teacher_comment_count, "field 'tv_teacher_comment_count'");
    // The ids from here to the end are bound only to methods. No field receives them, so unbind
    // has nothing to clear for them and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.add, "method 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = finder.findRequiredView(source, R.id.rlMarket, "method 'rlMarket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlMarket();
      }
    });
    // rlMarket, rl_adviser, rl_teacher and rl_finance each get their own listener calling the
    // fragment method of the same name.
    view = finder.findRequiredView(source, R.id.rl_adviser, "method 'rl_adviser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_adviser();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_teacher, "method 'rl_teacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_teacher();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_finance, "method 'rl_finance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_finance();
      }
    });
    // Visibility plays no part in findRequiredView: tvLogin must exist in the inflated layout even
    // while the login prompt around it is hidden.
    view = finder.findRequiredView(source, R.id.tvLogin, "method 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvLogin();
      }
    });
    // ll_market_target, ll_consultant_target and ll_teacher_target reach handlers that build the
    // same intents as the ll_job_stat_* rows. They stay separate ids with separate listeners.
    view = finder.findRequiredView(source, R.id.ll_market_target, "method 'll_market_target'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_market_target();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_consultant_target, "method 'll_consultant_target'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_consultant_target();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_teacher_target, "method 'll_teacher_target'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_teacher_target();
      }
    });
  }

  /**
   * unbind nulls each field that bind assigned, in the same order, so the fragment stops holding
   * those views. It does not remove the click listeners, and it leaves the method-only ids
   * untouched because they have no field.
   */
  @Override public void unbind(T target) {
    // After unbind, any fragment code that reads these fields needs bind to run again first, or it
    // will see null.
    target.contentView = null;
    target.sv_content = null;
    target.tv_follow_count = null;
    target.cp_market = null;
    target.cp_sell = null;
    target.cp_teacher = null;
    target.ll_seek_marketer = null;
    target.tv_seek_marketer = null;
    target.firstBar_marketer = null;
    target.tv_market_plan = null;
    target.tv_market_finish = null;
    target.tv_teacher_plan_teacher = null;
    target.tv_teacher_plan_consultant = null;
    target.tv_teacher_finish = null;
    target.ll_work_target = null;
    target.tv_member_number = null;
    target.tv_linkups_number = null;
    target.tv_classhour_number = null;
    target.tv_sales_number = null;
    target.ll_store_briefing = null;
    target.ll_job_stat_marketer = null;
    target.ll_job_stat_teacher = null;
    target.ll_job_stat_consultant = null;
    target.tv_teacher_course_count = null;
    target.rlTeacher = null;
    target.rlFollow = null;
    target.rlStudent = null;
    target.rlAllocate = null;
    target.tv_teacher_circle_plan = null;
    target.tv_sales_circle_plan = null;
    target.tv_market_circle_plan = null;
    target.tv_cp_teacher = null;
    target.tv_cp_sales = null;
    target.tv_cp_market = null;
    target.tv_seek_consultant = null;
    target.tv_sales_finish = null;
    target.firstBar_teacher = null;
    target.firstBar_consultant = null;
    target.ll_seek_consultant = null;
    target.ll_seek_teacher = null;
    target.tv_seek_teacher = null;
    target.ll_home_login = null;
    target.line_student = null;
    target.line_allocate = null;
    target.line_follow = null;
    target.tv_teacher_consumeclasshour = null;
    target.tv_teacher_plan_classhour = null;
    target.rl_sign = null;
    target.line_sign = null;
    target.rl_comment = null;
    target.line_comment = null;
    target.rl_teacher_student = null;
    target.line_teacher_student = null;
    target.tv_teacher_sign_count = null;
    target.tv_teacher_comment_count = null;
  }
}
