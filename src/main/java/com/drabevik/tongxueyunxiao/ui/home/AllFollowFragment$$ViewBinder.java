/*
 * Binds the keyword EditText of AllFollowFragment and releases it again, on top of the fields that
 * its load-more base binder already handles.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment$$ViewBinder;

public class AllFollowFragment$$ViewBinder<T extends AllFollowFragment> extends MvpLceLoadMoreFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The base binder runs first, so the inherited views are set before the subclass field.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout has no R.id.edtKeyword
    // view.
    view = finder.findRequiredView(source, R.id.edtKeyword, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, R.id.edtKeyword, "field 'edtKeyword'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.edtKeyword = null;
  }
}
