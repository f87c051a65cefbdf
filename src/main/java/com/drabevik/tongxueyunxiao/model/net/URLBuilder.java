/*
 * Builds absolute endpoint URLs by joining one of three base strings with a fixed path constant.
 * Every member is static, and the bases are computed once during class initialization, so setting
 * the host system property after the class is first used changes nothing. Each public build method
 * takes no arguments and returns base plus path, adding no query string or parameters. Paths fall
 * into three groups by base: paths carrying their own prefix go under HOST, dotted operation names
 * under HOSTAPI, and stat_ report names under HOSTANALY.
 */
package com.drabevik.tongxueyunxiao.model.net;

/**
 * Holds no instance state and declares no constructor, so Java supplies a public no-arg one; since
 * every member is static, nothing here ever reads an instance.
 */
public class URLBuilder {

    /**
     * This base is for paths that already carry their own prefix (/oauth, /api, /public, /saas).
     * It is read once, when the class loads, from the system property "tongxue.host" (e.g.
     * "http://127.0.0.1:8080" for a replacement backend), and is the app's own host when that is
     * unset. It has no trailing slash, so every path constant must begin with "/".
     */
    private static final String HOST = System.getProperty("tongxue.host", "https://saas.schoolapp.example");
    private static final String HOSTAPI = HOST + "/api/m";
    /**
     * This is the base for the stat_* paths, also under HOST. Moving one of them to HOSTAPI would
     * send it under /api/m, which is a different route.
     */
    private static final String HOSTANALY = HOST + "/api/store/analytics";
    /**
     * Path constants hold no host; the base they pair with is decided only by the build method
     * that uses them, for example buildGetTimeTable joins this one to HOSTAPI.
     */
    private static final String BGETIMEABLE = "/timetable.get.by_dates";
    private static final String GETCOURSEDETAIL = "/timetable.get.detail";
    private static final String GETATTENDMEMBER = "/timetable.get.attend_members";
    private static final String MEMBERSIGN = "/member.sign";
    private static final String MEMBEROFFWORK = "/member.offwork";
    private static final String MEMBERLATE = "/member.late";
    private static final String MEMBERCANCELSIGN = "/member.cancel.sign";
    private static final String MEMBERCANCELOFFWORK = "/member.cancel.offwork";
    private static final String GETFEEDMEMBER = "/timetable.get.feed_members";
    /**
     * Although it begins with /api, this path is joined to HOST rather than HOSTAPI, so the result
     * has no "/m" segment.
     */
    private static final String GETOSSTOKEN = "/api/oss_sts";
    private static final String ADDMEMBERFEED = "/member_feed.add";
    private static final String ABSENT = "/member.absent";

    private static final String ALLOCATEMEMBER = "/member.allocate";
    /**
     * Holds the same string as GET_FOLLOWDETAIL, so buildGetMemberDetail and buildGetFollowDetail
     * return identical URLs; editing one constant moves only one of the two methods.
     */
    private static final String GET_STUDENT_DETAIL = "/member.get.detail";
    /**
     * QUCIK_LOGIN_ACTION holds this same path, so buildOAUTHTOKEN and buildQuickLoginUrl both
     * resolve to HOST + "/oauth/token" while reading different constants.
     */
    private static final String OAUTHTOKEN = "/oauth/token";
    private static final String GET_ADVISER = "/store.list.adviser";
    private static final String GET_MEMBER_LIST = "/member.page";
    private static final String GET_MEMBER_ME_LIST = "/member.page.mine";
    private static final String GET_FOLLOWUPS = "/member.page.followup";
    private static final String GET_FOLLOWDETAIL = "/member.get.detail";
    private static final String GET_ADVISER_COUNT = "/member.count.today_contact";
    private static final String MEMBERFOLLOWUP = "/member.followup";
    private static final String MEMBERFOLLOWUPDetil = "/member.get.followup_detail";
    private static final String GETJOBTODAY = "/job.get.today";
    private static final String GETCONFIG = "/config.get";
    private static final String ADD_MEMBER = "/member.add";
    private static final String GETSTOREEMPLOYEES = "/store.get.employees";
    private static final String GETMEMBERFEED = "/member_feed.get";

    private static final String QUCIK_LOGIN_ACTION = "/oauth/token";
    private static final String GET_IDENTITY = "/user.get.identity";

