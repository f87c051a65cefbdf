/*
 * Butter Knife binder for MarketMemberFragment: bind casts the required contentView view into
 * rv_marketdata, and unbind nulls that field.
 */
package com.drabevik.tongxueyunxiao.ui.data;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drabevik.tongxueyunxiao.R;

public class MarketMemberFragment$$ViewBinder<T extends MarketMemberFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentView, "field 'rv_marketdata'");
    target.rv_marketdata = finder.castView(view, R.id.contentView, "field 'rv_marketdata'");
  }

  @Override public void unbind(T target) {
    target.rv_marketdata = null;
  }
}
