/*
 * Exercises HomeModelImpl against the backend and reads its results from EventBus: this test
 * registers itself, the onEvent methods collect the posted events, and courseDetail waits for the
 * first one.
 */
package com.drabevik.tongxueyunxiao.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.drabevik.tongxueyunxiao.BackendCase;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.model.net.RefreshTokenEvent;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import de.greenrobot.event.EventBus;

/** The rules every model call rests on: token in the URL, reply parsed and posted, failures' statuses, refresh. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest extends BackendCase {

    /**
     * Filled by the onEvent methods and cleared before each call, so index 0 is that call's event.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * EventBus of this package finds public methods named onEvent on register, picking them by
     * parameter type.
     */
    public void onEvent(HomeModelImpl.GetCourseDetailEvent event) {
        events.add(event);
    }

    public void onEvent(RefreshTokenEvent event) {
        events.add(event);
    }

    /**
     * Assumes the first event after clearing is the course detail; a RefreshTokenEvent arriving
     * first would fail the cast.
     */
    private HomeModelImpl.GetCourseDetailEvent courseDetail(String scheduleId) throws Exception {
        events.clear();
        new HomeModelImpl(app).fetchCourseDetail(scheduleId);
        waitFor("event", () -> !events.isEmpty());
        return (HomeModelImpl.GetCourseDetailEvent) events.get(0);
    }

    @Test
    public void replyParsedAndPostedWithStatus() throws Exception {
        EventBus.getDefault().register(this);
        loginAs("13800000006");
        HomeModelImpl.GetCourseDetailEvent ok = courseDetail("sc1");
        assertEquals(0, ok.getStatus());
        assertEquals("美术启蒙A班", ok.getCourseDetailResponse().getClassName());

        // An unknown schedule id gives status 1 with the backend's message passed through
        // unchanged.
        HomeModelImpl.GetCourseDetailEvent refused = courseDetail("nothing");
        assertEquals(1, refused.getStatus());
        assertEquals("no such lesson: nothing", refused.getMsg());

        // Expiring the session makes the backend answer 401, and the event carries that HTTP code
        // as its status.
        Backend.data().session(AppPrefs.getUserToken(app).getAccess_token()).expiresAt = 0;
        assertEquals(401, courseDetail("sc1").getStatus());
    }

    @Test
    public void refreshGetsANewTokenThatCallsCarry() throws Exception {
        EventBus.getDefault().register(this);
        loginAs("13800000006");
        String old = AppPrefs.getUserToken(app).getAccess_token();
        // With the access token expired, only the refresh token can restore access.
        Backend.data().session(old).expiresAt = 0;
        events.clear();
        new HomeModelImpl(app).refreshReq();
        waitFor("refresh", () -> !events.isEmpty());
        assertEquals(0, ((RefreshTokenEvent) events.get(0)).getStatus());
        // refreshReq has saved the new token to prefs before posting the event.
        assertNotEquals(old, AppPrefs.getUserToken(app).getAccess_token());
        // The next call reads the token from prefs, so it carries the new one and succeeds.
        assertEquals(0, courseDetail("sc1").getStatus());
    }
}
