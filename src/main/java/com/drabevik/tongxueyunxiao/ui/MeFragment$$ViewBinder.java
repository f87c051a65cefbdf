/*
 * Wires MeFragment's layout to its fields and click handlers: bind looks up each view by ID in the
 * given source, casts it into one of the fragment's seven view fields, and attaches debounced
 * click listeners that call six fragment methods. unbind clears the same seven fields, so the
 * fragment keeps no view references once it is unbound. bind must run before any of those fields
 * is read, since each one stays null until it is assigned here.
 */
package com.drabevik.tongxueyunxiao.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these IDs fails here; the quoted text
    // only names the field or method in that failure's message.
    view = finder.findRequiredView(source, R.id.tvCache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tvCache, "field 'tvCache'");
    // tvLogin is both stored as a field and given a click handler, so the same looked-up view
    // serves the cast and the listener below.
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tvLogin, "field 'tvLogin'");
    // The debouncing listener drops clicks that arrive before the main thread has finished handing
    // off the current one, so a quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.llLogined, "field 'llLogined'");
    target.llLogined = finder.castView(view, R.id.llLogined, "field 'llLogined'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_name_pic, "field 'tv_name_pic'");
    target.tv_name_pic = finder.castView(view, R.id.tv_name_pic, "field 'tv_name_pic'");
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'tv_logout'");
    target.tv_logout = finder.castView(view, R.id.tv_logout, "field 'tv_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_logout();
      }
    });
    // The remaining four views are only click targets and are never stored on the fragment, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rlContact, "method 'rlContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlContact();
      }
    });
    view = finder.findRequiredView(source, R.id.rlCollect, "method 'rlCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlCollect();
      }
    });
    view = finder.findRequiredView(source, R.id.rlClearCache, "method 'clearCacheClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearCacheClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_pw, "method 'rl_change_pw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_change_pw();
      }
    });
  }

  /**
   * Only the seven fields are nulled; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvCache = null;
    target.tvLogin = null;
    target.llLogined = null;
    target.tvName = null;
    target.tvStoreName = null;
    target.tv_name_pic = null;
    target.tv_logout = null;
  }
}
