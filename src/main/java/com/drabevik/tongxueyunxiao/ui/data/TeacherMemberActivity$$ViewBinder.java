/*
 * Attaches TeacherMemberActivity's tab strip and pager on bind and clears them on unbind. bind
 * stores the views with ids tabLayout and viewpager in mTabLayout and mViewPager; each lookup
 * fails with its field description if the layout lacks that view.
 */
package com.drabevik.tongxueyunxiao.ui.data;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;

public class TeacherMemberActivity$$ViewBinder<T extends com.drabevik.tongxueyunxiao.ui.data.TeacherMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the activity's references to the views once they are unbound.
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
