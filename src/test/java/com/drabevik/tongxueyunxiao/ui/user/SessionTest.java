/*
 * Drives the splash, login and main screens under Robolectric against the backend from
 * BackendCase, and checks the session through AppPrefs and the push service's bound account. The
 * helpers next, type, click, text, waitFor, waitForToast and loginAs come from BackendCase. Each
 * test builds its activities itself.
 */
package com.drabevik.tongxueyunxiao.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.drabevik.tongxueyunxiao.BackendCase;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.ui.MainActivity;
import com.drabevik.tongxueyunxiao.ui.SplashActivity;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

/** Start routing, A1 log in, A10 log out. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends BackendCase {

    /**
     * Takes SplashActivity through its lifecycle, then advances the main looper by two seconds so
     * that tasks posted with delays up to then run before the caller checks which screen opened.
     */
    private void splash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void splashRoutesByLogin() throws Exception {
        splash();
        next(LoginActivity.class);
        // The second splash differs from the first only by the login stored here, so the change of
        // route comes from it.
        loginAs("13800000001");
        splash();
        next(MainActivity.class);
    }

    @Test
    public void loginStoresTokenBindsPushAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhoneNum, "13800000004");
        type(login, R.id.etAuthCode, "123456");
        click(login, R.id.btLogin);
        // Finishing the login screen marks the end of the asynchronous login, and the assertions
        // below rely on it.
        waitFor("login", login::isFinishing);
        assertTrue(AppPrefs.isLogin(app));
        assertFalse(AppPrefs.getUserToken(app).getAccess_token().isEmpty());
        assertEquals("u4", AppPrefs.getUserInfo(app).getUid());
        // The push account equals the user id "u4", so login binds push to the uid.
        assertEquals("u4", PushServiceFactory.getCloudPushService().getAccount());
        MainActivity main = next(MainActivity.class);
        String store = AppPrefs.getUserInfo(app).getName();
        // The name is read once before waiting, and waitFor is used because the title may be set
        // after MainActivity starts.
        waitFor("title", () -> store.equals(text(main, R.id.tv_title)));
    }

    @Test
    public void loginChecksInputAndShowsRefusal() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btLogin);
        // Each click reaches the next check only once the earlier input is valid: empty phone,
        // malformed phone, empty code, then wrong code.
        waitForToast("请输入手机号");
        type(login, R.id.etPhoneNum, "12345");
        click(login, R.id.btLogin);
        waitForToast("手机号格式不正确");
        type(login, R.id.etPhoneNum, "13800000004");
        click(login, R.id.btLogin);
        waitForToast("请输入密码");
        type(login, R.id.etAuthCode, "wrong");
        click(login, R.id.btLogin);
        waitForToast("用户名或者密码错误");
        assertFalse(login.isFinishing());
        assertFalse(AppPrefs.isLogin(app));
        // an account without a store is refused: the loading dialog goes, and so does the token saved
        Backend.data().employeeByPhone("13800000004").add("stores", new JsonArray());
        type(login, R.id.etAuthCode, "123456");
        click(login, R.id.btLogin);
        waitForToast("账号下暂无门店无法登陆");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(AppPrefs.getUserToken(app).getAccess_token());
    }

    @Test
    public void logoutFromMeTabClearsSession() throws Exception {
        loginAs("13800000001");
        // Binding "u1" with callbacks that ignore the result sets an account, so the null check
        // after logout shows that logout cleared it.
        PushServiceFactory.getCloudPushService().bindAccount("u1", new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the tab with the logout view is inflated, because clicking earlier would
        // find no view.
        waitFor("tabs", () -> main.findViewById(R.id.tv_logout) != null);
        click(main, R.id.tv_logout);
        // These checks run straight after the click with no wait, so logout must clear the state
        // synchronously.
        assertFalse(AppPrefs.isLogin(app));
        assertNull(AppPrefs.getUserToken(app).getAccess_token());
        assertNull(PushServiceFactory.getCloudPushService().getAccount());
        assertTrue(main.isFinishing());
        next(LoginActivity.class);
    }
}
