package com.drabevik.tongxueyunxiao.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.drabevik.tongxueyunxiao.BackendCase;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.AttentMember;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.model.net.NetwkSender;
import com.drabevik.tongxueyunxiao.ui.MainActivity;
import com.drabevik.tongxueyunxiao.ui.news.AddNewsActivity;
import com.drabevik.tongxueyunxiao.ui.news.GrowthAlbumPicActivity;
import com.drabevik.tongxueyunxiao.ui.util.BitmapUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Data;

/**
 * Student avatars, writing a course comment, reading one, editing a draft, lessons awaiting comments,
 * ignoring a lesson's comment. Also the helpers the other photo tests use: the phone's
 * camera, crop screen and gallery (the app gets their results as on a phone) and the stored pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest extends BackendCase {

    /** 陈静 (u6): teaches 美术启蒙A班 today (sc1), before (sc3 commented, sc8) and 美术提高C班 (sc9, no students). */
    public static final String TEACHER = "13800000006";
    /** 周文博 (u7): a draft comment (fd3) on the lesson sc4. */
    public static final String TEACHER_WITH_DRAFT = "13800000007";

    @Before
    public void phone() throws Exception {
        onPhone();
    }

    /** The app starts afresh on a phone whose storage, camera and gallery it can use. */
    public static void onPhone() throws Exception {
        // a new start of the app: its static photo caches empty
        BitmapUtils.bitmapCache.clear();
        BitmapUtils.pathCache = new ArrayList<>();
        BitmapUtils.decodeCount = 0;
        // FileProvider keeps the storage folders it first saw; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // as on a phone: external storage mounted, and the media store the camera and gallery use
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
    }

    // ---- student avatars --------------------------------------------------------------------------------

    @Test
    public void avatarFromCameraOrGalleryIsCroppedUploadedAndShown() throws Exception {
        loginAs(TEACHER);
        tap(lessonComments("sc1").get(), R.id.ll_member);
        ActivityController<CourseAvatarActivity> screen = open(CourseAvatarActivity.class);
        CourseAvatarActivity avatars = screen.get();
        waitForOssToken(avatars);
        RecyclerView grid = avatars.findViewById(R.id.rv_content);
        layout(avatars);
        assertEquals(List.of("宋子轩", "唐诗雨", "郭俊杰", "马浩然"), names(grid, R.id.tv_name));

        // 宋子轩: a photo taken with the camera, then cropped over the same file
        grid.getChildAt(0).findViewById(R.id.iv_student).performClick();
        dialogButton(R.id.item_popupwindows_camera);
        Intent camera = shadowOf(avatars).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writePicture(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 640, 480, Color.RED);
        returnResult(screen, camera, Activity.RESULT_OK, null);
        Uri cropped = crop(screen, 128, Color.BLUE);
        waitFor("宋子轩's icon", () -> !icon("m5").isEmpty());
        assertTrue(icon("m5"), icon("m5").matches("0\\d+\\.jpg"));
        assertArrayEquals(Files.readAllBytes(Paths.get(cropped.getPath())), stored(icon("m5")));

        // 唐诗雨: a picture chosen in the gallery, cropped into a file of the app's
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_1.jpg");
        writePicture(Uri.fromFile(picked), 800, 600, Color.YELLOW);
        Uri inGallery = PhoneMediaStore.add(picked);
        grid.getChildAt(1).findViewById(R.id.iv_student).performClick();
        dialogButton(R.id.item_popupwindows_Photo);
        Intent gallery = shadowOf(avatars).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        returnResult(screen, gallery, Activity.RESULT_OK, new Intent().setData(inGallery));
        Intent cropRequest = shadowOf(avatars).peekNextStartedActivity();
        assertEquals(inGallery, cropRequest.getData());
        crop(screen, 128, Color.GREEN);
        waitFor("唐诗雨's icon", () -> !icon("m6").isEmpty());
        assertTrue(icon("m6"), icon("m6").matches("1\\d+\\.jpg"));

        // the grid shows both new avatars, loaded from the storage
        waitDrawn("new avatars", () -> {
            layout(avatars);
            return shows(grid.getChildAt(0).findViewById(R.id.iv_student), Color.BLUE)
                    && shows(grid.getChildAt(1).findViewById(R.id.iv_student), Color.GREEN);
        });
    }

    // ---- writing a course comment -----------------------------------------------------------------------

    @Test
    public void commentWithPhotoIsPublishedToAllStudents() throws Exception {
        face("m5", Color.MAGENTA);
        Backend.data().member("m6").remove("gender");
        loginAs(TEACHER);
        ActivityController<CourseCommentListActivity> list = lessonComments("sc1");
        tap(list.get(), R.id.btWriter);
        ActivityController<AddNewsActivity> screen = open(AddNewsActivity.class);
        AddNewsActivity write = screen.get();
        waitFor("students", () -> ((RecyclerView) write.findViewById(R.id.rv_member)).getAdapter().getItemCount() == 4);
        rebindsShowPhoto(write.findViewById(R.id.rv_member), 0, 1, Color.MAGENTA);
        waitForOssToken(write);
        type(write, R.id.et_title, "今日课堂点评");
        type(write, R.id.edt_Comment, "大家都完成了自己的作品。");
        File photo = takePhoto(screen, 640, 480, Color.RED);
        GridView photos = write.findViewById(R.id.noScrollgridview);
        waitDrawn("the photo and the add cell", () -> photos.getVisibility() == View.VISIBLE
                && photos.getAdapter().getCount() == 2);
        tap(write, R.id.tv_allselect);
        assertEquals("取消全选", text(write, R.id.tv_allselect));

        // the object storage can't be reached: the upload fails, the screen says so and takes Release again
        withStorageUnreachable(() -> {
            tap(write, R.id.Release);
            waitForToast("提交失败");
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(write, R.id.Release);
        assertEquals("正在提交...", ((TextView) dialog().findViewById(R.id.tvLoadingInfo)).getText().toString());
        waitFor("published", write::isFinishing);
        waitForToast("上传成功");
        closed(screen);
        List<JsonObject> feeds = Backend.data().where("feeds", "scheduleId", "sc1");
        assertEquals(1, feeds.size());
        JsonObject feed = feeds.get(0);
        assertEquals("今日课堂点评", Data.str(feed, "title"));
        assertEquals("大家都完成了自己的作品。", Data.str(feed, "content"));
        assertTrue(Data.flag(feed, "published"));
        assertEquals(List.of("m5", "m6", "m10", "m3"), Data.strings(feed, "mids"));
        assertEquals(List.of("宋子轩", "唐诗雨", "郭俊杰", "马浩然"), Data.strings(feed, "mNames"));
        List<String> imgs = Data.strings(feed, "imgs");
        assertEquals(1, imgs.size());
        assertTrue(imgs.get(0), imgs.get(0).matches("1\\d+\\.JPEG"));
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored(imgs.get(0)), 0, stored(imgs.get(0)).length);
        assertEquals(photo.getName(), 640, uploaded.getWidth());

        // back on the lesson's comment list, the comment is there, published
        back(list);
        LinearLayout rows = list.get().findViewById(R.id.ll_feed);
        waitFor("comment row", () -> rows.getChildCount() == 1);
        assertEquals("今日课堂点评", text(rows.getChildAt(0), R.id.tv_feed_title));
        assertEquals("已发布", text(rows.getChildAt(0), R.id.type));
    }

    @Test
    public void writerKeepsPhotosWhenRecreatedAndLeavesOutAGonePicture() throws Exception {
        loginAs(TEACHER);
        ActivityController<AddNewsActivity> screen = Robolectric.buildActivity(AddNewsActivity.class,
                new Intent(app, AddNewsActivity.class).putExtra("courseId", "sc1")).setup();
        File first = takePhoto(screen, 640, 480, Color.RED);
        waitDrawn("the first photo", () -> BitmapUtils.decodeCount == 1);
        // the phone turns while the camera takes the second: the writer is made anew before the result
        tap(screen.get(), R.id.rl_growthalbum_camera);
        dialogButton(R.id.item_popupwindows_camera);
        Intent camera = shadowOf(screen.get()).getNextStartedActivity();
        writePicture(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 320, 240, Color.BLUE);
        screen.recreate();
        returnResult(screen, camera, Activity.RESULT_OK, null);
        GridView photos = screen.get().findViewById(R.id.noScrollgridview);
        waitDrawn("both photos and the add cell", () -> photos.getAdapter().getCount() == 3);
        assertEquals(first.getPath(), BitmapUtils.pathCache.get(0));
        assertTrue(BitmapUtils.pathCache.get(1), new File(BitmapUtils.pathCache.get(1)).isFile());

        // a picture picked in the gallery but gone from the phone since is left out
        tap(screen.get(), R.id.rl_growthalbum_camera);
        dialogButton(R.id.item_popupwindows_Photo);
        Intent pick = shadowOf(screen.get()).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>(BitmapUtils.pathCache);
        picked.add(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/gone.jpg").getPath());
        returnResult(screen, pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", picked));
        waitDrawn("the two photos", () -> BitmapUtils.pathCache.size() == 2 && BitmapUtils.decodeCount == 2
                && photos.getAdapter().getCount() == 3);
    }

    @Test
    public void commentChecksInputRefusesSecondTapAndSavesDraftOnBack() throws Exception {
        loginAs(TEACHER);
        // a lesson without students: no comment to write, no avatars to update
        ActivityController<CourseCommentListActivity> empty = lessonComments("sc9");
        tap(empty.get(), R.id.btWriter);
        waitForToast("本课暂无学员");
        tap(empty.get(), R.id.ll_member);
        waitForToast("暂无学员");
        // back: its presenter would take the next lesson's replies too, and its own replies still on their
        // way would reach the next lesson's screen
        empty.pause().stop().destroy();
        settle();

        ActivityController<CourseCommentListActivity> list = lessonComments("sc1");
        tap(list.get(), R.id.btWriter);
        ActivityController<AddNewsActivity> screen = open(AddNewsActivity.class);
        AddNewsActivity write = screen.get();
        RecyclerView students = write.findViewById(R.id.rv_member);
        waitFor("students", () -> students.getAdapter().getItemCount() == 4);
        tap(write, R.id.Release);
        waitForToast("标题不能为空");
        type(write, R.id.et_title, "轩轩的作品");
        tap(write, R.id.Release);
        waitForToast("内容不能为空");
        type(write, R.id.edt_Comment, "构图很完整。");
        tap(write, R.id.Release);
        waitForToast("请先选择发送范围");
        layout(write);
        students.getChildAt(0).findViewById(R.id.ll_content).performClick();
        tap(write, R.id.Release);
        tap(write, R.id.Release);
        assertTrue(ShadowToast.showedToast("正在上传，请勿重复点击呀"));
        waitFor("published", write::isFinishing);
        closed(screen);
        List<JsonObject> feeds = Backend.data().where("feeds", "scheduleId", "sc1");
        assertEquals(1, feeds.size());
        assertEquals(List.of("m5"), Data.strings(feeds.get(0), "mids"));
        assertEquals(List.of(), Data.strings(feeds.get(0), "imgs"));

        // leaving with content asks; yes saves a draft
        tap(list.get(), R.id.btWriter);
        ActivityController<AddNewsActivity> second = open(AddNewsActivity.class);
        AddNewsActivity draft = second.get();
        waitFor("students", () -> ((RecyclerView) draft.findViewById(R.id.rv_member)).getAdapter().getItemCount() == 4);
        type(draft, R.id.et_title, "草稿");
        type(draft, R.id.edt_Comment, "还没写完");
        draft.onBackPressed();
        assertEquals("是否保存次课评？", ((TextView) dialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        dialogButton(R.id.tv_dialog_queding);
        waitFor("saved", draft::isFinishing);
        closed(second);
        JsonObject saved = Backend.data().where("feeds", "scheduleId", "sc1").get(1);
        assertEquals("草稿", Data.str(saved, "title"));
        assertFalse(Data.flag(saved, "published"));

        // on a slow network, left and saved before its students came (opened as the lessons awaiting
        // comments open it, with none passed): the draft is still saved
        Field sender = NetwkSender.class.getDeclaredField("requestQueue");
        sender.setAccessible(true);
        RequestQueue queue = (RequestQueue) sender.get(null);
        queue.stop();
        ActivityController<AddNewsActivity> early = Robolectric.buildActivity(AddNewsActivity.class,
                new Intent(app, AddNewsActivity.class).putExtra("courseId", "sc1")).setup();
        type(early.get(), R.id.et_title, "未选学员的草稿");
        type(early.get(), R.id.edt_Comment, "学员稍后再选");
        early.get().onBackPressed();
        dialogButton(R.id.tv_dialog_queding);
        queue.start();
        waitFor("saved", early.get()::isFinishing);
        closed(early);
        assertEquals("未选学员的草稿", Data.str(Backend.data().where("feeds", "scheduleId", "sc1").get(2), "title"));
    }

    @Test
    public void classMemberTappedOpensTheWriterForThatMemberOnly() throws Exception {
        loginAs(TEACHER);
        Syllabus course = new Syllabus();
        course.setScheduleId("sc1");
        ClassMemberActivity members = Robolectric.buildActivity(ClassMemberActivity.class,
                new Intent(app, ClassMemberActivity.class).putExtra("course", course)).setup().get();
        RecyclerView grid = members.findViewById(R.id.rv_content);
        waitFor("members", () -> grid.getAdapter().getItemCount() == 4);
        layout(members);
        // 宋子轩, back, then 唐诗雨: the second writer gets her alone
        grid.getChildAt(0).findViewById(R.id.ll_content).performClick();
        assertEquals(List.of("m5"), classMembers(shadowOf(app).getNextStartedActivity()));
        grid.getChildAt(1).findViewById(R.id.ll_content).performClick();
        Intent writer = shadowOf(app).getNextStartedActivity();
        assertEquals(List.of("m6"), classMembers(writer));
        assertEquals("sc1", writer.getStringExtra("courseId"));
    }

    /** The ids of the members a writer was opened for. */
    private static List<String> classMembers(Intent writer) {
        List<String> ids = new ArrayList<>();
        for (AttentMember member : writer.<AttentMember>getParcelableArrayListExtra("classMember")) {
            ids.add(member.getId());
        }
        return ids;
    }

    // ---- reading a comment ------------------------------------------------------------------------------

    @Test
    public void commentShowsTitleTimeContentStudentsAndPhotos() throws Exception {
        photos("fd1", Color.RED, Color.GREEN);
        // 郭俊杰, in fd1, has neither icon nor gender on record
        Backend.data().member("m10").remove("gender");
        loginAs(TEACHER);
        CourseCommentListActivity list = lessonComments("sc3").get();
        LinearLayout rows = list.findViewById(R.id.ll_feed);
        waitFor("comments", () -> rows.getChildCount() == 2);
        assertEquals("美术启蒙A班课堂点评", text(rows.getChildAt(0), R.id.tv_feed_title));
        rows.getChildAt(0).findViewById(R.id.ll_content).performClick();
        ActivityController<CommentDetailActivity> screen = open(CommentDetailActivity.class);
        CommentDetailActivity detail = screen.get();
        waitFor("comment", () -> "美术启蒙A班课堂点评".equals(text(detail, R.id.tv_title)));
        JsonObject fd1 = Backend.data().byId("feeds", "fd1");
        assertEquals("美术启蒙A班", text(detail, R.id.tv_course_name));
        assertEquals("美术启蒙A班课堂点评", text(detail, R.id.tv_title));
        assertEquals(Data.str(fd1, "createTime"), text(detail, R.id.tv_feed_time));
        assertEquals(Data.str(fd1, "content"), text(detail, R.id.tv_content));
        assertEquals("宋子轩，郭俊杰", text(detail, R.id.tv_member_names));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
        GridView pictures = detail.findViewById(R.id.ng_pic);
        layout(detail);
        waitDrawn("photos", () -> {
            return pictures.getChildCount() == 2 && shows(picture(pictures, 0), Color.RED)
                    && shows(picture(pictures, 1), Color.GREEN);
        });

        // deleted meanwhile: coming back to it shows the server's refusal
        Backend.data().list("feeds").remove(fd1);
        back(screen);
        waitForToast("课评不存在");
    }

    // ---- editing a draft --------------------------------------------------------------------------------

    @Test
    public void draftIsEditedWithoutAnOldPhotoAndWithANewOneThenPublished() throws Exception {
        List<String> old = photos("fd3", Color.RED, Color.GREEN);
        loginAs(TEACHER_WITH_DRAFT);
        CourseCommentListActivity list = lessonComments("sc4").get();
        LinearLayout rows = list.findViewById(R.id.ll_feed);
        waitFor("draft", () -> rows.getChildCount() == 1);
        assertEquals("待发布", text(rows.getChildAt(0), R.id.type));
        rows.getChildAt(0).findViewById(R.id.ll_content).performClick();
        CommentDetailActivity detail = next(CommentDetailActivity.class);
        waitFor("edit bar", () -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        tap(detail, R.id.bt_edit);
        ActivityController<EditCommentActivity> screen = open(EditCommentActivity.class);
        EditCommentActivity edit = screen.get();
        assertEquals("乐高搭建B班课堂点评", text(edit, R.id.et_title));
        RecyclerView students = edit.findViewById(R.id.rv_member);
        waitFor("students", () -> students.getAdapter().getItemCount() == 2);
        waitForOssToken(edit);
        GridView photos = edit.findViewById(R.id.noScrollgridview);
        assertEquals(3, photos.getAdapter().getCount());

        // the first photo is looked at and deleted
        layout(edit);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Intent preview = shadowOf(edit).getNextStartedActivity();
        GrowthAlbumPicActivity album = Robolectric.buildActivity(GrowthAlbumPicActivity.class, preview).setup().get();
        assertEquals("1 / 2", text(album, R.id.tv_growthmain_phone_item));
        album.findViewById(R.id.photo_bt_del).performClick();
        assertEquals("确定删除吗？", ((TextView) dialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        dialogButton(R.id.tv_dialog_queding);
        assertEquals("1 / 1", text(album, R.id.tv_growthmain_phone_item));
        album.findViewById(R.id.photo_bt_enter).performClick();
        returnResult(screen, preview, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        assertEquals(2, photos.getAdapter().getCount());

        // a picture picked in the gallery but gone from the phone since is left out
        tap(edit, R.id.rl_growthalbum_camera);
        dialogButton(R.id.item_popupwindows_Photo);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        returnResult(screen, pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images",
                new ArrayList<>(List.of(new File(Environment.getExternalStorageDirectory(), "DCIM/gone.jpg").getPath()))));
        waitDrawn("the gone picture left out", () -> BitmapUtils.pathCache.isEmpty());
        assertEquals(2, photos.getAdapter().getCount());

        // a new one, new words, a student, publish
        takePhoto(screen, 320, 240, Color.BLUE);
        waitDrawn("new photo", () -> photos.getAdapter().getCount() == 3);
        type(edit, R.id.et_title, "诗雨的小车");
        layout(edit);
        students.getChildAt(0).findViewById(R.id.ll_content).performClick();
        tap(edit, R.id.Release);
        waitFor("published", edit::isFinishing);
        waitForToast("上传成功");
        closed(screen);
        JsonObject fd3 = Backend.data().byId("feeds", "fd3");
        assertTrue(Data.flag(fd3, "published"));
        assertEquals("诗雨的小车", Data.str(fd3, "title"));
        assertEquals(List.of("m6"), Data.strings(fd3, "mids"));
        List<String> imgs = Data.strings(fd3, "imgs");
        assertEquals(2, imgs.size());
        assertEquals(old.get(1), imgs.get(0));
        assertTrue(imgs.get(1), imgs.get(1).matches("1\\d+\\.JPEG") && stored(imgs.get(1)) != null);
        assertEquals(1, Backend.data().where("feeds", "scheduleId", "sc4").size());
    }

    // ---- lessons awaiting comments ----------------------------------------------------------------------

    @Test
    public void lessonsAwaitingCommentsFromHome() throws Exception {
        loginAs(TEACHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("comments shortcut", () -> shown(main.findViewById(R.id.rl_comment)));
        tap(main, R.id.rl_comment);
        QuickCommentActivity quick = next(QuickCommentActivity.class);
        assertEquals("今日课评", String.valueOf(quick.mTabLayout.getTabAt(0).getText()));
        assertEquals("更多课评", String.valueOf(quick.mTabLayout.getTabAt(1).getText()));
        RecyclerView today = todayList(quick);
        RecyclerView before = moreList(quick);
        waitFor("today's lesson", () -> lessons(quick, today).equals(List.of("美术启蒙A班")));
        // sc3 has published comments: only sc8 and sc9, latest first
        waitFor("earlier lessons", () -> lessons(quick, before).equals(List.of("美术启蒙A班", "美术提高C班")));
        assertEquals(Data.date(-3), text(before.getChildAt(0), R.id.data));

        // a lesson without students gets no comment
        before.getChildAt(1).findViewById(R.id.tv_writer_comment).performClick();
        waitForToast("本课暂无学员");
        // "写课评" opens the writer for the lesson; the row opens its comment list
        today.getChildAt(0).findViewById(R.id.tv_writer_comment).performClick();
        Intent writer = shadowOf(app).getNextStartedActivity();
        assertEquals(AddNewsActivity.class.getName(), writer.getComponent().getClassName());
        assertEquals("sc1", writer.getStringExtra("courseId"));
        today.getChildAt(0).findViewById(R.id.ll_content).performClick();
        CourseCommentListActivity list = next(CourseCommentListActivity.class);
        waitFor("lesson", () -> "美术启蒙A班".equals(text(list, R.id.tv_course_name)));
    }

    // ---- ignoring a lesson's comment --------------------------------------------------------------------

    @Test
    public void ignoredLessonsLeaveTheAwaitingLists() throws Exception {
        loginAs(TEACHER);
        ActivityController<QuickCommentActivity> screen = Robolectric.buildActivity(QuickCommentActivity.class).setup();
        QuickCommentActivity quick = screen.get();
        RecyclerView before = moreList(quick);
        waitFor("earlier lessons", () -> lessons(quick, before).size() == 2);
        // from the list, at once
        before.getChildAt(1).findViewById(R.id.tv_ignore_comment).performClick();
        waitFor("list reloaded", () -> lessons(quick, before).equals(List.of("美术启蒙A班")));
        assertTrue(ignored("sc9"));

        // from a lesson's comment list, once confirmed
        CourseCommentListActivity list = lessonComments("sc1").get();
        tap(list, R.id.bt_ignore);
        assertEquals("是否此忽略课评？", ((TextView) dialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        dialogButton(R.id.tv_dialog_queding);
        waitForToast("忽略课评操作成功");
        assertTrue(list.isFinishing());
        assertTrue(ignored("sc1"));
        back(screen);
        View todayEmpty = quick.fragments.get(0).getView().findViewById(R.id.loadingView);
        waitFor("today's list empty", () -> "今日暂无待写课评".equals(((TextView) todayEmpty).getText().toString()));
    }

    // ---- helpers (also used by GrowthJobsTest and PhotoJobsTest) -----------------------------------------

    /** A lesson's comment list, opened as the lists of lessons awaiting comments open it. */
    ActivityController<CourseCommentListActivity> lessonComments(String scheduleId) throws InterruptedException {
        JsonObject s = Backend.data().schedule(scheduleId);
        Syllabus course = new Syllabus();
        course.setScheduleId(scheduleId);
        course.setClassName(Data.str(s, "className"));
        course.setCourseDate(Data.str(s, "courseDate"));
        Intent intent = new Intent(app, CourseCommentListActivity.class).putExtra("course", course);
        ActivityController<CourseCommentListActivity> list = Robolectric.buildActivity(CourseCommentListActivity.class, intent)
                .setup();
        waitFor("lesson", () -> !text(list.get(), R.id.tv_course_name).isEmpty());
        return list;
    }

    /** The next activity the app started, created and shown, with its controller (to take results). */
    public static <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The screen leaves for another one and comes back with its result, as on a phone. */
    public static void returnResult(ActivityController<? extends Activity> screen, Intent request, int resultCode,
                             Intent data) {
        screen.pause().stop();
        shadowOf(screen.get()).receiveResult(request, resultCode, data);
        screen.restart().resume();
    }

    /** A screen that has finished, destroyed as the system does. */
    public static void closed(ActivityController<? extends Activity> screen) {
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** The user comes back to a screen left open under another. */
    public static void back(ActivityController<? extends Activity> screen) {
        screen.pause().stop().restart().resume();
    }

    /** The photo-source dialog's camera: takes a picture into the file the app names; returns that file. */
    public static File takePhoto(ActivityController<? extends Activity> screen, int width, int height, int color)
            throws IOException {
        tap(screen.get(), R.id.rl_growthalbum_camera);
        dialogButton(R.id.item_popupwindows_camera);
        Intent camera = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.drabevik.tongxueyunxiao.fileprovider", output.getAuthority());
        writePicture(output, width, height, color);
        returnResult(screen, camera, Activity.RESULT_OK, null);
        return new File(Environment.getExternalStorageDirectory(), "tongxuephone/" + output.getLastPathSegment());
    }

    /** The phone's crop screen, started by the avatar screen: writes a square into the output it names. */
    private static Uri crop(ActivityController<CourseAvatarActivity> screen, int size, int color) throws IOException {
        Intent crop = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(size, crop.getIntExtra("outputX", 0));
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(output, size, size, color);
        returnResult(screen, crop, Activity.RESULT_OK, null);
        return output;
    }

    /** Waits until the screen's presenter holds the upload token (the app asks for it on opening). */
    public static void waitForOssToken(Activity screen) throws Exception {
        Field field = com.hannesdorfmann.mosby.mvp.MvpActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        Object presenter = field.get(screen);
        Field token = presenter.getClass().getDeclaredField("ossToken");
        token.setAccessible(true);
        waitFor("upload token", () -> {
            try {
                return token.get(presenter) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** As waitFor, with the clock running, so that layout passes and delayed posts happen too. */
    public static void waitDrawn(String what, BooleanSupplier condition) throws InterruptedException {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Lays the screen out on a phone-sized window, so lists and grids have their rows. */
    public static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    public static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is showing", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    public static void dialogButton(int id) {
        dialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static boolean shown(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /** The texts of a view in each row of a list. */
    public static List<String> names(ViewGroup rows, int id) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = rows.getChildAt(i).findViewById(id);
            if (v != null) {
                names.add(((TextView) v).getText().toString());
            }
        }
        return names;
    }

    private static RecyclerView todayList(QuickCommentActivity quick) {
        return quick.fragments.get(0).getView().findViewById(R.id.contentView);
    }

    private static RecyclerView moreList(QuickCommentActivity quick) {
        return quick.fragments.get(1).getView().findViewById(R.id.recyclerView);
    }

    private static List<String> lessons(Activity screen, RecyclerView list) {
        layout(screen);
        return names(list, R.id.tv_item_course_coursename);
    }

    private static boolean ignored(String scheduleId) {
        for (JsonObject i : Backend.data().where("feedbackIgnores", "scheduleId", scheduleId)) {
            if ("u6".equals(Data.str(i, "uid"))) {
                return true;
            }
        }
        return false;
    }

    private static String icon(String mid) {
        return Data.str(Backend.data().member(mid), "icon");
    }

    /** An object of the storage, by the name the app sends (the dir is "images"). */
    public static byte[] stored(String name) {
        return Backend.data().stored.get("images/" + name);
    }

    /** Gives a comment photos, one of each colour, as earlier uploads left them; returns their names. */
    public static List<String> photos(String feedId, int... colors) {
        JsonArray imgs = new JsonArray();
        for (int i = 0; i < colors.length; i++) {
            String name = (i + 1) + "1500000000000" + feedId + ".JPEG";
            Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            Backend.data().stored.put("images/" + name, bytes.toByteArray());
            imgs.add(name);
        }
        Backend.data().byId("feeds", feedId).add("imgs", imgs);
        return Data.strings(Backend.data().byId("feeds", feedId), "imgs");
    }

    /** Gives a member a photo of one colour, as an earlier upload left it. */
    public static void face(String mid, int color) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        Backend.data().stored.put("images/" + mid + ".jpg", bytes.toByteArray());
        Backend.data().member(mid).addProperty("icon", mid + ".jpg");
    }

    /** One row holder of a student list bound to a student with a photo, one without, the first again. */
    @SuppressWarnings("unchecked")
    public static void rebindsShowPhoto(RecyclerView list, int withPhoto, int without, int color) throws Exception {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        for (int position : new int[]{withPhoto, without, withPhoto}) {
            adapter.onBindViewHolder(row, position);
            waitDrawn("row " + position, () -> shows(row.itemView.findViewById(R.id.iv_student), color) == (position == withPhoto));
        }
    }

    public static ImageView picture(ViewGroup grid, int i) {
        return grid.getChildAt(i).findViewById(R.id.item_grida_image);
    }

    /** Whether an image view shows a picture of about this colour (pictures travel as JPEG). */
    public static boolean shows(View view, int color) {
        Drawable d = view == null ? null : ((ImageView) view).getDrawable();
        if (!(d instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Math.abs(Color.red(p) - Color.red(color)) < 24 && Math.abs(Color.green(p) - Color.green(color)) < 24
                && Math.abs(Color.blue(p) - Color.blue(color)) < 24;
    }

    /** A picture as a camera, the crop screen or a gallery app writes it: into the uri it is given. */
    public static void writePicture(Uri uri, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        if ("file".equals(uri.getScheme())) {
            new File(uri.getPath()).getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(uri.getPath())) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return;
        }
        ParcelFileDescriptor pfd = RuntimeEnvironment.getApplication().getContentResolver().openFileDescriptor(uri, "w");
        try (OutputStream out = new FileOutputStream(pfd.getFileDescriptor())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The stream has closed the file. ParcelFileDescriptor.close() would need java.io opened to
        // Robolectric (--add-opens); kept here, the descriptor is never finalized unclosed.
        WRITTEN.add(pfd);
    }

    private static final List<ParcelFileDescriptor> WRITTEN = new ArrayList<>();

    /**
     * The phone's media store, as far as the app and the phone's own apps use it: files scanned in
     * (the platform turns a camera's file:// output into a content uri for apps of target SDK 28) and
     * the pictures the gallery lists, each readable and writable through its content uri.
     */
    public static class PhoneMediaStore extends ContentProvider {
        private final List<File> files = new ArrayList<>();

        /** Adds a picture to the gallery; returns its content uri. */
        public static Uri add(File picture) {
            PhoneMediaStore store = (PhoneMediaStore) ShadowContentResolver.getProvider(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            store.files.add(picture);
            return uri(store.files.size() - 1);
        }

        private static Uri uri(int index) {
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, index + 1);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            assertEquals("scan_file", method);
            File file = new File(arg);
            if (!files.contains(file)) {
                files.add(file);
            }
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, uri(files.indexOf(file)));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> types = args == null ? List.of() : Arrays.asList(args);
            List<File> sorted = new ArrayList<>(files);
            if (MediaStore.Images.Media.DATE_MODIFIED.equals(sortOrder)) {
                sorted.sort(Comparator.comparingLong(File::lastModified));
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.DATE_MODIFIED});
            for (File f : sorted) {
                String type = f.getName().endsWith(".png") ? "image/png" : "image/jpeg";
                if (types.isEmpty() || types.contains(type)) {
                    cursor.addRow(new Object[]{files.indexOf(f) + 1, f.getAbsolutePath(), type, f.lastModified() / 1000});
                }
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1),
                    ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }
}
