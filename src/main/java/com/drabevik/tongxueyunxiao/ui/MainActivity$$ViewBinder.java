/*
 * Connects MainActivity's layout views to its fields and attaches the search click handler, and
 * clears those fields again on unbind. bind looks up each id in source through the Finder, casts
 * the view to the field's type, and stores it on target.
 */
package com.drabevik.tongxueyunxiao.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a missing id makes binding fail with the quoted description
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.vpTabs, "field 'vpTabs'");
    target.vpTabs = finder.castView(view, R.id.vpTabs, "field 'vpTabs'");
    view = finder.findRequiredView(source, R.id.rgTabs, "field 'rgTabs'");
    target.rgTabs = finder.castView(view, R.id.rgTabs, "field 'rgTabs'");
    view = finder.findRequiredView(source, R.id.tl_custom, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tl_custom, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.home_title, "field 'home_title'");
    // home_title is declared as a plain View, so no cast is needed.
    target.home_title = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_search, "method 'iv_search'");
    // The debouncing listener ignores rapid repeat taps, so a burst of taps calls iv_search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_search();
      }
    });
  }

  /**
   * Only the five view fields are cleared. The click listener set in bind stays on the search
   * view.
   */
  @Override public void unbind(T target) {
    target.vpTabs = null;
    target.rgTabs = null;
    target.toolbar = null;
    target.home_title = null;
    target.tv_title = null;
  }
}