    /**
     * The add and update paths for employee and store targets share the job_target prefix and are
     * all joined to HOSTAPI; SAVETARGETLIST is a batch path in the same family.
     */
    private static final String ADDFOREMPLOYEE = "/job_target.add.for_employee";
    private static final String UPDATEEMPLOYEE = "/job_target.update.for_employee";
    private static final String ADDFORSTORE = "/job_target.add.for_store";
    private static final String UPDATESTORE = "/job_target.update.for_store";
    /**
     * Sits among HOSTAPI paths but is joined to HOSTANALY by buildGetStoreJobData, so its URL
     * carries the analytics prefix.
     */
    private static final String GETSTOREJOBDATA = "/stat_store_job_data";
    private static final String READNOTICE = "/notice.read";
    private static final String GETNOTCIEDETAIL = "/notice.get";
    private static final String GETNOTICEPAGE = "/notice.page";
    private static final String GETNOTCIEPAGEPERSONAL = "/notice.page.personal";
    private static final String ADDNOTICE = "/notice.add";
    private static final String GETALLOCATEMEMBER = "/member.page.allocate";
    private static final String MEMBERUPDATEAVATAR = "/member.update.icon";
    private static final String GETFOLLOWDETAILRECODER = "/member.page.followup_log";

    /** 当日成交 */
    private static final String TODAYSALE = "/stat_today_sale_briefing";
    /**
     * Each briefing path is joined to HOSTANALY by its matching buildToday method.
     */
    private static final String TODAYCLASSHOUR = "/stat_today_class_hour_briefing";
    private static final String TODAYFOLLOWUP = "/stat_today_followup_briefing";
    private static final String TODAYCOLLECTION = "/stat_today_collection_briefing";
    /**
     * These target, member and source report paths are each joined to HOSTANALY, never to HOSTAPI.
     */
    private static final String GETCONSULTANT = "/stat_consultant_job_target";
    private static final String GETMARKETERTARGET = "/stat_marketer_job_target";
    private static final String GETTEACHERTARGET = "/stat_teacher_job_target";
    private static final String GETMARKETERMEMBER = "/stat_marketer_member";
    private static final String GETCONSULTANTMEMBER = "/stat_consultant_sale";
    private static final String GETTEACHERMEMBER = "/stat_teacher_classhour";
    private static final String GETMARKETSOURCE = "/stat_member_source";
    /**
     * 修改密码
     **/
    private static final String MODIFYPASSWORD = "/user.modify.password";
    private static final String GETREMIND = "/message_reminder.page";
    /**
     * The today and before-today variants for sign-in courses and feedback courses are separate
     * paths, so each kind yields two distinct URLs.
     */
    private static final String GETTODAYSIGN = "/timetable.find.today_sign_in_course";
    private static final String GETMORESIGN = "/timetable.find.sign_in_course_before_today";
    private static final String GETTODAYCOMMENT = "/timetable.find.today_course_with_feedback";
    private static final String GETMORECOMMENT = "/timetable.find.course_with_feedback_before_today";
    private static final String IGNORECOMMENT = "/course_feedback.ignore";
    private static final String MYSTUDENT = "/member.page.by_teacher";
    private static final String FETCHGROWTHLIST = "/member.page.feedback_by_teacher";
    private static final String GROWTHSTUDENTINFO = "/member.get.detail_by_teacher";
    private static final String SAVETARGETLIST = "/job_target.save_or_update.by_batch";
    //**教师提交成长记录**//*
    private static final String FEEDUPDATE = "/member_feed.publish";
    private static final String FEEDSAVE = "/member_feed.add.temp";
    /**
     * The three /public paths are joined to HOST; joining one to HOSTAPI instead would produce
     * ".../api/m/public/...", a different route.
     */
    private static final String UPDATEVERSION = "/public/config.get.for_android";
    private static final String GETSMS = "/public/sms_captcha.send.mobile";//获取验证码
    private static final String RESETPW = "/public/password.reset";
    private static final String FINDIDENTITY = "/user.find.identity";
    private static final String CHANGEIDENTITY = "/user.change.identity";
    /**
     * Joined to HOST by buildCollect, giving HOST + "/saas/collect/employee" outside both API
     * bases.
     */
    private static final String SAASCOLLECT = "/saas/collect/employee";

    /**
     * Each build method concatenates at call time, so every call returns a new String; compare
     * results with equals rather than ==.
     */
    public static String buildQuickLoginUrl() {

        return HOST + QUCIK_LOGIN_ACTION;
    }

    public static String buildGetIdentity() {
        return HOSTAPI + GET_IDENTITY;
    }

    public static String buildAddMember() {
        return HOSTAPI + ADD_MEMBER;
    }

