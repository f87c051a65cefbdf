package com.drabevik.tongxueyunxiao.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.BackendCase;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.ui.MainActivity;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Data;

/**
 * Today's dashboard, today's briefings, monthly targets, setting them (manager).
 * Seed, store one: targets of this month 30 leads / 100000 sales / 200 class hours; marketers
 * 李晓敏 and 赵一鸣 15 leads each, consultants 5万 each, teachers 100 hours each. Today: leads
 * 林小宇 (李晓敏, allocated) and 高梓涵 (赵一鸣); one follow-up with a deal (张思远); two class hours in
 * 陈静's lesson; packages of 6000 (刘佳琪) and 4800 (张思远).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends BackendCase {

    private static final String MANAGER = "13800000001";
    private static final String MARKETER = "13800000002";
    private static final String CONSULTANT = "13800000004";
    private static final String TEACHER = "13800000006";

    private ActivityController<MainActivity> controller;

    /** The main screen (Home tab) once today's jobs have loaded. */
    private MainActivity home(String phone) throws Exception {
        loginAs(phone);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor("home content", () -> visible(main, R.id.sv_content));
        return main;
    }

    /** Lets a click left pending by a failed test through, so the next test's clicks are not ignored. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean visible(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /** The leads of store one created in a month whose field has the value: what the lead figures count. */
    private static int leads(YearMonth month, String field, String value) {
        int n = 0;
        for (JsonObject m : Backend.data().where("members", field, value)) {
            if (Data.str(m, "createTime").startsWith(month.toString()) && "s1".equals(Data.str(m, "storeId"))) {
                n++;
            }
        }
        return n;
    }

    /** A lead of store one collected just now by uid (as the add-student job stores it). */
    private static void leadToday(String uid) {
        JsonObject lead = new JsonObject();
        lead.addProperty("name", "新学员");
        lead.addProperty("storeId", "s1");
        lead.addProperty("collectorId", uid);
        lead.addProperty("createTime", Data.now());
        Backend.data().add("members", lead);
    }

    // ---- today's dashboard ------------------------------------------------------------------------------

    @Test
    public void dashboardShowsStoreTargetsBriefingAndShortcuts() throws Exception {
        MainActivity main = home(MANAGER);
        assertEquals("30", text(main, R.id.tv_market_circle_plan));
        assertEquals(String.valueOf(leads(YearMonth.now(), "storeId", "s1")), text(main, R.id.tv_cp_market));
        assertEquals("100000.0", text(main, R.id.tv_sales_circle_plan));
        assertEquals("200.0", text(main, R.id.tv_teacher_circle_plan));
        assertEquals("2", text(main, R.id.tv_member_number));
        assertEquals("1", text(main, R.id.tv_linkups_number));
        assertEquals("2", text(main, R.id.tv_classhour_number));
        assertEquals("10800", text(main, R.id.tv_sales_number));
        // a manager's shortcuts: his leads and allocating; no role bars of his own
        assertTrue(visible(main, R.id.rlStudent) && visible(main, R.id.rlAllocate));
        assertFalse(visible(main, R.id.rlFollow) || visible(main, R.id.rlTeacher) || visible(main, R.id.rl_sign));
        assertFalse(visible(main, R.id.ll_job_stat_marketer) || visible(main, R.id.ll_job_stat_teacher));

        // a lead collected meanwhile shows when the user comes back to the app
        leadToday("u3");
        controller.pause().resume();
        waitFor("3 leads today", () -> text(main, R.id.tv_member_number).equals("3"));
    }

    @Test
    public void dashboardFollowsTheUsersRoles() throws Exception {
        // logged out: the login prompt, no content
        MainActivity out = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("login prompt", () -> visible(out, R.id.ll_home_login));
        assertFalse(visible(out, R.id.sv_content));
        tap(out, R.id.tvLogin);
        assertEquals("com.drabevik.tongxueyunxiao.ui.user.LoginActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        MainActivity teacher = home(TEACHER);
        assertFalse(visible(teacher, R.id.ll_home_login));
        assertTrue(visible(teacher, R.id.ll_job_stat_teacher));
        assertEquals("100", text(teacher, R.id.tv_teacher_plan_classhour));
        assertFalse(visible(teacher, R.id.ll_work_target) || visible(teacher, R.id.ll_store_briefing));
        assertFalse(visible(teacher, R.id.ll_job_stat_marketer) || visible(teacher, R.id.ll_job_stat_consultant));
        assertTrue(visible(teacher, R.id.rlTeacher) && visible(teacher, R.id.rl_sign)
                && visible(teacher, R.id.rl_comment) && visible(teacher, R.id.rl_teacher_student));
        assertEquals("1", text(teacher, R.id.tv_teacher_course_count));
        assertFalse(visible(teacher, R.id.rlStudent) || visible(teacher, R.id.rlAllocate) || visible(teacher, R.id.rlFollow));
        // the teacher's bar opens his class-hour target
        MarketTargetActivity hours = targets(teacher, R.id.ll_job_stat_teacher);
        assertEquals("消课目标", text(hours, R.id.tvNavTitle));
        new Instrumentation().callActivityOnDestroy(hours);

        MainActivity consultant = home(CONSULTANT);
        assertTrue(visible(consultant, R.id.ll_job_stat_consultant) && visible(consultant, R.id.rlFollow));
        assertEquals("50000", text(consultant, R.id.tv_teacher_plan_consultant));
        assertFalse(visible(consultant, R.id.ll_job_stat_teacher) || visible(consultant, R.id.rlTeacher));
    }

    // ---- today's briefings ------------------------------------------------------------------------------

    /** Home (manager) → a briefing row → its screen, with its list loaded. */
    private <T extends Activity> T briefing(int row, Class<T> screen, int rows) throws Exception {
        MainActivity main = home(MANAGER);
        tap(main, row);
        T activity = next(screen);
        RecyclerView list = activity.findViewById(R.id.contentView);
        waitFor(rows + " rows", () -> list.getVisibility() == View.VISIBLE && list.getChildCount() == rows);
        return activity;
    }

    /** The texts of a list row's views, in order. */
    private static String row(Activity activity, int i, int... ids) {
        View row = ((RecyclerView) activity.findViewById(R.id.contentView)).getChildAt(i);
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        }
        return s.toString();
    }

    @Test
    public void collectionBriefingListsTodaysLeadsByCollector() throws Exception {
        BirefingMarketActivity b = briefing(R.id.rlMarket, BirefingMarketActivity.class, 2);
        // name, collected, allocated
        assertEquals("李晓敏 1 1", row(b, 0, R.id.tv_staff_name, R.id.tv_collect, R.id.tv_allocateCount));
        assertEquals("赵一鸣 1 0", row(b, 1, R.id.tv_staff_name, R.id.tv_collect, R.id.tv_allocateCount));
    }

    @Test
    public void followUpBriefingListsTodaysFollowUpsAndDeals() throws Exception {
        // 刘佳琪 also called a lead today, with no deal
        JsonObject call = new JsonObject();
        call.addProperty("mid", "m3");
        call.addProperty("uid", "u5");
        call.addProperty("actionName", "跟进");
        call.addProperty("detail", "电话回访");
        call.add("diffs", new JsonObject());
        call.addProperty("mt", Data.now());
        Backend.data().add("followups", call);

        BirefingConsultantActivity b = briefing(R.id.rl_adviser, BirefingConsultantActivity.class, 2);
        // name, follow-ups, deals
        assertEquals("张思远 1 1", row(b, 0, R.id.tv_staff_name, R.id.tv_linkup, R.id.tv_trades));
        assertEquals("刘佳琪 1 0", row(b, 1, R.id.tv_staff_name, R.id.tv_linkup, R.id.tv_trades));
    }

    @Test
    public void classHourBriefingListsTodaysConsumedHoursByTeacher() throws Exception {
        // 周文博's lesson today: one student signed in, 1.5 hours
        JsonObject signed = Backend.data().first("courseMembers", "id", "cm5");
        signed.addProperty("status", "sign");
        signed.addProperty("consumeClasshour", "1.5");

        BirefingTeacherActivity b = briefing(R.id.rl_teacher, BirefingTeacherActivity.class, 2);
        assertEquals("陈静 2", row(b, 0, R.id.tv_staff_name, R.id.tv_allocateCount));
        assertEquals("周文博 1.5", row(b, 1, R.id.tv_staff_name, R.id.tv_allocateCount));
    }

    @Test
    public void saleBriefingListsTodaysContracts() throws Exception {
        BirefingSaleActivity b = briefing(R.id.rl_finance, BirefingSaleActivity.class, 2);
        // latest first: name, package, amount
        assertEquals("刘佳琪 乐高机器人季卡 6000", row(b, 0, R.id.tv_staff_name, R.id.tv_packageName, R.id.tv_sales));
        assertEquals("张思远 少儿美术24课时 4800", row(b, 1, R.id.tv_staff_name, R.id.tv_packageName, R.id.tv_sales));
    }

    @Test
    public void briefingsWithNothingTodayShowTheirEmptyText() throws Exception {
        // store two has none of today's leads, follow-ups, consumed hours or contracts
        MainActivity main = home(MANAGER);
        session().storeId = "s2";
        int[] rows = {R.id.rlMarket, R.id.rl_adviser, R.id.rl_teacher, R.id.rl_finance};
        List<Class<? extends Activity>> screens = List.of(BirefingMarketActivity.class, BirefingConsultantActivity.class,
                BirefingTeacherActivity.class, BirefingSaleActivity.class);
        String[] empty = {"今日暂无采单", "今日暂无跟进与成交", "今日暂无消课", "今日暂无新签合同"};
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            Activity b = next(screens.get(i));
            String want = empty[i];
            waitFor(want, () -> text(b, R.id.loadingView).equals(want));
            assertFalse(visible(b, R.id.contentView));
        }
    }

    @Test
    public void aRefusedBriefingShowsTheErrorView() throws Exception {
        MainActivity main = home(MANAGER);
        session().expiresAt = 0;
        tap(main, R.id.rlMarket);
        BirefingMarketActivity b = next(BirefingMarketActivity.class);
        waitFor("error view", () -> visible(b, R.id.errorView));
        assertEquals("登录已过期，请重新登录", text(b, R.id.errorView));
        assertFalse(visible(b, R.id.contentView) || visible(b, R.id.loadingView));
    }

    /** The replacement's session of the logged-in user. */
    private Data.Session session() {
        return Backend.data().session(AppPrefs.getUserToken(app).getAccess_token());
    }

    // ---- monthly targets, setting them ------------------------------------------------------------------

    /** Home → a target button → the target screen with its rows. */
    private MarketTargetActivity targets(MainActivity main, int button) throws Exception {
        tap(main, button);
        MarketTargetActivity t = next(MarketTargetActivity.class);
        waitFor("target rows", () -> ((LinearLayout) t.findViewById(R.id.ll_market)).getChildCount() > 0);
        return t;
    }

    /** The row of an employee in the screen's own group. */
    private static View target(MarketTargetActivity t, String name) {
        LinearLayout rows = t.findViewById(R.id.ll_market);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** An employee's row as shown: plan, actual and percentage. */
    private static String plan(MarketTargetActivity t, String name) {
        View row = target(t, name);
        return ((TextView) row.findViewById(R.id.tv_target)).getText().toString().trim() + " "
                + ((TextView) row.findViewById(R.id.tv_finish)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_finish_percentage)).getText();
    }

    /** Types into the target dialog that is open and confirms. */
    private static void enter(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.ed_target)).setText(value);
        dialog.findViewById(R.id.tv_dialog_deduction).performClick();
    }

    /** "保存", then waits until the screen has reloaded the saved month (its rows are built anew). */
    private static void save(MarketTargetActivity t) throws InterruptedException {
        LinearLayout rows = t.findViewById(R.id.ll_market);
        View before = rows.getChildAt(0);
        tap(t, R.id.tv_option);
        waitFor("saved and reloaded", () -> rows.getChildCount() > 0 && rows.getChildAt(0) != before);
    }

    /** A percentage as the rows show it: "(33%)". */
    private static String percent(int actual, int plan) {
        return "(" + Math.round(100f * actual / plan) + "%)";
    }

    /** The plan of this month that a target record of store one holds (-1 when there is no record). */
    private static double stored(String collection, String field, String value, String plan) {
        for (JsonObject t : Backend.data().where(collection, field, value)) {
            if ("s1".equals(Data.str(t, "storeId")) && Data.num(t, "month") == YearMonth.now().getMonthValue() - 1) {
                return Data.num(t, plan);
            }
        }
        return -1;
    }

    @Test
    public void monthlyTargetsShowPlanActualAndPercentPerMonth() throws Exception {
        // consultant 张思远 collected a lead today too: he shows among the non-marketers
        leadToday("u4");
        // a marketer: Home → his target bar
        MarketTargetActivity t = targets(home(MARKETER), R.id.ll_job_stat_marketer);
        int mine = leads(YearMonth.now(), "collectorId", "u2");
        int other = leads(YearMonth.now(), "collectorId", "u3");
        assertEquals("30", text(t, R.id.tv_total));
        assertEquals(String.valueOf(mine + other + 1), text(t, R.id.tv_finish));
        assertEquals("15 " + mine + " " + percent(mine, 15), plan(t, "李晓敏"));
        assertEquals("15 " + other + " " + percent(other, 15), plan(t, "赵一鸣"));
        assertEquals(View.VISIBLE, target(t, "李晓敏").findViewById(R.id.vv_point).getVisibility());
        LinearLayout others = t.findViewById(R.id.ll_not_market);
        assertEquals(1, others.getChildCount());
        assertEquals("张思远", ((TextView) others.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1", ((TextView) others.getChildAt(0).findViewById(R.id.tv_finish)).getText().toString());
        assertEquals(View.GONE, t.findViewById(R.id.tv_option).getVisibility());

        // the month picker: last month, which has no targets
        YearMonth last = YearMonth.now().minusMonths(1);
        tap(t, R.id.tv_Date);
        List<NumberPicker> wheels = wheels();
        turn(wheels.get(0), last.getYear());
        turn(wheels.get(1), last.getMonthValue());
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        int before = leads(last, "collectorId", "u2");
        waitFor("last month", () -> text(t, R.id.tv_total).equals("0") && plan(t, "李晓敏").startsWith("0 "));
        assertEquals(String.format("%d年%02d月", last.getYear(), last.getMonthValue()), text(t, R.id.tv_Date));
        assertEquals("0 " + before + " (" + (before > 0 ? "100%" : "0%") + ")", plan(t, "李晓敏"));
    }

    @Test
    public void managerSetsTotalAndEmployeeTargets() throws Exception {
        MainActivity main = home(MANAGER);
        MarketTargetActivity t = targets(main, R.id.ll_market_target);
        assertEquals("编辑", text(t, R.id.tv_option));
        tap(t, R.id.tv_option);
        assertEquals("保存", text(t, R.id.tv_option));
        // the total, spread evenly; then one employee's, the rest going to the other
        tap(t, R.id.ll_total);
        enter("40");
        assertEquals("40", text(t, R.id.tv_total));
        assertTrue(plan(t, "李晓敏").startsWith("20 ") && plan(t, "赵一鸣").startsWith("20 "));
        target(t, "李晓敏").performClick();
        enter("25");
        assertTrue(plan(t, "李晓敏").startsWith("25 ") && plan(t, "赵一鸣").startsWith("15 "));

        save(t);
        assertEquals("编辑", text(t, R.id.tv_option));
        assertEquals("40", text(t, R.id.tv_total));
        assertTrue(plan(t, "李晓敏").startsWith("25 ") && plan(t, "赵一鸣").startsWith("15 "));
        assertEquals(40, stored("storeTargets", "storeId", "s1", "planCollect"), 0);
        assertEquals(25, stored("employeeTargets", "uid", "u2", "planCollect"), 0);
        assertEquals(15, stored("employeeTargets", "uid", "u3", "planCollect"), 0);
        // the other roles' targets stay
        assertEquals(100000, stored("storeTargets", "storeId", "s1", "planSaleAmount"), 0);

        // store two has no marketers: its total alone is set and saved
        new Instrumentation().callActivityOnDestroy(t);
        session().storeId = "s2";
        tap(main, R.id.ll_market_target);
        MarketTargetActivity two = next(MarketTargetActivity.class);
        waitFor("store two's targets", () -> visible(two, R.id.contentView));
        tap(two, R.id.tv_option);
        tap(two, R.id.ll_total);
        enter("12");
        assertEquals("12", text(two, R.id.tv_total));
        tap(two, R.id.tv_option);
        JsonObject storeTwo = Backend.data().first("storeTargets", "id", "st2");
        waitFor("saved", () -> Data.num(storeTwo, "planCollect") == 12);
    }

    @Test
    public void consultantAndTeacherTargetsAreSavedAsTheirOwn() throws Exception {
        MainActivity main = home(MANAGER);
        // consultant figures in 万
        MarketTargetActivity sales = targets(main, R.id.ll_consultant_target);
        assertEquals("10.0", text(sales, R.id.tv_total));
        assertTrue(plan(sales, "张思远").startsWith("5万 "));
        tap(sales, R.id.tv_option);
        tap(sales, R.id.ll_total);
        enter(".");
        waitForToast("请输入数字");
        enter("12.54");
        target(sales, "张思远").performClick();
        enter(".");
        waitForToast("请输入数字");
        enter("2.01");
        save(sales);
        assertEquals("12.54", text(sales, R.id.tv_total));
        assertEquals(125400, stored("storeTargets", "storeId", "s1", "planSaleAmount"), 0);
        assertEquals(20100, stored("employeeTargets", "uid", "u4", "planSaleAmount"), 0);
        assertEquals(105300, stored("employeeTargets", "uid", "u5", "planSaleAmount"), 0);

        // back home: the sales screen closes (its presenter would take the next screen's replies too)
        new Instrumentation().callActivityOnDestroy(sales);
        // the teacher screen saves as "sale" too: the class-hour plans change, not the sales
        MarketTargetActivity hours = targets(main, R.id.ll_teacher_target);
        assertEquals(View.GONE, hours.findViewById(R.id.ll_out).getVisibility());
        tap(hours, R.id.tv_option);
        tap(hours, R.id.ll_total);
        enter("240");
        save(hours);
        assertEquals("240", text(hours, R.id.tv_total));
        assertEquals(240, stored("storeTargets", "storeId", "s1", "planClassHour"), 0);
        assertEquals(120, stored("employeeTargets", "uid", "u6", "planClassHour"), 0);
        assertEquals(125400, stored("storeTargets", "storeId", "s1", "planSaleAmount"), 0);
        assertEquals(20100, stored("employeeTargets", "uid", "u4", "planSaleAmount"), 0);
    }

    @Test
    public void targetEditsAreChecked() throws Exception {
        MarketTargetActivity t = targets(home(MANAGER), R.id.ll_market_target);
        // nothing changed
        tap(t, R.id.tv_option);
        tap(t, R.id.tv_option);
        waitForToast("您未修改任何目标");
        assertEquals("编辑", text(t, R.id.tv_option));

        tap(t, R.id.tv_option);
        // no number, or a count with decimals
        tap(t, R.id.ll_total);
        enter("");
        waitForToast("请输入数字");
        enter("1.5");
        assertEquals("30", text(t, R.id.tv_total));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        // a count with decimals, then more than the total
        target(t, "李晓敏").performClick();
        enter("1.5");
        enter("31");
        waitForToast("设定员工目标超过总目标，请重新调整");
        assertTrue(plan(t, "李晓敏").startsWith("15 "));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        // refused values change nothing: leaving edit mode saves nothing
        tap(t, R.id.tv_option);
        waitForToast("您未修改任何目标");
        tap(t, R.id.tv_option);
        // the last employee left to share the rest
        target(t, "赵一鸣").performClick();
        enter("10");
        assertTrue(plan(t, "李晓敏").startsWith("20 "));
        target(t, "李晓敏").performClick();
        enter("5");
        waitForToast("最后一位无法设置目标，请直接设置总目标");
        assertTrue(plan(t, "李晓敏").startsWith("20 "));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();

        // unsaved edits: changing the month asks first; so does going back, where "cancel" drops them
        tap(t, R.id.tv_Date);
        assertEquals("是否保存修改的目标？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        t.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否保存修改的目标？", ((TextView) ask.findViewById(R.id.tv_dialog_message)).getText().toString());
        ask.findViewById(R.id.tv_dialog_quxiao).performClick();
        assertTrue(t.isFinishing());
        assertEquals(15, stored("employeeTargets", "uid", "u2", "planCollect"), 0);
        assertEquals(30, stored("storeTargets", "storeId", "s1", "planCollect"), 0);
    }

    // ---- picker helpers ---------------------------------------------------------------------------------


}
