/*
 * Sends the home screen's network requests and turns each reply into an event posted on the event
 * bus. Most public methods follow one path: take a base address from URLBuilder, append the saved
 * access token with addToken, add query parameters, a form map or a JSON body, create a fresh
 * BusEvent subclass instance, and hand NetwkSender a request whose success and fail listeners are
 * both bound to that instance. On success the parsed reply, or details of the request, is stored
 * on the event and the event is posted. The only field written between calls is userTokenResponse,
 * which addToken reloads from AppPrefs each time. Because addToken writes the '?' that opens the
 * query string, it must run before any '&' parameter is appended.
 */
package com.drabevik.tongxueyunxiao.model.home;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.drabevik.tongxueyunxiao.model.CommonModelImpl;
import com.drabevik.tongxueyunxiao.model.entity.AttentMember;
import com.drabevik.tongxueyunxiao.model.entity.BusEvent;
import com.drabevik.tongxueyunxiao.model.entity.CourseStudent;
import com.drabevik.tongxueyunxiao.model.entity.Feed;
import com.drabevik.tongxueyunxiao.model.entity.FollowRecoder;
import com.drabevik.tongxueyunxiao.model.entity.FollowRecoderListResponse;
import com.drabevik.tongxueyunxiao.model.entity.FollowUp;
import com.drabevik.tongxueyunxiao.model.entity.SaveTarget;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.model.entity.TodayClassHour;
import com.drabevik.tongxueyunxiao.model.entity.TodayCollect;
import com.drabevik.tongxueyunxiao.model.entity.TodayFollowUp;
import com.drabevik.tongxueyunxiao.model.entity.TodaySale;
import com.drabevik.tongxueyunxiao.model.net.GsonRequest;
import com.drabevik.tongxueyunxiao.model.net.GsonRequestGtt;
import com.drabevik.tongxueyunxiao.model.net.MyJsonRequest;
import com.drabevik.tongxueyunxiao.model.net.NetwkSender;
import com.drabevik.tongxueyunxiao.model.net.NetworkResponse;
import com.drabevik.tongxueyunxiao.model.net.URLBuilder;
import com.drabevik.tongxueyunxiao.model.student.StudentResponse;
import com.drabevik.tongxueyunxiao.model.user.UserInfoResponse;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.tubb.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method returns void, so callers learn results only by subscribing to the nested event
 * classes declared beside each method. Each call builds its own event object, so two calls in
 * flight never share state through an event.
 */
public class HomeModelImpl extends CommonModelImpl implements HomeModel {


    /**
     * The context kept here is what every method later passes to AppPrefs.getUserToken and
     * NetwkSender.send.
     */
    public HomeModelImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void adviserTodayContact() {
        // The base address is logged before addToken runs, so the logged text never contains the
        // access token.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetAdviserCount());
        LogUtil.logError("gtt", "" + "String" + sb);
        addToken(sb);
        // One event per call, given to both listeners, so success and failure report on the same
        // object this call created.
        final AdviserTodayContactEvent mAdviserTodayContactEvent = new AdviserTodayContactEvent();

        // The reply is typed String, so the body arrives as raw text and is not mapped onto a
        // class. onResponse only forwards to onSucc, and onSucc calls super.onSucc before filling
        // in the event; the same forwarding pattern repeats in every request below.
        GsonRequest<String> mAdviserTodayContactRequest = new GsonRequest<>(sb.toString(), String.class, new CommonModelImpl.SuccessListener<String, AdviserTodayContactEvent>(mAdviserTodayContactEvent, this) {
            @Override
            public void onResponse(String response) {
                onSucc(response);
            }

            @Override
            public void onSucc(String response) {
                super.onSucc(response);
                LogUtil.logError("gtt", "" + "String" + response);
                // The body must be a plain decimal integer, e.g. "7" gives adviserCount 7. Text
                // such as "7.0", surrounding spaces or an empty body make Integer.parseInt throw
                // NumberFormatException here, before the event is posted.
                getEvent().setAdviserCount(Integer.parseInt(response));
                mEventBus.post(getEvent());
            }
        }, new FailListener<AdviserTodayContactEvent>(mAdviserTodayContactEvent, this));
        NetwkSender.send(mCtx, mAdviserTodayContactRequest);
    }


    /**
     * Carries the parsed count; adviserCount keeps its default 0 until setAdviserCount runs in the
     * success path.
     */
    public static class AdviserTodayContactEvent extends BusEvent {
        private int adviserCount;

        public int getAdviserCount() {
            return adviserCount;
        }

        public void setAdviserCount(int adviserCount) {
            this.adviserCount = adviserCount;
        }

        /**
         * Each BusEvent subclass in this class overrides this to return a fixed text for its own
         * request.
         */
        @Override
        public String getClientSuccMsg() {
            return "获得今天待联系";
        }
    }

