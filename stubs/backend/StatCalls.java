// Replacement for the app's backend (stand-in; see README, stubs/backend): job targets, statistics
// and briefings: job.get.today, the stat_today_* briefings, the stat_*_job_target targets and their batch save,
// and the data centre's stat_* figures. Every figure is counted from the records held, for the current store:
// collected = members by collectorId and createTime; sales = packages' saleAmount by adviserId and signTime;
// class hours = attendance's consumeClasshour by the lesson's teacherId and courseDate; linkups = follow-up
// log entries (actionName 跟进) by uid and mt, of which invites, visits and trades move saleProcess there.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static backend.Data.flag;
import static backend.Data.hasRole;
import static backend.Data.num;
import static backend.Data.str;

final class StatCalls {

    private static final String ANALYTICS = "/api/store/analytics/";
    /** The app's startDate/endDate: "2017-5-01" (month and day not zero-padded). */
    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("y-M-d");

    /** A role with a monthly target: its target field in storeTargets and employeeTargets. */
    private enum Job {
        MARKETER("planCollect"), CONSULTANT("planSaleAmount"), TEACHER("planClassHour");

        final String plan;

        Job(String plan) {
            this.plan = plan;
        }
    }

    /** The days from..to, both included. */
    private static final class Range {
        final LocalDate from;
        final LocalDate to;

        Range(LocalDate from, LocalDate to) {
            this.from = from;
            this.to = to;
        }

        static Range of(YearMonth ym) {
            return new Range(ym.atDay(1), ym.atEndOfMonth());
        }

        static Range today() {
            return new Range(LocalDate.now(), LocalDate.now());
        }

        /** Whether a date or time (yyyy-MM-dd…) falls in the range; false when there is none. */
        boolean has(String time) {
            if (time == null || time.length() < 10) {
                return false;
            }
            LocalDate day = LocalDate.parse(time.substring(0, 10));
            return !day.isBefore(from) && !day.isAfter(to);
        }
    }

    private StatCalls() {
    }

    static void register() {
        Backend.on("/api/m/job.get.today", StatCalls::today);
        Backend.on(ANALYTICS + "stat_today_collection_briefing", StatCalls::todayCollection);
        Backend.on(ANALYTICS + "stat_today_followup_briefing", StatCalls::todayFollowUp);
        Backend.on(ANALYTICS + "stat_today_class_hour_briefing", StatCalls::todayClassHour);
        Backend.on(ANALYTICS + "stat_today_sale_briefing", StatCalls::todaySale);
        Backend.on(ANALYTICS + "stat_marketer_job_target", c -> jobTarget(c, Job.MARKETER));
        Backend.on(ANALYTICS + "stat_consultant_job_target", c -> jobTarget(c, Job.CONSULTANT));
        Backend.on(ANALYTICS + "stat_teacher_job_target", c -> jobTarget(c, Job.TEACHER));
        Backend.on("/api/m/job_target.save_or_update.by_batch", StatCalls::saveTargets);
        Backend.on(ANALYTICS + "stat_store_job_data", StatCalls::storeJobData);
        Backend.on(ANALYTICS + "stat_marketer_member", StatCalls::marketerMember);
        Backend.on(ANALYTICS + "stat_member_source", StatCalls::memberSource);
        Backend.on(ANALYTICS + "stat_consultant_sale", StatCalls::consultantSale);
        Backend.on(ANALYTICS + "stat_teacher_classhour", StatCalls::teacherClassHour);
    }

    // ---- the home dashboard ---------------------------------------------------------------------------------

