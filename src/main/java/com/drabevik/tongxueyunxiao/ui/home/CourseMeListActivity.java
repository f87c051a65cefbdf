/*
 * Shows one week of courses as seven day headers above a list of one day's courses, driven by a
 * Mosby LCE presenter. Startup looks up the header widgets into three lists indexed 0 (Sunday) to
 * 6 (Saturday), marks today and asks the presenter for the current week through changeData; the
 * next/last week buttons shift weekNo and ask again. The view callbacks split the work:
 * setDataText writes the date labels and setData takes the course map, colors days that have
 * courses and lists today's column. Taps on a day go through ClickOnWeekDay. Both paths find a
 * day's courses by comparing each map key, minus its first five characters, with that day's label
 * text.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.model.home.CourseListResponse;
import com.drabevik.tongxueyunxiao.presenter.home.CourseMeListPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.CourseMeListPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.CourseMeListAdapter;
import com.drabevik.tongxueyunxiao.view.home.CourseMeListView;
import com.tubb.common.ActivityUtil;
import com.tubb.common.DateUtil;
import com.tubb.common.LogUtil;
import com.tubb.common.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CourseMeListActivity extends MvpLceActivity<ViewGroup, CourseListResponse, CourseMeListView, CourseMeListPresenter> implements CourseMeListView, View.OnClickListener {

    private CourseMeListAdapter courseMeListAdapter;
    private TextView tv_weeks1;
    private TextView tv_weeks2;
    private TextView tv_weeks3;
    private TextView tv_weeks4;
    private TextView tv_weeks5;
    private TextView tv_weeks6;
    private TextView tv_weeks0;

    private TextView tv_weeks1_data;
    private TextView tv_weeks2_data;
    private TextView tv_weeks3_data;
    private TextView tv_weeks4_data;
    private TextView tv_weeks5_data;
    private TextView tv_weeks6_data;
    private TextView tv_weeks0_data;

    private View view_week1_line,view_week2_line,view_week3_line,view_week4_line,
            view_week5_line,view_week6_line,view_week0_line;
    /**
     * Header widgets per day. Index 0 is the Sunday row and 1 to 6 are Monday to Saturday,
     * matching NowWeekDay and the rl_week ids in onClick, so all three lists must keep this order.
     */
    private ArrayList<TextView> arrayWeeks, arrayWeeksData;
    private ArrayList<View> arrayWeeksLine;
    /**
     * Today's index in those lists. It is fixed when the activity is created and reused for every
     * week shown.
     */
    private int NowWeekDay;
    private CourseListResponse data;
    private ListView lv_courselist;
    private TextView tv_noCourse;
    private ProgressBar loading_course;
    private Map<String, List<Syllabus>> courseMaps;
    /**
     * The list last found by thisDayCourse, which is also what the adapter shows; the item click
     * indexes it by position, so both must hold the same list.
     */
    private List<Syllabus> syllabusList;
    /**
     * Week offset from the current week: 0 at start, moved by one per next/last click, and handed
     * to DateUtil to get the date range.
     */
    private int weekNo;
    private String weekStart;
    private String weekEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        setNavTitle("课程表");
        // Created before initdata because initdata attaches it to the list view; it starts with no
        // list.
        courseMeListAdapter = new CourseMeListAdapter(CourseMeListActivity.this,null);
        arrayWeeksData=new ArrayList<TextView>();
        arrayWeeks = new ArrayList<TextView>();
        arrayWeeksLine = new ArrayList<View>();
        // initdata must run first, since initNowWeekDay indexes the lists it fills and then starts
        // the first fetch.
        initdata();
        initNowWeekDay();
        lv_courselist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,CourseDetailActivity.class);
                // The position is valid for syllabusList because the adapter was given that same
                // list by the last lookup.
                intent.putExtra("course",syllabusList.get(position));
                ActivityUtil.startActivity(mContext,intent);
            }
        });
    }

    @Override
    public CourseMeListPresenter createPresenter() {
        // The presenter gets the activity's context.
        return new CourseMeListPresenterImpl(mContext);
    }

    @Override
    public void onClick(View v) {
        // Row ids map to list indexes; rl_week0 is the Sunday row, index 0.
        switch (v.getId()) {
            case R.id.rl_week1:
                ClickOnWeekDay(1);
                break;
            case R.id.rl_week2:
                ClickOnWeekDay(2);
                break;
            case R.id.rl_week3:
                ClickOnWeekDay(3);
                break;
            case R.id.rl_week4:
                ClickOnWeekDay(4);
                break;
            case R.id.rl_week5:
                ClickOnWeekDay(5);
                break;
            case R.id.rl_week6:
                ClickOnWeekDay(6);
                break;
            case R.id.rl_week0:
                ClickOnWeekDay(0);
                break;
        }
    }

    private void initdata() {
        tv_noCourse = (TextView) findViewById(R.id.tv_noCourse);
        arrayWeeks.clear();
        arrayWeeksData.clear();
        arrayWeeksLine.clear();
        tv_weeks1 = (TextView) findViewById(R.id.tv_weeks1);
        tv_weeks2 = (TextView) findViewById(R.id.tv_weeks2);
        tv_weeks3 = (TextView) findViewById(R.id.tv_weeks3);
        tv_weeks4 = (TextView) findViewById(R.id.tv_weeks4);
        tv_weeks5 = (TextView) findViewById(R.id.tv_weeks5);
        tv_weeks6 = (TextView) findViewById(R.id.tv_weeks6);
        tv_weeks0 = (TextView) findViewById(R.id.tv_weeks0);

        // Sunday first, so that a list index equals Calendar.DAY_OF_WEEK minus one.
        arrayWeeks.add(tv_weeks0);
        arrayWeeks.add(tv_weeks1);
        arrayWeeks.add(tv_weeks2);
        arrayWeeks.add(tv_weeks3);
        arrayWeeks.add(tv_weeks4);
        arrayWeeks.add(tv_weeks5);
        arrayWeeks.add(tv_weeks6);

        tv_weeks1_data = (TextView) findViewById(R.id.tv_weeks1_data);
        tv_weeks2_data = (TextView) findViewById(R.id.tv_weeks2_data);
        tv_weeks3_data = (TextView) findViewById(R.id.tv_weeks3_data);
        tv_weeks4_data = (TextView) findViewById(R.id.tv_weeks4_data);
        tv_weeks5_data = (TextView) findViewById(R.id.tv_weeks5_data);
        tv_weeks6_data = (TextView) findViewById(R.id.tv_weeks6_data);
        tv_weeks0_data = (TextView) findViewById(R.id.tv_weeks0_data);

        arrayWeeksData.add(tv_weeks0_data);
        arrayWeeksData.add(tv_weeks1_data);
        arrayWeeksData.add(tv_weeks2_data);
        arrayWeeksData.add(tv_weeks3_data);
        arrayWeeksData.add(tv_weeks4_data);
        arrayWeeksData.add(tv_weeks5_data);
        arrayWeeksData.add(tv_weeks6_data);

        view_week1_line = findViewById(R.id.view_week1_line);
        view_week2_line = findViewById(R.id.view_week2_line);
        view_week3_line = findViewById(R.id.view_week3_line);
        view_week4_line = findViewById(R.id.view_week4_line);
        view_week5_line = findViewById(R.id.view_week5_line);
        view_week6_line = findViewById(R.id.view_week6_line);
        view_week0_line = findViewById(R.id.view_week0_line);

        arrayWeeksLine.add(view_week0_line);
        arrayWeeksLine.add(view_week1_line);
        arrayWeeksLine.add(view_week2_line);
        arrayWeeksLine.add(view_week3_line);
        arrayWeeksLine.add(view_week4_line);
        arrayWeeksLine.add(view_week5_line);
        arrayWeeksLine.add(view_week6_line);

        lv_courselist = (ListView) findViewById(R.id.lv_courselist);
        // All seven rows share this activity as listener, and onClick tells them apart by id.
        findViewById(R.id.rl_week1).setOnClickListener(this);
        findViewById(R.id.rl_week2).setOnClickListener(this);
        findViewById(R.id.rl_week3).setOnClickListener(this);
        findViewById(R.id.rl_week4).setOnClickListener(this);
        findViewById(R.id.rl_week5).setOnClickListener(this);
        findViewById(R.id.rl_week6).setOnClickListener(this);
        findViewById(R.id.rl_week0).setOnClickListener(this);

        loading_course = (ProgressBar) findViewById(R.id.loading_course);
        lv_courselist.setAdapter(courseMeListAdapter);
    }

    /**
     * Steps run in a fixed order: selection colors, then yellow for days with courses, then
     * today's color, then the chosen day's list. Each later step can overwrite an earlier one.
     */
    private void ClickOnWeekDay(int weekDay) {
        //Title 部分
        for (int i = 0; i < arrayWeeks.size(); i++) {
            if (i == weekDay) {
                arrayWeeks.get(weekDay).setTextColor(getResources().getColor(R.color.title_main));
                arrayWeeksLine.get(weekDay).setBackgroundColor(getResources().getColor(R.color.title_main));
            } else {
                arrayWeeks.get(i).setTextColor(0xFF1F1F1F);
                arrayWeeksLine.get(i).setBackgroundColor(0x007F7F7F);
            }
        }
        if(NowWeekDay==weekDay){
            arrayWeeksLine.get(NowWeekDay).setBackgroundColor(getResources().getColor(R.color.title_main));
        }else{
            arrayWeeks.get(NowWeekDay).setBackgroundColor(0x007F7F7F);}

        // With no response stored yet, only the headers change and the course list keeps its old
        // content.
        if (data != null && data.getRet() != null) {
            for (Map.Entry<String, List<Syllabus>> entry : data.getRet().entrySet()) {
                // Each key is matched against every day row: the keys come by date (Monday first)
                // while the Sunday row is index 0.
                for (int i = 0; i < 7; i++) {
                    LogUtil.logError("gtt",entry.getKey().substring(5));
                LogUtil.logError("gtt",arrayWeeksData.get(i).getText().toString());
                    // A key with fewer than five characters makes substring throw. A key that
                    // matches no label colors nothing.
                    if (entry.getKey().substring(5).equals(
                            arrayWeeksData.get(i).getText().toString())) {
                        arrayWeeks.get(i).setTextColor(
                                getResources().getColor(R.color.title_yellow));
                        break;
                    }
                }
            }
            // Today's label returns to title_main even if it has courses, so today never shows
            // yellow. A chosen day other than today that has courses ends with yellow text over a
            // title_main underline.
            arrayWeeks.get(NowWeekDay).setTextColor(getResources().getColor(R.color.title_main));
            arrayWeeksData.get(NowWeekDay).setTextColor(getResources().getColor(R.color.title_main));

            // This call also sets syllabusList. The identical call below hands the same list to
            // the adapter, which keeps item clicks lined up with the rows.
            List<Syllabus> list = thisDayCourse(data.getRet(),arrayWeeksData.get(weekDay).getText().toString());
            if(list!=null&&list.size()!=0){
                tv_noCourse.setVisibility(View.GONE);
            }else {
                tv_noCourse.setVisibility(View.VISIBLE);
            }
            courseMeListAdapter.setSyllabusList(thisDayCourse(data.getRet(),arrayWeeksData.get(weekDay).getText().toString()));
            courseMeListAdapter.notifyDataSetChanged();
        }
    }

    private void initNowWeekDay() {
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so a Wednesday (4) gives index 3.
        NowWeekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)-1 ;// 得到当前一周索引 0 1 2 3
        arrayWeeks.get(NowWeekDay).setTextColor(getResources().getColor(R.color.title_main));
        arrayWeeksData.get(NowWeekDay).setTextColor(getResources().getColor(R.color.title_main));
        arrayWeeksLine.get(NowWeekDay).setBackgroundColor(getResources().getColor(R.color.title_main));
        // 0 means the current week; changeData turns it into a date range and starts the fetch.
        weekNo=0;
        changeData();
    }

    @Override
    public void setData(CourseListResponse data) {
        // Emptied first so rows from an earlier week do not stay while the new map is applied.
        courseMeListAdapter.setSyllabusList(new ArrayList<Syllabus>());
        if(data!=null&&data.getRet()!=null&&data.getRet().size()<=0){
            tv_noCourse.setVisibility(View.GONE);
        }else{
            tv_noCourse.setVisibility(View.VISIBLE);
        }
        // Kept so that later day taps in ClickOnWeekDay can look up courses without a new fetch.
        this.data = data;
        loadingView.setVisibility(View.GONE);
        courseMaps = data.getRet();
        // An empty or missing map only shows a toast; the header reset and the lookup below still
        // run.
        if (courseMaps == null || courseMaps.size() == 0) {
            ToastUtil.showToast(getApplicationContext(), "没有查询到课程信息");
        }
        // Every header is reset before marking, so days marked for the previous week lose their
        // color.
        for (int i = 0; i < 7; i++) {
            arrayWeeks.get(i).setTextColor(0xFF1F1F1F);
            arrayWeeksLine.get(i).setBackgroundColor(0x00FF0000);
        }
        // With no course map there is no day to mark; the rest shows the empty day.
        if (courseMaps != null) {
            for (Map.Entry<String, List<Syllabus>> entry : data.getRet().entrySet()) {
                for (int i = 0; i < 7; i++) {
                    if (entry.getKey().substring(5).equals(
                            arrayWeeksData.get(i).getText().toString())) {
                        arrayWeeks.get(i).setTextColor(
                                getResources().getColor(R.color.title_yellow));
                        break;
                    }
                }
            }
        }
        // Today's header wins over the yellow mark, as in ClickOnWeekDay.
        arrayWeeks.get(NowWeekDay).setTextColor(getResources().getColor(R.color.title_main));
        arrayWeeksLine.get(NowWeekDay).setBackgroundColor(getResources().getColor(R.color.title_main));

        // Always lists today's column, not the day last tapped. After a week change this is the
        // same weekday in the new week, because NowWeekDay never moves.
        List<Syllabus> list = thisDayCourse(data.getRet(),arrayWeeksData.get(NowWeekDay).getText().toString());
        if(list!=null&&list.size()!=0){
            tv_noCourse.setVisibility(View.GONE);
        }else {
            tv_noCourse.setVisibility(View.VISIBLE);
        }
        courseMeListAdapter.setSyllabusList(thisDayCourse(data.getRet(),arrayWeeksData.get(NowWeekDay).getText().toString()));
        courseMeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    /**
     * Returns the first entry whose key, from its sixth character on, equals date, and records it
     * in syllabusList. It returns null, and clears syllabusList, when map is null or nothing
     * matches. Entries are read from the stored response, so data must be set before calling.
     */
    public List<Syllabus> thisDayCourse(Map<String,List<Syllabus>> map,String date){
        if(map!=null){
            for (Iterator it = data.getRet().entrySet().iterator(); it.hasNext();) {
                Map.Entry<String, List<Syllabus>>  entry = (Map.Entry<String, List<Syllabus>> ) it
                        .next();
                if (entry.getKey().substring(5).equals(date)) {
                    syllabusList = entry.getValue();
                    return entry.getValue();
                }
            }
            syllabusList = null;
            return null;
        }else{
            syllabusList = null;
            return null;
        }
    }

    @Override
    public void setDataText(String weekDates, String sundayDate) {
        // Monday to Saturday come from weekDates shifted by 0 to 5, and Sunday from its own date.
        // The lookups compare map keys against these texts, so their format must match a key after
        // its first five characters.
        tv_weeks1_data.setText(DateUtil.shiftDate(weekDates,0));
        tv_weeks2_data.setText(DateUtil.shiftDate(weekDates,1));
        tv_weeks3_data.setText(DateUtil.shiftDate(weekDates,2));
        tv_weeks4_data.setText(DateUtil.shiftDate(weekDates,3));
        tv_weeks5_data.setText(DateUtil.shiftDate(weekDates,4));
        tv_weeks6_data.setText(DateUtil.shiftDate(weekDates,5));
        tv_weeks0_data.setText(DateUtil.shiftDate(sundayDate,0));
    }

    @OnClick(R.id.tv_next_week)
    public void tv_next_week(){//下一周
        // Moves one week forward and fetches that range; there is no bound on weekNo.
        weekNo++;
        changeData();

    }
    @OnClick(R.id.tv_last_week)
    public void tv_last_week(){//上一周
        // Moves one week back and fetches that range.
        weekNo--;
        changeData();
    }

    private void changeData(){
         // The range for the week weekNo weeks from now is kept in the fields and passed to the
         // presenter. This runs after super.onCreate, where Mosby creates the presenter.
         weekStart = DateUtil.getWeekStart(weekNo);
         weekEnd =  DateUtil.getWeekEnd(weekNo);
        presenter.fetchCollectCourses(weekStart,weekEnd);
    }
}
