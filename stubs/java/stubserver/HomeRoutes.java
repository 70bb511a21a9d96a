package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * The Home tab's servers: the property server's weather, repairs, complaints, maintenance-fund
 * votes, notices, estate news and profile (/property-appserver/v1/...), the picture upload
 * (/property-wechat/upload/interface/uploadFile, port 80) with the stored pictures served back
 * under /upload/ (ports 80 and 8080), and the estate's H5 pages. Seeded from stubs/data/home.json.
 */
final class HomeRoutes {
    /** Role of the estate's steward (物业管家), who handles repairs and answers complaints. */
    static final int STEWARD = 166;

    static final Map<Long, JsonObject> estates = new ConcurrentHashMap<>();
    static final List<JsonObject> repairs = new ArrayList<>();
    static final List<JsonObject> complaints = new ArrayList<>();
    static final List<JsonObject> votes = new ArrayList<>();
    static final List<JsonObject> messages = new ArrayList<>();
    static final List<JsonObject> news = new ArrayList<>();
    /** Stored pictures by name (served as /upload/NAME). */
    static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** "msg_id:phone" of each message a user has read. */
    static final Set<String> read = ConcurrentHashMap.newKeySet();
    private static JsonObject weather;
    private static JsonObject pages;

    private HomeRoutes() {
    }

    static void register() {
        JsonObject seed = StubServer.seed("home");
        estates.clear();
        for (JsonElement estate : seed.getAsJsonArray("estates")) {
            estates.put(estate.getAsJsonObject().get("house_estate_id").getAsLong(), estate.getAsJsonObject());
        }
        load(repairs, seed, "repairs");
        load(complaints, seed, "complaints");
        load(votes, seed, "votes");
        load(messages, seed, "messages");
        load(news, seed, "news");
        read.clear();
        uploads.clear();
        for (Map.Entry<String, JsonElement> picture : seed.getAsJsonObject("pictures").entrySet()) {
            uploads.put(picture.getKey(), StubServer.png(Integer.decode(picture.getValue().getAsString())));
        }
        weather = seed.getAsJsonObject("weather");
        pages = seed.getAsJsonObject("pages");

        Property.route("/v1/weatherinfo", HomeRoutes::weather);
        StubServer.route("/property-wechat/upload/interface/uploadFile", HomeRoutes::upload);
        StubServer.route("/upload/*", HomeRoutes::picture);
        for (String page : pages.keySet()) {
            StubServer.route(page, request -> StubServer.Reply.bytes("text/html; charset=utf-8",
                    pages.get(page).getAsString().getBytes(StandardCharsets.UTF_8)));
        }
        StubServer.route("/news/*", HomeRoutes::newsPage);

        Property.route("/v1/auth/addRepair", HomeRoutes::addRepair);
        Property.route("/v1/auth/getPropertyRepairlistPage", request -> list(request, repairs, "propertyRepairlist", "repaire_id",
                r -> r.get("house_estate_id").getAsString().equals(request.param("house_estate_id"))));
        Property.route("/v1/auth/repairDetails", request -> detail(find(repairs, "repaire_id", request.param("repaire_id")), "该报修不存在"));
        Property.route("/v1/auth/assignRepair", HomeRoutes::assignRepair);

        Property.route("/v1/auth/addComplaintAdvise", HomeRoutes::addComplaint);
        Property.route("/v1/auth/complaintAdviselistPage", request -> list(request, complaints, "complaintAdviselist", "id",
                r -> r.get("house_estate_id").getAsString().equals(request.param("house_estate_id"))));
        Property.route("/v1/auth/complaintAdviseDetails", request -> detail(find(complaints, "id", request.param("id")), "该投诉建议不存在"));
        Property.route("/v1/auth/complaintAdviseReply", HomeRoutes::replyComplaint);

        Property.route("/v1/auth/mfundsVoteProlistPage", request -> list(request, votes, "mfundsVotelist", "vote_id",
                r -> r.get("estate_id").getAsString().equals(request.param("house_estate_id"))));
        Property.route("/v1/auth/mfundsVoteProDetails", HomeRoutes::voteDetails);

        Property.route("/v1/auth/homePageMessage", HomeRoutes::homePageMessage);
        Property.route("/v1/auth/updatehomePageMessage", HomeRoutes::readMessage);

        Property.route("/v1/auth/getEstateActivitylist", request -> list(request, news, "estatelist", "news_id",
                r -> r.get("house_estate_id").getAsString().equals(request.param("house_estate_id"))
                        && r.get("news_category").getAsString().equals(request.param("news_category"))));
        Property.route("/v1/auth/getEstateDetails", request -> detail(estates.get(longParam(request, "house_estate_id")), "该小区不存在"));
    }

