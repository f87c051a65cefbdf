/*
 * Robolectric tests that log in as the seeded teacher and then drive three screens: the student
 * list with its keyword search, one student's growth album, and the full-screen photo pager opened
 * from an album photo. Each test adds or changes records in the replacement backend before logging
 * in, so the first load already sees them. It then builds the screen and waits on conditions,
 * relaying out the screen while it waits. Screens started by a tap are reached through next, and
 * every screen's content fragment is found by the tag "1". List and picture checks use helpers
 * shared with CommentJobsTest.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.layout;
import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.names;
import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.photos;
import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.picture;
import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.shown;
import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.shows;
import static com.drabevik.tongxueyunxiao.ui.home.CommentJobsTest.waitDrawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.BackendCase;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.ui.MainActivity;
import com.drabevik.tongxueyunxiao.ui.NewsPicDetailActivity;
import com.drabevik.tongxueyunxiao.ui.adapter.StudentGrowthAdapter;
import com.drabevik.tongxueyunxiao.ui.base.BaseViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.FooterViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.HeaderViewHolder;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Data;

/** My students, a student's growth album, pictures full screen. */
@RunWith(RobolectricTestRunner.class)
public class GrowthJobsTest extends BackendCase {

    // ---- my students ------------------------------------------------------------------------------------

