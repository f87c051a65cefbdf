/*
 * Shows the members of one scheduled class in a three-column grid and opens AddNewsActivity for a
 * tapped member. onCreate reads the Syllabus passed as the "course" extra, wires a
 * FeedMemberAdapter and its click listener, then asks the presenter for the members of that
 * schedule id. The answer reaches fetchAttentMemberSucc, which hands the list to the adapter and
 * redraws. A tap packs the member into a one-element list plus the schedule id and starts the next
 * screen.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.AttentMember;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.presenter.home.ClassMemberPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.ClassMemberPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.FeedMemberAdapter;
import com.drabevik.tongxueyunxiao.ui.news.AddNewsActivity;
import com.drabevik.tongxueyunxiao.view.home.ClassMemberView;
import com.tubb.common.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassMemberActivity extends MvpActivity<ClassMemberView, ClassMemberPresenter> implements ClassMemberView {

    @Bind(R.id.rv_content)
    RecyclerView rv_content;
    private List<AttentMember> studentList;

    private FeedMemberAdapter classMemberAdapter;
    private List<AttentMember> selectAttentMemberList;
    Syllabus syllabus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        studentList = new ArrayList<>();
        selectAttentMemberList = new ArrayList<>();
        // The launching intent must carry this Parcelable; if it is missing, syllabus is null and
        // the getScheduleId calls below throw.
        syllabus = getIntent().getParcelableExtra("course");
        // studentList starts empty, so the grid shows nothing until fetchAttentMemberSucc supplies
        // the fetched members.
        classMemberAdapter = new FeedMemberAdapter(studentList);
        rv_content.setLayoutManager(new GridLayoutManager(this, 3));
        rv_content.setAdapter(classMemberAdapter);
        classMemberAdapter.setOnItemClickLitener(new FeedMemberAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(AttentMember member) {
                Intent intent=new Intent(mContext,AddNewsActivity.class);
                // The selection list lasts as long as the activity, so it is emptied first: each
                // launched intent carries only the member just tapped.
                selectAttentMemberList.clear();
                selectAttentMemberList.add(member);
                // The raw cast holds because the field was created as an ArrayList, which is the
                // type this extra method takes.
                intent.putParcelableArrayListExtra("classMember", (ArrayList) selectAttentMemberList);
                intent.putExtra("courseId",syllabus.getScheduleId());
                ActivityUtil.startActivity(mContext,intent);
            }
        });
        // Mosby builds presenter from createPresenter in super.onCreate, so this call is only
        // valid after that line.
        presenter.getFeedMember(syllabus.getScheduleId());
    }

    @NonNull
    @Override
    public ClassMemberPresenter createPresenter() {
        return new ClassMemberPresenterImpl(mContext);
    }

    @Override
    public void fetchAttentMemberSucc(List<AttentMember> memberList) {
        classMemberAdapter.setDataList(memberList);
        classMemberAdapter.notifyDataSetChanged();
    }
}
