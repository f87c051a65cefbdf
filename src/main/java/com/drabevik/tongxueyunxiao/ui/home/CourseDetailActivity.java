/*
 * Shows one scheduled class, which it identifies by the Syllabus passed in the "course" extra. On
 * every resume it asks the presenter for that class's details, and fentchDetailSucc fills the
 * attendance counts, the member names and a list of feed rows from the reply. The stored reply and
 * the combined student list then supply the click handlers that open the info, member avatar,
 * writing, sign-in and feed comment screens. A List<CourseStudent> posted on EventBus replaces the
 * student list. Handlers that read courseDetailResponse need a reply to have arrived, since it
 * stays null until the first one.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * setData and loadData are left empty, so the Syllabus model of the base class is unused and all
 * content arrives through fentchDetailSucc.
 */
public class CourseDetailActivity extends MvpLceActivity<ViewGroup, Syllabus, CourseDetailView, CourseDetailPresenter>
    implements CourseDetailView {
  @Bind(R.id.tv_course_name) TextView tv_course_name;
  @Bind(R.id.tv_course_date) TextView tv_course_date;
  @Bind(R.id.tv_course_vip_member) TextView tv_course_vip_member;
  @Bind(R.id.ll_feed) LinearLayout ll_feed;
  @Bind(R.id.tv_comment_number) TextView tv_comment_number;
  @Bind(R.id.tv_member_number) TextView tv_member_number;
  @Bind(R.id.contentView) ScrollView sv_content;
  @Bind(R.id.tv_order) TextView tv_order;
  @Bind(R.id.tv_sign) TextView tv_sign;
  @Bind(R.id.tv_late) TextView tv_late;
  @Bind(R.id.tv_offwork) TextView tv_offwork;
  @Bind(R.id.tv_no_sign) TextView tv_no_sign;
  @Bind(R.id.btSingin) TextView btSingin;
  /**
   * Holds the regular students and then the taste students from the latest reply, or the list from
   * the last EventBus event; every "STUDENT" extra casts it to ArrayList.
   */
  private List<CourseStudent> courseStudentList;
  /**
   * Null until the first fentchDetailSucc; ll_couse_info and btSingin read it when tapped.
   */
  private CourseDetailResponse courseDetailResponse;
  /**
   * onResume and btWriter use its schedule id, and btSingin passes the whole object on.
   */
  private Syllabus syllabus;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_course_detail);
    // Registering lets onEvent receive student lists posted on the default bus.
    EventBus.getDefault().register(mContext);
    setNavTitle("课程详情");
    // The "course" extra has to be present, because onResume reads its schedule id right away.
    syllabus = getIntent().getParcelableExtra("course");
    // Starts empty so the size checks in the click handlers work before any reply arrives.
    courseStudentList = new ArrayList<>();
  }

  @OnClick(R.id.ll_couse_info) public void ll_couse_info() {
    Intent intent = new Intent(mContext, CourseDetailInfoActivity.class);
    intent.putExtra("courseName", courseDetailResponse.getClassName());
    intent.putExtra("courseSerise", courseDetailResponse.getCourseSeriesName());
    // The start and end times are joined with a hyphen into one string; the keys "courseSerise"
    // and "courseData" must match the ones CourseDetailInfoActivity reads.
    intent.putExtra("coursetime", courseDetailResponse.getStartTime() + "-" + courseDetailResponse.getEndTime());
    intent.putExtra("courseData", courseDetailResponse.getDay());
    intent.putExtra("courseRoom", courseDetailResponse.getClassroomName());
    intent.putExtra("courseSpeak", courseDetailResponse.getSpeaker());
    ActivityUtil.startActivity(mContext, intent);
  }

  /**
   * 课程成员列表
   *
   */
  @OnClick(R.id.ll_member) public void ll_member() {

    // Guards against both a null list and an empty one, then opens the avatar screen with request
    // code 1.
    if (courseStudentList != null && courseStudentList.size() > 0) {
      Intent intent = new Intent(mContext, CourseAvatarActivity.class);
      intent.putParcelableArrayListExtra("STUDENT", (ArrayList<? extends Parcelable>) courseStudentList);
      startActivityForResult(intent, 1);
    } else {
      ToastUtil.showToast(mContext, "暂无学员");
    }
  }

  @NonNull @Override public CourseDetailPresenter createPresenter() {
    return new CourseDetailPresenterImpl(mContext);
  }

  @Override public void setData(Syllabus data) {

  }

  @Override public void loadData(boolean pullToRefresh) {
  }

  /**
   * 写心得
   *
   */
  @OnClick(R.id.btWriter) public void btWriter() {
    // Unlike ll_member there is no null check here, so this relies on the list never being set to
    // null.
    if (courseStudentList.size() > 0) {
      Intent intent = new Intent(mContext, AddNewsActivity.class);
      intent.putParcelableArrayListExtra("STUDENT", (ArrayList<? extends Parcelable>) courseStudentList);
      intent.putExtra("courseId", syllabus.getScheduleId());
      ActivityUtil.startActivity(mContext, intent);
    } else {
      ToastUtil.showToast(mContext, "本课暂无学员");
    }
  }

  /**
   * 点名
   */
  @OnClick(R.id.btSingin) public void btSingin() {
    if (courseStudentList.size() > 0) {
      Intent intent = new Intent(mContext, CourseSinginActivity.class);
      // Keys and getters pair crosswise: "order" gets getNosign, "nosign" gets getAbsenteeism and
      // "offwork" gets getLeave, the same pairing fentchDetailSucc uses for the tv_order,
      // tv_no_sign and tv_offwork counters.
      intent.putExtra("order",courseDetailResponse.getNosign());
      intent.putExtra("sign", courseDetailResponse.getSign());
      intent.putExtra("nosign", courseDetailResponse.getAbsenteeism());
      intent.putExtra("late", courseDetailResponse.getLate());
      intent.putExtra("offwork", courseDetailResponse.getLeave());
      intent.putExtra("course", syllabus);
      ActivityUtil.startActivity(mContext, intent);
    } else {
      ToastUtil.showToast(mContext, "本课暂无学员");
    }
  }

  /**
   * Fills the whole screen from one reply: the five attendance counters, the course name and day,
   * the member names and count, and one row per member feed.
   */
  @Override public void fentchDetailSucc(final CourseDetailResponse courseDetailResponse) {
    tv_order.setText(courseDetailResponse.getNosign() + "");
    tv_sign.setText(courseDetailResponse.getSign() + "");
    tv_late.setText(courseDetailResponse.getLate() + "");
    tv_offwork.setText(courseDetailResponse.getLeave() + "");
    tv_no_sign.setText(courseDetailResponse.getAbsenteeism() + "");
    // Sums the regular and taste student lists; a null or empty list adds nothing.
    int memberCount = 0;
    this.courseDetailResponse = courseDetailResponse;
    tv_course_name.setText(courseDetailResponse.getClassName());
    tv_course_date.setText(courseDetailResponse.getDay());
    StringBuilder sb = new StringBuilder();
    // The list is cleared before it is refilled, because onResume fetches again on every return
    // and would otherwise append duplicates.
    courseStudentList.clear();
    if (courseDetailResponse.getStudents() != null && courseDetailResponse.getStudents().size() > 0) {
      memberCount = courseDetailResponse.getStudents().size();
      for (CourseStudent courseStudent : courseDetailResponse.getStudents()) {
        // Each name is prefixed with a full-width comma, and substring(1) later drops the first
        // one; names A and B build "，A，B", which is shown as "A，B".
        sb.append("，" + courseStudent.getName());
      }

      courseStudentList.addAll(courseDetailResponse.getStudents());
    }
    // Taste students are appended after the regular ones, both in the names label and in the list
    // passed to child screens.
    if (courseDetailResponse.getTasteStudents() != null && courseDetailResponse.getTasteStudents().size() > 0) {
      memberCount += courseDetailResponse.getTasteStudents().size();
      for (CourseStudent courseStudent : courseDetailResponse.getTasteStudents()) {
        sb.append("，" + courseStudent.getName());
      }
      courseStudentList.addAll(courseDetailResponse.getTasteStudents());
    }

    // With both lists empty the label goes back to the layout's "暂无学员".
    if (!TextUtils.isEmpty(sb.toString())) tv_course_vip_member.setText(sb.toString().substring(1));
    else tv_course_vip_member.setText("暂无学员");

    // Old rows are removed so a refetch replaces the feed list; getMemberFeeds is iterated with no
    // null check, so the reply must always carry a list.
    ll_feed.removeAllViews();
    for (final CourseDetailFeed courseDetailFeed : courseDetailResponse.getMemberFeeds()) {

      View view = View.inflate(mContext, R.layout.item_course_feed, null);
      RelativeLayout ll_content = (RelativeLayout) view.findViewById(R.id.ll_content);
      TextView tv_feed_time = (TextView) view.findViewById(R.id.tv_feed_time);
      TextView tv_feed_title = (TextView) view.findViewById(R.id.tv_feed_title);
      TextView type = (TextView) view.findViewById(R.id.type);
      RelativeLayout rl_touxiang = (RelativeLayout) view.findViewById(R.id.rl_touxiang);

      if (courseDetailFeed.isPublished()) {
        type.setText("已发布");
        type.setTextColor(Color.GRAY);
      } else {
        type.setText("待发布");
        // Unpublished entries are labelled in blue and published ones in gray.
        type.setTextColor(Color.rgb(0x36, 0x73, 0xf9));
      }
      rl_touxiang.removeAllViews();
      if (courseDetailFeed.getMembers() != null && courseDetailFeed.getMembers().size() > 0) {
        // k is the avatar's position in the row. Each avatar is 30dp square with a left margin of
        // k*20dp, so neighbours overlap by 10dp; the third avatar (k=2) starts at 40dp.
        int k = 0;
        for (CourseStudent student : courseDetailFeed.getMembers()) {
          RelativeLayout.LayoutParams layoutParams =
              new RelativeLayout.LayoutParams(AppUtil.dpToPx(30, mContext), AppUtil.dpToPx(30, mContext));
          layoutParams.setMargins(AppUtil.dpToPx(k * 20, mContext), 0, 0, 0);
          CircleImageView imageView = new CircleImageView(this);
          imageView.setLayoutParams(layoutParams);
          if (!TextUtils.isEmpty(student.getIcon())) {
            // The icon path is appended to the base_picurl string resource to form the image
            // address.
            ImageLoader.getInstance()
                .displayImage(getResources().getString(R.string.base_picurl) + student.getIcon(), imageView,ImageOptions.createDisplayOptions());
          } else {
            // Only "M" and "F" have their own icon; any other value, or none, gets the unknown one.
            if ("M".equals(student.getGender())) {
              imageView.setImageResource(R.mipmap.ic_sex_m);
            } else if ("F".equals(student.getGender())) {
              imageView.setImageResource(R.mipmap.ic_sex_g);
            } else {
              imageView.setImageResource(R.mipmap.ic_sex_unknow);
            }
          }

          rl_touxiang.addView(imageView);
          k++;
        }
      }
      tv_feed_title.setText(courseDetailFeed.getTitle());
      tv_feed_time.setText(courseDetailFeed.getCreateTime());
      // Inside the listener, courseDetailResponse is the final parameter, i.e. the reply that
      // built this row, while courseStudentList is the field as it stands at the time of the
      // click.
      ll_content.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(mContext, CommentDetailActivity.class);
          intent.putExtra("courseFeedId", courseDetailFeed.getId());
          intent.putParcelableArrayListExtra("STUDENT", (ArrayList<? extends Parcelable>) courseStudentList);
          intent.putExtra("courseName", courseDetailResponse.getClassName());
          intent.putExtra("coursetime", courseDetailResponse.getStartTime()+"-"+courseDetailResponse.getEndTime());
          intent.putExtra("courseData", courseDetailResponse.getDay());
          ActivityUtil.startActivity(mContext, intent);
        }
      });
      ll_feed.addView(view);
    }

    // The number of feeds is shown in brackets; three feeds give "(3次)".
    tv_comment_number.setText("(" + courseDetailResponse.getMemberFeeds().size() + "次)");

    // Four regular and two taste students give "(6人)".
    tv_member_number.setText("(" + memberCount + "人)");
  }

  @Override public void ignoreSucc() {

  }

  /**
   * EventBus calls this for a posted List by the method name onEvent. The field then refers to the
   * posted list itself, so the next fentchDetailSucc clears and refills that same object.
   */
  public void onEvent(List<CourseStudent> courseStudents) {
    this.courseStudentList = courseStudents;
  }

  @Override protected void onDestroy() {
    // Unregisters before super.onDestroy so no further events reach the activity once it is being
    // torn down.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override protected void onResume() {
    super.onResume();
    // Fetching on every resume refreshes the counts and feeds after the user comes back from the
    // sign-in, writing or comment screens.
    presenter.fetchCourseDetail(syllabus.getScheduleId());
  }
}
