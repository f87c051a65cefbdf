/*
 * Shows one scheduled course with its attendance counts, student names and comment feeds, and lets
 * the user open course info, open the student avatars, write a comment or ignore commenting.
 * onCreate reads the Syllabus from the "course" extra. onResume asks the presenter to fetch
 * details by its schedule id, and fentchDetailSucc fills the views, rebuilds courseStudentList and
 * stores the response. The click handlers later read courseStudentList and the stored response,
 * and onEvent can replace the list wholesale. Confirming the ignore dialog calls the presenter,
 * and ignoreSucc closes the screen.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.CourseDetailFeed;
import com.drabevik.tongxueyunxiao.model.entity.CourseStudent;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.model.home.CourseDetailResponse;
import com.drabevik.tongxueyunxiao.presenter.home.CourseDetailPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.CourseDetailPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.base.ImageOptions;
import com.drabevik.tongxueyunxiao.ui.news.AddNewsActivity;
import com.drabevik.tongxueyunxiao.view.home.CourseDetailView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.ActivityUtil;
import com.tubb.common.AppUtil;
import com.tubb.common.ToastUtil;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CourseCommentListActivity extends MvpLceActivity<ViewGroup, Syllabus,CourseDetailView, CourseDetailPresenter> implements CourseDetailView {

    @Bind(R.id.tv_course_name)
    TextView tv_course_name;
    @Bind(R.id.tv_course_date)
    TextView tv_course_date;
    @Bind(R.id.tv_course_vip_member)
    TextView tv_course_vip_member;
    @Bind(R.id.ll_feed)
    LinearLayout ll_feed;
    @Bind(R.id.tv_comment_number)
    TextView tv_comment_number;
    @Bind(R.id.tv_member_number)
    TextView tv_member_number;
    @Bind(R.id.contentView)
    ScrollView sv_content;
    @Bind(R.id.tv_order)
    TextView tv_order;
    @Bind(R.id.tv_sign)
    TextView tv_sign;
    @Bind(R.id.tv_late)
    TextView tv_late;
    @Bind(R.id.tv_offwork)
    TextView tv_offwork;
    @Bind(R.id.tv_no_sign)
    TextView tv_no_sign;
    /**
     * Set once from the intent; its schedule id keys the detail fetch, the new comment and the
     * ignore request.
     */
    private Syllabus syllabus;
    /**
     * Holds the getStudents entries followed by the getTasteStudents entries from the latest
     * fetch, unless onEvent has replaced it.
     */
    private List<CourseStudent> courseStudentList;
    /**
     * Null until the first fentchDetailSucc call; the course-info and feed handlers read it.
     */
    private CourseDetailResponse courseDetailResponse;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_comment_list);
        EventBus.getDefault().register(mContext);
        setNavTitle("课评列表");
        syllabus = getIntent().getParcelableExtra("course");
        // Starts empty so the member and writer handlers can check its size before the first fetch
        // returns.
        courseStudentList = new ArrayList<>();
    }


    @OnClick({R.id.ll_couse_info})
    public void ll_couse_info() {
        Intent intent = new Intent(mContext,CourseDetailInfoActivity.class);
        intent.putExtra("courseName",courseDetailResponse.getClassName());
        intent.putExtra("courseSerise",courseDetailResponse.getCourseSeriesName());
        // The time is sent as start and end joined by a dash, so start "09:00" and end "10:30"
        // give "09:00-10:30".
        intent.putExtra("coursetime",courseDetailResponse.getStartTime()+"-"+courseDetailResponse.getEndTime());
        intent.putExtra("courseData",courseDetailResponse.getDay());
        intent.putExtra("courseRoom",courseDetailResponse.getClassroomName());
        intent.putExtra("courseSpeak",courseDetailResponse.getSpeaker());
        ActivityUtil.startActivity(mContext,intent);
    }

    @OnClick({R.id.ll_member})
    public void ll_member() {
        // The avatar screen opens only when there is at least one student; otherwise a toast is
        // shown.
        if(courseStudentList!=null&&courseStudentList.size()>0) {
            Intent intent = new Intent(mContext, CourseAvatarActivity.class);
            // The list goes out under the "STUDENT" key, the same key the writer and feed-detail
            // screens receive.
            intent.putParcelableArrayListExtra("STUDENT",(ArrayList<? extends Parcelable>) courseStudentList);
            startActivityForResult(intent,1);
        }else{
            ToastUtil.showToast(mContext,"暂无学员");
        }
    }

    @NonNull
    @Override
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenterImpl(mContext);
    }

    @Override
    public void setData(Syllabus data) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @OnClick({R.id.btWriter})
    public void btWriter() {
        if(courseStudentList.size()>0) {
            Intent intent = new Intent(mContext, AddNewsActivity.class);
            intent.putParcelableArrayListExtra("STUDENT",(ArrayList<? extends Parcelable>) courseStudentList);
            // The schedule id travels as "courseId", which ties the new comment to this course.
            intent.putExtra("courseId", syllabus.getScheduleId());
            ActivityUtil.startActivity(mContext,intent);
        }else {
            ToastUtil.showToast(mContext, "本课暂无学员");
        }
    }

    @OnClick({R.id.bt_ignore})
    public void btIgnore(){
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // show() must come first, because AlertDialog installs its own layout when it is first
        // shown; setting the window content afterwards replaces that layout with the custom one.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_main_info);
        TextView title = (TextView) window.findViewById(R.id.tv_dialog_title);
        title.setText("提示");
        TextView message = (TextView) window.findViewById(R.id.tv_dialog_message);
        message.setText("是否此忽略课评？");
        TextView queding = (TextView)window. findViewById(R.id.tv_dialog_queding);
        queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes at once; the outcome comes back through ignoreSucc.
                presenter.ignoreComment(syllabus.getScheduleId());
                dialog.dismiss();
            }
        });
        TextView quxiao = (TextView)window. findViewById(R.id.tv_dialog_quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void fentchDetailSucc(final CourseDetailResponse courseDetailResponse) {

        // Concatenating with "" turns each count into a String, so setText never treats a numeric
        // value as a resource id.
        tv_order.setText(""+courseDetailResponse.getNosign());
        tv_sign.setText(""+courseDetailResponse.getSign());
        tv_late.setText(""+courseDetailResponse.getLate());
        tv_offwork.setText(""+courseDetailResponse.getLeave());
        tv_no_sign.setText(""+courseDetailResponse.getAbsenteeism());
        // The response is stored before the views are filled; later clicks on course info and feed
        // rows read it.
        this.courseDetailResponse = courseDetailResponse;
        tv_course_name.setText(courseDetailResponse.getClassName());
        tv_course_date.setText(courseDetailResponse.getDay());
        StringBuilder stringBuilder = new StringBuilder();
        // memberCount adds both lists, so 3 students plus 2 in getTasteStudents give "(5人)".
        int memberCount = 0;
        // Cleared before refilling because onResume fetches again on every return, which would
        // otherwise add each student twice.
        courseStudentList.clear();
        if(courseDetailResponse.getStudents()!=null) {
            memberCount = courseDetailResponse.getStudents().size();
            for (CourseStudent courseStudent : courseDetailResponse.getStudents()) {
                // Each name gets a leading full-width comma, and substring(1) drops the first one.
                // Names A and B give "，A，B", shown as "A，B". With no students the label goes back
                // to the layout's "暂无学员".
                stringBuilder.append("，" + courseStudent.getName());
            }
            courseStudentList.addAll(courseDetailResponse.getStudents());
        }

        if(courseDetailResponse.getTasteStudents()!=null) {
            memberCount += courseDetailResponse.getTasteStudents().size();
            for (CourseStudent courseStudent : courseDetailResponse.getTasteStudents()) {
                stringBuilder.append("，" + courseStudent.getName());
            }
            courseStudentList.addAll(courseDetailResponse.getTasteStudents());
        }
        if(!TextUtils.isEmpty(stringBuilder.toString())) {
            tv_course_vip_member.setText(stringBuilder.toString().substring(1));
        }else{
            tv_course_vip_member.setText("暂无学员");
        }

        // Old rows are removed so that each fetch replaces the feed list instead of appending to
        // it.
        ll_feed.removeAllViews();
        for (final CourseDetailFeed feed : courseDetailResponse.getMemberFeeds()) {
            View view = View.inflate(mContext,R.layout.item_course_feed,null);
            RelativeLayout ll_content = (RelativeLayout) view.findViewById(R.id.ll_content);
            TextView tv_feed_time = (TextView) view.findViewById(R.id.tv_feed_time);
            TextView tv_feed_title = (TextView) view.findViewById(R.id.tv_feed_title);
            TextView type = (TextView) view.findViewById(R.id.type);
            RelativeLayout rl_touxiang = (RelativeLayout) view.findViewById(R.id.rl_touxiang);
            // The status label and its color depend only on the feed's published flag.
            if(feed.isPublished()) {
                type.setText("已发布");
                type.setTextColor(Color.GRAY);
            }else{
                type.setText("待发布");
                type.setTextColor(0xff3673f9);
            }

            rl_touxiang.removeAllViews();
            if (feed.getMembers() != null) {
                int index = 0;
                for (CourseStudent courseStudent : feed.getMembers()) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtil.dpToPx(30, mContext),
                            AppUtil.dpToPx(30, mContext));
                    // Each avatar is 30dp wide and shifted right by index times 20dp, so neighbors
                    // overlap by 10dp; the third avatar starts at 40dp. Later avatars are drawn on
                    // top of earlier ones.
                    layoutParams.setMargins(AppUtil.dpToPx(index * 20, mContext), 0, 0, 0);
                    CircleImageView imageView = new CircleImageView(this);
                    imageView.setLayoutParams(layoutParams);
                    if (!TextUtils.isEmpty(courseStudent.getIcon())) {
                        // The icon value is appended to the base_picurl string resource to form
                        // the image address.
                        ImageLoader.getInstance().displayImage(getResources().getString(R.string.base_picurl)+courseStudent.getIcon(), imageView, ImageOptions.createDisplayOptions());
                    } else {
                        // Without an icon, a placeholder is chosen by gender: "M", "F", and
                        // anything else (including null) gets the unknown image.
                        if ("M".equals(courseStudent.getGender())) {
                            imageView.setImageResource(R.mipmap.ic_sex_m);
                        } else if ("F".equals(courseStudent.getGender())) {
                            imageView.setImageResource(R.mipmap.ic_sex_g);
                        } else {
                            imageView.setImageResource(R.mipmap.ic_sex_unknow);
                        }
                    }
                    index++;
                    rl_touxiang.addView(imageView);
                }
            }
            tv_feed_title.setText(feed.getTitle());
            tv_feed_time.setText(feed.getCreateTime());
            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads courseStudentList when the row is clicked, so it sends
                    // the current list, even if onEvent has replaced it. It also uses the response
                    // from this fetch, captured through the parameter.
                    Intent intent = new Intent(mContext,CommentDetailActivity.class);
                    intent.putExtra("courseFeedId",feed.getId());
                    intent.putParcelableArrayListExtra("STUDENT",(ArrayList<? extends Parcelable>) courseStudentList);
                    intent.putExtra("courseName",courseDetailResponse.getClassName());
                    intent.putExtra("coursetime",courseDetailResponse.getStartTime()+"-"+courseDetailResponse.getEndTime());
                    intent.putExtra("courseData",courseDetailResponse.getDay());
                    ActivityUtil.startActivity(mContext,intent);
                }
            });
            ll_feed.addView(view);
        }
        // The count label uses the feed list size, so 4 feeds give "(4次)".
        tv_comment_number.setText("("+courseDetailResponse.getMemberFeeds().size()+"次)");
        tv_member_number.setText("("+memberCount+"人)");

    }

    @Override
    public void ignoreSucc() {
        ToastUtil.showToast(mContext,"忽略课评操作成功");
        // The screen closes after a successful ignore, so nothing more is shown for this course.
        finish();
    }

    public void onEvent(List<CourseStudent> students){
        // Only the list reference is replaced; the member names and counts already on screen stay
        // as they were until the next fetch.
        this.courseStudentList = students;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, not only the first, so the details reload each time the
        // screen returns to the front.
        presenter.fetchCourseDetail(syllabus.getScheduleId());
    }
}
