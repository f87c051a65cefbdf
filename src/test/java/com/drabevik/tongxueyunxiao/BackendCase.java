package com.drabevik.tongxueyunxiao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.drabevik.tongxueyunxiao.model.net.NetwkSender;
import com.drabevik.tongxueyunxiao.model.user.UserInfoResponse;
import com.drabevik.tongxueyunxiao.model.user.UserTokenResponse;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Base of the tests that run the app against the replacement backend: the backend is started once
 * (per Robolectric sandbox) and the app's setting points at it; each test starts from the seed data
 * and a logged-out app.
 */
public abstract class BackendCase {

    private static boolean started;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        if (!started) {
            started = true;
            int port = Backend.start(0);
            System.setProperty("tongxue.host", Backend.url());
            // pictures and uploads go to the object storage's host names, which the backend serves
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        // AppPrefs keeps the first SharedPreferences it opened: give it this test's
        Field cached = AppPrefs.class.getDeclaredField("preferences");
        cached.setAccessible(true);
        cached.set(null, null);
        // screens of earlier tests stay registered on the default bus: give this test its own
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // replies of an earlier test that its end left undelivered would stay in flight: give this test its own queue
        Field queue = NetwkSender.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        if (queue.get(null) != null) {
            ((RequestQueue) queue.get(null)).stop();
            queue.set(null, null);
        }
        // ButterKnife's click debouncing waits for a looper task that an earlier test may have left queued
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /**
     * Lets a tap left pending through and the replies still on their way land, so that no request of
     * this test reaches the backend after the next test's reset.
     */
    @After
    public void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field queue = NetwkSender.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        if (queue.get(null) == null) {
            return;
        }
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        Collection<?> inFlight = (Collection<?>) current.get(queue.get(null));
        waitFor("replies in flight", () -> {
            synchronized (inFlight) {
                return inFlight.isEmpty();
            }
        });
    }

    /** Logs in as the app does after the login screen: the token and identity stored in AppPrefs. */
    protected void loginAs(String phone) throws IOException {
        Gson gson = new Gson();
        String form = "username=" + phone + "&password=123456&client_id=YOUR_CLIENT_ID"
                + "&client_secret=YOUR_CLIENT_SECRET&grant_type=password";
        UserTokenResponse token = gson.fromJson(post("/oauth/token", form), UserTokenResponse.class);
        AppPrefs.saveUserToken(app, token);
        String identity = post("/api/m/user.get.identity?access_token=" + token.getAccess_token(), "");
        AppPrefs.saveUserInfo(app, gson.fromJson(identity, UserInfoResponse.class));
    }

    private static String post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds (replies come in on Volley's threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    /** Steps of a test, which may throw what a test method does. */
    protected interface Steps {
        void run() throws Exception;
    }

    /**
     * Runs the steps with the object storage out of reach: the proxy that serves its host names points at a
     * closed port meanwhile, so uploads fail and the app's own calls still go through.
     */
    protected static void withStorageUnreachable(Steps steps) throws Exception {
        String proxyPort = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            steps.run();
        } finally {
            System.setProperty("http.proxyPort", proxyPort);
        }
    }

    public static void waitForToast(String text) throws InterruptedException {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app started, created and shown from its intent. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** A click, then the main looper run, as the next frame would (ButterKnife takes no second click before). */
    public static void tap(Activity activity, int id) {
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The wheels of the picker dialog on top, in order. */
    protected static List<NumberPicker> wheels() {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Turns a picker's wheel as a finger would: the value, then its listener. */
    public static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
        if (listener != null) {
            listener.onValueChange(wheel, old, value);
        }
    }

    /** Clicks the view under root showing this text (a button without an id). */
    public static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
