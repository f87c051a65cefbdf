// Replacement for the app's backend (stand-in; see README, stubs/backend): login, user and
// identity: /oauth/token, user.get/find/change.identity, SMS captcha, password reset and change.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

import static backend.Data.str;

final class UserCalls {

    private static final SecureRandom RANDOM = new SecureRandom();

    private UserCalls() {
    }

    static void register() {
        Backend.on("/oauth/token", UserCalls::token);
        Backend.on("/api/m/user.get.identity", c -> identity(c.data(), c.session()));
        Backend.on("/api/m/user.find.identity", UserCalls::findIdentity);
        Backend.on("/api/m/user.change.identity", UserCalls::changeIdentity);
        Backend.on("/public/sms_captcha.send.mobile", UserCalls::sendCaptcha);
        Backend.on("/public/password.reset", UserCalls::resetPassword);
        Backend.on("/api/m/user.modify.password", UserCalls::modifyPassword);
    }

    /** Login and token refresh: the password grant (phone as username) and the refresh_token grant. */
    private static Object token(Backend.Call c) {
        Data d = c.data();
        JsonObject client = d.first("clients", "client_id", c.param("client_id"));
        if (client == null || !str(client, "client_secret").equals(c.param("client_secret"))) {
            throw Backend.bad("invalid_client");
        }
        Data.Session s;
        String grant = String.valueOf(c.param("grant_type"));
        if (grant.equals("password")) {
            JsonObject employee = d.employeeByPhone(c.param("username"));
            if (employee == null || !str(employee, "password").equals(c.param("password"))) {
                throw Backend.bad("用户名或者密码错误");
            }
            s = d.login(employee);
        } else if (grant.equals("refresh_token")) {
            s = d.refresh(c.param("refresh_token"));
            if (s == null) {
                throw Backend.bad("invalid refresh_token");
            }
        } else {
            throw Backend.bad("unsupported grant_type " + grant);
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", s.accessToken);
        o.addProperty("token_type", "bearer");
        o.addProperty("refresh_token", s.refreshToken);
        o.addProperty("expires_in", (s.expiresAt - System.currentTimeMillis()) / 1000);
        return o;
    }

    /** The session's store, the employee, the company and the roles (also the reply of a store switch). */
    static JsonObject identity(Data d, Data.Session s) {
        JsonObject employee = d.employee(s.uid);
        JsonObject store = d.store(s.storeId);
        JsonObject o = new JsonObject();
        o.addProperty("id", s.storeId);
        o.addProperty("uid", s.uid);
        o.addProperty("name", store == null ? "" : str(store, "name"));
        o.addProperty("uname", str(employee, "name"));
        o.addProperty("cid", str(d.company(), "id"));
        o.add("roles", employee.get("roles").deepCopy());
        return o;
    }

    /** The company with the stores the employee works in. */
    private static Object findIdentity(Backend.Call c) {
        Data d = c.data();
        JsonArray stores = new JsonArray();
        for (String id : Data.strings(c.user(), "stores")) {
            stores.add(Backend.pick(d.store(id), "id", "name"));
        }
        JsonObject companyAndStore = new JsonObject();
        companyAndStore.add("company", Backend.pick(d.company(), "id", "name"));
        companyAndStore.add("store", stores);
        JsonArray ret = new JsonArray();
        ret.add(companyAndStore);
        JsonObject o = new JsonObject();
        o.add("ret", ret);
        return o;
    }

    /** Switches the session to another of the employee's stores. */
    private static Object changeIdentity(Backend.Call c) {
        String storeId = c.need("id");
        String type = c.param("type");
        if (type != null && !type.equals("store")) {
            throw Backend.bad("unknown identity type " + type);
        }
        if (!Data.strings(c.user(), "stores").contains(storeId)) {
            throw Backend.bad("not a store of this employee: " + storeId);
        }
        c.session().storeId = storeId;
        return identity(c.data(), c.session());
    }

    /** Records a code for the phone and logs it, standing in for the SMS gateway. */
    private static Object sendCaptcha(Backend.Call c) {
        String phone = c.need("phone");
        if (c.data().employeeByPhone(phone) == null) {
            throw Backend.bad("手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.data().captchas.put(phone, code);
        Backend.log("SMS to " + phone + ": 验证码 " + code);
        return "ok";
    }

    /** Sets a new password when the SMS code sent to the phone matches. */
    private static Object resetPassword(Backend.Call c) {
        String phone = c.need("phone");
        String password = c.need("password");
        String code = c.data().captchas.get(phone);
        if (code == null || !code.equals(c.param("smsCaptcha"))) {
            throw Backend.bad("验证码错误");
        }
        c.data().captchas.remove(phone);
        c.data().employeeByPhone(phone).addProperty("password", password);
        return "ok";
    }

    /** Changes the caller's password when the original one matches. */
    private static Object modifyPassword(Backend.Call c) {
        JsonObject employee = c.user();
        if (!str(employee, "password").equals(c.param("originalPassword"))) {
            throw Backend.bad("原密码错误");
        }
        employee.addProperty("password", c.need("newPassword"));
        return "ok";
    }
}
