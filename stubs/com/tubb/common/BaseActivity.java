// Replacement for com.tubb.common.BaseActivity (library not served; see README, stubs/).
package com.tubb.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;

import butterknife.ButterKnife;

/**
 * Base of the plain screens: keeps the activity as mContext, binds the screen's ButterKnife views
 * (its committed $$ViewBinder) as soon as the content is set, and runs the nav bar that layouts
 * carry: the title view R.id.tvNavTitle and the back button R.id.ibNavBack, which closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentSet();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onContentSet();
    }

    private void onContentSet() {
        View back = findViewById(R.id.ibNavBack);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // after the default back, so a screen that binds its own click on the view keeps it
        ButterKnife.bind(this);
    }

    /** Shows title in the layout's nav bar. */
    public void setNavTitle(String title) {
        TextView navTitle = (TextView) findViewById(R.id.tvNavTitle);
        if (navTitle != null) {
            navTitle.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