    public static String buildGetAdviser() {
        return HOSTAPI + GET_ADVISER;
    }

    public static String buildGetMemberList() {

        return HOSTAPI + GET_MEMBER_LIST;
    }

    public static String buildGetMemberMeList() {

        return HOSTAPI + GET_MEMBER_ME_LIST;
    }

    /**
     * Shares its path with buildGetFollowDetail through a duplicate constant value.
     */
    public static String buildGetMemberDetail() {
        return HOSTAPI + GET_STUDENT_DETAIL;
    }

    public static String buildGetAdviserCount() {
        return HOSTAPI + GET_ADVISER_COUNT;
    }

    public static String buildGetFollowups() {

        return HOSTAPI + GET_FOLLOWUPS;
    }

    public static String buildGetFollowDetail() {
        return HOSTAPI + GET_FOLLOWDETAIL;
    }

    /**
     * Returns the same URL as buildQuickLoginUrl.
     */
    public static String buildOAUTHTOKEN() {

        return HOST + OAUTHTOKEN;
    }

    public static String buildGetTimeTable() {

        return HOSTAPI + BGETIMEABLE;
    }

    public static String buildGetCourseDetail() {

        return HOSTAPI + GETCOURSEDETAIL;
    }

    public static String buildGetAttendMember() {

        return HOSTAPI + GETATTENDMEMBER;
    }

    public static String buildMemberSign() {

        return HOSTAPI + MEMBERSIGN;
    }

    public static String buildMemberOffWork() {

        return HOSTAPI + MEMBEROFFWORK;
    }


    public static String buildMemberLate() {

        return HOSTAPI + MEMBERLATE;
    }

    public static String buildMemberCancelSign() {

        return HOSTAPI + MEMBERCANCELSIGN;
    }

    public static String buildMemberCancelOffWork() {

        return HOSTAPI + MEMBERCANCELOFFWORK;
    }

    public static String buildGetFeedMember() {

        return HOSTAPI + GETFEEDMEMBER;
    }

    public static String buildGetOssToken() {

        return HOST + GETOSSTOKEN;
    }

    public static String buildAddMemberFeed() {

        return HOSTAPI + ADDMEMBERFEED;
    }

    public static String buildAbsent() {
        return HOSTAPI + ABSENT;
    }

    public static String buildMemberUpdateAvatar() {

        return HOSTAPI + MEMBERUPDATEAVATAR;
    }

    public static String buildGETMEMBERFEED() {
        return HOSTAPI + GETMEMBERFEED;
    }

    /**
     * Pairs GETMARKETERTARGET with HOSTANALY, giving HOST +
     * "/api/store/analytics/stat_marketer_job_target".
     */
    public static String buildGetMarketTarget() {

        return HOSTANALY + GETMARKETERTARGET;
    }

    /**
     * Creating and updating an employee target use separate paths, so callers choose the URL by
     * whether the target exists.
     */
    public static String buildAddForEmployee() {

        return HOSTAPI + ADDFOREMPLOYEE;
    }

    public static String buildUpdateEmployee() {

        return HOSTAPI + UPDATEEMPLOYEE;
    }

    /**
     * Store-level counterparts of the employee target URLs, also under HOSTAPI.
     */
    public static String buildAddForStore() {

        return HOSTAPI + ADDFORSTORE;
    }

    public static String buildUpdateStore() {

        return HOSTAPI + UPDATESTORE;
    }

    public static String buildGetJobToday() {

        return HOSTAPI + GETJOBTODAY;
    }

    public static String buildGetConsultant() {

        return HOSTANALY + GETCONSULTANT;
    }

    public static String buildGetTeacherTatget() {

        return HOSTANALY + GETTEACHERTARGET;
    }

    public static String buildGetConfig() {

        return HOSTAPI + GETCONFIG;
    }

    public static String buildGetStoreJobData() {

        return HOSTANALY + GETSTOREJOBDATA;
    }

    public static String buildGetMarketerMember() {

        return HOSTANALY + GETMARKETERMEMBER;
    }

    public static String buildGetMarketerSource() {

        return HOSTANALY + GETMARKETSOURCE;
    }

    public static String buildGetConsultantMember() {

        return HOSTANALY + GETCONSULTANTMEMBER;
    }

    public static String buildGetTeacherMember() {

        return HOSTANALY + GETTEACHERMEMBER;
    }

    public static String buildMemberFollowUp() {
        return HOSTAPI + MEMBERFOLLOWUP;
    }