    private static StubServer.Reply weather(StubServer.Request request) {
        JsonElement city = weather.get(request.param("cityName", ""));
        return city == null ? Property.fail("暂无该城市的天气") : Property.ok(city);
    }

    /** Stores the "file" part when it is a picture and answers its address, plain JSON. */
    private static StubServer.Reply upload(StubServer.Request request) {
        if (request.port != 80) {
            return StubServer.Reply.status(404, "upload is served on port 80");
        }
        JsonObject reply = new JsonObject();
        byte[] file = request.files.get("file");
        if (file == null || file.length == 0) {
            reply.addProperty("flag", "false");
            reply.addProperty("msg", "没有上传文件");
        } else if (contentType(file) == null) {
            reply.addProperty("flag", "false");
            reply.addProperty("msg", "只能上传图片");
        } else {
            String name;
            synchronized (uploads) {
                name = request.param("gname", "file") + "_" + request.param("type", "0") + "_" + (uploads.size() + 1) + ".jpg";
                uploads.put(name, file);
            }
            reply.addProperty("flag", "true");
            reply.addProperty("url", "/upload/" + name);
        }
        return StubServer.Reply.json(reply);
    }

    private static StubServer.Reply picture(StubServer.Request request) {
        byte[] bytes = uploads.get(request.path.substring("/upload/".length()));
        if (bytes == null || (request.port != 80 && request.port != 8080)) {
            return StubServer.Reply.status(404, "no picture " + request.path);
        }
        return StubServer.Reply.bytes(contentType(bytes), bytes);
    }

