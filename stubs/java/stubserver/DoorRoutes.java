package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Door opening: the property server's Bluetooth keys of the logged-in user, and the door system
 * (plain JSON {"State","Code","Msg","Data"}): PrivateApi on port 8000 (/api/pri/...), the smart-entry
 * sub-system it names (/smartentry/..., same host) and the 2k3k doors (/api/2k3k/..., port 4004).
 * Seed: stubs/data/door.json. Unlocks are recorded (see {@link #unlocks}).
 */
public final class DoorRoutes {
    private static JsonObject data;
    private static final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    private static final List<String> unlocks = new CopyOnWriteArrayList<>();

    private DoorRoutes() {
    }

    /** The live door-system user (Account, Pwd, House, Communities, CloudCall), or null. */
    public static JsonObject user(String account) {
        return users.get(account);
    }

    /** Doors opened so far, as "account/door id". */
    public static List<String> unlocks() {
        return unlocks;
    }

    static void register() {
        data = StubServer.seed("door");
        users.clear();
        sessions.clear();
        unlocks.clear();
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("Account").getAsString(), user.getAsJsonObject());
        }

        Property.route("/v1/auth/account/property_bluetooth_estate", request -> {
            JsonObject keys = data.getAsJsonObject("bluetooth");
            String phone = Property.user(request).get("username").getAsString();
            JsonObject reply = new JsonObject();
            reply.add("bluetoothlist", keys.has(phone) ? keys.get(phone) : new JsonArray());
            return Property.ok(reply);
        });

        StubServer.route("/api/pri/login", request -> {
            JsonObject user = users.get(request.param("Account", ""));
            if (user == null || !user.get("Pwd").getAsString().equals(request.param("Pwd"))) {
                return fail(401, "账号或密码错误");
            }
            String token = UUID.randomUUID().toString();
            sessions.put(token, user.get("Account").getAsString());
            JsonObject house = user.getAsJsonObject("House").deepCopy();
            house.addProperty("Token", token);
            return ok(house);
        });
        StubServer.route("/api/pri/subsystems", request -> {
            JsonObject smartEntry = new JsonObject();
            smartEntry.addProperty("SubSystem", 1);
            smartEntry.addProperty("SubSystemHost", "http://" + request.host + ":8000/smartentry");
            JsonArray list = new JsonArray();
            list.add(smartEntry);
            return ok(list);
        });
        StubServer.route("/api/pri/subsystem/config", request -> {
            JsonObject user = session(request);
            if (user == null) {
                return fail(401, "请重新登录");
            }
            if (request.intParam("Type", -1) != 0 || !user.has("CloudCall")) {
                return fail(404, "没有该子系统的配置");
            }
            return ok(user.get("CloudCall"));
        });
        StubServer.route("/api/pri/communities", request -> {
            JsonObject user = session(request);
            if (user == null) {
                return fail(401, "请重新登录");
            }
            JsonArray list = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("Communities")) {
                JsonObject community = find("communities", "ID", id.getAsString());
                if (community != null) {
                    list.add(community);
                }
            }
            return ok(list);
        });
        // u9 doors of the user's current (first) community
        StubServer.route("/smartentry/mobile/equipments", request -> {
            JsonObject user = session(request);
            if (user == null) {
                return fail(401, "请重新登录");
            }
            JsonArray communities = user.getAsJsonArray("Communities");
            String current = communities.size() == 0 ? "" : communities.get(0).getAsString();
            return ok(doorsOf("u9doors", "EQ_CommunityID", current));
        });
        StubServer.route("/smartentry/unlock", request -> {
            JsonObject user = session(request);
            if (user == null) {
                return fail(401, "请重新登录");
            }
            JsonObject door = find("u9doors", "EQ_AutoID", request.param("EQ_AutoID", ""));
            if (door == null || !door.get("EQ_Num").getAsString().equals(request.param("EQ_Num"))) {
                return answer(false, 404, "门禁不存在");
            }
            if (!user.getAsJsonObject("House").get("ID").getAsString().equals(request.param("HouseID"))) {
                return answer(false, 403, "房屋信息有误");
            }
            return unlock(user, door.get("EQ_CommunityID").getAsString(), door.get("EQ_AutoID").getAsString());
        });
        StubServer.route("/api/2k3k/equipments", request -> {
            JsonObject user = session(request);
            if (user == null) {
                return fail(401, "请重新登录");
            }
            String community = request.param("CommunityID", "");
            if (!user.getAsJsonArray("Communities").contains(new com.google.gson.JsonPrimitive(community))) {
                return fail(403, "你不属于该小区");
            }
            return ok(doorsOf("doors2k3k", "CommunityID", community));
        });
        StubServer.route("/api/2k3k/unlock", request -> {
            JsonObject user = session(request);
            if (user == null) {
                return fail(401, "请重新登录");
            }
            JsonObject door = find("doors2k3k", "ID", request.param("ID", ""));
            if (door == null || !door.get("CommunityID").getAsString().equals(request.param("CommunityID"))) {
                return answer(false, 404, "门禁不存在");
            }
            return unlock(user, door.get("CommunityID").getAsString(), door.get("ID").getAsString());
        });
    }

    /** Opens the door when its community is one of the user's, and records it. */
    private static StubServer.Reply unlock(JsonObject user, String community, String doorId) {
        if (!user.getAsJsonArray("Communities").contains(new com.google.gson.JsonPrimitive(community))) {
            return answer(false, 403, "你没有开启该门禁的权限");
        }
        unlocks.add(user.get("Account").getAsString() + "/" + doorId);
        return answer(true, 0, "开锁成功");
    }

    private static JsonObject session(StubServer.Request request) {
        String account = sessions.get(request.param("Token", ""));
        return account == null ? null : users.get(account);
    }

    private static JsonObject find(String table, String key, String value) {
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (row.getAsJsonObject().get(key).getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray doorsOf(String table, String key, String community) {
        JsonArray list = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (row.getAsJsonObject().get(key).getAsString().equals(community)) {
                list.add(row);
            }
        }
        return list;
    }

    private static StubServer.Reply ok(JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("State", true);
        reply.addProperty("Code", 0);
        reply.add("Data", value);
        return StubServer.Reply.json(reply);
    }

    private static StubServer.Reply fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("State", false);
        reply.addProperty("Code", code);
        reply.addProperty("Msg", msg);
        return StubServer.Reply.json(reply);
    }

    /** An unlock answer: State true, Data whether the door opened. */
    private static StubServer.Reply answer(boolean opened, int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("State", true);
        reply.addProperty("Code", code);
        reply.addProperty("Msg", msg);
        reply.addProperty("Data", opened);
        return StubServer.Reply.json(reply);
    }
}
