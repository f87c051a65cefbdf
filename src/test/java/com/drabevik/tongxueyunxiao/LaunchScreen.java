/*
 * Drives one launch of the app from the splash screen, optionally fills and submits the login
 * form, then reports the landed screen as a flat list of visible texts and a PNG. Control passes
 * screen to screen through landOn, which reads the next started intent and builds that activity.
 */
package com.drabevik.tongxueyunxiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a *Test (surefire skips it): Start runs it. Launches the app as the launcher does, against the
 * replacement backend, logs in first when -Dphone and -Dpassword are given, then prints the screen
 * the user lands on and saves it as target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScreen extends BackendCase {

    @Test
    public void launch() throws Exception {
        // setup() runs create, start and resume, so the splash schedules its delayed routing here.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen = landOn(screen);
        String phone = System.getProperty("phone");
        // The login form is filled only when a phone is given and the landed screen has btLogin;
        // otherwise the landed screen is reported as is.
        if (!TextUtils.isEmpty(phone) && screen.findViewById(R.id.btLogin) != null) {
            type(screen, R.id.etPhoneNum, phone);
            // With no -Dpassword the code field is left empty.
            type(screen, R.id.etAuthCode, System.getProperty("password", ""));
            click(screen, R.id.btLogin);
            // The lambda below needs an effectively final variable, and screen is reassigned after
            // it.
            Activity login = screen;
            // Done when login finishes its activity or starts another, whichever the login path
            // does.
            waitFor("login", () -> login.isFinishing() || shadowOf(app).peekNextStartedActivity() != null);
            screen = landOn(screen);
        }
        System.out.println("SCREEN: " + screen.getClass().getName());
        dump(screen.getWindow().getDecorView(), "  ");
        File png = shoot(screen, "start");
        System.out.println("SCREENSHOT: " + png.getAbsolutePath());
    }

    /** Lets the screen route on (the splash after its delay), then shows the activity it started. */
    private Activity landOn(Activity screen) throws Exception {
        // Moving the looper clock 2 seconds on runs the splash's delayed task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent != null) {
            // The started class is loaded by name, so any activity the app routes to can be built.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
        }
        // let the screen's requests come back
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return screen;
    }

    private static void dump(View v, String indent) {
        // Invisible and gone views are skipped along with everything under them.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with non-empty text are printed.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Children get the same indent, so the dump is a flat list, not a tree.
                dump(g.getChildAt(i), indent);
            }
        }
    }

    private static File shoot(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; native graphics mode makes draw() produce
        // real pixels.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // A relative path, resolved against the working directory.
        File out = new File("target/screenshots", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