    /** The H5 article of a headline or activity: /news/NEWS_ID.html. */
    private static StubServer.Reply newsPage(StubServer.Request request) {
        JsonObject item = find(news, "news_id", request.path.substring("/news/".length()).replace(".html", ""));
        if (item == null) {
            return StubServer.Reply.status(404, "no article " + request.path);
        }
        String title = item.get("news_title").getAsString();
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + item.get("create_time").getAsString() + "</p><img src=\"" + item.get("news_pic_url").getAsString()
                + "\"></body></html>";
        return StubServer.Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static StubServer.Reply addRepair(StubServer.Request request) {
        JsonObject user = Property.user(request);
        long estate = longParam(request, "house_estate_id");
        if (request.param("title", "").trim().isEmpty() || request.param("content", "").trim().isEmpty()) {
            return Property.fail("请填写报修标题和内容");
        }
        if (role(user, estate, null) == null) {
            return Property.fail("您不是该小区的住户，不能报修");
        }
        JsonObject repair = new JsonObject();
        synchronized (repairs) {
            repair.addProperty("repaire_id", nextId(repairs, "repaire_id"));
            repair.addProperty("house_estate_id", estate);
            repair.addProperty("title", request.param("title").trim());
            repair.addProperty("content", request.param("content").trim());
            repair.addProperty("repair_name", user.getAsJsonObject("userInfo").get("nickname").getAsString());
            repair.addProperty("phone", user.get("username").getAsString());
            repair.addProperty("picture", request.param("picture"));
            repair.addProperty("type", request.intParam("type", 2));
            repair.addProperty("source", request.intParam("source", 0));
            repair.addProperty("staff_id", request.param("staff_id"));
            repair.addProperty("system_id", request.param("id"));
            repair.addProperty("state", 1);
            repair.addProperty("create_date", now());
            repairs.add(repair);
        }
        return Property.ok(repair);
    }

    /** The estate's steward takes a pending repair: it becomes 已派工 (4). */
    private static StubServer.Reply assignRepair(StubServer.Request request) {
        JsonObject repair = find(repairs, "repaire_id", request.param("repaire_id"));
        if (repair == null) {
            return Property.fail("该报修不存在");
        }
        if (role(Property.user(request), repair.get("house_estate_id").getAsLong(), STEWARD) == null) {
            return Property.fail("只有物业管家可以派工");
        }
        synchronized (repairs) {
            if (repair.get("state").getAsInt() != 1) {
                return Property.fail("该报修已处理");
            }
            repair.addProperty("state", 4);
            repair.addProperty("assign_phone", Property.user(request).get("username").getAsString());
        }
        return Property.ok(repair);
    }

    private static StubServer.Reply addComplaint(StubServer.Request request) {
        JsonObject user = Property.user(request);
        long estate = longParam(request, "house_estate_id");
        int type = request.intParam("type", 0);
        if (request.param("title", "").trim().isEmpty() || request.param("content", "").trim().isEmpty()) {
            return Property.fail("请填写标题和内容");
        }
        if (type < 1 || type > 4) {
            return Property.fail("投诉类型不正确");
        }
        if (role(user, estate, null) == null) {
            return Property.fail("您不是该小区的住户");
        }
        JsonObject complaint = new JsonObject();
        synchronized (complaints) {
            complaint.addProperty("id", nextId(complaints, "id"));
            complaint.addProperty("house_estate_id", estate);
            complaint.addProperty("company_id", request.param("company_id"));
            complaint.addProperty("type", type);
            complaint.addProperty("title", request.param("title").trim());
            complaint.addProperty("content", request.param("content").trim());
            complaint.addProperty("pic_url", request.param("pic_url", ""));
            complaint.addProperty("app_type", request.intParam("app_type", 2));
            complaint.addProperty("source_type", request.intParam("source_type", 2));
            complaint.addProperty("is_anonymous", request.intParam("is_anonymous", 2));
            complaint.addProperty("staff_id", request.param("staff_id"));
            complaint.addProperty("phone", user.get("username").getAsString());
            complaint.addProperty("state", 1);
            complaint.addProperty("create_time", now());
            complaints.add(complaint);
        }
        return Property.ok(complaint);
    }

    /** The estate's steward (by the staff_id sent) answers an open complaint: it becomes 已回复 (2). */
    private static StubServer.Reply replyComplaint(StubServer.Request request) {
        JsonObject complaint = find(complaints, "id", request.param("id"));
        if (complaint == null) {
            return Property.fail("该投诉建议不存在");
        }
        if (request.param("reply_content", "").trim().isEmpty()) {
            return Property.fail("回复内容不能为空！");
        }
        JsonObject role = role(Property.user(request), complaint.get("house_estate_id").getAsLong(), STEWARD);
        if (role == null || !role.get("staff_id").getAsString().equals(request.param("staff_id"))) {
            return Property.fail("只有物业管家可以回复");
        }
        synchronized (complaints) {
            if (complaint.get("state").getAsInt() != 1) {
                return Property.fail("该投诉建议已回复");
            }
            complaint.addProperty("state", 2);
            complaint.addProperty("reply_content", request.param("reply_content").trim());
            complaint.addProperty("reply_staff_id", request.param("staff_id"));
            complaint.addProperty("reply_time", now());
        }
        return Property.ok(complaint);
    }

    private static StubServer.Reply voteDetails(StubServer.Request request) {
        JsonObject vote = find(votes, "vote_id", request.param("vote_id"));
        String estate = request.param("house_estate_id");
        if (vote == null || (estate != null && !vote.get("estate_id").getAsString().equals(estate))) {
            return Property.fail("该投票不存在");
        }
        return Property.ok(vote);
    }

    /** Notices of the estates the user has a role in, newest first, each with the user's isread. */
    private static StubServer.Reply homePageMessage(StubServer.Request request) {
        JsonObject user = Property.user(request);
        String phone = user.get("username").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject message : newestFirst(messages, "msg_id",
                m -> role(user, m.get("house_estate_id").getAsLong(), null) != null)) {
            JsonObject copy = message.deepCopy();
            copy.addProperty("isread", read.contains(message.get("msg_id").getAsString() + ":" + phone) ? 1 : 0);
            mine.add(copy);
        }
        JsonObject data = new JsonObject();
        data.add("messagelist", StubServer.GSON.toJsonTree(page(request, mine)));
        return Property.ok(data);
    }

