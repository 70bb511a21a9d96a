package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The lift server (/apiv4/*.ashx and /apipc/GetBatchBaRunData.ashx on port 7776, under every lift
 * host name): plain JSON replies with "status" "0" (ok), "1" (refused, reason in "desp") or "110"
 * (no valid Token: the session is missing or expired). UserLogin.ashx opens a session for a user
 * of stubs/data/lift.json (phone and MD5 password). Projects, lifts with their live state,
 * maintenance plans, rescues, faults, warnings, staff and health records are seeded from that file
 * (days and hours relative to now); every list is computed from them, filtered and paged by the
 * parameters. Reported faults and left messages are stored and listed back. Pictures are served
 * under /liftimg/.
 */
final class LiftRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> users = new LinkedHashMap<>();
    private static final Map<String, JsonObject> projects = new LinkedHashMap<>();
    private static final Map<String, JsonObject> lifts = new LinkedHashMap<>();
    private static final List<JsonObject> staff = new ArrayList<>();
    private static final List<JsonObject> plans = new ArrayList<>();
    private static final List<JsonObject> messages = new ArrayList<>();
    private static final List<JsonObject> rescues = new ArrayList<>();
    private static final List<JsonObject> faults = new ArrayList<>();
    private static final List<JsonObject> warnings = new ArrayList<>();
    private static final List<JsonObject> health = new ArrayList<>();
    private static JsonArray gzKinds;
    private static int faultNumber;

    private LiftRoutes() {
    }

    /** One lift call of a logged-in user; returns the reply without its status. */
    private interface Api {
        JsonObject answer(StubServer.Request request, JsonObject user);
    }

    static synchronized void register() {
        load(StubServer.seed("lift"));
        StubServer.route("/apiv4/UserLogin.ashx", LiftRoutes::login);
        StubServer.route("/liftimg/*", request -> StubServer.Reply.bytes("image/png", picture(request.path)));
        api("/apiv4/GetYzLiftSummary.ashx", LiftRoutes::summary);
        api("/apiv4/GetLiftList.ashx", (r, u) -> liftPage(r, l -> !r.param("IsOnline", "").equals("1") || s(l, "IsOnline").equals("1")));
        api("/apiv4/GetLiftStatusList.ashx", (r, u) -> liftPage(r, l -> r.param("Status", "0").equals("0") || s(l, "Status").equals(r.param("Status"))));
        api("/apipc/GetBatchBaRunData.ashx", LiftRoutes::runData);
        api("/apiv4/GetLiftInfo.ashx", LiftRoutes::liftInfo);
        api("/apiv4/GetWbPlanByDay.ashx", LiftRoutes::plansOfDay);
        api("/apiv4/GetHistoryWbData.ashx", LiftRoutes::history);
        api("/apiv4/GetWbDetail.ashx", LiftRoutes::planDetail);
        api("/apiv4/GetLeaveMessage.ashx", LiftRoutes::messageList);
        api("/apiv4/LeaveMessage.ashx", LiftRoutes::leaveMessage);
        api("/apiv4/GetKrList.ashx", (r, u) -> rescueList(r, l -> s(l, "YzGuid").equals(r.param("YzGuid", ""))));
        api("/apiv4/GetLiftKrjyList.ashx", (r, u) -> rescueList(r, l -> s(l, "LiftID").equals(r.param("LiftID", ""))));
        api("/apiv4/GetKrDetail.ashx", LiftRoutes::rescueDetail);
        api("/apiv4/GetLiftGzKind.ashx", (r, u) -> with("GzKindList", kindList()));
        api("/apiv4/AddLiftGz.ashx", LiftRoutes::addFault);
        api("/apiv4/GetGzList.ashx", LiftRoutes::faultList);
        api("/apiv4/GetBzInfo.ashx", LiftRoutes::faultInfo);
        api("/apiv4/GetWxList.ashx", (r, u) -> repairList(r, l -> s(l, "YzGuid").equals(r.param("YzGuid", ""))));
        api("/apiv4/GetLiftWxList.ashx", (r, u) -> repairList(r, l -> s(l, "LiftID").equals(r.param("LiftID", ""))));
        api("/apiv4/GetLiftWarnList.ashx", LiftRoutes::projectWarnings);
        api("/apiv4/GetLiftWarnList_Sjyj.ashx", LiftRoutes::liftWarnings);
        api("/apiv4/GetLiftHealthyList.ashx", LiftRoutes::healthList);
        api("/apiv4/GetLiftHealthyWarnList.ashx", LiftRoutes::healthDetail);
        api("/apiv4/GetWbPersonList.ashx", LiftRoutes::staffList);
        api("/apiv4/GetAttendance.ashx", LiftRoutes::attendance);
    }

    private static void load(JsonObject seed) {
        sessions.clear();
        for (Map<String, JsonObject> map : List.of(users, projects, lifts)) {
            map.clear();
        }
        for (List<JsonObject> list : List.of(staff, plans, messages, rescues, faults, warnings, health)) {
            list.clear();
        }
        faultNumber = 0;
        for (JsonObject user : objects(seed, "users")) {
            users.put(s(user, "UserName"), user);
        }
        for (JsonObject project : objects(seed, "projects")) {
            projects.put(s(project, "YzGuid"), project);
        }
        JsonObject defaults = seed.getAsJsonObject("liftDefaults");
        for (JsonObject given : objects(seed, "lifts")) {
            JsonObject lift = defaults.deepCopy();
            given.entrySet().forEach(e -> lift.add(e.getKey(), e.getValue()));
            lifts.put(s(lift, "LiftID"), lift);
        }
        staff.addAll(objects(seed, "staff"));
        for (JsonObject plan : objects(seed, "plans")) {
            plan.addProperty("Date", day(plan).toString());
            if (plan.has("done")) {
                // Work done today cannot have ended later than now.
                JsonObject done = plan.getAsJsonObject("done");
                LocalDateTime start = day(plan).atTime(LocalTime.parse(s(done, "start")));
                LocalDateTime end = day(plan).atTime(LocalTime.parse(s(done, "end")));
                LocalDateTime now = LocalDateTime.now().withSecond(0).withNano(0);
                if (end.isAfter(now)) {
                    start = now.minusMinutes(ChronoUnit.MINUTES.between(start, end));
                    start = start.isBefore(day(plan).atStartOfDay()) ? day(plan).atStartOfDay() : start;
                    end = now;
                }
                done.addProperty("WbStartTime", start.format(MINUTE));
                done.addProperty("WbEndTime", end.format(MINUTE));
                done.addProperty("WbUsingTime", ChronoUnit.MINUTES.between(start, end) + "分钟");
            }
            plans.add(plan);
        }
        for (JsonObject message : objects(seed, "messages")) {
            message.addProperty("CreateTime", time(message));
            messages.add(message);
        }
        for (JsonObject rescue : objects(seed, "rescues")) {
            rescue.addProperty("GzTime", time(rescue));
            rescues.add(rescue);
        }
        for (JsonObject fault : objects(seed, "faults")) {
            fault.addProperty("GzTime", time(fault));
            JsonArray steps = fault.has("steps") ? fault.getAsJsonArray("steps") : new JsonArray();
            fault.remove("steps");
            JsonArray times = new JsonArray();
            for (JsonElement step : steps) {
                times.add(ago(step.getAsInt()));
            }
            fault.add("StepTimes", times);
            faults.add(fault);
        }
        for (JsonObject warning : objects(seed, "warnings")) {
            warning.addProperty("gzTime", time(warning));
            warnings.add(warning);
        }
        for (JsonObject record : objects(seed, "health")) {
            record.addProperty("BeginDate", day(record).toString());
            health.add(record);
        }
        gzKinds = seed.getAsJsonArray("gzKinds");
    }

    /** Registers a call that needs the session of UserLogin.ashx (form field Token). */
    private static void api(String path, Api api) {
        StubServer.route(path, request -> {
            JsonObject reply;
            synchronized (LiftRoutes.class) {
                JsonObject user = sessions.get(request.param("Token", ""));
                reply = user == null ? status("110", "登录已失效,请重新登录") : api.answer(request, user);
            }
            if (!reply.has("status")) {
                reply.addProperty("status", "0");
            }
            return StubServer.Reply.json(reply);
        });
    }

    private static StubServer.Reply login(StubServer.Request request) {
        JsonObject user = users.get(request.param("UserName", ""));
        if (user == null || !s(user, "PassWord").equalsIgnoreCase(request.param("PassWord", ""))) {
            return StubServer.Reply.json(status("1", "用户名或密码错误"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        JsonObject reply = status("0", "登录成功");
        reply.addProperty("Token", token);
        return StubServer.Reply.json(reply);
    }

    // ---- dashboard and lifts

    private static JsonObject summary(StubServer.Request request, JsonObject user) {
        JsonArray mine = user.getAsJsonArray("projects");
        String yzGuid = request.param("YzGuid", mine.get(0).getAsString());
        if (!mine.contains(new JsonPrimitive(yzGuid))) {
            return status("1", "没有该项目的权限");
        }
        JsonObject reply = projectCounts(yzGuid);
        LocalDate today = LocalDate.now();
        reply.addProperty("jrbyCount", count(plans, p -> inProject(p, yzGuid) && !p.has("done") && p.get("Date").getAsString().equals(today.toString())));
        reply.addProperty("cqbyCount", count(plans, p -> inProject(p, yzGuid) && !p.has("done") && date(p).isBefore(today)));
        reply.addProperty("jxzCount", count(lifts.values(), l -> s(l, "YzGuid").equals(yzGuid) && l.get("Overhaul").getAsBoolean()));
        reply.addProperty("sjyjCount", String.valueOf(warnedLifts(yzGuid).size()));
        reply.addProperty("yzAddress", s(projects.get(yzGuid), "Address"));
        JsonArray list = new JsonArray();
        int all = 0;
        for (JsonElement guid : mine) {
            JsonObject counts = projectCounts(guid.getAsString());
            all += counts.get("LiftCount").getAsInt();
            list.add(counts);
        }
        reply.addProperty("AllYzLiftCount", String.valueOf(all));
        reply.add("YzList", list);
        return reply;
    }

    private static JsonObject projectCounts(String yzGuid) {
        JsonObject project = projects.get(yzGuid);
        List<JsonObject> mine = filter(lifts.values(), l -> s(l, "YzGuid").equals(yzGuid));
        JsonObject counts = new JsonObject();
        counts.addProperty("YzGuid", yzGuid);
        counts.addProperty("YzName", s(project, "YzName"));
        counts.addProperty("Address", s(project, "Address"));
        counts.addProperty("LiftCount", String.valueOf(mine.size()));
        counts.addProperty("onLineCount", count(mine, l -> s(l, "IsOnline").equals("1")));
        counts.addProperty("runCount", count(mine, l -> s(l, "Status").equals("1")));
        counts.addProperty("stopCount", count(mine, l -> s(l, "Status").equals("2")));
        counts.addProperty("baCount", count(mine, l -> !s(l.getAsJsonObject("state"), "R").isEmpty()));
        return counts;
    }

    private static JsonObject liftPage(StubServer.Request request, Predicate<JsonObject> filter) {
        String yzGuid = request.param("YzGuid", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject lift : filter(lifts.values(), l -> s(l, "YzGuid").equals(yzGuid) && filter.test(l))) {
            rows.add(liftRow(lift));
        }
        return with("LiftList", page(rows, request));
    }

    private static JsonObject runData(StubServer.Request request, JsonObject user) {
        JsonObject states = new JsonObject();
        for (String code : request.param("ID", "").split(",")) {
            for (JsonObject lift : lifts.values()) {
                if (s(lift, "RegisterCode").equals(code) && s(lift, "IsOnline").equals("1")) {
                    states.add(code, lift.get("state"));
                }
            }
        }
        return with("liftStatus", states);
    }

    private static JsonObject liftInfo(StubServer.Request request, JsonObject user) {
        JsonObject lift = lifts.get(request.param("LiftID", ""));
        if (lift == null) {
            return status("1", "电梯不存在");
        }
        String liftId = s(lift, "LiftID");
        JsonObject reply = liftRow(lift);
        for (String key : List.of("Brand", "LiftModel", "LiftType", "CSName", "OutFacDate", "BeginUseDate", "YcCheckDate",
                "WbUnitName", "Miles", "HealthyScore", "stopPer", "stopDay", "Tsgd", "GzType")) {
            reply.add(key, lift.get(key));
        }
        List<JsonObject> sameProject = filter(lifts.values(), l -> s(l, "YzGuid").equals(s(lift, "YzGuid")));
        sameProject.sort(Comparator.comparingInt(l -> -Integer.parseInt(s(l, "Miles"))));
        reply.addProperty("MilesRank", String.valueOf(sameProject.indexOf(lift) + 1));
        List<JsonObject> mine = filter(plans, p -> s(p, "LiftID").equals(liftId));
        reply.addProperty("WbCount", count(mine, p -> p.has("done")));
        reply.addProperty("JyCount", count(rescues, k -> s(k, "LiftID").equals(liftId)));
        reply.addProperty("WxCount", count(faults, f -> s(f, "LiftID").equals(liftId)));
        reply.addProperty("YjCount", count(warnings, w -> s(w, "LiftID").equals(liftId)));
        mine.sort(Comparator.comparing((JsonObject p) -> s(p, "Date")).reversed());
        Set<String> people = new LinkedHashSet<>();
        String next = "";
        for (JsonObject plan : mine) {
            people.add(s(plan, "WbPersonID"));
            if (!plan.has("done") && !date(plan).isBefore(LocalDate.now())) {
                next = s(plan, "Date");
            }
        }
        JsonArray persons = new JsonArray();
        for (String id : people) {
            persons.add(person(id));
        }
        reply.add("WbPerson", persons);
        reply.addProperty("WbTime", next);
        return reply;
    }

    // ---- maintenance plans, records and messages

    private static JsonObject plansOfDay(StubServer.Request request, JsonObject user) {
        String yzGuid = request.param("YzGuid", "");
        LocalDate day = LocalDate.parse(request.param("Date", LocalDate.now().toString()));
        JsonArray planned = new JsonArray(), overdue = new JsonArray(), finished = new JsonArray();
        for (JsonObject plan : filter(plans, p -> inProject(p, yzGuid))) {
            JsonObject row = planRow(plan);
            if (plan.has("done") && date(plan).equals(day)) {
                finished.add(row);
            } else if (!plan.has("done") && date(plan).equals(day)) {
                planned.add(row);
            } else if (!plan.has("done") && date(plan).isBefore(day)) {
                row.addProperty("OverdueDays", String.valueOf(ChronoUnit.DAYS.between(date(plan), day)));
                overdue.add(row);
            }
        }
        JsonObject reply = with("PlanList", planned);
        reply.add("OverdueList", overdue);
        reply.add("FinishList", finished);
        return reply;
    }

    private static JsonObject history(StubServer.Request request, JsonObject user) {
        List<JsonObject> done = filter(plans, p -> p.has("done") && s(p, "LiftID").equals(request.param("LiftID", "")));
        done.sort(Comparator.comparing((JsonObject p) -> s(p, "Date")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject plan : done) {
            rows.add(planRow(plan));
        }
        return with("WbHistoryList", page(rows, request));
    }

    private static JsonObject planDetail(StubServer.Request request, JsonObject user) {
        JsonObject plan = plan(request.param("WbGuid", ""));
        if (plan == null || !plan.has("done")) {
            return status("1", "没有该保养记录");
        }
        JsonObject done = plan.getAsJsonObject("done");
        JsonObject reply = planRow(plan);
        reply.addProperty("RegisterCode", s(lifts.get(s(plan, "LiftID")), "RegisterCode"));
        reply.addProperty("WbOk", done.get("WbOk").getAsBoolean());
        reply.addProperty("WbRemark", s(done, "WbRemark"));
        for (String key : List.of("WbStartTime", "WbEndTime", "WbUsingTime")) {
            reply.addProperty(key, s(done, key));
        }
        reply.addProperty("WbPersonName", s(person(s(plan, "WbPersonID")), "UserName"));
        reply.addProperty("WbUnitName", s(lifts.get(s(plan, "LiftID")), "WbUnitName"));
        reply.addProperty("NormalItemCount", s(done, "normal"));
        reply.addProperty("AbNormalItemCount", s(done, "abnormal"));
        String base = "http://lift.example:7776/liftimg/" + s(plan, "WbGuid");
        JsonArray signs = new JsonArray();
        signs.add(with("QMURL", base + "-sign.png"));
        reply.add("QmImgList", signs);
        JsonArray pictures = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            pictures.add(with("PicURL", base + "-photo" + i + ".png"));
        }
        reply.add("WbPicList", pictures);
        return reply;
    }

    private static JsonObject messageList(StubServer.Request request, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject message : filter(messages, m -> s(m, "GuidID").equals(request.param("GuidID", "")))) {
            JsonObject author = users.get(s(message, "UserName"));
            JsonObject row = new JsonObject();
            row.addProperty("UserPic", s(author, "UserPic"));
            row.addProperty("NickName", s(author, "NickName"));
            row.addProperty("RoleName", s(author, "RoleName"));
            row.addProperty("CreateTime", s(message, "CreateTime"));
            row.addProperty("Contents", s(message, "Contents"));
            rows.add(row);
        }
        return with("MessageList", page(rows, request));
    }

    private static JsonObject leaveMessage(StubServer.Request request, JsonObject user) {
        String contents = request.param("Contents", "").trim();
        if (plan(request.param("GuidID", "")) == null) {
            return status("1", "没有该保养记录");
        }
        if (contents.isEmpty()) {
            return status("1", "留言内容不能为空");
        }
        JsonObject message = new JsonObject();
        message.addProperty("GuidID", request.param("GuidID"));
        message.addProperty("UserName", s(user, "UserName"));
        message.addProperty("Contents", contents);
        message.addProperty("CreateTime", LocalDateTime.now().format(TIME));
        messages.add(message);
        return status("0", "留言成功");
    }

    // ---- rescues

    private static JsonObject rescueList(StubServer.Request request, Predicate<JsonObject> ofLift) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rescue : newestFirst(rescues, "GzTime")) {
            JsonObject lift = lifts.get(s(rescue, "LiftID"));
            if (ofLift.test(lift) && s(rescue, "HasDone").equals(request.param("HasDone", "0"))) {
                rows.add(rescueRow(rescue));
            }
        }
        return with("KrList", page(rows, request));
    }

    private static JsonObject rescueDetail(StubServer.Request request, JsonObject user) {
        return detail(rescues, request, LiftRoutes::rescueRow, "没有该救援记录");
    }

    /** The record of the list whose GzGuid the request names, as its row plus the lift's codes and the remark. */
    private static JsonObject detail(List<JsonObject> records, StubServer.Request request,
                                     Function<JsonObject, JsonObject> row, String missing) {
        for (JsonObject record : records) {
            if (s(record, "GzGuid").equals(request.param("GzGuid", ""))) {
                JsonObject reply = row.apply(record);
                reply.addProperty("RegisterCode", s(lifts.get(s(record, "LiftID")), "RegisterCode"));
                reply.addProperty("WatchDevice", s(lifts.get(s(record, "LiftID")), "WatchDevice"));
                reply.addProperty("GzRemark", s(record, "GzRemark"));
                return reply;
            }
        }
        return status("1", missing);
    }

    private static JsonObject rescueRow(JsonObject rescue) {
        JsonObject row = liftRow(lifts.get(s(rescue, "LiftID")));
        row.addProperty("GzGuid", s(rescue, "GzGuid"));
        row.addProperty("GzTime", s(rescue, "GzTime"));
        row.addProperty("Bklc", s(rescue, "Bklc"));
        return row;
    }

    // ---- faults and repairs

    private static JsonArray kindList() {
        JsonArray kinds = new JsonArray();
        for (JsonElement kind : gzKinds) {
            kinds.add(with("GzKindName", kind.getAsString()));
        }
        return kinds;
    }

    private static JsonObject addFault(StubServer.Request request, JsonObject user) {
        JsonObject lift = lifts.get(request.param("LiftID", ""));
        if (lift == null) {
            return status("1", "电梯不存在");
        }
        if (!gzKinds.contains(new JsonPrimitive(request.param("GzKind", "")))) {
            return status("1", "请选择故障类型");
        }
        if (request.param("GzRemark", "").trim().isEmpty()) {
            return status("1", "请填写故障描述");
        }
        String time = request.param("GzTime", LocalDateTime.now().format(TIME));
        JsonObject fault = new JsonObject();
        fault.addProperty("GzGuid", String.format("GZN%03d", ++faultNumber));
        fault.addProperty("LiftID", s(lift, "LiftID"));
        fault.addProperty("GzType", request.param("GzKind"));
        fault.addProperty("GzRemark", request.param("GzRemark").trim());
        fault.addProperty("GzTime", time);
        fault.addProperty("UserName", s(user, "UserName"));
        JsonArray steps = new JsonArray();
        steps.add(time);
        fault.add("StepTimes", steps);
        faults.add(fault);
        return status("0", "故障已上报");
    }

    private static JsonObject faultList(StubServer.Request request, JsonObject user) {
        String liftId = request.param("LiftID", ""), yzGuid = request.param("YzGuid", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject fault : newestFirst(faults, "GzTime")) {
            JsonObject lift = lifts.get(s(fault, "LiftID"));
            if (liftId.isEmpty() ? s(lift, "YzGuid").equals(yzGuid) : s(lift, "LiftID").equals(liftId)) {
                rows.add(faultRow(fault));
            }
        }
        return with("GzList", page(rows, request));
    }

    private static JsonObject faultInfo(StubServer.Request request, JsonObject user) {
        return detail(faults, request, LiftRoutes::faultRow, "没有该故障记录");
    }

    /** Repairs are the reported faults with their steps: reported, repaired, approved, rated. NoPj "1" keeps the unrated ones. */
    private static JsonObject repairList(StubServer.Request request, Predicate<JsonObject> ofLift) {
        String[] names = {"故障报修", "故障维修", "维修审核", "维修评价"};
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject fault : newestFirst(faults, "GzTime")) {
            JsonArray times = fault.getAsJsonArray("StepTimes");
            if (!ofLift.test(lifts.get(s(fault, "LiftID"))) || (request.param("NoPj", "0").equals("1") && times.size() > 3)) {
                continue;
            }
            JsonObject row = faultRow(fault);
            row.addProperty("Score1", fault.has("Score1") ? s(fault, "Score1") : "0");
            row.addProperty("Score2", fault.has("Score2") ? s(fault, "Score2") : "未评价");
            JsonArray steps = new JsonArray();
            for (int i = 0; i < names.length; i++) {
                JsonObject step = with("Name", names[i]);
                step.addProperty("Time", i < times.size() ? times.get(i).getAsString() : "");
                steps.add(step);
            }
            row.add("WxList", steps);
            rows.add(row);
        }
        return with("GzList", page(rows, request));
    }

    private static JsonObject faultRow(JsonObject fault) {
        JsonObject row = liftRow(lifts.get(s(fault, "LiftID")));
        row.addProperty("GzGuid", s(fault, "GzGuid"));
        row.addProperty("GzType", s(fault, "GzType"));
        row.addProperty("GzTime", s(fault, "GzTime"));
        return row;
    }

    // ---- warnings and health

    /** Lifts of the project: type "1" those under overhaul, "2" those with S-level warnings not yet handled. */
    private static JsonObject projectWarnings(StubServer.Request request, JsonObject user) {
        String yzGuid = request.param("YzGuid", "");
        JsonArray rows = new JsonArray();
        if (request.param("type", "2").equals("1")) {
            for (JsonObject lift : filter(lifts.values(), l -> s(l, "YzGuid").equals(yzGuid) && l.get("Overhaul").getAsBoolean())) {
                rows.add(liftRow(lift));
            }
        } else {
            for (Map.Entry<JsonObject, Integer> warned : warnedLifts(yzGuid).entrySet()) {
                JsonObject row = liftRow(warned.getKey());
                row.addProperty("warnTimes", String.valueOf(warned.getValue()));
                rows.add(row);
            }
        }
        return with("list", rows);
    }

    /**
     * The S-level warnings of one lift, in two shapes: with "type" (LiftWarnActivity) the lift as
     * one row with its number of warnings; without it (SingleLiftWarnActivity) the warnings.
     */
    private static JsonObject liftWarnings(StubServer.Request request, JsonObject user) {
        JsonObject lift = lifts.get(request.param("LiftID", ""));
        List<JsonObject> mine = filter(newestFirst(warnings, "gzTime"), w -> lift != null && s(w, "LiftID").equals(s(lift, "LiftID")));
        JsonArray rows = new JsonArray();
        if (request.params.containsKey("type")) {
            if (!mine.isEmpty()) {
                JsonObject row = liftRow(lift);
                row.addProperty("warnTimes", String.valueOf(mine.size()));
                rows.add(row);
            }
            return with("list", rows);
        }
        for (JsonObject warning : mine) {
            JsonObject row = new JsonObject();
            row.addProperty("address", s(lift, "Address"));
            row.addProperty("internalNum", s(lift, "InternalNum"));
            row.addProperty("yzName", s(projects.get(s(lift, "YzGuid")), "YzName"));
            for (String key : List.of("gzGuid", "gzType", "gzResource", "gzCode", "gzRemark", "gzTime", "doneRemark")) {
                row.addProperty(key, s(warning, key.equals("gzGuid") ? "GzGuid" : key));
            }
            for (String key : List.of("keepMinutes", "happenTimes", "hasDone")) {
                row.addProperty(key, warning.get(key).getAsInt());
            }
            rows.add(row);
        }
        return with("list", rows);
    }

    /** Lifts of the project with S-level warnings not yet handled, with their number. */
    private static Map<JsonObject, Integer> warnedLifts(String yzGuid) {
        Map<JsonObject, Integer> warned = new LinkedHashMap<>();
        for (JsonObject warning : warnings) {
            JsonObject lift = lifts.get(s(warning, "LiftID"));
            if (s(lift, "YzGuid").equals(yzGuid) && warning.get("hasDone").getAsInt() == 0) {
                warned.merge(lift, 1, Integer::sum);
            }
        }
        return warned;
    }

    /** Each lift of the project with the days of S- and E-level health warnings. */
    private static JsonObject healthList(StubServer.Request request, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonObject lift : filter(lifts.values(), l -> s(l, "YzGuid").equals(request.param("YzGuid", "")))) {
            int[] days = new int[2];
            for (JsonObject record : filter(health, h -> s(h, "LiftID").equals(s(lift, "LiftID")))) {
                days[s(record, "GzRank").equals("S") ? 0 : 1] += Integer.parseInt(s(record, "KeepDays"));
            }
            JsonObject row = liftRow(lift);
            row.addProperty("Address", s(lift, "Address") + s(lift, "InternalNum") + "号梯");
            row.addProperty("SCount", String.valueOf(days[0]));
            row.addProperty("ECount", String.valueOf(days[1]));
            rows.add(row);
        }
        return with("list", rows);
    }

    private static JsonObject healthDetail(StubServer.Request request, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonObject record : newestFirst(health, "BeginDate")) {
            if (s(record, "LiftID").equals(request.param("LiftID", ""))) {
                JsonObject row = new JsonObject();
                for (String key : List.of("GzRank", "BeginDate", "KeepDays", "GzType", "GzCode", "GzMeaning")) {
                    row.addProperty(key, s(record, key));
                }
                rows.add(row);
            }
        }
        return with("list", rows);
    }

    // ---- staff and attendance

    private static JsonObject staffList(StubServer.Request request, JsonObject user) {
        JsonObject reply = new JsonObject();
        for (String[] role : new String[][]{{"jl", "WbjlList"}, {"zz", "WbzzList"}, {"wby", "WbyList"}}) {
            JsonArray rows = new JsonArray();
            for (JsonObject person : staff) {
                if (s(person, "Role").equals(role[0]) && person.getAsJsonArray("projects").contains(new JsonPrimitive(request.param("YzGuid", "")))) {
                    rows.add(person(s(person, "UserID")));
                }
            }
            reply.add(role[1], rows);
        }
        return reply;
    }

    /**
     * The month's (Date yyyy-MM) maintenance work of the project: without WbPersonID each person
     * with the lifts in their charge and the abnormal entries ("Area"); with it that person's
     * entries, only the abnormal ones when Abnormal is "1" ("LiftList").
     */
    private static JsonObject attendance(StubServer.Request request, JsonObject user) {
        String yzGuid = request.param("YzGuid", ""), month = request.param("Date", LocalDate.now().toString().substring(0, 7));
        String personId = request.param("WbPersonID", "");
        List<JsonObject> work = filter(plans, p -> inProject(p, yzGuid) && s(p, "Date").startsWith(month));
        work.sort(Comparator.comparing((JsonObject p) -> s(p, "Date")));
        if (personId.isEmpty()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject person : staff) {
                String id = s(person, "UserID");
                if (!person.getAsJsonArray("projects").contains(new JsonPrimitive(yzGuid)) || s(person, "Role").equals("jl")) {
                    continue;
                }
                JsonObject row = person(id);
                row.addProperty("YzName", s(projects.get(yzGuid), "YzName"));
                row.addProperty("LiftIncharge", String.valueOf(filter(plans, p -> inProject(p, yzGuid) && s(p, "WbPersonID").equals(id))
                        .stream().map(p -> s(p, "LiftID")).distinct().count()));
                row.addProperty("LiftAbnormal", count(work, p -> s(p, "WbPersonID").equals(id) && abnormal(p)));
                rows.add(row);
            }
            JsonObject area = with("Title", s(projects.get(yzGuid), "YzName") + " " + month + "考勤");
            area.add("WbPersonList", page(rows, request));
            return with("Area", area);
        }
        boolean onlyAbnormal = request.param("Abnormal", "0").equals("1");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject plan : filter(work, p -> s(p, "WbPersonID").equals(personId) && (!onlyAbnormal || abnormal(p)))) {
            JsonObject lift = lifts.get(s(plan, "LiftID"));
            boolean overdue = !plan.has("done") && date(plan).isBefore(LocalDate.now());
            JsonObject row = with("Address", s(plan, "Date").substring(5) + " " + s(lift, "Address") + s(lift, "InternalNum") + "号梯");
            row.addProperty("LiftID", s(lift, "LiftID"));
            row.addProperty("YzGuid", yzGuid);
            row.addProperty("WbGuid", s(plan, "WbGuid"));
            row.addProperty("WbStatus", plan.has("done") ? "已保养" : overdue ? "超期未保养" : "未保养");
            row.addProperty("Remark", plan.has("done") ? (plan.getAsJsonObject("done").get("WbOk").getAsBoolean() ? "合格" : "不合格") : "");
            row.addProperty("Overdue", overdue ? "1" : "0");
            row.addProperty("Abnormal", abnormal(plan) ? "1" : "0");
            rows.add(row);
        }
        JsonObject list = with("Title", s(person(personId), "UserName") + " " + month);
        list.add("MaintenanceList", page(rows, request));
        return with("LiftList", list);
    }

    /** A maintenance is abnormal when it was done below standard or its day passed without it. */
    private static boolean abnormal(JsonObject plan) {
        return plan.has("done") ? !plan.getAsJsonObject("done").get("WbOk").getAsBoolean() : date(plan).isBefore(LocalDate.now());
    }

    private static JsonObject person(String userId) {
        for (JsonObject person : staff) {
            if (s(person, "UserID").equals(userId)) {
                JsonObject row = with("UserID", userId);
                row.addProperty("UserName", s(person, "UserName"));
                row.addProperty("Telephone", s(person, "Telephone"));
                return row;
            }
        }
        return new JsonObject();
    }

    // ---- helpers

    /** The fields of a lift that its list rows carry. */
    private static JsonObject liftRow(JsonObject lift) {
        JsonObject row = new JsonObject();
        for (String key : List.of("LiftID", "YzGuid", "Address", "InternalNum", "RegisterCode", "WatchDevice", "IsOnline", "BaOK", "stopDay")) {
            row.addProperty(key, s(lift, key));
        }
        row.addProperty("YzName", s(projects.get(s(lift, "YzGuid")), "YzName"));
        return row;
    }

    private static JsonObject planRow(JsonObject plan) {
        JsonObject row = liftRow(lifts.get(s(plan, "LiftID")));
        row.addProperty("WbGuid", s(plan, "WbGuid"));
        row.addProperty("WbType", s(plan, "WbType"));
        row.addProperty("WbTime", plan.has("done") ? s(plan.getAsJsonObject("done"), "WbEndTime") : s(plan, "Date"));
        return row;
    }

    private static JsonObject plan(String wbGuid) {
        for (JsonObject plan : plans) {
            if (s(plan, "WbGuid").equals(wbGuid)) {
                return plan;
            }
        }
        return null;
    }

    private static boolean inProject(JsonObject plan, String yzGuid) {
        return s(lifts.get(s(plan, "LiftID")), "YzGuid").equals(yzGuid);
    }

    /** Page PageNum (from 1) of PageSize rows (20 unless given). */
    private static JsonArray page(List<JsonObject> rows, StubServer.Request request) {
        int size = Math.max(1, request.intParam("PageSize", 20));
        int from = (Math.max(1, request.intParam("PageNum", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list, String key) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparing((JsonObject o) -> s(o, key)).reversed());
        return sorted;
    }

    private static List<JsonObject> filter(Iterable<JsonObject> items, Predicate<JsonObject> test) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : items) {
            if (test.test(item)) {
                kept.add(item);
            }
        }
        return kept;
    }

    private static String count(Iterable<JsonObject> items, Predicate<JsonObject> test) {
        return String.valueOf(filter(items, test).size());
    }

    private static List<JsonObject> objects(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray(key)) {
            list.add(element.getAsJsonObject().deepCopy());
        }
        return list;
    }

    private static LocalDate day(JsonObject item) {
        return LocalDate.now().plusDays(item.get("day").getAsInt());
    }

    private static String time(JsonObject item) {
        return ago(item.get("hoursAgo").getAsInt());
    }

    private static String ago(int hours) {
        return LocalDateTime.now().minusHours(hours).withSecond(0).withNano(0).format(TIME);
    }

    private static LocalDate date(JsonObject plan) {
        return LocalDate.parse(s(plan, "Date"));
    }

    /** The value as text, "" when the object or the key is missing. */
    private static String s(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject with(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static JsonObject with(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonObject status(String status, String desp) {
        JsonObject reply = with("status", status);
        reply.addProperty("desp", desp);
        return reply;
    }

    /** A PNG in one colour taken from the name, standing in for a stored photo. */
    private static byte[] picture(String name) {
        return StubServer.png(0x808080 | (name.hashCode() & 0x7f7f7f));
    }
}
