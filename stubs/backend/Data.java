// Replacement for the app's backend (stand-in; see README, stubs/backend): the data it holds in memory,
// loaded from the class-path resource /backend/seed.json at start and on Backend.reset().
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend's data. Every array at the top of the seed is a collection of records (JsonObject, field
 * names as in seed.json), read and changed in place through {@link #list}; every object at the top
 * (company, config, version, oss) is read and changed through {@link #obj}. Records refer to each other
 * by id: storeId, uid (employee), mid (member), scheduleId, courseSeriesId, noticeId, adviserId,
 * teacherId, operatorId, collectorId, authorId.
 * <p>
 * Besides the seed it holds what the calls create at run time: sessions (tokens), SMS codes and the
 * objects uploaded to the object storage. All of it is dropped by Backend.reset().
 * <p>
 * Calls run one at a time (Backend serialises them), so nothing here is synchronised.
 */
public final class Data {

    /** Lifetime of an access token, in seconds. */
    public static final int TOKEN_SECONDS = 7200;

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Map<String, List<JsonObject>> lists = new LinkedHashMap<>();
    private final Map<String, JsonObject> objects = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** SMS codes sent, by phone. */
    public final Map<String, String> captchas = new HashMap<>();
    /** The object storage: object key ("dir/name") to its bytes. */
    public final Map<String, byte[]> stored = new HashMap<>();

    /** One login: the tokens handed out and the store the employee works in for them. */
    public static final class Session {
        public final String accessToken = UUID.randomUUID().toString();
        public final String refreshToken = UUID.randomUUID().toString();
        public final String uid;
        /** The current store (user.change.identity changes it); "" when the employee has none. */
        public String storeId;
        /** When the access token stops being accepted (epoch millis). */
        public long expiresAt = System.currentTimeMillis() + TOKEN_SECONDS * 1000L;

        Session(String uid, String storeId) {
            this.uid = uid;
            this.storeId = storeId;
        }
    }

    /** Reads /backend/seed.json from the class path, resolving its day offsets against today. */
    static Data load() {
        try (InputStream in = Data.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/backend/seed.json is not on the class path");
            }
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            resolveOffsets(seed);
            Data data = new Data();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<JsonObject> records = new ArrayList<>();
                    for (JsonElement r : e.getValue().getAsJsonArray()) {
                        records.add(r.getAsJsonObject());
                    }
                    data.lists.put(e.getKey(), records);
                } else if (e.getValue().isJsonObject()) {
                    data.objects.put(e.getKey(), e.getValue().getAsJsonObject());
                }
            }
            return data;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /backend/seed.json", e);
        }
    }

    /**
     * Replaces, at any depth, each key xOffset by x: a number n gives today+n days (yyyy-MM-dd), a string
     * "n HH:mm" gives that day at that time (yyyy-MM-dd HH:mm:ss); monthOffset n gives year and month
     * (0-based) of this month+n.
     */
    private static void resolveOffsets(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                resolveOffsets(e);
            }
            return;
        }
        if (!element.isJsonObject()) {
            return;
        }
        JsonObject o = element.getAsJsonObject();
        Map<String, JsonElement> resolved = new LinkedHashMap<>();
        for (Iterator<Map.Entry<String, JsonElement>> it = o.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, JsonElement> e = it.next();
            String key = e.getKey();
            if (key.endsWith("Offset") && key.length() > 6 && e.getValue().isJsonPrimitive()) {
                it.remove();
                String base = key.substring(0, key.length() - 6);
                if (base.equals("month")) {
                    YearMonth ym = YearMonth.now().plusMonths(e.getValue().getAsInt());
                    resolved.put("year", new JsonPrimitive(ym.getYear()));
                    resolved.put("month", new JsonPrimitive(ym.getMonthValue() - 1));
                    continue;
                }
                String v = e.getValue().getAsString().trim();
                int space = v.indexOf(' ');
                resolved.put(base, new JsonPrimitive(space < 0 ? date(Integer.parseInt(v))
                        : date(Integer.parseInt(v.substring(0, space))) + " " + v.substring(space + 1) + ":00"));
            } else {
                resolveOffsets(e.getValue());
            }
        }
        resolved.forEach(o::add);
    }

    // ---- collections and records ------------------------------------------------------------------

    /** The records of a collection (a top-level array of the seed), live: add to or remove from it. */
    public List<JsonObject> list(String collection) {
        List<JsonObject> records = lists.get(collection);
        if (records == null) {
            throw new IllegalArgumentException("no collection " + collection);
        }
        return records;
    }

    /** A top-level object of the seed (company, config, version, oss), live. */
    public JsonObject obj(String name) {
        JsonObject o = objects.get(name);
        if (o == null) {
            throw new IllegalArgumentException("no object " + name);
        }
        return o;
    }

    /** The records of a collection whose field equals value (compared as strings). */
    public List<JsonObject> where(String collection, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : list(collection)) {
            if (value != null && value.equals(str(r, field))) {
                found.add(r);
            }
        }
        return found;
    }

    /** The first record of a collection whose field equals value, or null. */
    public JsonObject first(String collection, String field, String value) {
        List<JsonObject> found = where(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The record of a collection with this id, or null. */
    public JsonObject byId(String collection, String id) {
        return first(collection, "id", id);
    }

    /** Adds a record to a collection, giving it a new id first when it has none; returns it. */
    public JsonObject add(String collection, JsonObject record) {
        if (str(record, "id") == null) {
            record.addProperty("id", newId(collection));
        }
        list(collection).add(record);
        return record;
    }

    /** A new id for a collection: its ids' letter prefix and the highest number used plus one. */
    public String newId(String collection) {
        String prefix = collection.substring(0, 1);
        int max = 0;
        for (JsonObject r : list(collection)) {
            String id = str(r, "id");
            if (id == null) {
                continue;
            }
            int digits = 0;
            while (digits < id.length() && !Character.isDigit(id.charAt(digits))) {
                digits++;
            }
            prefix = id.substring(0, digits);
            if (digits < id.length()) {
                max = Math.max(max, Integer.parseInt(id.substring(digits)));
            }
        }
        return prefix + (max + 1);
    }

    // ---- company, stores, employees --------------------------------------------------------------------

    public JsonObject company() {
        return obj("company");
    }

    /** The config dictionaries: tcid, saleProcess, loseReason, memberLevel. */
    public JsonObject config() {
        return obj("config");
    }

    /** The app version on offer: ANDROID_VERSION, ANDROID_FORCE_UPDATE, ANDROID_DOWNLOAD_URL. */
    public JsonObject version() {
        return obj("version");
    }

    /** The object storage: endpoint, bucket, dir. */
    public JsonObject oss() {
        return obj("oss");
    }

    public JsonObject store(String id) {
        return byId("stores", id);
    }

    /** The employee with this uid, or null. */
    public JsonObject employee(String uid) {
        return first("employees", "uid", uid);
    }

    /** The employee whose login phone this is, or null. */
    public JsonObject employeeByPhone(String phone) {
        return first("employees", "phone", phone);
    }

    /** The employees working in a store. */
    public List<JsonObject> employeesOf(String storeId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : list("employees")) {
            if (strings(e, "stores").contains(storeId)) {
                found.add(e);
            }
        }
        return found;
    }

    /** Whether an employee has a role, by its code (MANAGER, SADMIN, MARKETER, CONSULTANT, TEACHER). */
    public static boolean hasRole(JsonObject employee, String code) {
        for (String role : strings(employee, "roles")) {
            if (role.equals(code) || role.startsWith(code + "|")) {
                return true;
            }
        }
        return false;
    }

    /** The name of the employee with this uid, or "" when there is none. */
    public String employeeName(String uid) {
        JsonObject e = employee(uid);
        return e == null ? "" : str(e, "name");
    }

    // ---- members and courses ------------------------------------------------------------------------------

    public JsonObject member(String id) {
        return byId("members", id);
    }

    public List<JsonObject> membersOf(String storeId) {
        return where("members", "storeId", storeId);
    }

    public JsonObject schedule(String id) {
        return byId("schedules", id);
    }

    // ---- sessions -------------------------------------------------------------------------------------------

    /** Starts a session for an employee, in the first store the employee works in. */
    public Session login(JsonObject employee) {
        List<String> stores = strings(employee, "stores");
        Session s = new Session(str(employee, "uid"), stores.isEmpty() ? "" : stores.get(0));
        sessions.put(s.accessToken, s);
        return s;
    }

    /** The session of an access token, or null when the token is unknown or has expired. */
    public Session session(String accessToken) {
        Session s = sessions.get(accessToken);
        return s == null || s.expiresAt < System.currentTimeMillis() ? null : s;
    }

    /**
     * A new session of the same employee and store for a refresh token; null when unknown. The refresh
     * token stays usable (as an OAuth server reusing refresh tokens does), so the refreshes that several
     * screens start at once on the same expired token all succeed.
     */
    public Session refresh(String refreshToken) {
        for (Session old : sessions.values()) {
            if (old.refreshToken.equals(refreshToken)) {
                Session s = new Session(old.uid, old.storeId);
                sessions.put(s.accessToken, s);
                return s;
            }
        }
        return null;
    }

    // ---- dates and fields -------------------------------------------------------------------------------

    /** Today plus a number of days, as yyyy-MM-dd. */
    public static String date(int offsetDays) {
        return LocalDate.now().plusDays(offsetDays).format(DATE);
    }

    public static String today() {
        return date(0);
    }

    /** The current time, as yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A field as a string; null when missing or null. */
    public static String str(JsonObject record, String field) {
        JsonElement e = record.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A field as a number; 0 when missing, null or empty. */
    public static double num(JsonObject record, String field) {
        String s = str(record, field);
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** A field as a boolean; false when missing or null. */
    public static boolean flag(JsonObject record, String field) {
        JsonElement e = record.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** An array field as strings; empty when missing. */
    public static List<String> strings(JsonObject record, String field) {
        List<String> values = new ArrayList<>();
        JsonElement e = record.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement v : (JsonArray) e) {
                values.add(v.getAsString());
            }
        }
        return values;
    }
}
