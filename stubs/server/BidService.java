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

import static server.StubServer.*;

/**
 * Stand-in for the app's bid service (/bid/Service/, numbered `serviceno` posts, photo uploads as multipart):
 * repair and pricing requests (published with their photos and check report), the shops' quotes, accepting or
 * cancelling, free-check bookings at a shop, payment of the accepted quote (answered unpaid), order tracking,
 * shop details, and the maintenance records and reminder. Answers carry result "0000" on success and the
 * service's codes otherwise (0006 not bidding any more, 0007 not found, 0012 wrong parameters...).
 */
class BidService {

    private final StubServer srv;
    private final List<JsonObject> records = new ArrayList<>();
    private final Map<String, List<JsonObject>> quotes = new HashMap<>();      // record id -> quotes
    private final Map<String, List<JsonObject>> careRecords = new HashMap<>(); // user -> maintenance records
    private final Map<String, JsonObject> reminders = new HashMap<>();         // user -> reminder setting

    BidService(StubServer srv) {
        this.srv = srv;
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("result", "0000");
        return o;
    }

    static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        String[] m = {"0001", "参数不全", "0002", "登录已过期，请重新登录", "0004", "未查询到结果", "0006", "此条维修记录状态已不在竞价中",
                "0007", "此条信息不存在", "0011", "用户与所查信息不符", "0012", "参数错误", "0014", "订单不存在或者订单出现异常", "0015", "该订单已经支付，请刷新界面再次查看"};
        for (int k = 0; k < m.length; k += 2) MESSAGES.put(m[k], m[k + 1]);
    }

    static JsonObject err(String code) {
        return o("result", code, "message", MESSAGES.get(code));
    }

    Object answer(Map<String, String> p) {
        String no = v(p, "serviceno", "SERVICE");
        if (no == null) return err("0001");
        switch (no) {
            case "24": return publish(p, "1");
            case "26": return publish(p, "0");
            case "25": return list(p);
            case "8": return cancel(p);
            case "30": return quotesOf(p);
            case "7": return accept(p);
            case "32": case "34": return pay(p, no.equals("34"));
            case "31": return shopInfo(p);
            case "61": return tracking(p);
            case "49": return freeCheckInfo(p);
            case "50": return moveFreeCheck(p);
            case "56": return cancelFreeCheck(p);
            case "57": return markRead(p);
            case "42": return careMiles(p);
            case "43": return remind(p);
            case "44": return programs();
            case "45": case "47": return saveCare(p, no.equals("47"));
            case "46": return careList(p);
            case "48": return deleteCare(p);
        }
        return err("0012");
    }

    private String user(Map<String, String> p) {
        JsonObject u = srv.account.who(p);
        return u == null ? v(p, "username", "userName") : s(u, "user");
    }

    private JsonObject record(String id) {
        for (JsonObject r : records) if (s(r, "id").equals(id) || s(r, "order_num").equals(id)) return r;
        return null;
    }

    // ---- repair and pricing requests ----

    /**
     * A shop's quote for a request: hours and parts priced from the number of fault codes (the description
     * when there are none) and the shop's price factor, one repair item a code; the items sum to the price.
     */
    private JsonObject quote(JsonObject record, JsonObject shop, String max) {
        double f = shop.get("priceFactor").getAsDouble();
        List<String> items = new ArrayList<>();
        for (JsonElement system : record.getAsJsonArray("faults")) {
            JsonElement codes = system.getAsJsonObject().get("data");
            if (codes != null && codes.isJsonArray()) for (JsonElement c : codes.getAsJsonArray())
                items.add(s(c.getAsJsonObject(), "falutcode") + " " + s(c.getAsJsonObject(), "falutcodedescribe"));
        }
        if (items.isEmpty()) items.add(s(record, "description"));
        int faults = items.size();
        double material = 180 * faults * f, hours = 120 * faults * f, price = material + hours;
        if (max != null && d(max, 0) > 0) price = Math.min(price, d(max, 0));
        JsonArray project = new JsonArray();
        long cents = Math.round(price * 100);
        for (int k = 0; k < faults; k++) {
            long item = cents / faults + (k == faults - 1 ? cents % faults : 0), parts = item * 3 / 5;
            project.add(o("name", items.get(k), "material_price", parts / 100.0, "work_price", (item - parts) / 100.0));
        }
        JsonObject s = srv.platform.shop(shop, s(record, "gps"));
        JsonObject tech = find(arr("technicians"), "shopId", s(shop, "id"));
        if (tech == null) tech = o();
        return with(s, "bid_id", String.valueOf(next()), "bid_state", "0", "price", ServicePlatform.money(price),
                "original_price", ServicePlatform.money(material + hours), "discount_type", "0", "istesting", "0",
                "repairs_item", s(record, "description"), "updatetime", now(), "read_state", "0", "fault_state", s(record, "state"),
                "maintanence_project", project, "businessId", s(shop, "id"), "business_id", s(shop, "id"),
                "username", s(record, "username"), "userName", s(record, "username"), "nickname", s(tech, "nickName"), "grade", s(tech, "grade"),
                "autograph", s(tech, "autograph"), "contact", s(tech, "contact"), "repairAge", s(tech, "repairAge"), "repair_age", s(tech, "repairAge"),
                "specialty", s(tech, "specialty"), "serviceArea", s(tech, "service_area"), "service_area", s(tech, "service_area"),
                "maintenanceType", "1", "maintenance_type", "1", "isAcceptPrice", false);
    }

    /**
     * A published request: 26 a repair request (with a chosen shop and time it is a free-check booking there),
     * 24 a pricing request with its highest price. The photos come as files, the check report of a repair request
     * by its uuid (a pricing request has none: its uuid slot holds the user's guid).
     */
    private Object publish(Map<String, String> p, String type) {
        String user = user(p);
        if (user == null || srv.account.user(user) == null) return err("0002");
        String description = v(p, "description", "mooringProblem");
        if (empty(description) && empty(v(p, "fault_codes"))) return err("0001");
        JsonArray images = new JsonArray();
        for (Map.Entry<String, String> e : p.entrySet()) if (e.getValue().startsWith("/image/upload/")) images.add(srv.img(e.getValue()));
        // The check report as CheckRecord.faults() and normals() send it: [{falutsystem, data:[{falutcode, falutcodedescribe}]}] and ["..."].
        JsonArray faults = empty(v(p, "fault_codes")) ? new JsonArray() : JsonParser.parseString(v(p, "fault_codes")).getAsJsonArray();
        // Each system's codes are answered under "data" (the records hub) and "listFalutCode" (the detail and its code list).
        for (JsonElement system : faults) system.getAsJsonObject().add("listFalutCode", system.getAsJsonObject().get("data"));
        JsonArray normal = empty(v(p, "normal_codes")) ? new JsonArray() : JsonParser.parseString(v(p, "normal_codes")).getAsJsonArray();
        JsonObject shop = srv.platform.shopById(v(p, "business_id"));
        String id = String.valueOf(next());
        JsonObject u = srv.account.user(user);
        JsonObject r = o("id", id, "order_num", number("JJ"), "type", type, "username", user, "diagnostic_id", "1".equals(type) ? null : v(p, "uuid"), "description", description,
                "plate_sn", v(p, "plate", "carCode") == null ? s(u, "plate") : v(p, "plate", "carCode"), "time", now(),
                "vehicle_info", v(p, "vehicle_info", "vehicle"), "repair_mode", i(v(p, "repair_mode", "allowServing"), 1), "service_type", v(p, "repair_type") == null ? "1" : v(p, "repair_type"),
                "tel", v(p, "tel", "telephoneEle"), "address", v(p, "address", "addressEp"), "city", v(p, "city", "userEf"), "gps", v(p, "gps"),
                "expiration_time", AccountServer.fmt(System.currentTimeMillis() + 3 * 24 * 3600 * 1000L), "image", images,
                "isPlaceContactRepair", 0, "isThePrice", "1".equals(type) ? 1 : 0, "isCly", empty(v(p, "sn", "carDeviceSN")) ? 0 : 1,
                "allow_contact", i(v(p, "allow_connect", "allowTelephone"), 0), "cly_sn", v(p, "sn", "carDeviceSN"), "frame_sn", s(u, "vin"),
                "engine_sn", s(u, "eng"), "maintenance_project", "", "gps", v(p, "gps") == null ? "" : v(p, "gps"), "bid_id", "", "partner_num", "",
                "state", "0", "faults", faults, "normal_system", normal, "price", v(p, "maxTotalPrice") == null ? "" : v(p, "maxTotalPrice"), "checkCode", "");
        List<JsonObject> qs = new ArrayList<>();
        if (shop != null) {
            if (empty(v(p, "appointment_time"))) return err("0001");
            r.addProperty("business_id", s(shop, "id"));
            r.addProperty("appointment_time", v(p, "appointment_time"));
            r.addProperty("reservation_code", String.valueOf(100000 + next() % 900000));
            r.addProperty("is_reservation", "1");
            r.addProperty("state", "-6");
            qs.add(quote(r, shop, null));
        } else {
            for (JsonElement e : arr("shops")) {
                JsonObject s = e.getAsJsonObject();
                if (s(s, "scope").contains("维修")) qs.add(quote(r, s, "1".equals(type) ? v(p, "maxTotalPrice") : null));
            }
        }
        records.add(r);
        quotes.put(id, qs);
        return ok("data", o("id", id, "order_num", s(r, "order_num")));
    }

    /** The user's requests of one kind (type 0 repair, 1 pricing), newest first, ten a page; state filters when given. */
    private Object list(Map<String, String> p) {
        String user = user(p), type = v(p, "type"), state = v(p, "state");
        JsonArray a = new JsonArray();
        for (int k = records.size() - 1; k >= 0; k--) {
            JsonObject r = records.get(k);
            if (!s(r, "username").equals(user) || type != null && !type.equals(s(r, "type")) || state != null && !state.equals(s(r, "state"))) continue;
            a.add(with(r, "isAcceptPrice", !empty(s(r, "bid_id"))));
        }
        JsonArray page = page(a, v(p, "page"), "10");
        return ok("count", page.size(), "total", a.size(), "data", page);
    }

    private Object cancel(Map<String, String> p) {
        JsonObject r = record(v(p, "id"));
        if (r == null) return err("0007");
        if (!s(r, "state").equals("0")) return err("0006");
        if (!s(r, "username").equals(user(p))) return err("0011");
        r.addProperty("state", "5");
        return ok();
    }

    private Object quotesOf(Map<String, String> p) {
        JsonObject r = record(v(p, "id"));
        if (r == null) return err("0007");
        JsonArray a = new JsonArray();
        for (JsonObject q : quotes.get(s(r, "id"))) {
            a.add(with(q, "distance", ServicePlatform.distance(v(p, "gps"), s(q, "gps")), "fault_state", s(r, "state")));
        }
        return ok("fault_state", s(r, "state"), "count", a.size(), "data", a);
    }

    private JsonObject quoteOf(JsonObject r, String bidId) {
        if (r == null) return null;
        for (JsonObject q : quotes.get(s(r, "id"))) if (s(q, "bid_id").equals(bidId)) return q;
        return null;
    }

    private Object accept(Map<String, String> p) {
        JsonObject r = record(v(p, "id"));
        JsonObject q = quoteOf(r, v(p, "bid_id"));
        if (r == null || q == null) return err("0007");
        if (!s(r, "state").equals("0")) return err("0006");
        q.addProperty("bid_state", "1");
        r.addProperty("state", "1");
        r.addProperty("bid_id", s(q, "bid_id"));
        r.addProperty("price", s(q, "price"));
        r.addProperty("partner_num", s(q, "id"));
        r.addProperty("checkCode", String.valueOf(100000 + next() % 900000));
        return ok("data", o("order_num", s(r, "order_num"), "price", s(q, "price")));
    }

    /** Payment of the accepted quote goes to the payment side, which leaves the order unpaid. */
    private Object pay(Map<String, String> p, boolean wechat) {
        JsonObject r = record(v(p, "order_num"));
        if (r == null || empty(s(r, "bid_id")) || !s(r, "bid_id").equals(v(p, "bid_id"))) return err("0014");
        if ("1".equals(s(r, "paid"))) return err("0015");
        String number = s(r, "order_num"), price = s(r, "price");
        if (!wechat) return ok("data", o("orderString", "app_id=jbt&method=alipay.trade.app.pay&out_trade_no=" + number + "&total_amount=" + price + "&trade_status=WAIT_BUYER_PAY"));
        String prepay = "wx" + md5(number + System.nanoTime()).substring(0, 24);
        return ok("data", o("appid", "wx_app", "partnerid", "1900000109", "prepayid", prepay, "noncestr", md5(prepay).substring(0, 16),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", md5(prepay + price).toUpperCase()));
    }

    private Object shopInfo(Map<String, String> p) {
        String key = v(p, "techname", "id");
        for (JsonElement e : arr("shops")) {
            JsonObject s = e.getAsJsonObject();
            if (s(s, "id").equals(key) || s(s, "company").equals(key) || s(s, "abbreviation").equals(key)) return ok("data", srv.platform.shop(s, v(p, "gps")));
        }
        return err("0004");
    }

    /** The steps an order went through, from publishing to the accepted quote and the shop's service. */
    private Object tracking(Map<String, String> p) {
        JsonObject r = record(v(p, "order_num"));
        if (r == null) return err("0014");
        JsonArray steps = new JsonArray();
        steps.add(o("state", "0", "time", s(r, "time"), "content", "发布需求", "description", "发布需求"));
        if (s(r, "appointment_time") != null) steps.add(o("state", "1", "time", s(r, "time"), "content", "预约到店检测：" + s(r, "appointment_time"), "description", "预约到店检测"));
        if (!empty(s(r, "bid_id"))) steps.add(o("state", "2", "time", s(quoteOf(r, s(r, "bid_id")), "updatetime"), "content", "确认报价 ¥" + s(r, "price"), "description", "确认报价"));
        if ("5".equals(s(r, "state"))) steps.add(o("state", "5", "time", now(), "content", "已取消", "description", "已取消"));
        return ok("checkCode", s(r, "checkCode"), "reservation_code", s(r, "reservation_code") == null ? "" : s(r, "reservation_code"), "is_reservation", s(r, "is_reservation") == null ? "0" : "1", "data", steps);
    }

    // ---- free-check bookings ----

    private Object freeCheckInfo(Map<String, String> p) {
        JsonObject r = record(v(p, "fault_id"));
        if (r == null || s(r, "business_id") == null) return err("0007");
        JsonObject shop = srv.platform.shop(srv.platform.shopById(s(r, "business_id")), v(p, "gps"));
        return ok("data", with(shop, "appointment_time", s(r, "appointment_time"), "reservation_code", s(r, "reservation_code"), "fault_id", s(r, "id")));
    }

    private Object moveFreeCheck(Map<String, String> p) {
        JsonObject r = record(v(p, "fault_id"));
        JsonObject shop = srv.platform.shopById(v(p, "new_business_id"));
        if (r == null || shop == null) return err("0007");
        if (empty(v(p, "appointment_time"))) return err("0001");
        r.addProperty("business_id", s(shop, "id"));
        r.addProperty("appointment_time", v(p, "appointment_time"));
        r.addProperty("state", "-6");
        List<JsonObject> qs = new ArrayList<>();
        qs.add(quote(r, shop, null));
        quotes.put(s(r, "id"), qs);
        return ok();
    }

    private Object cancelFreeCheck(Map<String, String> p) {
        JsonObject r = record(v(p, "id"));
        if (r == null) return err("0007");
        if (!s(r, "state").equals("-6")) return err("0006");
        r.addProperty("state", "5");
        return ok();
    }

    /** The user has read the shop's quote (bid_id). */
    private Object markRead(Map<String, String> p) {
        for (List<JsonObject> qs : quotes.values())
            for (JsonObject q : qs)
                if (s(q, "bid_id").equals(v(p, "bid_id"))) {
                    q.addProperty("read_state", "1");
                    return ok();
                }
        return err("0007");
    }

    // ---- maintenance records and reminder ----

    private List<JsonObject> cares(Map<String, String> p) {
        return careRecords.computeIfAbsent(user(p), k -> new ArrayList<>());
    }

    /** Mileages and dates from the last record, the car's mileage and the reminder's interval (default 5000 km, 6 months). */
    private Object careMiles(Map<String, String> p) {
        List<JsonObject> list = cares(p);
        JsonObject u = srv.account.user(user(p));
        JsonObject remind = reminders.getOrDefault(user(p), o("alarm_status", "0"));
        JsonObject last = list.isEmpty() ? null : list.get(list.size() - 1);
        int current = i(u == null ? null : s(u, "mileage"), 0), lastKm = last == null ? 0 : i(s(last, "mileage"), 0);
        int next = i(s(remind, "next_mileage"), lastKm + 5000);
        String lastTime = last == null ? "" : s(last, "time");
        Calendar sixMonths = Calendar.getInstance();
        sixMonths.setTimeInMillis(AccountServer.time(lastTime));
        sixMonths.add(Calendar.MONTH, 6);
        String nextTime = s(remind, "next_time") != null ? s(remind, "next_time") : last == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(sixMonths.getTime());
        long days = empty(nextTime) ? 0 : (AccountServer.time(nextTime) - System.currentTimeMillis()) / (24 * 3600 * 1000L);
        return ok("alarm_status", s(remind, "alarm_status"), "current_mileage", String.valueOf(current), "last_mileage", String.valueOf(lastKm),
                "next_mileage", String.valueOf(next), "gap_mileage", String.valueOf(next - current), "last_time", lastTime, "next_time", nextTime,
                "gap_time", String.valueOf(days));
    }

    private Object remind(Map<String, String> p) {
        if (empty(v(p, "alarm_status"))) return err("0001");
        reminders.put(user(p), o("alarm_status", v(p, "alarm_status"), "next_mileage", v(p, "next_mileage"), "next_time", v(p, "next_time")));
        return ok();
    }

    private Object programs() {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("upkeepItems")) a.add(o("id", s(e.getAsJsonObject(), "id"), "program", s(e.getAsJsonObject(), "name"), "conflict", ""));
        return ok("data", a);
    }

    private Object saveCare(Map<String, String> p, boolean edit) {
        if (empty(v(p, "mileage")) || empty(v(p, "time"))) return err("0001");
        List<JsonObject> list = cares(p);
        JsonObject r = edit ? find(listOf(list), "id", v(p, "id")) : null;
        if (edit && r == null) return err("0007");
        if (r == null) {
            r = o("id", String.valueOf(next()));
            list.add(r);
        }
        JsonArray program = new JsonArray();
        if (!empty(v(p, "program"))) for (String id : v(p, "program").split(",")) {
            JsonObject it = find(arr("upkeepItems"), "id", id.trim());
            program.add(o("id", id.trim(), "program", it == null ? id.trim() : s(it, "name"), "conflict", ""));
        }
        for (String k : Arrays.asList("mileage", "time", "maintain_store", "spend")) r.addProperty(k, v(p, k) == null ? "" : v(p, k));
        r.add("program", program);
        list.sort((a, b) -> i(s(a, "mileage"), 0) - i(s(b, "mileage"), 0));
        return ok("id", s(r, "id"));
    }

    private static JsonArray listOf(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private Object careList(Map<String, String> p) {
        JsonArray a = new JsonArray();
        List<JsonObject> list = cares(p);
        for (int k = list.size() - 1; k >= 0; k--) a.add(list.get(k));
        JsonArray page = page(a, v(p, "status"), "10");
        return ok("count", page.size(), "data", page);
    }

    private Object deleteCare(Map<String, String> p) {
        boolean removed = cares(p).removeIf(r -> s(r, "id").equals(v(p, "id")));
        return removed ? ok() : err("0007");
    }
}