    @Test
    public void myStudentsFromHomeAreListedAndSearched() throws Exception {
        // Logging in comes before building the activity so that the home screen shows the
        // teacher's shortcuts rather than the login prompt.
        loginAs(CommentJobsTest.TEACHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("my students shortcut", () -> shown(main.findViewById(R.id.rl_teacher_student)));
        tap(main, R.id.rl_teacher_student);
        MyStudentListAcitvity screen = next(MyStudentListAcitvity.class);
        View list = fragment(screen).getView();
        assertEquals("我的学员", ((TextView) list.findViewById(R.id.tvNavTitle)).getText().toString());
        // The comparison uses a List, so it checks the order of the rows as well as which students
        // are listed.
        waitFor("the teacher's students", () -> students(screen).equals(List.of("马浩然", "宋子轩", "唐诗雨", "郭俊杰")));

        EditText keyword = list.findViewById(R.id.edtKeyword);
        // A search with the keyword box still empty sends no query and only shows the toast below.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("搜索关键字不能为空哦~");
        keyword.setText("宋");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword "宋" matches only one of the four students, so the list narrows to a single
        // row.
        waitFor("found", () -> students(screen).equals(List.of("宋子轩")));
        keyword.setText("王");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No student's name contains "王", so the list gives way to its empty view.
        waitFor("none found", () -> shown(list.findViewById(R.id.emptyView)));
        assertEquals("暂无学员", ((TextView) list.findViewById(R.id.tvEmptyTitle)).getText().toString());
    }

    // ---- a student's growth album, pictures full screen -------------------------------------------------

    @Test
    public void growthAlbumShowsTheStudentAndPublishedComments() throws Exception {
        // a draft naming him stays out of his album
        JsonObject draft = new JsonObject();
        // The draft names student m5 through mids but is unpublished; the album must still skip
        // it, which the title check at the end of this test shows.
        draft.addProperty("scheduleId", "sc1");
        draft.addProperty("title", "还没写完");
        draft.add("mids", Backend.GSON.toJsonTree(List.of("m5")));
        draft.addProperty("published", false);
        draft.addProperty("createTime", Data.now());
        Backend.data().add("feeds", draft);
        loginAs(CommentJobsTest.TEACHER);
        MyStudentListAcitvity students = Robolectric.buildActivity(MyStudentListAcitvity.class).setup().get();
        waitFor("students", () -> students(students).contains("宋子轩"));
        RecyclerView rows = fragment(students).getView().findViewById(R.id.recyclerView);
        // Row children are matched to names by index, which holds because students returned the
        // names in child order right after laying out.
        rows.getChildAt(students(students).indexOf("宋子轩")).performClick();
        StudentGrowthActivity album = next(StudentGrowthActivity.class);
        View page = fragment(album).getView();
        assertEquals("成长相册", ((TextView) page.findViewById(R.id.tvNavTitle)).getText().toString());
        RecyclerView feeds = page.findViewById(R.id.recyclerView);
        // Layout runs on every poll so that rows bound since the last check become children. A
        // count above 2 means the header plus at least one comment.
        waitFor("header and comments", () -> {
            layout(album);
            return feeds.getChildCount() > 2 && headerText(feeds, R.id.tv_name).startsWith("宋子轩");
        });
        assertEquals("学员生日：2015-05-08", headerText(feeds, R.id.tv_birthday));
        assertEquals("联系方式：13900000005", headerText(feeds, R.id.tv_contact_phone));
        // The header's first package line joins the package name with its remaining hours in
        // brackets.
        LinearLayout packages = feeds.getChildAt(0).findViewById(R.id.ll_package);
        assertEquals("合同套餐：少儿美术48课时 剩余课时(40)", ((TextView) packages.getChildAt(0)).getText().toString());
        // his published comments, newest first
        assertEquals(List.of("轩轩的进步", "美术启蒙A班课堂点评"), names(feeds, R.id.title));
    }

    /**
     * A row holder rebound to a comment sent without an image list shows no photos; a header and a
     * footer added to the list on screen take their own places.
     */
    @Test
    public void growthRowsRebindAndTakeAddedHeaderAndFooter() throws Exception {
        // fd1 gets two pictures, and fd2 loses its image list entirely, which is the case the
        // rebinding check needs.
        photos("fd1", Color.RED, Color.GREEN);
        Backend.data().byId("feeds", "fd2").remove("imgs");
        loginAs(CommentJobsTest.TEACHER);
        StudentGrowthActivity album = Robolectric.buildActivity(StudentGrowthActivity.class,
                new Intent(app, StudentGrowthActivity.class).putExtra("STUDENT", "m5")).setup().get();
        RecyclerView feeds = fragment(album).getView().findViewById(R.id.recyclerView);
        waitFor("comments", () -> {
            layout(album);
            return names(feeds, R.id.title).equals(List.of("轩轩的进步", "美术启蒙A班课堂点评"));
        });
        StudentGrowthAdapter adapter = (StudentGrowthAdapter) feeds.getAdapter();
        // A holder is built outside the RecyclerView with position 2's view type. It is bound to
        // fd1 (two photos) and then to fd2 (no imgs) to check that the grid hides instead of
        // keeping the earlier photos.
        BaseViewHolder row = adapter.onCreateViewHolder(feeds, adapter.getItemViewType(2));
        GridView grid = row.getItemView().findViewById(R.id.dongtai_picdisplay);
        adapter.onBindViewHolder(row, 2);
        assertEquals(2, grid.getAdapter().getCount());
        adapter.onBindViewHolder(row, 1);
        assertFalse(shown(grid));

        List<Integer> inserted = new ArrayList<>();
        // The observer records only the start position of each insertion, one entry per insert.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        TextView header = new TextView(album);
        adapter.addHeaderView(new HeaderViewHolder(header));
        adapter.addFooter(new FooterViewHolder(LayoutInflater.from(album).inflate(R.layout.view_load_more_item, feeds, false)));
        // The added header is reported at 1, just after the student header, and the footer at 5.
        assertEquals(List.of(1, 5), inserted);
        layout(album);
        // Child 1 must be the very TextView that was added, not a copy.
        assertSame(header, feeds.getChildAt(1));
    }

    @Test
    public void photoOfTheGrowthAlbumOpensFullScreenAndPages() throws Exception {
        // Three photos let the pager test check a page on each side of the tapped one.
        photos("fd1", Color.RED, Color.GREEN, Color.BLUE);
        loginAs(CommentJobsTest.TEACHER);
        ActivityController<StudentGrowthActivity> screen = Robolectric.buildActivity(StudentGrowthActivity.class,
                new android.content.Intent(app, StudentGrowthActivity.class).putExtra("STUDENT", "m10")).setup();
        // the phone turned: the album comes back once, not twice
        settle();
        screen.recreate();
        StudentGrowthActivity album = screen.get();
        // A count of one means that the recreated activity did not add a second album fragment
        // beside the restored one.
        assertEquals(1, album.getSupportFragmentManager().getFragments().size());
        RecyclerView feeds = fragment(album).getView().findViewById(R.id.recyclerView);
        waitFor("comment with photos", () -> {
            layout(album);
            return names(feeds, R.id.title).equals(List.of("美术启蒙A班课堂点评"));
        });
        // Child 0 is the student header, so child 1 is the only comment row.
        GridView grid = feeds.getChildAt(1).findViewById(R.id.dongtai_picdisplay);
        waitDrawn("photos", () -> grid.getChildCount() == 3 && shows(picture(grid, 2), Color.BLUE));
        // The middle photo is tapped, which should open the pager at item 1.
        grid.performItemClick(grid.getChildAt(1), 1, 0);

        NewsPicDetailActivity full = next(NewsPicDetailActivity.class);
        ViewPager pager = full.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // the tapped photo and those either side of it are loaded, full size
        waitDrawn("photos", () -> pageColours(pager).containsAll(List.of(Color.RED, Color.GREEN, Color.BLUE)));
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }

    // ---- helpers ----------------------------------------------------------------------------------------

    private static Fragment fragment(android.support.v4.app.FragmentActivity screen) {
        // Each of these screens adds its content fragment under the tag "1".
        return screen.getSupportFragmentManager().findFragmentByTag("1");
    }

    private static List<String> students(MyStudentListAcitvity screen) {
        // The screen is laid out before reading so that the names reflect the rows bound most
        // recently.
        layout(screen);
        return names(fragment(screen).getView().findViewById(R.id.recyclerView), R.id.tvName);
    }

    /** A text of the growth page's header (the list's first row). */
    private static String headerText(RecyclerView feeds, int id) {
        // The text is trimmed so that surrounding whitespace in the header's labels does not
        // affect comparisons.
        return ((TextView) feeds.getChildAt(0).findViewById(id)).getText().toString().trim();
    }

    /** The colours the pager's pages show (of those it has built). */
    private static List<Integer> pageColours(ViewPager pager) {
        List<Integer> colours = new ArrayList<>();
        // Only pages the pager has built as children are checked, so pages far from the current
        // item add nothing.
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each page is tested against all three colours, so one page could add more than one
            // entry, or none.
            for (int c : new int[]{Color.RED, Color.GREEN, Color.BLUE}) {
                if (shows(pager.getChildAt(i), c)) {
                    colours.add(c);
                }
            }
        }
        return colours;
    }
}
