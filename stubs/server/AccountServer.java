/*
 * Keeps every account, SMS code, token, binding, share key and car record in memory, so
 * registrations and edits last only as long as this object, and each request is answered at once
 * from that state. No car reports anything here. Trips, fault codes, push messages and oil prices
 * are read from the data file when the object is built, with their days counted from today. A
 * safety check or speed test is finished by this class itself, after a delay or a number of polls.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import static server.StubServer.*;

/**
 * Stand-in for the app's account/car-connect server: the numbered SERVICE requests (log in, register, passwords,
 * SMS codes, device and car-model binding, profile, vehicle record, oil price, car condition, trips, safety check,
 * speed test), the push server (messages and their settings, told apart by USERNAME), the fault-code servlet
 * (/codeweb/MessageServlet), the update and share servlets (/4s_web/...) and the passport binding pages.
 * Answers carry RESULT "1000" on success and the server's error codes otherwise.
 */
class AccountServer {

    private final StubServer srv;
    private final JsonArray users = arr("users"), devices = arr("devices");
    private final Map<String, String> codes = new HashMap<>();      // phone -> last SMS code issued
    private final Map<String, Boolean> checked = new HashMap<>();   // phone -> code verified
    private final Map<String, String> tokens = new HashMap<>();     // access token -> user
    private final Map<String, String> sequences = new HashMap<>();  // binding sequence -> phone or user
    private final Map<String, Car> cars = new HashMap<>();          // SN -> car state
    private final Random random = new Random();

    /** What the device reports for one car: trips, faults, check and speed-test records and their running state. */
    static class Car {
        final List<JsonObject> trips = new ArrayList<>();
        final List<JsonObject> faults = new ArrayList<>();
        final List<JsonObject> checks = new ArrayList<>();
        final List<JsonObject> speedTests = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        JsonObject settings = o("TRANSSWITCH", 1, "ACCIDENTSWITCH", 1, "FIREUPSWITCH", 1, "FIREDOWNSWICH", 1, "VIBRATIONSWITCH", 1, "VIBRATIONLEVEL", 2, "TRUBOSWITCH", 1);
        int checkState = 2, speedState = 2, speedPolls, speedParam;
        String lastCmd = "1";
        List<String> checkSystems;
        long lastTime;
    }

