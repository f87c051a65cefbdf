/*
 * Drives the gallery-photo flow end to end under Robolectric, against the in-process backend. It
 * fills external storage with ten camera pictures and one screenshot and registers each with
 * CommentJobsTest's PhoneMediaStore. It then logs in as the teacher and opens AddNewsActivity for
 * lesson sc1. The intent the writer starts is fed to a MultiImagePickerActivity built by hand, and
 * the picker's result goes back to the writer's controller. A cell of the writer's grid opens
 * GrowthAlbumPicActivity, where one photo is deleted, and the published feed's uploaded images are
 * then matched against the source files by width. A second test covers the picker with storage
 * unmounted.
 */
package com.drabevik.tongxueyunxiao.ui.news;

import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.back;
import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.closed;
import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.dialog;
import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.dialogButton;
import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.layout;
import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.returnResult;
import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.stored;
import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.waitDrawn;
import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.waitForOssToken;
import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.BackendCase;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.ui.base.MultiImagePickerActivity;
import com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest;
import com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.PhoneMediaStore;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Data;

/** Attaching photos from the gallery: the picker (folders, limit 9) and the preview with delete. */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest extends BackendCase {

    @Before
    public void phone() throws Exception {
        // Shared per-test setup from CommentJobsTest, so both test classes start from the same
        // phone state.
        CommentJobsTest.onPhone();
    }

    @Test
    public void galleryPhotosArePickedPreviewedDeletedAndUploaded() throws Exception {
        // the gallery: ten camera photos (widths 200..290, the newest widest) and a screenshot
        File storage = Environment.getExternalStorageDirectory();
        // Each picture gets its own width, 200 + 10 * i, so a file can later be recognised by
        // width alone: IMG_0 is 200 wide and IMG_9 is 290.
        for (int i = 0; i < 10; i++) {
            File f = new File(storage, "DCIM/Camera/IMG_" + i + ".jpg");
            writePicture(Uri.fromFile(f), 200 + 10 * i, 100, Color.RED);
            // Modification times rise one second per index, so IMG_9 is the newest; the picker's
            // newest-first order, checked below, depends on this.
            f.setLastModified(1_500_000_000_000L + i * 1000);
            PhoneMediaStore.add(f);
        }
        // A second folder holding a single picture gives the picker two folders, so it has to
        // choose the larger one, Camera with ten.
        File shot = new File(storage, "Pictures/Screenshots/shot.png");
        writePicture(Uri.fromFile(shot), 100, 200, Color.BLUE);
        PhoneMediaStore.add(shot);

        // "写课评" of a lesson awaiting comments opens the writer with the lesson only
        loginAs(CommentJobsTest.TEACHER);
        ActivityController<AddNewsActivity> screen = Robolectric.buildActivity(AddNewsActivity.class,
                new Intent(app, AddNewsActivity.class).putExtra("courseId", "sc1")).setup();
        AddNewsActivity write = screen.get();
        // The student list loads asynchronously; the test waits for all four rows before tapping.
        waitFor("students", () -> ((RecyclerView) write.findViewById(R.id.rv_member)).getAdapter().getItemCount() == 4);
        waitForOssToken(write);
        tap(write, R.id.rl_growthalbum_camera);
        dialogButton(R.id.item_popupwindows_Photo);
        Intent request = shadowOf(write).getNextStartedActivity();
        // With nothing chosen yet, the writer asks the picker for up to nine pictures.
        assertEquals(9, request.getIntExtra("limit", 0));

        // the picker opens the folder with most pictures, newest first; nine at most
        MultiImagePickerActivity picker = Robolectric.buildActivity(MultiImagePickerActivity.class, request).setup().get();
        GridView grid = picker.findViewById(R.id.id_gridView);
        waitFor("the camera folder", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
        // The total counts both folders, 10 + 1 = 11, while the grid shows only the ten camera
        // pictures.
        assertEquals("11张", text(picker, R.id.id_total_count));
        assertEquals("0/9", text(picker, R.id.tvNavTitle));
        // The grid must be laid out before getChildAt returns cells to click.
        layout(picker);
        // Ten clicks against a limit of nine: the tenth is refused with a toast, and the counter
        // stays at 9/9.
        for (int i = 0; i < 10; i++) {
            grid.getChildAt(i).performClick();
        }
        assertTrue(ShadowToast.showedToast("最多选择9张图片"));
        assertEquals("9/9", text(picker, R.id.tvNavTitle));

        // the folder list: the other folder shows its picture
        picker.findViewById(R.id.id_bottom_ly).performClick();
        PopupWindow folders = shadowOf(app).getLatestPopupWindow();
        ListView rows = findList(folders.getContentView());
        assertEquals(2, rows.getAdapter().getCount());
        // Row 1 is the second folder; switching to it shows its one picture and keeps the nine
        // already chosen, as the result below shows.
        rows.performItemClick(null, 1, 1);
        assertEquals("Screenshots", text(picker, R.id.id_choose_dir));
        assertEquals(1, grid.getAdapter().getCount());

        tap(picker, R.id.ibRightOpt);
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        List<String> paths = new ArrayList<>(picked.getStringArrayListExtra("images"));
        assertEquals(9, paths.size());
        // The first click chose the first cell, and newest first puts IMG_9 there, so the result
        // starts with it.
        assertTrue(paths.get(0), paths.get(0).endsWith("IMG_9.jpg"));
        // The writer is paused and stopped, gets the result, and is brought back, as happens on a
        // device.
        returnResult(screen, request, Activity.RESULT_OK, picked);
        GridView photos = write.findViewById(R.id.noScrollgridview);
        // Nine photos reach the limit, so the grid has no add cell: all nine children are photo
        // cells.
        waitDrawn("nine photos, no add cell", () -> shownPhotos(write, photos) == 9 && photos.getChildCount() == 9);

        // the third is looked at and deleted
        layout(write);
        // Position 2 is the third photo, which the preview reports as "3 / 9".
        photos.performItemClick(photos.getChildAt(2), 2, 0);
        GrowthAlbumPicActivity preview = Robolectric.buildActivity(GrowthAlbumPicActivity.class,
                shadowOf(write).getNextStartedActivity()).setup().get();
        assertEquals("3 / 9", text(preview, R.id.tv_growthmain_phone_item));
        preview.findViewById(R.id.photo_bt_del).performClick();
        assertEquals("确定删除吗？", ((TextView) dialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        dialogButton(R.id.tv_dialog_queding);
        // After the deletion the position stays at 3 and the total drops to 8.
        assertEquals("3 / 8", text(preview, R.id.tv_growthmain_phone_item));
        preview.findViewById(R.id.photo_bt_enter).performClick();
        back(screen);
        // Eight photos plus the add cell that returns below the limit make nine children.
        waitDrawn("eight photos and the add cell", () -> shownPhotos(write, photos) == 8 && photos.getChildCount() == 9);
        // Removing the same photo from the local list keeps paths[i] aligned with the uploaded
        // imgs[i].
        paths.remove(2);

        // published with the eight, in order
        type(write, R.id.et_title, "作品展示");
        type(write, R.id.edt_Comment, "本节课的作品。");
        tap(write, R.id.tv_allselect);
        tap(write, R.id.Release);
        waitFor("published", write::isFinishing);
        closed(screen);
        // The feed is found by scheduleId sc1, the courseId the writer was opened with.
        JsonObject feed = Backend.data().where("feeds", "scheduleId", "sc1").get(0);
        List<String> imgs = Data.strings(feed, "imgs");
        assertEquals(8, imgs.size());
        for (int i = 0; i < 8; i++) {
            byte[] bytes = stored(imgs.get(i));
            Bitmap uploaded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Because every source picture has a distinct width, matching widths checks both that
            // the right files were uploaded and that their order is kept.
            assertEquals(imgs.get(i), width(paths.get(i)), uploaded.getWidth());
        }
    }

    /** Without external storage the picker says so, and a tap on its folder bar opens nothing. */
    @Test
    public void pickerWithoutStorageSaysSo() throws Exception {
        // The state must be set before the picker is built, so that its setup already sees no
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        MultiImagePickerActivity picker = Robolectric.buildActivity(MultiImagePickerActivity.class,
                new Intent(app, MultiImagePickerActivity.class).putExtra("limit", 9)).setup().get();
        assertTrue(ShadowToast.showedToast("暂无外部存储"));
        picker.findViewById(R.id.id_bottom_ly).performClick();
        // No popup window exists at all, so the folder bar opened nothing.
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    /** The photo cells of the grid, laid out. */
    private static int shownPhotos(Activity screen, GridView grid) {
        // Laying out first makes the child count reflect the adapter's current contents.
        layout(screen);
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only cells holding item_grida_image are counted, so the add cell is left out.
            if (grid.getChildAt(i).findViewById(R.id.item_grida_image) != null) {
                n++;
            }
        }
        return n;
    }

    /**
     * inJustDecodeBounds makes decodeFile read only the header, filling outWidth without
     * allocating pixels.
     */
    private static int width(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return o.outWidth;
    }

    /**
     * Depth-first search through the view tree; returns the first ListView found, or null if there
     * is none.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
