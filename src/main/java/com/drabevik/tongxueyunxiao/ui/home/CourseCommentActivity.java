/*
 * Shows Syllabus entries through CourseCommentAdapter in a vertical RecyclerView. Tapping a row
 * opens CourseDetailActivity without passing the row's Syllabus. Tapping the row's writer action
 * opens ClassMemberActivity with that Syllabus under the course extra. Each attendance callback of
 * CourseCommentView has an empty body here, so results delivered to them leave this screen
 * unchanged.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.AttentMember;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.presenter.home.CourseCommentPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.CourseCommentPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.CourseCommentAdapter;
import com.drabevik.tongxueyunxiao.view.home.CourseCommentView;
import com.tubb.common.ActivityUtil;

import java.util.List;

public class CourseCommentActivity extends MvpActivity<CourseCommentView, CourseCommentPresenter> implements
        CourseCommentView {
    @Bind(R.id.rv_content)
    RecyclerView rv_content;

    List<Syllabus> syllabusList;
    CourseCommentAdapter courseCommentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_comment);
        setNavTitle("待发布课评价");

        // Listeners are set on the adapter before it is attached to the RecyclerView.
        courseCommentAdapter = new CourseCommentAdapter(syllabusList);
        courseCommentAdapter.setOnItemClickLitener(new CourseCommentAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Syllabus syllabus) {
                ActivityUtil.startActivity(mContext,CourseDetailActivity.class);
            }
        });
        courseCommentAdapter.setOnWriterClickLitener(new CourseCommentAdapter.OnWriterClickLitener() {
            @Override
            public void onWriterClick(Syllabus syllabus) {
                Intent intent = new Intent(mContext, ClassMemberActivity.class);
                // putExtra compiles here only because Syllabus is Parcelable or Serializable. The
                // receiving screen reads it under the key course.
                intent.putExtra("course", syllabus);
                ActivityUtil.startActivity(mContext, intent);
            }
        });
        // LinearLayoutManager lays out a single vertical column.
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.setAdapter(courseCommentAdapter);
    }

    @NonNull
    @Override
    public CourseCommentPresenter createPresenter() {
        return new CourseCommentPresenterImpl(mContext);
    }

    /**
     * Sign-in, late, off-work, cancel and no-sign results are accepted and ignored.
     */
    @Override
    public void memberSign(List<String> memberPidList) {

    }

    @Override
    public void memberLate(List<String> memberPidList) {

    }

    @Override
    public void membetOffWork(String memberPid) {

    }

    @Override
    public void memberCancelSign(List<String> memberPidList) {

    }

    @Override
    public void memberCancelOffWork(String memberPid) {

    }

    @Override
    public void memberNoSign(List<String> memberPidList) {

    }

    /**
     * Fetched attendance members are discarded; nothing on this screen shows them.
     */
    @Override
    public void fetchAttentMemberSucc(List<AttentMember> courseAttentMemberList) {

    }
}
