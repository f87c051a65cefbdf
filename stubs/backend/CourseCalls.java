// Replacement for the app's backend (stand-in; see README, stubs/backend): timetable, courses
// and sign-in: the teacher's timetable, a lesson's detail and attendance, the attendance writes (which move
// class hours between the lesson and the member's package) and the lessons awaiting sign-in.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Data.str;

final class CourseCalls {

    /** Lessons by date, then by start time. */
    static final Comparator<JsonObject> BY_TIME = Comparator.comparing((JsonObject s) -> str(s, "courseDate"))
            .thenComparing(s -> str(s, "startTime"));

    private CourseCalls() {
    }

    static void register() {
        Backend.on("/api/m/timetable.get.by_dates", CourseCalls::byDates);
        Backend.on("/api/m/timetable.get.detail", CourseCalls::detail);
        Backend.on("/api/m/timetable.get.attend_members", CourseCalls::attendMembers);
        Backend.on("/api/m/timetable.get.feed_members", CourseCalls::attendMembers);
        Backend.on("/api/m/member.sign", c -> attend(c, "sign"));
        Backend.on("/api/m/member.late", c -> attend(c, "late"));
        Backend.on("/api/m/member.absent", c -> attend(c, "nosign"));
        Backend.on("/api/m/member.cancel.sign", c -> attend(c, "order"));
        Backend.on("/api/m/member.offwork", CourseCalls::offwork);
        Backend.on("/api/m/member.cancel.offwork", CourseCalls::cancelOffwork);
        Backend.on("/api/m/timetable.find.today_sign_in_course", CourseCalls::todaySignIn);
        Backend.on("/api/m/timetable.find.sign_in_course_before_today", CourseCalls::signInBeforeToday);
    }

    // ---- reads ----------------------------------------------------------------------------------------------

