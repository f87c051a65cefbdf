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

    void fetchMyStudent(String page, String key);

    void fetchGrowthStudentInfo(String mid);

    void fetchFollowRecoderList(int page, String memberId);

    void memberAllocate(int page);

    /**
     * Seven String parameters in a row mean a swapped pair still compiles, so the argument order
     * is checked only by position.
     */
    void memberFollowUp(String nextContactTime, String saleStatus, String remarks, String mid, String loseReason, String loserRemark, String tag);   //跟进

    void fechFollows(int page, String key);

    void fechFollowDetail(String id, String mid);

    void updateForStore();  //单店更新

    /**
     * Five String parameters of the same type. Callers must keep the positional order exactly.
     */
    void updateForEmployee(String year, String month, String planCollect, String uid, String id); //加入品牌后更新 此处有2种情况

    void addForEmployee(String type, String year, String month, String target, String uid, String employeeId); //添加新品牌与品牌与身份

    /**
     * year, month, type and total are single Strings, while saveTargets is a typed list.
     */
    void addForEmployeeList(String year, String month, String type, List<SaveTarget> saveTargets, String total);

    void changeIdentity(String storeId);

    void adviserTodayContact();

    void memberUpdateAvatar(String icon, String mid);

    void getJobToday();

    void getMarketerJobTarget(String type, String year, String month);

    void fetchCourseList(String startDate, String endDate);

    void fetchAttentMember(String scheduleId);

    void fetchFeedMember(String scheduleId);

    void ignoreComment(String scheduleId);

    void fetchCourseDetail(String scheduleId);

    void fetchMemberOfCourse(String scheduleId);

    void fetchTodaySignIn();

    void fetchTodayCollection();

    void fetchTodaySale();

    void fetchTodayFollow();

    void fetchTodayComment();

    void fetchTodayClassHour();

    void fetchInitData();

    /**
     * isConsume is a boxed Boolean, so null can be passed as well as true or false.
     */
    void memberNoWork(List<String> mids, Boolean isConsume, String classhour, String scheduleId, String seriesId);

    void memberSign(List<String> mids, String scheduleId, String seriesId);

    void memberCancelSign(List<String> mids, String scheduleId, String seriesId);

    /**
     * consumption, the class hours to consume, is passed as a String, not a number.
     */
    void memberOffWork(String mid, String leaveReason, String consumption, String seriesId);

    void memberCancelOffWork(String mid, String seriesId);

    void fetchComment(int page);

    void memberLate(List<String> mids, String scheduleId, String seriesId);

    /**
     * isConsume is boxed here too, so null is a possible value.
     */
    void memberMarkLateSign(List<String> mids, Boolean isConsume, String classhour, String scheduleId, String seriesId);

    void memberMarkUpSign(List<String> mids, Boolean isConsume, String classhour, String scheduleId, String seriesId);

    void fetchStudentFeed(String page, String mid);

    void getMembeFeed(String feedId);

    void fetchVersionUpdate();

    void fetchSignIn(int page);
}