    public static String buildMemberFollowUpDetail() {
        return HOSTAPI + MEMBERFOLLOWUPDetil;
    }

    public static String buildGetAllocatMember() {
        return HOSTAPI + GETALLOCATEMEMBER;
    }

    public static String buildAllocateMember() {
        return HOSTAPI + ALLOCATEMEMBER;
    }

    public static String buildGetStoreEmployees() {
        return HOSTAPI + GETSTOREEMPLOYEES;
    }

    public static String buildAddNotice() {
        return HOSTAPI + ADDNOTICE;
    }

    public static String buildGetNoticePage() {
        return HOSTAPI + GETNOTICEPAGE;
    }

    public static String buildGetNoteiceDetail() {
        return HOSTAPI + GETNOTCIEDETAIL;
    }

    public static String buildGetNoteicePagePersonal() {
        return HOSTAPI + GETNOTCIEPAGEPERSONAL;
    }

    public static String buildReadNotice() {
        return HOSTAPI + READNOTICE;
    }

    /**
     * Uses HOST because GETSMS already carries the /public prefix.
     */
    public static String buildGetSms() {
        return HOST + GETSMS;
    }

    /**
     * Pairs RESETPW with HOST, returning HOST + "/public/password.reset".
     */
    public static String biildResetPw() {
        return HOST + RESETPW;
    }

    /**
     * Finding and changing identity are separate HOSTAPI paths, distinct from the GET_IDENTITY
     * path used by buildGetIdentity.
     */
    public static String buildFindIdentity() {
        return HOSTAPI + FINDIDENTITY;
    }

    public static String buildChangeIdentity() {
        return HOSTAPI + CHANGEIDENTITY;
    }

    /**
     * The four today briefing URLs below all share the HOSTANALY base and differ only in path.
     */
    public static String buildTodayCollection() {
        return HOSTANALY + TODAYCOLLECTION;
    }

    public static String buildTodayFollowUp() {
        return HOSTANALY + TODAYFOLLOWUP;
    }

    public static String buildTodayClassHour() {
        return HOSTANALY + TODAYCLASSHOUR;
    }

    public static String buildTodaySale() {
        return HOSTANALY + TODAYSALE;
    }

    /**
     * Password change goes through HOSTAPI, unlike the reset path, which is under HOST and
     * /public.
     */
    public static String buildModifyPassword() {
        return HOSTAPI + MODIFYPASSWORD;
    }

    public static String buildGetRemind() {
        return HOSTAPI + GETREMIND;
    }

    public static String buildGetTodaySignIn() {
        return HOSTAPI + GETTODAYSIGN;
    }

    public static String buildGetSignMore() {
        return HOSTAPI + GETMORESIGN;
    }

    public static String buildGetTodayComment() {
        return HOSTAPI + GETTODAYCOMMENT;
    }

    public static String buildGetMoreComment() {
        return HOSTAPI + GETMORECOMMENT;
    }

    public static String buildIgnoreComment() {
        return HOSTAPI + IGNORECOMMENT;
    }

    public static String buildMyStudent() {
        return HOSTAPI + MYSTUDENT;
    }

    public static String buildGorwthList() {
        return HOSTAPI + FETCHGROWTHLIST;
    }

    public static String buildGrowthStudentInfo() {
        return HOSTAPI + GROWTHSTUDENTINFO;
    }

    /**
     * Publishing and temporary saving of a feed are separate paths, so the two methods return
     * different URLs under HOSTAPI.
     */
    public static String buildFeedUpdate() {
        return HOSTAPI + FEEDUPDATE;
    }

    public static String buildFeedSave() {
        return HOSTAPI + FEEDSAVE;
    }

    /**
     * Returns HOST + "/public/config.get.for_android", which differs from the HOSTAPI config URL
     * returned by buildGetConfig.
     */
    public static String buildVersion() {
        return HOST + UPDATEVERSION;
    }

    /**
     * Batch save path for job targets, joined to HOSTAPI like the single add and update paths.
     */
    public static String buildSaveTargetList() {
        return HOSTAPI + SAVETARGETLIST;
    }

    /**
     * Joined to HOSTAPI; the follow-up log page path differs from the follow-up detail path used
     * by buildMemberFollowUpDetail.
     */
    public static String buildGetFollowDetailRecoder() {
        return HOSTAPI + GETFOLLOWDETAILRECODER;
    }

    /**
     * One of the few build methods joining HOST directly, since SAASCOLLECT carries its own /saas
     * prefix.
     */
    public static String buildCollect() {
        return HOST + SAASCOLLECT;
    }
}
