/*
 * Shows a course's name, series, date, time, room and speaker, which the detail screen passes as
 * string extras. onCreate sets the layout, reads each extra into a field and copies it into the
 * matching text view. No data is fetched here, so the screen shows only what was passed in.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.drabevik.tongxueyunxiao.R;
import com.tubb.common.BaseActivity;

public class CourseDetailInfoActivity extends BaseActivity {
  @Bind(R.id.tv_course_name) TextView tv_course_name;
  @Bind(R.id.tv_course_series) TextView tv_course_series;
  @Bind(R.id.tv_course_date) TextView tv_course_date;
  @Bind(R.id.tv_course_time) TextView tv_course_time;
  @Bind(R.id.tv_course_room) TextView tv_course_room;
  @Bind(R.id.tv_teacher_name) TextView tv_teacher_name;
  private String className;//课程名
  private String courseSeriesName;//课程系列名
  private String time;//时间
  private String classRoomName;//教室名
  private String speak;//讲师名
  private String day;//课程日期


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_course_detail_info);
    setNavTitle("课程信息");
    // The key strings, including "courseSerise" and "courseData", must match those put by
    // CourseDetailActivity; an absent extra reads as null and leaves its view empty.
    className = getIntent().getStringExtra("courseName");
    courseSeriesName = getIntent().getStringExtra("courseSerise");
    time = getIntent().getStringExtra("coursetime");
    classRoomName = getIntent().getStringExtra("courseRoom");
    speak = getIntent().getStringExtra("courseSpeak");
    day = getIntent().getStringExtra("courseData");
    tv_course_name.setText(className);
    tv_course_series.setText(courseSeriesName);
    tv_course_date.setText(day);
    tv_course_time.setText(time);
    tv_course_room.setText(classRoomName);
    tv_teacher_name.setText(speak);
  }
}
