// Stand-in for the pump/CGM cloud (the app's ApiService under `<base>/api/`, and the feedback log
// upload under `/backend/vcs/log/uploadLog/`): a small HTTP server on 127.0.0.1 that keeps accounts,
// devices, settings and records in memory and answers from what it was sent. The app reaches it
// through its intranet-server setting (ModeEntity JIANTANG_SERVER_INTRANNET_OPEN / _IP = url()).
// Replies use the app's envelope {"code":200,"success":true,"msg":"success","data":...}; a request
// without a valid login gets code 800 (no login) or 801 (login expired), which TokenInterceptor
// reports as "LoginExpired". Login hands its token back in the "token" header.
// Verification codes are random, printed to the console and readable with verificationCode().
// Run alone: java com.zenlator.stubs.cloud.CloudServer [port].
package com.zenlator.stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CloudServer {

    private static final int OK = 200, FAILED = 500, NO_LOGIN = 800, LOGIN_EXPIRED = 801;

    /** What an endpoint does with one call; returns the reply's data. */
    private interface Endpoint {
        JsonElement handle(Call call) throws ApiError;
    }

    private static final class Call {
        HttpExchange exchange;
        String userId;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();

        String q(String name) {
            return query.get(name);
        }

        String s(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        JsonArray records() {
            JsonElement e = body.get("records");
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    private static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Paths answered without a login. */
    private final Set<String> open = new HashSet<>();
    private final Map<String, JsonObject> users = new HashMap<>();          // username -> account
    private final Map<String, String> codes = new HashMap<>();              // username -> pending code
    private final Map<String, String> tokens = new HashMap<>();             // token -> userId
    private final Set<String> expired = new HashSet<>();
    /** Per user: name -> stored object (settings) or array (lists, records, devices). */
    private final Map<String, Map<String, JsonElement>> store = new HashMap<>();
    private final Map<String, JsonObject> appInformation = new HashMap<>(); // softwareModel -> info
    private JsonObject appVersion;
    private final List<byte[]> logUploads = new ArrayList<>();
    private long autoIncrement;

    private CloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        routes();
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static CloudServer start(int port) throws IOException {
        return new CloudServer(port);
    }

    public static void main(String[] args) throws IOException {
        CloudServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[cloud] listening on " + s.url() + " (set it as the app's intranet server)");
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent to this account and not yet used, or null. */
    public synchronized String verificationCode(String username) {
        return codes.get(username);
    }

    /** Ends every login given so far: their next request is answered with "login expired". */
    public synchronized void expireLogins() {
        expired.addAll(tokens.keySet());
        tokens.clear();
    }

    /** What the server holds for a user under a name (e.g. "pumpData", "event", "pumpSetting"). */
    public synchronized JsonElement stored(String userId, String name) {
        return data(userId).get(name);
    }

    public synchronized void putAppInformation(String softwareModel, JsonObject info) {
        appInformation.put(softwareModel, info);
    }

    public synchronized void publishVersion(String version, String description) {
        appVersion = new JsonObject();
        appVersion.addProperty("version", version);
        appVersion.addProperty("description", description);
    }

    public synchronized List<byte[]> logUploads() {
        return new ArrayList<>(logUploads);
    }

    private void routes() {
        // accounts
        openRoute("user/sendRegisterPhoneOrEmailVerificationCode", c -> {
            if (users.containsKey(c.q("username"))) throw new ApiError(FAILED, "Account already exists");
            return sendCode(c.q("username"));
        });
        openRoute("user/sendUpdatePasswordEmailOrPhoneVerificationCode", c -> {
            account(c.q("username"));
            return sendCode(c.q("username"));
        });
        openRoute("user/passCheckToken/registerByVerificationCodeWithPhoneOrEmail", c -> {
            String username = c.s("username");
            if (username == null || users.containsKey(username)) throw new ApiError(FAILED, "Account already exists");
            useCode(username, c.s("code"));
            JsonObject user = new JsonObject();
            user.addProperty("userId", newId());
            user.addProperty("username", username);
            user.addProperty("password", c.s("password"));
            users.put(username, user);
            return JsonNull.INSTANCE;
        });
        openRoute("user/passCheckToken/resetPasswordByVerificationCode", c -> {
            JsonObject user = account(c.s("userName"));
            useCode(c.s("userName"), c.s("code"));
            user.addProperty("password", c.s("newPassword"));
            return JsonNull.INSTANCE;
        });
        openRoute("user/loginByPassword", c -> {
            JsonObject user = users.get(c.s("username"));
            if (user == null || !user.get("password").getAsString().equals(c.s("password"))) {
                throw new ApiError(FAILED, "Wrong account or password");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, user.get("userId").getAsString());
            c.exchange.getResponseHeaders().set("token", token);
            JsonObject login = new JsonObject();
            login.addProperty("username", c.s("username"));
            login.addProperty("token", token);
            login.add("userId", user.get("userId"));
            return login;
        });
        route("user/logout", c -> {
            tokens.remove(c.exchange.getRequestHeaders().getFirst("token"));
            return JsonNull.INSTANCE;
        });
        route("user/deleteAccount", c -> {
            users.values().removeIf(u -> u.get("userId").getAsString().equals(c.userId));
            tokens.values().removeIf(c.userId::equals);
            store.remove(c.userId);
            return JsonNull.INSTANCE;
        });

        // settings: one object per user, each save merging into it
        route("pumpSetting/savePumpSetting", c -> merge(c, "pumpSetting", null));
        route("pumpSetting/getPumpSetting", c -> data(c.userId).get("pumpSetting"));
        route("userSetting/updateUserSetting", c -> merge(c, "userSetting", "userSettingId"));
        route("userSetting/getUserSetting", c -> data(c.userId).get("userSetting"));
        route("userTrend/saveOrUpdateUserTrend", c -> merge(c, "userTrend", null));
        route("pumpStatusRecord/savePumpStatusRecord", c -> {
            list(c.userId, "pumpStatusRecord").add(c.body);
            return JsonNull.INSTANCE;
        });

        // presets: the list sent replaces the stored one
        route("pumpBasalRatePrepareSetting/saveBasalRatePrepareSetting", c -> replace(c, "basalPresets"));
        route("pumpBasalRatePrepareSetting/getBasalRatePrepareSetting", c -> list(c.userId, "basalPresets"));
        route("pumpBolusRatePrepareSetting/saveOrUpdate", c -> replace(c, "bolusPresets"));
        route("pumpBolusRatePrepareSetting/getPumpBolusRatePrepareSetting", c -> list(c.userId, "bolusPresets"));

        // devices: registering a new one ends the registration of the one before
        route("pumpDevice/register", c -> register(c, "pumpDevice", "pumpDeviceId"));
        route("pumpDevice/getPumpDeviceListWithUnRegister", c -> list(c.userId, "pumpDevice"));
        route("pumpDevice/unRegister", c -> unregister(c, "pumpDevice", "pumpDeviceId"));
        route("cgmDevice/userDeviceRegister", c -> register(c, "cgmDevice", "deviceId"));
        route("cgmDevice/deviceUnRegister", c -> unregister(c, "cgmDevice", "deviceId"));
        route("cgmDevice/getUserDeviceInfo", c -> {
            JsonArray devices = list(c.userId, "cgmDevice");
            JsonObject info = new JsonObject();
            if (devices.size() > 0) info.add("deviceInfo", devices.get(devices.size() - 1));
            return info;
        });

        // records, numbered by autoIncrementColumn
        route("pumpData/savePumpData", c -> newest(save(c, "pumpData", "pumpRecordId", null)));
        route("pumpData/getPumpRecordsByPageInfo", c -> page(c, "pumpData"));
        route("event/save", c -> newest(save(c, "event", "eventId", null)));
        route("event/getEventsByPageInfo", c -> page(c, "event"));
        route("cgmRecord/saveCgmRecord", c -> save(c, "cgmRecord", "cgmRecordId", "frontRecordId"));
        route("cgmRecord/updateCgmRecord", c -> save(c, "cgmRecord", "cgmRecordId", "cgmRecordId"));
        route("cgmRecord/getCgmRecordsByPageInfo", c -> page(c, "cgmRecord"));
        route("cgmCalibration/saveCalibration", c -> save(c, "cgmCalibration", "calibrationId", "calibrationId"));
        route("pump-cgm/data", c -> {
            Long from = c.q("startTime") == null ? null : Long.valueOf(c.q("startTime"));
            Long to = c.q("endTime") == null ? null : Long.valueOf(c.q("endTime"));
            JsonObject all = new JsonObject();
            all.add("cgmRecords", between(list(c.userId, "cgmRecord"), "appTime", from, to));
            all.add("pumpRecords", between(list(c.userId, "pumpData"), "recordTime", from, to));
            all.add("eventRecords", between(list(c.userId, "event"), "eventTime", from, to));
            return all;
        });
        route("pump-cgm/trend", c -> trend(c));

        // the app itself
        openRoute("appInformation/getAppInformation", c -> appInformation.get(c.q("softwareModel")));
        openRoute("appVersionControl/v2/passCheckToken/getAppVersionList", c -> {
            JsonObject update = new JsonObject();
            update.add("info", appVersion);
            JsonObject info = new JsonObject();
            info.add("appUpdateInfo", appVersion == null ? null : update);
            return info;
        });
    }

    private void route(String path, Endpoint e) {
        endpoints.put(path, e);
    }

    private void openRoute(String path, Endpoint e) {
        endpoints.put(path, e);
        open.add(path);
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            JsonElement data;
            synchronized (this) {
                if (path.startsWith("/backend/vcs/log/uploadLog")) {
                    logUploads.add(body);
                    data = JsonNull.INSTANCE;
                } else {
                    data = dispatch(ex, path.replaceFirst("^/api/", ""), body);
                }
            }
            reply.addProperty("code", OK);
            reply.addProperty("success", true);
            reply.addProperty("msg", "success");
            reply.add("data", data);
            if (data != null && data.isJsonArray() && path.contains("saveCalibration")) reply.add("records", data);
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("success", false);
            reply.addProperty("msg", e.getMessage());
            reply.addProperty("errorMsg", e.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", FAILED);
            reply.addProperty("success", false);
            reply.addProperty("msg", "Bad request: " + e);
            reply.addProperty("errorMsg", "Bad request: " + e);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement dispatch(HttpExchange ex, String path, byte[] body) throws ApiError {
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) throw new ApiError(404, "No such endpoint: " + path);
        Call call = new Call();
        call.exchange = ex;
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    call.query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        if (body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) call.body = json.getAsJsonObject();
        }
        if (!open.contains(path)) {
            String token = ex.getRequestHeaders().getFirst("token");
            call.userId = token == null ? null : tokens.get(token);
            if (call.userId == null) {
                if (token != null && expired.contains(token)) {
                    throw new ApiError(LOGIN_EXPIRED, "Login expired, please log in again");
                }
                throw new ApiError(NO_LOGIN, "Please log in");
            }
        }
        return endpoint.handle(call);
    }

    private JsonElement sendCode(String username) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(username, code);
        System.out.println("[cloud] verification code for " + username + ": " + code);
        return JsonNull.INSTANCE;
    }

    private void useCode(String username, String code) throws ApiError {
        if (code == null || !code.equals(codes.get(username))) throw new ApiError(FAILED, "Wrong verification code");
        codes.remove(username);
    }

    private JsonObject account(String username) throws ApiError {
        JsonObject user = users.get(username);
        if (user == null) throw new ApiError(FAILED, "No such account");
        return user;
    }

    private String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private Map<String, JsonElement> data(String userId) {
        return store.computeIfAbsent(userId, k -> new HashMap<>());
    }

    private JsonArray list(String userId, String name) {
        return data(userId).computeIfAbsent(name, k -> new JsonArray()).getAsJsonArray();
    }

    private JsonElement merge(Call c, String name, String idField) {
        JsonObject stored = (JsonObject) data(c.userId).computeIfAbsent(name, k -> new JsonObject());
        for (Map.Entry<String, JsonElement> e : c.body.entrySet()) stored.add(e.getKey(), e.getValue());
        if (idField != null && (!stored.has(idField) || stored.get(idField).getAsString().isEmpty())) {
            stored.addProperty(idField, newId());
        }
        stored.addProperty("userId", c.userId);
        return stored;
    }

    private JsonElement replace(Call c, String name) {
        JsonArray records = c.records();
        data(c.userId).put(name, records);
        return records;
    }

    private JsonElement register(Call c, String name, String idField) {
        JsonArray devices = list(c.userId, name);
        JsonObject device = null;
        for (JsonElement e : devices) {
            JsonObject d = e.getAsJsonObject();
            boolean active = !d.has("unregisterTime");
            if (active && d.get("deviceSn").getAsString().equals(c.s("deviceSn"))) {
                device = d;
            } else if (active) {
                d.addProperty("unregisterTime", now());
            }
        }
        if (device == null) {
            device = new JsonObject();
            device.addProperty(idField, newId());
            devices.add(device);
        }
        for (Map.Entry<String, JsonElement> e : c.body.entrySet()) device.add(e.getKey(), e.getValue());
        device.addProperty("userId", c.userId);
        JsonObject reply = new JsonObject();
        reply.add(idField, device.get(idField));
        return reply;
    }

    private JsonElement unregister(Call c, String name, String idField) throws ApiError {
        for (JsonElement e : list(c.userId, name)) {
            JsonObject d = e.getAsJsonObject();
            if (d.get(idField).getAsString().equals(c.s(idField))) {
                d.addProperty("unregisterTime", c.s("unregisterTime") == null ? now() : c.s("unregisterTime"));
                return JsonNull.INSTANCE;
            }
        }
        throw new ApiError(FAILED, "No such device");
    }

    /**
     * Stores each record, giving it an id and the next autoIncrementColumn. A record whose matchField
     * names a stored one updates that one instead. Returns the stored records.
     */
    private JsonArray save(Call c, String name, String idField, String matchField) {
        JsonArray stored = list(c.userId, name);
        JsonArray saved = new JsonArray();
        for (JsonElement e : c.records()) {
            JsonObject record = e.getAsJsonObject();
            JsonObject target = null;
            if (matchField != null && record.has(matchField)) {
                for (JsonElement s : stored) {
                    if (record.get(matchField).equals(s.getAsJsonObject().get(matchField))) target = s.getAsJsonObject();
                }
            }
            if (target == null) {
                target = new JsonObject();
                target.addProperty(idField, newId());
                target.addProperty("autoIncrementColumn", ++autoIncrement);
                stored.add(target);
            }
            for (Map.Entry<String, JsonElement> f : record.entrySet()) {
                if (!f.getKey().equals(idField) && !f.getKey().equals("autoIncrementColumn")) target.add(f.getKey(), f.getValue());
            }
            target.addProperty("userId", c.userId);
            saved.add(target);
        }
        return saved;
    }

    /** Newest first, as the app reads the latest autoIncrementColumn from the first record. */
    private JsonArray newest(JsonArray records) {
        return sorted(records, false, Integer.MAX_VALUE);
    }

    /** Records from startAutoIncrementColumn on, ordered by orderStrategy (asc/desc, desc by default), pageSize at most. */
    private JsonArray page(Call c, String name) {
        long start = c.q("startAutoIncrementColumn") == null ? 0 : Long.parseLong(c.q("startAutoIncrementColumn"));
        JsonArray from = new JsonArray();
        for (JsonElement e : list(c.userId, name)) {
            if (e.getAsJsonObject().get("autoIncrementColumn").getAsLong() >= start) from.add(e);
        }
        boolean asc = "asc".equalsIgnoreCase(c.q("orderStrategy"));
        int size = c.q("pageSize") == null ? Integer.MAX_VALUE : Integer.parseInt(c.q("pageSize"));
        return sorted(from, asc, size);
    }

    private JsonArray sorted(JsonArray records, boolean asc, int limit) {
        List<JsonElement> list = new ArrayList<>();
        records.forEach(list::add);
        Comparator<JsonElement> byColumn = Comparator.comparingLong(e -> e.getAsJsonObject().get("autoIncrementColumn").getAsLong());
        list.sort(asc ? byColumn : byColumn.reversed());
        JsonArray out = new JsonArray();
        for (JsonElement e : list.subList(0, Math.min(limit, list.size()))) out.add(e);
        return out;
    }

    private JsonArray between(JsonArray records, String timeField, Long from, Long to) {
        JsonArray out = new JsonArray();
        for (JsonElement e : records) {
            long t = time(e.getAsJsonObject(), timeField);
            if ((from == null || t >= from) && (to == null || t <= to)) out.add(e);
        }
        return out;
    }

    /**
     * Glucose figures of the period from the CGM records (mg/dL: average, estimated HbA1c, shares
     * above 180, below 70.2 and between) and insulin from the pump records, whose basal and bolus
     * rates (units/hour × 160) are integrated from each record to the next: the daily total and
     * the bolus share of it.
     */
    private JsonElement trend(Call c) throws ApiError {
        long from = parse(c.q("startTimeString")), to = parse(c.q("endTimeString"));
        JsonObject trend = new JsonObject();
        int n = 0, high = 0, low = 0;
        double sum = 0;
        for (JsonElement e : between(list(c.userId, "cgmRecord"), "appTime", from, to)) {
            JsonObject r = e.getAsJsonObject();
            if (!r.has("glucose") || (r.has("glucoseIsValid") && r.get("glucoseIsValid").getAsInt() != 1)) continue;
            double g = r.get("glucose").getAsDouble();
            n++;
            sum += g;
            if (g > 180) high++;
            if (g < 70.2) low++;
        }
        if (n > 0) {
            double avg = sum / n;
            trend.addProperty("avgGlucose", avg);
            trend.addProperty("estimatedHbA1c", (avg + 46.7) / 28.7);
            trend.addProperty("hpt", (double) high / n);
            trend.addProperty("lpt", (double) low / n);
            trend.addProperty("mpt", (double) (n - high - low) / n);
        }
        List<JsonObject> pump = new ArrayList<>();
        between(list(c.userId, "pumpData"), "recordTime", from, to).forEach(e -> pump.add(e.getAsJsonObject()));
        pump.sort(Comparator.comparingLong(r -> time(r, "recordTime")));
        double basal = 0, bolus = 0;
        for (int i = 0; i + 1 < pump.size(); i++) {
            double hours = (time(pump.get(i + 1), "recordTime") - time(pump.get(i), "recordTime")) / 3_600_000.0;
            basal += pump.get(i).get("basalRate").getAsDouble() / 160 * hours;
            bolus += pump.get(i).get("bolusRate").getAsDouble() / 160 * hours;
        }
        if (basal + bolus > 0) {
            long days = Math.max(1, (to - from + 86_399_999L) / 86_400_000L);
            trend.addProperty("insulinSum", (basal + bolus) / days);
            trend.addProperty("bolusRate", bolus / (basal + bolus));
        }
        return trend;
    }

    private static long time(JsonObject record, String field) {
        try {
            return parse(record.get(field).getAsString());
        } catch (ApiError | RuntimeException e) {
            return Long.MIN_VALUE;
        }
    }

    private static long parse(String time) throws ApiError {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new ApiError(FAILED, "Bad time: " + time);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ").format(new Date());
    }
}
