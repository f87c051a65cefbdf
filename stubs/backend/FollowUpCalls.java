// Replacement for the app's backend (stand-in; see README, stubs/backend): follow-ups of the
// caller's leads (member.page.followup, member.get.followup_detail, member.followup,
// member.page.followup_log, member.count.today_contact).
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import static backend.Data.str;

final class FollowUpCalls {

    /** actionName of the log entries member.followup writes; a lead without one was never followed up. */
    static final String FOLLOW = "跟进";
    /** actionName of the log entries member.allocate writes. */
    static final String ALLOCATE = "分配";

    private FollowUpCalls() {
    }

    static void register() {
        Backend.on("/api/m/member.page.followup", FollowUpCalls::followups);
        Backend.on("/api/m/member.get.followup_detail", c -> followUp(MemberCalls.member(c, c.need("mid"))));
        Backend.on("/api/m/member.followup", FollowUpCalls::followUp);
        Backend.on("/api/m/member.page.followup_log", FollowUpCalls::log);
        Backend.on("/api/m/member.count.today_contact", c -> todayToBeContacted(c).size());
    }

    /** The leads of the current store whose adviser is the caller. */
    private static List<JsonObject> leads(Backend.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : c.data().membersOf(c.storeId())) {
            if (c.session().uid.equals(str(m, "adviserId"))) {
                found.add(m);
            }
        }
        found.sort(MemberCalls.NEWEST);
        return found;
    }

    /** The caller's leads whose next contact date is today or has passed. */
    private static List<JsonObject> todayToBeContacted(Backend.Call c) {
        String today = Data.today();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : leads(c)) {
            String next = str(m, "nextContactTime");
            if (next != null && !next.isEmpty() && next.compareTo(today) <= 0) {
                found.add(m);
            }
        }
        return found;
    }

    /** The caller's leads with no follow-up in their log. */
    private static List<JsonObject> neverFollowedUp(Backend.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : leads(c)) {
            boolean followed = false;
            for (JsonObject entry : c.data().where("followups", "mid", str(m, "id"))) {
                followed |= FOLLOW.equals(str(entry, "actionName"));
            }
            if (!followed) {
                found.add(m);
            }
        }
        return found;
    }

    /** A member as the app's FollowUp. */
    static JsonObject followUp(JsonObject m) {
        return Backend.pick(m, "id", "name", "nickname", "gender", "birthday", "contactName", "contactPhone",
                "contactRelation", "saleProcess", "prevSaleProcess", "level", "createTime");
    }

    /**
     * A page (size 20) of the caller's leads: query.searchKey todayToBeContacted or neverFollowup,
     * or query.keyword (name or phone), or all; {"content": [FollowUp], "totalElements": n}.
     */
    private static Object followups(Backend.Call c) {
        String key = MemberCalls.query(c, "searchKey");
        List<JsonObject> found;
        if ("todayToBeContacted".equals(key)) {
            found = todayToBeContacted(c);
        } else if ("neverFollowup".equals(key)) {
            found = neverFollowedUp(c);
        } else if (key == null || key.isEmpty()) {
            found = new ArrayList<>();
            String keyword = MemberCalls.query(c, "keyword");
            for (JsonObject m : leads(c)) {
                if (MemberCalls.matches(m, keyword)) {
                    found.add(m);
                }
            }
        } else {
            throw Backend.bad("unknown searchKey " + key);
        }
        List<JsonObject> content = new ArrayList<>();
        for (JsonObject m : Backend.page(found, c.page(), c.size())) {
            content.add(followUp(m));
        }
        JsonObject o = new JsonObject();
        o.add("content", Backend.GSON.toJsonTree(content));
        o.addProperty("totalElements", found.size());
        return o;
    }

    /**
     * Records a contact with a lead: its stage (the previous one kept in prevSaleProcess), next
     * contact date (none when not sent), loss reason while lost, and a log entry with the changes.
     * Replies with the lead as a FollowUp.
     */
    private static Object followUp(Backend.Call c) {
        Data d = c.data();
        JsonObject m = MemberCalls.member(c, c.need("id"));
        String record = c.need("contactRecord");
        String stage = c.need("saleProcess");
        if (!d.config().getAsJsonObject("saleProcess").has(stage)) {
            throw Backend.bad("unknown saleProcess " + stage);
        }
        String loseReason = c.param("loseReason");
        if (loseReason != null && !loseReason.isEmpty() && !d.config().getAsJsonObject("loseReason").has(loseReason)) {
            throw Backend.bad("unknown loseReason " + loseReason);
        }
        String next = c.param("nextContactTime");
        if (next != null && !next.isEmpty()) {
            try {
                LocalDate.parse(next);
            } catch (RuntimeException e) {
                throw Backend.bad("nextContactTime is not yyyy-MM-dd: " + next);
            }
        } else {
            next = null;
        }

        JsonObject diffs = new JsonObject();
        diffs.add("contactRecord", diff("沟通记录", "", record));
        String oldStage = str(m, "saleProcess");
        if (!stage.equals(oldStage)) {
            diffs.add("saleProcess", diff("销售进度", oldStage, stage));
            m.addProperty("prevSaleProcess", oldStage);
            m.addProperty("saleProcess", stage);
        }
        String oldNext = str(m, "nextContactTime");
        if (!Objects.equals(next, oldNext == null || oldNext.isEmpty() ? null : oldNext)) {
            JsonObject change = new JsonObject();
            change.addProperty("desc", "下次联系时间");
            change.addProperty("orig", millis(oldNext));
            change.addProperty("dest", millis(next));
            diffs.add("nextContactTime", change);
        }
        if (next == null) {
            m.remove("nextContactTime");
        } else {
            m.addProperty("nextContactTime", next);
        }
        if (stage.equals("lose")) {
            if (loseReason != null && !loseReason.isEmpty()) {
                m.addProperty("loseReason", loseReason);
                String desc = c.param("loseDesc");
                m.addProperty("loseDesc", desc == null ? "" : desc);
            }
        } else {
            m.remove("loseReason");
            m.remove("loseDesc");
        }

        JsonObject log = new JsonObject();
        log.addProperty("mid", str(m, "id"));
        log.addProperty("uid", c.session().uid);
        log.addProperty("actionName", FOLLOW);
        log.addProperty("detail", record);
        log.add("diffs", diffs);
        log.addProperty("mt", Data.now());
        d.add("followups", log);
        return followUp(m);
    }

    private static JsonObject diff(String desc, String orig, String dest) {
        JsonObject o = new JsonObject();
        o.addProperty("desc", desc);
        o.addProperty("orig", orig == null ? "" : orig);
        o.addProperty("dest", dest);
        return o;
    }

    /** A yyyy-MM-dd date as epoch millis at its start here; 0 when there is none. */
    private static long millis(String date) {
        return date == null || date.isEmpty() ? 0
                : LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A page of a member's log, newest first; {"ret": [FollowRecoder]}. */
    private static Object log(Backend.Call c) {
        Data d = c.data();
        JsonObject m = MemberCalls.member(c, c.need("mid"));
        List<JsonObject> entries = d.where("followups", "mid", str(m, "id"));
        // Reversed first, so entries of the same second stay newest first.
        Collections.reverse(entries);
        entries.sort(Comparator.comparing((JsonObject e) -> String.valueOf(str(e, "mt"))).reversed());
        List<JsonObject> ret = new ArrayList<>();
        for (JsonObject e : Backend.page(entries, c.page(), c.size())) {
            JsonObject o = Backend.pick(e, "detail", "actionName", "diffs", "mt");
            o.addProperty("name", d.employeeName(str(e, "uid")));
            o.addProperty("mname", str(m, "name"));
            ret.add(o);
        }
        return Backend.ret(ret);
    }
}
