/*
 * Binds the invite QR code screen's image view and its three text views into
 * QuickResponseActivity's fields. Each is looked up by id and cast, failing with the quoted
 * description if absent. There are no click handlers, and unbind nulls all four fields.
 */
package com.drabevik.tongxueyunxiao.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;

public class QuickResponseActivity$$ViewBinder<T extends QuickResponseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_quick_response, "field 'iv_quick_response'");
    target.iv_quick_response = finder.castView(view, R.id.iv_quick_response, "field 'iv_quick_response'");
    view = finder.findRequiredView(source, R.id.tv_name_pic, "field 'tv_name_pic'");
    target.tv_name_pic = finder.castView(view, R.id.tv_name_pic, "field 'tv_name_pic'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tv_store_name'");
    target.tv_store_name = finder.castView(view, R.id.tv_store_name, "field 'tv_store_name'");
  }

  @Override public void unbind(T target) {
    target.iv_quick_response = null;
    target.tv_name_pic = null;
    target.tvName = null;
    target.tv_store_name = null;
  }
}
