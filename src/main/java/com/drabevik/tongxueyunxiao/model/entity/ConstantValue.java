/*
 * Gathers shared constants and has no methods: notification type values, follow-up filters, role
 * names, request codes for camera and picture picking, sign-in states, string keys and two ARGB
 * colors. String values are compared and stored by their exact text, so the value matters, not the
 * constant's name.
 */
package com.drabevik.tongxueyunxiao.model.entity;

public class ConstantValue {

    /**
     * Each Remind value must match the incoming type string exactly, because String.equals is
     * case-sensitive.
     */
    public static final String RemindContractSign = "contractSign"; //  合同签约提醒 notificationType
    public static final String RemindNoSignIn = "notSignIn";  //  未签到提醒：  notificationType
    public static final String RemindCourseBegin = "courseBegin";  // 课前提醒： notificationType
    public static final String RemindAllocate = "memberAllocate";  // 分配提醒： notificationType
    public static final String RemindLeave = "memberLeave";  // 离开校区提醒： notificationType
    public static final String RemindStoreExpiration = "storeExpiration";  // 门店到期提醒： notificationType

    /**
     * The cases differ across these three values: "neverFollowup" starts lowercase and
     * "TodayFollowup" starts with a capital T. Copy them exactly.
     */
    public static final String  NeverFollUp="neverFollowup";//从未跟进
    public static final String  TodayFollUp="TodayFollowup"; //今日已跟进
    public static final String  TodayBeContacted="todayToBeContacted";  //今日待跟进

    public static final String CONSULTANT = "consultant";
    public static final String TEACHER = "teacher";   //老师
    public static final String FEED = "feed";
    public static final String MARKET = "market";   // 市场
    public static final String MARKETER = "marketer";


    /**
     * Request codes 100 to 103 are distinct, so a result handler can tell camera, pick and the two
     * crop flows apart.
     */
    public static final int   TAKE_PIC_REQ_CODE=100;//相机
    public static final int   PICK_PIC_REQ_CODE=101;//单张照片选择
    public static final int  PICK_IMG_CROP_REQ_CODE=102;//单张剪切图片
    public static final int TAKE_IMG_CROP_REQ_CODE = 103;

    public static final String ORDER="order";
    public static final String TABPAGE="TABPAGE";
    public static final String SIGN="sign";
    public static final String LATE="late";
    public static final String NOSIGN="nosign";
    public static final String OFFWORK="offwork";

    public static final int LOST = 100;
    public static final String LOSTStr = "lost";
    public static final String LOSTOtherStr = "lostother";
    public static final int ONE = 1;

    public static final String FollowId="followId";
    public static final String CourseSpeak="courseSpeak";
    /**
     * Unlike the neighbouring camel-case values, this value is all lowercase, so a lookup must use
     * "coursetime".
     */
    public static final String CourseTime="coursetime";
    public static final String CourseId="courseId";
    public static final String CourseRoom="courseRoom";
    public static final String CourseName="courseName";
    public static final String Course="course";
    public static final String CourseSerise="courseSerise";
    public static final String CourseData="courseData";

    public static final String ClassMember="classMember";

    public static final String COURSEFEEDID="courseFeedId";


    /**
     * Unlike most values here, this one is uppercase.
     */
    public static final String Student = "STUDENT";

    public static final String NOTICE="Notice";

    public static final  String TAG="Tag";

    public static final String MONTH="month";
    public static final String YEAR="year";


    /**
     * This value is spelled differently from the constant's name. Code that reads or writes the
     * key sees the value.
     */
    public static final String TARGETWORK = "TartetWork";

    /**
     * ARGB int: the top byte 0xFF means fully opaque, and the three 0x88 bytes give red, green and
     * blue 136 each.
     */
    public static final int GARY888888 = 0xFF888888;
    /**
     * Opaque ARGB color with red 0x66 (102), green 0x7E (126) and blue 0xEA (234).
     */
    public static final int COLOR_TITLE_MAIN = 0xFF667EEA;

}
