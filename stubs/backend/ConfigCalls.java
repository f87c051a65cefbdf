// Replacement for the app's backend (stand-in; see README, stubs/backend): config and version:
// config.get, config.get.for_android, and the update package it points to.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class ConfigCalls {

    /** Where the update package is served; the seed's ANDROID_DOWNLOAD_URL names this path. */
    private static final String DOWNLOAD = "/download/tongxue.apk";

    private ConfigCalls() {
    }

    static void register() {
        Backend.on("/api/m/config.get", c -> c.data().config().deepCopy());
        Backend.on("/public/config.get.for_android", ConfigCalls::version);
        Backend.on(DOWNLOAD, c -> new Backend.Raw(200, "application/vnd.android.package-archive",
                ("tongxue " + Data.str(c.data().version(), "ANDROID_VERSION")).getBytes(StandardCharsets.UTF_8)));
    }

    /** The version on offer; a download path of this server is made a full URL. */
    private static Object version(Backend.Call c) {
        JsonObject o = c.data().version().deepCopy();
        String url = Data.str(o, "ANDROID_DOWNLOAD_URL");
        if (url != null && url.startsWith("/")) {
            o.addProperty("ANDROID_DOWNLOAD_URL", Backend.url() + url);
        }
        return o;
    }
}
