// Replacement for the app's backend (stand-in; see README, stubs/backend): notices and reminders:
// store.get.employees, notice.add/page/page.personal/get/read, message_reminder.page.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static backend.Data.str;

final class NoticeCalls {

    /** Newest first by a time field (yyyy-MM-dd HH:mm:ss sorts as text); of equal times the one added last. */
    private static List<JsonObject> newest(List<JsonObject> records, String field) {
        List<JsonObject> sorted = new ArrayList<>(records);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparing((JsonObject r) -> String.valueOf(str(r, field))).reversed());
        return sorted;
    }

    private NoticeCalls() {
    }

    static void register() {
        Backend.on("/api/m/store.get.employees", NoticeCalls::employees);
        Backend.on("/api/m/notice.add", NoticeCalls::add);
        Backend.on("/api/m/notice.page", c -> notices(c, c.data().where("notices", "storeId", c.storeId())));
        Backend.on("/api/m/notice.page.personal", NoticeCalls::personal);
        Backend.on("/api/m/notice.get", NoticeCalls::detail);
        Backend.on("/api/m/notice.read", NoticeCalls::read);
        Backend.on("/api/m/message_reminder.page", NoticeCalls::reminders);
    }

    /** The employees of the current store as a bare array of Employee {uid, name}. */
    private static Object employees(Backend.Call c) {
        JsonArray a = new JsonArray();
        for (JsonObject e : c.data().employeesOf(c.storeId())) {
            a.add(Backend.pick(e, "uid", "name"));
        }
        return a;
    }

    /**
     * Publishes a notice in the current store. With readFeedback it goes to receiverIds (employees of the
     * store), otherwise to everyone in the store. Replies with the new notice as a list item.
     */
    private static Object add(Backend.Call c) {
        Data d = c.data();
        String title = c.param("title");
        String content = c.param("content");
        if (title == null || title.trim().isEmpty()) {
            throw Backend.bad("标题不能为空");
        }
        if (content == null || content.trim().isEmpty()) {
            throw Backend.bad("内容不能为空");
        }
        boolean readFeedback = Boolean.parseBoolean(c.param("readFeedback"));
        List<String> receiverIds = new ArrayList<>();
        if (readFeedback) {
            List<JsonObject> staff = d.employeesOf(c.storeId());
            for (String uid : Data.strings(c.json(), "receiverIds")) {
                if (staff.stream().noneMatch(e -> uid.equals(str(e, "uid")))) {
                    throw Backend.bad("不是本店员工: " + uid);
                }
                if (!receiverIds.contains(uid)) {
                    receiverIds.add(uid);
                }
            }
            if (receiverIds.isEmpty()) {
                throw Backend.bad("请先选择发送范围");
            }
        }
        JsonArray imgs = new JsonArray();
        for (String img : Data.strings(c.json(), "imgs")) {
            imgs.add(img);
        }
        JsonObject n = new JsonObject();
        n.addProperty("storeId", c.storeId());
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.add("imgs", imgs);
        n.addProperty("operatorId", c.session().uid);
        n.addProperty("readFeedback", readFeedback);
        n.add("receiverIds", Backend.GSON.toJsonTree(receiverIds));
        n.addProperty("createTime", Data.now());
        d.add("notices", n);
        return item(d, n);
    }

    /** The caller's notices in the current store, read (isRead=true) or unread ones. */
    private static Object personal(Backend.Call c) {
        Data d = c.data();
        boolean wantRead = Boolean.parseBoolean(c.param("isRead"));
        String uid = c.session().uid;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : d.where("notices", "storeId", c.storeId())) {
            if (audience(d, n).contains(uid) && hasRead(d, n, uid) == wantRead) {
                found.add(n);
            }
        }
        return notices(c, found);
    }

    /** A page of notices (the store's or the caller's) newest first, as NoticeListResponse {ret: [Notice]}. */
    private static Object notices(Backend.Call c, List<JsonObject> notices) {
        List<JsonObject> ret = new ArrayList<>();
        for (JsonObject n : Backend.page(newest(notices, "createTime"), c.page(), c.size())) {
            ret.add(item(c.data(), n));
        }
        return Backend.ret(ret);
    }

    /** A notice as the app's Notice: id, title, operatorName, createTime, readNumber, unreadNumber. */
    private static JsonObject item(Data d, JsonObject n) {
        JsonObject o = Backend.pick(n, "id", "title", "createTime");
        o.addProperty("operatorName", d.employeeName(str(n, "operatorId")));
        int read = 0;
        List<String> audience = audience(d, n);
        for (String uid : audience) {
            if (hasRead(d, n, uid)) {
                read++;
            }
        }
        o.addProperty("readNumber", read);
        o.addProperty("unreadNumber", audience.size() - read);
        return o;
    }

    /** A notice of the current store with the caller's read state and who has (not) read it. */
    private static Object detail(Backend.Call c) {
        Data d = c.data();
        JsonObject n = notice(c);
        JsonObject o = Backend.pick(n, "title", "createTime", "content", "imgs");
        o.addProperty("operatorName", d.employeeName(str(n, "operatorId")));
        o.addProperty("isReadFeedback", Data.flag(n, "readFeedback"));
        o.addProperty("isRead", hasRead(d, n, c.session().uid));
        JsonArray readers = new JsonArray();
        JsonArray unreaders = new JsonArray();
        for (String uid : audience(d, n)) {
            JsonObject e = new JsonObject();
            e.addProperty("uid", uid);
            e.addProperty("name", d.employeeName(uid));
            (hasRead(d, n, uid) ? readers : unreaders).add(e);
        }
        o.add("readers", readers);
        o.add("unreaders", unreaders);
        return o;
    }

    /** Records that the caller has read the notice (once). */
    private static Object read(Backend.Call c) {
        Data d = c.data();
        JsonObject n = notice(c);
        String uid = c.session().uid;
        if (!hasRead(d, n, uid)) {
            JsonObject r = new JsonObject();
            r.addProperty("noticeId", str(n, "id"));
            r.addProperty("uid", uid);
            r.addProperty("time", Data.now());
            d.list("noticeReads").add(r);
        }
        return "ok";
    }

    /** The caller's reminders in the current store, newest first: {ret: [Remind]}. */
    private static Object reminders(Backend.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : c.data().where("reminders", "uid", c.session().uid)) {
            String store = str(r, "storeId");
            if (store == null || store.equals(c.storeId())) {
                found.add(r);
            }
        }
        List<JsonObject> ret = new ArrayList<>();
        for (JsonObject r : Backend.page(newest(found, "ct"), c.page(), c.size())) {
            ret.add(Backend.pick(r, "type", "entityId", "title", "content", "ct"));
        }
        return Backend.ret(ret);
    }

    // ---- helpers --------------------------------------------------------------------------------------------

    /** The notice noticeId of the current store; 400 when there is none. */
    private static JsonObject notice(Backend.Call c) {
        JsonObject n = c.data().byId("notices", c.need("noticeId"));
        if (n == null || !c.storeId().equals(str(n, "storeId"))) {
            throw Backend.bad("公告不存在");
        }
        return n;
    }

    /**
     * Who a notice is for: its receivers when it asks for read feedback, else everyone working in its store but
     * the one who published it.
     */
    private static List<String> audience(Data d, JsonObject n) {
        if (Data.flag(n, "readFeedback")) {
            return Data.strings(n, "receiverIds");
        }
        List<String> uids = new ArrayList<>();
        for (JsonObject e : d.employeesOf(str(n, "storeId"))) {
            if (!str(e, "uid").equals(str(n, "operatorId"))) {
                uids.add(str(e, "uid"));
            }
        }
        return uids;
    }

    private static boolean hasRead(Data d, JsonObject n, String uid) {
        for (JsonObject r : d.where("noticeReads", "noticeId", str(n, "id"))) {
            if (uid.equals(str(r, "uid"))) {
                return true;
            }
        }
        return false;
    }
}
