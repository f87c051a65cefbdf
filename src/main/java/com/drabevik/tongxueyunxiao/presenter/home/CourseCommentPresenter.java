/*
 * Declares the attendance actions for one lesson: loading its attendees and marking members as
 * signed in, late, absent or on leave, with cancels for sign-in and leave. Most actions take a
 * list of member ids together with the schedule and series ids. The leave actions take a single
 * course member id instead.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.CourseCommentView;

import java.util.List;

public interface CourseCommentPresenter extends MvpPresenter<CourseCommentView> {

    public void getAttendMember(String scheduleId);

    /**
     * memberSign and memberCancelSign take the same arguments, so a cancel can be sent with the
     * same list used to sign in.
     */
    public void memberSign(List<String> mids, String scheduleId, String seriesId);

    public void memberCancelSign(List<String> mids, String scheduleId, String seriesId);

    /**
     * The MakeUp variants, like memberNoWork, add an isConsume flag and a class-hour count.
     */
    public void memberMakeUpSign(List<String> mids, Boolean isConsume, String classHour, String scheduleId, String seriesId);

    public void memberLate(List<String> mids, String scheduleId, String seriesId);

    public void memberMakeUpLate(List<String> mids, Boolean isConsume, String classHour, String scheduleId, String seriesId);

    public void memberNoWork(List<String> mids, Boolean isConsume, String classHour, String scheduleId, String seriesId);

    /**
     * Leave and its cancel act on one course member id rather than a list and take no schedule id;
     * leave also carries a remark and a class-hour count.
     */
    public void memberOffWork(String courseMemberId, String remark, String classHour, String seriesId);

    public void memberCancelOffWork(String courseMemberId, String seriesId);
}
