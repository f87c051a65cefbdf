/*
 * Butter Knife binder for MarketMemberActivity: bind finds the required tabLayout and viewpager
 * views, throwing if either is absent, and stores them in mTabLayout and mViewPager. unbind nulls
 * both fields.
 */
package com.drabevik.tongxueyunxiao.ui.data;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drabevik.tongxueyunxiao.R;

public class MarketMemberActivity$$ViewBinder<T extends MarketMemberActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
