/*
 * Robolectric tests for a teacher's screens, driven against an in-process backend. They cover the
 * weekly timetable with its day rows and week paging, a lesson's detail with counts, roster,
 * comments and info, and roll call, which changes attendance and deducts or returns class hours.
 * They also cover the quick sign-in lists for today's and earlier lessons. `lessonIntent` opens
 * lesson screens directly: it builds a Syllabus from a schedule record and passes it as the
 * "course" extra. The dialog helpers assert a dialog is showing and idle the main looper after
 * each click, so its result is on screen before the next step. After each action the tests read
 * the store: a course member's status and a package's surplusClassHours.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.BackendCase;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.ui.MainActivity;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.google.gson.JsonObject;
import com.tubb.common.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Data;

/**
 * Timetable, a lesson, roll call, lessons awaiting sign-in, as teacher 陈静 (u6) or, for
 * the make-up lesson sc2, 周文博 (u7). Lesson sc1 (today, u6): 轩轩 signed, 雨雨 booked (cycle package),
 * 杰杰 late, 然然 booked on trial (no package).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // a screen tall enough to lay out every roll-call row
public class TeachingJobsTest extends BackendCase {

    /**
     * The login phone of the teacher the class comment calls u6.
     */
    private static final String TEACHER = "13800000006";
    /**
     * Index i in each of the three arrays is the same day of the timetable, and matches dayIndex:
     * 0 is Sunday, through 6 for Saturday. Row 1 is therefore the week's first day.
     */
    private static final int[] DAY_ROWS = {R.id.rl_week0, R.id.rl_week1, R.id.rl_week2, R.id.rl_week3,
            R.id.rl_week4, R.id.rl_week5, R.id.rl_week6};
    private static final int[] DAY_NAMES = {R.id.tv_weeks0, R.id.tv_weeks1, R.id.tv_weeks2, R.id.tv_weeks3,
            R.id.tv_weeks4, R.id.tv_weeks5, R.id.tv_weeks6};
    private static final int[] DAY_LABELS = {R.id.tv_weeks0_data, R.id.tv_weeks1_data, R.id.tv_weeks2_data,
            R.id.tv_weeks3_data, R.id.tv_weeks4_data, R.id.tv_weeks5_data, R.id.tv_weeks6_data};

    // ---- timetable --------------------------------------------------------------------------------------

    @Test
    public void timetableFromHomeShowsLessonDaysAndWeeks() throws Exception {
        // a lesson a week back, so last week has one on today's weekday
        lessonRecord("sc8").addProperty("courseDate", Data.date(-7));
        // Log in before MainActivity is built, so the home screen comes up for this teacher and
        // shows the timetable shortcut.
        loginAs(TEACHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("timetable shortcut", () -> shown(main.findViewById(R.id.rlTeacher)));
        tap(main, R.id.rlTeacher);
        CourseMeListActivity week = next(CourseMeListActivity.class);
        ListView lessons = week.findViewById(R.id.lv_courselist);
        waitFor("today's lessons", () -> lessons.getAdapter().getCount() == 1);
        // Row 1's date label equals the current week's start as DateUtil formats it.
        assertEquals(DateUtil.shiftDate(DateUtil.getWeekStart(0), 0), text(week, R.id.tv_weeks1_data));
        // Only sc1 falls today, and its row shows class name, time, member and trial counts, and
        // room.
        assertTrue(texts(lessonRow(lessons, 0)).containsAll(List.of("美术启蒙A班", "09:00-10:30", "会员人数：3  体验人数：1", "101教室")));

        // days with lessons in yellow (today keeps the main colour); a day picked shows its lessons
        int today = dayIndex(Data.today());
        int other = -1;
        int free = -1;
        for (int i = 0; i < 7; i++) {
            // The expected count comes from the store, matched on the row's "MM-dd" label.
            int lessonsThatDay = teacherLessonsOn(text(week, DAY_LABELS[i]));
            if (i != today) {
                int colour = lessonsThatDay > 0 ? week.getResources().getColor(R.color.title_yellow) : 0xFF1F1F1F;
                assertEquals("day " + i, colour, ((TextView) week.findViewById(DAY_NAMES[i])).getCurrentTextColor());
                // The first other day with lessons and the first day without any are kept for the
                // taps below. Only `other` is asserted, so the seed must also leave a free day
                // this week for `DAY_ROWS[free]` to be valid.
                if (lessonsThatDay > 0 && other < 0) {
                    other = i;
                } else if (lessonsThatDay == 0 && free < 0) {
                    free = i;
                }
            }
        }
        assertTrue("seed has another lesson day this week", other >= 0);
        tap(week, DAY_ROWS[other]);
        // Picking a day swaps the list to that day's lessons at once, with as many rows as the
        // store holds for the teacher on that date.
        assertEquals(teacherLessonsOn(text(week, DAY_LABELS[other])), lessons.getAdapter().getCount());
        assertFalse(shown(week.findViewById(R.id.tv_noCourse)));
        tap(week, DAY_ROWS[free]);
        assertEquals(0, lessons.getAdapter().getCount());
        assertTrue(shown(week.findViewById(R.id.tv_noCourse)));

        // last week: the labels move back seven days and today's weekday shows the lesson a week back
        tap(week, R.id.tv_last_week);
        String lastMonday = DateUtil.shiftDate(DateUtil.getWeekStart(-1), 0);
        waitFor("last week", () -> lastMonday.equals(text(week, R.id.tv_weeks1_data)) && lessons.getAdapter().getCount() == 1);
        // substring(5) drops the "yyyy-" prefix, so a date "yyyy-MM-dd" compares with a label
        // "MM-dd". Today's weekday row now carries the date seven days back.
        assertEquals(Data.date(-7).substring(5), text(week, DAY_LABELS[today]));
        // the week before has none
        tap(week, R.id.tv_last_week);
        // Two weeks back has no lessons, so the screen shows the empty-result toast and clears the
        // list.
        waitForToast("没有查询到课程信息");
        assertEquals(0, lessons.getAdapter().getCount());
        tap(week, R.id.tv_next_week);
        waitFor("last week again", () -> lessons.getAdapter().getCount() == 1);
        tap(week, R.id.tv_next_week);
        waitFor("this week again", () -> lessons.getAdapter().getCount() == 1
                && texts(lessonRow(lessons, 0)).contains("会员人数：3  体验人数：1"));
        assertEquals(DateUtil.shiftDate(DateUtil.getWeekStart(0), 0), text(week, R.id.tv_weeks1_data));

        // a lesson row opens its detail
        lessons.performItemClick(lessonRow(lessons, 0), 0, 0);
        // peek leaves the started intent in place, so next() can still take CourseDetailActivity
        // from it.
        Intent opened = shadowOf(app).peekNextStartedActivity();
        assertEquals("sc1", ((Syllabus) opened.getParcelableExtra("course")).getScheduleId());
        next(CourseDetailActivity.class);

        // with no connection another week shows the error view in place of the loading view
        int port = Backend.port();
        Backend.stop();
        try {
            tap(week, R.id.tv_next_week);
            waitFor("error view", () -> shown(week.findViewById(R.id.errorView)));
            assertFalse(shown(week.findViewById(R.id.loadingView)));
        } finally {
            Backend.start(port);
        }
    }

    // ---- a lesson ---------------------------------------------------------------------------------------

    @Test
    public void lessonDetailShowsCountsRosterCommentsAndInfo() throws Exception {
        // a published comment and a draft on today's lesson
        Backend.data().byId("feeds", "fd1").addProperty("scheduleId", "sc1");
        Backend.data().byId("feeds", "fd3").addProperty("scheduleId", "sc1");
        // 郭俊杰, in the published one, has neither icon nor gender on record
        Backend.data().member("m10").remove("gender");
        loginAs(TEACHER);
        CourseMeListActivity week = Robolectric.buildActivity(CourseMeListActivity.class).setup().get();
        ListView lessons = week.findViewById(R.id.lv_courselist);
        waitFor("today's lessons", () -> lessons.getAdapter().getCount() == 1);
        lessons.performItemClick(lessonRow(lessons, 0), 0, 0);
        CourseDetailActivity detail = next(CourseDetailActivity.class);
        // The member count "(4人)" is waited for as the sign that the detail's request has come
        // back.
        waitFor("detail", () -> "(4人)".equals(text(detail, R.id.tv_member_number)));

        assertEquals("美术启蒙A班", text(detail, R.id.tv_course_name));
        assertEquals(Data.today(), text(detail, R.id.tv_course_date));
        // The counters are booked, signed, late, leave and absent. For sc1: 2 booked, 1 signed, 1
        // late, none on leave or absent.
        assertEquals(List.of("2", "1", "1", "0", "0"), counts(detail));
        assertEquals("宋子轩，唐诗雨，郭俊杰，马浩然", text(detail, R.id.tv_course_vip_member));
        assertEquals("(2次)", text(detail, R.id.tv_comment_number));
        ViewGroup feeds = detail.findViewById(R.id.ll_feed);
        assertEquals(2, feeds.getChildCount());
        // texts walks depth first, so the first two visible texts of a feed row are its status
        // label and its title.
        assertEquals(List.of("已发布", "美术启蒙A班课堂点评"), texts(feeds.getChildAt(0)).subList(0, 2));
        ViewGroup avatars = feeds.getChildAt(0).findViewById(R.id.rl_touxiang);
        assertEquals(2, avatars.getChildCount());
        // Resolving the shadowed drawable's resource id shows which icon was set, here the
        // unknown-sex fallback.
        assertEquals(R.mipmap.ic_sex_unknow, shadowOf(((ImageView) avatars.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(List.of("待发布", "乐高搭建B班课堂点评"), texts(feeds.getChildAt(1)).subList(0, 2));
        assertEquals(1, ((ViewGroup) feeds.getChildAt(1).findViewById(R.id.rl_touxiang)).getChildCount());

        tap(detail, R.id.ll_couse_info);
        CourseDetailInfoActivity info = next(CourseDetailInfoActivity.class);
        assertEquals(List.of("美术启蒙A班", "少儿美术", Data.today(), "09:00-10:30", "101教室", "陈静"),
                List.of(text(info, R.id.tv_course_name), text(info, R.id.tv_course_series), text(info, R.id.tv_course_date),
                        text(info, R.id.tv_course_time), text(info, R.id.tv_course_room), text(info, R.id.tv_teacher_name)));
    }

    // ---- roll call --------------------------------------------------------------------------------------

    @Test
    public void rollCallFromLessonDetailChangesAttendance() throws Exception {
        // m5 gets a magenta photo and m6 loses its gender. The roll-call rows are later checked to
        // still show that photo when rebound.
        CommentJobsTest.face("m5", Color.MAGENTA);
        Backend.data().member("m6").remove("gender");
        loginAs(TEACHER);
        // The controller is kept so the detail can be paused and resumed at the end, which makes
        // it fetch its counts again.
        ActivityController<CourseDetailActivity> detailScreen = lessonDetail("sc1");
        CourseDetailActivity detail = detailScreen.get();
        waitFor("detail", () -> "(4人)".equals(text(detail, R.id.tv_member_number)));
        tap(detail, R.id.btSingin);
        CourseSinginActivity roll = next(CourseSinginActivity.class);
        RecyclerView members = roll.findViewById(R.id.rv_content);
        waitFor("members", () -> members.getChildCount() == 4);
        assertEquals(List.of("2", "1", "1", "0", "0"), counts(roll));
        CommentJobsTest.rebindsShowPhoto(members, 0, 1, Color.MAGENTA);

        // sign 雨雨 (booked)
        tapMember(members, "雨雨（唐诗雨）");
        tap(R.id.item_pop_sign);
        waitForToast("操作成功");
        assertEquals("准时", status(members, "雨雨（唐诗雨）"));
        // Signing a booked member moves one from booked to signed: booked 2 becomes 1, and signed
        // 1 becomes 2.
        assertEquals(List.of("1", "2", "1", "0", "0"), counts(roll));
        assertEquals("sign", attendance("cm2"));

        // 杰杰 (late) is offered no leave; his late sign cancelled, on leave: reason, half an hour
        // deducted instead of the lesson's hour
        tapMember(members, "杰杰（郭俊杰）");
        // A late member's menu has no leave entry, so the late sign must be cancelled first.
        assertFalse(shown(dialog().findViewById(R.id.item_pop_offwork)));
        tap(R.id.item_pop_cancel_sign);
        waitFor("late cancelled", () -> "未签到".equals(status(members, "杰杰（郭俊杰）")));
        tapMember(members, "杰杰（郭俊杰）");
        tap(R.id.item_pop_offwork);
        // The leave dialog starts with the lesson's one hour, which is replaced by 0.5.
        assertEquals("1", text(dialog(), R.id.ed_course_num));
        type(dialog(), R.id.ed_course_num, "0.5");
        type(dialog(), R.id.ed_remark, "发烧");
        tap(R.id.tv_dialog_deduction);
        waitFor("leave", () -> "请假".equals(status(members, "杰杰（郭俊杰）")));
        // The cancelled late sign and the leave move that member from late to leave: late 1
        // becomes 0, and leave 0 becomes 1.
        assertEquals(List.of("1", "2", "0", "1", "0"), counts(roll));
        JsonObject leave = Backend.data().byId("courseMembers", "cm3");
        assertEquals(List.of("offwork", "发烧", "0.5"), List.of(Data.str(leave, "status"), Data.str(leave, "remark"),
                Data.str(leave, "consumeClasshour")));
        // 21.5 hours are left in p3 after the half-hour leave deduction.
        assertEquals("21.5", hoursLeft("p3"));

        // batch: select 然然 only, sign
        tap(roll, R.id.tv_option);
        assertEquals("全选", text(roll, R.id.tv_option));
        tapMember(members, "然然（马浩然）");
        tap(roll, R.id.btSingin);
        waitFor("batch sign", () -> "准时".equals(status(members, "然然（马浩然）")));
        // After the batch sign the option's label returns to its batch-sign text, so batch mode
        // has ended.
        assertEquals("批量签到", text(roll, R.id.tv_option));
        assertEquals(List.of("0", "3", "0", "1", "0"), counts(roll));
        assertEquals("sign", attendance("cm4"));

        // back on the lesson: its counts are fetched again
        detailScreen.pause().resume();
        waitFor("counts on return", () -> List.of("0", "3", "0", "1", "0").equals(counts(detail)));
    }

    @Test
    public void rollCallMakeUpAbsenceAndCancelsMoveClassHours() throws Exception {
        // lesson sc2 of 周文博: 雨雨 (cycle package), 杰杰 (p3, 21 hours), 轩轩 a make-up (p1, 40 hours)
        loginAs("13800000007");
        CourseSinginActivity roll = rollCall("sc2");
        RecyclerView members = roll.findViewById(R.id.rv_content);
        waitFor("members", () -> members.getChildCount() == 3);

        // make-up sign: the picker offers the lesson's hour, and deducts it
        tapMember(members, "轩轩（宋子轩）");
        assertFalse(shown(dialog().findViewById(R.id.item_pop_offwork)));
        tap(R.id.item_pop_sign);
        assertEquals("1", text(dialog(), R.id.ed_course_num));
        tap(R.id.tv_dialog_deduction);
        waitFor("make-up sign", () -> "准时".equals(status(members, "轩轩（宋子轩）")));
        // One hour is deducted from the make-up's package: 40 becomes 39.
        assertEquals("39", hoursLeft("p1"));
        // cancel sign gives the hour back
        tapMember(members, "轩轩（宋子轩）");
        tap(R.id.item_pop_cancel_sign);
        waitFor("cancel sign", () -> "未签到".equals(status(members, "轩轩（宋子轩）")));
        // Cancelling the sign sets the status back to "order" and returns the hour: 39 becomes 40.
        assertEquals(List.of("order", "40"), List.of(attendance("cm7"), hoursLeft("p1")));
        // make-up late without deduction
        tapMember(members, "轩轩（宋子轩）");
        tap(R.id.item_pop_late);
        tap(R.id.tv_dialog_nodeduction);
        waitFor("make-up late", () -> "迟到".equals(status(members, "轩轩（宋子轩）")));
        // Marked late with the no-deduction button, so the package keeps 40 hours.
        assertEquals(List.of("late", "40"), List.of(attendance("cm7"), hoursLeft("p1")));

        // absent with the lesson's hour deducted
        tapMember(members, "杰杰（郭俊杰）");
        tap(R.id.item_pop_no_sign);
        assertEquals("1", text(dialog(), R.id.ed_course_num));
        tap(R.id.tv_dialog_deduction);
        waitFor("absent", () -> "旷课".equals(status(members, "杰杰（郭俊杰）")));
        // Absent with the one-hour deduction: p3's 21 hours become 20.
        assertEquals(List.of("nosign", "20"), List.of(attendance("cm6"), hoursLeft("p3")));
        // a cycle package is marked absent at once, nothing deducted
        tapMember(members, "雨雨（唐诗雨）");
        tap(R.id.item_pop_no_sign);
        waitFor("absent, cycle", () -> "旷课".equals(status(members, "雨雨（唐诗雨）")));
        // A cycle package gets no hour dialog: the status changes at once and the member's
        // consumeClasshour stays 0.
        assertEquals("0", Data.str(Backend.data().byId("courseMembers", "cm5"), "consumeClasshour"));

        // absence cancelled (the hour back in the package), leave without deduction, then cancel
        // leave: back to booked
        tapMember(members, "杰杰（郭俊杰）");
        tap(R.id.item_pop_cancel_sign);
        waitFor("absence cancelled", () -> "未签到".equals(status(members, "杰杰（郭俊杰）")));
        tapMember(members, "杰杰（郭俊杰）");
        tap(R.id.item_pop_offwork);
        type(dialog(), R.id.ed_remark, "出差");
        tap(R.id.tv_dialog_nodeduction);
        waitFor("leave", () -> "请假".equals(status(members, "杰杰（郭俊杰）")));
        // Cancelling the absence returned its hour, and leave without deduction takes none, so p3
        // is back at 21.
        assertEquals(List.of("offwork", "21"), List.of(attendance("cm6"), hoursLeft("p3")));
        tapMember(members, "杰杰（郭俊杰）");
        // On leave, the menu offers cancel-leave but neither sign nor leave.
        assertTrue(shown(dialog().findViewById(R.id.item_pop_cancel_offwork)));
        assertFalse(shown(dialog().findViewById(R.id.item_pop_sign)));
        assertFalse(shown(dialog().findViewById(R.id.item_pop_offwork)));
        tap(R.id.item_pop_cancel_offwork);
        waitFor("cancel leave", () -> "未签到".equals(status(members, "杰杰（郭俊杰）")));
        assertEquals("order", attendance("cm6"));
        // At the end: 1 booked (the leave cancelled), 0 signed, 1 late (the make-up), 0 on leave
        // and 1 absent (the cycle member).
        assertEquals(List.of("1", "0", "1", "0", "1"), counts(roll));
    }

    @Test
    public void rollCallChecksAndRefusals() throws Exception {
        loginAs(TEACHER);
        // a lesson without students: no roll call
        Backend.data().list("courseMembers").removeIf(cm -> "sc5".equals(Data.str(cm, "scheduleId")));
        CourseDetailActivity empty = lessonDetail("sc5").get();
        waitFor("detail", () -> "(0人)".equals(text(empty, R.id.tv_member_number)));
        tap(empty, R.id.btSingin);
        // The refusal is a toast, and no activity is started. getNextStartedActivity consumes any
        // started intent, so the check would find one if it existed.
        assertEquals("本课暂无学员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        CourseSinginActivity roll = rollCall("sc1");
        RecyclerView members = roll.findViewById(R.id.rv_content);
        waitFor("members", () -> members.getChildCount() == 4);
        // leave needs hours to deduct (a cycle package offers none) and a reason
        tapMember(members, "雨雨（唐诗雨）");
        tap(R.id.item_pop_offwork);
        // For a cycle-package member the hour field starts empty. The deduction button then asks
        // first for a number and then for a reason.
        assertEquals("", text(dialog(), R.id.ed_course_num));
        tap(R.id.tv_dialog_deduction);
        assertEquals("请填写扣课数", ShadowToast.getTextOfLatestToast());
        type(dialog(), R.id.ed_course_num, "1");
        tap(R.id.tv_dialog_deduction);
        assertEquals("请填写请假原因", ShadowToast.getTextOfLatestToast());
        // The toasts are reset so the next assertion proves that the no-deduction button raised
        // the reason toast itself.
        ShadowToast.reset();
        tap(R.id.tv_dialog_nodeduction);
        assertEquals("请填写请假原因", ShadowToast.getTextOfLatestToast());
        // The dialog is dismissed directly, because it would otherwise stay on top for the batch
        // taps that follow.
        dialogNow().dismiss();
        // batch with nobody selected
        tap(roll, R.id.tv_option);
        tap(roll, R.id.btSingin);
        assertEquals("请选择学员", ShadowToast.getTextOfLatestToast());
        // Leaving batch mode with cancel-all changes no attendance, so cm2 is still booked.
        tap(roll, R.id.cancel_all);
        assertEquals("order", attendance("cm2"));

        // the server refuses a deduction beyond the hours left
        Backend.data().byId("packages", "p3").addProperty("surplusClassHours", "0");
        tapMember(members, "杰杰（郭俊杰）");
        tap(R.id.item_pop_no_sign);
        type(dialog(), R.id.ed_course_num, "2");
        tap(R.id.tv_dialog_deduction);
        waitForToast("郭俊杰剩余课时不足");
        assertEquals("迟到", status(members, "杰杰（郭俊杰）"));
        assertEquals(List.of("late", "0"), List.of(attendance("cm3"), hoursLeft("p3")));

        // an expired token: refreshed, the user asked to repeat
        String token = AppPrefs.getUserToken(app).getAccess_token();
        // Setting expiresAt to 0 makes the session's token expired for the backend. The app gets a
        // new token but does not replay the action, and asks the user to repeat it.
        Backend.data().session(token).expiresAt = 0;
        tapMember(members, "雨雨（唐诗雨）");
        tap(R.id.item_pop_sign);
        waitForToast("操作失败，重新来一次");
        assertNotEquals(token, AppPrefs.getUserToken(app).getAccess_token());
        assertEquals("order", attendance("cm2"));
        // The sign dialog is still open, so the same entry is tapped again, and this time the call
        // succeeds with the new token.
        tap(R.id.item_pop_sign);
        waitForToast("操作成功");
        assertEquals("sign", attendance("cm2"));

        // no network, a new roll call: the members never load, and batch sign has nobody to sign
        new Instrumentation().callActivityOnDestroy(roll);
        int port = Backend.port();
        Backend.stop();
        try {
            // With the backend stopped the members never load. Batch mode then has nobody to
            // select, and signing is refused with the select toast.
            CourseSinginActivity offline = rollCall("sc1");
            tap(offline, R.id.tv_option);
            tap(offline, R.id.btSingin);
            assertEquals("请选择学员", ShadowToast.getTextOfLatestToast());
        } finally {
            Backend.start(port);
        }
    }

    // ---- lessons awaiting sign-in -----------------------------------------------------------------------

    @Test
    public void lessonsAwaitingSignInFromHome() throws Exception {
        loginAs(TEACHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("sign-in shortcut", () -> shown(main.findViewById(R.id.rl_sign)));
        tap(main, R.id.rl_sign);
        // The QuickSingInActivity is built from the intent the home shortcut started, and that
        // intent is taken off the queue.
        ActivityController<QuickSingInActivity> screen = Robolectric.buildActivity(QuickSingInActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        QuickSingInActivity quick = screen.get();
        assertEquals(List.of("今日签到", "补签到"), List.of(String.valueOf(quick.mTabLayout.getTabAt(0).getText()),
                String.valueOf(quick.mTabLayout.getTabAt(1).getText())));
        // The fragments' views are read directly: today's tab lists into contentView, the make-up
        // tab into recyclerView.
        RecyclerView today = quick.fragments.get(0).getView().findViewById(R.id.contentView);
        RecyclerView before = quick.fragments.get(1).getView().findViewById(R.id.recyclerView);
        // One row today, for sc1: 2 signed, and 2 not signed counting the late and the booked.
        waitFor("today's lessons", () -> today.getChildCount() == 1);
        assertTrue(texts(today.getChildAt(0)).containsAll(List.of(Data.today(), "美术启蒙A班", "09:00-10:30",
                "已签到：2", "未签到：2")));
        // earlier lessons with members still booked: sc8, three days back
        waitFor("earlier lessons", () -> before.getAdapter().getItemCount() > 0 && before.getChildCount() > 0);
        assertTrue(texts(before.getChildAt(0)).containsAll(List.of(Data.date(-3), "美术启蒙A班", "已签到：0", "未签到：2")));

        // today's lesson opens its roll call
        today.getChildAt(0).findViewById(R.id.ll_content).performClick();
        // Peeking keeps the intent for next(), which takes the roll call so it can be destroyed.
        Intent opened = shadowOf(app).peekNextStartedActivity();
        assertEquals("sc1", ((Syllabus) opened.getParcelableExtra("course")).getScheduleId());
        // back: its presenter would take the next roll call's replies too
        new Instrumentation().callActivityOnDestroy(next(CourseSinginActivity.class));

        // the earlier lesson: sign everyone, come back, it is gone from the list
        quick.mViewPager.setCurrentItem(1);
        before.getChildAt(0).performClick();
        // Pausing the quick sign-in screen lets the resume below stand in for returning to it,
        // which reloads its lists.
        screen.pause();
        CourseSinginActivity roll = next(CourseSinginActivity.class);
        RecyclerView members = roll.findViewById(R.id.rv_content);
        waitFor("members", () -> members.getChildCount() == 2);
        // The first tap enters batch mode and the second selects every member, so the batch sign
        // covers both booked members.
        tap(roll, R.id.tv_option);
        tap(roll, R.id.tv_option);
        tap(roll, R.id.btSingin);
        waitForToast("操作成功");
        assertEquals(List.of("sign", "sign"), List.of(attendance("cm18"), attendance("cm19")));
        screen.resume();
        // After the resume the lesson has no booked members left, so the make-up tab is empty and
        // shows its empty view.
        waitFor("list emptied", () -> shown(quick.fragments.get(1).getView().findViewById(R.id.emptyView)));
        assertEquals("暂无补签到", ((TextView) quick.fragments.get(1).getView().findViewById(R.id.tvEmptyTitle)).getText().toString());
    }

    // ---- helpers ----------------------------------------------------------------------------------------

    private static JsonObject lessonRecord(String id) {
        return Backend.data().schedule(id);
    }

    /** The lesson's detail screen, opened as the timetable opens it (its Syllabus as "course"). */
    private ActivityController<CourseDetailActivity> lessonDetail(String scheduleId) {
        // setup() runs the screen through create, start and resume, so its lesson request is sent
        // at once.
        return Robolectric.buildActivity(CourseDetailActivity.class, lessonIntent(CourseDetailActivity.class, scheduleId)).setup();
    }

    /** The roll call of a lesson, opened as the lists of lessons awaiting sign-in open it. */
    private CourseSinginActivity rollCall(String scheduleId) {
        return Robolectric.buildActivity(CourseSinginActivity.class, lessonIntent(CourseSinginActivity.class, scheduleId)).setup().get();
    }

    private Intent lessonIntent(Class<?> screen, String scheduleId) {
        // Only four fields of the Syllabus are copied from the schedule record: id, course series,
        // class name and date. Its other fields are left unset.
        JsonObject s = lessonRecord(scheduleId);
        Syllabus course = new Syllabus();
        course.setScheduleId(scheduleId);
        course.setCourseSeriesId(Data.str(s, "courseSeriesId"));
        course.setClassName(Data.str(s, "className"));
        course.setCourseDate(Data.str(s, "courseDate"));
        return new Intent(app, screen).putExtra("course", course);
    }

    /** How many lessons the teacher has on a day labelled "MM-dd" (this year's). */
    private static int teacherLessonsOn(String label) {
        int n = 0;
        // Only schedules with teacherId u6 are counted, and dates are matched on their "MM-dd"
        // part, so the year is not compared.
        for (JsonObject s : Backend.data().where("schedules", "teacherId", "u6")) {
            if (Data.str(s, "courseDate").substring(5).equals(label)) {
                n++;
            }
        }
        return n;
    }

    /** The timetable's row index of a date: 0 Sunday … 6 Saturday. */
    private static int dayIndex(String date) {
        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday. % 7 maps Sunday's 7 to
        // 0 and leaves the others as they are, so Wednesday stays 3.
        return java.time.LocalDate.parse(date).getDayOfWeek().getValue() % 7;
    }

    private static View lessonRow(ListView lessons, int position) {
        // getView with a null convertView inflates a fresh row from the adapter rather than using
        // a laid-out one. It serves for reading texts and as the view passed to performItemClick.
        return lessons.getAdapter().getView(position, null, lessons);
    }

    /** The five counters: booked, signed, late, leave, absent. */
    private static List<String> counts(android.app.Activity screen) {
        // The same five ids are used on both the lesson detail and the roll call, so one helper
        // reads the counters of either screen.
        return List.of(text(screen, R.id.tv_order), text(screen, R.id.tv_sign), text(screen, R.id.tv_late),
                text(screen, R.id.tv_offwork), text(screen, R.id.tv_no_sign));
    }

    private static String attendance(String courseMemberId) {
        return Data.str(Backend.data().byId("courseMembers", courseMemberId), "status");
    }

    private static String hoursLeft(String packageId) {
        return Data.str(Backend.data().byId("packages", packageId), "surplusClassHours");
    }

    private static View memberRow(RecyclerView members, String name) {
        // The main looper is idled first, so rows rebound after a reply show their new status
        // before the search. A name with no laid-out row fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < members.getChildCount(); i++) {
            View row = members.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_student_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String status(RecyclerView members, String name) {
        return ((TextView) memberRow(members, name).findViewById(R.id.tv_status)).getText().toString();
    }

    private static void tapMember(RecyclerView members, String name) {
        memberRow(members, name).performClick();
        // Idling after the click lets the member's menu dialog appear before the test looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialogNow() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog must exist and still be showing. A dismissed one fails here instead of
        // being tapped.
        assertTrue("a dialog is showing", d != null && d.isShowing());
        return d;
    }

    /** The content of the dialog on screen. */
    private static View dialog() {
        return dialogNow().getWindow().getDecorView();
    }

    /** Taps a view of the dialog on screen. */
    private static void tap(int id) {
        View v = dialog().findViewById(id);
        // A tapped view must be present and visible, so a menu entry the screen hides cannot be
        // clicked by mistake.
        assertTrue("shown in the dialog: " + id, shown(v));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * These overloads take a View root, such as a dialog's decor view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Null counts as not shown, so optional views can be checked without a null test at the
     * caller.
     */
    private static boolean shown(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /** The texts a view shows, depth first. */
    private static List<String> texts(View v) {
        // Only the visibility of the TextViews themselves is checked. Groups are descended
        // whatever their visibility, and EditTexts count as TextViews.
        List<String> all = new ArrayList<>();
        if (v instanceof TextView) {
            if (v.getVisibility() == View.VISIBLE) {
                all.add(((TextView) v).getText().toString());
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return all;
    }
}