    private static StubServer.Reply readMessage(StubServer.Request request) {
        JsonObject user = Property.user(request);
        JsonObject message = find(messages, "msg_id", request.param("msg_id"));
        if (message == null || role(user, message.get("house_estate_id").getAsLong(), null) == null) {
            return Property.fail("该消息不存在");
        }
        read.add(message.get("msg_id").getAsString() + ":" + user.get("username").getAsString());
        return Property.ok(null);
    }

    /** One page (currentPage from 1, showCount rows) of the records that pass, newest first. */
    private static StubServer.Reply list(StubServer.Request request, List<JsonObject> records, String key, String idKey,
                                         Predicate<JsonObject> filter) {
        JsonObject data = new JsonObject();
        data.add(key, StubServer.GSON.toJsonTree(page(request, newestFirst(records, idKey, filter))));
        return Property.ok(data);
    }

    private static List<JsonObject> page(StubServer.Request request, List<JsonObject> all) {
        int size = Math.max(1, request.intParam("showCount", 10));
        int from = (Math.max(1, request.intParam("currentPage", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records, String idKey, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        synchronized (records) {
            for (JsonObject record : records) {
                if (filter.test(record)) {
                    result.add(record);
                }
            }
        }
        result.sort((a, b) -> Long.compare(b.get(idKey).getAsLong(), a.get(idKey).getAsLong()));
        return result;
    }

    private static StubServer.Reply detail(JsonObject record, String missing) {
        return record == null ? Property.fail(missing) : Property.ok(record);
    }

    private static JsonObject find(List<JsonObject> records, String idKey, String id) {
        synchronized (records) {
            for (JsonObject record : records) {
                if (record.get(idKey).getAsString().equals(id)) {
                    return record;
                }
            }
        }
        return null;
    }

    /** The user's role in the estate (of the given role_id, or any), or null. */
    private static JsonObject role(JsonObject user, long estate, Integer roleId) {
        JsonArray roles = user == null ? null : user.getAsJsonArray("propertylist");
        if (roles != null) {
            for (JsonElement element : roles) {
                JsonObject role = element.getAsJsonObject();
                if (role.get("house_estate_id").getAsLong() == estate
                        && (roleId == null || role.get("role_id").getAsInt() == roleId)) {
                    return role;
                }
            }
        }
        return null;
    }

    private static void load(List<JsonObject> records, JsonObject seed, String key) {
        synchronized (records) {
            records.clear();
            for (JsonElement record : seed.getAsJsonArray(key)) {
                records.add(record.getAsJsonObject().deepCopy());
            }
        }
    }

    private static long nextId(List<JsonObject> records, String idKey) {
        long max = 0;
        for (JsonObject record : records) {
            max = Math.max(max, record.get(idKey).getAsLong());
        }
        return max + 1;
    }

    private static long longParam(StubServer.Request request, String name) {
        try {
            return Long.parseLong(request.param(name, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The picture type of the bytes (PNG, JPEG or GIF), or null when they are no picture. */
    private static String contentType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        return null;
    }
}
