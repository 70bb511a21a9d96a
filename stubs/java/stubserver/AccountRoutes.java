package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Account routes of the property server: the SMS code (printed to stdout in place of the SMS),
 * registration and login. Users and sessions live in Property.
 */
public final class AccountRoutes {
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    private AccountRoutes() {
    }

    /** The last code "sent" to the phone (what the SMS would tell the user), or null. */
    public static String code(String phone) {
        return codes.get(phone);
    }

    static void register() {
        codes.clear();
        Property.route("/v1/captcha/getcodepro", request -> {
            String phone = request.param("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return Property.fail("手机号码格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("[sms] " + phone + " 验证码: " + code);
            return Property.ok(null);
        });
        Property.route("/v1/account/regist_property", request -> {
            String phone = request.param("username", "");
            String code = request.param("code", "");
            if (!code.equals(codes.get(phone))) {
                return Property.fail("验证码错误");
            }
            if (Property.users.containsKey(phone)) {
                return Property.fail("该手机号已注册");
            }
            JsonObject info = new JsonObject();
            info.addProperty("nickname", "");
            info.addProperty("sex", "");
            info.addProperty("head_url", "");
            JsonObject user = new JsonObject();
            user.addProperty("username", phone);
            user.addProperty("password", request.param("password", ""));
            user.add("userInfo", info);
            user.add("propertylist", new JsonArray());
            Property.users.put(phone, user);
            codes.remove(phone);
            return Property.ok(null);
        });
        Property.route("/v1/account/login_property", request -> {
            JsonObject user = Property.users.get(request.param("username", ""));
            if (user == null) {
                return Property.fail("该手机号未注册");
            }
            if (!user.get("password").getAsString().equals(request.param("password", ""))) {
                return Property.fail("密码错误");
            }
            String phone = user.get("username").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("token", Property.openSession(phone));
            data.addProperty("user_name", phone);
            data.add("propertylist", user.get("propertylist"));
            data.add("userInfo", user.get("userInfo"));
            return Property.ok(data);
        });
    }
}
