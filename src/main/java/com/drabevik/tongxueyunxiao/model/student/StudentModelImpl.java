/*
 * Sends the student-related HTTP calls through Volley and reports each outcome by posting an event
 * object on the event bus, so callers must subscribe to the nested event types instead of reading
 * a return value. Each public method builds its URL with the access token added as a query
 * parameter. It then creates one fresh event and gives that same instance to both the success
 * listener and a FailListener, so whichever callback fires fills and posts it. Adding, listing and
 * allocating use JSON POSTs, the detail call uses a GsonRequest and the adviser call a
 * StringRequest. The token comes from the inherited userTokenResponse field, which addToken
 * reloads from AppPrefs, except in fetchAdviser, which reads AppPrefs into a local.
 */
package com.drabevik.tongxueyunxiao.model.student;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.drabevik.tongxueyunxiao.model.CommonModelImpl;
import com.drabevik.tongxueyunxiao.model.entity.Adviser;
import com.drabevik.tongxueyunxiao.model.entity.BusEvent;
import com.drabevik.tongxueyunxiao.model.entity.ErrorResponse;
import com.drabevik.tongxueyunxiao.model.entity.Student;
import com.drabevik.tongxueyunxiao.model.net.GsonRequest;
import com.drabevik.tongxueyunxiao.model.net.MyJsonRequest;
import com.drabevik.tongxueyunxiao.model.net.NetwkSender;
import com.drabevik.tongxueyunxiao.model.net.URLBuilder;
import com.drabevik.tongxueyunxiao.model.user.UserTokenResponse;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.tubb.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentModelImpl extends CommonModelImpl implements StudentModel {
    /**
     * Used only to parse the body of a 400 reply into ErrorResponse; success bodies go through the
     * inherited gsonUtils.
     */
    private Gson gson = new Gson();

    public StudentModelImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void addStuent(final String relation, String birthday, final String contactName,
                          final String contactPhone,
                          String gender, String name) {
        final String url = URLBuilder.buildAddMember();

        Map<String, String> map = new HashMap<String, String>();
        // Birthday, contact name and relation are sent only when non-empty; phone, gender and name
        // are put unconditionally.
        if (!TextUtils.isEmpty(birthday)) map.put("birthday", birthday);
        if (!TextUtils.isEmpty(contactName)) map.put("contactName", contactName);
        if (!TextUtils.isEmpty(relation)) map.put("contactRelation", relation);
        map.put("contactPhone", contactPhone);
        map.put("gender", gender);
        map.put("name", name);

        final String finalUrl;

        // Reads the userTokenResponse field as it stands without reloading it; addToken is what
        // refreshes that field from AppPrefs.
        if (userTokenResponse != null) {
            finalUrl = url + "?access_token=" + userTokenResponse.getAccess_token();
        } else {
            finalUrl = url;
        }
        final JSONObject jsonObject = new JSONObject(map);
        // Created before the request so both anonymous listeners capture and fill the same
        // instance.
        final AddStudentEvent event = new AddStudentEvent();
        MyJsonRequest request = new MyJsonRequest(Request.Method.POST, finalUrl,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleAddSuccess(jsonObject);
            }

            // A true "ret" posts success. A false ret, or a missing one (only printed), posts a
            // failure with status 1.
            public void handleAddSuccess(JSONObject response) {
                event.setMsg("添加失败");
                event.setStatus(1);
                try {
                    boolean ret = response.getBoolean("ret");
                    if (ret) {
                        event.setMsg("添加成功");
                        event.setStatus(0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posted after the try block so both the true and the false or missing ret cases
                // reach subscribers.
                getEventBus().post(event);

            }
        }, new FailListener<AddStudentEvent>(event, StudentModelImpl.this) {

            @Override
            public void onErrorResponse(VolleyError error) {
                // a 400 reply carries the server's error message
                if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
                    // The raw error body bytes are turned into text with the platform default
                    // charset before Gson parses them.
                    String json = new String(error.networkResponse.data);
                    ErrorResponse response = StudentModelImpl.this.gson.fromJson(json, ErrorResponse.class);
                    event.setMsg(response.getMessage());
                    event.setStatus(1);
                    // Posted here directly, so FailListener's own handling is skipped for 400
                    // replies.
                    StudentModelImpl.this.getEventBus().post(event);
                } else {
                    // Replies with no network response or a status other than 400 fall back to
                    // FailListener's handling.
                    super.onErrorResponse(error);
                }


            }
        }
        );

        NetwkSender.send(mCtx, request);

    }


    @Override
    public void fetchAdviser() {

        StringBuilder finalUrl = new StringBuilder(URLBuilder.buildGetAdviser());
        // Loads the token into a local, so the shared userTokenResponse field is left unchanged by
        // this call.
        UserTokenResponse tokenResponse = AppPrefs.getUserToken(mCtx);

        if (tokenResponse != null) {
            finalUrl.append("?access_token=");
            finalUrl.append(tokenResponse.getAccess_token());
        }

        final GetAdviserEvent event = new GetAdviserEvent();
        StringRequest request = new StringRequest(StringRequest.Method.GET, finalUrl.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                handleAdviserSuccess(s);
            }

            public void handleAdviserSuccess(String response) {

                // Logs the whole adviser reply at error level under this tag.
                LogUtil.logError("TAGTAGTAG", response);

                // The reply is expected to be a JSON array, which gsonUtils turns into a list of
                // Adviser.
                List<Adviser> list = gsonUtils.fromJsonList(response, Adviser.class);

                // Only the list is set; status and message are left as the event's defaults.
                event.setAdviserResponseList(list);
                mEventBus.post(event);
            }
        }, new FailListener<GetAdviserEvent>(event, StudentModelImpl.this) {

            @Override
            public void onErrorResponse(VolleyError error) {

                super.onErrorResponse(error);

            }
        });

        NetwkSender.send(mCtx, request);

    }


    @Override
    public void fetchStudent(int page, Boolean all) {
        String url;
        // all is a boxed Boolean, so a null value throws NullPointerException when unboxed here.
        if (all)
            url = URLBuilder.buildGetMemberList();
        else
            url = URLBuilder.buildGetMemberMeList();


        // Uses the token field without reloading it, the same as addStuent.
        if (userTokenResponse != null)
            url = url + "?access_token=" + userTokenResponse.getAccess_token();

        Map<String, String> jsonMap = new HashMap<String, String>();
        // Page and size are sent as JSON strings, and the page size is fixed at 20; page 2 gives
        // {"page":"2","size":"20"}.
        jsonMap.put("page", page + "");
        jsonMap.put("size", 20 + "");
        JSONObject params = new JSONObject(jsonMap);
        final StudentListEvent event = new StudentListEvent();

        // The regex masks everything after access_token= up to the next '&', so
        // "...?access_token=abc" is logged as "...?access_token=***".
        LogUtil.logError("gttFollows", url.replaceAll("access_token=[^&]*", "access_token=***"));
        LogUtil.logError("gttFollows", params.toString());
        MyJsonRequest request = new MyJsonRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleStudentListSuccess(jsonObject);
            }

            public void handleStudentListSuccess(JSONObject response) {

                // The reply object is turned back into a string and re-parsed so that its "ret"
                // array becomes StudentResponse's list.
                StudentResponse studentResponse = gsonUtils.fromJson(response.toString(), StudentResponse.class);

                // Any parsed reply counts as success with status 0; unlike addStuent, no "ret"
                // flag is checked.
                event.setMsg("获取列表成功");
                event.setStatus(0);
                event.setStudentResponse(studentResponse);
                getEventBus().post(event);

            }
        }, new FailListener<StudentListEvent>(event, StudentModelImpl.this) {

            @Override
            public void onErrorResponse(VolleyError error) {

                super.onErrorResponse(error);

            }
        }

        );

        NetwkSender.send(mCtx, request);

    }

    @Override
    public void fetchStudent(String keyword, int page, Boolean all) {

        String url;


        if (all)
            url = URLBuilder.buildGetMemberList();
        else
            url = URLBuilder.buildGetMemberMeList();


        if (userTokenResponse != null)
            url = url + "?access_token=" + userTokenResponse.getAccess_token();


        Map<String, String> query = new HashMap<String, String>();

        query.put("keyword", keyword);


        JSONObject queryJO = new JSONObject(query);
        // Object values are needed here because the map mixes string fields with the nested
        // JSONObject.
        Map<String, Object> jsonMap = new HashMap<String, Object>();
        jsonMap.put("page", page + "");
        jsonMap.put("size", 20 + "");
        jsonMap.put("query", queryJO);
        LogUtil.logError("gttFollows", url.replaceAll("access_token=[^&]*", "access_token=***"));
        JSONObject params = new JSONObject(jsonMap);
        LogUtil.logError("gttFollows", url.replaceAll("access_token=[^&]*", "access_token=***"));
        LogUtil.logError("gttFollows", params.toString());
        // The same StudentListEvent type as the plain list is posted, so subscribers cannot tell a
        // keyword search from a plain page by event type.
        final StudentListEvent event = new StudentListEvent();
        MyJsonRequest request = new MyJsonRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleStudentListSuccess(jsonObject);
            }

            public void handleStudentListSuccess(JSONObject response) {

                StudentResponse studentResponse = gsonUtils.fromJson(response.toString(), StudentResponse.class);

                event.setMsg("获取列表成功");
                event.setStatus(0);
                event.setStudentResponse(studentResponse);
                getEventBus().post(event);

            }
        }, new FailListener<StudentListEvent>(event, StudentModelImpl.this) {

            @Override
            public void onErrorResponse(VolleyError error) {

                super.onErrorResponse(error);

            }
        }

        );

        NetwkSender.send(mCtx, request);
    }
    @Override
    public void fetchStudentDetail(String memberid){
        StringBuilder finalUrl = new StringBuilder(URLBuilder.buildGetMemberDetail());

        // Reloads the token field from AppPrefs and starts the query string with it when present.
        addToken(finalUrl);

        // With a token, member id 42 gives "...?access_token=t&mid=42".
        finalUrl.append("&mid=").append(memberid);

        final GetStudentDetailEvent event = new GetStudentDetailEvent();

        // The reply is parsed straight into a Student by GsonRequest, and the listener receives
        // that object.
        GsonRequest request = new GsonRequest(finalUrl.toString(), Student.class, new SuccessListener<Student, GetStudentDetailEvent>(event, this) {
            @Override
            public void onResponse(Student response) {
                onSucc(response);

            }

            @Override
            public void onSucc(Student response) {
                // Runs SuccessListener's own success handling first, then attaches the student and
                // posts the event.
                super.onSucc(response);
                getEvent().setStudent(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetStudentDetailEvent>(event, StudentModelImpl.this) {

            @Override
            public void onErrorResponse(VolleyError error) {

                super.onErrorResponse(error);
            }
        });

        NetwkSender.send(mCtx, request);
    }

    @Override
    public void memberallocate(final String adviserId, final String adviserName, final String mid) {

        StringBuilder finalUrl = new StringBuilder(URLBuilder.buildAllocateMember());

        addToken(finalUrl);
        // The body carries the adviser id and name together with the member id being assigned.
        Map<String, String> map = new HashMap<>();
        map.put("adviserId", adviserId);
        map.put("adviserName", adviserName);
        map.put("mid", mid);
        JSONObject jsonObject = new JSONObject(map);
        final AllocateMemberEvent event = new AllocateMemberEvent();

        final MyJsonRequest request = new MyJsonRequest(Request.Method.POST, finalUrl.toString(), jsonObject,
                new SuccessListener<JSONObject, AllocateMemberEvent>(event, StudentModelImpl.this) {
                    @Override
                    public void onResponse(JSONObject response) {

                        onSucc(response);
                    }


                    @Override
                    public void onSucc(JSONObject response) {
                        super.onSucc(response);
                        // Posts the event with no extra data; subscribers get the fixed text from
                        // getClientSuccMsg.
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<AllocateMemberEvent>(event, StudentModelImpl.this) {

            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });

        NetwkSender.send(mCtx, request);


    }

    /**
     * Writes the reloaded token back into the shared field, so later addStuent or fetchStudent
     * calls read this value too. The query parameter is appended only when a token is stored.
     */
    private void addToken(StringBuilder url) {
        userTokenResponse = AppPrefs.getUserToken(mCtx);
        if (userTokenResponse != null) {
            url.append("?access_token=");
            url.append(userTokenResponse.getAccess_token());
        }
    }

    /**
     * Each event type overrides getClientSuccMsg with a fixed text. Status and message, where set,
     * are set through the BusEvent setters.
     */
    public static class AddStudentEvent extends BusEvent {

        @Override
        public String getClientSuccMsg() {
            return "添加成功";
        }
    }


    public static class GetAdviserEvent extends BusEvent {


        /**
         * Stays null until a successful adviser reply sets it.
         */
        private List<Adviser> adviserResponseList;

        public List<Adviser> getAdviserResponseList() {
            return adviserResponseList;
        }

        public void setAdviserResponseList(List<Adviser> adviserResponseList) {
            this.adviserResponseList = adviserResponseList;
        }


        @Override
        public String getClientSuccMsg() {
            return "获取成功";
        }
    }

    public static class StudentListEvent extends BusEvent {

        /**
         * Holds one page of at most the requested 20 students, parsed from the "ret" array.
         */
        private StudentResponse studentResponse;

        public StudentResponse getStudentResponse() {
            return studentResponse;
        }

        public void setStudentResponse(StudentResponse studentResponse) {
            this.studentResponse = studentResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取列表成功";
        }
    }

    public static class GetStudentDetailEvent extends BusEvent {

        /**
         * Stays null unless the detail request succeeds.
         */
        private Student student;

        public Student getStudent() {
            return student;
        }

        public void setStudent(Student student) {
            this.student = student;
        }


        @Override
        public String getClientSuccMsg() {
            return "获取学员详情";
        }
    }

    /**
     * Carries no data of its own; posting it is the whole success signal.
     */
    public static class AllocateMemberEvent extends BusEvent {

        @Override
        public String getClientSuccMsg() {
            return "分配成功";
        }
    }


}