    /**
     * For a manager the store's target and actuals of this month and today's store briefing; for each of
     * the caller's roles (MARKETER, CONSULTANT, TEACHER) the own target and actual of this month; and the
     * shortcuts of the caller's roles with their to-do counts.
     */
    private static Object today(Backend.Call c) {
        Data d = c.data();
        String store = c.storeId();
        String uid = c.session().uid;
        JsonObject user = c.user();
        boolean manager = manager(user);
        YearMonth ym = YearMonth.now();
        Range month = Range.of(ym);
        Range day = Range.today();
        JsonObject o = new JsonObject();

        if (manager) {
            JsonObject target = storeTarget(d, store, ym, false);
            double planCollect = target == null ? 0 : num(target, Job.MARKETER.plan);
            double planSale = target == null ? 0 : num(target, Job.CONSULTANT.plan);
            double planHours = target == null ? 0 : num(target, Job.TEACHER.plan);
            double collected = actual(d, Job.MARKETER, store, null, month);
            double sales = actual(d, Job.CONSULTANT, store, null, month);
            double hours = actual(d, Job.TEACHER, store, null, month);
            JsonObject t = new JsonObject();
            t.addProperty("planCollect", (int) planCollect);
            t.addProperty("actualCollect", (int) collected);
            t.addProperty("planSaleAmount", planSale);
            t.addProperty("actualSaleAmount", sales);
            t.addProperty("planClassHour", planHours);
            t.addProperty("actualClassHour", hours);
            t.addProperty("collectRate", rate(collected, planCollect));
            t.addProperty("saleAmountRate", rate(sales, planSale));
            t.addProperty("classHourRate", rate(hours, planHours));
            o.add("storeTarget", t);
        }

        JsonArray stats = new JsonArray();
        for (Job job : Job.values()) {
            if (hasRole(user, job.name())) {
                JsonObject target = employeeTarget(d, store, uid, ym, false);
                double plan = target == null ? 0 : num(target, job.plan);
                double done = actual(d, job, store, uid, month);
                JsonObject s = new JsonObject();
                s.addProperty("role", job.name());
                s.addProperty("total", text(plan));
                s.addProperty("finish", text(done));
                s.addProperty("rate", rate(done, plan));
                stats.add(s);
            }
        }
        o.add("employeeJobStat", stats);

        Map<String, Integer> jobs = new LinkedHashMap<>();
        if (manager || hasRole(user, "MARKETER") || hasRole(user, "CONSULTANT")) {
            // the shortcut opens the caller's own members (member.page.mine)
            jobs.put("member", count(d.membersOf(store), m -> uid.equals(str(m, "collectorId"))));
        }
        if (manager) {
            jobs.put("allocate", count(d.membersOf(store), m -> empty(str(m, "adviserId"))));
        }
        if (hasRole(user, "CONSULTANT")) {
            String today = Data.today();
            jobs.put("followup", count(d.membersOf(store), m -> uid.equals(str(m, "adviserId"))
                    && !empty(str(m, "nextContactTime")) && str(m, "nextContactTime").compareTo(today) <= 0));
        }
        if (hasRole(user, "TEACHER")) {
            String today = Data.today();
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonObject s : d.where("schedules", "storeId", store)) {
                if (uid.equals(str(s, "teacherId"))) {
                    lessons.add(s);
                }
            }
            jobs.put("timetable", count(lessons, s -> today.equals(str(s, "courseDate"))));
            jobs.put("notSignIn", count(lessons, s -> str(s, "courseDate").compareTo(today) <= 0
                    && count(d.where("courseMembers", "scheduleId", str(s, "id")),
                    cm -> "order".equals(str(cm, "status"))) > 0));
            jobs.put("feedbacks", count(lessons, s -> str(s, "courseDate").compareTo(today) <= 0
                    && awaitsFeedback(d, s, uid)));
            Set<String> students = new LinkedHashSet<>();
            for (JsonObject s : lessons) {
                for (JsonObject cm : d.where("courseMembers", "scheduleId", str(s, "id"))) {
                    students.add(str(cm, "mid"));
                }
            }
            jobs.put("myStudents", students.size());
        }
        JsonArray employeeJob = new JsonArray();
        jobs.forEach((name, n) -> {
            JsonObject j = new JsonObject();
            j.addProperty("name", name);
            j.addProperty("count", n);
            employeeJob.add(j);
        });
        o.add("employeeJob", employeeJob);