    /** The caller's lessons from the first to the second date of dates, by date in ascending order. */
    private static Object byDates(Backend.Call c) {
        String[] dates = c.need("dates").split(",");
        String from = dates[0].trim();
        String to = dates[dates.length - 1].trim();
        JsonObject byDate = new JsonObject();
        for (JsonObject s : teacherLessons(c)) {
            String day = str(s, "courseDate");
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                if (!byDate.has(day)) {
                    byDate.add(day, new JsonArray());
                }
                byDate.getAsJsonArray(day).add(syllabus(c.data(), s));
            }
        }
        JsonObject o = new JsonObject();
        o.add("ret", byDate);
        return o;
    }

    /** The lesson, its attendance counts, its students and trial students, and its feeds. */
    private static Object detail(Backend.Call c) {
        Data d = c.data();
        JsonObject s = lesson(c, c.need("scheduleId"));
        JsonObject series = d.byId("courseSeries", str(s, "courseSeriesId"));
        JsonObject o = Backend.pick(s, "className", "startTime", "endTime", "classroomName");
        o.addProperty("courseSeriesName", series == null ? "" : str(series, "name"));
        o.addProperty("day", str(s, "courseDate"));
        o.addProperty("speaker", d.employeeName(str(s, "teacherId")));
        List<JsonObject> attendance = d.where("courseMembers", "scheduleId", str(s, "id"));
        o.addProperty("nosign", count(attendance, "order"));
        o.addProperty("sign", count(attendance, "sign"));
        o.addProperty("absenteeism", count(attendance, "nosign"));
        o.addProperty("late", count(attendance, "late"));
        o.addProperty("leave", count(attendance, "offwork"));
        JsonArray students = new JsonArray();
        JsonArray tasteStudents = new JsonArray();
        for (JsonObject cm : attendance) {
            JsonObject member = d.member(str(cm, "mid"));
            if (member != null) {
                (Data.flag(cm, "isTasted") ? tasteStudents : students).add(courseStudent(member));
            }
        }
        o.add("students", students);
        o.add("tasteStudents", tasteStudents);
        JsonArray memberFeeds = new JsonArray();
        for (JsonObject feed : d.where("feeds", "scheduleId", str(s, "id"))) {
            JsonObject f = Backend.pick(feed, "id", "title", "createTime");
            f.addProperty("isPublished", Data.flag(feed, "published"));
            JsonArray members = new JsonArray();
            for (String mid : Data.strings(feed, "mids")) {
                JsonObject member = d.member(mid);
                if (member != null) {
                    members.add(courseStudent(member));
                }
            }
            f.add("members", members);
            memberFeeds.add(f);
        }
        o.add("memberFeeds", memberFeeds);
        return o;
    }

    /**
     * The lesson's members with their attendance, for attend_members and feed_members. Each item carries the
     * fields of AttentMember and of CourseStudent, as the app reads the reply as either. consumeClasshour is
     * what the lesson costs the member (the app offers it as the hours to deduct).
     */
    private static Object attendMembers(Backend.Call c) {
        Data d = c.data();
        JsonObject s = lesson(c, c.need("scheduleId"));
        List<String> commented = commented(d, str(s, "id"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject cm : d.where("courseMembers", "scheduleId", str(s, "id"))) {
            JsonObject member = d.member(str(cm, "mid"));
            if (member == null) {
                continue;
            }
            JsonObject item = Backend.pick(member, "id", "name", "gender", "icon", "nickname");
            item.addProperty("courseMemberId", str(cm, "id"));
            item.addProperty("status", str(cm, "status"));
            item.addProperty("isFeedback", commented.contains(str(member, "id")));
            item.addProperty("isMakeup", Data.flag(cm, "isMakeup"));
            item.addProperty("isTasted", Data.flag(cm, "isTasted"));
            if (str(cm, "time") != null) {
                item.addProperty("time", str(cm, "time"));
            }
            item.addProperty("consumeClasshour", text(charge(d, s, str(member, "id"))));
            JsonObject p = packageOf(d, str(member, "id"));
            item.addProperty("packageType", p == null ? "" : str(p, "packageType"));
            items.add(item);
        }
        return Backend.ret(items);
    }

    /** The caller's lessons today, with their sign-in counts. */
    private static Object todaySignIn(Backend.Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : teacherLessons(c)) {
            if (str(s, "courseDate").equals(Data.today())) {
                items.add(syllabus(c.data(), s));
            }
        }
        return Backend.ret(items);
    }

    /** The caller's lessons before today in which members are still only booked, latest day first. */
    private static Object signInBeforeToday(Backend.Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : latestDayFirst(teacherLessons(c))) {
            if (str(s, "courseDate").compareTo(Data.today()) < 0
                    && count(c.data().where("courseMembers", "scheduleId", str(s, "id")), "order") > 0) {
                items.add(syllabus(c.data(), s));
            }
        }
        return Backend.ret(Backend.page(items, c.page(), c.size()));
    }

    // ---- attendance writes ----------------------------------------------------------------------------------

    /**
     * Sets status for the members mids of the lesson scheduleId. Sign and late charge the lesson's
     * class hours, or classhour when it is sent (the make-up variants; none when isConsume is false); absent
     * charges classhour when isConsume; cancel sign charges nothing.
     */
    private static Object attend(Backend.Call c, String status) {
        Data d = c.data();
        JsonObject s = lesson(c, c.need("scheduleId"));
        JsonElement mids = c.json().get("mids");
        if (mids == null || !mids.isJsonArray() || mids.getAsJsonArray().isEmpty()) {
            throw Backend.bad("missing mids");
        }
        BigDecimal given = "false".equals(c.param("isConsume")) ? BigDecimal.ZERO : hours(c.param("classhour"));
        List<JsonObject> records = new ArrayList<>();
        List<BigDecimal> charges = new ArrayList<>();
        for (JsonElement mid : mids.getAsJsonArray()) {
            JsonObject cm = null;
            for (JsonObject r : d.where("courseMembers", "scheduleId", str(s, "id"))) {
                if (mid.getAsString().equals(str(r, "mid"))) {
                    cm = r;
                }
            }
            if (cm == null) {
                throw Backend.bad("not a member of this lesson: " + mid.getAsString());
            }
            BigDecimal hours = status.equals("order") ? BigDecimal.ZERO
                    : given != null ? given
                    : status.equals("nosign") ? BigDecimal.ZERO : charge(d, s, mid.getAsString());
            checkSurplus(d, cm, hours);
            records.add(cm);
            charges.add(hours);
        }
        for (int i = 0; i < records.size(); i++) {
            change(d, records.get(i), status, charges.get(i));
        }
        return Backend.ret(records);
    }

    /** Puts one attendance (courseMemberId) on leave with the reason remark, charging classhour. */
    private static Object offwork(Backend.Call c) {
        JsonObject cm = attendance(c, c.need("courseMemberId"));
        String remark = c.need("remark");
        BigDecimal hours = hours(c.param("classhour"));
        hours = hours == null ? BigDecimal.ZERO : hours;
        checkSurplus(c.data(), cm, hours);
        change(c.data(), cm, "offwork", hours);
        cm.addProperty("remark", remark);
        return Backend.ret(List.of(cm));
    }

    /** Takes one attendance (courseMemberId) off leave, back to booked; the hours charged go back. */
    private static Object cancelOffwork(Backend.Call c) {
        JsonObject cm = attendance(c, c.need("courseMemberId"));
        if (!"offwork".equals(str(cm, "status"))) {
            throw Backend.bad("not on leave: " + str(cm, "id"));
        }
        change(c.data(), cm, "order", BigDecimal.ZERO);
        cm.addProperty("remark", "");
        return Backend.ret(List.of(cm));
    }

    /** Whether the member's class-hour package has hours enough, once this attendance's charge goes back. */
    private static void checkSurplus(Data d, JsonObject cm, BigDecimal hours) {
        JsonObject p = packageOf(d, str(cm, "mid"));
        if (p != null && "classhour".equals(str(p, "packageType"))
                && surplusAfter(p, cm, hours).signum() < 0) {
            JsonObject member = d.member(str(cm, "mid"));
            throw Backend.bad(str(member, "name") + "剩余课时不足");
        }
    }

    private static BigDecimal surplusAfter(JsonObject p, JsonObject cm, BigDecimal hours) {
        return number(str(p, "surplusClassHours")).add(number(str(cm, "consumeClasshour"))).subtract(hours);
    }

    /**
     * Sets an attendance's status and what it consumes: the hours it consumed go back to the member's
     * class-hour package and the new ones are taken from it (a cycle package has no hours to take).
     */
    private static void change(Data d, JsonObject cm, String status, BigDecimal hours) {
        JsonObject p = packageOf(d, str(cm, "mid"));
        if (p != null && "classhour".equals(str(p, "packageType"))) {
            p.addProperty("surplusClassHours", text(surplusAfter(p, cm, hours)));
        }
        cm.addProperty("status", status);
        cm.addProperty("consumeClasshour", text(hours));
        if (status.equals("order")) {
            cm.remove("time");
        } else {
            cm.addProperty("time", Data.now());
        }
    }

    // ---- shared with FeedCalls ------------------------------------------------------------------------------

    /** The caller's lessons in the current store, by date and start time. */
    static List<JsonObject> teacherLessons(Backend.Call c) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject s : c.data().where("schedules", "storeId", c.storeId())) {
            if (c.session().uid.equals(str(s, "teacherId"))) {
                lessons.add(s);
            }
        }
        lessons.sort(BY_TIME);
        return lessons;
    }

    /** Lessons by date with the latest day first, by start time within a day. */
    static List<JsonObject> latestDayFirst(List<JsonObject> lessons) {
        List<JsonObject> sorted = new ArrayList<>(lessons);
        sorted.sort(Comparator.comparing((JsonObject s) -> str(s, "courseDate")).reversed()
                .thenComparing(s -> str(s, "startTime")));
        return sorted;
    }

    /** A lesson of the current store by its id; 400 when there is none. */
    static JsonObject lesson(Backend.Call c, String scheduleId) {
        JsonObject s = c.data().schedule(scheduleId);
        if (s == null || !c.storeId().equals(str(s, "storeId"))) {
            throw Backend.bad("no such lesson: " + scheduleId);
        }
        return s;
    }

    /** A lesson as Syllabus: its fields, member and trial counts, sign-in counts and whether a feed is written. */
    static JsonObject syllabus(Data d, JsonObject s) {
        JsonObject o = Backend.pick(s, "courseSeriesId", "className", "startTime", "endTime", "classroomName",
                "courseDate");
        o.addProperty("scheduleId", str(s, "id"));
        List<JsonObject> attendance = d.where("courseMembers", "scheduleId", str(s, "id"));
        int tasted = 0;
        for (JsonObject cm : attendance) {
            if (Data.flag(cm, "isTasted")) {
                tasted++;
            }
        }
        o.addProperty("studentNumber", attendance.size() - tasted);
        o.addProperty("tasteNumber", tasted);
        o.addProperty("signIn", count(attendance, "sign") + count(attendance, "late"));
        o.addProperty("notSignIn", count(attendance, "order"));
        o.addProperty("isWriteFeedback", !d.where("feeds", "scheduleId", str(s, "id")).isEmpty());
        return o;
    }

    // ---- helpers --------------------------------------------------------------------------------------------

    /** A member as CourseStudent. */
    private static JsonObject courseStudent(JsonObject member) {
        return Backend.pick(member, "id", "name", "gender", "icon");
    }

    /** An attendance record of a lesson of the current store; 400 when there is none. */
    private static JsonObject attendance(Backend.Call c, String courseMemberId) {
        JsonObject cm = c.data().byId("courseMembers", courseMemberId);
        if (cm == null) {
            throw Backend.bad("no such course member: " + courseMemberId);
        }
        lesson(c, str(cm, "scheduleId"));
        return cm;
    }

    /** The member ids named in the published feeds of a lesson. */
    private static List<String> commented(Data d, String scheduleId) {
        List<String> mids = new ArrayList<>();
        for (JsonObject feed : d.where("feeds", "scheduleId", scheduleId)) {
            if (Data.flag(feed, "published")) {
                mids.addAll(Data.strings(feed, "mids"));
            }
        }
        return mids;
    }

    private static int count(List<JsonObject> attendance, String status) {
        int n = 0;
        for (JsonObject cm : attendance) {
            if (status.equals(str(cm, "status"))) {
                n++;
            }
        }
        return n;
    }

    /** The member's package the lessons draw on: a class-hour one when there is one, else any; or null. */
    private static JsonObject packageOf(Data d, String mid) {
        JsonObject any = null;
        for (JsonObject p : d.where("packages", "mid", mid)) {
            if ("classhour".equals(str(p, "packageType"))) {
                return p;
            }
            if (any == null) {
                any = p;
            }
        }
        return any;
    }

    /** What a lesson costs a member: its series' class hours per lesson; nothing for a member without package. */
    private static BigDecimal charge(Data d, JsonObject s, String mid) {
        JsonObject series = d.byId("courseSeries", str(s, "courseSeriesId"));
        return series == null || packageOf(d, mid) == null ? BigDecimal.ZERO
                : number(str(series, "consumeClasshour"));
    }

    /** A class-hour amount sent by the app ("1", "0.5", …); null when absent or empty, 400 when no number. */
    private static BigDecimal hours(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        BigDecimal h;
        try {
            h = new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw Backend.bad("classhour is not a number: " + value);
        }
        if (h.signum() < 0) {
            throw Backend.bad("classhour is negative: " + value);
        }
        return h;
    }

    private static BigDecimal number(String value) {
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    /** An amount of class hours as the seed writes it: "40", "39.5". */
    private static String text(BigDecimal hours) {
        return hours.signum() == 0 ? "0" : hours.stripTrailingZeros().toPlainString();
    }
}
