/*
 * Two-tab screen whose pages analyse one month. onCreate parses the year and month intent extras
 * and builds a MarketMemberFragment plus the fragment from MarketSourceFragmentBuilder for that
 * month. It hands them with the tab titles to a TxFragmentAdapter and links the tabs to the pager.
 */
package com.drabevik.tongxueyunxiao.ui.data;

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

public class MarketMemberActivity extends BaseActivity {

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    private TxFragmentAdapter txFragmentAdapter;
    /**
     * Titles line up with fragments by index: titles[0] labels the member fragment added first,
     * and titles[1] labels the source fragment.
     */
    private String[] titles = {"采单人员分析", "名单来源分析"};
    List<Fragment> fragments = new ArrayList<>(2);

    private int todayFollowCount;
    private int neverFollowCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);

        setNavTitle("市场工作分析");
        String year = getIntent().getStringExtra("year");
        String month = getIntent().getStringExtra("month");

        // The builders take month before year. parseInt throws if either extra is missing or not a
        // number.
        fragments.add(new MarketMemberFragmentBuilder(Integer.parseInt(month), Integer.parseInt(year)).build());
        fragments.add(new MarketSourceFragmentBuilder(Integer.parseInt(month), Integer.parseInt(year)).build());

        txFragmentAdapter = new TxFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(txFragmentAdapter);
        // The pager gets its adapter first so that the TabLayout can build its tabs from that
        // adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);


    }


}
