/*
 * Connects MessageFragment's layout to six view fields and four debounced click handlers, looking
 * each view up by ID in the given source. tvLogin, rl_notice and rl_remind are bound only for
 * clicks and never stored, while add_notice is both a field and a click target. unbind nulls
 * exactly the six fields set in bind and leaves the listeners on the views.
 */
package com.drabevik.tongxueyunxiao.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID makes this required lookup fail at bind time, with the quoted text naming the
    // field in the error.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.ll_home_login, "field 'll_home_login'");
    target.ll_home_login = finder.castView(view, R.id.ll_home_login, "field 'll_home_login'");
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.add_notice, "field 'add_notice' and method 'add_notice'");
    target.add_notice = finder.castView(view, R.id.add_notice, "field 'add_notice'");
    // Debounced like the other handlers, so repeat taps before the main thread finishes the
    // current click are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add_notice();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_noreadnum, "field 'tv_noreadnum'");
    target.tv_noreadnum = finder.castView(view, R.id.tv_noreadnum, "field 'tv_noreadnum'");
    view = finder.findRequiredView(source, R.id.tv_num_yuan, "field 'tv_num_yuan'");
    target.tv_num_yuan = finder.castView(view, R.id.tv_num_yuan, "field 'tv_num_yuan'");
    // The method called need not match the view ID: tvLogin clicks go to loginClick.
    view = finder.findRequiredView(source, R.id.tvLogin, "method 'loginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_notice, "method 'rl_notice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_notice();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_remind, "method 'rl_remind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_remind();
      }
    });
  }

  /**
   * Only fields are cleared; the four click-only views have no field to null.
   */
  @Override public void unbind(T target) {
    target.ll_content = null;
    target.ll_home_login = null;
    target.contentView = null;
    target.add_notice = null;
    target.tv_noreadnum = null;
    target.tv_num_yuan = null;
  }
}
