package com.drabevik.tongxueyunxiao.ui.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.BackendCase;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Store;
import com.drabevik.tongxueyunxiao.model.user.UserTokenResponse;
import com.drabevik.tongxueyunxiao.ui.DataFragment;
import com.drabevik.tongxueyunxiao.ui.MainActivity;
import com.drabevik.tongxueyunxiao.ui.user.LoginActivity;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.Data;

/** F1 the store's monthly data, F2/F3 market analysis, F4 consultant analysis, F5/F6 teacher analysis. */
@RunWith(RobolectricTestRunner.class)
public class DataCentreTest extends BackendCase {

    private static final int[] FIGURES = {R.id.tv_market_member, R.id.tv_market_valid, R.id.tv_market_rate,
            R.id.tv_consulat_linkup, R.id.tv_consulat_trade, R.id.tv_consulat_sales,
            R.id.tv_teacher_plan_classhour, R.id.tv_teacher_consumeclasshour, R.id.tv_teacher_rate};
    /** April 2017 as pinApril2017 leaves it, in FIGURES' order. */
    private static final String APRIL_FIGURES = "4|3|75%|3|1|15600.0|10|3|30%";

    /**
     * Moves records of store one into April 2017 (a month the seed leaves empty): leads m1, m2, m7
     * (invalid) by 李晓敏 and m3 by 赵一鸣; follow-ups f1 (张思远, to invite), f2 (刘佳琪, to visit), f4
     * (张思远, to trade); packages p1 (张思远, 9600) and p2 (刘佳琪, 6000); lessons sc3 (陈静: sign, nosign,
     * sign, 1 hour each signed) and sc4 (周文博: sign, offwork); plans of 10 class hours for the store and 4
     * for each teacher. In store two: lead m11 and package p4 (孙丽, 10800).
     */
    private static void pinApril2017() {
        Data d = Backend.data();
        for (String id : Arrays.asList("m1", "m2", "m7", "m3", "m11")) {
            d.member(id).addProperty("createTime", "2017-04-03 09:00:00");
        }
        for (String id : Arrays.asList("f1", "f2", "f4")) {
            d.byId("followups", id).addProperty("mt", "2017-04-10 10:00:00");
        }
        for (String id : Arrays.asList("p1", "p2", "p4")) {
            d.byId("packages", id).addProperty("signTime", "2017-04-10 15:00:00");
        }
        for (String id : Arrays.asList("sc3", "sc4")) {
            d.schedule(id).addProperty("courseDate", "2017-04-12");
        }
        d.add("storeTargets", target(null, 10));
        d.add("employeeTargets", target("u6", 4));
        d.add("employeeTargets", target("u7", 4));
    }

    private static JsonObject target(String uid, int hours) {
        JsonObject t = new JsonObject();
        t.addProperty("storeId", "s1");
        if (uid != null) {
            t.addProperty("uid", uid);
        }
        t.addProperty("year", 2017);
        t.addProperty("month", 3);
        t.addProperty("planClassHour", hours);
        return t;
    }

