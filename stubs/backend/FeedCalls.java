// Replacement for the app's backend (stand-in; see README, stubs/backend): course feedback,
// comments, feeds and growth: the lessons awaiting comments, ignoring one, writing and reading a feed, and
// a student's growth feeds (the growth header and member.update.icon are in MemberCalls).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Data.str;

final class FeedCalls {

    private FeedCalls() {
    }

    static void register() {
        Backend.on("/api/m/timetable.find.today_course_with_feedback", FeedCalls::todayFeedback);
        Backend.on("/api/m/timetable.find.course_with_feedback_before_today", FeedCalls::feedbackBeforeToday);
        Backend.on("/api/m/course_feedback.ignore", FeedCalls::ignore);
        Backend.on("/api/m/member_feed.get", c -> feed(feedOf(c, c.need("feedId"))));
        Backend.on("/api/m/member_feed.publish", c -> save(c, true));
        Backend.on("/api/m/member_feed.add.temp", c -> save(c, false));
        Backend.on("/api/m/member.page.feedback_by_teacher", FeedCalls::growthFeeds);
    }

    // ---- lessons awaiting comments --------------------------------------------------------------------------

    /** The caller's lessons today that have no published feed and are not ignored. */
    private static Object todayFeedback(Backend.Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : CourseCalls.teacherLessons(c)) {
            if (str(s, "courseDate").equals(Data.today()) && awaitsFeedback(c, s)) {
                items.add(CourseCalls.syllabus(c.data(), s));
            }
        }
        return Backend.ret(items);
    }

    /** The same for the caller's lessons before today, latest day first. */
    private static Object feedbackBeforeToday(Backend.Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : CourseCalls.latestDayFirst(CourseCalls.teacherLessons(c))) {
            if (str(s, "courseDate").compareTo(Data.today()) < 0 && awaitsFeedback(c, s)) {
                items.add(CourseCalls.syllabus(c.data(), s));
            }
        }
        return Backend.ret(Backend.page(items, c.page(), c.size()));
    }

    private static boolean awaitsFeedback(Backend.Call c, JsonObject s) {
        for (JsonObject feed : c.data().where("feeds", "scheduleId", str(s, "id"))) {
            if (Data.flag(feed, "published")) {
                return false;
            }
        }
        return ignoreOf(c, str(s, "id")) == null;
    }

    /** The caller's ignore of a lesson's feedback, or null. */
    private static JsonObject ignoreOf(Backend.Call c, String scheduleId) {
        for (JsonObject i : c.data().where("feedbackIgnores", "scheduleId", scheduleId)) {
            if (c.session().uid.equals(str(i, "uid"))) {
                return i;
            }
        }
        return null;
    }

    /** Records that the caller needs to write no feedback for the lesson. */
    private static Object ignore(Backend.Call c) {
        JsonObject s = CourseCalls.lesson(c, c.need("scheduleId"));
        if (ignoreOf(c, str(s, "id")) == null) {
            JsonObject i = new JsonObject();
            i.addProperty("scheduleId", str(s, "id"));
            i.addProperty("uid", c.session().uid);
            i.addProperty("time", Data.now());
            c.data().list("feedbackIgnores").add(i);
        }
        return new JsonObject();
    }

    // ---- feeds ----------------------------------------------------------------------------------------------

    /** A feed of a lesson of the current store; 400 when there is none. */
    private static JsonObject feedOf(Backend.Call c, String id) {
        JsonObject feed = c.data().byId("feeds", id);
        if (feed == null) {
            throw Backend.bad("课评不存在");
        }
        CourseCalls.lesson(c, str(feed, "scheduleId"));
        return feed;
    }

    /** A feed as the app's Feed: the reply of member_feed.get and of a save, and growthFeeds' items. */
    private static JsonObject feed(JsonObject record) {
        JsonObject o = Backend.pick(record, "id", "scheduleId", "title", "content", "createTime", "imgs", "mids");
        o.addProperty("isPublished", Data.flag(record, "published"));
        return o;
    }

    /**
     * Stores a feed of a lesson, published or as a draft; with id it changes that feed. imgs, mids and
     * mNames replace the feed's lists (an absent imgs leaves none).
     */
    private static Object save(Backend.Call c, boolean publish) {
        Data d = c.data();
        JsonObject body = c.json();
        JsonObject s = CourseCalls.lesson(c, c.need("scheduleId"));
        String id = c.param("id");
        JsonObject record;
        if (id == null || id.isEmpty()) {
            record = new JsonObject();
            record.addProperty("id", d.newId("feeds"));
            record.addProperty("authorId", c.session().uid);
            record.addProperty("createTime", Data.now());
        } else {
            record = feedOf(c, id);
        }
        record.addProperty("scheduleId", str(s, "id"));
        record.addProperty("type", c.param("type") == null ? "course_feedback" : c.param("type"));
        record.addProperty("title", c.param("title") == null ? "" : c.param("title"));
        record.addProperty("content", c.param("content") == null ? "" : c.param("content"));
        record.add("imgs", strings(body.get("imgs")));
        record.add("mids", strings(body.get("mids")));
        record.add("mNames", strings(body.get("mNames")));
        record.addProperty("published", publish);
        if (id == null || id.isEmpty()) {
            d.add("feeds", record);
        }
        return feed(record);
    }

    private static JsonArray strings(JsonElement e) {
        JsonArray a = new JsonArray();
        if (e != null && e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) {
                a.add(v.getAsString());
            }
        }
        return a;
    }

    /** The published feeds that name the member mid, newest first. */
    private static Object growthFeeds(Backend.Call c) {
        JsonObject member = MemberCalls.member(c, c.need("mid"));
        List<JsonObject> feeds = new ArrayList<>();
        for (JsonObject feed : c.data().list("feeds")) {
            JsonObject s = c.data().schedule(str(feed, "scheduleId"));
            if (Data.flag(feed, "published") && s != null && c.storeId().equals(str(s, "storeId"))
                    && Data.strings(feed, "mids").contains(str(member, "id"))) {
                feeds.add(feed);
            }
        }
        feeds.sort(Comparator.comparing((JsonObject f) -> str(f, "createTime")).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject feed : Backend.page(feeds, c.page(), c.size())) {
            items.add(feed(feed));
        }
        return Backend.ret(items);
    }
}
