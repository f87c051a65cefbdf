/*
 * Connects MarketTargetActivity's @Bind fields and @OnClick methods to the views of its layout.
 * bind looks up each id in source through the finder and casts the view into the matching field.
 * It also attaches debounced click listeners that call the target's handler methods. unbind clears
 * the fields again, so bind must run before the activity touches any of them.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class MarketTargetActivity$$ViewBinder<T extends MarketTargetActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView call fails, with the given description, when the id is missing from
     * source, so every listed view must exist in the layout. castView then checks that the view
     * has the field's type. The shared local view lets one lookup serve both a field and its click
     * handler, as it does for tv_Date and tv_option.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_Date, "field 'tv_Date' and method 'edtDate'");
        target.tv_Date = (TextView) finder.castView(view, R.id.tv_Date, "field 'tv_Date'");
        // DebouncingOnClickListener passes the click on to doClick, which calls the activity's
        // @OnClick method. target is final so that these anonymous listeners can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edtDate();
            }
        });
        target.tv_finish = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'"), R.id.tv_finish, "field 'tv_finish'");
        target.ll_market = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_market, "field 'll_market'"), R.id.ll_market, "field 'll_market'");
        target.ll_not_market = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_not_market, "field 'll_not_market'"), R.id.ll_not_market, "field 'll_not_market'");
        target.tv_title_out = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_out, "field 'tv_title_out'"), R.id.tv_title_out, "field 'tv_title_out'");
        target.tv_title_in = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_in, "field 'tv_title_in'"), R.id.tv_title_in, "field 'tv_title_in'");
        target.tv_total_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_title, "field 'tv_total_title'"), R.id.tv_total_title, "field 'tv_total_title'");
        target.tv_finish_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_finish_title, "field 'tv_finish_title'"), R.id.tv_finish_title, "field 'tv_finish_title'");
        target.ll_out = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_out, "field 'll_out'"), R.id.ll_out, "field 'll_out'");
        target.tv_total = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'"), R.id.tv_total, "field 'tv_total'");
        view = (View) finder.findRequiredView(source, R.id.tv_option, "field 'tv_option' and method 'tv_option'");
        target.tv_option = (TextView) finder.castView(view, R.id.tv_option, "field 'tv_option'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_option();
            }
        });
        target.iv_edit = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_edit, "field 'iv_edit'"), R.id.iv_edit, "field 'iv_edit'");
        // ll_total and myNavBack are bound only for clicks. The activity keeps no field for either
        // of them, so unbind has nothing to clear for these two.
        view = (View) finder.findRequiredView(source, R.id.ll_total, "method 'll_total'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_total();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.myNavBack, "method 'myNavBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myNavBack();
            }
        });
    }

    /**
     * Nulls the twelve view fields that bind assigned. The click listeners stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.tv_Date = null;
        target.tv_finish = null;
        target.ll_market = null;
        target.ll_not_market = null;
        target.tv_title_out = null;
        target.tv_title_in = null;
        target.tv_total_title = null;
        target.tv_finish_title = null;
        target.ll_out = null;
        target.tv_total = null;
        target.tv_option = null;
        target.iv_edit = null;
    }
}
