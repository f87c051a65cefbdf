/*
 * Shows two tabs for one month: a class-hours page built from TeacherMemberFragment and a student
 * attendance page built from StudentAttendanceFragment. onCreate reads year and month as string
 * extras, builds both fragments with the same parsed values, and hands them with their titles to a
 * TxFragmentAdapter on the ViewPager, to which the TabLayout is then linked.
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

public class TeacherMemberActivity extends BaseActivity {
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    private TxFragmentAdapter txFragmentAdapter;
    /**
     * Titles are in the same order as the fragments added below: index 0 is the class-hours page
     * and index 1 is the attendance page.
     */
    private String[] titles = new String[]{"消排课", "学员出勤"};
    private int neverFollowCount;
    private int todayFollowCount;
    List<Fragment> fragments = new ArrayList<>(2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        setNavTitle("老师工作分析");
        String year = getIntent().getStringExtra("year");
        String month = getIntent().getStringExtra("month");
        // Integer.parseInt throws NumberFormatException if either extra is missing or not a whole
        // number.
        fragments.add(new TeacherMemberFragmentBuilder(Integer.parseInt(month), Integer.parseInt(year)).build());
        fragments.add(new StudentAttendanceFragmentBuilder(Integer.parseInt(month), Integer.parseInt(year)).build());
        txFragmentAdapter = new TxFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(txFragmentAdapter);
        // Creates one tab per adapter page and keeps tab taps and page swipes in step.
        mTabLayout.setupWithViewPager(mViewPager);

    }
}
