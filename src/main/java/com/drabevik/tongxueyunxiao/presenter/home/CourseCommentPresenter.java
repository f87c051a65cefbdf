package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.CourseCommentView;

import java.util.List;

public interface CourseCommentPresenter extends MvpPresenter<CourseCommentView> {

    public void getAttendMember(String courseId);

    /**
     * Sign, cancel, late and no-work calls take a list of ids and act on them together.
     * memberOffWork and memberCancelOffWork take a single id.
     */
    public void memberSign(List<String> adviserId, String teacherStaffId, String teacherRemark);

    public void memberCancelSign(List<String> adviserId, String courseId, String studentAttendRemark);

    /**
     * The MakeUp variants add an isMakeUp flag and a teacher staff id.
     */
    public void memberMakeUpSign(List<String> adviserId, Boolean isMakeUp, String teacherStaffId, String classId, String teacherRemark);

    public void memberLate(List<String> adviserId, String courseId, String studentAttendRemark);

    public void memberMakeUpLate(List<String> adviserId, Boolean isMakeUp, String teacherStaffId, String studentAttendId, String teacherRemark);

    public void memberNoWork(List<String> adviserId, Boolean isMakeUp, String teacherStaffId, String teacherRemark, String teacherAttendId);

    public void memberOffWork(String adviserId, String makeUpStudentId, String teacherStaffId, String teacherRemark);

    public void memberCancelOffWork(String adviserId, String studentAttendId);
}