    /** The Data tab (tab 1) of the main screen, once MainActivity has built it. */
    private static DataFragment dataTab(MainActivity main) throws InterruptedException {
        DataFragment[] found = new DataFragment[1];
        waitFor("data tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DataFragment && f.isResumed()) {
                    found[0] = (DataFragment) f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The main screen's Data tab once this month's figures have come in and every reply has landed. */
    private DataFragment openDataTab() throws Exception {
        DataFragment data = dataTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // the seed's plan for this month: 200 class hours (the layout's placeholder is 0)
        waitFor("this month's figures", () -> texts(data.getView(), R.id.tv_teacher_plan_classhour).equals("200"));
        settle();
        return data;
    }

    /** The month picker of the Data tab: year and month wheels turned as a finger does, then 确定. */
    private static void pickMonth(DataFragment data, int year, int month) throws Exception {
        data.getView().findViewById(R.id.tv_Date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels();
        turn(wheels.get(0), year);
        turn(wheels.get(1), month);
        assertTrue(clickText(picker.getWindow().getDecorView(), "确定"));
        waitFor("picker closed", () -> !picker.isShowing());
    }

    /** The texts of the views with these ids under root, joined by "|". */
    private static String texts(View root, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(sb.length() == 0 ? "" : "|").append(((TextView) root.findViewById(id)).getText());
        }
        return sb.toString();
    }

    private static void waitForTexts(View root, String expected, int... ids) throws InterruptedException {
        try {
            waitFor(expected, () -> expected.equals(texts(root, ids)));
        } catch (AssertionError e) {
            assertEquals(expected, texts(root, ids));
            throw e;
        }
    }

    /** The rows of a list as shown: the texts of the ids in each row. */
    private static List<String> rows(View list, int... ids) {
        RecyclerView rv = (RecyclerView) list;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(texts(rv.getChildAt(i), ids));
        }
        return rows;
    }

    private static void waitForRows(View list, List<String> expected, int... ids) throws InterruptedException {
        try {
            waitFor("rows " + expected, () -> list.getVisibility() == View.VISIBLE && expected.equals(rows(list, ids)));
        } catch (AssertionError e) {
            assertEquals(expected, rows(list, ids));
            throw e;
        }
    }

    private String token() {
        return AppPrefs.getUserToken(app).getAccess_token();
    }

    /** The manager (王校长) on the Data tab with April 2017 picked and its figures in. */
    private DataFragment april2017() throws Exception {
        loginAs("13800000001");
        pinApril2017();
        DataFragment data = openDataTab();
        pickMonth(data, 2017, 4);
        waitForTexts(data.getView(), APRIL_FIGURES, FIGURES);
        return data;
    }

    /** The picked month's figures; switching store (the drawer) shows the other store's for that month. */
    @Test
    public void storeFiguresOfThePickedMonthAndStore() throws Exception {
        DataFragment data = april2017();
        assertEquals("2017年04月", texts(data.getView(), R.id.tv_Date));
        for (int section : new int[]{R.id.ll_market, R.id.ll_consultant, R.id.ll_teacher}) {
            assertEquals(View.VISIBLE, data.getView().findViewById(section).getVisibility());
        }

        ExpandableListView stores = data.getActivity().findViewById(R.id.lv_left_menu);
        assertEquals(1, stores.getExpandableListAdapter().getGroupCount());
        stores.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        int storeTwo = stores.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        assertEquals("同学教育西城校区", ((Store) stores.getItemAtPosition(storeTwo)).getName());
        stores.performItemClick(null, storeTwo, 1);
        waitForTexts(data.getView(), "1|1|100%|0|0|10800.0|0|0|0%", FIGURES);
        assertEquals("2017年04月", texts(data.getView(), R.id.tv_Date));
    }

    @Test
    public void marketAnalysisListsMarketersAndSources() throws Exception {
        DataFragment data = april2017();
        data.getView().findViewById(R.id.ll_market).performClick();
        MarketMemberActivity market = next(MarketMemberActivity.class);
        assertEquals("市场工作分析|采单人员分析|名单来源分析", texts(market.getWindow().getDecorView(), R.id.tvNavTitle)
                + "|" + market.mTabLayout.getTabAt(0).getText() + "|" + market.mTabLayout.getTabAt(1).getText());
        waitForRows(market.fragments.get(0).getView().findViewById(R.id.contentView),
                Arrays.asList("李晓敏|3|1|2", "赵一鸣|1|0|1"), R.id.tv_staff_name, R.id.tv_member, R.id.tv_invalid, R.id.tv_valid);
        waitForRows(market.fragments.get(1).getView().findViewById(R.id.contentView),
                Arrays.asList("地推|2|50%", "转介绍|1|25%", "线上活动|1|25%"), R.id.tv_source_name, R.id.tv_member, R.id.tv_rate);

        // back; with no connection the sources show the error view in place of the loading view
        new Instrumentation().callActivityOnDestroy(market);
        int port = Backend.port();
        Backend.stop();
        try {
            data.getView().findViewById(R.id.ll_market).performClick();
            View sources = next(MarketMemberActivity.class).fragments.get(1).getView();
            waitFor("error view", () -> sources.findViewById(R.id.errorView).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, sources.findViewById(R.id.loadingView).getVisibility());
        } finally {
            Backend.start(port);
        }
    }

    @Test
    public void consultantAnalysisListsConsultants() throws Exception {
        april2017().getView().findViewById(R.id.ll_consultant).performClick();
        ConsultantMemberActivity consultants = next(ConsultantMemberActivity.class);
        assertEquals("顾问工作分析", text(consultants, R.id.tvNavTitle));
        waitForRows(consultants.findViewById(R.id.contentView), Arrays.asList("张思远|2|1|0|1|0.96", "刘佳琪|1|0|1|0|0.6"),
                R.id.tv_name, R.id.tv_linkup, R.id.tv_invite, R.id.tv_visit, R.id.tv_trade, R.id.tv_sales);
    }

    @Test
    public void teacherAnalysisListsHoursAndAttendance() throws Exception {
        april2017().getView().findViewById(R.id.ll_teacher).performClick();
        TeacherMemberActivity teachers = next(TeacherMemberActivity.class);
        assertEquals("老师工作分析|消排课|学员出勤", text(teachers, R.id.tvNavTitle)
                + "|" + teachers.mTabLayout.getTabAt(0).getText() + "|" + teachers.mTabLayout.getTabAt(1).getText());
        waitForRows(teachers.fragments.get(0).getView().findViewById(R.id.contentView),
                Arrays.asList("陈静|4|2|50%", "周文博|4|1|25%"), R.id.tv_name, R.id.tv_plan, R.id.tv_consume, R.id.tv_rate);
        waitForRows(teachers.fragments.get(1).getView().findViewById(R.id.contentView),
                Arrays.asList("陈静|2|0|1|0|67%", "周文博|1|1|0|0|50%"),
                R.id.tv_name, R.id.tv_sign, R.id.tv_offwork, R.id.tv_nosign, R.id.tv_makeups, R.id.tv_rate);
    }

    /** Logged out: the login prompt; a teacher: his section only; no connection: a toast. */
    @Test
    public void loginPromptRoleSectionsAndFailure() throws Exception {
        View tab = dataTab(Robolectric.buildActivity(MainActivity.class).setup().get()).getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_home_login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.sv_content).getVisibility());
        tab.findViewById(R.id.tvLogin).performClick();
        next(LoginActivity.class);

