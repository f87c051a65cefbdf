/*
 * Shell activity that places a MemberAllocateFragment into fl_student under tag "1". The fragment
 * does all loading and display.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.drabevik.tongxueyunxiao.R;

public class MemberAllocateActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tag = "1";
        setContentView(R.layout.activity_student);
        findViewById(R.id.fl_student);
        // Only a fresh start adds the fragment. On recreation the fragment manager restores the
        // existing one, and adding again would duplicate it.
        if (savedInstanceState == null) {
            android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
            android.support.v4.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fl_student, new MemberAllocateFragment(), tag);
            transaction.commit();
        }
    }
}
