/*
 * Attaches MarketSourceFragment's list view on bind and detaches it on unbind. bind looks up the
 * view with id contentView and stores it in rv_marketdata; unbind sets that field back to null so
 * the fragment stops holding the view.
 */
package com.drabevik.tongxueyunxiao.ui.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;

public class MarketSourceFragment$$ViewBinder<T extends com.drabevik.tongxueyunxiao.ui.data.MarketSourceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the layout has no contentView view,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.contentView, "field 'rv_marketdata'");
    target.rv_marketdata = finder.castView(view, R.id.contentView, "field 'rv_marketdata'");
  }

  @Override
  public void unbind(T target) {
    target.rv_marketdata = null;
  }
}