        loginAs("13800000006");
        DataFragment data = openDataTab();
        assertEquals(View.GONE, data.getView().findViewById(R.id.ll_market).getVisibility());
        assertEquals(View.GONE, data.getView().findViewById(R.id.ll_consultant).getVisibility());
        assertEquals(View.VISIBLE, data.getView().findViewById(R.id.ll_teacher).getVisibility());

        int port = Backend.port();
        Backend.stop();
        try {
            pickMonth(data, 2017, 4);
            waitForToast("网络异常，请检查网络");
        } finally {
            Backend.start(port);
        }
    }

    /**
     * An expired token: the screens' refreshes get a new one and the figures come in; later, the Data tab's
     * own call refreshes and retries; a refresh the server refuses sends the user to log in.
     */
    @Test
    public void expiredTokenRefreshesAndRetries() throws Exception {
        loginAs("13800000001");
        pinApril2017();
        String expired = token();
        Backend.data().session(expired).expiresAt = 0;
        DataFragment data = openDataTab();
        assertNotEquals(expired, token());
        assertNotNull(Backend.data().session(token()));
        assertNull(shadowOf(app).getNextStartedActivity());

        String before = token();
        Backend.data().session(before).expiresAt = 0;
        pickMonth(data, 2017, 4);
        waitForTexts(data.getView(), APRIL_FIGURES, FIGURES);
        assertNotEquals(before, token());
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());

        UserTokenResponse stored = AppPrefs.getUserToken(app);
        stored.setRefresh_token("revoked");
        AppPrefs.saveUserToken(app, stored);
        Backend.data().session(stored.getAccess_token()).expiresAt = 0;
        pickMonth(data, 2017, 5);
        waitFor("login screen", () -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
