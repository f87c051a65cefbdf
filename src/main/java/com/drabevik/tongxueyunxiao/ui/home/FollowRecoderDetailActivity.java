/*
 * Hosts the follow-record detail list in a single container. It reads the "followId" extra, builds
 * the detail fragment from it, and adds that fragment to fl_student under tag "1".
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.drabevik.tongxueyunxiao.R;

public class FollowRecoderDetailActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tag = "1";
        setContentView(R.layout.activity_student);
        findViewById(R.id.fl_student);
        String id = getIntent().getStringExtra("followId");
        // Add the fragment only on a fresh start. After recreation the fragment manager restores
        // the earlier fragment itself, so adding another would stack a second copy in the same
        // container.
        if (savedInstanceState == null) {
            android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
            android.support.v4.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fl_student, new FollowRecoderDetailFragmentBuilder(id).build(), tag);
            transaction.commit();
        }
    }
}
