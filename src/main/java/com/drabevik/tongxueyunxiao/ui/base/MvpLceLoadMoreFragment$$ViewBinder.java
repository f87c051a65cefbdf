/*
 * Connects MvpLceLoadMoreFragment's bound fields and click method to its inflated views. bind
 * finds the empty view, the empty title and the RecyclerView by id and assigns them to the
 * fragment, then sends empty-view clicks to emptyViewBtnClick through a debouncing listener.
 * unbind clears the three fields so the fragment stops holding the views.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class MvpLceLoadMoreFragment$$ViewBinder<T extends MvpLceLoadMoreFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and this string names the field and method
        // in that error.
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView' and method 'emptyViewBtnClick'");
        target.emptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.emptyViewBtnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'");
        // castView checks that the view matches the field's type and names the field if it does
        // not.
        target.tvEmptyTitle = finder.castView(view, R.id.tvEmptyTitle, "field 'tvEmptyTitle'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.emptyView = null;
        target.tvEmptyTitle = null;
        target.recyclerView = null;
    }

}
