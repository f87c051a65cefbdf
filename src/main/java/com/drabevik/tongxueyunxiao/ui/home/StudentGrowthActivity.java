/*
 * Hosts a StudentGrowthFragment in the same activity_student layout and fl_student container that
 * StudentActivity uses. The STUDENT string extra becomes the fragment's mid argument. The fragment
 * is added under tag "1" only on a first creation, but the transaction is committed in both cases,
 * even when it is empty.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.drabevik.tongxueyunxiao.R;
import com.tubb.common.BaseActivity;

public class StudentGrowthActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student);
        FrameLayout fl_student = (FrameLayout) findViewById(R.id.fl_student);
        FragmentManager fragmentManager = StudentGrowthActivity.this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String std_id= getIntent().getStringExtra("STUDENT");
        // After a recreation (a rotation) the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            transaction.add(R.id.fl_student, new StudentGrowthFragmentBuilder(std_id).build(), "1");
        }
        transaction.commit();
    }
}
