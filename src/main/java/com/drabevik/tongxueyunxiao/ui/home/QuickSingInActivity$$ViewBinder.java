/*
 * Fills the sign-in activity's tab strip and pager fields from the inflated views, and clears them
 * on unbind.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;

public class QuickSingInActivity$$ViewBinder<T extends com.drabevik.tongxueyunxiao.ui.home.QuickSingInActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails with the quoted field description if either id is missing or the view has
    // another type.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  /**
   * Both fields are set to null so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
