/*
 * Binds the five fields of StudentGrowthFragment whose names end in Empty, from the fragment's own
 * layout, after the base-class binding runs. Each id is required and cast to its field's type, so
 * the layout must contain tv_name, tv_birthday, tv_contact_phone, ivUser and ll_package. The
 * fragment looks up the header row's views with the same ids separately, and unbind nulls only the
 * five fields bound here.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;

public class StudentGrowthFragment$$ViewBinder<T extends com.drabevik.tongxueyunxiao.ui.home.StudentGrowthFragment> extends com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_nameEmpty'");
    target.tv_nameEmpty = finder.castView(view, R.id.tv_name, "field 'tv_nameEmpty'");
    view = (View) finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthdayEmpty'");
    target.tv_birthdayEmpty = finder.castView(view, R.id.tv_birthday, "field 'tv_birthdayEmpty'");
    view = (View) finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tv_contact_phoneEmpty'");
    target.tv_contact_phoneEmpty = finder.castView(view, R.id.tv_contact_phone, "field 'tv_contact_phoneEmpty'");
    view = (View) finder.findRequiredView(source, R.id.ivUser, "field 'ivUserEmpty'");
    target.ivUserEmpty = finder.castView(view, R.id.ivUser, "field 'ivUserEmpty'");
    view = (View) finder.findRequiredView(source, R.id.ll_package, "field 'll_packageEmpty'");
    target.ll_packageEmpty = finder.castView(view, R.id.ll_package, "field 'll_packageEmpty'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_nameEmpty = null;
    target.tv_birthdayEmpty = null;
    target.tv_contact_phoneEmpty = null;
    target.ivUserEmpty = null;
    target.ll_packageEmpty = null;
  }
}
