package com.drabevik.tongxueyunxiao.ui.notice;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.drabevik.tongxueyunxiao.R;
import com.tubb.common.BaseActivity;

public class NoticeListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student);
        // A recreated screen gets its fragment back from the saved state, so it is added only once.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Hosts NoticeListFragment in the fl_student container of the shared student layout,
            // under the tag "1".
            ft.add(R.id.fl_student,new NoticeListFragment(),"1");
            ft.commit();
        }
    }
}
