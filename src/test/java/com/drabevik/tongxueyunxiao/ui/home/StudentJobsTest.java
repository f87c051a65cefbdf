/*
 * Robolectric tests that drive the app's student screens against an in-process backend whose store
 * each test seeds and then inspects. The helpers read what a screen lists straight from its
 * RecyclerView adapter. `row` then scrolls until the row with a given name is laid out, so a test
 * can read or click that row. `search` types a keyword and fires the keyboard's search action.
 * Each test walks a screen path: home tab, list, add form, details or allocation. It asserts both
 * what the screen shows and what the backend's data now holds.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.BackendCase;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Student;
import com.drabevik.tongxueyunxiao.ui.MainActivity;
import com.drabevik.tongxueyunxiao.ui.base.BaseAdapter;
import com.drabevik.tongxueyunxiao.ui.base.LoadMoreAdapter;
import com.drabevik.tongxueyunxiao.ui.student.AddStudentActvitity;
import com.drabevik.tongxueyunxiao.ui.student.StudentDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import backend.Backend;
import backend.Data;

/** Add a student, search all students, my collected leads, a student's details, allocate a lead. */
@RunWith(RobolectricTestRunner.class)
public class StudentJobsTest extends BackendCase {

    /** The main screen once the home tab has shown the jobs of the user's day. */
    private MainActivity main(String phone) throws Exception {
        // Log in before the screen is built. The wait below polls until the student shortcut
        // exists and is visible, which happens only once the home tab has shown its jobs.
        loginAs(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("home jobs", () -> main.findViewById(R.id.rlStudent) != null
                && main.findViewById(R.id.rlStudent).getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * Every list screen used here shares the id `recyclerView`, so one lookup serves the lead
     * list, the search list and the allocation list.
     */
    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private static List<Student> rows(Activity activity) {
        // The adapter must be a BaseAdapter whose data list holds Student objects. The cast is
        // unchecked, so a wrong element type would only fail where a row is read.
        return (List<Student>) ((BaseAdapter<?, ?>) list(activity).getAdapter()).getDataList();
    }

    /**
     * Names come in the adapter's data order, which lets the tests compare whole lists in the
     * order the screen shows them.
     */
    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Student s : rows(activity)) {
            names.add(s.getName());
        }
        return names;
    }

    /** The row showing this name, as laid out on the screen once scrolled to. */
    private static View row(Activity activity, String name) throws InterruptedException {
        RecyclerView list = list(activity);
        // First wait for the data to contain the name, then scroll to its index in the data list
        // so the RecyclerView lays that row out. Only laid-out children are searched after that.
        waitFor("listed " + name, () -> names(activity).contains(name));
        list.scrollToPosition(names(activity).indexOf(name));
        // A one-element array, because the polling lambda cannot assign a local variable.
        View[] found = new View[1];
        waitFor("row " + name, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView tv = list.getChildAt(i).findViewById(R.id.tvName);
                if (tv != null && name.equals(tv.getText().toString())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void clickInDialog(int id) {
        // Acts on the most recently created dialog, so it must be called right after the tap that
        // opened the intended popup or picker.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static void search(Activity activity, String keyword) {
        EditText edit = activity.findViewById(R.id.edtKeyword);
        edit.setText(keyword);
        // Setting the text first means the search-action listener reads the new keyword. Firing
        // IME_ACTION_SEARCH stands in for the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void addStudentFromHome() throws Exception {
        MainActivity main = main("13800000002");
        // the user's leads are open behind (Home → 采单列表) while the student is added
        tap(main, R.id.rlStudent);
        StudentActivity mine = next(StudentActivity.class);
        // Five leads, before the new one is added.
        waitFor("my leads", () -> rows(mine).size() == 5);

        tap(main, R.id.add);
        clickInDialog(R.id.item_popupwindows_add_student);
        AddStudentActvitity add = next(AddStudentActvitity.class);
        type(add, R.id.tv_name, "周小米");
        tap(add, R.id.rb_female);
        tap(add, R.id.tv_birthday);
        // The first wheel of the birthday picker is turned to 2018. Only the year is checked
        // later, through the `startsWith("2018-")` assertion.
        turn(wheels().get(0), 2018);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(add, R.id.tv_parent, "周先生");
        tap(add, R.id.ll_relationship);
        // The second entry of the relationship wheel. The store later holds it as the
        // contactRelation asserted below.
        turn(wheels().get(0), 1);
        clickInDialog(R.id.tv_finish);
        type(add, R.id.tv_phone, "13912345678");
        tap(add, R.id.btSave);
        waitForToast("学员添加成功");
        assertTrue(add.isFinishing());

        // The new member is found by its contact phone, which the form set and which no seeded
        // member uses.
        JsonObject m = Backend.data().first("members", "contactPhone", "13912345678");
        assertEquals("周小米", Data.str(m, "name"));
        assertEquals("F", Data.str(m, "gender"));
        assertEquals("周先生", Data.str(m, "contactName"));
        assertEquals("爸爸", Data.str(m, "contactRelation"));
        assertTrue(Data.str(m, "birthday").startsWith("2018-"));
        assertEquals("u2", Data.str(m, "collectorId"));
        waitFor("new lead listed", () -> names(mine).contains("周小米"));
    }

    @Test
    public void addStudentChecksInputAndShowsRefusal() throws Exception {
        loginAs("13800000002");
        AddStudentActvitity add = Robolectric.buildActivity(AddStudentActvitity.class).setup().get();
        // The checks come in a fixed order: name first, then the phone's presence, then its
        // format. A 10-digit number fails the format check. Only then does the backend's duplicate
        // check run.
        tap(add, R.id.btSave);
        waitForToast("请输入学员姓名");
        type(add, R.id.tv_name, "周小米");
        tap(add, R.id.btSave);
        waitForToast("请输入手机号");
        type(add, R.id.tv_phone, "1391234567");
        tap(add, R.id.btSave);
        waitForToast("手机号格式不正确");
        // the phone of a student the store already has: refused by the backend (HTTP 400), its message shown
        type(add, R.id.tv_phone, "13900000001");
        tap(add, R.id.btSave);
        waitForToast("手机号13900000001已存在（学员林小宇）");
        assertFalse(add.isFinishing());
        // Still 10 members in store s1: none of the refused saves added anyone.
        assertEquals(10, Backend.data().membersOf("s1").size());
    }

    @Test
    public void searchAllStudentsFromMainPagesAndFilters() throws Exception {
        // 25 students in the store: the seed's 10 and 15 older ones
        for (int i = 1; i <= 15; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("storeId", "s1");
            m.addProperty("name", "学员" + i);
            m.addProperty("gender", "F");
            m.addProperty("contactPhone", "137000000" + (10 + i));
            m.addProperty("collectorId", "u3");
            m.addProperty("adviserId", "");
            m.addProperty("saleProcess", "initial");
            m.addProperty("createTime", "2020-01-" + (10 + i) + " 10:00:00");
            Backend.data().add("members", m);
        }
        MainActivity main = main("13800000001");
        tap(main, R.id.iv_search);
        StudentActivity all = next(StudentActivity.class);
        assertEquals("学员", text(all, R.id.tvNavTitle));
        // A page holds 20 rows, so 25 students give one full page and then 5 more.
        waitFor("first page", () -> rows(all).size() == 20);
        assertTrue(names(all).contains("宋子轩"));   // collected by another marketer: all students are listed
        row(all, "林小宇");

        // scrolled to the end: the next page is appended
        RecyclerView list = list(all);
        // Scrolling to the last item triggers the load-more request for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("second page", () -> rows(all).size() == 25);
        assertTrue(names(all).contains("学员15"));

        // pulled down: the first page again
        ((StudentFragment) all.getSupportFragmentManager().findFragmentByTag("1")).onRefresh();
        waitFor("refreshed", () -> rows(all).size() == 20);

        search(all, "13900000003");   // by phone
        waitFor("found by phone", () -> names(all).equals(List.of("马浩然")));
        search(all, "黄欣");          // by name
        waitFor("found by name", () -> names(all).equals(List.of("黄欣怡")));
        search(all, "");
        // An empty keyword is refused with a toast and sends no search, so the previous result
        // stays listed.
        waitForToast("搜索关键字不能为空哦~");
        assertEquals(List.of("黄欣怡"), names(all));
    }

    @Test
    public void myCollectedLeadsFromHome() throws Exception {
        MainActivity main = main("13800000002");
        tap(main, R.id.rlStudent);
        StudentActivity mine = next(StudentActivity.class);
        assertEquals("采单列表", text(mine, R.id.tvNavTitle));
        // the user's own leads, newest first
        waitFor("my leads", () -> names(mine).equals(List.of("林小宇", "罗一诺", "黄欣怡", "许嘉豪", "宋子轩")));
        // The belong label shows the adviser's name once a lead is allocated, and "未分配" otherwise.
        assertEquals("已分配（张思远）", ((TextView) row(mine, "林小宇").findViewById(R.id.tvBelong)).getText().toString());
        assertEquals("未分配", ((TextView) row(mine, "罗一诺").findViewById(R.id.tvBelong)).getText().toString());
        // a search stays within them: another marketer's lead is not found
        search(mine, "宋");
        waitFor("mine found", () -> names(mine).equals(List.of("宋子轩")));
        // This name belongs to another marketer's lead, so the search comes back empty and the
        // empty view shows.
        search(mine, "马浩然");
        waitFor("none found", () -> mine.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals("暂无学员", text(mine, R.id.tvEmptyTitle));
    }

    @Test
    public void studentRowOpensDetails() throws Exception {
        MainActivity main = main("13800000001");
        tap(main, R.id.iv_search);
        StudentActivity all = next(StudentActivity.class);
        row(all, "马浩然").performClick();
        StudentDetailActivity detail = next(StudentDetailActivity.class);
        assertEquals("学员详情", text(detail, R.id.tvNavTitle));
        assertEquals("马浩然", text(detail, R.id.tv_name));
        assertEquals("2015-11-20", text(detail, R.id.tv_birthday));
        assertEquals("男", text(detail, R.id.tvSex));
        assertEquals("线上活动", text(detail, R.id.tvFrom));
        assertEquals("妈妈", text(detail, R.id.tvRelationship));
        assertEquals("马女士", text(detail, R.id.tvContactName));
        assertEquals("13900000003", text(detail, R.id.tvContactPhone));
        assertEquals("刘佳琪", text(detail, R.id.tvAdviser));
        assertEquals("已到访", text(detail, R.id.tv_sale));   // the config's label of stage "visit"
    }

    /** Taps "分配给" until the advisers have come and the consultant picker shows. */
    private static void openConsultantPicker(AllocateDetailActivity detail) throws InterruptedException {
        // The tap is repeated inside the poll. While the advisers have not arrived, a tap gives
        // only a waiting toast, as allocateNeedsConsultant shows. The poll stops once the latest
        // showing dialog carries the picker's title.
        waitFor("consultant picker", () -> {
            tap(detail, R.id.ll_select_consultant);
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_title) != null
                    && "选择顾问".equals(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        });
    }

    @Test
    public void allocateLeadFromHome() throws Exception {
        MainActivity main = main("13800000001");
        waitFor("allocate row", () -> main.findViewById(R.id.rlAllocate).getVisibility() == View.VISIBLE);
        tap(main, R.id.rlAllocate);
        MemberAllocateActivity allocate = next(MemberAllocateActivity.class);
        assertEquals("分配", text(allocate, R.id.tvNavTitle));
        // Only the unallocated leads are listed here, two in the seed.
        waitFor("unallocated leads", () -> names(allocate).equals(List.of("高梓涵", "罗一诺")));
        row(allocate, "高梓涵").performClick();
        AllocateDetailActivity detail = next(AllocateDetailActivity.class);
        assertEquals("高梓涵", text(detail, R.id.tv_name));
        assertEquals("13900000008", text(detail, R.id.tv_contact_phone));
        assertEquals("女", text(detail, R.id.tv_sex));

        openConsultantPicker(detail);
        // Index 1 picks the second adviser of the wheel.
        turn(wheels().get(0), 1);   // the store's advisers: 张思远, 刘佳琪
        clickInDialog(R.id.tv_finish);
        assertEquals("刘佳琪", text(detail, R.id.tv_consulat));
        tap(detail, R.id.btSave);
        waitForToast("分配成功");
        assertTrue(detail.isFinishing());
        // On success the allocated lead is dropped from the list screen behind.
        assertEquals(List.of("罗一诺"), names(allocate));
        assertEquals("u5", Data.str(Backend.data().member("m8"), "adviserId"));
    }

    /** 21 more leads: the next page comes when scrolled to the end; a page that fails is asked for again from the footer. */
    @Test
    public void allocationListPagesAndRetriesAFailedPage() throws Exception {
        // Loop i from 10 to 30 adds 21 leads with no adviser. Together with the seed's 2 that
        // makes 23: a first page of 20 and a second of 3. Their times run from 09:10 to 09:30.
        for (int i = 10; i < 31; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("storeId", "s1");
            m.addProperty("name", "新学员" + i);
            m.addProperty("gender", "F");
            m.addProperty("sourceName", "地推");
            m.addProperty("createTime", "2016-01-01 09:" + i + ":00");
            Backend.data().add("members", m);
        }
        loginAs("13800000001");
        MemberAllocateActivity allocate = Robolectric.buildActivity(MemberAllocateActivity.class).setup().get();
        waitFor("first page", () -> names(allocate).size() == 20);
        // The error view inside the load-more footer's item view. It becomes visible when a page
        // request fails, and clicking it asks for that page again.
        View footerError = ((LoadMoreAdapter<?, ?, ?, ?>) list(allocate).getAdapter()).footers.get(0).holder.itemView
                .findViewById(R.id.error);
        // the backend answers nothing while its lock is held: the next page times out
        synchronized (Backend.class) {
            // Scrolling to position 20 asks for the second page while the backend is blocked, so
            // that request fails.
            list(allocate).scrollToPosition(20);
            waitFor("footer error", () -> footerError.getVisibility() == View.VISIBLE);
        }
        // The click comes after leaving the synchronized block, so the retried request is
        // answered.
        footerError.performClick();
        waitFor("both pages", () -> names(allocate).size() == 23);
        // A set of the names has 23 entries as well, so the retry appended the second page once
        // and repeated no row.
        assertEquals(23, new HashSet<>(names(allocate)).size());
        // The oldest added lead, 09:10, sits last, so the list runs newest first.
        assertEquals("新学员10", names(allocate).get(22));
    }

    @Test
    public void turnedListScreensShowOneList() throws Exception {
        // allocating, a lead's contact history, a teacher's students: each turned once shown
        loginAs("13800000001");
        for (Class<? extends FragmentActivity> type : List.of(MemberAllocateActivity.class,
                FollowRecoderDetailActivity.class, MyStudentListAcitvity.class)) {
            // Each screen gets the same intent with a followId extra.
            Intent intent = new Intent(app, type).putExtra("followId", "m2");
            // recreate() destroys the activity and builds it again, as a configuration change
            // does. Afterwards the container must hold exactly one child, so the list is not added
            // a second time.
            ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(type, intent).setup().recreate();
            assertEquals(type.getSimpleName(), 1, ((ViewGroup) screen.get().findViewById(R.id.fl_student)).getChildCount());
            // Each screen is torn down before the next type is built.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void allocateNeedsConsultant() throws Exception {
        loginAs("13800000001");
        MemberAllocateActivity allocate = Robolectric.buildActivity(MemberAllocateActivity.class).setup().get();
        View lead = row(allocate, "罗一诺");
        AllocateDetailActivity detail;
        // the backend answers nothing while its lock is held: the advisers have not come yet
        synchronized (Backend.class) {
            // Inside the lock the detail screen's adviser request gets no reply, so the consultant
            // row can only answer with the waiting toast.
            lead.performClick();
            detail = next(AllocateDetailActivity.class);
            tap(detail, R.id.ll_select_consultant);
            waitForToast("稍等，顾问加载中");
        }
        openConsultantPicker(detail);
        // Closing the picker without choosing leaves no consultant set, so saving is refused and
        // the lead's adviserId stays empty in the store.
        clickInDialog(R.id.iv_cancel);
        tap(detail, R.id.btSave);
        waitForToast("请选择顾问");
        assertFalse(detail.isFinishing());
        assertEquals("", Data.str(Backend.data().member("m9"), "adviserId"));
    }
}
