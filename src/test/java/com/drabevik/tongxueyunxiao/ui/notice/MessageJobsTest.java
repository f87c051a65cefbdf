/*
 * Robolectric tests for the main screen's Message tab and the notice and reminder screens opened
 * from it. They run against the in-process Backend, whose notices, noticeReads, sessions and
 * stored images the tests read and change directly. Each test logs in by phone through messageTab,
 * which builds MainActivity and waits for MessageFragment's view. Screens started from that tab
 * are then taken from the started intents through open, next or openController. Setting a
 * session's expiresAt to 0 makes the screen's next load fail, which lets error views, retries and
 * footers be checked. The @Before method mounts external storage and clears BitmapUtils' static
 * caches so no test sees another's chosen photos.
 */
package com.drabevik.tongxueyunxiao.ui.notice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.BackendCase;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Employee;
import com.drabevik.tongxueyunxiao.ui.MainActivity;
import com.drabevik.tongxueyunxiao.ui.MessageFragment;
import com.drabevik.tongxueyunxiao.ui.NewsPicDetailActivity;
import com.drabevik.tongxueyunxiao.ui.adapter.AddNotcieEmployeeAdapter;
import com.drabevik.tongxueyunxiao.ui.base.LoadMoreAdapter;
import com.drabevik.tongxueyunxiao.ui.base.MultiImagePickerActivity;
import com.drabevik.tongxueyunxiao.ui.home.CourseDetailActivity;
import com.drabevik.tongxueyunxiao.ui.home.FollowActivity;
import com.drabevik.tongxueyunxiao.ui.user.LoginActivity;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.ui.util.BitmapUtils;
import com.drabevik.tongxueyunxiao.ui.util.PicCacheManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Data;

