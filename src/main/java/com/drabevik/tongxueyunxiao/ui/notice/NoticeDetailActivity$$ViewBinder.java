/*
 * Binds the notice detail screen's views to the activity's fields and wires the read button's
 * click, then clears those fields again on unbind. bind looks up each view by resource id in the
 * source, casts it to the type of the matching field and stores it on the target. unbind nulls the
 * same eleven fields. The activity's other methods read these fields, so they stay null until bind
 * has run.
 */
package com.drabevik.tongxueyunxiao.ui.notice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error if the id is missing from the source, and the
        // quoted text names the field in that error. castView fails the same way if the view's
        // type does not match the field.
        view = finder.findRequiredView(source, R.id.ng_pic, "field 'ng_pic'");
        target.ng_pic = finder.castView(view, R.id.ng_pic, "field 'ng_pic'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_postman, "field 'tv_postman'");
        target.tv_postman = finder.castView(view, R.id.tv_postman, "field 'tv_postman'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.ll_feed_back, "field 'll_feed_back'");
        target.ll_feed_back = finder.castView(view, R.id.ll_feed_back, "field 'll_feed_back'");
        view = finder.findRequiredView(source, R.id.rv_unreader, "field 'rv_unreader'");
        target.rv_unreader = finder.castView(view, R.id.rv_unreader, "field 'rv_unreader'");
        view = finder.findRequiredView(source, R.id.rv_reder, "field 'rv_reder'");
        target.rv_reder = finder.castView(view, R.id.rv_reder, "field 'rv_reder'");
        view = finder.findRequiredView(source, R.id.tv_num_reader, "field 'tv_num_reader'");
        target.tv_num_reader = finder.castView(view, R.id.tv_num_reader, "field 'tv_num_reader'");
        view = finder.findRequiredView(source, R.id.tv_num_unreader, "field 'tv_num_unreader'");
        target.tv_num_unreader = finder.castView(view, R.id.tv_num_unreader, "field 'tv_num_unreader'");
        // The message names both the field and the click method, because the same view feeds both.
        view = finder.findRequiredView(source, R.id.bt_reader, "field 'bt_reader' and method 'bt_reader'");
        target.bt_reader = finder.castView(view, R.id.bt_reader, "field 'bt_reader'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a fast double tap calls bt_reader only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.bt_reader();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Dropping each reference here stops the activity from holding the old views after unbind.
        // No click listener is removed.
        target.ng_pic = null;
        target.tv_title = null;
        target.tv_time = null;
        target.tv_postman = null;
        target.tv_content = null;
        target.ll_feed_back = null;
        target.rv_unreader = null;
        target.rv_reder = null;
        target.tv_num_reader = null;
        target.tv_num_unreader = null;
        target.bt_reader = null;
    }
}
