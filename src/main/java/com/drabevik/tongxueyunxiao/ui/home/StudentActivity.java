/*
 * Hosts a StudentFragment in the fl_student container. The boolean STUDENT intent extra, which is
 * false when absent, is passed to the fragment builder as the fragment's isAll argument. The
 * fragment is added under tag "1" in a single committed transaction.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.drabevik.tongxueyunxiao.R;

public class StudentActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student);
        FrameLayout fl_student = (FrameLayout) findViewById(R.id.fl_student);
        FragmentManager fragmentManager = StudentActivity.this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intent intent = getIntent();
        // StudentFragment reads this value as isAll: true sets the title 学员 and false sets 采单列表,
        // and the value is also handed to its presenter.
        boolean isStudent = intent.getBooleanExtra("STUDENT", false);
        if (isStudent) {
            transaction.add(R.id.fl_student, new StudentFragmentBuilder(true).build(), "1");
        } else {
            transaction.add(R.id.fl_student, new StudentFragmentBuilder(false).build(), "1");

        }
        transaction.commit();
    }
}
