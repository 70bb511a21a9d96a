package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The property server's protocol and its shared state: users (by phone) and sessions.
 * Every reply is the envelope {"success":true,"data":...} or {"success":false,"errorMsg":"..."},
 * sent Base64-encoded (the app's JsonUtil.decrypt undoes it). Calls under /v1/auth/ must carry
 * the field "token" of an open session.
 */
public final class Property {
    static final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    static final Map<String, String> sessions = new ConcurrentHashMap<>();

    private Property() {
    }

    static void reset() {
        users.clear();
        sessions.clear();
        for (JsonElement user : StubServer.seed("property").getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("username").getAsString(), user.getAsJsonObject());
        }
    }

    /** Opens a session for the phone and returns its token. */
    static String openSession(String phone) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, phone);
        return token;
    }

    /** The user whose session token the request carries, or null. */
    static JsonObject user(StubServer.Request request) {
        String phone = request.param("token") == null ? null : sessions.get(request.param("token"));
        return phone == null ? null : users.get(phone);
    }

    /** Registers a property-server route; under /v1/auth/ it first checks the session. */
    static void route(String path, StubServer.Route route) {
        String full = "/property-appserver" + path;
        if (path.startsWith("/v1/auth/")) {
            StubServer.route(full, request -> user(request) == null ? fail("登录已过期，请重新登录") : route.handle(request));
        } else {
            StubServer.route(full, route);
        }
    }

    static StubServer.Reply ok(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", true);
        envelope.add("data", StubServer.GSON.toJsonTree(data));
        return encoded(envelope);
    }

    static StubServer.Reply fail(String errorMsg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", false);
        envelope.addProperty("errorMsg", errorMsg);
        return encoded(envelope);
    }

    /** The property server's encoding: Base64 of the UTF-8 JSON text. */
    static StubServer.Reply encoded(JsonObject envelope) {
        byte[] text = StubServer.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        return StubServer.Reply.bytes("text/plain; charset=utf-8", Base64.getEncoder().encode(text));
    }
}
