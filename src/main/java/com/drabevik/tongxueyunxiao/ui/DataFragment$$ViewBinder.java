/*
 * Connects a DataFragment to the views of its inflated layout. bind looks up each required view by
 * resource id and casts it into the matching fragment field. It also attaches debounced click
 * listeners that call the fragment's handler methods, and unbind clears the fields again. Each
 * description string appears only in the error raised when a view is missing or has the wrong
 * type. bind must run before the fragment reads any of these fields, and after unbind every field
 * is null until the next bind.
 */
package com.drabevik.tongxueyunxiao.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

/**
 * Binder for any DataFragment subtype, so the generic T lets handlers and fields be reached
 * without casts.
 */
public class DataFragment$$ViewBinder<T extends DataFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder performs the lookups and source is the object searched. The local view is reused so the
   * same found view receives both the field cast and the click listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is absent, so a layout without tv_Date stops
    // binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_Date, "field 'tv_Date' and method 'edtDate'");
    target.tv_Date = finder.castView(view, R.id.tv_Date, "field 'tv_Date'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so rapid
    // taps reach edtDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edtDate();
      }
    });
    // Views without a handler are found and cast in one expression. The cast type comes from the
    // field, so a layout view of another class fails here.
    target.ll_home_login = finder.castView(finder.findRequiredView(source, R.id.ll_home_login, "field 'll_home_login'"), R.id.ll_home_login, "field 'll_home_login'");
    target.sv_content = finder.castView(finder.findRequiredView(source, R.id.sv_content, "field 'sv_content'"), R.id.sv_content, "field 'sv_content'");
    target.tv_market_member = finder.castView(finder.findRequiredView(source, R.id.tv_market_member, "field 'tv_market_member'"), R.id.tv_market_member, "field 'tv_market_member'");
    target.tv_market_valid = finder.castView(finder.findRequiredView(source, R.id.tv_market_valid, "field 'tv_market_valid'"), R.id.tv_market_valid, "field 'tv_market_valid'");
    target.tv_market_rate = finder.castView(finder.findRequiredView(source, R.id.tv_market_rate, "field 'tv_market_rate'"), R.id.tv_market_rate, "field 'tv_market_rate'");
    target.tv_consulat_linkup = finder.castView(finder.findRequiredView(source, R.id.tv_consulat_linkup, "field 'tv_consulat_linkup'"), R.id.tv_consulat_linkup, "field 'tv_consulat_linkup'");
    target.tv_consulat_trade = finder.castView(finder.findRequiredView(source, R.id.tv_consulat_trade, "field 'tv_consulat_trade'"), R.id.tv_consulat_trade, "field 'tv_consulat_trade'");
    target.tv_consulat_sales = finder.castView(finder.findRequiredView(source, R.id.tv_consulat_sales, "field 'tv_consulat_sales'"), R.id.tv_consulat_sales, "field 'tv_consulat_sales'");
    target.tv_teacher_plan_classhour = finder.castView(finder.findRequiredView(source, R.id.tv_teacher_plan_classhour, "field 'tv_teacher_plan_classhour'"), R.id.tv_teacher_plan_classhour, "field 'tv_teacher_plan_classhour'");
    target.tv_teacher_consumeclasshour = finder.castView(finder.findRequiredView(source, R.id.tv_teacher_consumeclasshour, "field 'tv_teacher_consumeclasshour'"), R.id.tv_teacher_consumeclasshour, "field 'tv_teacher_consumeclasshour'");
    target.tv_teacher_rate = finder.castView(finder.findRequiredView(source, R.id.tv_teacher_rate, "field 'tv_teacher_rate'"), R.id.tv_teacher_rate, "field 'tv_teacher_rate'");
    target.contentView = finder.castView(finder.findRequiredView(source, R.id.contentView, "field 'contentView'"), R.id.contentView, "field 'contentView'");
    // The description names both the field and the method, because this view serves as a field and
    // as a click source.
    view = finder.findRequiredView(source, R.id.ll_market, "field 'll_market' and method 'll_market'");
    target.ll_market = finder.castView(view, R.id.ll_market, "field 'll_market'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_market();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_consultant, "field 'll_consultant' and method 'll_consultant'");
    target.ll_consultant = finder.castView(view, R.id.ll_consultant, "field 'll_consultant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_consultant();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_teacher, "field 'll_teacher' and method 'll_teacher'");
    target.ll_teacher = finder.castView(view, R.id.ll_teacher, "field 'll_teacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_teacher();
      }
    });
    // tvLogin has a handler but no field, so it is looked up only to attach the listener, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvLogin, "method 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvLogin();
      }
    });
  }

  /**
   * Nulls every bound field so the fragment stops holding the old view hierarchy. The click
   * listeners stay attached to those views.
   */
  @Override public void unbind(T target) {
    target.tv_Date = null;
    target.ll_home_login = null;
    target.sv_content = null;
    target.tv_market_member = null;
    target.tv_market_valid = null;
    target.tv_market_rate = null;
    target.tv_consulat_linkup = null;
    target.tv_consulat_trade = null;
    target.tv_consulat_sales = null;
    target.tv_teacher_plan_classhour = null;
    target.tv_teacher_consumeclasshour = null;
    target.tv_teacher_rate = null;
    target.contentView = null;
    target.ll_market = null;
    target.ll_consultant = null;
    target.ll_teacher = null;
  }
}