/**
 * Unread count, publishing a notice, all notices with read counts, my notices, reading a notice, who has
 * read it, reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends BackendCase {

    /** The Message tab of the main screen, once MainActivity has built its tabs (phone null: logged out). */
    private View messageTab(String phone) throws Exception {
        // A null phone skips the login and leaves the app logged out.
        if (phone != null) {
            loginAs(phone);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the lambda hand the view back, since locals captured by a
        // lambda must be effectively final.
        View[] tab = new View[1];
        waitFor("message tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The fragment counts only once its view exists, not merely once it has been added
                // to the manager.
                if (f instanceof MessageFragment && f.getView() != null) {
                    tab[0] = f.getView();
                    return true;
                }
            }
            return false;
        });
        return tab[0];
    }

    /** Opens a screen from the Message tab by clicking one of its views. */
    private <T extends Activity> T open(View tab, int id, Class<T> type) {
        // The click must start an activity of the given type, which next then returns.
        tab.findViewById(id).performClick();
        return next(type);
    }

    /** The texts of one view in each row of a list, as shown. */
    private static List<String> column(View screen, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        // Only rows currently laid out are read, so rows scrolled off screen are missing; rows
        // without the view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            if (tv != null) {
                texts.add(tv.getText().toString());
            }
        }
        return texts;
    }

    /** Taps the row whose title shows title. */
    private static void tapRow(View screen, String title) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_title);
            // The first shown row with a matching title is clicked; an AssertionError is thrown if
            // none matches.
            if (tv != null && title.equals(tv.getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static View content(Activity a) {
        // android.R.id.content is the root of the activity's own layout, where the list screens
        // keep their RecyclerView.
        return a.findViewById(android.R.id.content);
    }

    /** Back from the screen; the session runs out, and the screen opened again shows its error view. */
    private void opensWithSessionOut(Activity screen, View tab, int id, Class<? extends Activity> type)
            throws Exception {
        // The screen is destroyed, as leaving it with back would do, before it is opened a second
        // time.
        new Instrumentation().callActivityOnDestroy(screen);
        // Expiring the logged-in user's session makes the reopened screen's first load fail.
        Backend.data().session(AppPrefs.getUserToken(app).getAccess_token()).expiresAt = 0;
        View again = content(open(tab, id, type));
        waitFor("error view", () -> again.findViewById(R.id.errorView).getVisibility() == View.VISIBLE);
    }

    /** The staff the notice's recipient picker lists, scrolled into view or not. */
    private static List<String> staffNames(RecyclerView staff) {
        // The adapter's full list is read rather than the views, so staff scrolled out of view are
        // included; a null list gives an empty result.
        List<Employee> list = ((AddNotcieEmployeeAdapter) staff.getAdapter()).getEmployeeList();
        List<String> names = new ArrayList<>();
        for (Employee e : list == null ? List.<Employee>of() : list) {
            names.add(e.getName());
        }
        return names;
    }

    /** The names on the tiles of a row of staff, as shown. */
    private static List<String> shownStaff(RecyclerView staff) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < staff.getChildCount(); i++) {
            // shown casts to TextView, so every tile must have a tv_student_name.
            names.add(shown(staff.getChildAt(i), R.id.tv_student_name));
        }
        return names;
    }

    /** The picker's tile of this employee, scrolled into view. */
    private static View staffTile(RecyclerView staff, String name) {
        // Scrolls to the name's adapter position, then idles the main looper so the RecyclerView
        // lays the tile out; an unknown name leads to the AssertionError below.
        staff.scrollToPosition(staffNames(staff).indexOf(name));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < staff.getChildCount(); i++) {
            if (name.equals(shown(staff.getChildAt(i), R.id.tv_student_name))) {
                // The tile's ll_content is what is clicked to select the employee.
                return staff.getChildAt(i).findViewById(R.id.ll_content);
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** The next activity started, with its controller (to pause it while another screen answers). */
    private <T extends Activity> ActivityController<T> openController(Class<T> type) {
        // Checks that the next started intent targets type before building it; the controller is
        // returned so returnResult can pause and resume the screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The screen leaves for another app (camera, gallery) and comes back with its result, as on a phone. */
    private static void returnResult(ActivityController<? extends Activity> controller, Intent request, Intent data) {
        // The order matches a device: the screen is stopped while the other app runs, receives the
        // result, then restarts and resumes.
        controller.pause().stop();
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, data);
        controller.restart().resume();
    }

    /**
     * Clicks as a user does, a moment after what came before: the app's buttons ignore a second click
     * within one frame (ButterKnife's debouncing).
     */
    private static void tapLater(Activity activity, int id) {
        // Draining the main looper first ends the frame of the previous click, so this click is
        // not ignored by the debouncing.
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, id);
    }

    /** Runs the main thread's tasks queued until now (the next frame), not the replies coming in later. */
    private static void nextFrame() {
        // A marker is posted, and tasks are run one at a time until it runs, so only work queued
        // before it executes; backend replies posted later stay queued.
        boolean[] reached = new boolean[1];
        new Handler(Looper.getMainLooper()).post(() -> reached[0] = true);
        while (!reached[0]) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static String shown(View root, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int notices() {
        // The stored notice count; comparing it before and after shows whether a publish actually
        // saved a notice.
        return Backend.data().list("notices").size();
    }

    @Before
    public void phone() {
        // as on a phone: the external storage the camera, the gallery and the picture cache use
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // and a new process: no photos chosen on another test's compose screen
        BitmapUtils.pathCache.clear();
        // Cached bitmaps and the decode counter are static too, so they are reset along with the
        // paths.
        BitmapUtils.bitmapCache.clear();
        BitmapUtils.decodeCount = 0;
    }

    @Test
    public void unreadCountOnMessageTab() throws Exception {
        // Of the three notices n1 to n3, one is read, leaving two unread.
        View tab = messageTab("13800000002"); // 李晓敏 (u2) has read n1 of n1-n3
        waitFor("unread count", () -> shown(tab, R.id.tv_noreadnum).equals("您有2条未读公告"));
        // The badge shows the same count, padded with a space on each side.
        assertEquals(" 2 ", shown(tab, R.id.tv_num_yuan));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_num_yuan).getVisibility());
        // This user gets no add button; the manager's phone below does.
        assertEquals(View.GONE, tab.findViewById(R.id.add_notice).getVisibility());
    }

    @Test
    public void loggedOutMessageTabAsksToLogIn() throws Exception {
        View tab = messageTab(null);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_home_login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_content).getVisibility());
        tab.findViewById(R.id.tvLogin).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void managerPublishesNoticeWithPhotoToPickedStaff() throws Exception {
        View tab = messageTab("13800000001");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.add_notice).getVisibility());
        tab.findViewById(R.id.add_notice).performClick();
        // The controller is kept because the camera and gallery round trips need to pause and
        // resume this screen.
        ActivityController<AddNoticeActivity> controller = openController(AddNoticeActivity.class);
        AddNoticeActivity add = controller.get();
        RecyclerView staff = add.findViewById(R.id.rv_member);
        // The staff list loads asynchronously; all seven are waited for before any tile is tapped.
        waitFor("staff of the store", () -> staffNames(staff).size() == 7);
        staffTile(staff, "赵一鸣").performClick();
        staffTile(staff, "刘佳琪").performClick();
        type(add, R.id.et_title, "期中家长会");
        type(add, R.id.edt_Comment, "下周六上午召开期中家长会，请提前通知家长。");

        // a photo taken with the camera
        click(add, R.id.rl_growthalbum_camera);
        ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_camera).performClick();
        // The camera is started for a result with an output uri, so the file it writes can be
        // located.
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes where the app's file provider maps the uri: its "external" root
        File shotFile = new File(Environment.getExternalStorageDirectory(), shot.getPath().substring("/external/".length()));
        Files.write(shotFile.toPath(), pictureBytes(Color.RED));
        // No data intent: the camera's picture is found through EXTRA_OUTPUT, not in the result.
        returnResult(controller, camera, null);
        GridView photos = add.findViewById(R.id.noScrollgridview);
        // Two cells: the one photo and the add cell.
        waitFor("photo in the grid", () -> photos.getVisibility() == View.VISIBLE
                && photos.getAdapter().getCount() == 2); // the photo and the "add" cell

        // and one picked in the gallery, which gets the photos chosen so far
        tapLater(add, R.id.rl_growthalbum_camera);
        ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MultiImagePickerActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(9, gallery.getIntExtra("limit", 0));
        // The gallery receives the one photo chosen so far; the test adds board.jpg and returns
        // the list as "images", as the picker does.
        ArrayList<String> picked = gallery.getStringArrayListExtra("selectedImgs");
        assertEquals(1, picked.size());
        File board = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/board.jpg");
        board.getParentFile().mkdirs();
        Files.write(board.toPath(), pictureBytes(Color.GREEN));
        picked.add(board.getPath());
        returnResult(controller, gallery, new Intent().putStringArrayListExtra("images", picked));
        // Three cells: two photos plus the add cell.
        waitFor("photos in the grid", () -> photos.getAdapter().getCount() == 3);

        // the object storage can't be reached: the uploads fail, the screen says so and takes Release again
        int before = notices();
        withStorageUnreachable(() -> {
            tapLater(add, R.id.Release);
            waitForToast("提交失败");
        });
        // The failed attempt left no notice behind.
        assertEquals(before, notices());
        // After the failure the screen accepts Release again, and this time publishing succeeds.
        tapLater(add, R.id.Release);
        waitFor("screen closed", add::isFinishing);
        JsonObject n = Backend.data().first("notices", "title", "期中家长会");
        assertEquals("下周六上午召开期中家长会，请提前通知家长。", Data.str(n, "content"));
        assertEquals("u1", Data.str(n, "operatorId"));
        assertTrue(Data.flag(n, "readFeedback"));
        // The two tapped employees become the receivers, in this order.
        assertEquals(List.of("u3", "u5"), Data.strings(n, "receiverIds"));
        // the photos as the picture cache holds them, in the order chosen
        List<String> imgs = Data.strings(n, "imgs");
        assertEquals(2, imgs.size());
        // The picture cache names the file after the shot's last segment with .jpg replaced by
        // .JPEG, so IMG_x.jpg becomes IMG_x.JPEG under PicCacheManager.prefix.
        String shotName = shot.getLastPathSegment().replace(".jpg", ".JPEG");
        // Uploaded bytes equal the cached file's bytes, so the cached copies are uploaded, in the
        // order they were chosen.
        assertArrayEquals(Files.readAllBytes(new File(PicCacheManager.prefix + shotName).toPath()),
                Backend.data().stored.get("images/" + imgs.get(0)));
        assertArrayEquals(Files.readAllBytes(new File(PicCacheManager.prefix + "board.JPEG").toPath()),
                Backend.data().stored.get("images/" + imgs.get(1)));
        // The controller is taken through to destroy so the screen does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void publishingChecksInputAndServerRefusal() throws Exception {
        View tab = messageTab("13800000001");
        tab.findViewById(R.id.add_notice).performClick();
        AddNoticeActivity add = next(AddNoticeActivity.class);
        RecyclerView staff = add.findViewById(R.id.rv_member);
        waitFor("staff of the store", () -> staffNames(staff).size() == 7);
        int before = notices();

        // Back asks for confirmation even with nothing typed yet; cancelling keeps the screen
        // open.
        add.onBackPressed();
        assertEquals("退出此次编辑？", shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                R.id.tv_dialog_message));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_quxiao).performClick();
        assertFalse(add.isFinishing());

        // The checks run in order (title, then content, then recipients), and each toast appears
        // only once the fields before it are filled.
        click(add, R.id.Release);
        waitForToast("标题不能为空");
        type(add, R.id.et_title, "周末值班");
        click(add, R.id.Release);
        waitForToast("内容不能为空");
        type(add, R.id.edt_Comment, "本周六由张思远值班。");
        click(add, R.id.Release);
        waitForToast("请先选择发送范围");

        // a title of spaces passes the screen's check; the server refuses it
        type(add, R.id.et_title, "  ");
        tapLater(add, R.id.tv_allselect);
        tapLater(add, R.id.Release);
        waitForToast("提交失败");
        assertEquals(before, notices());

        // without read feedback no recipients are needed: the notice goes to the whole store
        type(add, R.id.et_title, "周末值班");
        // Read feedback starts on, as the published notice in the previous test shows; this click
        // turns it off.
        click(add, R.id.readFeedback);
        tapLater(add, R.id.Release);
        // nextFrame ends the tap's frame without letting the upload replies arrive, so the next
        // click lands while publishing is still running and draws the duplicate-click toast.
        nextFrame();
        click(add, R.id.Release);
        waitForToast("正在上传，请勿重复点击呀");
        waitFor("screen closed", add::isFinishing);
        // Two taps on Release produced exactly one notice.
        assertEquals(before + 1, notices());
        JsonObject n = Backend.data().first("notices", "title", "周末值班");
        assertFalse(Data.flag(n, "readFeedback"));
        // With feedback off, the notice is stored with no receivers, even though all staff were
        // selected earlier.
        assertEquals(List.of(), Data.strings(n, "receiverIds"));
    }

    @Test
    public void managerSeesAllNoticesWithReadCounts() throws Exception {
        View tab = messageTab("13800000001");
        tab.findViewById(R.id.rl_notice).performClick();
        ActivityController<NoticeListActivity> screen = openController(NoticeListActivity.class);
        NoticeListActivity list = screen.get();
        // Three notices belong to this store; the other store's notice is filtered out.
        waitFor("notices", () -> column(content(list), R.id.tv_title).size() == 3);
        // newest first; 西城校区's notice (the other store) is not listed
        assertEquals(List.of("月度目标提醒", "国庆假期安排", "本周教研会通知"), column(content(list), R.id.tv_title));
        // Each row reads "<read> read, <unread> unread"; the first, for example, has 0 readers and
        // 6 who have not read it.
        assertEquals(List.of("0人已读，6人未读", "2人已读，4人未读", "1人已读，2人未读"),
                column(content(list), R.id.readnum));

        // turned: the list comes back once, not a second one over it
        screen.recreate();
        waitFor("notices again", () -> column(content(screen.get()), R.id.tv_title).size() == 3);
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        opensWithSessionOut(screen.get(), tab, R.id.rl_notice, NoticeListActivity.class);
    }

    @Test
    public void employeeSeesUnreadAndReadTabs() throws Exception {
        View tab = messageTab("13800000004");
        NoticeEmployeeActivity notices = open(tab, R.id.rl_notice, NoticeEmployeeActivity.class);
        TabLayout tabs = notices.findViewById(R.id.tabLayout);
        assertEquals("未读", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("已读", String.valueOf(tabs.getTabAt(1).getText()));
        // fragments holds the tab pages in tab order: 0 is unread, 1 is read.
        View unread = notices.fragments.get(0).getView();
        waitFor("unread", () -> column(unread, R.id.tv_title).size() == 2);
        assertEquals(List.of("月度目标提醒", "本周教研会通知"), column(unread, R.id.tv_title));
        assertEquals(List.of("王校长", "王校长"), column(unread, R.id.tv_postman));
        // Selecting the read tab makes its list load.
        tabs.getTabAt(1).select();
        View read = notices.fragments.get(1).getView();
        waitFor("read", () -> column(read, R.id.tv_title).size() == 1);
        assertEquals(List.of("国庆假期安排"), column(read, R.id.tv_title));
    }

    /**
     * The session runs out: each tab shows its error view, and a tap on it loads again once it is back; a
     * further page that fails shows the footer's error view, and tapping it adds that page to the list.
     */
    @Test
    public void employeeNoticesShowFailuresAndRetryAFurtherPage() throws Exception {
        // 张思远 (u4) gets 20 more unread notices and 20 more read ones: two pages in each tab
        for (int i = 10; i < 50; i++) {
            // Indices 10 to 49 give 40 notices with two-digit minutes, so their times sort the
            // same as text.
            JsonObject n = new JsonObject();
            n.addProperty("storeId", "s1");
            n.addProperty("title", "旧公告" + i);
            n.addProperty("operatorId", "u1");
            n.addProperty("createTime", "2016-01-01 09:" + i + ":00");
            Backend.data().add("notices", n);
            // Odd indices (20 notices) get a read record for u4; the 20 even ones stay unread.
            if (i % 2 == 1) {
                JsonObject read = new JsonObject();
                // Reads the id the notice carries after add.
                read.addProperty("noticeId", Data.str(n, "id"));
                read.addProperty("uid", "u4");
                Backend.data().add("noticeReads", read);
            }
        }
        View tab = messageTab("13800000004");
        // The session object is kept so that its expiry can be switched off and back on; the real
        // expiry is saved for restoring.
        Data.Session session = Backend.data().session(AppPrefs.getUserToken(app).getAccess_token());
        long expiresAt = session.expiresAt;
        // Expiring before the screen opens makes both tabs' first loads fail.
        session.expiresAt = 0;
        NoticeEmployeeActivity notices = open(tab, R.id.rl_notice, NoticeEmployeeActivity.class);
        for (Fragment f : notices.fragments) {
            waitFor("error view", () -> f.getView().findViewById(R.id.errorView).getVisibility() == View.VISIBLE);
        }
        // Unread: n1, n3 and 20 new make 22; read: n2 and 20 new make 21. With pages of 20, each
        // tab needs a second page.
        int[] pages = {22, 21}; // unread: n1, n3 and 20; read: n2 and 20
        for (int t = 0; t < 2; t++) {
            View list = notices.fragments.get(t).getView();
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            // Unchecked cast: LoadMoreAdapter exposes the loaded rows and its footers.
            LoadMoreAdapter<?, ?, ?, List<?>> adapter = (LoadMoreAdapter<?, ?, ?, List<?>>) rows.getAdapter();
            session.expiresAt = expiresAt;
            list.findViewById(R.id.errorView).performClick();
            // The retry on the error view loads the first page, 20 rows.
            waitFor("first page", () -> adapter.getDataList().size() == 20);
            // scrolled to the end as the session runs out: the footer shows its error view
            View footerError = adapter.footers.get(0).holder.itemView.findViewById(R.id.error);
            session.expiresAt = 0;
            // Position 20 is just past the 20 rows, at the footer, which starts loading the next
            // page while the session is expired.
            rows.scrollToPosition(20);
            waitFor("footer error", () -> footerError.getVisibility() == View.VISIBLE);
            session.expiresAt = expiresAt;
            // With the session restored, tapping the footer retries and appends the second page:
            // 20 + 2 = 22 or 20 + 1 = 21.
            footerError.performClick();
            int all = pages[t];
            waitFor("both pages", () -> adapter.getDataList().size() == all);
        }
    }

    @Test
    public void readingANoticeMarksItRead() throws Exception {
        // n1 carries a photo, stored in the object storage
        JsonObject n1 = Backend.data().byId("notices", "n1");
        // The image name goes into n1's imgs, and the bytes are stored under "images/" plus that
        // name, where the detail screen's picture is looked up.
        n1.getAsJsonArray("imgs").add("1board.JPEG");
        Backend.data().stored.put("images/1board.JPEG", pictureBytes(Color.GREEN));
        View tab = messageTab("13800000004");
        // Before reading, u4 has two unread notices.
        waitFor("unread count", () -> shown(tab, R.id.tv_noreadnum).equals("您有2条未读公告"));
        NoticeEmployeeActivity notices = open(tab, R.id.rl_notice, NoticeEmployeeActivity.class);
        View unread = notices.fragments.get(0).getView();
        View read = notices.fragments.get(1).getView();
        waitFor("unread", () -> column(unread, R.id.tv_title).size() == 2);
        // This title is n1's, as the time assertion below confirms.
        tapRow(unread, "本周教研会通知");
        NoticeDetailActivity detail = next(NoticeDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tv_title).equals("本周教研会通知"));
        assertEquals("发布人 王校长", text(detail, R.id.tv_postman));
        assertEquals(Data.str(n1, "createTime"), text(detail, R.id.tv_time));
        assertEquals("周五下午4点在201教室召开教研会，请各位老师和顾问准时参加。", text(detail, R.id.tv_content));
        // An employee does not see the read-feedback panel.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_feed_back).getVisibility());
        GridView photos = detail.findViewById(R.id.ng_pic);
        assertEquals(1, photos.getAdapter().getCount());
        // Clicking the only picture opens NewsPicDetailActivity with the notice's image names.
        photos.performItemClick(null, 0, 0);
        Intent big = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsPicDetailActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(List.of("1board.JPEG"), big.getStringArrayListExtra("imageUrl"));

        assertEquals("我已阅读", text(detail, R.id.bt_reader));
        click(detail, R.id.bt_reader);
        // Marking as read updates the detail button, both tabs' lists and the Message tab's count
        // without reopening them, and the backend records a read by u4.
        waitFor("marked read", () -> text(detail, R.id.bt_reader).equals("已读"));
        waitFor("unread list", () -> column(unread, R.id.tv_title).equals(List.of("月度目标提醒")));
        waitFor("read list", () -> column(read, R.id.tv_title).equals(List.of("国庆假期安排", "本周教研会通知")));
        waitFor("count", () -> shown(tab, R.id.tv_noreadnum).equals("您有1条未读公告"));
        assertTrue(Backend.data().where("noticeReads", "noticeId", "n1").stream()
                .anyMatch(r -> "u4".equals(Data.str(r, "uid"))));
    }

    @Test
    public void managerSeesWhoHasReadFeedbackNotices() throws Exception {
        View tab = messageTab("13800000001");
        NoticeListActivity list = open(tab, R.id.rl_notice, NoticeListActivity.class);
        waitFor("notices", () -> column(content(list), R.id.tv_title).size() == 3);
        tapRow(content(list), "本周教研会通知");
        NoticeDetailActivity detail = next(NoticeDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tv_title).equals("本周教研会通知"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_feed_back).getVisibility());
        // One reader and two non-readers, matching the list row's counts.
        assertEquals("1", text(detail, R.id.tv_num_reader));
        assertEquals("2", text(detail, R.id.tv_num_unreader));
        assertEquals(List.of("李晓敏"), shownStaff(detail.findViewById(R.id.rv_reder)));
        assertEquals(List.of("张思远", "陈静"), shownStaff(detail.findViewById(R.id.rv_unreader)));

        // back; a notice without read feedback shows no readers
        new Instrumentation().callActivityOnDestroy(detail);
        tapRow(content(list), "国庆假期安排");
        NoticeDetailActivity plain = next(NoticeDetailActivity.class);
        waitFor("detail", () -> text(plain, R.id.tv_title).equals("国庆假期安排"));
        // This notice was published without read feedback, so even the manager sees no reader
        // panel.
        assertEquals(View.GONE, plain.findViewById(R.id.ll_feed_back).getVisibility());
    }

    @Test
    public void remindersOpenTheirItems() throws Exception {
        View tab = messageTab("13800000004"); // 张思远 (u4)
        RemindActivity remind = open(tab, R.id.rl_remind, RemindActivity.class);
        waitFor("reminders", () -> column(content(remind), R.id.tv_title).size() == 2);
        assertEquals(List.of("合同签约提醒", "分配提醒"), column(content(remind), R.id.tv_title));
        assertEquals(List.of("郭俊杰签约少儿美术24课时", "新学员林小宇已分配给你"), column(content(remind), R.id.tv_content));
        tapRow(content(remind), "合同签约提醒");
        // The contract reminder starts no screen.
        assertNull(shadowOf(app).peekNextStartedActivity());
        tapRow(content(remind), "分配提醒");
        FollowActivity follow = next(FollowActivity.class);
        TabLayout tabs = follow.findViewById(R.id.tabLayout);
        // The assignment reminder opens FollowActivity on tab 2.
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(String.valueOf(tabs.getTabAt(2).getText()).startsWith("全部"));
    }

    @Test
    public void lessonReminderOpensTheLesson() throws Exception {
        View tab = messageTab("13800000006"); // 陈静 (u6), reminded of 美术启蒙A班 (sc1) starting
        RemindActivity remind = open(tab, R.id.rl_remind, RemindActivity.class);
        waitFor("reminders", () -> column(content(remind), R.id.tv_title).size() == 2);
        tapRow(content(remind), "课前提醒");
        CourseDetailActivity lesson = next(CourseDetailActivity.class);
        // The reminder opens the lesson sc1 it refers to.
        waitFor("lesson", () -> text(lesson, R.id.tv_course_name).equals("美术启蒙A班"));
    }

    @Test
    public void noReminders() throws Exception {
        View tab = messageTab("13800000002"); // 李晓敏 (u2) has none
        RemindActivity remind = open(tab, R.id.rl_remind, RemindActivity.class);
        View list = content(remind);
        // With no reminders, the list shows its empty view and text.
        waitFor("empty", () -> list.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals("暂无提醒", shown(list, R.id.tvEmptyTitle));
        opensWithSessionOut(remind, tab, R.id.rl_remind, RemindActivity.class);
    }

    /** A picture as a camera writes it. */
    private static byte[] pictureBytes(int color) {
        // A 320 by 240 picture of one colour, compressed as JPEG at quality 90; the tests write or
        // store these bytes as photo files.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
