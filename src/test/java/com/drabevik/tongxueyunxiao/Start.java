package com.drabevik.tongxueyunxiao;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (mvn -q test-compile exec:java [-Dphone=... -Dpassword=...]): the app launched
 * under Robolectric against the replacement backend, as LaunchScreen does.
 */
public class Start {
    public static void main(String[] args) {
        if (args.length >= 2) {
            System.setProperty("phone", args[0]);
            System.setProperty("password", args[1]);
        }
        Result r = JUnitCore.runClasses(LaunchScreen.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "START OK" : "START FAILED");
        // Robolectric leaves a non-daemon thread alive, so exec:java would wait forever: exit here.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
