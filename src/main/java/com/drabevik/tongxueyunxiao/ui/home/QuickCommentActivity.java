/*
 * Hosts two comment lists behind tabs. Both are added to one pager adapter along with the tab
 * titles, and the tab layout follows that pager.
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
 * 去评论
 */
public class QuickCommentActivity extends BaseActivity {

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
    private String[] titles = new String[]{"今日课评", "更多课评"};
    List<Fragment> fragments = new ArrayList<>(2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        setNavTitle("课评");
        // Page 0 is the today list and page 1 is the load-more list, matching titles[0] and
        // titles[1].
        fragments.add(new QuickCommentTodayFragment());
        fragments.add(new QuickCommentFragment());
        txFragmentAdapter = new TxFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(txFragmentAdapter);
        // This runs after setAdapter so the tab layout can build its tabs from the adapter's pages
        // and stay in step with swipes.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
