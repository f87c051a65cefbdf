package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.CommonModel;
import com.drabevik.tongxueyunxiao.model.entity.SaveTarget;

import java.util.List;

/**
 * Every method returns void, so no result comes back to the caller from the call itself.
 */
public interface HomeModel extends CommonModel {

    void findUserIdentity();

    void fechFollowsWithKey(int page, String keyword);  //根据关键词与意向等级查询

    void fetchMyStudent(String orderId, String communicationId);

    void fetchGrowthStudentInfo(String studentId);

    void fetchFollowRecoderList(int page, String studentId);

    void memberAllocate(int advisorId);

    /**
     * Seven String parameters in a row mean a swapped pair still compiles, so the argument order
     * is checked only by position.
     */
    void memberFollowUp(String studentId, String feedBack, String feedType, String date, String typeId, String followUpId, String followType);   //跟进

    void fechFollows(int page, String communicationId);

    void fechFollowDetail(String identity, String commnuicationId);

    void updateForStore();  //单店更新

    /**
     * Five String parameters of the same type. Callers must keep the positional order exactly.
     */
    void updateForEmployee(String storeId, String identity, String name, String phoneNum, String storeName); //加入品牌后更新 此处有2种情况

    void addForEmployee(String keyId, String personId, String name, String gender, String birthday, String phoneNum); //添加新品牌与品牌与身份

    /**
     * brandShopPersonJobs and branchShopIds are single Strings, while saveTargets is a typed list.
     */
    void addForEmployeeList(String shopId, String brandShopPersonJobs, String name, List<SaveTarget> saveTargets, String branchShopIds);

    void changeIdentity(String storeId);

    void adviserTodayContact();

    void memberUpdateAvatar(String avatarId, String photoId);

    void getJobToday();

    void getMarketerJobTarget(String startDate, String endDate, String storeTargetId);

    void fetchCourseList(String params, String employeeId);

    void fetchAttentMember(String scheduleId);

    void fetchFeedMember(String studentId);

    void ignoreComment(String employeeId);

    void fetchCourseDetail(String courseId);

    void fetchMemberOfCourse(String courseId);

    void fetchTodaySignIn();

    void fetchTodayCollection();

    void fetchTodaySale();

    void fetchTodayFollow();

    void fetchTodayComment();

    void fetchTodayClassHour();

    void fetchInitData();

    /**
     * notifyParent is a boxed Boolean, so null can be passed as well as true or false.
     */
    void memberNoWork(List<String> scheduleStudent, Boolean notifyParent, String classID, String noWorkDate, String noWorkIntro);

    void memberSign(List<String> scheduleStudent, String classID, String noWorkDate);

    void memberCancelSign(List<String> scheduleStudent, String classID, String cancelSignDate);

    /**
     * writeFeedback is passed as a String, not a boolean.
     */
    void memberOffWork(String persons, String classId, String writeFeedback, String writeFeedbackDate);

    void memberCancelOffWork(String orderCommunicationId, String cancelFeedbackDate);

    void fetchComment(int page);

    void memberLate(List<String> correct, String classID, String lateSignDate);

    /**
     * notifyParent is boxed here too, so null is a possible value.
     */
    void memberMarkLateSign(List<String> correct, Boolean notifyParent, String highPointName, String correctAttendanceDate, String correctAttendanceIntro);

    void memberMarkUpSign(List<String> correct, Boolean notifyParent, String classId, String noWorkDate, String noWorkIntro);

    void fetchStudentFeed(String type, String studentId);

    void getMembeFeed(String orderCommunicationId);

    void fetchVersionUpdate();

    void fetchSignIn(int page);
}
