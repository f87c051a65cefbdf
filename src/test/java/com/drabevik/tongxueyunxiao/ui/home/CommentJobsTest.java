package com.drabevik.tongxueyunxiao.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.drabevik.tongxueyunxiao.BackendCase;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.time.Duration;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.Backend;

/** E5 student avatars, E6-E8 course comments, E9-E10 lessons awaiting comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest extends BackendCase {

    private static final String TEACHER = "13800000006"; // u6, teaches sc1 (today), sc3, sc8 (before)

    @Before
    public void phoneStorage() {
        // as on a phone: the external storage the camera, the crop screen and the gallery use
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
    }

    @Test
    public void avatarTakenWithCameraIsUploadedAndShown() throws Exception {
        loginAs(TEACHER);
        CourseCommentListActivity list = lessonComments("sc1");
        click(list, R.id.ll_member);
        ActivityController<CourseAvatarActivity> avatars = open(CourseAvatarActivity.class);
        waitForOssToken(avatars.get());
        RecyclerView grid = avatars.get().findViewById(R.id.rv_content);
        layout(avatars.get());
        assertEquals(4, grid.getAdapter().getItemCount());
        // the first student: 宋子轩 (m5)
        grid.getChildAt(0).findViewById(R.id.iv_student).performClick();
        dialogButton(R.id.item_popupwindows_camera);
        Intent camera = shadowOf(avatars.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writePicture(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 640, 480, Color.RED);
        returnResult(avatars, camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(avatars.get()).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(cropped, 128, 128, Color.BLUE);
        returnResult(avatars, crop, Activity.RESULT_OK, null);

        JsonObject m5 = Backend.data().member("m5");
        waitFor("icon saved", () -> !Backend.data().member("m5").get("icon").getAsString().isEmpty());
        String icon = m5.get("icon").getAsString();
        assertTrue(icon, icon.startsWith("0") && icon.endsWith(".jpg"));
        assertArrayEquals(Files.readAllBytes(Paths.get(cropped.getPath())),
                Backend.data().stored.get("images/" + icon));
        ImageView shown = grid.getChildAt(0).findViewById(R.id.iv_student);
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20); }
        System.out.println("DBG drawable " + shown.getDrawable() + " " + (shown.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() : -1) + " child0 " + grid.getChildAt(0) + " same? " + (grid.getChildAt(0).findViewById(R.id.iv_student) == shown));
        ImageView now = grid.getChildAt(0).findViewById(R.id.iv_student);
        System.out.println("DBG now " + now.getDrawable() + " " + Integer.toHexString(((BitmapDrawable) now.getDrawable()).getBitmap().getPixel(3, 3)) + " " + ((BitmapDrawable) now.getDrawable()).getBitmap().getConfig());
        waitDrawn("avatar shown", () -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 128);
    }

    // ---- helpers ----------------------------------------------------------------------------------------

    /** The comment list of a lesson, opened as the awaiting-comments rows open it. */
    private CourseCommentListActivity lessonComments(String scheduleId) throws InterruptedException {
        Syllabus syllabus = new Syllabus();
        syllabus.setScheduleId(scheduleId);
        Intent intent = new Intent(app, CourseCommentListActivity.class).putExtra("course", syllabus);
        CourseCommentListActivity list = Robolectric.buildActivity(CourseCommentListActivity.class, intent)
                .setup().get();
        waitFor("lesson", () -> !text(list, R.id.tv_course_name).isEmpty());
        return list;
    }

    /** The next activity started, with its controller (to pause it for results). */
    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The screen leaves for another app and comes back with its result, as on a phone. */
    private static void returnResult(ActivityController<? extends Activity> controller, Intent request,
                                     int resultCode, Intent data) {
        controller.pause().stop();
        shadowOf(controller.get()).receiveResult(request, resultCode, data);
        controller.restart().resume();
    }

    private static void waitForOssToken(Activity screen) throws Exception {
        Field field = com.hannesdorfmann.mosby.mvp.MvpActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        Object presenter = field.get(screen);
        Field token = presenter.getClass().getDeclaredField(presenter.getClass().getSimpleName()
                .startsWith("AddNews") ? "ossToken" : "ossToken");
        token.setAccessible(true);
        waitFor("oss token", () -> {
            try {
                return token.get(presenter) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** As waitFor, with the clock running, so that layout passes and delayed posts happen too. */
    static void waitDrawn(String what, BooleanSupplier condition) throws InterruptedException {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static void dialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("dialog", dialog);
        dialog.findViewById(id).performClick();
    }

    /** A picture as a camera or the crop screen writes it: into the uri it was given. */
    static void writePicture(Uri uri, int width, int height, int color) throws IOException {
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
     * the images the gallery lists, each readable and writable through its content uri.
     */
    public static class PhoneMediaStore extends ContentProvider {
        private final List<File> files = new ArrayList<>();

        /** Adds a picture to the gallery. */
        static void add(File picture) {
            ((PhoneMediaStore) ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
                    .files.add(picture);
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

        private static Uri uri(int index) {
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, index + 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> types = args == null ? List.of() : Arrays.asList(args);
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.DATE_MODIFIED});
            for (int i = 0; i < files.size(); i++) {
                File f = files.get(i);
                String type = f.getName().endsWith(".png") ? "image/png" : "image/jpeg";
                if (types.isEmpty() || types.contains(type)) {
                    cursor.addRow(new Object[]{i + 1, f.getAbsolutePath(), type, f.lastModified() / 1000});
                }
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = files.get((int) ContentUris.parseId(uri) - 1);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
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
