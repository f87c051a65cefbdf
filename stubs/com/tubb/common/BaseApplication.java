// Replacement for com.tubb.common.BaseApplication (library not served; see README, stubs/).
package com.tubb.common;

import android.app.Application;

public class BaseApplication extends Application {
}
