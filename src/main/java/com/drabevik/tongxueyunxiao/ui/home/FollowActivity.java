/*
 * Hosts three follow-up list fragments in a ViewPager, whose tabs come from the TabLayout, and
 * lets callers write a count into each tab title. onCreate adds the fragments and the titles in
 * the same order, so tabs 0, 1 and 2 line up with the today, never-followed and all lists. An
 * optional TABPAGE intent extra chooses the starting tab, which is applied on the first resume.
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
import com.tubb.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends BaseActivity {


    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    private String[] titles = {"今日待联系", "从未跟进", "全部" };
    private int todayFollowCount;
    private int neverFollowCount;
    private TxFragmentAdapter txFragmentAdapter;
    List<Fragment> fragments = new ArrayList<Fragment>(3);
    int tabPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        setNavTitle("跟进");
        // Defaults to 0, the first tab, when the extra is absent.
        tabPage = getIntent().getIntExtra("TABPAGE", 0);
        fragments.add(new TodayFollowFragment());
        fragments.add(new NeverFollowFragment());
        fragments.add(new AllFollowFragment());
        txFragmentAdapter = new TxFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(txFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tabPage != 0){
            mViewPager.setCurrentItem(tabPage);
            // Reset so that later resumes, such as returning from another screen, do not jump back
            // to this tab.
            tabPage=0;
        }
    }

    public void setTodayFollowCount(int todayFollowCount){
        LogUtil.logError("gtt","FOLLOWACTvity");
        this.todayFollowCount = todayFollowCount;
        // Replaces the whole title, e.g. a count of 5 gives "今日待联系(5)". The tab must already
        // exist, so this needs onCreate to have run.
        mTabLayout.getTabAt(0).setText("今日待联系" + "(" + this.todayFollowCount + ")");
    }

    public void setNeverFollowCount(int neverFollowCount){
        LogUtil.logError("gtt","FOLLOWACTvity");
        this.neverFollowCount = neverFollowCount;
        mTabLayout.getTabAt(1).setText("从未跟进" + "(" + this.neverFollowCount + ")");
    }
    public void setAllFollowCount(int allFollowCount){
        LogUtil.logError("gtt","All");
        this.neverFollowCount = allFollowCount;
        mTabLayout.getTabAt(2).setText("全部" + "(" + this.neverFollowCount + ")");
    }
}
