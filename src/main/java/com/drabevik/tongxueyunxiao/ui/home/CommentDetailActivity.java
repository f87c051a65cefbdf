/*
 * Shows one course comment. onCreate reads the course name, date, time, feed id and student list
 * from the launching Intent. onResume asks the presenter to load the feed by that id each time the
 * screen returns to the foreground. getFeedSucc receives the feed, fills the title, time, text,
 * the member names and the picture grid, and shows the bottom bar only for unpublished feeds. The
 * stored feed is then used by bt_edit, which hands it to EditCommentActivity.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.CourseStudent;
import com.drabevik.tongxueyunxiao.model.entity.Feed;
import com.drabevik.tongxueyunxiao.presenter.home.CommentDetailPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.CommentDetailPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.NewsPicDetailActivity;
import com.drabevik.tongxueyunxiao.ui.adapter.GridAdapter;
import com.drabevik.tongxueyunxiao.view.home.CommentDetailView;
import com.tubb.common.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends MvpActivity<CommentDetailView, CommentDetailPresenter> implements
        CommentDetailView {
    @Bind(R.id.tv_course_name)
    TextView tv_course_name;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_member_names)
    TextView tv_member_names;
    @Bind(R.id.tv_feed_time)
    TextView tv_feed_time;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.ng_pic)
    GridView ng_pic;
    @Bind(R.id.tv_course_time)
    TextView tv_course_time;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Comes from the STUDENT extra; getFeedSucc maps the feed's member ids to names through it, so
     * it must be non-null by the time a feed arrives.
     */
    private List<CourseStudent> courseStudentList;
    /**
     * Set only by getFeedSucc and null until the first load arrives; bt_edit reads it.
     */
    private Feed feed;
    private String feedId;
    private String courseName;
    private String courseTime;
    private String courseData;

    /**
     * Rebuilt on every getFeedSucc, so names from an earlier load never carry over.
     */
    private StringBuffer memberNameStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout hides bt_edit's bar until getFeedSucc has set feed, which bt_edit reads.
        setContentView(R.layout.activity_comment_detail);
        setNavTitle("课评详情");

        // These keys must match the ones the launching screen used; a missing extra leaves the
        // field null.
        courseStudentList = getIntent().getParcelableArrayListExtra("STUDENT");
        courseName = getIntent().getStringExtra("courseName");
        courseTime = getIntent().getStringExtra("coursetime");
        courseData = getIntent().getStringExtra("courseData");
        feedId = getIntent().getStringExtra("courseFeedId");

        tv_course_name.setText(courseName);
        // Date comes first, then time, separated by one space.
        tv_course_time.setText(courseData+" "+courseTime);
    }

    @NonNull
    @Override
    public CommentDetailPresenter createPresenter() {
        // MvpActivity calls this to create the presenter that onResume uses.
        return new CommentDetailPresenterImpl(mContext);
    }

    @Override
    public void getFeedSucc(final Feed feed) {
        this.feed = feed;

        tv_title.setText(feed.getTitle());
        tv_feed_time.setText(feed.getCreateTime());
        tv_content.setText(feed.getContent());
        memberNameStr = new StringBuffer();
        // For each member id, the inner loop stops at the first student with that id and appends a
        // full-width comma plus the name; ids without a match are skipped. For example, mids [a,
        // c] with students a→"A" and b→"B" give "，A".
        for (String id : feed.getMids()) {
            for (int i = 0; i < courseStudentList.size(); i++) {
                if (id.equals(courseStudentList.get(i).getId())) {
                    memberNameStr.append("，" + courseStudentList.get(i).getName());
                    break;
                }
            }
        }
        // Each name is prefixed with a full-width comma, so dropping the first character leaves
        // "A，B" rather than "，A，B". When no names are found the line is emptied.
        if (!TextUtils.isEmpty(memberNameStr)) {
            tv_member_names.setText(memberNameStr.toString().substring(1));
        } else {
            tv_member_names.setText("");
        }

        // One image gets one column. Two or four images get two columns, forming a 1×2 or 2×2
        // block. Any other count, including an empty list, gets three columns.
        if (feed.getImgs() != null) {
            ng_pic.setAdapter(new GridAdapter(mContext, feed.getImgs()));
            if (feed.getImgs().size() == 1) {
                ng_pic.setNumColumns(1);
            } else if(feed.getImgs().size() == 2||feed.getImgs().size() == 4){
                ng_pic.setNumColumns(2);
            }else {
                ng_pic.setNumColumns(3);
            }
        } else {
            // A feed without images clears the grid of an earlier load.
            ng_pic.setAdapter(null);
        }

        // The listener reads the feed parameter and passes the whole image list plus the tapped
        // position. The cast requires getImgs to return an ArrayList at runtime.
        ng_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, NewsPicDetailActivity.class);
                intent.putStringArrayListExtra("imageUrl", (ArrayList<String>) feed.getImgs());
                intent.putExtra("currentItem", position);
                ActivityUtil.startActivity(mContext, intent);
            }
        });

        // Published feeds hide the bottom bar, so only unpublished comments keep the edit action
        // visible.
        if (feed.isPublished()) {
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Depends on feed having been set by getFeedSucc. It forwards the feed's schedule id as
     * courseId and the feed object itself.
     */
    @OnClick(R.id.bt_edit)
    public void bt_edit() {
        Intent intent = new Intent(mContext, EditCommentActivity.class);
        intent.putExtra("courseId", feed.getScheduleId());
        intent.putExtra("feed", feed);
        ActivityUtil.startActivity(mContext, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after onCreate, so the detail is fetched again after
        // coming back from another screen.
        presenter.getMemberFeed(feedId);
    }
}
