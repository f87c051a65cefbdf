/*
 * Drives the follow-up feature end to end under Robolectric, against the backend data that
 * Backend.data() holds for the whole test. Each test logs in, opens the follow screen from home,
 * and then works through the tabs, the detail screen, the loss-reason screen or the history
 * screen. It checks both what the views show and what the backend records hold afterwards.
 * openFollow and openDetail chain: the first returns once the Today and Never tabs have loaded,
 * and the second picks a tab, taps a lead's row by its name and waits until a detail reply has
 * been counted on the EventBus. Some tests change the shared data first, by expiring the session,
 * adding log entries or moving a member to another store, so that they can reach error paths.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.BackendCase;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.FollowRecoder;
import com.drabevik.tongxueyunxiao.model.entity.FollowUp;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.ui.MainActivity;
import com.drabevik.tongxueyunxiao.ui.adapter.FollowAdapter;
import com.drabevik.tongxueyunxiao.ui.adapter.FollowRecoderDetailAdapter;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import backend.Backend;
import backend.Data;

/** Follow-up lists, recording a contact, reopening a lost lead, calling, history. */
@RunWith(RobolectricTestRunner.class)
public class FollowJobsTest extends BackendCase {

    /**
     * These index both the tab layout and the fragments list, so their order must match the order
     * in which FollowActivity builds its tabs.
     */
    private static final int TODAY = 0;
    private static final int NEVER = 1;
    private static final int ALL = 2;

    /** Counts the follow-up details the app has received (member.get.followup_detail replies). */
    public static class DetailReplies {
        /**
         * It is only ever compared with zero, so a second reply changes nothing.
         */
        int count;

        /**
         * EventBus finds this handler by its onEvent name and its parameter type, so renaming it
         * or changing the event class leaves the count at zero and makes openDetail's wait fail.
         */
        public void onEvent(HomeModelImpl.FollowUpDetailEvent event) {
            count++;
        }
    }

