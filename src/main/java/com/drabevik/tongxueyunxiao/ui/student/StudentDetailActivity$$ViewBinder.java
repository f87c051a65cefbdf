/*
 * Fills the nine TextView fields of StudentDetailActivity by looking up each required view by id
 * and casting it. unbind sets each field back to null. No click listeners are attached, and each
 * lookup throws if its id is missing from the layout.
 */
package com.drabevik.tongxueyunxiao.ui.student;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;

public class StudentDetailActivity$$ViewBinder<T extends com.drabevik.tongxueyunxiao.ui.student.StudentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each field is bound on its own, so a missing id stops binding at that field and the ones
    // after it stay null.
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_birthday = finder.castView(finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'"), R.id.tv_birthday, "field 'tv_birthday'");
    target.tvSex = finder.castView(finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'"), R.id.tvSex, "field 'tvSex'");
    target.tvRelationship = finder.castView(finder.findRequiredView(source, R.id.tvRelationship, "field 'tvRelationship'"), R.id.tvRelationship, "field 'tvRelationship'");
    target.tvContactName = finder.castView(finder.findRequiredView(source, R.id.tvContactName, "field 'tvContactName'"), R.id.tvContactName, "field 'tvContactName'");
    target.tvContactPhone = finder.castView(finder.findRequiredView(source, R.id.tvContactPhone, "field 'tvContactPhone'"), R.id.tvContactPhone, "field 'tvContactPhone'");
    target.tvAdviser = finder.castView(finder.findRequiredView(source, R.id.tvAdviser, "field 'tvAdviser'"), R.id.tvAdviser, "field 'tvAdviser'");
    target.tv_sale = finder.castView(finder.findRequiredView(source, R.id.tv_sale, "field 'tv_sale'"), R.id.tv_sale, "field 'tv_sale'");
    target.tvFrom = finder.castView(finder.findRequiredView(source, R.id.tvFrom, "field 'tvFrom'"), R.id.tvFrom, "field 'tvFrom'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears the same nine fields that bind filled.
    target.tv_name = null;
    target.tv_birthday = null;
    target.tvSex = null;
    target.tvRelationship = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvAdviser = null;
    target.tv_sale = null;
    target.tvFrom = null;
  }
}