    AccountServer(StubServer srv) {
        this.srv = srv;
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            u.addProperty("pwd", md5(s(u, "pwd")));
            if (s(u, "trafficPwd") != null) u.addProperty("trafficPwd", md5(s(u, "trafficPwd")));
        }
        for (JsonElement e : arr("trips")) {
            JsonObject t = e.getAsJsonObject();
            addTrip(car(s(t, "sn")), t);
        }
        for (JsonElement e : arr("faults")) car(s(e.getAsJsonObject(), "sn")).faults.add(e.getAsJsonObject());
        for (JsonElement e : arr("messages")) {
            JsonObject m = e.getAsJsonObject();
            car(s(m, "sn")).messages.add(o("MSGID", next(), "TYPE", s(m, "type"), "MESSAGE", s(m, "text"), "TIME", day(m.get("day").getAsInt()) + " " + s(m, "time")));
        }
        for (JsonElement e : arr("oilPrices")) {
            JsonObject op = e.getAsJsonObject();
            JsonObject u = find(users, "user", s(op, "user"));
            if (!u.has("prices")) u.add("prices", new JsonArray());
            u.getAsJsonArray("prices").add(o("TIME", day(op.get("day").getAsInt()) + " 00:00:00", "PRICE", op.get("price")));
        }
    }

    Car car(String sn) {
        if (!cars.containsKey(sn)) cars.put(sn, new Car());
        return cars.get(sn);
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * A trip of the data file becomes a drive log with its GPS points, times spread from departure to arrival. Each point
     * carries the engine's readings: its rpm at the point's speed, the battery charged by the running engine from its
     * resting 12.4 V towards 14.0 V, and the coolant warmed from 20 °C towards 90 °C, both with the minutes driven.
     */
    private void addTrip(Car car, JsonObject t) {
        String date = day(t.get("day").getAsInt());
        String dep = date + " " + s(t, "dep"), arr = date + " " + s(t, "arr");
        long start = time(dep), secs = (time(arr) - start) / 1000;
        double km = t.get("km").getAsDouble(), oil = t.get("oil").getAsDouble();
        JsonArray gps = new JsonArray(), points = t.getAsJsonArray("gps");
        for (int k = 0; k < points.size(); k++) {
            JsonArray pt = points.get(k).getAsJsonArray();
            long at = start + secs * 1000 * k / Math.max(1, points.size() - 1);
            int speed = k == 0 || k == points.size() - 1 ? 0 : (int) Math.min(t.get("top").getAsInt(), km * 3600 / secs * 1.3);
            double minutes = (at - start) / 60000.0;
            gps.add(o("STATUS", "1", "SPEED", speed, "LONGITUDE", pt.get(0), "LATITUDE", pt.get(1), "TIME", fmt(at), "OILCONSUM", round(oil * k / Math.max(1, points.size() - 1)),
                    "RPM", rpm(speed), "VOLTAGE", round(14.0 - 1.6 * Math.exp(-minutes / 20)), "TEMPERATURE", round(90 - 70 * Math.exp(-minutes / 10))));
        }
        JsonArray first = points.get(0).getAsJsonArray(), last = points.get(points.size() - 1).getAsJsonArray();
        car.trips.add(o("ID", String.valueOf(next()), "DEPARTURETIME", dep, "ARRIVALTIME", arr, "TRAVELTIME", String.valueOf(secs),
                "MILEAGE", String.valueOf(km), "FUELCONSUMPTION", String.valueOf(oil), "FUELCOSTS", String.valueOf(round(oil * 7.0)),
                "HUNDREDKILOMETERS", String.valueOf(round(oil / km * 100)), "AVERAGESPEED", String.valueOf(round(km * 3600 / secs)),
                "TOPSPEED", s(t, "top"), "MAXIMUMSPEED", String.valueOf(rpm(t.get("top").getAsInt())), "IDLELONG", s(t, "idle"),
                "HARDACCELERATIONTIMES", s(t, "hardAcc"), "RAPIDDECELERATIONTIMES", s(t, "rapidDec"),
                "FROMPOS", first.get(1) + "," + first.get(0), "TOPOS", last.get(1) + "," + last.get(0), "FROM", s(t, "from"), "DESTINANTION", s(t, "to"),
                "GPS", gps));
    }

    /** Engine rpm at a speed: 800 at idle and 25 more for each km/h. */
    static int rpm(int kmh) {
        return 800 + kmh * 25;
    }

    static long time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s.trim()).getTime();
        } catch (Exception e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd").parse(s.trim()).getTime();
            } catch (Exception e2) {
                return 0;
            }
        }
    }

    static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- users ----

    JsonArray users() {
        return users;
    }

    JsonObject user(String name) {
        return find(users, "user", name);
    }

    JsonObject userByTel(String tel) {
        return empty(tel) ? null : find(users, "tel", tel);
    }

    /** The user a request is made for: USER/username/userName, else the holder of the access token. */
    JsonObject who(Map<String, String> p) {
        JsonObject u = user(v(p, "USER", "username", "userName", "USERNAME"));
        return u != null ? u : user(tokens.get(v(p, "ACCESSTOKEN", "accesstoken", "token")));
    }

    String vehicleName(String modelId) {
        for (JsonElement b : arr("brands"))
            for (JsonElement se : b.getAsJsonObject().getAsJsonArray("series"))
                for (JsonElement m : se.getAsJsonObject().getAsJsonArray("models"))
                    if (s(m.getAsJsonObject(), "id").equals(modelId))
                        return s(b.getAsJsonObject(), "brand") + "-" + s(se.getAsJsonObject(), "series") + "-" + s(m.getAsJsonObject(), "model");
        return null;
    }

    String token(JsonObject u) {
        String t = md5(s(u, "user") + System.nanoTime());
        tokens.put(t, s(u, "user"));
        return t;
    }

    /** The login fields of a user, in both the capitalised and the lower-case spellings the beans read. */
    JsonObject loginInfo(JsonObject u) {
        String vehicle = vehicleName(s(u, "carModelId"));
        return o("Name", s(u, "user"), "Telephone", s(u, "tel"), "telephone", s(u, "tel"), "Gender", s(u, "gender"), "AddTime", s(u, "addTime"),
                "SN", s(u, "sn"), "Device", s(u, "sn"), "CarModel", s(u, "carModelId"), "carModel", vehicle, "Vehicle", vehicle, "vehicle", vehicle,
                "RegisrationNum", s(u, "plate"), "regisrationNum", s(u, "plate"), "LicensePlateNum", s(u, "plate"),
                "CHASSISNO", s(u, "vin"), "chassisno", s(u, "vin"), "ENGINENO", s(u, "eng"), "engineno", s(u, "eng"),
                "is_setPass", s(u, "trafficPwd") == null ? "1000" : "1001", "accesstoken", token(u));
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("RESULT", "1000");
        return o;
    }

    static JsonObject err(String code) {
        return o("RESULT", code, "message", MESSAGES.get(code));
    }

    static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        String[] m = {"1001", "帐号不存在", "1002", "密码输入错误", "1010", "该用户名已被使用", "1011", "该SN已被注册", "1012", "字段不能为空",
                "1014", "手机号错误", "1016", "SN不存在", "1017", "设备校验码和SN不匹配", "1018", "手机号不能为空", "1021", "该手机号已经被注册",
                "1208", "您输入的旧密码错误", "1500", "手机校验码错误", "1601", "重新绑定SN错误", "1602", "查询时间内无行驶数据", "1603", "修改失败",
                "1604", "无行驶数据", "5002", "手机号未绑定账号", "9999", "查询时间内无行驶数据"};
        for (int k = 0; k < m.length; k += 2) MESSAGES.put(m[k], m[k + 1]);
    }

    /**
     * No SMS is sent here. The six-digit code is only stored for the phone, replacing any earlier
     * code and clearing its verified flag, and it can be read back through smsCode(phone). A real
     * SMS-code service would text it to the phone.
     */
    private String issueCode(String tel) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(tel, code);
        checked.put(tel, false);
        return code;
    }

    private boolean codeOk(String tel, String code) {
        return tel != null && code != null && code.equals(codes.get(tel));
    }

    // ---- routing ----

    Object answer(String path, Map<String, String> p) {
        if (path.contains("UserVersionServlet")) return version(p);
        if (path.contains("GetKeyServlet")) return share(p);
        if (path.contains("MessageServlet")) return faultCodes(p);
        if (path.contains("/careye/user/login")) return phoneBindUserName(p);
        if (path.contains("/user/regist/passport")) return userNameBindPhone(p);
        if (path.contains("/trip/")) return tripPage(v(p, "id"));
        // Any .jsp or .html page is answered with only its file name as a heading, not with the
        // content of the real page.
        if (path.endsWith(".jsp") || path.endsWith(".html")) return "<html><body><h3>" + path.substring(path.lastIndexOf('/') + 1) + "</h3></body></html>";
        String service = v(p, "SERVICE", "service");
        if (service == null) return err("1012");
        if (p.containsKey("USERNAME")) return push(service, p);
        switch (service) {
            case "1": return login(p);
            case "97": return loginNew(p);
            case "96": case "61": case "70": return smsCode(service, v(p, "TELPHONE", "TELEPHONE", "TEL"));
            case "62": return checkCode(p);
            case "63": return register(p);
            case "67": case "64": return resetPwd(service, p);
            case "8888": return createToken(p);
            case "7777": return boundUser(p);
            case "99": return trafficPwd(p);
            case "4": return brands();
            case "5": return series(p);
            case "6": return models(p);
        }
        JsonObject u = who(p);
        if (u == null) return err("1001");
        Car car = empty(s(u, "sn")) ? new Car() : car(s(u, "sn"));
        switch (service) {
            case "34": return ok("NAME", s(u, "name"), "ADDRESS", s(u, "address"), "PHONE", s(u, "tel"), "GENDER", s(u, "gender"));
            case "32": return ok("LICENSEPLATENO", s(u, "plate"), "ENGINENO", s(u, "eng"), "CHASSISNO", s(u, "vin"), "MODELS", vehicleName(s(u, "carModelId")), "SN", s(u, "sn"));
            case "68": return snBind(u, v(p, "SN"), v(p, "PIN"));
            case "65": return snReBind(u, p);
            case "36": return changePwd(u, p);
            case "66": return setPhone(u, p);
            case "44": return setModel(u, v(p, "VEHICLENUM"));
            case "42": return set(u, "eng", v(p, "ENGINENO"));
            case "43": return set(u, "plate", v(p, "LICENSEPLATENO"));
            case "69": return set(u, "vin", v(p, "CHASSISNO"));
            case "46": return set(u, "name", v(p, "REALNAME"));
            case "48": return set(u, "address", v(p, "ADDRESS"));
            case "52": return set(u, "gender", v(p, "GENDER"));
            case "50": return oilPrices(u);
            case "51": return setOilPrice(u, p);
            case "19": return location(car);
            case "25": return condition(car);
            case "23": return monitor(car);
            case "41": return driveLogs(car, p);
            case "82": return deleteIds(car.trips, p);
            case "14": return track(car, v(p, "STARTTIME"), v(p, "ENDTIME"));
            case "80": return tracks(car, p);
            case "29": return perDay(car, p, false);
            case "30": return perDay(car, p, true);
            case "18": return speeds(car, v(p, "DATE"));
            case "37": return statistical(car, p);
            case "38": return samples(car, p, "VOLTAGEDATA");
            case "39": return samples(car, p, "OILDATA");
            case "49": return realDtc(car, v(p, "DATE"));
            case "27": return systemList();
            case "72": return startCheck(u, car, "1", null);
            case "73": return startCheck(u, car, "2", Arrays.asList(v(p, "SYSTEMARRAY").split(",")));
            case "71": return checkState(u, car);
            case "74": return checkRecords(car, p, false);
            case "93": return checkRecords(car, p, true);
            case "83": return deleteIds(car.checks, p);
            case "75": return startSpeedTest(u, car, i(v(p, "PARAM"), 100));
            case "81": return speedState(car);
            case "76": return speedRecords(car, p);
            case "78": return speedDetail(car, v(p, "ID"));
            case "84": return deleteIds(car.speedTests, p);
        }
        return err("53004");
    }

    /**
     * The app's latest release: the car-connect query (service=1, version) gets the download link when its
     * version is older ("no" otherwise); the bid query (serviceno, customerno) gets version, path and description.
     */
    private Object version(Map<String, String> p) {
        JsonObject app = data.getAsJsonObject("app");
        String latest = s(app, "version"), path = srv.url() + s(app, "path");
        if (v(p, "serviceno") != null)
            return o("resultcode", "0000", "version", latest, "path", path, "description", s(app, "description"), "isupdate", s(app, "isupdate"), "size", s(app, "size"));
        boolean newer = newer(latest, v(p, "version"));
        return o("resultcode", "0000", "http", newer ? path : "no", "Level", newer && "1".equals(s(app, "isupdate")) ? "yes" : "no");
    }

    /** True when version a (e.g. V2.1.0) is above b (e.g. 2.0.3). */
    static boolean newer(String a, String b) {
        String[] x = (a == null ? "" : a).replaceAll("[^0-9.]", "").split("\\."), y = (b == null ? "" : b).replaceAll("[^0-9.]", "").split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int m = k < x.length ? i(x[k], 0) : 0, n = k < y.length ? i(y[k], 0) : 0;
            if (m != n) return m > n;
        }
        return false;
    }

    // ---- account ----

    private Object login(Map<String, String> p) {
        JsonObject u = user(v(p, "USER"));
        if (u == null) return err("1001");
        if (!s(u, "pwd").equalsIgnoreCase(v(p, "PWD") + "")) return err("1002");
        JsonObject info = loginInfo(u);
        info.addProperty("RESULT", "1000");
        return info;
    }

    /** New log-in: user name and MD5 password, or phone and SMS code; the user's fields come top-level and under parameter. */
    private Object loginNew(Map<String, String> p) {
        JsonObject u;
        String tel = v(p, "TELPHONE");
        if (tel != null) {
            if (!codeOk(tel, v(p, "AUTHCODE"))) return err("1500");
            codes.remove(tel);
            u = userByTel(tel);
            if (u == null) {
                String seq = md5("seq" + tel + System.nanoTime());
                sequences.put(seq, tel);
                return o("RESULT", "5002", "sequence", seq, "message", MESSAGES.get("5002"));
            }
        } else {
            u = user(v(p, "USER"));
            if (u == null) return err("1001");
            if (!s(u, "pwd").equalsIgnoreCase(v(p, "PWD") + "")) return err("1002");
        }
        JsonObject info = loginInfo(u);
        return with(info, "RESULT", "1000", "parameter", info, "USERINFO", s(u, "user"));
    }

    private Object smsCode(String service, String tel) {
        if (empty(tel)) return err("1018");
        if (!tel.matches("1\\d{10}")) return err("1014");
        if ("61".equals(service) && userByTel(tel) != null) return err("1021");
        issueCode(tel);
        return ok("message", "验证码已发送");
    }

    String smsCode(String phone) {
        return codes.get(phone);
    }

    private Object checkCode(Map<String, String> p) {
        String tel = v(p, "TELEPHONE");
        if (!codeOk(tel, v(p, "VERIFICATIONCODE"))) return err("1500");
        checked.put(tel, true);
        return ok();
    }

    private Object register(Map<String, String> p) {
        String tel = v(p, "TEL"), name = v(p, "USER"), pwd = v(p, "PWD");
        if (empty(tel) || empty(name) || empty(pwd)) return err("1012");
        if (user(name) != null) return err("1010");
        if (userByTel(tel) != null) return err("1021");
        if (!Boolean.TRUE.equals(checked.get(tel))) return err("1500");
        codes.remove(tel);
        checked.remove(tel);
        users.add(o("user", name, "pwd", pwd.toLowerCase(), "tel", tel, "name", "", "gender", "", "address", "", "addTime", now()));
        return ok("USER", name);
    }

    private Object resetPwd(String service, Map<String, String> p) {
        JsonObject u;
        if ("67".equals(service)) {
            String tel = v(p, "TEL");
            u = userByTel(tel);
            if (u == null) return err("1001");
            if (!codeOk(tel, v(p, "PIN"))) return err("1500");
            codes.remove(tel);
        } else {
            JsonObject d = find(devices, "sn", v(p, "SN"));
            if (d == null) return err("1016");
            if (!s(d, "pin").equals(v(p, "PIN"))) return err("1017");
            u = find(users, "sn", s(d, "sn"));
            if (u == null) return err("1001");
        }
        if (empty(v(p, "NEWPASSWORD"))) return err("1012");
        u.addProperty("pwd", v(p, "NEWPASSWORD").toLowerCase());
        return ok("NAME", s(u, "user"));
    }

    private Object changePwd(JsonObject u, Map<String, String> p) {
        if (!s(u, "pwd").equalsIgnoreCase(v(p, "OLDPASSWORD") + "")) return err("1208");
        u.addProperty("pwd", v(p, "NEWPASSWORD").toLowerCase());
        return ok();
    }

    private Object setPhone(JsonObject u, Map<String, String> p) {
        String tel = v(p, "NEWTEL");
        if (!codeOk(tel, v(p, "NEWPIN"))) return err("1500");
        JsonObject other = userByTel(tel);
        if (other != null && other != u) return err("1021");
        codes.remove(tel);
        u.addProperty("tel", tel);
        return ok();
    }

    private Object createToken(Map<String, String> p) {
        JsonObject u = user(v(p, "USERINFO"));
        if (u == null) return o("result", "1", "RESULT", "1001", "message", MESSAGES.get("1001"));
        String t = token(u);
        return o("result", "0", "RESULT", "1000", "data", "登录成功", "parameter", o("accesstoken", t));
    }

    /** The phone of the sequence is bound to an existing account checked by its password; the answer's data names it for 7777. */
    private Object phoneBindUserName(Map<String, String> p) {
        String tel = sequences.get(v(p, "parameter_ciphertext"));
        JsonObject u = user(v(p, "userName"));
        if (tel == null) return o("result", "1", "message", "绑定已失效，请重新登录");
        if (u == null) return o("result", "1", "message", MESSAGES.get("1001"));
        if (!s(u, "pwd").equalsIgnoreCase(v(p, "password") + "")) return o("result", "1", "message", MESSAGES.get("1002"));
        u.addProperty("tel", tel);
        sequences.remove(v(p, "parameter_ciphertext"));
        return bound(u);
    }

    private Object userNameBindPhone(Map<String, String> p) {
        JsonObject u = user(sequences.get(v(p, "parameter_ciphertext")));
        String tel = v(p, "mobile");
        if (u == null) return o("result", "1", "message", "绑定已失效，请重新登录");
        if (!codeOk(tel, v(p, "authcode"))) return o("result", "1", "RESULT", "1500", "message", MESSAGES.get("1500"));
        codes.remove(tel);
        u.addProperty("tel", tel);
        sequences.remove(v(p, "parameter_ciphertext"));
        return bound(u);
    }

    private Object bound(JsonObject u) {
        String key = md5("bound" + s(u, "user") + System.nanoTime());
        sequences.put(key, s(u, "user"));
        return o("result", "0", "RESULT", "1000", "data", key);
    }

    private Object boundUser(Map<String, String> p) {
        JsonObject u = user(sequences.remove(v(p, "PARAMETER")));
        if (u == null) return err("1001");
        JsonObject info = loginInfo(u);
        return ok("parameter", info);
    }

    private Object trafficPwd(Map<String, String> p) {
        JsonObject u = who(p);
        String pwd = v(p, "PWD", "PASSWORD", "TRAFFICPWD", "password");
        if (u == null) return o("RESULT", "1010", "result", "1010", "message", "token失效,请重新登陆");
        if (pwd == null) return err("1012");
        u.addProperty("trafficPwd", pwd.length() == 32 ? pwd.toLowerCase() : md5(pwd));
        return ok("message", "设置成功");
    }

    private Object set(JsonObject u, String key, String value) {
        if (value == null) return err("1012");
        u.addProperty(key, value);
        return ok();
    }

    private Object snBind(JsonObject u, String sn, String pin) {
        JsonObject d = find(devices, "sn", sn);
        if (d == null) return err("1016");
        if (!s(d, "pin").equals(pin)) return err("1017");
        JsonObject owner = find(users, "sn", sn);
        if (owner != null && owner != u) return err("1011");
        u.addProperty("sn", sn);
        return ok("SN", sn);
    }

    private Object snReBind(JsonObject u, Map<String, String> p) {
        if (!empty(s(u, "sn")) && !s(u, "sn").equals(v(p, "OLDSN"))) return err("1601");
        return snBind(u, v(p, "NEWSN"), v(p, "NEWPIN"));
    }

    private Object setModel(JsonObject u, String modelId) {
        String name = vehicleName(modelId);
        if (name == null) return err("1603");
        u.addProperty("carModelId", modelId);
        return ok("CarModel", modelId, "Vehicle", name);
    }

    private Object brands() {
        JsonArray a = new JsonArray();
        for (JsonElement b : arr("brands")) a.add(o("BRAND", s(b.getAsJsonObject(), "brand"), "BRAND_ID", s(b.getAsJsonObject(), "number")));
        return ok("COUNT", a.size(), "BRANDS", a);
    }

    private JsonObject brand(String key) {
        for (JsonElement b : arr("brands"))
            if (key != null && (key.equals(s(b.getAsJsonObject(), "brand")) || key.equals(s(b.getAsJsonObject(), "number")))) return b.getAsJsonObject();
        return null;
    }

    private JsonObject series(JsonObject brand, String key) {
        for (JsonElement b : brand == null ? arr("brands") : arrOf(brand))
            for (JsonElement se : b.getAsJsonObject().getAsJsonArray("series"))
                if (key != null && (key.equals(s(se.getAsJsonObject(), "series")) || key.equals(s(se.getAsJsonObject(), "number")))) return se.getAsJsonObject();
        return null;
    }

    private static JsonArray arrOf(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private Object series(Map<String, String> p) {
        JsonObject b = brand(v(p, "BRAND", "BRAND_ID"));
        if (b == null) return err("1602");
        JsonArray a = new JsonArray();
        for (JsonElement se : b.getAsJsonArray("series")) a.add(o("SERIES", s(se.getAsJsonObject(), "series"), "VEHICLE_NUMBER", s(se.getAsJsonObject(), "number")));
        return ok("COUNT", a.size(), "SERIESES", a);
    }

    private Object models(Map<String, String> p) {
        JsonObject se = series(p.containsKey("VEHICLE_NUMBER") ? null : brand(v(p, "BRAND")), v(p, "SERIES", "VEHICLE_NUMBER"));
        if (se == null) return err("1602");
        JsonArray a = new JsonArray();
        for (JsonElement m : se.getAsJsonArray("models")) a.add(o("MODEL", s(m.getAsJsonObject(), "model"), "MODELID", s(m.getAsJsonObject(), "id")));
        return ok("COUNT", a.size(), "MODELS", a);
    }

    private Object oilPrices(JsonObject u) {
        JsonArray prices = u.has("prices") ? u.getAsJsonArray("prices") : new JsonArray();
        return ok("COUNT", prices.size(), "PRICES", prices);
    }

    private Object setOilPrice(JsonObject u, Map<String, String> p) {
        double price = d(v(p, "PRICES", "PRICE"), -1);
        if (price <= 0) return err("1408");
        if (!u.has("prices")) u.add("prices", new JsonArray());
        u.getAsJsonArray("prices").add(o("TIME", (v(p, "DATE") == null ? now("yyyy-MM-dd") : v(p, "DATE")) + now(" HH:mm:ss"), "PRICE", price));
        return ok();
    }

    // ---- car condition and trips ----

    private JsonObject lastTrip(Car car) {
        return car.trips.isEmpty() ? null : car.trips.get(car.trips.size() - 1);
    }

    private static JsonObject lastPoint(JsonObject trip) {
        JsonArray gps = trip.getAsJsonArray("GPS");
        return gps.get(gps.size() - 1).getAsJsonObject();
    }

    private static double sum(List<JsonObject> trips, String key) {
        double t = 0;
        for (JsonObject o : trips) t += d(s(o, key), 0);
        return round(t);
    }

    private List<JsonObject> between(Car car, String start, String end) {
        long a = time(start), b = end == null ? Long.MAX_VALUE : time(end);
        if (end != null && end.trim().length() <= 10) b += 24L * 3600 * 1000 - 1;
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject t : car.trips) if (time(s(t, "DEPARTURETIME")) >= a && time(s(t, "DEPARTURETIME")) <= b) r.add(t);
        return r;
    }

    private Object location(Car car) {
        JsonObject t = lastTrip(car);
        if (t == null) return err("1604");
        JsonObject pt = lastPoint(t);
        return ok("LATITUDE", s(pt, "LATITUDE"), "LONGITUDE", s(pt, "LONGITUDE"), "TIME", s(t, "ARRIVALTIME"));
    }

    private Object condition(Car car) {
        JsonObject t = lastTrip(car);
        if (t == null) return err("1604");
        List<JsonObject> day = between(car, s(t, "DEPARTURETIME").substring(0, 10), s(t, "DEPARTURETIME").substring(0, 10));
        double km = sum(day, "MILEAGE"), oil = sum(day, "FUELCONSUMPTION");
        return ok("MILE", String.valueOf(km), "OIL", String.valueOf(oil), "FUELCOSTS", String.valueOf(sum(day, "FUELCOSTS")),
                "FUELCONSUMPTION100", String.valueOf(round(oil / km * 100)), "AVESPEED", s(t, "AVERAGESPEED"), "TOPSPEED", s(t, "TOPSPEED"),
                "HRPM", max(day, "MAXIMUMSPEED"), "VOLTAGE", s(lastPoint(t), "VOLTAGE"), "KILOMETER", String.valueOf(km), "SUM_KM", String.valueOf(sum(car.trips, "MILEAGE")),
                "SUM_OIL", String.valueOf(sum(car.trips, "FUELCONSUMPTION")), "DATATIME", s(t, "ARRIVALTIME"), "STARTTIME", s(t, "DEPARTURETIME"),
                "FAULT", String.valueOf(car.faults.size()));
    }

    private Object monitor(Car car) {
        JsonObject t = lastTrip(car);
        if (t == null) return err("1604");
        JsonObject pt = lastPoint(t);
        return ok("SPEED", s(pt, "SPEED"), "OIL100KM", d(s(t, "HUNDREDKILOMETERS"), 0), "LASTKM", s(t, "MILEAGE"), "TIME", s(t, "ARRIVALTIME"), "STATUS", 0,
                "MILEAGE", (int) sum(car.trips, "MILEAGE"), "VOLTAGE", pt.get("VOLTAGE"), "TEMPERATURE", pt.get("TEMPERATURE"), "IDLELONG", i(s(t, "IDLELONG"), 0),
                "OIL", d(s(t, "FUELCONSUMPTION"), 0), "DEPARTURETIME", s(t, "DEPARTURETIME"), "LONGITUDE", pt.get("LONGITUDE"), "LATITUDE", pt.get("LATITUDE"),
                "RPM", pt.get("RPM"), "OILREALTIME", s(t, "FUELCONSUMPTION"), "MAXIMUMSPEED", i(s(t, "MAXIMUMSPEED"), 0), "TOPSPEED", i(s(t, "TOPSPEED"), 0),
                "HARDACCELERATIONTIMES", i(s(t, "HARDACCELERATIONTIMES"), 0), "RAPIDDECELERATIONTIMES", i(s(t, "RAPIDDECELERATIONTIMES"), 0));
    }

    private static JsonObject log(JsonObject t) {
        return with(t, "GPS", null);
    }

    private Object driveLogs(Car car, Map<String, String> p) {
        List<JsonObject> list = between(car, v(p, "STARTTIME"), v(p, "ENDTIME"));
        if (list.isEmpty()) return err("1602");
        JsonArray logs = new JsonArray();
        for (int k = list.size() - 1; k >= 0; k--) logs.add(log(list.get(k)));
        double km = sum(list, "MILEAGE"), oil = sum(list, "FUELCONSUMPTION"), secs = sum(list, "TRAVELTIME");
        return ok("COUNT", String.valueOf(list.size()), "DRIVELLOGS", logs, "TOTALTRAVELTIME", String.valueOf((long) secs), "TOTALMILEAGE", String.valueOf(km),
                "FUELCONSUMPTION", String.valueOf(oil), "FUELCOSTS", String.valueOf(sum(list, "FUELCOSTS")), "HUNDREDKILOMETERS", String.valueOf(round(oil / km * 100)),
                "AVERAGESPEED", String.valueOf(round(km * 3600 / secs)), "TOPSPEED", max(list, "TOPSPEED"), "MAXIMUMSPEED", max(list, "MAXIMUMSPEED"),
                "IDLELONG", String.valueOf((long) sum(list, "IDLELONG")), "HARDACCELERATIONTIMES", String.valueOf((long) sum(list, "HARDACCELERATIONTIMES")),
                "RAPIDDECELERATIONTIMES", String.valueOf((long) sum(list, "RAPIDDECELERATIONTIMES")), "startTime", v(p, "STARTTIME"), "endTime", v(p, "ENDTIME"));
    }

    private static String max(List<JsonObject> list, String key) {
        double m = 0;
        for (JsonObject o : list) m = Math.max(m, d(s(o, key), 0));
        return String.valueOf((int) m);
    }

    /** Removes the entries whose ID is in IDARRAY (a JSON array or a comma list). */
    private Object deleteIds(List<JsonObject> list, Map<String, String> p) {
        List<String> ids = Arrays.asList(v(p, "IDARRAY").replaceAll("[\\[\\]\" ]", "").split(","));
        boolean removed = list.removeIf(o -> ids.contains(s(o, "ID")));
        return removed ? ok() : err("1603");
    }

    private JsonObject trackOf(List<JsonObject> trips, long from, long to) {
        JsonArray gps = new JsonArray();
        double top = 0, km = 0, secs = 0;
        int idle = 0, acc = 0, dec = 0, maxRpm = 0;
        for (JsonObject t : trips) {
            boolean any = false;
            for (JsonElement g : t.getAsJsonArray("GPS")) {
                long at = time(s(g.getAsJsonObject(), "TIME"));
                if (at >= from && at <= to) {
                    gps.add(g);
                    any = true;
                }
            }
            if (any) {
                top = Math.max(top, d(s(t, "TOPSPEED"), 0));
                maxRpm = Math.max(maxRpm, i(s(t, "MAXIMUMSPEED"), 0));
                km += d(s(t, "MILEAGE"), 0);
                secs += d(s(t, "TRAVELTIME"), 0);
                idle += i(s(t, "IDLELONG"), 0);
                acc += i(s(t, "HARDACCELERATIONTIMES"), 0);
                dec += i(s(t, "RAPIDDECELERATIONTIMES"), 0);
            }
        }
        return o("GPSDATA", gps, "IDLELONG", idle, "MAXIMUMSPEED", maxRpm, "TOPSPEED", top, "AVERAGESPEED", secs == 0 ? 0 : round(km * 3600 / secs),
                "HARDACCELERATION", acc, "RAPIDDECELERATION", dec);
    }

    private Object track(Car car, String start, String end) {
        JsonObject t = trackOf(car.trips, time(start), time(end));
        if (t.getAsJsonArray("GPSDATA").size() == 0) return err("1604");
        t.addProperty("RESULT", "1000");
        return t;
    }

    /** TIMES is a JSON array of {STARTTIME, ENDTIME}: one track of the GPS points in each window. */
    private Object tracks(Car car, Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : JsonParser.parseString(v(p, "TIMES")).getAsJsonArray()) {
            JsonObject t = trackOf(car.trips, time(s(e.getAsJsonObject(), "STARTTIME")), time(s(e.getAsJsonObject(), "ENDTIME")));
            if (t.getAsJsonArray("GPSDATA").size() > 0) list.add(t);
        }
        if (list.size() == 0) return err("1604");
        return ok("COUNT", list.size(), "LIST", list);
    }

    /** Mileage and fuel (or fuel per 100 km) of each day in the month of DATE, each month in its year (TYPE 1) or each year (TYPE 2). */
    private Object perDay(Car car, Map<String, String> p, boolean per100) {
        String date = v(p, "DATE") == null ? now("yyyy-MM") : v(p, "DATE");
        int len = "2".equals(v(p, "TYPE")) ? 4 : "1".equals(v(p, "TYPE")) ? 7 : 10;
        String period = len == 4 ? "" : date.substring(0, Math.min(date.length(), len - 3));
        TreeMap<String, double[]> days = new TreeMap<>();
        for (JsonObject t : car.trips) {
            String d = s(t, "DEPARTURETIME").substring(0, len);
            if (!d.startsWith(period)) continue;
            double[] v = days.computeIfAbsent(d, k -> new double[2]);
            v[0] += d(s(t, "MILEAGE"), 0);
            v[1] += d(s(t, "FUELCONSUMPTION"), 0);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, double[]> e : days.entrySet())
            a.add(per100 ? o("DATE", e.getKey(), "OIL100KM", String.valueOf(round(e.getValue()[1] / e.getValue()[0] * 100)))
                    : o("DATE", e.getKey(), "KM", String.valueOf(round(e.getValue()[0])), "OIL", String.valueOf(round(e.getValue()[1]))));
        return ok("COUNT", a.size(), "TYPE", v(p, "TYPE"), "DATA", a, "date", date);
    }

    private Object speeds(Car car, String date) {
        JsonArray a = new JsonArray();
        for (JsonObject t : between(car, date, date))
            for (JsonElement g : t.getAsJsonArray("GPS")) a.add(o("TIME", s(g.getAsJsonObject(), "TIME"), "SPEED", s(g.getAsJsonObject(), "SPEED")));
        return ok("COUNT", String.valueOf(a.size()), "SPEEDDATA", a, "date", date);
    }

    private Object statistical(Car car, Map<String, String> p) {
        List<JsonObject> list = between(car, v(p, "STARTTIME"), v(p, "ENDTIME"));
        if (list.isEmpty()) return err("1602");
        return ok("TOTALMILEAGE", String.valueOf(sum(list, "MILEAGE")), "TOTALFUELCONSUMPTION", String.valueOf(sum(list, "FUELCONSUMPTION")),
                "TOTALFUELCOSTS", String.valueOf(sum(list, "FUELCOSTS")), "HARDACCELERATIONTIMES", String.valueOf((long) sum(list, "HARDACCELERATIONTIMES")),
                "RAPIDDECELERATIONTIMES", String.valueOf((long) sum(list, "RAPIDDECELERATIONTIMES")), "startTime", v(p, "STARTTIME"), "endTime", v(p, "ENDTIME"));
    }

    /** Battery voltage or remaining fuel at the start and end of each trip: a 55 l tank, refilled when below 10 l. */
    private Object samples(Car car, Map<String, String> p, String key) {
        List<JsonObject> list = between(car, v(p, "STARTTIME"), v(p, "ENDTIME"));
        if (list.isEmpty()) return err("1602");
        JsonArray a = new JsonArray();
        // The tank level is not read from a car. Each query starts the first trip at 45 l and
        // subtracts each trip's fuel. For example, a 6 l trip gives 45 then 39, and the next trip
        // starts at 39. A trip that ends below 10 l makes the next one start full at 55 l.
        double fuel = 45;
        for (JsonObject t : list) {
            double after = fuel - d(s(t, "FUELCONSUMPTION"), 0);
            if ("VOLTAGEDATA".equals(key)) {
                a.add(o("VOLTAGE", s(t.getAsJsonArray("GPS").get(0).getAsJsonObject(), "VOLTAGE"), "TIME", s(t, "DEPARTURETIME")));
                a.add(o("VOLTAGE", s(lastPoint(t), "VOLTAGE"), "TIME", s(t, "ARRIVALTIME")));
            } else {
                a.add(o("OIL", String.valueOf(round(fuel)), "TIME", s(t, "DEPARTURETIME")));
                a.add(o("OIL", String.valueOf(round(after)), "TIME", s(t, "ARRIVALTIME")));
            }
            fuel = after < 10 ? 55 : after;
        }
        return ok(key, a, "startTime", v(p, "STARTTIME"), "endTime", v(p, "ENDTIME"));
    }

    private String systemName(String id) {
        return s(find(arr("systems"), "id", id), "name");
    }

    /** The systems of the car with their current fault codes (only the given systems when a list is passed). */
    private JsonArray systems(Car car, List<String> only) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("systems")) {
            String id = s(e.getAsJsonObject(), "id");
            if (only != null && !only.contains(id)) continue;
            List<String> dtcs = new ArrayList<>();
            for (JsonObject f : car.faults) if (id.equals(s(f, "system"))) dtcs.add(s(f, "dtc"));
            a.add(o("SYSTEMID", id, "SYSTEMNAME", s(e.getAsJsonObject(), "name"), "DTCCOUNT", dtcs.size(), "DTC", String.join(",", dtcs), "ID", id));
        }
        return a;
    }

    private Object realDtc(Car car, String date) {
        JsonArray fault = new JsonArray(), normal = new JsonArray();
        for (JsonElement e : systems(car, null)) {
            JsonObject sy = e.getAsJsonObject();
            JsonObject dtc = o("SYSTEM_NAME", s(sy, "SYSTEMNAME"), "ID", s(sy, "SYSTEMID"), "TIME", (date == null ? now("yyyy-MM-dd") : date) + " 08:00:00",
                    "DTCS", s(sy, "DTC"), "DTCCOUNT", sy.get("DTCCOUNT"));
            (sy.get("DTCCOUNT").getAsInt() > 0 ? fault : normal).add(dtc);
        }
        return ok("ERRORCOUNT", String.valueOf(fault.size()), "NORMALCOUNT", String.valueOf(normal.size()), "DATE", date, "FAULTDTC", fault, "NORMALDTC", normal);
    }

    private Object systemList() {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("systems")) a.add(o("SYSTEMID", s(e.getAsJsonObject(), "id"), "NAME", s(e.getAsJsonObject(), "name")));
        return ok("COUNT", a.size(), "SYSTEM", a);
    }

    // ---- safety check and speed test: the device answers after a few seconds (check) or polls (speed test) ----

    private Object startCheck(JsonObject u, Car car, String cmd, List<String> systems) {
        if (empty(s(u, "sn"))) return err("1016");
        if (car.checkState == 1 || car.speedState == 1) return err("1603");
        car.checkState = 1;
        car.lastCmd = cmd;
        car.checkSystems = systems;
        car.lastTime = System.currentTimeMillis();
        return ok();
    }

    /**
     * While checking, the device reads the systems one after another over 5 s, whichever screen asks; when all are read
     * the record is stored and the state is 2.
     */
    private Object checkState(JsonObject u, Car car) {
        if (empty(s(u, "sn"))) return err("1016");
        JsonArray all = systems(car, car.checkSystems);
        if (car.checkState != 1) {
            JsonObject last = car.checks.isEmpty() ? null : car.checks.get(car.checks.size() - 1);
            return ok("STATE", car.checkState, "LASTCMD", car.lastCmd, "LASTTIME", car.lastTime == 0 ? null : String.valueOf(car.lastTime),
                    "COUNT", String.valueOf(all.size()), "SYSTEMS", last == null ? new JsonArray() : last.get("SYSTEMS"), "DIAGNOSERESULTID", last == null ? null : s(last, "ID"));
        }
        int n = (int) Math.min(all.size(), all.size() * (System.currentTimeMillis() - car.lastTime) / 5000);
        JsonArray part = new JsonArray();
        for (int k = 0; k < n; k++) part.add(all.get(k));
        String id = null;
        if (n == all.size()) {
            car.checkState = 2;
            // Scored as the app scores a check (AlgorithmUtils.calculationScoreBySystem): 5 off for each system with codes.
            int faulty = 0;
            for (JsonElement e : all) if (e.getAsJsonObject().get("DTCCOUNT").getAsInt() > 0) faulty++;
            id = String.valueOf(next());
            car.checks.add(o("ID", id, "TIME", fmt(car.lastTime), "STATE", 2, "SYSTEMCOUNT", all.size(), "SCORE", Math.max(0, 100 - faulty * 5),
                    "SYSTEMS", all, "SN", s(u, "sn"), "CmdType", car.lastCmd));
        }
        return ok("STATE", car.checkState, "LASTCMD", car.lastCmd, "LASTTIME", String.valueOf(car.lastTime), "COUNT", String.valueOf(all.size()),
                "SYSTEMS", part, "DIAGNOSERESULTID", id);
    }

    private Object checkRecords(Car car, Map<String, String> p, boolean faultOnly) {
        String type = v(p, "CMDTYPE");
        List<JsonObject> list = new ArrayList<>();
        for (int k = car.checks.size() - 1; k >= 0; k--) {
            JsonObject c = car.checks.get(k);
            if (type != null && !"0".equals(type) && !type.equals(s(c, "CmdType"))) continue;
            if (faultOnly && c.get("SCORE").getAsInt() == 100) continue;
            list.add(c);
        }
        JsonArray a = new JsonArray();
        int from = i(v(p, "ID"), 0), count = i(v(p, "COUNT"), 10);
        for (int k = from; k < list.size() && k < from + count; k++) a.add(list.get(k));
        return ok("COUNT", a.size(), "RESULTS", a);
    }

    private Object startSpeedTest(JsonObject u, Car car, int param) {
        if (empty(s(u, "sn"))) return err("1016");
        if (car.checkState == 1 || car.speedState == 1) return err("1603");
        car.speedState = 0;
        car.speedParam = param;
        car.speedPolls = 0;
        return ok();
    }

    /** The first poll connects the device (1), the second brings the run: speed samples every half second up to PARAM km/h. */
    private Object speedState(Car car) {
        if (car.speedState == 0 || car.speedState == 1) {
            car.speedPolls++;
            car.speedState = car.speedPolls >= 2 ? 2 : 1;
            if (car.speedState == 2) {
                JsonArray speeds = new JsonArray();
                double used = 0;
                // The run is made up, not measured. Each half-second sample adds a random 4.5 to
                // 6.5 km/h. A PARAM of 100 therefore takes about 16 to 23 samples, and USEDTIME
                // counts them in tenths of a second, so 20 samples give 100.
                for (double v = 0; v < car.speedParam; v += 4.5 + random.nextDouble() * 2, used += 0.5) speeds.add(o("SPEED", (float) Math.min(v, car.speedParam)));
                speeds.add(o("SPEED", (float) car.speedParam));
                car.speedTests.add(o("ID", String.valueOf(next()), "USEDTIME", Math.round(used * 10), "TIME", now(), "PARAM", car.speedParam, "SPEEDS", speeds));
            }
        }
        JsonObject last = car.speedTests.isEmpty() ? null : car.speedTests.get(car.speedTests.size() - 1);
        if (car.speedState != 2 || last == null) return ok("STATE", car.speedState);
        int rank = 1;
        for (JsonObject t : car.speedTests) if (t.get("PARAM").getAsInt() == last.get("PARAM").getAsInt() && t.get("USEDTIME").getAsDouble() < last.get("USEDTIME").getAsDouble()) rank++;
        return ok("STATE", 2, "ID", s(last, "ID"), "USEDTIME", last.get("USEDTIME"), "PARAM", last.get("PARAM"), "TIME", s(last, "TIME"),
                "SPEEDCOUNT", last.getAsJsonArray("SPEEDS").size(), "SPEEDS", last.get("SPEEDS"), "RANKING", String.valueOf(rank));
    }

    private Object speedRecords(Car car, Map<String, String> p) {
        JsonArray a = new JsonArray();
        int from = i(v(p, "ID"), 0), count = i(v(p, "COUNT"), 10);
        for (int k = car.speedTests.size() - 1 - from, n = 0; k >= 0 && n < count; k--, n++) a.add(with(car.speedTests.get(k), "SPEEDS", null));
        return ok("COUNT", a.size(), "RESULTS", a);
    }

    private Object speedDetail(Car car, String id) {
        for (JsonObject t : car.speedTests) if (s(t, "ID").equals(id)) return ok("COUNT", t.getAsJsonArray("SPEEDS").size(), "RESULTS", t.get("SPEEDS"));
        return err("1602");
    }

    // ---- push server ----

    private Object push(String service, Map<String, String> p) {
        String name = p.get("USERNAME");
        JsonObject u = user(name);
        Car car = car(u != null ? s(u, "sn") : name);
        switch (service) {
            case "6": return with(car.settings, "RESULT", "1000");
            case "5":
                for (String k : new String[]{"TRANSSWITCH", "ACCIDENTSWITCH", "FIREUPSWITCH", "VIBRATIONSWITCH", "VIBRATIONLEVEL", "TRUBOSWITCH"})
                    if (p.containsKey(k)) car.settings.addProperty(k, i(p.get(k), 0));
                if (p.containsKey("FIREDOWNSWITCH")) car.settings.addProperty("FIREDOWNSWICH", i(p.get("FIREDOWNSWITCH"), 0));
                return ok();
            case "3":
                car.messages.clear();
                return ok();
            default:
                List<JsonObject> list = new ArrayList<>(car.messages);
                list.sort((a, b) -> s(b, "TIME").compareTo(s(a, "TIME")));
                int from = i(v(p, "MSGID"), 0), count = i(v(p, "COUNT"), list.size());
                JsonArray a = new JsonArray();
                for (int k = from; k < list.size() && k < from + count; k++) a.add(list.get(k));
                return ok("COUNT", a.size(), "MESSAGES", a);
        }
    }

    /** The shared trips' page: each trip of the shared times with its route. */
    private String tripPage(String key) {
        String[] share = key == null ? null : shares.get(key);
        JsonObject u = share == null ? null : user(share[0]);
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>行程回放</h3>");
        if (u != null)
            for (JsonObject t : car(s(u, "sn")).trips)
                if (share[1].contains(s(t, "DEPARTURETIME")))
                    b.append("<p>").append(s(t, "DEPARTURETIME")).append(" ").append(s(t, "FROM")).append(" → ").append(s(t, "DESTINANTION"))
                            .append(" ").append(s(t, "MILEAGE")).append("km</p>");
        return b.append("</body></html>").toString();
    }

    // ---- fault-code and share servlets ----

    private JsonObject translation(String dtc) {
        String text = s(data.getAsJsonObject("dtcTexts"), dtc);
        return o("CHECKCODE", dtc, "FAULTCODE", dtc, "TEXT", text == null ? "未定义" : text);
    }

    private Object faultCodes(Map<String, String> p) {
        if ("3".equals(v(p, "SERVICE"))) {
            JsonArray a = new JsonArray();
            for (String dtc : v(p, "DTC").split(",")) a.add(translation(dtc.trim()));
            return ok("SYSTEM_NAME", systemName(v(p, "SYSTEM")), "VALUE", a);
        }
        JsonArray value = new JsonArray();
        for (JsonElement e : JsonParser.parseString(v(p, "JSONARRAY")).getAsJsonArray()) {
            JsonObject sys = e.getAsJsonObject();
            JsonArray tr = new JsonArray();
            if (!empty(s(sys, "DTC"))) for (String dtc : s(sys, "DTC").split(",")) tr.add(translation(dtc.trim()));
            value.add(o("SYSTEM", s(sys, "SYSTEM"), "TRANSLATION", tr));
        }
        return ok("VALUE", value);
    }

    private final Map<String, String[]> shares = new HashMap<>();   // share key -> user, times

    private Object share(Map<String, String> p) {
        if (user(v(p, "user")) == null) return err("1001");
        String key = md5(v(p, "user") + v(p, "timeArry")).substring(0, 16);
        shares.put(key, new String[]{v(p, "user"), v(p, "timeArry") == null ? "" : v(p, "timeArry")});
        return ok("key", key, "url", srv.url() + "/trip/replayMorePage?id=" + key);
    }
}
