/*
 * Shows notices in two tabs, each backed by a fragment in a view pager. onCreate fills the
 * fragment list, hands it and the titles to the fragment adapter, and then links the tab strip to
 * the pager. setupWithViewPager builds one tab per adapter page, so the tabs follow the adapter's
 * page order.
 */
package com.drabevik.tongxueyunxiao.ui.notice;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.ui.adapter.TxFragmentAdapter;
import com.tubb.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NoticeEmployeeActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        setNavTitle("公告");

        // The order must match titles. Index 0 pairs NoticeNoReaderFragment with "未读", and index 1
        // pairs NoticeReaderFragment with "已读".
        fragments.add(new NoticeNoReaderFragment());
        fragments.add(new NoticeReaderFragment());
        txFragmentAdapter = new TxFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(txFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Bind(R.id.viewpager) ViewPager mViewPager;
    @Bind(R.id.tabLayout) TabLayout mTabLayout;


    private TxFragmentAdapter txFragmentAdapter;
    private String[] titles = { "未读", "已读"};
    /**
     * The capacity of 2 is only an initial size; the list holds whatever onCreate adds.
     */
    List<Fragment> fragments = new ArrayList<>(2);
}
