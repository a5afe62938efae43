// Part of the school server stand-in (see SchoolServer): sign-in, sign-out and the password reset by
// SMS code. The code is not sent anywhere: it is printed to the server's log and kept.
package cn.ixsario.ZHXY.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class AccountApi {
    private final SchoolServer server;
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Random random = new Random();

    private AccountApi(SchoolServer server) {
        this.server = server;
    }

    static void register(SchoolServer server) {
        AccountApi api = new AccountApi(server);
        server.onOpen("login", api::login);
        server.onOpen("checkMobile", api::checkMobile);
        server.onOpen("postMessage", api::postMessage);
        server.onOpen("checkTelCode", api::checkTelCode);
        server.onOpen("resetPassword", api::resetPassword);
        server.on("loginout", api::loginout);
    }

    /** The user with this phone, or null. */
    private JsonObject byPhone(String phone) {
        for (JsonElement user : server.users()) {
            if (user.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private Object login(SchoolServer.Call call) {
        JsonObject user = byPhone(call.get("phone"));
        if (user == null || !user.get("password").getAsString().equals(call.get("password"))) {
            return SchoolServer.fail(501, "用户名或者密码错误");
        }
        String id = user.get("id").getAsString();
        return SchoolServer.ok(SchoolServer.map("id", id, "token", server.issueToken(id),
                "bcId", user.get("bcId").getAsString(), "password", user.get("imPassword").getAsString(),
                "name", user.get("name").getAsString()));
    }

    private Object loginout(SchoolServer.Call call) {
        server.dropToken(call.get("token"));
        return SchoolServer.ok(null);
    }

    private Object checkMobile(SchoolServer.Call call) {
        return byPhone(call.get("phone")) == null ? SchoolServer.fail(501, "该手机号未注册") : SchoolServer.ok(null);
    }

    private Object postMessage(SchoolServer.Call call) {
        String phone = call.get("contact");
        if (byPhone(phone) == null) {
            return SchoolServer.fail(501, "该手机号未注册");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        server.log("验证码 " + phone + " " + code);
        return SchoolServer.ok(null);
    }

    private Object checkTelCode(SchoolServer.Call call) {
        String phone = call.get("contact");
        if (call.get("code") == null || !call.get("code").equals(codes.get(phone))) {
            return SchoolServer.fail(502, "验证码不正确");
        }
        codes.remove(phone);
        verified.add(phone);
        return SchoolServer.ok(null);
    }

    /** Only a phone whose code was verified may set a new password, once. */
    private Object resetPassword(SchoolServer.Call call) {
        String phone = call.get("phone");
        JsonObject user = byPhone(phone);
        if (user == null || !verified.remove(phone)) {
            return SchoolServer.fail(503, "请先验证手机号");
        }
        if (call.get("password") == null || call.get("password").isEmpty()) {
            return SchoolServer.fail(504, "密码不能为空");
        }
        user.addProperty("password", call.get("password"));
        return SchoolServer.ok(null);
    }
}
