/*
 * Connects AddStudentActvitity's annotated fields and click handlers to views found by id. bind
 * looks up each required view, casts it into the matching field, and attaches debounced click
 * listeners that call childClassDateClick, ll_relationship and btSave. unbind only sets the seven
 * fields back to null. bind must run after the layout is set, because every lookup is required.
 */
package com.drabevik.tongxueyunxiao.ui.student;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class AddStudentActvitity$$ViewBinder<T extends com.drabevik.tongxueyunxiao.ui.student.AddStudentActvitity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout. The description string names the
    // field and method that need it, for the error message.
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'childClassDateClick'");
    // The same view object serves both as the tv_birthday field and as the birthday click target.
    target.tv_birthday = finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, which stops fast double taps from opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.childClassDateClick();
      }
    });
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_parent = finder.castView(finder.findRequiredView(source, R.id.tv_parent, "field 'tv_parent'"), R.id.tv_parent, "field 'tv_parent'");
    target.tv_phone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
    target.tv_adviser = finder.castView(finder.findRequiredView(source, R.id.tv_adviser, "field 'tv_adviser'"), R.id.tv_adviser, "field 'tv_adviser'");
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
    target.tv_relationship = finder.castView(finder.findRequiredView(source, R.id.tv_relationship, "field 'tv_relationship'"), R.id.tv_relationship, "field 'tv_relationship'");
    // ll_relationship has a click method but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_relationship, "method 'll_relationship'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_relationship();
      }
    });
    // A debounced save click stops a quick double tap from calling btSave twice.
    view = finder.findRequiredView(source, R.id.btSave, "method 'btSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btSave();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners stay attached to their views.
    target.tv_birthday = null;
    target.tv_name = null;
    target.tv_parent = null;
    target.tv_phone = null;
    target.tv_adviser = null;
    target.radioGroup = null;
    target.tv_relationship = null;
  }
}
