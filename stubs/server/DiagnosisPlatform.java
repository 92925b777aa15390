package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.StubServer.*;

/**
 * Stand-in for the app's diagnosis platform: the access token, the diagnosis routes and their packages
 * (ds.resource.route.*, a zip per route and version holding the SQLite files route.db and activepath.db), report
 * and statistics uploads (ds.diagnose.upload, ds.vintool.upload, ds.stat.upload, ims.bluetooth.reportUpload), the
 * report payment (answered unpaid), the VIN tool's series, the box (ims.vci.*: bind, status, powers, restriction),
 * value-added services (ims.valueAdded.*, answered unpaid), remote assistance (ims.remote.*) and the Bluetooth
 * diagnosis info with its packages; answers carry result "10000". Also the diagnosis client server (ClientServlet,
 * TechServlet, feedback: serviceno requests answered in resultcode, "0000" done, "0022" nothing new): log-in with
 * the user's boxes and rights, the diagnosis vehicles and their packages, the menu (401) and box firmware (402)
 * updates, the account of the log FTP server (501, LogFtpServer), and on TechServlet the technician's (501, 502)
 * and the store's (504, 505) profiles, kept apart, and the brands of the vehicle packages (503). The report page
 * (/report/view/SN) shows an uploaded report or a self-diagnosis report of the data.
 */
class DiagnosisPlatform {

    private final StubServer srv;
    private final List<JsonObject> reports = new ArrayList<>(), payments = new ArrayList<>(), stats = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();   // token -> device SN

    DiagnosisPlatform(StubServer srv) {
        this.srv = srv;
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("result", "10000");
        if (!o.has("message")) o.addProperty("message", "请求成功");
        return o;
    }

    static JsonObject err(String code, String message) {
        return o("result", code, "message", message);
    }

    Object answer(String path, Map<String, String> p) {
        if (path.contains("/api/v1/service")) return token(p);
        String m = p.get("method");
        if (m == null) return err("53004", "错误的请求方法");
        switch (m) {
            case "ds.resource.route.query": return routes();
            case "ds.resource.route.update": return routePackage(p);
            case "ds.diagnose.upload": case "ds.vintool.upload": return upload(p);
            case "ds.stat.upload": return stat(p);
            case "ds.diagnose.pay.create": return payCreate(p);
            case "ds.diagnose.pay.query": return payQuery(p);
            case "ds.vintool.series.list": return series(p);
            case "ims.bluetooth.reportUpload": return bluetoothReport(p);
            case "ims.bluetooth.getDiagnosisInfo": return diagnosisInfo(p);
            case "ims.vci.bind": return vciBind(p);
            case "ims.vci.status.get": return vciStatus(p);
            case "ims.vci.power.get": case "ims.vci.power.function.get": return vciPowers(p, m.endsWith("function.get"));
            case "ims.vci.impose.get": return vciImpose(p);
            case "ims.valueAdded.getInfo": return valueAdded(p);
            case "ims.valueAdded.placeOrder": return placeOrder(p);
            case "ims.valueAdded.verifyPayResult": return verifyPay(p);
        }
        return err("53004", "错误的请求方法");
    }

    // ---- token ----

    /**
     * A token of the platform asked for (platformCode), for the device named in the request's parameter (its
     * metadata holds the SN), valid for an hour (tokenDuration counts hours).
     */
    private Object token(Map<String, String> p) {
        String sn = "", rand = "", platform = "0";
        try {
            JsonObject request = JsonParser.parseString(java.net.URLDecoder.decode(v(p, "parameter"), "UTF-8")).getAsJsonObject();
            rand = s(request, "randomStr") == null ? "" : s(request, "randomStr");
            platform = s(request, "platformCode");
            sn = s(JsonParser.parseString(s(request, "metadata")).getAsJsonObject(), "sn");
        } catch (Exception ignored) {
        }
        String token = md5(sn + rand + System.nanoTime()).substring(0, 16);
        tokens.put(token, sn);
        JsonObject info = o("platformCode", i(platform, 0), "token", token, "tokenOriginTime", System.currentTimeMillis(), "tokenDuration", 1,
                "randStr", rand, "originTime", System.currentTimeMillis());
        return o("resultCode", "10000", "result", "10000", "data", GSON.toJson(info), "randStr", rand, "desc", "token", "timestamp", System.currentTimeMillis());
    }

    // ---- routes and packages ----

