/*
 * Robolectric tests for the account features: password reset by SMS, store switching, the Me tab,
 * password change, the invitation QR code, the About screen and app updates, each run against the
 * in-process backend that Backend.data() exposes. Each test builds real activities, works them
 * through clicks and typing with the helpers inherited from BackendCase, then checks both the
 * screen (toasts, texts, visibility, started intents) and the backend's own records (stored
 * passwords, issued captchas, session store, version). Tests that need a signed-in user call
 * loginAs before building MainActivity. Tests that change the backend's version record do so
 * before main() so the update check on start-up sees the new value.
 */
package com.drabevik.tongxueyunxiao.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.BackendCase;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.UpdataService;
import com.drabevik.tongxueyunxiao.ui.MainActivity;
import com.drabevik.tongxueyunxiao.ui.MeFragment;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import backend.Backend;

/**
 * A2 password reset by SMS, A3 store switch, A4 my account, A5 change password, A6 invitation QR
 * code, A7 clear the image cache, A8/A9 call the vendor and rate the app, A11 app update.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends BackendCase {

    /** The main screen with its four tabs in place (Me's views exist). */
    private MainActivity main() throws Exception {
        // setup() runs the activity through create, start and resume, but the test still polls
        // until the Me tab's tvCache view can be found, so callers can look up tab views as soon
        // as this returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("tabs", () -> main.findViewById(R.id.tvCache) != null);
        return main;
    }

    /** The Me tab's view (other tabs have views of the same ids). */
    private static View me(MainActivity main) {
        // Returns the first attached MeFragment's view and fails the test if there is none.
        // Searching the whole activity instead could return another tab's view that shares the
        // same id.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if no
        // view has that id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static JsonObject employee(String phone) {
        return Backend.data().employeeByPhone(phone);
    }

    private static String password(String phone) {
        // Reads the password field that the backend has stored for the employee, so tests can
        // check what the server kept rather than what the screen showed.
        return employee(phone).get("password").getAsString();
    }

    @Test
    public void resetForgottenPasswordBySms() throws Exception {
        // The reset screen is reached from the login screen so that, after the reset finishes, the
        // same login activity can be reused to prove the new password works.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvForgetPw);
        ChangePasswordActivity reset = next(ChangePasswordActivity.class);
        assertEquals("重置密码", text(reset, R.id.tvNavTitle));
        type(reset, R.id.et_phone, "13800000005");
        click(reset, R.id.bt_sms);
        waitForToast("验证码发送成功");
        // the button counts down and is disabled until the minute is over
        TextView sms = reset.findViewById(R.id.bt_sms);
        assertFalse(sms.isEnabled());
        // The clock is advanced on the main looper without waiting in real time. Five seconds into
        // a one-minute countdown the label should read about 55s; the pattern accepts 50s to 59s
        // so one tick either way still passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(sms.getText().toString(), sms.getText().toString().matches("5[0-9]s"));
        // Another 60 seconds takes the countdown well past its end, so the button must be enabled
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(sms.isEnabled());
        // the code the "SMS" carried
        String code = Backend.data().captchas.get("13800000005");
        type(reset, R.id.et_sms, code);
        type(reset, R.id.et_psd, "newpass1");
        click(reset, R.id.btLogin);
        waitForToast("密码重置成功");
        assertTrue(reset.isFinishing());
        assertEquals("newpass1", password("13800000005"));
        // back on the login screen the new password works
        type(login, R.id.etPhoneNum, "13800000005");
        // On the login screen the etAuthCode field takes the password.
        type(login, R.id.etAuthCode, "newpass1");
        click(login, R.id.btLogin);
        waitFor("login", login::isFinishing);
        // The uid saved in AppPrefs proves the login used the new password for this account.
        assertEquals("u5", AppPrefs.getUserInfo(app).getUid());
    }

    @Test
    public void resetChecksInputAndRefusesWrongCode() throws Exception {
        // Built on its own, without the login screen. The asserted toasts show the checks firing
        // in order: the phone is required for the SMS button, then for the submit button its
        // format, then the code, then the new password.
        ChangePasswordActivity reset = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        click(reset, R.id.bt_sms);
        waitForToast("请输入手机号");
        // A seven-digit number, too short to pass the format check.
        type(reset, R.id.et_phone, "1380000");
        click(reset, R.id.btLogin);
        waitForToast("手机号格式不正确");
        type(reset, R.id.et_phone, "13800000005");
        click(reset, R.id.btLogin);
        waitForToast("请输入验证码");
        // A code of the right shape passes the local check, so the next failure comes from the
        // missing new password.
        type(reset, R.id.et_sms, "000000");
        click(reset, R.id.btLogin);
        waitForToast("请输入新密码");
        // no code was sent for this phone: the server refuses
        type(reset, R.id.et_psd, "newpass1");
        click(reset, R.id.btLogin);
        waitForToast("密码重置失败");
        assertFalse(reset.isFinishing());
        // The stored password is still the seeded 123456, so the refused request changed nothing.
        assertEquals("123456", password("13800000005"));
    }

    @Test
    public void switchStoreFromDrawer() throws Exception {
        loginAs("13800000001");
        MainActivity main = main();
        ExpandableListView stores = main.findViewById(R.id.lv_left_menu);
        // The drawer menu fills in after a server reply; one group means the user's single company
        // is listed.
        waitFor("stores", () -> stores.getExpandableListAdapter().getGroupCount() == 1);
        DrawerLayout drawer = main.findViewById(R.id.dl_left);
        // Passing false opens the drawer without animating.
        drawer.openDrawer(Gravity.LEFT, false);
        // Expanding the group and idling the looper makes its store rows part of the flat list
        // before positions are computed.
        stores.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Passing a null convertView makes the adapter build fresh rows, whose tv_title is read
        // through the single-argument text overload.
        assertEquals("同学教育", text(stores.getExpandableListAdapter().getGroupView(0, true, null, stores)));
        assertEquals("同学教育西城校区",
                text(stores.getExpandableListAdapter().getChildView(0, 1, true, null, stores)));
        // Child 1 of group 0 is converted from a packed position to the list's flat index, which
        // counts the group row and child 0 before it, because performItemClick works on flat
        // indexes.
        int position = stores.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        stores.performItemClick(null, position, 1);
        waitForToast("成功切换到同学教育西城校区");
        assertEquals("同学教育西城校区", text(main, R.id.tv_title));
        // the drawer slides closed (nothing draws here: run its animation frames)
        waitFor("drawer closed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
            return !drawer.isDrawerVisible(Gravity.LEFT);
        });
        // The store id saved locally and the session's storeId on the backend must both become s2.
        assertEquals("s2", AppPrefs.getUserInfo(app).getId());
        // the Me tab reloaded, and the server answers for the new store from now on
        waitFor("me store", () -> "同学教育西城校区".equals(text(me(main), R.id.tvStoreName)));
        assertEquals("s2", Backend.data().session(AppPrefs.getUserToken(app).getAccess_token()).storeId);
    }

    @Test
    public void companyWithoutStoresSaysSo() throws Exception {
        loginAs("13800000002");
        // the employee lost the stores after logging in
        employee("13800000002").add("stores", new JsonArray());
        MainActivity main = main();
        ExpandableListView stores = main.findViewById(R.id.lv_left_menu);
        waitFor("stores", () -> stores.getExpandableListAdapter().getGroupCount() == 1);
        // Flat position 0 is the company's group row; clicking it with no stores gives the toast
        // instead of a switch.
        stores.performItemClick(null, 0, 0);
        waitForToast("该公司下门店无职务");
    }

    private static String text(View row) {
        // Reads the tv_title of one drawer list row.
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void meTabShowsAccountAndClearsImageCache() throws Exception {
        // A sparse 2 MiB file (2,097,152 bytes) in the image loader's cache directory makes the Me
        // tab report at least 2.0M. For example a label of 2.0M parses to 2.0 and passes the
        // check.
        File cache = StorageUtils.getIndividualCacheDirectory(app);
        cache.mkdirs();
        File picture = new File(cache, "picture");
        try (RandomAccessFile f = new RandomAccessFile(picture, "rw")) {
            f.setLength(2 * 1024 * 1024);
        }
        loginAs("13800000004");
        View me = me(main());
        // Signed in, the account block shows and the login prompt is hidden.
        assertEquals(View.VISIBLE, me.findViewById(R.id.llLogined).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.tvLogin).getVisibility());
        assertEquals("张思远", text(me, R.id.tvName));
        // The avatar label holds the name without its first character.
        assertEquals("思远", text(me, R.id.tv_name_pic));
        assertEquals("同学教育东城校区", text(me, R.id.tvStoreName));
        String size = text(me, R.id.tvCache);
        assertTrue(size, size.endsWith("M") && Double.parseDouble(size.replace("M", "")) >= 2.0);
        me.findViewById(R.id.rlClearCache).performClick();
        waitForToast("清除缓存成功");
        // After clearing, the size reads 0.0M and the seeded file is gone from disk.
        assertEquals("0.0M", text(me, R.id.tvCache));
        assertFalse(picture.exists());
    }

    @Test
    public void meEntriesNeedLogin() throws Exception {
        // No loginAs here, so the Me tab is in its signed-out state.
        MainActivity main = main();
        View me = me(main);
        assertEquals(View.VISIBLE, me.findViewById(R.id.tvLogin).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.tv_logout).getVisibility());
        // Each entry below, and opening the drawer, must send a signed-out user to LoginActivity.
        me.findViewById(R.id.rl_change_pw).performClick();
        next(LoginActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        me.findViewById(R.id.rlCollect).performClick();
        next(LoginActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.dl_left);
        drawer.openDrawer(Gravity.LEFT, false);
        // Opening the drawer signed out shows a toast as well as starting login.
        waitForToast("请登陆");
        next(LoginActivity.class);
    }

    @Test
    public void changePasswordFromMe() throws Exception {
        loginAs("13800000004");
        MainActivity main = main();
        click(main, R.id.rl_change_pw);
        NotifyActivity notify = next(NotifyActivity.class);
        assertEquals("修改密码", text(notify, R.id.tvNavTitle));
        // 123456 is the seeded password, so the old-password check on the server passes.
        type(notify, R.id.et_pw_old, "123456");
        type(notify, R.id.et_pw_new, "abc789");
        type(notify, R.id.et_pw_new_config, "abc789");
        click(notify, R.id.btLogin);
        waitForToast("修改成功");
        assertTrue(notify.isFinishing());
        assertEquals("abc789", password("13800000004"));
    }

    @Test
    public void changePasswordChecksInputAndWrongOldPassword() throws Exception {
        loginAs("13800000004");
        // The change screen is built directly. The asserted toasts show the local checks in order:
        // old password, new password, confirmation, then whether the two new entries match.
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        click(notify, R.id.btLogin);
        waitForToast("请填写原密码");
        type(notify, R.id.et_pw_old, "wrong");
        click(notify, R.id.btLogin);
        waitForToast("请填写新密码");
        type(notify, R.id.et_pw_new, "abc789");
        click(notify, R.id.btLogin);
        waitForToast("请填写确认密码");
        // abc78 differs from abc789 by one character, which trips the mismatch check.
        type(notify, R.id.et_pw_new_config, "abc78");
        click(notify, R.id.btLogin);
        waitForToast("新密码两次填写不一样");
        type(notify, R.id.et_pw_new_config, "abc789");
        click(notify, R.id.btLogin);
        // Once every local check passes, the wrong old password is refused by the server and the
        // stored one stays 123456.
        waitForToast("原密码错误");
        assertFalse(notify.isFinishing());
        assertEquals("123456", password("13800000004"));
    }

    @Test
    public void invitationQrCodeFromMe() throws Exception {
        loginAs("13800000004");
        // before the main screen has fetched the config: no code with an empty tcid in it
        ActivityController<QuickResponseActivity> early = Robolectric.buildActivity(QuickResponseActivity.class).setup();
        waitForToast("未能获取配置信息，请从新打开app");
        assertNull(((ImageView) early.get().findViewById(R.id.iv_quick_response)).getDrawable());
        early.pause().stop().destroy();
        MainActivity main = main();
        // MainActivity fetches the config; only once tcid is saved can the QR code be built.
        waitFor("config", () -> AppPrefs.getConfig(app).getTcid() != null);
        click(main, R.id.rlCollect);
        QuickResponseActivity qr = next(QuickResponseActivity.class);
        assertEquals("邀请二维码", text(qr, R.id.tvNavTitle));
        assertEquals("张思远", text(qr, R.id.tvName));
        assertEquals("同学教育东城校区", text(qr, R.id.tv_store_name));
        ImageView image = qr.findViewById(R.id.iv_quick_response);
        waitFor("qr code", () -> image.getDrawable() != null);
        // The shown bitmap is decoded with ZXing: its ARGB pixels become a luminance source, the
        // hybrid binarizer turns that into black and white, and QRCodeReader throws if no code is
        // found.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        // The decoded link must carry the config's tcid, the user's uid u4 and the store id s1.
        assertEquals("http://wx.campus.example/saas/collect/employee?tcid=tc1001&uid=u4&sid=s1", url);
    }

    @Test
    public void aboutCallsVendorAndOpensMarket() throws Exception {
        MainActivity main = main();
        click(main, R.id.rlContact);
        AboutOurActivity about = next(AboutOurActivity.class);
        assertEquals("关于我们", text(about, R.id.tvNavTitle));
        click(about, R.id.rlContact);
        // Robolectric records started activities rather than running them; getNextStartedActivity
        // takes the oldest recorded one off the queue.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + app.getString(R.string.ourtel), dial.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        click(about, R.id.rlGrade);
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The rating link targets the app's own package on the market.
        assertEquals("market://details?id=com.drabevik.tongxueyunxiao", market.getDataString());
    }

    /** The update dialog MainActivity shows, once it is up. */
    private static Dialog updateDialog() throws InterruptedException {
        // Waits for a dialog that has tv_dialog_title, so a dialog with another layout is not
        // taken for the update dialog.
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        // Reads a TextView inside a dialog.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void updateDownloadsNewVersion() throws Exception {
        // The backend advertises version 1.1 before MainActivity starts, so its version check
        // leads to the update dialog.
        Backend.data().version().addProperty("ANDROID_VERSION", "1.1");
        loginAs("13800000001");
        main();
        Dialog dialog = updateDialog();
        assertEquals("版本有更新", text(dialog, R.id.tv_dialog_title));
        // An optional update keeps the cancel button.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_dialog_quxiao).getVisibility());
        dialog.findViewById(R.id.tv_dialog_queding).performClick();
        assertFalse(dialog.isShowing());
        // Robolectric only records started services, so the test builds UpdataService itself with
        // the recorded intent and calls onStartCommand with flags 0 and startId 1.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdataService.class.getName(), start.getComponent().getClassName());
        assertEquals("1.1", start.getStringExtra("VERSIONCODE"));
        Robolectric.buildService(UpdataService.class, start).create().startCommand(0, 1);
        // The download goes to the app's external Downloads directory under a name built from the
        // version, here tongxue_1.1.apk.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "tongxue_1.1.apk");
        waitFor("download", apk::exists);
        assertEquals("tongxue 1.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // then the installer is asked to open it
        Intent[] install = new Intent[1];
        waitFor("install", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // opened again, the app offers the package it has
        main();
        waitFor("second dialog", () -> ShadowDialog.getLatestDialog() != dialog);
        assertEquals("新版本已下载完毕", text(updateDialog(), R.id.tv_dialog_title));
    }

    @Test
    public void forcedUpdateIsModalAndSameVersionAsksNothing() throws Exception {
        loginAs("13800000001");
        MainActivity main = main();
        // the version was asked for before the stores; once they are in, its reply is too
        ExpandableListView stores = main.findViewById(R.id.lv_left_menu);
        waitFor("stores", () -> stores.getExpandableListAdapter().getGroupCount() == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        // Version 2.0 with ANDROID_FORCE_UPDATE set to 1 makes the next start show a forced
        // update.
        Backend.data().version().addProperty("ANDROID_VERSION", "2.0");
        Backend.data().version().addProperty("ANDROID_FORCE_UPDATE", 1);
        main();
        Dialog dialog = updateDialog();
        // A forced update hides cancel, and the back key only shows a toast while the dialog stays
        // open.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_quxiao).getVisibility());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("请更新");
        assertTrue(dialog.isShowing());
    }
}