    /**
     * ButterKnife's click listeners ignore taps until a runnable posted on the main looper turns
     * them back on; a test that ends right after a tap leaves them off for the next one.
     */
    /** Home as consultant 张思远 (u4) → "跟进", with each tab's first load in. */
    private FollowActivity openFollow() throws Exception {
        // This is the consultant account whose seeded leads give the counts and names that the
        // tests assert.
        loginAs("13800000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The entry row is waited for until it is visible, since it may show only after home has
        // loaded.
        waitFor("follow entry", () -> {
            View v = main.findViewById(R.id.rlFollow);
            return v != null && v.getVisibility() == View.VISIBLE;
        });
        tap(main, R.id.rlFollow);
        FollowActivity follow = next(FollowActivity.class);
        // A tab title gains "(n)" only once its count arrives, so the parenthesis marks each tab's
        // first load. The All tab is not awaited here; tests that need it select it and wait.
        waitFor("today and never tabs", () -> tab(follow, TODAY).contains("(") && tab(follow, NEVER).contains("("));
        return follow;
    }

    private static String tab(FollowActivity follow, int i) {
        // An index past the last tab makes getTabAt return null, so only the three tab constants
        // belong here.
        return String.valueOf(follow.mTabLayout.getTabAt(i).getText());
    }

    private static RecyclerView list(Fragment tab) {
        // getView is null until the fragment's view exists, so callers wait for the fragment to
        // load before calling this.
        return (RecyclerView) tab.getView().findViewById(R.id.recyclerView);
    }

    /** The names a tab's list holds, in order. */
    private static List<String> names(FollowActivity follow, int i) {
        List<String> names = new ArrayList<>();
        // The names come from the adapter's data rather than from bound child views, so rows that
        // are scrolled off screen still count.
        for (FollowUp f : ((FollowAdapter) list(follow.fragments.get(i)).getAdapter()).getDataList()) {
            names.add(f.getName());
        }
        return names;
    }

    /** Taps the row of a lead in a tab and opens the detail screen, its detail reply in. */
    private FollowDetailActivity openDetail(FollowActivity follow, int i, String name) throws Exception {
        // The tab is selected first so that its fragment loads and its list holds the name before
        // the tap.
        follow.mViewPager.setCurrentItem(i);
        waitFor(name + " in tab " + i, () -> names(follow, i).contains(name));
        tapText(list(follow.fragments.get(i)), name);
        // The counter is registered before next() returns the detail screen, so the reply to that
        // screen's request is counted. Unregistering it afterwards keeps it off the default bus
        // for later steps.
        DetailReplies replies = new DetailReplies();
        EventBus.getDefault().register(replies);
        FollowDetailActivity detail = next(FollowDetailActivity.class);
        waitFor("detail reply", () -> replies.count > 0);
        EventBus.getDefault().unregister(replies);
        return detail;
    }

    /** Taps the view showing text (or the nearest parent that takes taps); fails when none shows it. */
    private static void tapText(View root, String text) {
        View found = find(root, text);
        assertTrue("no view shows " + text, found != null);
        // The search climbs from the matching text view to the nearest ancestor that has a click
        // listener, so a tap on a label inside a row reaches the row's handler.
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        found.performClick();
        // Idling the main looper runs the work that the click posted, so its effect is visible
        // when this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // Only a whole-text match counts, so a title such as "全部(5)" does not match "全部".
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The search is depth-first in child order, so when several views show the same text the
        // first one in layout order wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog on screen now: its content. */
    private static View dialog() {
        // The latest dialog may already be dismissed, and the isShowing check makes that case fail
        // here instead of returning a stale view.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is showing", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** Picks the next contact date on the picker's year, month and day wheels. */
    private static void pickDate(FollowDetailActivity detail, LocalDate day) {
        tap(detail, R.id.rl_contact_time);
        // The wheels are taken in year, month, day order, and each is turned to the value wanted
        // before "确定" confirms.
        List<NumberPicker> wheels = wheels();
        turn(wheels.get(0), day.getYear());
        turn(wheels.get(1), day.getMonthValue());
        turn(wheels.get(2), day.getDayOfMonth());
        tapText(dialog(), "确定");
    }

    private static void save(FollowDetailActivity detail, String note) throws InterruptedException {
        type(detail, R.id.edt_Comment, note);
        tap(detail, R.id.btSave);
        // The detail screen finishes after a successful save, so isFinishing marks the save as
        // done; a rejected save leaves the screen open and this wait does not pass.
        waitFor("saved", detail::isFinishing);
    }

    private static JsonObject member(String id) {
        return Backend.data().member(id);
    }

    /** The newest follow-up log entry of a member. */
    private static JsonObject lastLog(String mid) {
        // The entry just added is the last one only because the list keeps insertion order. An
        // empty list makes get(-1) throw.
        List<JsonObject> log = Backend.data().where("followups", "mid", mid);
        return log.get(log.size() - 1);
    }

    @Test
    public void listsShowCountsAndSearch() throws Exception {
        FollowActivity follow = openFollow();
        // With the seed data, Today holds two leads and Never holds one, and the same lead appears
        // in both tabs.
        assertEquals("今日待联系(2)", tab(follow, TODAY));
        assertEquals(Arrays.asList("林小宇", "黄欣怡"), names(follow, TODAY));
        assertEquals("从未跟进(1)", tab(follow, NEVER));
        assertEquals(Arrays.asList("林小宇"), names(follow, NEVER));
        follow.mViewPager.setCurrentItem(ALL);
        // The All tab gets its count only once it is selected, so its title is awaited before its
        // five names are read.
        waitFor("all tab", () -> tab(follow, ALL).equals("全部(5)"));
        assertEquals(Arrays.asList("林小宇", "黄欣怡", "许嘉豪", "宋子轩", "郭俊杰"), names(follow, ALL));

        EditText keyword = (EditText) follow.fragments.get(ALL).getView().findViewById(R.id.edtKeyword);
        // An empty keyword gives only a toast. The later search for "许" narrows All to one lead,
        // and the title count follows the filtered list.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("搜索关键字不能为空哦~");
        keyword.setText("许");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search", () -> tab(follow, ALL).equals("全部(1)"));
        assertEquals(Arrays.asList("许嘉豪"), names(follow, ALL));

        // the session runs out: the lists opened again each give way to their error view
        new Instrumentation().callActivityOnDestroy(follow);
        // Setting expiresAt to zero makes the backend treat the token stored in prefs as expired,
        // so every tab request of the new activity fails.
        Backend.data().session(AppPrefs.getUserToken(app).getAccess_token()).expiresAt = 0;
        // A fresh activity is built, because the old one was just destroyed.
        FollowActivity again = Robolectric.buildActivity(FollowActivity.class).setup().get();
        again.mViewPager.setCurrentItem(ALL);
        // ALL was selected beforehand so that its fragment loads too. The null check covers
        // fragments whose views do not yet exist.
        for (int i : new int[]{TODAY, NEVER, ALL}) {
            waitFor("error view " + i, () -> again.fragments.get(i).getView() != null
                    && again.fragments.get(i).getView().findViewById(R.id.errorView).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void recordContactMovesLeadOn() throws Exception {
        FollowActivity follow = openFollow();
        // This lead is member m1 in the backend, as the checks after the save show.
        FollowDetailActivity detail = openDetail(follow, NEVER, "林小宇");
        assertEquals("跟进详情", text(detail, R.id.tvNavTitle));
        assertEquals("林女士(妈妈)", text(detail, R.id.tv_contact_name));
        assertEquals("有意向", text(detail, R.id.tv_level));
        assertEquals("新线索", text(detail, R.id.tv_market_progress));

        tap(detail, R.id.rl_market_progression);
        View stages = dialog();
        // The stage picker leaves out the won stage. Tapping "已邀约" stores "invite", and the former
        // stage "initial" is kept as prevSaleProcess.
        assertNull("won is not offered", find(stages, "赢单"));
        tapText(stages, "已邀约");
        // The date is picked 40 days ahead, and Data.date(40) gives that day in the format that
        // both the screen and the backend use.
        pickDate(detail, LocalDate.now().plusDays(40));
        assertEquals(Data.date(40), text(detail, R.id.tv_Date));
        save(detail, "电话联系，约了周六试听");

        JsonObject m1 = member("m1");
        assertEquals("invite", Data.str(m1, "saleProcess"));
        assertEquals("initial", Data.str(m1, "prevSaleProcess"));
        assertEquals(Data.date(40), Data.str(m1, "nextContactTime"));
        JsonObject log = lastLog("m1");
        assertEquals("电话联系，约了周六试听", Data.str(log, "detail"));
        // The log entry is tied to u4, the consultant who is logged in.
        assertEquals("u4", Data.str(log, "uid"));
        // the Never tab drops the row and counts one less
        waitFor("never tab", () -> tab(follow, NEVER).equals("从未跟进(0)"));
        assertTrue(names(follow, NEVER).isEmpty());
    }

    @Test
    public void recordContactChecksNoteAndLossReason() throws Exception {
        FollowActivity follow = openFollow();
        FollowDetailActivity detail = openDetail(follow, TODAY, "黄欣怡");
        // Every log is counted before the empty save, so an unchanged size shows that nothing was
        // written.
        int logs = Backend.data().list("followups").size();
        tap(detail, R.id.btSave);
        waitForToast("请填写联系内容");
        assertEquals(logs, Backend.data().list("followups").size());

        tap(detail, R.id.rl_market_progression);
        tapText(dialog(), "输单");
        // Choosing "输单" starts LoseActivity for a result. The test builds that activity from the
        // recorded intent and later hands its result back with receiveResult.
        Intent forResult = shadowOf(detail).getNextStartedActivityForResult().intent;
        LoseActivity lose = Robolectric.buildActivity(LoseActivity.class, forResult).setup().get();
        tap(lose, R.id.btSave);
        waitForToast("请选择输单原因");
        assertFalse(lose.isFinishing());
        // The reason "价格太高" is stored as "price" and the free text as loseDesc; the detail screen
        // joins the two with "：".
        tapText(lose.findViewById(R.id.ll_lost_reason), "价格太高");
        type(lose, R.id.et_other_reason, "觉得一期太长");
        tap(lose, R.id.btSave);
        assertTrue(lose.isFinishing());
        shadowOf(detail).receiveResult(forResult, shadowOf(lose).getResultCode(), shadowOf(lose).getResultIntent());
        assertEquals("输单", text(detail, R.id.tv_market_progress));
        assertEquals("价格太高：觉得一期太长", text(detail, R.id.tv_lost_reason));
        save(detail, "家长决定不报了");

        JsonObject m2 = member("m2");
        assertEquals("lose", Data.str(m2, "saleProcess"));
        assertEquals("price", Data.str(m2, "loseReason"));
        assertEquals("觉得一期太长", Data.str(m2, "loseDesc"));
        // No date was picked, so the backend keeps no nextContactTime.
        assertNull("no date picked, none kept", Data.str(m2, "nextContactTime"));
        // the Today tab reloads without the lead
        waitFor("today tab", () -> tab(follow, TODAY).equals("今日待联系(1)"));
        // The lost lead leaves Today, which leaves one lead.
        assertEquals(Arrays.asList("林小宇"), names(follow, TODAY));
    }

    @Test
    public void restartLostLeadThenSave() throws Exception {
        FollowActivity follow = openFollow();
        FollowDetailActivity detail = openDetail(follow, ALL, "许嘉豪");
        // Member m7 is already lost, so the restart link shows and the stage appears as a hint
        // rather than as text.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_Restart).getVisibility());
        assertEquals("输单", ((TextView) detail.findViewById(R.id.tv_market_progress)).getHint().toString());
        tap(detail, R.id.rl_market_progression);
        waitForToast("已输单，请先重启名单");
        // The latest dialog is kept so that the identity check can show that no date picker opened
        // while the lead is lost.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(detail, R.id.rl_contact_time);
        assertTrue("date locked", ShadowDialog.getLatestDialog() == before);

        tap(detail, R.id.tv_Restart);
        View confirm = dialog();
        assertEquals("确定重启本名单？", ((TextView) confirm.findViewById(R.id.tv_dialog_message)).getText().toString());
        // Confirming the restart sets the stage to "已到访". After the save, the backend stores
        // "visit", keeps "lose" as prevSaleProcess and clears loseReason.
        confirm.findViewById(R.id.tv_dialog_queding).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.tv_Restart).getVisibility());
        assertEquals("已到访", text(detail, R.id.tv_market_progress));
        // Picking today's date adds the restarted lead to Today, which makes three.
        pickDate(detail, LocalDate.now());
        save(detail, "家长又有兴趣了，约再来看看");

        JsonObject m7 = member("m7");
        assertEquals("visit", Data.str(m7, "saleProcess"));
        assertEquals("lose", Data.str(m7, "prevSaleProcess"));
        assertNull(Data.str(m7, "loseReason"));
        assertEquals(Data.today(), Data.str(m7, "nextContactTime"));
        waitFor("today tab", () -> tab(follow, TODAY).equals("今日待联系(3)"));
    }

    @Test
    public void callContactDials() throws Exception {
        FollowDetailActivity detail = openDetail(openFollow(), TODAY, "黄欣怡");
        tap(detail, R.id.ll_phone);
        // Robolectric records the started activity on the application's shadow. ACTION_DIAL opens
        // the dialer with the number filled in and does not place the call.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
    }

    @Test
    public void historyNewestFirstInPages() throws Exception {
        // 22 older contacts besides the seed's two, so the history takes two pages of 20
        for (int i = 1; i <= 22; i++) {
            // The i-th entry's mt lies 10 + i days back, from 11 to 32 days, which is older than
            // the seed's two entries. Newest-first order therefore puts them after those two, with
            // the 22nd and oldest entry last, at index 23.
            JsonObject e = new JsonObject();
            e.addProperty("mid", "m2");
            e.addProperty("uid", "u4");
            e.addProperty("actionName", "跟进");
            e.addProperty("detail", "第" + i + "次联系");
            e.add("diffs", new JsonObject());
            e.addProperty("mt", Data.date(-10 - i) + " 09:00:00");
            Backend.data().add("followups", e);
        }
        FollowDetailActivity detail = openDetail(openFollow(), TODAY, "黄欣怡");
        tap(detail, R.id.tv_detail_more);
        FollowRecoderDetailActivity history = next(FollowRecoderDetailActivity.class);
        RecyclerView list = (RecyclerView) history.findViewById(R.id.recyclerView);
        // the adapter takes the presenter's list with the first reply: read it anew each time
        Supplier<List<FollowRecoder>> rows = () -> ((FollowRecoderDetailAdapter) list.getAdapter()).getDataList();
        waitFor("first page", () -> rows.get().size() == 20);
        assertEquals("跟进记录", text(history, R.id.tvNavTitle));
        // Child 0 is the first row laid out, which is the newest entry.
        View first = list.getChildAt(0);
        assertEquals("张思远:跟进", ((TextView) first.findViewById(R.id.tv_content_belong)).getText().toString());
        assertTrue(find(first, "电话沟通，家长同意周末来试听") != null);
        // The second newest row is the seed's assignment entry.
        assertEquals("张思远:分配", rows.get().get(1).getName() + ":" + rows.get().get(1).getActionName());

        // Scrolling far past the end triggers the next page: 20 rows plus the remaining 4 make 24.
        list.scrollBy(0, 100_000);
        waitFor("second page", () -> rows.get().size() == 24);
        assertEquals("第22次联系", rows.get().get(23).getDetail());

        // the lead moved to the other store meanwhile: the server refuses its history, shown in the error view
        member("m2").addProperty("storeId", "s2");
        // The first history screen is destroyed before the history is reopened, and next() then
        // returns the new screen.
        new Instrumentation().callActivityOnDestroy(history);
        tap(detail, R.id.tv_detail_more);
        FollowRecoderDetailActivity refused = next(FollowRecoderDetailActivity.class);
        // The server's refusal message shows both as a toast and as the text of the error view.
        waitForToast("学员不存在");
        waitFor("error view", () -> refused.findViewById(R.id.errorView).getVisibility() == View.VISIBLE);
        assertEquals("学员不存在", text(refused, R.id.errorView));
    }
}