    private Object routes() {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("routes")) a.add(o("name", s(e.getAsJsonObject(), "name"), "version", s(e.getAsJsonObject(), "version")));
        return ok("data", a, "totalCount", a.size());
    }

    /** The package of a route: a zip holding the route's description, sent with its MD5 and version in the headers. */
    private Object routePackage(Map<String, String> p) {
        JsonObject route = find(arr("routes"), "name", v(p, "target"));
        if (route == null) return err("53005", "错误的请求参数");
        byte[] bytes = zip(route);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/jbtds-route");
        headers.put("Content-MD5", md5(bytes));
        headers.put("version", s(route, "version"));
        return new Raw(bytes, headers);
    }

    /**
     * The zip of a route, as the app's VciDBManager.updateDB reads it: route.db (tables route and menu: the VIN
     * prefixes of the users' cars of the route's brand, and for the OBD route the all-zero VIN the SDK asks with)
     * and activepath.db (table activepath: each prefix activates every system of the data, in any model year).
     */
    private byte[] zip(JsonObject route) {
        String name = s(route, "name");
        String[] place = name.split("_", 2);
        List<String> vds = new ArrayList<>();
        for (JsonElement e : srv.account.users()) {
            JsonObject u = e.getAsJsonObject();
            String vehicle = srv.account.vehicleName(s(u, "carModelId")), vin = s(u, "vin");
            if (vehicle != null && vehicle.startsWith(s(route, "brand") + "-") && vin != null && vin.length() >= 8 && !vds.contains(vin.substring(0, 8)))
                vds.add(vin.substring(0, 8));
        }
        if ("OBD".equals(s(route, "brand"))) vds.add("00000000");
        List<String[]> routes = new ArrayList<>(), menus = new ArrayList<>(), paths = new ArrayList<>();
        routes.add(new String[]{"vds", "name"});
        menus.add(new String[]{"vds", "cnCountry", "znCountry", "cnBrand", "znBrand", "imgName"});
        paths.add(new String[]{"vds", "activate_logo", "vci_path", "system_name", "activate_path", "scope", "digest", "attachment", "group_num", "model_num", "mask_code", "secure"});
        for (String v : vds) {
            routes.add(new String[]{v, name});
            menus.add(new String[]{v, s(route, "country"), place[0], s(route, "brand"), place[1], place[1]});
            for (JsonElement e : arr("systems"))
                paths.add(new String[]{v, null, s(e.getAsJsonObject(), "id"), s(e.getAsJsonObject(), "name"), null, ".*", null, null, null, null, null, null});
        }
        Map<String, List<String[]>> routeDb = new java.util.LinkedHashMap<>(), activeDb = new java.util.LinkedHashMap<>();
        routeDb.put("route", routes);
        routeDb.put("menu", menus);
        activeDb.put("activepath", paths);
        Map<String, byte[]> files = new java.util.LinkedHashMap<>();
        files.put("route.db", sqlite(routeDb));
        files.put("activepath.db", sqlite(activeDb));
        return zipOf(files);
    }

    /** A zip of the given entries (name -> bytes), each dated 0 so that the same data gives the same file. */
    private static byte[] zipOf(Map<String, byte[]> files) {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(b);
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                ZipEntry entry = new ZipEntry(f.getKey());
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(f.getValue());
                zip.closeEntry();
            }
            zip.close();
            return b.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A SQLite database file with the given tables of text columns; the first row of each table names its columns. */
    static byte[] sqlite(Map<String, List<String[]>> tables) {
        try {
            File file = File.createTempFile("stub", ".db");
            org.sqlite.SQLiteDataSource source = new org.sqlite.SQLiteDataSource();
            source.setUrl("jdbc:sqlite:" + file.getPath());
            try (java.sql.Connection db = source.getConnection()) {
                for (Map.Entry<String, List<String[]>> t : tables.entrySet()) {
                    String[] columns = t.getValue().get(0);
                    db.createStatement().execute("CREATE TABLE \"" + t.getKey() + "\" (\"" + String.join("\" TEXT, \"", columns) + "\" TEXT)");
                    java.sql.PreparedStatement insert = db.prepareStatement("INSERT INTO \"" + t.getKey() + "\" VALUES (?"
                            + new String(new char[columns.length - 1]).replace("\0", ", ?") + ")");
                    for (String[] row : t.getValue().subList(1, t.getValue().size())) {
                        for (int c = 0; c < row.length; c++) insert.setString(c + 1, row[c]);
                        insert.executeUpdate();
                    }
                }
            }
            byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
            file.delete();
            return bytes;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The diagnosis package of a route, unzipped by the app straight into the package folder: Car_Type_Num.txt
     * (one line "name,brand,version"; the app reads the third field as the package version) and a plain Menu.xml.
     * The package's own key data is not here: the app's activation check decides whether it can be read.
     */
    private static byte[] packageZip(JsonObject route) {
        Map<String, byte[]> files = new java.util.LinkedHashMap<>();
        files.put("Car_Type_Num.txt", (s(route, "name") + "," + s(route, "brand") + "," + s(route, "version")).getBytes(StandardCharsets.UTF_8));
        files.put("Menu.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<menu/>".getBytes(StandardCharsets.UTF_8));
        return zipOf(files);
    }

    // ---- reports ----

    /**
     * Stores an uploaded report. A plain JSON report gives its VIN and counts to the self-diagnosis list;
     * an encrypted one is kept as it came.
     */
    private Object upload(Map<String, String> p) {
        String info = v(p, "info");
        if (info == null) return err("53005", "错误的请求参数");
        String sn = number("DR");
        JsonObject report = o("reportSn", sn, "time", now(), "info", info);
        reports.add(report);
        try {
            JsonObject json = JsonParser.parseString(info).getAsJsonObject();
            selfReport(sn, json);
        } catch (Exception ignored) {
        }
        return ok("reportSn", sn, "reportUrl", srv.url() + "/report/view/" + sn, "viewPrice", 990,
                "wxQrcodeUrl", srv.url() + "/image/qr/wx-" + sn + ".png", "qxjjQrcodeUrl", srv.url() + "/image/qr/qx-" + sn + ".png",
                "data", o("reportSn", sn, "reportUrl", srv.url() + "/report/view/" + sn));
    }

    /**
     * A scan result as the self-diagnosis list and report show it: each scanned system (activateInfoList) with its
     * fault codes (dtcInfoList), explained from the code table; the fault level follows the count of faulty systems.
     */
    private void selfReport(String uuid, JsonObject scan) {
        JsonArray systems = new JsonArray(), scanned = scan.has("activateInfoList") ? scan.getAsJsonArray("activateInfoList") : new JsonArray();
        int errors = 0;
        for (JsonElement e : scanned) {
            JsonObject sys = e.getAsJsonObject();
            JsonArray groups = new JsonArray();
            if (sys.has("dtcInfoList"))
                for (JsonElement d : sys.getAsJsonArray("dtcInfoList")) {
                    JsonArray codes = new JsonArray();
                    if (d.getAsJsonObject().has("dtcIdCodeList"))
                        for (JsonElement c : d.getAsJsonObject().getAsJsonArray("dtcIdCodeList")) {
                            String text = s(data.getAsJsonObject("dtcTexts"), c.getAsString());
                            codes.add(o("displayCode", c.getAsString(), "explainCn", text != null ? text : s(d.getAsJsonObject(), "dtcTypeCaption")));
                        }
                    if (codes.size() > 0) groups.add(o("faultcodes", codes));
                }
            if (groups.size() > 0) errors++;
            systems.add(o("systemName", s(sys, "caption"), "faultcodes", groups));
        }
        srv.platform.addReport(o("uuid", uuid, "vin", first(scan, "vinCode", "vin"), "brand", s(scan, "vehicleName"), "time", now(), "systemCount", scanned.size(),
                "errorCount", errors, "normalCount", scanned.size() - errors, "faultLevel", errors == 0 ? 0 : errors < 3 ? 1 : 2,
                "levelDescription", errors == 0 ? "车况良好" : errors < 3 ? "轻微故障" : "严重故障", "payment", false, "systems", systems));
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) if (s(o, k) != null) return s(o, k);
        return null;
    }

    /** The web page of an uploaded report or of a self-diagnosis report of the data, from its systems and codes (/report/view/SN). */
    Object reportPage(String path) {
        String sn = path.substring(path.lastIndexOf('/') + 1);
        JsonObject r = find(listOf(reports), "reportSn", sn), self = find(arr("reports"), "uuid", sn);
        if (r == null && self == null) return "<html><body><p>报告不存在</p></body></html>";
        if (r == null) {
            StringBuilder b = new StringBuilder(s(self, "vin") + " " + s(self, "brand") + " " + s(self, "levelDescription") + "\n");
            for (JsonElement e : self.getAsJsonArray("systems")) {
                b.append(s(e.getAsJsonObject(), "systemName")).append('\n');
                for (JsonElement g : e.getAsJsonObject().getAsJsonArray("faultcodes"))
                    for (JsonElement c : g.getAsJsonObject().getAsJsonArray("faultcodes"))
                        b.append("  ").append(s(c.getAsJsonObject(), "displayCode")).append(' ').append(s(c.getAsJsonObject(), "explainCn")).append('\n');
            }
            r = o("reportSn", sn, "time", s(self, "time"), "info", b.toString());
        }
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>诊断报告 " + s(r, "reportSn") + "</h3><p>" + s(r, "time") + "</p><pre>"
                + s(r, "info").replace("<", "&lt;") + "</pre></body></html>";
    }

    private Object stat(Map<String, String> p) {
        if (v(p, "stat") == null) return err("53005", "错误的请求参数");
        stats.add(o("stat", v(p, "stat"), "time", now()));
        return ok();
    }

    private Object bluetoothReport(Map<String, String> p) {
        String systems = v(p, "systems");
        if (systems == null) return err("53005", "错误的请求参数");
        String number = number("BT");
        reports.add(o("reportSn", number, "user", v(p, "userInfo"), "time", now(), "info", systems));
        try {
            JsonObject json = JsonParser.parseString(systems).getAsJsonObject();
            JsonObject u = srv.account.user(v(p, "userInfo"));
            if (empty(s(json, "vinCode")) && u != null) json.addProperty("vinCode", s(u, "vin"));
            selfReport(number, json);
        } catch (Exception ignored) {
        }
        return ok("diagnosisReport", o("diagnosisReportNum", number));
    }

    /** A payment for a report starts unpaid; the query tells it stays unpaid until the payment provider confirms. */
    private Object payCreate(Map<String, String> p) {
        JsonObject r = find(listOf(reports), "reportSn", v(p, "reportSn"));
        if (r == null) return err("53005", "报告不存在");
        String orderNo = number("DP");
        JsonObject pay = o("orderNo", orderNo, "reportSn", s(r, "reportSn"), "channel", v(p, "channel") == null ? "wx" : v(p, "channel"),
                "price", 990, "state", 0, "reportUrl", srv.url() + "/report/view/" + s(r, "reportSn"));
        payments.add(pay);
        return ok("orderNo", orderNo, "qrcodeUrl", srv.url() + "/image/qr/pay-" + orderNo + ".png", "wxpay", "weixin://wxpay/bizpayurl?pr=" + orderNo.substring(2, 10));
    }

    private Object payQuery(Map<String, String> p) {
        JsonObject pay = find(listOf(payments), "orderNo", v(p, "orderNo"));
        if (pay == null) return err("53005", "订单不存在");
        return ok("orderNo", s(pay, "orderNo"), "state", pay.get("state"), "reportUrl", s(pay, "reportUrl"));
    }

    private Object series(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (JsonElement b : arr("brands")) {
            JsonObject brand = b.getAsJsonObject();
            if (!empty(v(p, "brandName")) && !s(brand, "brand").equals(v(p, "brandName"))) continue;
            for (JsonElement se : brand.getAsJsonArray("series"))
                a.add(o("name", s(se.getAsJsonObject(), "series"), "number", s(se.getAsJsonObject(), "number")));
        }
        return ok("data", a);
    }

    // ---- the box ----

    private JsonObject vci(String sn) {
        return find(arr("vcis"), "sn", sn);
    }

    /** The boxes of vciNumList ("sn_sn_"), each as the app stores it. */
    private JsonArray boxes(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (String sn : (v(p, "vciNumList") == null ? v(p, "vciNum") + "" : v(p, "vciNumList")).split("_")) {
            JsonObject box = vci(sn.trim());
            if (box != null) a.add(box);
        }
        return a;
    }

    /** Binding needs the box's 12-digit number and its 4-character pair code; a box bound to another user is refused. */
    private Object vciBind(Map<String, String> p) {
        JsonObject box = vci(v(p, "vciNum"));
        if (box == null) return err("53005", "设备不存在");
        if (!s(box, "code").equals(v(p, "vciCode"))) return err("53008", "设备配对码错误");
        String user = v(p, "guid", "userName");
        if (!empty(s(box, "owner")) && !s(box, "owner").equals(user)) return err("53007", "设备已被其他用户绑定");
        box.addProperty("owner", user);
        box.addProperty("isDefault", v(p, "isDefault"));
        return ok("data", view(box));
    }

    private static JsonObject view(JsonObject box) {
        return o("vcisn", s(box, "sn"), "vciNum", s(box, "sn"), "status", s(box, "status"), "isDefault", s(box, "isDefault"),
                "restrictType", s(box, "restrictType"), "powers", box.get("powers"), "content", box.get("powers"), "count", box.getAsJsonArray("powers").size());
    }

    private Object vciStatus(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (JsonElement e : boxes(p)) a.add(view(e.getAsJsonObject()));
        return ok("list", a, "data", a);
    }

    private Object vciPowers(Map<String, String> p, boolean functions) {
        JsonArray a = new JsonArray();
        for (JsonElement e : boxes(p)) {
            JsonObject box = e.getAsJsonObject();
            if (functions) for (JsonElement f : box.getAsJsonArray("functions")) a.add(o("vcisn", s(box, "sn"), "functionName", f.getAsString()));
            else a.add(view(box));
        }
        return ok("list", a, "data", a);
    }

    private Object vciImpose(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (JsonElement e : boxes(p)) a.add(o("vcisn", s(e.getAsJsonObject(), "sn"), "restrictType", s(e.getAsJsonObject(), "restrictType")));
        return ok("data", a, "list", a);
    }

    // ---- value-added services: ordering answers unpaid ----

    private Object valueAdded(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("valueAdded")) {
            JsonObject item = e.getAsJsonObject();
            if (empty(v(p, "addedType")) || v(p, "addedType").equals(s(item, "addedType"))) a.add(with(item, "orderNumber", "VA" + s(item, "id") + md5(v(p, "guid") + "").substring(0, 8)));
        }
        return a.size() == 0 ? err("24001", "未获取到数据") : ok("data", a.get(0), "list", a);
    }

    private Object placeOrder(Map<String, String> p) {
        if (empty(v(p, "orderNumber")) || vci(v(p, "vciNum")) == null) return err("53005", "错误的请求参数");
        JsonObject pay = find(listOf(payments), "orderNo", v(p, "orderNumber"));
        if (pay == null) {
            pay = o("orderNo", v(p, "orderNumber"), "orderNumber", v(p, "orderNumber"), "vciNum", v(p, "vciNum"), "payType", v(p, "payType"), "state", 0, "payState", 0);
            payments.add(pay);
        }
        String prepay = "wx" + md5(v(p, "orderNumber") + System.nanoTime()).substring(0, 24);
        return ok("data", "2".equals(v(p, "payType")) ? "app_id=jbt&method=alipay.trade.app.pay&out_trade_no=" + v(p, "orderNumber") + "&trade_status=WAIT_BUYER_PAY"
                : o("appid", "wx_app", "partnerid", "1900000109", "prepayid", prepay, "noncestr", md5(prepay).substring(0, 16),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", md5(prepay).toUpperCase()));
    }

    /** Nothing is paid until the payment provider confirms, so the check answers unpaid. */
    private Object verifyPay(Map<String, String> p) {
        JsonObject pay = find(listOf(payments), "orderNo", v(p, "orderNumber", "orderNo"));
        if (pay == null) return err("53005", "订单不存在");
        return err("24008", "订单未支付");
    }

    /**
     * The user's box and the diagnosis package for the brand of the user's car, with the OBD package.
     * The cipher code is an opaque value: the stand-in holds no activation key.
     */
    private Object diagnosisInfo(Map<String, String> p) {
        JsonObject u = srv.account.user(v(p, "userInfo"));
        if (u == null) return err("53006", "用户不存在");
        JsonObject box = find(arr("vcis"), "owner", s(u, "user"));
        if (box == null) return err("24001", "未绑定诊断盒");
        String vehicle = srv.account.vehicleName(s(u, "carModelId"));
        JsonObject route = find(arr("routes"), "brand", vehicle == null ? null : vehicle.split("-")[0]);
        if (route == null) return err("24001", "暂无该车型的诊断软件");
        JsonObject obd = find(arr("routes"), "brand", "OBD");
        JsonObject info = pkg(route);
        info.addProperty("sn", s(box, "sn"));
        info.addProperty("checkCode", s(box, "code"));
        if (obd != null) info.add("obd", pkg(obd));
        return ok("diagnosisInfo", info);
    }

    private JsonObject pkg(JsonObject route) {
        String name = s(route, "name"), version = s(route, "version");
        return o("versionNum", version, "filePath", srv.url() + "/package/" + name + "/" + version + "/" + name + ".zip", "fileSize", packageZip(route).length,
                "cipherCode", md5(name + version + System.nanoTime()), "clientPath", clientPath(route), "diagnosisNum", name, "vehicleName", s(route, "brand"));
    }

    /** Where a route's package unpacks under DiagnosisProgram: DIAGNOSIS/Function/COUNTRY/BRAND, the folder the scan reads. */
    private static String clientPath(JsonObject route) {
        return "DIAGNOSIS/Function/" + s(route, "name").replaceFirst("_", "/");
    }

    /** The package file a package URL names (/package/NAME/VERSION/NAME.zip). */
    Object packageFile(String path) {
        String[] parts = path.split("/");
        JsonObject route = parts.length > 2 ? find(arr("routes"), "name", parts[2]) : null;
        if (route == null) return err("53005", "错误的请求参数");
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/zip");
        return new Raw(packageZip(route), headers);
    }

    // ---- the diagnosis client server (serviceno requests, result in resultcode: 0000 done, 0022 nothing new) ----

    private final Map<String, String> guids = new HashMap<>();   // guid -> user

    private JsonObject clientUser(Map<String, String> p) {
        JsonObject u = srv.account.user(v(p, "username", "userName"));
        return u != null ? u : srv.account.user(guids.get(v(p, "guid")));
    }

    private static JsonObject code(String resultcode, Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("resultcode", resultcode);
        return o;
    }

    private static boolean password(JsonObject u, String pwd) {
        return pwd != null && (s(u, "pwd").equals(md5(pwd)) || s(u, "pwd").equalsIgnoreCase(pwd));
    }

    private final Map<String, JsonObject> techInfo = new HashMap<>(), storeInfo = new HashMap<>();   // user -> technician profile, store profile

    /** The client server's requests (ClientServlet, TechServlet, feedback), told apart by the fields each one sends. */
    Object client(String path, Map<String, String> p) {
        String no = v(p, "serviceno") == null ? "" : v(p, "serviceno");
        JsonObject u = clientUser(p);
        if (path.contains("TechServlet")) {
            if (u == null) return code("0002");
            if ("503".equals(no)) return code("0000", "content", brands());
            JsonObject info = (no.matches("50[45]") ? storeInfo : techInfo).computeIfAbsent(s(u, "user"), k -> o("username", k, "realname", s(u, "name"), "tel", s(u, "tel")));
            if (!no.matches("50[14]")) for (Map.Entry<String, String> e : p.entrySet()) if (!e.getKey().matches("serviceno|guid")) info.addProperty(e.getKey(), e.getValue());
            return with(info, "resultcode", "0000");
        }
        if ("402".equals(no)) return firmwareList();
        if ("501".equals(no)) return ftpInfo(u, p);
        if (no.matches("50[1-6]")) return code("0000", "serviceno", no, "time", now());
        if (p.containsKey("oldpsw")) {
            if (u == null) return code("0002");
            if (!password(u, v(p, "oldpsw"))) return code("0010");
            u.addProperty("pwd", md5(v(p, "newpsw")));
            return code("0000");
        }
        if (p.containsKey("newpsw")) {
            if (u == null) return code("0009");
            u.addProperty("pwd", md5(v(p, "newpsw")));
            return code("0000");
        }
        if (p.containsKey("telno") && p.containsKey("guid")) {
            if (u == null) return code("0002");
            u.addProperty("tel", v(p, "telno"));
            return code("0000");
        }
        if (p.containsKey("telno") && p.containsKey("password")) {
            if (u != null) return code("0004");
            srv.account.users().add(o("user", v(p, "username"), "pwd", md5(v(p, "password")), "tel", v(p, "telno"), "name", "", "gender", "", "address", "", "addTime", now()));
            return code("0000");
        }
        if (p.containsKey("telno")) return code(u == null ? "0003" : "0000", "telno", v(p, "telno"));
        if (p.containsKey("password")) return clientLogin(u, p);
        if (p.containsKey("vcisn")) return code("0000", "data", authorised(vci(v(p, "vcisn"))));
        if (p.containsKey("md5")) return vehicleList(v(p, "md5"));
        if (p.containsKey("masterversion")) return menuUpdate(p);
        if (p.containsKey("vehiclenum") || p.containsKey("data")) return vehicleDownload(p);
        if (p.containsKey("flag")) {
            JsonObject app = data.getAsJsonObject("app");
            return code("0000", "version", s(app, "version"), "path", srv.url() + s(app, "path"), "description", s(app, "description"), "size", s(app, "size"));
        }
        return code("0022");
    }

    // ---- remote assistance (the SDK's RemoteMessageGetPresenter; the guid is the client log-in's) ----

    private final List<JsonObject> remotes = new ArrayList<>();

    /**
     * Remote assistance (methods ims.remote.*: the SDK leaves the names to its caller), told apart by the fields
     * each call sends: a request (sponsorName, remoteCode, vehicleInfo, additional) waits for a technician; page
     * lists the waiting requests, ten a page; id with userName starts one for that technician; id alone cancels one
     * of the sponsor's own. Answers carry result "10000".
     */
    Object remote(Map<String, String> p) {
        String user = guids.get(v(p, "guid"));
        if (user == null) return err("53006", "用户未登录");
        if (p.containsKey("sponsorName")) {
            JsonObject r = o("id", remotes.size() + 1, "sponsor", user, "sponsorName", v(p, "sponsorName"), "remoteCode", v(p, "remoteCode"),
                    "vehicleInfo", v(p, "vehicleInfo"), "additional", v(p, "additional"), "state", 0, "time", now());
            remotes.add(r);
            return ok("data", r);
        }
        if (p.containsKey("page")) {
            JsonArray waiting = new JsonArray();
            for (JsonObject r : remotes) if ("0".equals(s(r, "state"))) waiting.add(r);
            return ok("data", page(waiting, v(p, "page"), "10"), "totalCount", waiting.size());
        }
        JsonObject r = find(listOf(remotes), "id", v(p, "id"));
        if (r == null) return err("53005", "远程请求不存在");
        if (!"0".equals(s(r, "state"))) return err("24008", "远程请求已开始或已取消");
        if (p.containsKey("userName")) {
            r.addProperty("state", 1);
            r.addProperty("technician", v(p, "userName"));
            return ok("data", r);
        }
        if (!user.equals(s(r, "sponsor"))) return err("53005", "只能取消自己的远程请求");
        r.addProperty("state", 2);
        return ok();
    }

    // ---- the menu and the box firmware ----

    /** The version (master, second) of the menu the platform offers; its tree is made from the routes (menuZip). */
    private static final int[] MENU_VERSION = {1, 1};

    /** A full update (updatestate 1) to the platform's menu when the app's menu is older, else nothing new. */
    private Object menuUpdate(Map<String, String> p) {
        int master = i(v(p, "masterversion"), 0), second = i(v(p, "secondversion"), 0);
        if (master > MENU_VERSION[0] || master == MENU_VERSION[0] && second >= MENU_VERSION[1]) return code("0022");
        return code("0000", "updatestate", 1, "masterversion", MENU_VERSION[0], "secondversion", MENU_VERSION[1],
                "url", srv.url() + "/menu/menu_" + MENU_VERSION[0] + "_" + MENU_VERSION[1] + ".zip");
    }

    /**
     * The menu tree the SDK reads (LoadLocalVehicleGroupDataPresenter): Menu.xml names the diagnosis part,
     * Diagnosis/Menu.xml its one group (汽车诊断), Diagnosis/Vehicle/Menu.xml the routes' countries and each
     * country's Menu.xml its brands, each folder with a StrTable.txt (id, Chinese, English).
     */
    private static byte[] menuZip() {
        Map<String, String> menus = new java.util.LinkedHashMap<>(), tables = new java.util.LinkedHashMap<>();   // folder -> menu lines, StrTable lines
        menus.put("", "    <menu caption=\"汽车诊断\" icon=\"\" path=\"Diagnosis\" type=\"diagnosis\"></menu>\n");
        tables.put("", "");
        menus.put("Diagnosis/", menuLine("ID_VEHICLE", "", "Vehicle"));
        tables.put("Diagnosis/", "ID_VEHICLE\t汽车诊断\tVehicle diagnosis\n");
        for (JsonElement e : arr("routes")) {
            JsonObject r = e.getAsJsonObject();
            String[] place = s(r, "name").split("_", 2);
            String country = "Diagnosis/Vehicle/" + place[0] + "/";
            if (!menus.containsKey(country)) {
                menus.merge("Diagnosis/Vehicle/", menuLine("ID_" + place[0].toUpperCase(), "", place[0]), String::concat);
                tables.merge("Diagnosis/Vehicle/", "ID_" + place[0].toUpperCase() + "\t" + s(r, "country") + "\t" + place[0] + "\n", String::concat);
            }
            menus.merge(country, menuLine("ID_" + place[1], place[1], place[1]), String::concat);
            tables.merge(country, "ID_" + place[1] + "\t" + s(r, "brand") + "\t" + place[1] + "\n", String::concat);
        }
        Map<String, byte[]> files = new java.util.LinkedHashMap<>();
        for (String folder : menus.keySet()) {
            files.put(folder + "Menu.xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<menu_list>\n" + menus.get(folder) + "</menu_list>\n").getBytes(StandardCharsets.UTF_8));
            files.put(folder + "StrTable.txt", tables.get(folder).getBytes(StandardCharsets.UTF_8));
        }
        return zipOf(files);
    }

    private static String menuLine(String caption, String icon, String path) {
        return "    <menu caption=\"" + caption + "\" icon=\"" + icon + "\" path=\"" + path + "\"></menu>\n";
    }

    /** The box firmware the platform offers: type, version, and the PCB version (SDK) or least SDK version (APP) it needs. */
    private static final String[][] FIRMWARE = {{"SDK", "V1.3", "PCB_V2.0"}, {"APP", "V2.1", "V1.3"}};

    /** The firmware list (serviceno 402): each file's URL names its type and version. */
    private Object firmwareList() {
        JsonArray sdk = new JsonArray(), app = new JsonArray();
        for (String[] f : FIRMWARE) {
            JsonObject bin = o("url", srv.url() + "/firmware/" + f[0] + "/" + f[1] + "/" + f[0] + "_" + f[1] + ".bin", "versionnum", f[1],
                    "description", "IMS_HJG " + f[0] + " " + f[1], "filesize", firmware(f).length);
            bin.addProperty("SDK".equals(f[0]) ? "pcbversionnum" : "minsdkversionnum", f[2]);
            ("SDK".equals(f[0]) ? sdk : app).add(bin);
        }
        return code("0000", "sdkdata", sdk, "appdata", app);
    }

    /** A firmware image: a header naming the box, type and version, then 1024-byte blocks filled from their hash. */
    private static byte[] firmware(String[] f) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] head = ("IMS_HJG " + f[0] + " " + f[1] + " " + f[2] + "\n").getBytes(StandardCharsets.US_ASCII);
        b.write(head, 0, head.length);
        for (int k = 0; k < 8; k++) {
            byte[] block = md5(f[0] + f[1] + k).getBytes(StandardCharsets.US_ASCII);
            for (int n = 0; n < 32; n++) b.write(block, 0, block.length);
        }
        return b.toByteArray();
    }

    /** The file a firmware URL (/firmware/TYPE/VERSION/NAME) or the menu URL (/menu/NAME) names. */
    Object file(String path) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/octet-stream");
        if (path.equals("/menu/menu_" + MENU_VERSION[0] + "_" + MENU_VERSION[1] + ".zip")) return new Raw(menuZip(), headers);
        String[] parts = path.split("/");
        for (String[] f : FIRMWARE)
            if (parts.length > 3 && parts[2].equals(f[0]) && parts[3].equals(f[1])) return new Raw(firmware(f), headers);
        return err("53005", "错误的请求参数");
    }

    private LogFtpServer ftp;

    /** For the user's own password, the account and address of the log FTP server (started on the first request). */
    private Object ftpInfo(JsonObject u, Map<String, String> p) {
        if (u == null || !password(u, v(p, "password"))) return code("0501");
        try {
            if (ftp == null) ftp = new LogFtpServer();
        } catch (Exception e) {
            return code("0505");
        }
        return code("0000", "data", o("ftp_user", ftp.user, "ftp_pwd", ftp.password, "ftp_url", "ftp://127.0.0.1:" + ftp.port, "ftp_root", LogFtpServer.ROOT));
    }

    void stop() {
        if (ftp != null) ftp.stop();
    }

    /** Log-in with the user's password; the answer lists the user's boxes and the vehicles each box may diagnose. */
    private Object clientLogin(JsonObject u, Map<String, String> p) {
        if (u == null) return code("0009");
        if (!password(u, v(p, "password"))) return code("0010");
        String guid = md5("guid" + s(u, "user")).substring(0, 16);
        guids.put(guid, s(u, "user"));
        JsonArray boxes = new JsonArray(), rights = new JsonArray();
        for (JsonElement e : arr("vcis")) {
            JsonObject box = e.getAsJsonObject();
            if (!s(u, "user").equals(s(box, "owner"))) continue;
            boxes.add(o("vcisn", s(box, "sn"), "pairingpwd", s(box, "code"), "bluetoothadd", s(box, "bluetooth"), "isdefault", i(s(box, "isDefault"), 1),
                    "isauto", 1, "masterstatus", i(s(box, "isDefault"), 1)));
            JsonArray names = new JsonArray();
            for (JsonElement r : arr("routes")) names.add(s(r.getAsJsonObject(), "name"));
            rights.add(o("vcisn", s(box, "sn"), "count", names.size(), "content", names));
        }
        return code("0000", "guid", guid, "username", s(u, "user"), "password", v(p, "password"), "ciphercode", md5(guid + System.nanoTime()),
                "vcicount", boxes.size(), "vcilist", boxes, "data", rights);
    }

    /** The brands of the vehicle packages (503), each once. */
    private static JsonArray brands() {
        JsonArray a = new JsonArray();
        for (JsonElement r : arr("routes")) if (!a.contains(r.getAsJsonObject().get("brand"))) a.add(s(r.getAsJsonObject(), "brand"));
        return a;
    }

    private static JsonArray authorised(JsonObject box) {
        JsonArray a = new JsonArray();
        if (box == null) return a;
        JsonArray vehicles = new JsonArray();
        for (JsonElement r : arr("routes")) vehicles.add(o("vehiclenum", s(r.getAsJsonObject(), "name")));
        a.add(o("vcisn", s(box, "sn"), "count", vehicles.size(), "content", vehicles));
        return a;
    }

    /**
     * The diagnosis vehicles (one per route, in the menu group 汽车诊断 that cn names); nothing new when the app
     * already holds the list with this MD5.
     */
    private Object vehicleList(String md5) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("routes")) {
            JsonObject r = e.getAsJsonObject();
            a.add(o("vehiclenum", s(r, "name"), "cn", "汽车诊断", "en", s(r, "name"), "desc", s(r, "country"), "maxver", s(r, "version"),
                    "clientpath", clientPath(r), "vehicleBrand", s(r, "brand"), "filesize", packageZip(r).length, "smartormanual", 1));
        }
        String sum = md5(a.toString());
        return sum.equals(md5) ? code("0022") : code("0000", "md5", sum, "content", a);
    }

    private JsonObject download(JsonObject r) {
        return code("0000", "vehiclenum", s(r, "name"), "versionnum", s(r, "version"), "clientpath", clientPath(r),
                "versionpath", srv.url() + "/package/" + s(r, "name") + "/" + s(r, "version") + "/" + s(r, "name") + ".zip", "ciphercode", md5(s(r, "name") + System.nanoTime()));
    }

    private Object vehicleDownload(Map<String, String> p) {
        if (p.containsKey("vehiclenum")) {
            JsonObject r = find(arr("routes"), "name", v(p, "vehiclenum"));
            return r == null ? code("0020") : download(r);
        }
        JsonArray a = new JsonArray();
        for (JsonElement e : JsonParser.parseString(v(p, "data")).getAsJsonArray()) {
            JsonObject r = find(arr("routes"), "name", s(e.getAsJsonObject(), "vehiclenum"));
            if (r != null && AccountServer.newer(s(r, "version"), s(e.getAsJsonObject(), "versionnum"))) a.add(download(r));
        }
        return a.size() == 0 ? code("0022") : code("0000", "data", a);
    }

    private static JsonArray listOf(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    /** A binary answer with its own headers (a package). */
    static class Raw {
        final byte[] body;
        final Map<String, String> headers;

        Raw(byte[] body, Map<String, String> headers) {
            this.body = body;
            this.headers = headers;
        }
    }
}
