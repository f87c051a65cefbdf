// Replacement for the app's backend (stand-in; see README, stubs/backend): the object storage:
// /api/oss_sts hands out upload credentials; requests for the bucket's host or the endpoint's (PUT,
// GET; they reach this server as its HTTP proxy) store and serve the objects.
package backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URI;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

import static backend.Data.str;

final class OssCalls {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static long issued;

    private OssCalls() {
    }

    static void register() {
        Backend.on("/api/oss_sts", OssCalls::sts);
        Backend.onHost(host(Backend.data()), OssCalls::storage);
        // An endpoint outside Aliyun's own domains is taken by the OSS SDK for the bucket's own
        // domain (CNAME): it sends PUT http://<endpoint host>/<object key>.
        Backend.onHost(URI.create(str(Backend.data().oss(), "endpoint")).getHost(), OssCalls::storage);
    }

    /** The bucket's virtual host, as the pictures' URLs name it: bucket.endpoint-host. */
    static String host(Data d) {
        return str(d.oss(), "bucket") + "." + URI.create(str(d.oss(), "endpoint")).getHost();
    }

    /** Temporary credentials and where to put the objects; fn differs on every call. */
    private static Object sts(Backend.Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("accessKeyId", "STS." + random(8));
        o.addProperty("accessKeySecret", random(16));
        o.addProperty("securityToken", random(32));
        o.addProperty("endpoint", str(c.data().oss(), "endpoint"));
        o.addProperty("bucket", str(c.data().oss(), "bucket"));
        o.addProperty("dir", str(c.data().oss(), "dir"));
        o.addProperty("fn", System.currentTimeMillis() + "" + (++issued));
        return o;
    }

    /** PUT stores the body under the path's object key; GET serves it. Both answer its ETag. */
    private static Object storage(Backend.Call c) {
        String key = c.path().substring(1);
        byte[] bytes;
        switch (c.method()) {
            case "PUT":
                c.data().stored.put(key, c.body());
                return new Backend.Raw(200, "application/xml", new byte[0]).header("ETag", etag(c.body()));
            case "GET":
                bytes = c.data().stored.get(key);
                if (bytes == null) {
                    throw new Backend.Fail(404, "NoSuchKey " + key);
                }
                String type = URLConnection.guessContentTypeFromName(key.toLowerCase(Locale.ROOT));
                return new Backend.Raw(200, type == null ? "application/octet-stream" : type, bytes)
                        .header("ETag", etag(bytes));
            default:
                throw new Backend.Fail(405, c.method() + " not supported on objects");
        }
    }

    /** The object's MD5 in quotes, as OSS gives it. */
    private static String etag(byte[] bytes) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(bytes);
            return "\"" + String.format("%032X", new BigInteger(1, md5)) + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }
}