        if (manager) {
            JsonArray briefing = new JsonArray();
            briefing.add(briefing("linkups", followUps(d, store, null, day).size()));
            briefing.add(briefing("members", actual(d, Job.MARKETER, store, null, day)));
            briefing.add(briefing("classHours", actual(d, Job.TEACHER, store, null, day)));
            briefing.add(briefing("sales", actual(d, Job.CONSULTANT, store, null, day)));
            o.add("storeBriefing", briefing);
        }
        return o;
    }

    private static JsonObject briefing(String name, double count) {
        JsonObject b = new JsonObject();
        b.addProperty("name", name);
        b.addProperty("count", text(count));
        return b;
    }

    /** A lesson with no published feed that the teacher has not ignored (as FeedCalls lists them). */
    private static boolean awaitsFeedback(Data d, JsonObject lesson, String uid) {
        for (JsonObject feed : d.where("feeds", "scheduleId", str(lesson, "id"))) {
            if (flag(feed, "published")) {
                return false;
            }
        }
        for (JsonObject i : d.where("feedbackIgnores", "scheduleId", str(lesson, "id"))) {
            if (uid.equals(str(i, "uid"))) {
                return false;
            }
        }
        return true;
    }

    // ---- today's briefings ----------------------------------------------------------------------------------

    /** Per collector, the members collected today and how many of them have an adviser. */
    private static Object todayCollection(Backend.Call c) {
        Data d = c.data();
        Map<String, int[]> byUid = new LinkedHashMap<>();
        for (JsonObject m : collected(d, c.storeId(), null, Range.today())) {
            int[] n = byUid.computeIfAbsent(str(m, "collectorId"), k -> new int[2]);
            n[0]++;
            if (!empty(str(m, "adviserId"))) {
                n[1]++;
            }
        }
        List<JsonObject> ret = new ArrayList<>();
        byUid.forEach((uid, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("uname", d.employeeName(uid));
            o.addProperty("count", String.valueOf(n[0]));
            o.addProperty("allocateCount", String.valueOf(n[1]));
            ret.add(o);
        });
        return Backend.ret(ret);
    }

    /** Per consultant, today's follow-ups (linkups) and those that made a deal (trades). */
    private static Object todayFollowUp(Backend.Call c) {
        Data d = c.data();
        Map<String, int[]> byUid = new LinkedHashMap<>();
        for (JsonObject f : followUps(d, c.storeId(), null, Range.today())) {
            int[] n = byUid.computeIfAbsent(str(f, "uid"), k -> new int[2]);
            n[0]++;
            if ("trade".equals(stage(f))) {
                n[1]++;
            }
        }
        List<JsonObject> ret = new ArrayList<>();
        byUid.forEach((uid, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("uname", d.employeeName(uid));
            o.addProperty("linkups", n[0]);
            o.addProperty("trades", n[1]);
            ret.add(o);
        });
        return Backend.ret(ret);
    }

    /** Per teacher, the class hours consumed in today's lessons (teachers who consumed any). */
    private static Object todayClassHour(Backend.Call c) {
        Data d = c.data();
        Map<String, Double> byUid = new LinkedHashMap<>();
        for (JsonObject cm : attendance(d, c.storeId(), null, Range.today())) {
            String teacher = str(d.schedule(str(cm, "scheduleId")), "teacherId");
            byUid.merge(teacher, num(cm, "consumeClasshour"), Double::sum);
        }
        List<JsonObject> ret = new ArrayList<>();
        byUid.forEach((uid, hours) -> {
            if (hours > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("uname", d.employeeName(uid));
                o.addProperty("consumeClassHours", text(hours));
                ret.add(o);
            }
        });
        return Backend.ret(ret);
    }

    /** The packages signed today: adviser, amount and package name, latest first. */
    private static Object todaySale(Backend.Call c) {
        Data d = c.data();
        List<JsonObject> sold = sold(d, c.storeId(), null, Range.today());
        sold.sort((a, b) -> String.valueOf(str(b, "signTime")).compareTo(String.valueOf(str(a, "signTime"))));
        List<JsonObject> ret = new ArrayList<>();
        for (JsonObject p : sold) {
            JsonObject o = new JsonObject();
            o.addProperty("uname", d.employeeName(str(p, "adviserId")));
            o.addProperty("sales", text(num(p, "saleAmount")));
            o.addProperty("packageName", str(p, "packageName"));
            ret.add(o);
        }
        return Backend.ret(ret);
    }

    // ---- monthly job targets --------------------------------------------------------------------------------

    /**
     * The month's (year, 0-based month) target of one role: total is the store's plan, finish what the
     * whole store did; jobTargets the store's employees with the role (plan, actual, employeeTargetId), and
     * otherJobTargets the others who did some of it.
     */
    private static Object jobTarget(Backend.Call c, Job job) {
        Data d = c.data();
        String store = c.storeId();
        YearMonth ym = month(c);
        Range range = Range.of(ym);
        JsonObject storeTarget = storeTarget(d, store, ym, false);
        JsonObject o = new JsonObject();
        o.addProperty("finish", actual(d, job, store, null, range));
        if (storeTarget != null) {
            o.addProperty("storeTargetId", str(storeTarget, "id"));
        }
        o.addProperty("total", storeTarget == null ? 0 : (int) num(storeTarget, job.plan));
        JsonArray mine = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonObject e : d.employeesOf(store)) {
            String uid = str(e, "uid");
            boolean role = hasRole(e, job.name());
            double done = actual(d, job, store, uid, range);
            if (!role && done == 0) {
                continue;
            }
            JsonObject target = employeeTarget(d, store, uid, ym, false);
            JsonObject t = new JsonObject();
            t.addProperty("uid", uid);
            t.addProperty("uname", str(e, "name"));
            t.addProperty("plan", target == null ? 0 : num(target, job.plan));
            t.addProperty("actual", done);
            t.addProperty("role", role);
            if (target != null && target.has(job.plan)) {
                t.addProperty("employeeTargetId", str(target, "id"));
            }
            (role ? mine : others).add(t);
        }
        o.add("jobTargets", mine);
        o.add("otherJobTargets", others);
        return o;
    }

    /**
     * Sets the month's plans of the employees in targets [{uid, target}] and the store's plan to target
     * (the total). type "collect" sets collect plans; "sale" sets class-hour plans when every employee named
     * is a teacher and no consultant (the teacher screen saves as "sale" too), else sale amounts.
     */
    private static Object saveTargets(Backend.Call c) {
        Data d = c.data();
        String store = c.storeId();
        YearMonth ym = month(c);
        String type = c.need("type");
        JsonElement items = c.json().get("targets");
        List<JsonObject> targets = new ArrayList<>();
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                targets.add(e.getAsJsonObject());
            }
        }
        List<JsonObject> staff = new ArrayList<>();
        for (JsonObject t : targets) {
            JsonObject e = d.employee(str(t, "uid"));
            if (e == null || !Data.strings(e, "stores").contains(store)) {
                throw Backend.bad("不是本店员工: " + str(t, "uid"));
            }
            staff.add(e);
        }
        Job job;
        if (type.equals("collect")) {
            job = Job.MARKETER;
        } else if (type.equals("sale")) {
            boolean teachers = !staff.isEmpty();
            for (JsonObject e : staff) {
                teachers &= hasRole(e, "TEACHER") && !hasRole(e, "CONSULTANT");
            }
            job = teachers ? Job.TEACHER : Job.CONSULTANT;
        } else {
            throw Backend.bad("unknown target type " + type);
        }
        double sum = 0;
        for (JsonObject t : targets) {
            double plan = number(str(t, "target"), "target");
            employeeTarget(d, store, str(t, "uid"), ym, true).addProperty(job.plan, plan);
            sum += plan;
        }
        String total = c.param("target");
        double storePlan = empty(total) ? sum : number(total, "target");
        JsonObject storeTarget = storeTarget(d, store, ym, true);
        storeTarget.addProperty(job.plan, storePlan);
        JsonObject o = new JsonObject();
        o.addProperty("ret", str(storeTarget, "id"));
        return o;
    }

    /** The store's target record of a month; with create, a new one when there is none; else null. */
    private static JsonObject storeTarget(Data d, String store, YearMonth ym, boolean create) {
        for (JsonObject t : d.where("storeTargets", "storeId", store)) {
            if (isMonth(t, ym)) {
                return t;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject t = new JsonObject();
        t.addProperty("storeId", store);
        t.addProperty("year", ym.getYear());
        t.addProperty("month", ym.getMonthValue() - 1);
        return d.add("storeTargets", t);
    }

    /** An employee's target record of a month in a store; with create, a new one when there is none; else null. */
    private static JsonObject employeeTarget(Data d, String store, String uid, YearMonth ym, boolean create) {
        for (JsonObject t : d.where("employeeTargets", "uid", uid)) {
            if (store.equals(str(t, "storeId")) && isMonth(t, ym)) {
                return t;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject t = new JsonObject();
        t.addProperty("storeId", store);
        t.addProperty("uid", uid);
        t.addProperty("year", ym.getYear());
        t.addProperty("month", ym.getMonthValue() - 1);
        return d.add("employeeTargets", t);
    }

    private static boolean isMonth(JsonObject target, YearMonth ym) {
        return num(target, "year") == ym.getYear() && num(target, "month") == ym.getMonthValue() - 1;
    }

    // ---- the data centre ------------------------------------------------------------------------------------

    /**
     * stat_store_job_data: the month's (year, 0-based month) figures of the store, one StoreJobData per key:
     * marketer (members, valids, rate), consultant (linkup, trade, sales), teacher (planClassHours,
     * consumeClassHours, rate). A manager gets all three, anyone else those of his roles.
     */
    private static Object storeJobData(Backend.Call c) {
        Data d = c.data();
        String store = c.storeId();
        YearMonth ym = month(c);
        Range range = Range.of(ym);
        JsonObject user = c.user();
        boolean manager = manager(user);
        List<JsonObject> ret = new ArrayList<>();
        if (manager || hasRole(user, "MARKETER")) {
            List<JsonObject> members = collected(d, store, null, range);
            int valids = count(members, m -> flag(m, "valid"));
            JsonObject o = new JsonObject();
            o.addProperty("key", "marketer");
            o.addProperty("members", members.size());
            o.addProperty("valids", valids);
            o.addProperty("rate", members.isEmpty() ? 0 : (double) valids / members.size());
            ret.add(o);
        }
        if (manager || hasRole(user, "CONSULTANT")) {
            List<JsonObject> followUps = followUps(d, store, null, range);
            JsonObject o = new JsonObject();
            o.addProperty("key", "consultant");
            o.addProperty("linkup", followUps.size());
            o.addProperty("trade", count(followUps, f -> "trade".equals(stage(f))));
            o.addProperty("sales", actual(d, Job.CONSULTANT, store, null, range));
            ret.add(o);
        }
        if (manager || hasRole(user, "TEACHER")) {
            JsonObject target = storeTarget(d, store, ym, false);
            double plan = target == null ? 0 : num(target, Job.TEACHER.plan);
            double hours = actual(d, Job.TEACHER, store, null, range);
            JsonObject o = new JsonObject();
            o.addProperty("key", "teacher");
            o.addProperty("planClassHours", text(plan));
            o.addProperty("consumeClassHours", text(hours));
            o.addProperty("rate", plan == 0 ? 0 : hours / plan);
            ret.add(o);
        }
        return Backend.ret(ret);
    }

    /** stat_marketer_member: per marketer of the store (and anyone else who collected), members, valids, invalids. */
    private static Object marketerMember(Backend.Call c) {
        Data d = c.data();
        String store = c.storeId();
        Range range = dates(c);
        List<JsonObject> members = collected(d, store, null, range);
        Set<String> uids = staff(d, store, "MARKETER");
        for (JsonObject m : members) {
            uids.add(str(m, "collectorId"));
        }
        List<JsonObject> ret = new ArrayList<>();
        for (String uid : uids) {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject m : members) {
                if (uid.equals(str(m, "collectorId"))) {
                    own.add(m);
                }
            }
            int valids = count(own, m -> flag(m, "valid"));
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("uname", d.employeeName(uid));
            o.addProperty("members", own.size());
            o.addProperty("valids", valids);
            o.addProperty("invalids", own.size() - valids);
            ret.add(o);
        }
        return Backend.ret(ret);
    }

    /** stat_member_source: the month's (year, 0-based month) new members by sourceName, most first. */
    private static Object memberSource(Backend.Call c) {
        List<JsonObject> members = collected(c.data(), c.storeId(), null, Range.of(month(c)));
        Map<String, Integer> bySource = new LinkedHashMap<>();
        for (JsonObject m : members) {
            String source = str(m, "sourceName");
            bySource.merge(empty(source) ? "其他" : source, 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> sources = new ArrayList<>(bySource.entrySet());
        sources.sort((a, b) -> b.getValue() - a.getValue());
        List<JsonObject> ret = new ArrayList<>();
        for (Map.Entry<String, Integer> s : sources) {
            JsonObject o = new JsonObject();
            o.addProperty("name", s.getKey());
            o.addProperty("count", String.valueOf(s.getValue()));
            o.addProperty("rate", (double) s.getValue() / members.size());
            ret.add(o);
        }
        return Backend.ret(ret);
    }

    /**
     * stat_consultant_sale: per consultant of the store (and anyone else who followed up or sold), follow-ups
     * (linkup), those moving a lead to invite, visit and trade, and the amount of packages sold.
     */
    private static Object consultantSale(Backend.Call c) {
        Data d = c.data();
        String store = c.storeId();
        Range range = dates(c);
        List<JsonObject> followUps = followUps(d, store, null, range);
        List<JsonObject> sold = sold(d, store, null, range);
        Set<String> uids = staff(d, store, "CONSULTANT");
        for (JsonObject f : followUps) {
            uids.add(str(f, "uid"));
        }
        for (JsonObject p : sold) {
            uids.add(str(p, "adviserId"));
        }
        List<JsonObject> ret = new ArrayList<>();
        for (String uid : uids) {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject f : followUps) {
                if (uid.equals(str(f, "uid"))) {
                    own.add(f);
                }
            }
            double sales = 0;
            for (JsonObject p : sold) {
                if (uid.equals(str(p, "adviserId"))) {
                    sales += num(p, "saleAmount");
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("uname", d.employeeName(uid));
            o.addProperty("linkup", own.size());
            o.addProperty("invite", count(own, f -> "invite".equals(stage(f))));
            o.addProperty("visit", count(own, f -> "visit".equals(stage(f))));
            o.addProperty("trade", count(own, f -> "trade".equals(stage(f))));
            o.addProperty("sales", sales);
            ret.add(o);
        }
        return Backend.ret(ret);
    }

    /**
     * stat_teacher_classhour: per teacher of the store, the class-hour plan of the months in the range, the
     * hours consumed in his lessons and their rate; and his lessons' attendance: signs, lates, nosigns,
     * offworks, make-ups, and signRate = (signs + lates) / the members whose attendance is settled.
     */
    private static Object teacherClassHour(Backend.Call c) {
        Data d = c.data();
        String store = c.storeId();
        Range range = dates(c);
        List<JsonObject> ret = new ArrayList<>();
        for (String uid : staff(d, store, "TEACHER")) {
            double plan = 0;
            for (YearMonth ym = YearMonth.from(range.from); !ym.isAfter(YearMonth.from(range.to)); ym = ym.plusMonths(1)) {
                JsonObject target = employeeTarget(d, store, uid, ym, false);
                plan += target == null ? 0 : num(target, Job.TEACHER.plan);
            }
            List<JsonObject> attendance = attendance(d, store, uid, range);
            double hours = 0;
            for (JsonObject cm : attendance) {
                hours += num(cm, "consumeClasshour");
            }
            int signs = count(attendance, cm -> "sign".equals(str(cm, "status")));
            int lates = count(attendance, cm -> "late".equals(str(cm, "status")));
            int nosigns = count(attendance, cm -> "nosign".equals(str(cm, "status")));
            int offworks = count(attendance, cm -> "offwork".equals(str(cm, "status")));
            int settled = signs + lates + nosigns + offworks;
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("uname", d.employeeName(uid));
            o.addProperty("planClassHours", text(plan));
            o.addProperty("consumeClassHours", text(hours));
            o.addProperty("classHourRate", plan == 0 ? 0 : hours / plan);
            o.addProperty("signs", signs);
            o.addProperty("lates", lates);
            o.addProperty("nosigns", String.valueOf(nosigns));
            o.addProperty("offworks", String.valueOf(offworks));
            o.addProperty("makeups", String.valueOf(count(attendance, cm -> flag(cm, "isMakeup"))));
            o.addProperty("signRate", settled == 0 ? 0 : (double) (signs + lates) / settled);
            ret.add(o);
        }
        return Backend.ret(ret);
    }

    // ---- the records counted --------------------------------------------------------------------------------

    /** What one employee (uid), or the whole store (uid null), did of a role's job in a range. */
    private static double actual(Data d, Job job, String store, String uid, Range range) {
        switch (job) {
            case MARKETER:
                return collected(d, store, uid, range).size();
            case CONSULTANT:
                double sales = 0;
                for (JsonObject p : sold(d, store, uid, range)) {
                    sales += num(p, "saleAmount");
                }
                return sales;
            default:
                double hours = 0;
                for (JsonObject cm : attendance(d, store, uid, range)) {
                    hours += num(cm, "consumeClasshour");
                }
                return hours;
        }
    }

    /** The store's members created in the range, collected by uid (anyone when null). */
    private static List<JsonObject> collected(Data d, String store, String uid, Range range) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : d.membersOf(store)) {
            if (range.has(str(m, "createTime")) && (uid == null || uid.equals(str(m, "collectorId")))) {
                found.add(m);
            }
        }
        return found;
    }

    /** The packages signed in the range by members of the store, sold by uid (anyone when null). */
    private static List<JsonObject> sold(Data d, String store, String uid, Range range) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : d.list("packages")) {
            JsonObject m = d.member(str(p, "mid"));
            if (m != null && store.equals(str(m, "storeId")) && range.has(str(p, "signTime"))
                    && (uid == null || uid.equals(str(p, "adviserId")))) {
                found.add(p);
            }
        }
        return found;
    }

    /** The attendance records of the store's lessons held in the range, taught by uid (anyone when null). */
    private static List<JsonObject> attendance(Data d, String store, String uid, Range range) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : d.where("schedules", "storeId", store)) {
            if (range.has(str(s, "courseDate")) && (uid == null || uid.equals(str(s, "teacherId")))) {
                found.addAll(d.where("courseMembers", "scheduleId", str(s, "id")));
            }
        }
        return found;
    }

    /** The follow-ups (log entries 跟进) of the store's members in the range, made by uid (anyone when null). */
    private static List<JsonObject> followUps(Data d, String store, String uid, Range range) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : d.list("followups")) {
            JsonObject m = d.member(str(f, "mid"));
            if (FollowUpCalls.FOLLOW.equals(str(f, "actionName")) && m != null && store.equals(str(m, "storeId"))
                    && range.has(str(f, "mt")) && (uid == null || uid.equals(str(f, "uid")))) {
                found.add(f);
            }
        }
        return found;
    }

    /** The sale stage a follow-up moved its lead to, or null when it left the stage as it was. */
    private static String stage(JsonObject followUp) {
        JsonElement diffs = followUp.get("diffs");
        if (diffs == null || !diffs.isJsonObject()) {
            return null;
        }
        JsonElement change = diffs.getAsJsonObject().get("saleProcess");
        return change == null || !change.isJsonObject() ? null : str(change.getAsJsonObject(), "dest");
    }

    /** The uids of the store's employees with a role, in the seed's order (a set others can be added to). */
    private static Set<String> staff(Data d, String store, String role) {
        Set<String> uids = new LinkedHashSet<>();
        for (JsonObject e : d.employeesOf(store)) {
            if (hasRole(e, role)) {
                uids.add(str(e, "uid"));
            }
        }
        return uids;
    }

    // ---- parameters and numbers -----------------------------------------------------------------------------

    private static boolean manager(JsonObject employee) {
        return hasRole(employee, "MANAGER") || hasRole(employee, "SADMIN");
    }

    /** The year and 0-based month parameters as a month. */
    private static YearMonth month(Backend.Call c) {
        int year = c.number("year", -1);
        int month = c.number("month", -1);
        if (year < 0 || month < 0 || month > 11) {
            throw Backend.bad("year and month (0-11) are needed");
        }
        return YearMonth.of(year, month + 1);
    }

    /** The startDate and endDate parameters ("2017-5-01") as a range. */
    private static Range dates(Backend.Call c) {
        try {
            return new Range(LocalDate.parse(c.need("startDate"), APP_DATE), LocalDate.parse(c.need("endDate"), APP_DATE));
        } catch (DateTimeParseException e) {
            throw Backend.bad("startDate/endDate are not y-M-d: " + e.getParsedString());
        }
    }

    private static double number(String value, String name) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            throw Backend.bad(name + " is not a number: " + value);
        }
    }

    /** done / plan from 0 to 1 (a plan of 0 counts as not begun). */
    private static double rate(double done, double plan) {
        return plan <= 0 ? 0 : Math.min(1, done / plan);
    }

    /** A figure as text: whole numbers without decimals ("12"), others as they are ("12.5"). */
    private static String text(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int count(List<JsonObject> records, Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject r : records) {
            if (test.test(r)) {
                n++;
            }
        }
        return n;
    }
}
