/*
 * Opens the reminder list: onCreate sets a container layout and adds a new RemindListFragment into
 * its fl_student frame under the tag "1".
 */
package com.drabevik.tongxueyunxiao.ui.notice;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.drabevik.tongxueyunxiao.R;
import com.tubb.common.BaseActivity;

/**
 * 提醒Activity
 */
public class RemindActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager
                .beginTransaction();
        RemindListFragment fragment = new RemindListFragment();
        transaction.add(R.id.fl_student, fragment, "1");
        // commit is asynchronous, so the fragment's views exist only once the transaction has run,
        // not right after this line.
        transaction.commit();
    }
}
