/*
 * Generated Butter Knife binder for MarketDataActivity. bind fills rv_marketdata and tv_Date from
 * the required views with those ids and routes clicks on the date view to the activity's tv_Date
 * method. unbind clears both fields.
 */
package com.drabevik.tongxueyunxiao.ui.data;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class MarketDataActivity$$ViewBinder<T extends MarketDataActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_marketdata, "field 'rv_marketdata'");
    target.rv_marketdata = finder.castView(view, R.id.rv_marketdata, "field 'rv_marketdata'");
    view = finder.findRequiredView(source, R.id.tv_Date, "field 'tv_Date' and method 'tv_Date'");
    target.tv_Date = finder.castView(view, R.id.tv_Date, "field 'tv_Date'");
    // Butter Knife's debouncing listener drops any click that arrives before the main thread
    // re-enables it after the previous one, so a burst of rapid taps calls tv_Date only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.tv_Date();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rv_marketdata = null;
    target.tv_Date = null;
  }
}