    /**
     * Posts a paged follow-up query as JSON. The page is sent as a string, and the search text
     * sits in a nested query object under searchKey. For example, page 2 with key "li" sends
     * {"page":"2","query":{"searchKey":"li"}}, while a null or empty key sends "query":{}.
     */
    @Override
    public void fechFollows(int page, String key) {
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetFollowups());
        userTokenResponse = AppPrefs.getUserToken(mCtx);
        addToken(sb);
        Map<String, String> query = new HashMap<>();
        if (!TextUtils.isEmpty(key)) query.put("searchKey", key);
        // An empty map still becomes an empty JSON object, so the body always carries a query
        // field even when nothing is searched.
        JSONObject queryJO = new JSONObject(query);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("page", "" + page);
        jsonMap.put("query", queryJO);
        JSONObject jo = new JSONObject(jsonMap);
        final FollowUpListEvent followUpListEvent = new FollowUpListEvent();
        // The search text is copied onto the event so subscribers can match a result list to the
        // search that produced it.
        followUpListEvent.setKey(key);
        LogUtil.logError("gttFollows", jo.toString());
        // This uses Volley's own JsonObjectRequest with a plain Response.Listener, not a
        // SuccessListener, so no base-class success step runs. The JSON reply is turned back into
        // text and mapped with gsonUtils into FollowUpResponse by hand. Only the failure path goes
        // through FailListener.
        JsonObjectRequest myJsonRequest = new JsonObjectRequest(Request.Method.POST, sb.toString(), jo, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                LogUtil.logError("gttFollows", response.toString());
                FollowUpResponse followUpResponse = gsonUtils.fromJson(response.toString(), FollowUpResponse.class);
                followUpListEvent.setFollowUpResponse(followUpResponse);
                getEventBus().post(followUpListEvent);
            }
        }, new FailListener<FollowUpListEvent>(followUpListEvent, this));
        NetwkSender.send(mCtx, myJsonRequest);
    }

    @Override
    public void fechFollowDetail(String id, String mid) {
        // Fetches one member's follow-up record. The address becomes the base, then the token,
        // then &mid=M.
        StringBuilder sb = new StringBuilder(URLBuilder.buildMemberFollowUpDetail());
        addToken(sb);
        // This must come after addToken, because it starts with '&' and relies on the '?' written
        // there. mid is appended as is, without URL encoding.
        sb.append("&mid=" + mid);
        final FollowUpDetailEvent event = new FollowUpDetailEvent();
        // The reply maps directly onto FollowUp, and that object is stored on the event unchanged.
        GsonRequest<FollowUp> mFollowUpDetailRequest = new GsonRequest<>(sb.toString(), FollowUp.class, new CommonModelImpl.SuccessListener<FollowUp, FollowUpDetailEvent>(event, this) {
            @Override
            public void onResponse(FollowUp response) {
                onSucc(response);
            }

            @Override
            public void onSucc(FollowUp response) {
                super.onSucc(response);
                getEvent().setFollowUp(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<FollowUpDetailEvent>(event, this));
        NetwkSender.send(mCtx, mFollowUpDetailRequest);
    }

    /**
     * Holds the single FollowUp record returned for the requested member.
     */
    public static class FollowUpDetailEvent extends BusEvent {
        private FollowUp followUp;

        public FollowUp getFollowUp() {
            return followUp;
        }

        public void setFollowUp(FollowUp followUp) {
            this.followUp = followUp;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取跟进详情";
        }
    }

    /**
     * Shared by fechFollows and fechFollowsWithKey. The key holds the search text when fechFollows
     * posts it, and an empty string when fechFollowsWithKey posts it.
     */
    public static class FollowUpListEvent extends BusEvent {
        private FollowUpResponse followUpResponse;
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public FollowUpResponse getFollowUpResponse() {
            return followUpResponse;
        }

        public void setFollowUpResponse(FollowUpResponse followUpResponse) {
            this.followUpResponse = followUpResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取跟进列表成功";
        }
    }

    @Override
    public void fetchCourseList(String startDate, String endDate) {
        // Requests the timetable between two dates passed in as text. No format is checked here.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetTimeTable());
        addToken(sb);
        // Both dates go into one parameter joined by a comma, e.g. start S and end E give
        // &dates=S,E, so neither value may itself contain a comma.
        sb.append("&dates=" + startDate + "," + endDate);
        final GetCourseListEvent event = new GetCourseListEvent();
        // Parsed by GsonRequestGtt, not GsonRequest. The listener stores the whole
        // CourseListResponse and posts the local event variable it captured.
        GsonRequestGtt<CourseListResponse> mCourseListRequest = new GsonRequestGtt<>(sb.toString(), CourseListResponse.class, new CommonModelImpl.SuccessListener<CourseListResponse, GetCourseListEvent>(event, this) {
            @Override
            public void onResponse(CourseListResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(CourseListResponse response) {
                super.onSucc(response);
                LogUtil.logError("gttCourses", response.toString());
                getEvent().setCourseListResponse(response);
                getEventBus().post(event);
            }
        }, new FailListener<GetCourseListEvent>(event, this));
        NetwkSender.send(mCtx, mCourseListRequest);
    }

    /**
     * Keeps the full timetable reply rather than only a list taken from it.
     */
    public static class GetCourseListEvent extends BusEvent {
        private CourseListResponse courseListResponse;

        public CourseListResponse getCourseListResponse() {
            return courseListResponse;
        }

        public void setCourseListResponse(CourseListResponse courseListResponse) {
            this.courseListResponse = courseListResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取课程表成功";
        }
    }

    @Override
    public void fetchCourseDetail(String scheduleId) {
        // Loads the detail of one scheduled lesson. scheduleId is appended without URL encoding,
        // so it must already be valid inside a query string.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetCourseDetail());
        userTokenResponse = AppPrefs.getUserToken(mCtx);
        addToken(sb);
        sb.append("&scheduleId=").append(scheduleId);
        final GetCourseDetailEvent event = new GetCourseDetailEvent();
        // The whole CourseDetailResponse is stored on the event, unlike the list endpoints further
        // down, which keep only getRet().
        GsonRequest<CourseDetailResponse> request = new GsonRequest<>(sb.toString(), CourseDetailResponse.class, new CommonModelImpl.SuccessListener<CourseDetailResponse, GetCourseDetailEvent>(event, this) {
            @Override
            public void onResponse(CourseDetailResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(CourseDetailResponse response) {
                super.onSucc(response);
                getEvent().setCourseDetailResponse(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetCourseDetailEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class GetCourseDetailEvent extends BusEvent {
        private CourseDetailResponse courseDetailResponse;

        public CourseDetailResponse getCourseDetailResponse() {
            return courseDetailResponse;
        }

        public void setCourseDetailResponse(CourseDetailResponse courseDetailResponse) {
            this.courseDetailResponse = courseDetailResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取课程详情成功";
        }
    }

    @Override
    public void fetchAttentMember(String scheduleId) {
        // Loads the attendance list for a scheduled lesson and keeps only the AttentMember list
        // from response.getRet(). fetchMemberOfCourse calls this same address but reads the reply
        // as CourseStudent items.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetAttendMember());
        addToken(sb);
        sb.append("&scheduleId=").append(scheduleId);
        final GetAttendMemberEvent event = new GetAttendMemberEvent();
        GsonRequestGtt<AttentMemberResponse> request = new GsonRequestGtt<>(sb.toString(), AttentMemberResponse.class, new CommonModelImpl.SuccessListener<AttentMemberResponse, GetAttendMemberEvent>(event, this) {
            @Override
            public void onResponse(AttentMemberResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(AttentMemberResponse response) {
                super.onSucc(response);
                getEvent().setAttentMemberList(response.getRet());
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetAttendMemberEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    /**
     * Receives the attendance list for one lesson and nothing else, not even the scheduleId that
     * was asked for.
     */
    public static class GetAttendMemberEvent extends BusEvent {
        private List<AttentMember> attentMemberList;

        public List<AttentMember> getAttentMemberList() {
            return attentMemberList;
        }

        public void setAttentMemberList(List<AttentMember> attentMemberList) {
            this.attentMemberList = attentMemberList;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取签到列表成功";
        }
    }

    @Override
    public void memberSign(List<String> mids, String scheduleId, String seriesId) {
        // Marks the listed members as signed in for one lesson. For example, mids [a,b] with
        // schedule S and series R send {"mids":["a","b"],"scheduleId":"S","seriesId":"R"}. In
        // org.json, put with a null value removes the key, so a null scheduleId or seriesId is
        // simply left out of the body.
        StringBuilder sb = new StringBuilder(URLBuilder.buildMemberSign());
        addToken(sb);
        JSONObject jo = new JSONObject();
        JSONArray ja = new JSONArray(mids);
        // A JSONException is only printed. The request is still sent with whichever keys were
        // added before it.
        try {
            jo.put("mids", ja);
            jo.put("scheduleId", scheduleId);
            jo.put("seriesId", seriesId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.logError("gtt", ":" + jo);
        final MemberSignEvent event = new MemberSignEvent();
        // Eight methods post this same MemberSignEvent type, so the event records both the members
        // affected and the action label, here 'sign'. Subscribers tell the actions apart by
        // getMemberStatus.
        event.setMids(mids);
        event.setMemberStatus("sign");
        // MyJsonRequest sends the JSON body by POST. The reply's content is never read; its
        // arrival alone triggers the post of the event.
        MyJsonRequest<JSONObject> request = new MyJsonRequest<>(Request.Method.POST, sb.toString(), jo, new SuccessListener<JSONObject, MemberSignEvent>(event, this) {
            @Override
            public void onResponse(JSONObject response) {
                onSucc(response);
            }

            @Override
            public void onSucc(JSONObject response) {
                super.onSucc(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<MemberSignEvent>(event, this));
        NetwkSender.send(mCtx, request);

    }

    @Override
    public void memberLate(List<String> mids, String scheduleId, String seriesId) {
        // Same body and flow as memberSign, sent to the late endpoint and labelled 'late'. Only
        // the address and the label differ.
        StringBuilder sb = new StringBuilder(URLBuilder.buildMemberLate());
        addToken(sb);
        JSONObject jo = new JSONObject();
        JSONArray ja = new JSONArray(mids);
        try {
            jo.put("mids", ja);
            jo.put("scheduleId", scheduleId);
            jo.put("seriesId", seriesId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.logError("gtt", ":" + jo);
        final MemberSignEvent event = new MemberSignEvent();
        event.setMemberStatus("late");
        event.setMids(mids);
        MyJsonRequest<JSONObject> request = new MyJsonRequest<>(Request.Method.POST, sb.toString(), jo, new SuccessListener<JSONObject, MemberSignEvent>(event, this) {
            @Override
            public void onResponse(JSONObject response) {
                onSucc(response);
            }

            @Override
            public void onSucc(JSONObject response) {
                super.onSucc(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<MemberSignEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    @Override
    public void memberOffWork(String mid, String leaveReason, String consumption, String seriesId) {
        // Records leave for a single member. Unlike the list actions, this sends form parameters
        // rather than JSON: mid goes out as courseMemberId, leaveReason as remark and consumption
        // as classhour.
        StringBuilder sb = new StringBuilder(URLBuilder.buildMemberOffWork());
        addToken(sb);
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("courseMemberId", mid);
        mapParams.put("remark", leaveReason);
        mapParams.put("classhour", consumption);
        mapParams.put("seriesId", seriesId);
        final MemberSignEvent event = new MemberSignEvent();
        event.setMemberStatus("offwork");
        // Single-member actions set mid and leave mids null; the list actions do the reverse.
        event.setMid(mid);
        // This GsonRequestGtt overload takes the HTTP method and a parameter map. The reply is
        // mapped to NetworkResponse, but it only serves as the signal to post.
        GsonRequestGtt<NetworkResponse> request = new GsonRequestGtt<>(Request.Method.POST, sb.toString(), NetworkResponse.class, mapParams, new CommonModelImpl.SuccessListener<NetworkResponse, MemberSignEvent>(event, this) {
            @Override
            public void onResponse(NetworkResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(NetworkResponse response) {
                super.onSucc(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<MemberSignEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    @Override
    public void memberCancelSign(List<String> mids, String scheduleId, String seriesId) {
        // Undoes sign-in for the listed members, with the same three-key body as memberSign. The
        // label is 'order', which is what subscribers see for a cancelled sign-in.
        StringBuilder sb = new StringBuilder(URLBuilder.buildMemberCancelSign());
        addToken(sb);
        JSONObject jo = new JSONObject();
        JSONArray ja = new JSONArray(mids);
        try {
            jo.put("mids", ja);
            jo.put("scheduleId", scheduleId);
            jo.put("seriesId", seriesId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final MemberSignEvent event = new MemberSignEvent();
        event.setMids(mids);
        event.setMemberStatus("order");
        MyJsonRequest<JSONObject> request = new MyJsonRequest<>(Request.Method.POST, sb.toString(), jo, new SuccessListener<JSONObject, MemberSignEvent>(event, this) {
            @Override
            public void onResponse(JSONObject response) {
                onSucc(response);
            }

            @Override
            public void onSucc(JSONObject response) {
                super.onSucc(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<MemberSignEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    @Override
    public void memberCancelOffWork(String mid, String seriesId) {
        // Mirror of memberOffWork. It is a form request with only courseMemberId and seriesId,
        // labelled 'memberCancelOffWork', and it carries the single mid.
        StringBuilder sb = new StringBuilder(URLBuilder.buildMemberCancelOffWork());
        addToken(sb);
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("courseMemberId", mid);
        mapParams.put("seriesId", seriesId);
        final MemberSignEvent event = new MemberSignEvent();
        event.setMemberStatus("memberCancelOffWork");
        event.setMid(mid);
        GsonRequestGtt<NetworkResponse> request = new GsonRequestGtt<>(Request.Method.POST, sb.toString(), NetworkResponse.class, mapParams, new CommonModelImpl.SuccessListener<NetworkResponse, MemberSignEvent>(event, this) {
            @Override
            public void onResponse(NetworkResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(NetworkResponse response) {
                super.onSucc(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<MemberSignEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    @Override
    public void memberNoWork(List<String> mids, Boolean isConsume, String classhour, String scheduleId, String seriesId) {
        // Marks the listed members absent. On top of memberSign's three keys, the body carries
        // classhour and isConsume. A Boolean is written as JSON true or false, while a null
        // isConsume drops the key, like any null given to put. The label is 'nosign'.
        StringBuilder sb = new StringBuilder(URLBuilder.buildAbsent());
        addToken(sb);
        JSONObject jo = new JSONObject();
        JSONArray ja = new JSONArray(mids);
        try {
            jo.put("mids", ja);
            jo.put("classhour", classhour);
            jo.put("isConsume", isConsume);
            jo.put("scheduleId", scheduleId);
            jo.put("seriesId", seriesId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final MemberSignEvent event = new MemberSignEvent();
        event.setMids(mids);
        event.setMemberStatus("nosign");
        MyJsonRequest<JSONObject> request = new MyJsonRequest<>(Request.Method.POST, sb.toString(), jo, new SuccessListener<JSONObject, MemberSignEvent>(event, this) {
            @Override
            public void onResponse(JSONObject response) {
                onSucc(response);
            }

            @Override
            public void onSucc(JSONObject response) {
                super.onSucc(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<MemberSignEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    @Override
    public void memberMarkUpSign(List<String> mids, Boolean isConsume, String classhour, String scheduleId, String seriesId) {
        // Uses memberSign's address and its 'sign' label, but adds classhour and isConsume to the
        // body. From memberStatus alone, a subscriber sees this exactly as a plain sign-in.
        StringBuilder sb = new StringBuilder(URLBuilder.buildMemberSign());
        addToken(sb);
        JSONObject jo = new JSONObject();
        JSONArray ja = new JSONArray(mids);
        try {
            jo.put("mids", ja);
            jo.put("classhour", classhour);
            jo.put("isConsume", isConsume);
            jo.put("scheduleId", scheduleId);
            jo.put("seriesId", seriesId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final MemberSignEvent event = new MemberSignEvent();
        event.setMids(mids);
        event.setMemberStatus("sign");
        MyJsonRequest<JSONObject> request = new MyJsonRequest<>(Request.Method.POST, sb.toString(), jo, new SuccessListener<JSONObject, MemberSignEvent>(event, this) {
            @Override
            public void onResponse(JSONObject response) {
                onSucc(response);
            }

            @Override
            public void onSucc(JSONObject response) {
                super.onSucc(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<MemberSignEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    @Override
    public void memberMarkLateSign(List<String> mids, Boolean isConsume, String classhour, String scheduleId, String seriesId) {
        // The late counterpart of memberMarkUpSign: memberLate's address and 'late' label, plus
        // classhour and isConsume in the body.
        StringBuilder sb = new StringBuilder(URLBuilder.buildMemberLate());
        addToken(sb);
        JSONObject jo = new JSONObject();
        JSONArray ja = new JSONArray(mids);
        try {
            jo.put("mids", ja);
            jo.put("classhour", classhour);
            jo.put("isConsume", isConsume);
            jo.put("scheduleId", scheduleId);
            jo.put("seriesId", seriesId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final MemberSignEvent event = new MemberSignEvent();
        event.setMids(mids);
        event.setMemberStatus("late");
        MyJsonRequest<JSONObject> request = new MyJsonRequest<>(Request.Method.POST, sb.toString(), jo, new SuccessListener<JSONObject, MemberSignEvent>(event, this) {
            @Override
            public void onResponse(JSONObject response) {
                onSucc(response);
            }

            @Override
            public void onSucc(JSONObject response) {
                super.onSucc(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<MemberSignEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    /**
     * One event type for every attendance action. memberStatus holds the label set by the method
     * that posted it: 'sign', 'late', 'order', 'nosign', 'offwork' or 'memberCancelOffWork'.
     */
    public static class MemberSignEvent extends BusEvent {
        /**
         * Filled only by memberOffWork and memberCancelOffWork, the two single-member actions.
         */
        private String mid;
        private String memberStatus;
        /**
         * The caller's own list object is stored, not a copy, so later changes the caller makes to
         * that list show through to subscribers.
         */
        private List<String> mids;

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getMemberStatus() {
            return memberStatus;
        }

        public void setMemberStatus(String memberStatus) {
            this.memberStatus = memberStatus;
        }

        public List<String> getMids() {
            return mids;
        }

        public void setMids(List<String> mids) {
            this.mids = mids;
        }

        @Override
        public String getClientSuccMsg() {
            return "签到成功";
        }

    }

    @Override
    public void fetchFeedMember(String scheduleId) {
        // Lists the members of a lesson for its feed. The reply type is the same
        // AttentMemberResponse that fetchAttentMember reads, but it is posted as
        // GetFeedMemberEvent, so a subscriber to one event class never receives the other's
        // results.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetFeedMember());
        addToken(sb);
        sb.append("&scheduleId=").append(scheduleId);
        final GetFeedMemberEvent event = new GetFeedMemberEvent();
        GsonRequestGtt<AttentMemberResponse> request = new GsonRequestGtt<>(sb.toString(), AttentMemberResponse.class, new SuccessListener<AttentMemberResponse, GetFeedMemberEvent>(event, this) {
            @Override
            public void onResponse(AttentMemberResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(AttentMemberResponse response) {
                super.onSucc(response);
                getEvent().setAttentMemberList(response.getRet());
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetFeedMemberEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class GetFeedMemberEvent extends BusEvent {
        private List<AttentMember> attentMemberList;

        public List<AttentMember> getAttentMemberList() {
            return attentMemberList;
        }

        public void setAttentMemberList(List<AttentMember> attentMemberList) {
            this.attentMemberList = attentMemberList;
        }

        @Override
        public String getClientSuccMsg() {
            return "获得动态成员列表";
        }

    }

    @Override
    public void memberUpdateAvatar(String icon, String mid) {
        // Sends the new icon value and the member id as form parameters by POST.
        StringBuilder sb = new StringBuilder(URLBuilder.buildMemberUpdateAvatar());
        addToken(sb);
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("icon", icon);
        mapParams.put("mid", mid);
        final UpdateAvatarEvent event = new UpdateAvatarEvent();
        event.setIcon(icon);
        event.setMid(mid);
        // The reply is read as a String and then ignored. The event carries the values that were
        // sent, icon and mid, so subscribers can update a view without parsing anything.
        GsonRequest<String> request = new GsonRequest<>(Request.Method.POST, sb.toString(), String.class, mapParams, new CommonModelImpl.SuccessListener<String, UpdateAvatarEvent>(event, this) {
            @Override
            public void onResponse(String response) {
                onSucc(response);
            }

            @Override
            public void onSucc(String response) {
                super.onSucc(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<UpdateAvatarEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class UpdateAvatarEvent extends BusEvent {
        private String icon;
        private String mid;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        @Override
        public String getClientSuccMsg() {
            return "头像更新成功";
        }

    }

    @Override
    public void getMembeFeed(String feedId) {
        // Fetches one feed entry by feedId. The reply maps directly onto Feed and is stored whole.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGETMEMBERFEED());
        addToken(sb);
        sb.append("&feedId=").append(feedId);
        final GetMemberFeedEvent event = new GetMemberFeedEvent();
        GsonRequest<Feed> request = new GsonRequest<>(sb.toString(), Feed.class, new CommonModelImpl.SuccessListener<Feed, GetMemberFeedEvent>(event, this) {
            @Override
            public void onResponse(Feed response) {
                onSucc(response);
            }

            @Override
            public void onSucc(Feed response) {
                super.onSucc(response);
                getEvent().setFeed(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetMemberFeedEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class GetMemberFeedEvent extends BusEvent {
        private Feed feed;

        public Feed getFeed() {
            return feed;
        }

        public void setFeed(Feed feed) {
            this.feed = feed;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取课评详情成功";
        }
    }

    @Override
    public void getMarketerJobTarget(String type, String year, String month) {
        // type picks the endpoint: 'market', 'consultant' or 'teacher'. Any other value leaves url
        // null, so callers must pass one of these three. type itself must not be null, because
        // equals is called on it.
        StringBuilder url = null;
        if (type.equals("market")) {
            url = new StringBuilder(URLBuilder.buildGetMarketTarget());
        } else if (type.equals("consultant")) {
            url = new StringBuilder(URLBuilder.buildGetConsultant());
        } else if (type.equals("teacher")) {
            url = new StringBuilder(URLBuilder.buildGetTeacherTatget());
        }
        addToken(url);
        // year and month are sent as form parameters, not in the query string.
        Map<String, String> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        final GetMarketTargetEvent event = new GetMarketTargetEvent();
        // Sent by POST with the form map. The whole MarketerJobTargetResponse is stored on
        // GetMarketTargetEvent for all three roles.
        GsonRequest<MarketerJobTargetResponse> request = new GsonRequest<>(Request.Method.POST, url.toString(), MarketerJobTargetResponse.class, params, new CommonModelImpl.SuccessListener<MarketerJobTargetResponse, GetMarketTargetEvent>(event, this) {
            @Override
            public void onResponse(MarketerJobTargetResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(MarketerJobTargetResponse response) {
                super.onSucc(response);
                getEvent().setMarketerJobTargetResponse(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetMarketTargetEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class GetMarketTargetEvent extends BusEvent {
        private MarketerJobTargetResponse marketerJobTargetResponse;

        public MarketerJobTargetResponse getMarketerJobTargetResponse() {
            return marketerJobTargetResponse;
        }

        public void setMarketerJobTargetResponse(MarketerJobTargetResponse marketerJobTargetResponse) {
            this.marketerJobTargetResponse = marketerJobTargetResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取采单目标成功";
        }

    }

    @Override
    public void addForEmployee(String type, String year, String month, String target, String uid, String employeeId) {
        // Creates or updates one employee's monthly target as a JSON body. Which key holds target
        // depends on type: planCollect for 'market', planSaleAmount for 'consultant' and
        // planClassHour for 'teacher'. For example, type 'teacher' with target "20" puts
        // "planClassHour":"20" next to year, month and uid. Any other type sends the body with no
        // target key.
        JSONObject jo = new JSONObject();
        StringBuilder sb = null;
        try {
            // no employee target id yet: create one, otherwise update the existing one
            if (TextUtils.isEmpty(employeeId)) {
                sb = new StringBuilder(URLBuilder.buildAddForEmployee());
            } else {
                sb = new StringBuilder(URLBuilder.buildUpdateEmployee());
                jo.put("id", employeeId);
            }
            // The token is added only after the branch, because sb is created inside it.
            addToken(sb);
            jo.put("year", year);
            jo.put("month", month);
            // Unlike getMarketerJobTarget, an unknown type here still sends a request, because sb
            // was already set by the id branch.
            if (type.equals("market")) {
                jo.put("planCollect", target);
            } else if (type.equals("consultant")) {
                jo.put("planSaleAmount", target);
            } else if (type.equals("teacher")) {
                jo.put("planClassHour", target);
            }
            jo.put("uid", uid);
        } catch (JSONException e) {
        }
        final AddTargetForEmployeeEvent event = new AddTargetForEmployeeEvent();
        MyJsonRequest<JSONObject> request = new MyJsonRequest<>(Request.Method.POST, sb.toString(), jo, new CommonModelImpl.SuccessListener<JSONObject, AddTargetForEmployeeEvent>(event, this) {
            @Override
            public void onResponse(JSONObject response) {
                onSucc(response);
            }

            @Override
            public void onSucc(JSONObject response) {
                super.onSucc(response);
                try {
                    // Only a create returns a new id, read from the reply's "ret" string; after an
                    // update, employeeTargetId stays null. If the reply lacks "ret", getString
                    // throws, which skips setUid and setPlanCollect as well, yet the event is
                    // still posted afterwards.
                    if (TextUtils.isEmpty(employeeId)) {
                        event.setEmployeeTargetId(response.getString("ret"));
                    }
                    event.setUid(uid);
                    // planCollect receives target whatever the type, so for consultants and
                    // teachers it holds the sales or class-hour figure.
                    event.setPlanCollect(target);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mEventBus.post(getEvent());
            }
        }, new FailListener<AddTargetForEmployeeEvent>(event, this));
        NetwkSender.send(mCtx, request);

    }

    @Override
    public void updateForEmployee(String year, String month, String planCollect, String uid, String id) {
        // Always uses the update endpoint with id in the body. The amount always goes under
        // planCollect, with no switch on type as in addForEmployee.
        StringBuilder sb = new StringBuilder(URLBuilder.buildUpdateEmployee());
        addToken(sb);
        JSONObject jo = new JSONObject();
        try {
            jo.put("year", year);
            jo.put("month", month);
            jo.put("planCollect", planCollect);
            jo.put("uid", uid);
            jo.put("id", id);
        } catch (JSONException e) {
        }
        // The posted event carries no fields. Subscribers only learn that the update succeeded.
        final AddTargetForEmployeeEvent event = new AddTargetForEmployeeEvent();
        MyJsonRequest<JSONObject> request = new MyJsonRequest<>(Request.Method.POST, sb.toString(), jo, new CommonModelImpl.SuccessListener<JSONObject, AddTargetForEmployeeEvent>(event, this) {
            @Override
            public void onResponse(JSONObject response) {
                onSucc(response);
            }

            @Override
            public void onSucc(JSONObject response) {
                super.onSucc(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<AddTargetForEmployeeEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    /**
     * Shared by addForEmployee and updateForEmployee. Only addForEmployee fills its fields.
     */
    public static class AddTargetForEmployeeEvent extends BusEvent {
        private String planCollect;
        private String uid;
        private String employeeTargetId;

        public String getPlanCollect() {
            return planCollect;
        }

        public void setPlanCollect(String planCollect) {
            this.planCollect = planCollect;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getEmployeeTargetId() {
            return employeeTargetId;
        }

        public void setEmployeeTargetId(String employeeTargetId) {
            this.employeeTargetId = employeeTargetId;
        }

        @Override
        public String getClientSuccMsg() {
            return "添加目标";
        }

    }

    @Override
    public void updateForStore() {
        StringBuilder sb = new StringBuilder(URLBuilder.buildUpdateStore());
        addToken(sb);
    }

    public static class AddTargetForStoreEvent extends BusEvent {

        @Override
        public String getClientSuccMsg() {
            return "添加门店id成功";
        }

    }

    @Override
    public void getJobToday() {
        // Fetches today's work summary as a TodayJobResponse.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetJobToday());
        addToken(sb);
        final GetJobTodayEvent getJobEvent = new GetJobTodayEvent();
        GsonRequest<TodayJobResponse> request = new GsonRequest<>(sb.toString(), TodayJobResponse.class, new CommonModelImpl.SuccessListener<TodayJobResponse, GetJobTodayEvent>(getJobEvent, this) {
            @Override
            public void onResponse(TodayJobResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(TodayJobResponse response) {
                super.onSucc(response);
                LogUtil.logError("gtt", "" + "String" + response);
                // Writes to the local getJobEvent, the instance given to the listener's
                // constructor, and then posts getEvent().
                getJobEvent.setTodayJobResponse(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetJobTodayEvent>(getJobEvent, this));
        NetwkSender.send(mCtx, request);
    }

    public static class GetJobTodayEvent extends BusEvent {
        private TodayJobResponse todayJobResponse;

        public TodayJobResponse getTodayJobResponse() {
            return todayJobResponse;
        }

        public void setTodayJobResponse(TodayJobResponse todayJobResponse) {
            this.todayJobResponse = todayJobResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取今天工作成功";
        }
    }

    @Override
    public void fetchInitData() {
        // Loads the configuration data. The full ConfigResponse is kept on GetConfigEvent.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetConfig());
        addToken(sb);
        final GetConfigEvent event = new GetConfigEvent();
        GsonRequest<ConfigResponse> mConfigRequest = new GsonRequest<>(sb.toString(), ConfigResponse.class, new CommonModelImpl.SuccessListener<ConfigResponse, GetConfigEvent>(event, this) {
            @Override
            public void onResponse(ConfigResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(ConfigResponse response) {
                super.onSucc(response);
                getEvent().setConfigResponse(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetConfigEvent>(event, this));
        NetwkSender.send(mCtx, mConfigRequest);
    }

    public static class GetConfigEvent extends BusEvent {
        private ConfigResponse configResponse;

        public ConfigResponse getConfigResponse() {
            return configResponse;
        }

        public void setConfigResponse(ConfigResponse configResponse) {
            this.configResponse = configResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取配置成功";
        }
    }

    @Override
    public void memberFollowUp(String nextContactTime, String saleStatus, String remarks, String mid,
                               String loseReason, String loserRemark, String tag) {
        // Saves a follow-up contact for one member. saleStatus goes out as saleProcess, remarks as
        // contactRecord, mid as id and loserRemark as loseDesc.
        StringBuilder sb = new StringBuilder(URLBuilder.buildMemberFollowUp());
        addToken(sb);
        final MemberFollowUpEvent event = new MemberFollowUpEvent();
        // tag is copied onto the event and is never sent to the server, so the screen that started
        // the follow-up can recognise its own result.
        event.setTAG(tag);
        JSONObject jo = new JSONObject();
        try {
            jo.put("saleProcess", saleStatus);
            jo.put("contactRecord", remarks);
            jo.put("id", mid);
            // The three optional fields are added only when non-empty. An empty nextContactTime
            // therefore leaves the key out rather than sending "".
            if (!TextUtils.isEmpty(nextContactTime)) {
                jo.put("nextContactTime", nextContactTime);
            }
            if (!TextUtils.isEmpty(loseReason)) {
                jo.put("loseReason", loseReason);
            }
            if (!TextUtils.isEmpty(loserRemark)) {
                jo.put("loseDesc", loserRemark);
            }
        } catch (JSONException e) {
        }

        // The JSON reply is not read. Any success posts the event with just the tag.
        MyJsonRequest<JSONObject> request = new MyJsonRequest<>(Request.Method.POST, sb.toString(), jo, new SuccessListener<JSONObject, MemberFollowUpEvent>(event, this) {
            @Override
            public void onResponse(JSONObject response) {
                onSucc(response);
            }

            @Override
            public void onSucc(JSONObject response) {
                super.onSucc(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<MemberFollowUpEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class MemberFollowUpEvent extends BusEvent {

        private String TAG;

        public String getTAG() {
            return TAG;
        }

        public void setTAG(String TAG) {
            this.TAG = TAG;
        }

        @Override
        public String getClientSuccMsg() {
            return "跟进成功";
        }
    }

    @Override
    public void memberAllocate(int page) {
        // Requests one page from the allocate-member address.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetAllocatMember());
        addToken(sb);
        Map<String, String> query = new HashMap<>();
        // The body carries the page as a string, e.g. {"page":"2"}. The response is parsed into a
        // StudentResponse by hand inside onSucc.
        query.put("page", "" + page);
        JSONObject queryJO = new JSONObject(query);
        final MemberAllocateEvent memberAllocateEvent = new MemberAllocateEvent();
        // MyJsonRequest is used here as a raw type, while the listener is typed for JSONObject,
        // which is what onSucc receives.
        MyJsonRequest myJsonRequest = new MyJsonRequest<>(Request.Method.POST, sb.toString(), queryJO, new SuccessListener<JSONObject, MemberAllocateEvent>(memberAllocateEvent, this) {
            @Override
            public void onResponse(JSONObject response) {
                onSucc(response);
            }

            @Override
            public void onSucc(JSONObject response) {
                super.onSucc(response);
                StudentResponse studentResponse = gsonUtils.fromJson(response.toString(), StudentResponse.class);
                getEvent().setStudentResponse(studentResponse);
                mEventBus.post(getEvent());
            }
        }, new FailListener<MemberAllocateEvent>(memberAllocateEvent, this));
        NetwkSender.send(mCtx, myJsonRequest);

    }

    /**
     * Holds the parsed StudentResponse for the page that was requested. The page number itself is
     * not stored.
     */
    public static class MemberAllocateEvent extends BusEvent {
        private StudentResponse studentResponse;

        public StudentResponse getStudentResponse() {
            return studentResponse;
        }

        public void setStudentResponse(StudentResponse studentResponse) {
            this.studentResponse = studentResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "分页查询未分配名单";
        }
    }

    @Override
    public void findUserIdentity() {
        // Sends a POST with neither body nor form map. Only the CompanyAndStore list from
        // response.getRet() is kept.
        StringBuilder sb = new StringBuilder(URLBuilder.buildFindIdentity());
        addToken(sb);
        final FetchStoreAndCompanyEvent event = new FetchStoreAndCompanyEvent();
        GsonRequestGtt<FindUserIdentityResponse> request = new GsonRequestGtt<>(Request.Method.POST, sb.toString(), FindUserIdentityResponse.class, new CommonModelImpl.SuccessListener<FindUserIdentityResponse, FetchStoreAndCompanyEvent>(event, this) {
            @Override
            public void onResponse(FindUserIdentityResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(FindUserIdentityResponse response) {
                super.onSucc(response);
                getEvent().setCompanyAndStoreList(response.getRet());
                mEventBus.post(getEvent());
            }
        }, new FailListener<FetchStoreAndCompanyEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class FetchStoreAndCompanyEvent extends BusEvent {

        private List<CompanyAndStore> companyAndStoreList;

        public List<CompanyAndStore> getCompanyAndStoreList() {
            return companyAndStoreList;
        }

        public void setCompanyAndStoreList(List<CompanyAndStore> companyAndStoreList) {
            this.companyAndStoreList = companyAndStoreList;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取门店与公司成功";
        }
    }

    @Override
    public void changeIdentity(String id) {
        // Sends the chosen id with type fixed to 'store' as form parameters.
        StringBuilder sb = new StringBuilder(URLBuilder.buildChangeIdentity());
        addToken(sb);
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("id", id);
        mapParams.put("type", "store");
        final ChangeIdentityEvent event = new ChangeIdentityEvent();
        // The reply is a full UserInfoResponse, stored on the event for subscribers to use.
        GsonRequest<UserInfoResponse> request = new GsonRequest<>(Request.Method.POST, sb.toString(), UserInfoResponse.class, mapParams, new CommonModelImpl.SuccessListener<UserInfoResponse, ChangeIdentityEvent>(event, this) {
            @Override
            public void onResponse(UserInfoResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(UserInfoResponse response) {
                super.onSucc(response);
                getEvent().setUserInfoResponse(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<ChangeIdentityEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class ChangeIdentityEvent extends BusEvent {

        private UserInfoResponse userInfoResponse;

        public UserInfoResponse getUserInfoResponse() {
            return userInfoResponse;
        }

        public void setUserInfoResponse(UserInfoResponse userInfoResponse) {
            this.userInfoResponse = userInfoResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "切换门店成功";
        }
    }

    @Override
    public void fetchTodayCollection() {
        // A POST with neither body nor parameters; only the TodayCollect list from ret is passed
        // on.
        StringBuilder sb = new StringBuilder(URLBuilder.buildTodayCollection());
        addToken(sb);
        final TodayCollectEvent event = new TodayCollectEvent();
        GsonRequestGtt<TodayCollectResponse> request = new GsonRequestGtt<>(Request.Method.POST, sb.toString(), TodayCollectResponse.class, new CommonModelImpl.SuccessListener<TodayCollectResponse, TodayCollectEvent>(event, this) {
            @Override
            public void onResponse(TodayCollectResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(TodayCollectResponse response) {
                super.onSucc(response);
                getEvent().setTodayCollects(response.getRet());
                mEventBus.post(getEvent());
            }
        }, new FailListener<TodayCollectEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class TodayCollectEvent extends BusEvent {

        private List<TodayCollect> todayCollects;

        public List<TodayCollect> getTodayCollects() {
            return todayCollects;
        }

        public void setTodayCollects(List<TodayCollect> todayCollects) {
            this.todayCollects = todayCollects;
        }

        @Override
        public String getClientSuccMsg() {
            return "今天采单";
        }
    }

    @Override
    public void fetchTodayFollow() {
        // Same shape as fetchTodayCollection, but with its own address, and it keeps the
        // TodayFollowUp list from ret.
        StringBuilder sb = new StringBuilder(URLBuilder.buildTodayFollowUp());
        addToken(sb);
        final TodayFollowEvent event = new TodayFollowEvent();
        GsonRequestGtt<TodayFollowResponse> request = new GsonRequestGtt<>(Request.Method.POST, sb.toString(), TodayFollowResponse.class, new CommonModelImpl.SuccessListener<TodayFollowResponse, TodayFollowEvent>(event, this) {
            @Override
            public void onResponse(TodayFollowResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(TodayFollowResponse response) {
                super.onSucc(response);
                getEvent().setTodayFollowUps(response.getRet());
                mEventBus.post(getEvent());
            }
        }, new FailListener<TodayFollowEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class TodayFollowEvent extends BusEvent {

        private List<TodayFollowUp> todayFollowUps;

        public List<TodayFollowUp> getTodayFollowUps() {
            return todayFollowUps;
        }

        public void setTodayFollowUps(List<TodayFollowUp> todayFollowUps) {
            this.todayFollowUps = todayFollowUps;
        }

        @Override
        public String getClientSuccMsg() {
            return "今天跟进";
        }
    }

    @Override
    public void fetchTodayClassHour() {
        // Same shape again, keeping the TodayClassHour list from ret.
        StringBuilder sb = new StringBuilder(URLBuilder.buildTodayClassHour());
        addToken(sb);
        final TodayClassHourEvent event = new TodayClassHourEvent();
        GsonRequestGtt<TodayClassHourResponse> request = new GsonRequestGtt<>(Request.Method.POST, sb.toString(), TodayClassHourResponse.class, new CommonModelImpl.SuccessListener<TodayClassHourResponse, TodayClassHourEvent>(event, this) {
            @Override
            public void onResponse(TodayClassHourResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(TodayClassHourResponse response) {
                super.onSucc(response);
                getEvent().setTodayClassHours(response.getRet());
                mEventBus.post(getEvent());
            }
        }, new FailListener<TodayClassHourEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class TodayClassHourEvent extends BusEvent {

        private List<TodayClassHour> todayClassHours;

        public List<TodayClassHour> getTodayClassHours() {
            return todayClassHours;
        }

        public void setTodayClassHours(List<TodayClassHour> todayClassHours) {
            this.todayClassHours = todayClassHours;
        }

        @Override
        public String getClientSuccMsg() {
            return "今天消课";
        }
    }

    @Override
    public void fetchTodaySale() {
        // Same shape again, keeping the TodaySale list from ret.
        StringBuilder sb = new StringBuilder(URLBuilder.buildTodaySale());
        addToken(sb);
        final TodaySaleEvent event = new TodaySaleEvent();
        GsonRequestGtt<TodaySaleResponse> request = new GsonRequestGtt<>(Request.Method.POST, sb.toString(), TodaySaleResponse.class, new CommonModelImpl.SuccessListener<TodaySaleResponse, TodaySaleEvent>(event, this) {
            @Override
            public void onResponse(TodaySaleResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(TodaySaleResponse response) {
                super.onSucc(response);
                getEvent().setTodaySales(response.getRet());
                mEventBus.post(getEvent());
            }
        }, new FailListener<TodaySaleEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class TodaySaleEvent extends BusEvent {

        private List<TodaySale> todaySales;

        public List<TodaySale> getTodaySales() {
            return todaySales;
        }

        public void setTodaySales(List<TodaySale> todaySales) {
            this.todaySales = todaySales;
        }

        @Override
        public String getClientSuccMsg() {
            return "今天销售";
        }
    }

    @Override
    public void fechFollowsWithKey(int page, String key) {
        // Same request as fechFollows, with two differences. The search text goes under keyword
        // instead of searchKey. The event's key is set to an empty string whatever was searched,
        // so getKey returns "" for every result from this method.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetFollowups());
        userTokenResponse = AppPrefs.getUserToken(mCtx);
        addToken(sb);
        Map<String, String> query = new HashMap<>();
        if (!TextUtils.isEmpty(key)) query.put("keyword", key);
        JSONObject queryJO = new JSONObject(query);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("page", "" + page);
        jsonMap.put("query", queryJO);
        JSONObject jo = new JSONObject(jsonMap);
        final FollowUpListEvent followUpListEvent = new FollowUpListEvent();
        followUpListEvent.setKey("");
        LogUtil.logError("gttFollows", jo.toString());
        JsonObjectRequest myJsonRequest = new JsonObjectRequest(Request.Method.POST, sb.toString(), jo, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                LogUtil.logError("gttFollows", response.toString());
                FollowUpResponse followUpResponse = gsonUtils.fromJson(response.toString(), FollowUpResponse.class);
                followUpListEvent.setFollowUpResponse(followUpResponse);
                getEventBus().post(followUpListEvent);
            }
        }, new FailListener<FollowUpListEvent>(followUpListEvent, this));
        NetwkSender.send(mCtx, myJsonRequest);
    }

    /**
     * Holds the first list of lessons waiting for sign-in. MoreSignInEvent holds later pages of
     * the same kind of list.
     */
    public static class TodaySignInEvent extends BusEvent {

        private List<Syllabus> syllabusList;

        public List<Syllabus> getSyllabusList() {
            return syllabusList;
        }

        public void setSyllabusList(List<Syllabus> syllabusList) {
            this.syllabusList = syllabusList;
        }

        @Override
        public String getClientSuccMsg() {
            return "今日待签到";
        }
    }

    @Override
    public void fetchTodaySignIn() {
        // A GET request. The reply type TodaySignInResponse is shared with fetchSignIn,
        // fetchTodayComment and fetchComment, and each moves ret into its own event type.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetTodaySignIn());
        addToken(sb);
        final TodaySignInEvent event = new TodaySignInEvent();
        GsonRequestGtt<TodaySignInResponse> request = new GsonRequestGtt<>(Request.Method.GET, sb.toString(), TodaySignInResponse.class, new CommonModelImpl.SuccessListener<TodaySignInResponse, TodaySignInEvent>(event, this) {
            @Override
            public void onResponse(TodaySignInResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(TodaySignInResponse response) {
                super.onSucc(response);
                getEvent().setSyllabusList(response.getRet());
                mEventBus.post(getEvent());
            }
        }, new FailListener<TodaySignInEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    @Override
    public void fetchSignIn(int page) {
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetSignMore());
        addToken(sb);
        // The page is appended after the token, e.g. page 3 gives base?access_token=T&page=3.
        sb.append("&page=").append(page);
        final MoreSignInEvent event = new MoreSignInEvent();
        GsonRequestGtt<TodaySignInResponse> request = new GsonRequestGtt<>(Request.Method.GET, sb.toString(), TodaySignInResponse.class, new CommonModelImpl.SuccessListener<TodaySignInResponse, MoreSignInEvent>(event, this) {
            @Override
            public void onResponse(TodaySignInResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(TodaySignInResponse response) {
                super.onSucc(response);
                getEvent().setSyllabusList(response.getRet());
                mEventBus.post(getEvent());
            }
        }, new FailListener<MoreSignInEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    /**
     * Filled by fetchSignIn, one page at a time.
     */
    public static class MoreSignInEvent extends BusEvent {

        private List<Syllabus> syllabusList;

        public List<Syllabus> getSyllabusList() {
            return syllabusList;
        }

        public void setSyllabusList(List<Syllabus> syllabusList) {
            this.syllabusList = syllabusList;
        }

        @Override
        public String getClientSuccMsg() {
            return "跟多签到";
        }
    }

    @Override
    public void fetchTodayComment() {
        // Parsed with TodaySignInResponse like the sign-in lists, but posted as TodayCommentEvent.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetTodayComment());
        addToken(sb);
        final TodayCommentEvent event = new TodayCommentEvent();
        GsonRequestGtt<TodaySignInResponse> request = new GsonRequestGtt<>(Request.Method.GET, sb.toString(), TodaySignInResponse.class, new CommonModelImpl.SuccessListener<TodaySignInResponse, TodayCommentEvent>(event, this) {
            @Override
            public void onResponse(TodaySignInResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(TodaySignInResponse response) {
                super.onSucc(response);
                getEvent().setSyllabusList(response.getRet());
                mEventBus.post(getEvent());
            }
        }, new FailListener<TodayCommentEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class TodayCommentEvent extends BusEvent {

        private List<Syllabus> syllabusList;

        public List<Syllabus> getSyllabusList() {
            return syllabusList;
        }

        public void setSyllabusList(List<Syllabus> syllabusList) {
            this.syllabusList = syllabusList;
        }

        @Override
        public String getClientSuccMsg() {
            return "今日待课评";
        }
    }

    @Override
    public void fetchComment(int page) {
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetMoreComment());
        addToken(sb);
        // Paged like fetchSignIn. The page number comes after the token.
        sb.append("&page=").append(page);
        final MoreCommentEvent event = new MoreCommentEvent();
        GsonRequestGtt<TodaySignInResponse> request = new GsonRequestGtt<>(Request.Method.GET, sb.toString(), TodaySignInResponse.class, new CommonModelImpl.SuccessListener<TodaySignInResponse, MoreCommentEvent>(event, this) {
            @Override
            public void onResponse(TodaySignInResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(TodaySignInResponse response) {
                super.onSucc(response);
                getEvent().setSyllabusList(response.getRet());
                mEventBus.post(getEvent());
            }
        }, new FailListener<MoreCommentEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    /**
     * Its success text is the same as MoreSignInEvent's, so subscribers must tell the two apart by
     * class, not by message.
     */
    public static class MoreCommentEvent extends BusEvent {

        private List<Syllabus> syllabusList;

        public List<Syllabus> getSyllabusList() {
            return syllabusList;
        }

        public void setSyllabusList(List<Syllabus> syllabusList) {
            this.syllabusList = syllabusList;
        }

        @Override
        public String getClientSuccMsg() {
            return "跟多签到";
        }
    }

    @Override
    public void ignoreComment(String scheduleId) {
        // Asks the server to ignore one lesson's comment, sending a GET with scheduleId.
        StringBuilder sb = new StringBuilder(URLBuilder.buildIgnoreComment());
        addToken(sb);
        sb.append("&scheduleId=").append(scheduleId);
        final IgnoreCommentEvent ignoreEvent = new IgnoreCommentEvent();
        // Uses a plain Response.Listener instead of a SuccessListener, so the success fields are
        // set by hand: a fixed message and status 0, then the event is posted. The reply body is
        // not read.
        GsonRequestGtt<JSONObject> request = new GsonRequestGtt<>(Request.Method.GET, sb.toString(), JSONObject.class, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ignoreEvent.setMsg("忽略成功");
                ignoreEvent.setStatus(0);
                getEventBus().post(ignoreEvent);
            }
        }, new FailListener<IgnoreCommentEvent>(ignoreEvent, this));
        NetwkSender.send(mCtx, request);
    }

    public static class IgnoreCommentEvent extends BusEvent {

        @Override
        public String getClientSuccMsg() {
            return "忽略课评成功";
        }
    }

    @Override
    public void fetchMemberOfCourse(String scheduleId) {
        // Same address and scheduleId as fetchAttentMember, but the reply is read as
        // CourseMemberResponse and its ret becomes a CourseStudent list.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetAttendMember());
        addToken(sb);
        sb.append("&scheduleId=").append(scheduleId);
        final GetCourseMemberEvent event = new GetCourseMemberEvent();
        GsonRequestGtt<CourseMemberResponse> request = new GsonRequestGtt<>(sb.toString(), CourseMemberResponse.class, new CommonModelImpl.SuccessListener<CourseMemberResponse, GetCourseMemberEvent>(event, this) {
            @Override
            public void onResponse(CourseMemberResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(CourseMemberResponse response) {
                super.onSucc(response);
                getEvent().setCourseStudentList(response.getRet());
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetCourseMemberEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class GetCourseMemberEvent extends BusEvent {

        private List<CourseStudent> courseStudentList;

        public List<CourseStudent> getCourseStudentList() {
            return courseStudentList;
        }

        public void setCourseStudentList(List<CourseStudent> courseStudentList) {
            this.courseStudentList = courseStudentList;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取课程学员名单";
        }
    }

    @Override
    public void fetchMyStudent(String page, String key) {
        // A form POST with page and keyword as strings.
        StringBuilder sb = new StringBuilder(URLBuilder.buildMyStudent());
        addToken(sb);
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("page", page);
        mapParams.put("keyword", key);
        final MyStudentEvent event = new MyStudentEvent();
        // Reads the same CourseMemberResponse type as fetchMemberOfCourse, but posts it as
        // MyStudentEvent.
        GsonRequestGtt<CourseMemberResponse> request = new GsonRequestGtt<>(Request.Method.POST, sb.toString(), CourseMemberResponse.class, mapParams, new CommonModelImpl.SuccessListener<CourseMemberResponse, MyStudentEvent>(event, this) {
            @Override
            public void onResponse(CourseMemberResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(CourseMemberResponse response) {
                super.onSucc(response);
                getEvent().setCourseStudentList(response.getRet());
                mEventBus.post(getEvent());
            }
        }, new FailListener<MyStudentEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class MyStudentEvent extends BusEvent {

        private List<CourseStudent> courseStudentList;

        public List<CourseStudent> getCourseStudentList() {
            return courseStudentList;
        }

        public void setCourseStudentList(List<CourseStudent> courseStudentList) {
            this.courseStudentList = courseStudentList;
        }

        @Override
        public String getClientSuccMsg() {
            return "我的学员列表";
        }
    }

    @Override
    public void fetchStudentFeed(String page, String mid) {
        StringBuilder sb = new StringBuilder(URLBuilder.buildGorwthList());
        addToken(sb);
        // page and mid follow the token, e.g. page 1 for member M gives
        // base?access_token=T&page=1&mid=M. Neither value is URL-encoded.
        sb.append("&page=").append(page).append("&mid=").append(mid);
        final GrowthListEvent event = new GrowthListEvent();
        GsonRequestGtt<FeedListResponse> request = new GsonRequestGtt<>(Request.Method.GET, sb.toString(), FeedListResponse.class, new CommonModelImpl.SuccessListener<FeedListResponse, GrowthListEvent>(event, this) {
            @Override
            public void onResponse(FeedListResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(FeedListResponse response) {
                super.onSucc(response);
                getEvent().setFeedList(response.getRet());
                mEventBus.post(getEvent());
            }
        }, new FailListener<GrowthListEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class GrowthListEvent extends BusEvent {

        private List<Feed> feedList;

        public List<Feed> getFeedList() {
            return feedList;
        }

        public void setFeedList(List<Feed> feedList) {
            this.feedList = feedList;
        }

        @Override
        public String getClientSuccMsg() {
            return "成长相册列表";
        }
    }

    @Override
    public void fetchGrowthStudentInfo(String mid) {
        // A GET by mid. The whole GrowthStudentInfoResponse is stored rather than a list taken
        // from it.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGrowthStudentInfo());
        addToken(sb);
        sb.append("&mid=").append(mid);
        final GrowthInfoEvent event = new GrowthInfoEvent();
        GsonRequest<GrowthStudentInfoResponse> request = new GsonRequest<>(Request.Method.GET, sb.toString(), GrowthStudentInfoResponse.class, new CommonModelImpl.SuccessListener<GrowthStudentInfoResponse, GrowthInfoEvent>(event, this) {
            @Override
            public void onResponse(GrowthStudentInfoResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(GrowthStudentInfoResponse response) {
                super.onSucc(response);
                getEvent().setGrowthStudentInfoResponse(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<GrowthInfoEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class GrowthInfoEvent extends BusEvent {

        private GrowthStudentInfoResponse growthStudentInfoResponse;

        public GrowthStudentInfoResponse getGrowthStudentInfoResponse() {
            return growthStudentInfoResponse;
        }

        public void setGrowthStudentInfoResponse(GrowthStudentInfoResponse growthStudentInfoResponse) {
            this.growthStudentInfoResponse = growthStudentInfoResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "学员信息";
        }
    }

    @Override
    public void fetchVersionUpdate() {
        // The only request in this class that never calls addToken, so the version check goes out
        // with no access token.
        StringBuilder sb = new StringBuilder(URLBuilder.buildVersion());
        final UpdateVersionEvent event = new UpdateVersionEvent();
        GsonRequest<CheckUpdateResponse> request = new GsonRequest<>(Request.Method.GET, sb.toString(), CheckUpdateResponse.class, new CommonModelImpl.SuccessListener<CheckUpdateResponse, UpdateVersionEvent>(event, this) {
            @Override
            public void onResponse(CheckUpdateResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(CheckUpdateResponse response) {
                super.onSucc(response);
                getEvent().setCheckUpdateResponse(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<UpdateVersionEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class UpdateVersionEvent extends BusEvent {

        private CheckUpdateResponse checkUpdateResponse;

        public CheckUpdateResponse getCheckUpdateResponse() {
            return checkUpdateResponse;
        }

        public void setCheckUpdateResponse(CheckUpdateResponse checkUpdateResponse) {
            this.checkUpdateResponse = checkUpdateResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "更新接口";
        }
    }

    @Override
    public void addForEmployeeList(String year, String month, String type, List<SaveTarget> saveTargets, String total) {
        // Saves one month's targets for a whole team in one JSON body. For example, entries u1
        // with 10 and u2 with 5, and total 15, send "target":15 plus
        // "targets":[{"uid":u1,"target":10},{"uid":u2,"target":5}], with values exactly as getUid
        // and getTarget return them. total is sent as passed and is not checked against the sum.
        StringBuilder sb = new StringBuilder(URLBuilder.buildSaveTargetList());
        addToken(sb);
        JSONObject parentJson = new JSONObject();
        JSONArray ja = new JSONArray();

        try {
            parentJson.put("year", year);
            // At the top level, the total is sent under the key "target". The per-employee amounts
            // are sent under the same key name, but inside each item of "targets".
            parentJson.put("target", total);
            parentJson.put("month", month);
            parentJson.put("type", type);
            // Items keep the order of saveTargets. An empty list sends "targets":[]. saveTargets
            // must not be null, because only JSONException is caught around this loop.
            for (SaveTarget saveTarget : saveTargets) {
                JSONObject targetJsonItem = new JSONObject();
                targetJsonItem.put("uid", saveTarget.getUid());
                targetJsonItem.put("target", saveTarget.getTarget());
                ja.put(targetJsonItem);
            }
            // Added only after the loop has filled ja. If a put inside the loop throws, the catch
            // skips this line and the body goes out without targets.
            parentJson.put("targets", ja);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final SaveTargetListEvent event = new SaveTargetListEvent();
        // Raw MyJsonRequest again. The reply is not read, and the event carries no fields.
        MyJsonRequest request = new MyJsonRequest<>(Request.Method.POST, sb.toString(), parentJson, new SuccessListener<JSONObject, SaveTargetListEvent>(event, this) {
            @Override
            public void onResponse(JSONObject response) {
                onSucc(response);
            }

            @Override
            public void onSucc(JSONObject response) {
                super.onSucc(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<SaveTargetListEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class SaveTargetListEvent extends BusEvent {

        @Override
        public String getClientSuccMsg() {
            return "保存目标成功";
        }
    }

    @Override
    public void fetchFollowRecoderList(int page, String memberId) {
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetFollowDetailRecoder());
        addToken(sb);
        final FollowRecoderListEvent event = new FollowRecoderListEvent();
        // page and then mid follow the token. Creating the event before the address is finished
        // has no effect on the request.
        sb.append("&page=").append(page).append("&mid=").append(memberId);
        GsonRequestGtt<FollowRecoderListResponse> request = new GsonRequestGtt<>(Request.Method.GET, sb.toString(), FollowRecoderListResponse.class, new CommonModelImpl.SuccessListener<FollowRecoderListResponse, FollowRecoderListEvent>(event, this) {
            @Override
            public void onResponse(FollowRecoderListResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(FollowRecoderListResponse response) {
                super.onSucc(response);
                // Only the FollowRecoder list from ret is kept, not the page number.
                getEvent().setFollowRecoderList(response.getRet());
                mEventBus.post(getEvent());
            }
        }, new FailListener<FollowRecoderListEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class FollowRecoderListEvent extends BusEvent {

        private List<FollowRecoder> followRecoderList;

        public List<FollowRecoder> getFollowRecoderList() {
            return followRecoderList;
        }

        public void setFollowRecoderList(List<FollowRecoder> followRecoderList) {
            this.followRecoderList = followRecoderList;
        }

        @Override
        public String getClientSuccMsg() {
            return "跟进记录";
        }
    }

    // Appends the stored access token as the first query parameter, if one is saved.
    private void addToken(StringBuilder sb) {
        // Reloaded on every call, so a token saved or cleared in AppPrefs applies from the next
        // request onward, and userTokenResponse always holds the last value read.
        userTokenResponse = AppPrefs.getUserToken(mCtx);
        if (userTokenResponse != null) {
            // Every caller appends its own '&' parameters only after this call, relying on the '?'
            // written here. The token text is appended as is, without URL encoding.
            sb.append("?access_token=");
            sb.append(userTokenResponse.getAccess_token());
        }
    }
}
