// Replacement for the app's backend (stand-in; see README, stubs/backend): members and students
// (member.add, store.list.adviser, member.page(.mine), member.get.detail, member.update.icon, the teacher's
// member.page.by_teacher and member.get.detail_by_teacher) and allocation (member.page.allocate,
// member.allocate).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backend.Data.str;

final class MemberCalls {

    /** Newest first, by createTime (yyyy-MM-dd HH:mm:ss sorts as text). */
    static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject m) -> String.valueOf(str(m, "createTime")))
            .reversed();

    private MemberCalls() {
    }

    static void register() {
        Backend.on("/api/m/member.add", MemberCalls::add);
        Backend.on("/api/m/store.list.adviser", MemberCalls::advisers);
        Backend.on("/api/m/member.page", c -> students(c, c.data().membersOf(c.storeId())));
        Backend.on("/api/m/member.page.mine", c -> students(c, mine(c)));
        Backend.on("/api/m/member.get.detail", c -> student(c.data(), member(c, c.need("mid"))));
        Backend.on("/api/m/member.update.icon", MemberCalls::updateIcon);
        Backend.on("/api/m/member.page.by_teacher", MemberCalls::byTeacher);
        Backend.on("/api/m/member.get.detail_by_teacher", MemberCalls::detailByTeacher);
        Backend.on("/api/m/member.page.allocate", MemberCalls::unallocated);
        Backend.on("/api/m/member.allocate", MemberCalls::allocate);
    }

    // ---- shared with FollowUpCalls ------------------------------------------------------------------------

    /** The member with this id in the caller's store; 400 when there is none. */
    static JsonObject member(Backend.Call c, String mid) {
        JsonObject m = c.data().member(mid);
        if (m == null || !c.storeId().equals(str(m, "storeId"))) {
            throw Backend.bad("学员不存在");
        }
        return m;
    }

    /** Whether the member's name or contact phone contains the keyword (any member when it is empty). */
    static boolean matches(JsonObject m, String keyword) {
        return keyword == null || keyword.isEmpty()
                || String.valueOf(str(m, "name")).contains(keyword)
                || String.valueOf(str(m, "contactPhone")).contains(keyword);
    }

    /** A string field of the JSON body's "query" object; null when either is missing. */
    static String query(Backend.Call c, String field) {
        JsonElement q = c.json().get("query");
        if (q == null || !q.isJsonObject()) {
            return null;
        }
        JsonElement v = q.getAsJsonObject().get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    /** A member as the app's Student: its fields, with the adviser's name ("" when unallocated). */
    static JsonObject student(Data d, JsonObject m) {
        JsonObject o = Backend.pick(m, "id", "name", "gender", "birthday", "contactName", "contactPhone",
                "contactRelation", "sourceName", "saleProcess", "createTime");
        o.addProperty("adviserName", d.employeeName(str(m, "adviserId")));
        return o;
    }

    // ---- members and students -----------------------------------------------------------------------------

    /** A new lead in the caller's store, collected by the caller and not yet allocated. */
    private static Object add(Backend.Call c) {
        Data d = c.data();
        String phone = c.need("contactPhone");
        for (JsonObject m : d.membersOf(c.storeId())) {
            if (phone.equals(str(m, "contactPhone"))) {
                throw Backend.bad("手机号" + phone + "已存在（学员" + str(m, "name") + "）");
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", d.newId("members"));
        m.addProperty("storeId", c.storeId());
        m.addProperty("name", c.need("name"));
        m.addProperty("nickname", "");
        m.addProperty("gender", c.need("gender"));
        for (String field : new String[]{"birthday", "contactName", "contactRelation"}) {
            String v = c.param(field);
            if (v != null && !v.isEmpty()) {
                m.addProperty(field, v);
            }
        }
        m.addProperty("contactPhone", phone);
        m.addProperty("icon", "");
        m.addProperty("sourceName", "");
        m.addProperty("collectorId", c.session().uid);
        m.addProperty("valid", true);
        m.addProperty("adviserId", "");
        // The first stage of the config's sale process is where every lead starts.
        m.addProperty("saleProcess", d.config().getAsJsonObject("saleProcess").keySet().iterator().next());
        m.addProperty("prevSaleProcess", "");
        m.addProperty("level", "");
        m.addProperty("createTime", Data.now());
        d.add("members", m);
        JsonObject o = new JsonObject();
        o.addProperty("ret", true);
        return o;
    }

    /** The store's advisers, a bare array of {id, name}. */
    private static Object advisers(Backend.Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : c.data().employeesOf(c.storeId())) {
            if (Data.flag(e, "adviser")) {
                JsonObject a = new JsonObject();
                a.addProperty("id", str(e, "uid"));
                a.addProperty("name", str(e, "name"));
                list.add(a);
            }
        }
        return list;
    }

    /** The leads the caller collected in the current store. */
    private static List<JsonObject> mine(Backend.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : c.data().membersOf(c.storeId())) {
            if (c.session().uid.equals(str(m, "collectorId"))) {
                found.add(m);
            }
        }
        return found;
    }

    /** A page of members newest first, filtered by query.keyword; {"ret": [Student]}. */
    private static Object students(Backend.Call c, List<JsonObject> members) {
        String keyword = query(c, "keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : members) {
            if (matches(m, keyword)) {
                found.add(m);
            }
        }
        return newestFirst(c, found);
    }

    /** A page of these members newest first; {"ret": [Student]}. */
    private static Object newestFirst(Backend.Call c, List<JsonObject> found) {
        found.sort(NEWEST);
        List<JsonObject> ret = new ArrayList<>();
        for (JsonObject m : Backend.page(found, c.page(), c.size())) {
            ret.add(student(c.data(), m));
        }
        return Backend.ret(ret);
    }

    /** Sets a member's avatar (the OSS object name as sent). */
    private static Object updateIcon(Backend.Call c) {
        member(c, c.need("mid")).addProperty("icon", c.need("icon"));
        return "ok";
    }

    /** The members enrolled in the caller's courses, filtered by keyword; {"ret": [{id, name, gender, icon}]}. */
    private static Object byTeacher(Backend.Call c) {
        Data d = c.data();
        Set<String> mids = new LinkedHashSet<>();
        for (JsonObject cm : d.list("courseMembers")) {
            JsonObject schedule = d.schedule(str(cm, "scheduleId"));
            if (schedule != null && c.storeId().equals(str(schedule, "storeId"))
                    && c.session().uid.equals(str(schedule, "teacherId"))) {
                mids.add(str(cm, "mid"));
            }
        }
        String keyword = c.param("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : d.membersOf(c.storeId())) {
            if (mids.contains(str(m, "id")) && matches(m, keyword)) {
                found.add(Backend.pick(m, "id", "name", "gender", "icon"));
            }
        }
        return Backend.ret(Backend.page(found, c.page(), c.size()));
    }

    /** A member and its packages, for the teacher's growth page. */
    private static Object detailByTeacher(Backend.Call c) {
        JsonObject m = member(c, c.need("mid"));
        JsonObject o = Backend.pick(m, "name", "birthday", "contactPhone", "gender", "icon");
        JsonArray packages = new JsonArray();
        for (JsonObject p : c.data().where("packages", "mid", str(m, "id"))) {
            packages.add(Backend.pick(p, "packageType", "packageName", "endTime", "totalClassHours", "surplusClassHours"));
        }
        o.add("packages", packages);
        return o;
    }

    // ---- allocation ---------------------------------------------------------------------------------------

    /** The store's leads without an adviser, newest first; {"ret": [Student]}. */
    private static Object unallocated(Backend.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : c.data().membersOf(c.storeId())) {
            String adviser = str(m, "adviserId");
            if (adviser == null || adviser.isEmpty()) {
                found.add(m);
            }
        }
        return newestFirst(c, found);
    }

    /**
     * Gives a lead to an adviser of the store; logs it in the lead's follow-up log and reminds the
     * adviser (a memberAllocate reminder). Replies with the member as a Student.
     */
    private static Object allocate(Backend.Call c) {
        Data d = c.data();
        JsonObject m = member(c, c.need("mid"));
        String adviserId = c.need("adviserId");
        JsonObject adviser = d.employee(adviserId);
        if (adviser == null || !Data.flag(adviser, "adviser")
                || !Data.strings(adviser, "stores").contains(c.storeId())) {
            throw Backend.bad("顾问不存在");
        }
        m.addProperty("adviserId", adviserId);
        String now = Data.now();

        JsonObject log = new JsonObject();
        log.addProperty("mid", str(m, "id"));
        log.addProperty("uid", c.session().uid);
        log.addProperty("actionName", FollowUpCalls.ALLOCATE);
        log.addProperty("detail", "分配给" + str(adviser, "name"));
        log.add("diffs", new JsonObject());
        log.addProperty("mt", now);
        d.add("followups", log);

        JsonObject reminder = new JsonObject();
        reminder.addProperty("storeId", c.storeId());
        reminder.addProperty("uid", adviserId);
        reminder.addProperty("type", "memberAllocate");
        reminder.addProperty("entityId", str(m, "id"));
        reminder.addProperty("title", "分配提醒");
        reminder.addProperty("content", "新学员" + str(m, "name") + "已分配给你");
        reminder.addProperty("ct", now);
        d.add("reminders", reminder);

        return student(d, m);
    }
}
