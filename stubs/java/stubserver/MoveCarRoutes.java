/*
 * Answers two kinds of request from the movecar seed that register loads, which first clears the
 * accounts, plates and releases. A sweepcar request counts only as a POST whose checknum is the
 * MD5 of username, stored password and sendtime, and it appends its marknum to plates. An upgrade
 * request compares v_no with the last release in the seed, and sets is_force when any newer
 * release is marked force. Every release URL serves the same wuye.apk file.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The move-car server (/app/index.php act=sweepcar with the account in a POST form, plain JSON) and the update server
 * (/mallserver/v1/upgradepro, property encoding) with the APK files it names.
 * Seed: stubs/data/movecar.json (move-car accounts, releases oldest first, share_url).
 */
public final class MoveCarRoutes {
    /** Move-car accounts: username to password. */
    public static final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** Plates reported by scans, in order. */
    public static final List<String> plates = new CopyOnWriteArrayList<>();
    private static final List<JsonObject> releases = new ArrayList<>();

    private MoveCarRoutes() {
    }

    static void register() {
        JsonObject seed = StubServer.seed("movecar");
        accounts.clear();
        plates.clear();
        releases.clear();
        for (JsonElement account : seed.getAsJsonArray("accounts")) {
            accounts.put(account.getAsJsonObject().get("username").getAsString(), account.getAsJsonObject().get("password").getAsString());
        }
        for (JsonElement release : seed.getAsJsonArray("releases")) {
            releases.add(release.getAsJsonObject());
            StubServer.route(URI.create(release.getAsJsonObject().get("url").getAsString()).getPath(), request ->
                    StubServer.Reply.bytes("application/vnd.android.package-archive",
                            Files.readAllBytes(Paths.get(System.getProperty("stubs.dir", "stubs"), "data", "wuye.apk"))));
        }
        String shareUrl = seed.get("share_url").getAsString();

        StubServer.route("/app/index.php", request -> {
            JsonObject reply = new JsonObject();
            String password = accounts.get(request.param("username", ""));
            if (!"sweepcar".equals(request.param("act"))) {
                reply.addProperty("statuscode", "40400");
                reply.addProperty("msg", "unknown act");
            } else if (!"POST".equals(request.method) || password == null
                    || !md5(request.param("username") + password + request.param("sendtime", "")).equals(request.param("checknum"))) {
                reply.addProperty("statuscode", "40001");
                reply.addProperty("msg", "校验失败");
            } else if (request.param("marknum", "").isEmpty()) {
                reply.addProperty("statuscode", "40002");
                reply.addProperty("msg", "缺少车牌号");
            } else {
                plates.add(request.param("marknum"));
                reply.addProperty("statuscode", "20000");
                reply.addProperty("msg", "ok");
            }
            return StubServer.Reply.json(reply);
        });

        StubServer.route("/mallserver/v1/upgradepro", request -> {
            String current = request.param("v_no");
            if (current == null || current.isEmpty()) {
                return Property.fail("缺少版本号");
            }
            JsonObject latest = releases.get(releases.size() - 1);
            boolean force = false;
            for (JsonObject release : releases) {
                force |= release.get("force").getAsBoolean() && compare(release.get("v_no").getAsString(), current) > 0;
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_new", compare(latest.get("v_no").getAsString(), current) > 0 ? "1" : "0");
            data.addProperty("is_force", force ? "1" : "0");
            data.addProperty("url", latest.get("url").getAsString());
            data.addProperty("upgrade_log", latest.get("upgrade_log").getAsString());
            data.addProperty("share_url", shareUrl);
            return Property.ok(data);
        });
    }

    /** Compares dotted version numbers ("0.9" < "1.0" < "1.0.1"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? parse(x[i]) : 0, i < y.length ? parse(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Lowercase hex MD5, as the app's Utils.MD5. */
    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
