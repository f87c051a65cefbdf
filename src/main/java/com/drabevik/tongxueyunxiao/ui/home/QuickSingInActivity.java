/*
 * Hosts two sign-in lists behind tabs: today's list and a second list backed by
 * QuickSingInFragment. Both share one pager adapter with their titles, and the tab layout follows
 * the pager.
 */
package com.drabevik.tongxueyunxiao.ui.home;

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

/**
 * 去签到
 */
public class QuickSingInActivity extends BaseActivity {

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    private int todayFollowCount;
    private int neverFollowCount;

    private TxFragmentAdapter txFragmentAdapter;
    /**
     * These titles line up with the fragments by position, so this order must match the order in
     * which onCreate adds the fragments.
     */
    private String[] titles = new String[]{"今日签到", "补签到"};
    List<Fragment> fragments = new ArrayList<>(2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        setNavTitle("签到");
        // Page 0 is today's sign-in list and page 1 is the load-more list, matching titles[0] and
        // titles[1].
        fragments.add(new QuickSignInTodayFragment());
        fragments.add(new QuickSingInFragment());
        txFragmentAdapter = new TxFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(txFragmentAdapter);
        // This runs after setAdapter so the tabs are built from the adapter's pages and follow
        // page swipes.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
