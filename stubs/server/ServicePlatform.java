package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.StubServer.*;

/**
 * Stand-in for the app's service platform (/v1/, `method=ims.*`): vehicles (brands, series, models, the user's car),
 * shops, technicians, start and nearby adverts, car wash, maintenance, spray paint, insurance, free-check bookings,
 * check piles, self-diagnosis reports and the auto-bidding setting (insurance in InsuranceService). Answers carry result "10000" on success,
 * "24001" when there is no data, and a message. Payment requests answer an unpaid order.
 */
class ServicePlatform {

    private final StubServer srv;
    private final List<JsonObject> washOrders = new ArrayList<>(), maintainOrders = new ArrayList<>(), metalOrders = new ArrayList<>(),
            insuranceOrders = new ArrayList<>(), reservations = new ArrayList<>(), reports = new ArrayList<>();
    private final List<String> collected = new ArrayList<>();

    ServicePlatform(StubServer srv) {
        this.srv = srv;
        for (JsonElement e : arr("reports")) reports.add(e.getAsJsonObject());
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("result", "10000");
        if (!o.has("message")) o.addProperty("message", "成功");
        return o;
    }

    static JsonObject err(String code, String message) {
        return o("result", code, "message", message);
    }

    static JsonObject none() {
        return err("24001", "未获取到数据");
    }

    Object answer(Map<String, String> p) {
        String m = p.get("method");
        switch (m) {
            case "ims.vehicle.brand.get": return brands();
            case "ims.vehicle.series.get": return children("series", v(p, "number"));
            case "ims.vehicle.model.get": return children("models", v(p, "number"));
            case "ims.vehicle.brand.image.get": case "ims.vehicle.brand.image.byName.get": return brandImage(p);
            case "ims.bid.upkeep.vehicle.get": return vehicle(p);
            case "ims.bid.upkeep.vehicle.save": return saveVehicle(p);
            case "ims.bid.upkeep.vehicle.list": return vehicles(p);
            case "ims.bid.certified.getStartPageAdvertisement": return startAds(p);
            case "ims.bid.certified.getNearbyCertifiedBusiness": return nearby(p);
            case "ims.bid.businessList": return businessList(p);
            case "ims.bid.getBusinessInfo": return businessInfo(p);
            case "ims.bid.technicianList": return technicians(p);
            case "ims.bid.user.autoBidding": return autoBidding(p, false);
            case "ims.bid.user.pullAutoBidding": return autoBidding(p, true);
            case "ims.bid.carwash.getCarwashBusiness": return washShops(p);
            case "ims.bid.carwash.carWashCard": return washCards(p);
            case "ims.bid.carwash.createOrder": return createWashOrder(p);
            case "ims.bid.carwash.userOrder": return listOrders(washOrders, p, "ordernum");
            case "ims.bid.carwash.getUserOrder": return washOrder(p);
            case "ims.bid.carwash.cancelOrder": return cancel(find(washOrders, "ordernum", v(p, "orderNum")), "orderState", p);
            case "ims.bid.carwash.delOrderUser": return delete(washOrders, "ordernum", v(p, "orderNum"));
            case "ims.bid.upkeep.business.get": return maintainShops(p);
            case "ims.bid.upkeep.business.info.get": return maintainDetail(p);
            case "ims.maintain.addOrder": return addMaintainOrder(p);
            case "ims.maintain.listOrder": return listOrders(maintainOrders, p, "orderNum");
            case "ims.maintain.cancelOrder": return cancel(find(maintainOrders, "orderNum", v(p, "oid")), "state", p);
            case "ims.maintain.deleteOrder": return delete(maintainOrders, "orderNum", v(p, "oid"));
            case "ims.maintain.rescheduleOrder": return reschedule(find(maintainOrders, "orderNum", v(p, "oid")), "state", v(p, "newTime"));
            case "ims.maintain.completeOrder": return completeMaintain(p);
            case "ims.metal.user.metalBusinessList": return metalShops(p);
            case "ims.metal.user.metalBusinessDetails": return metalDetails(p);
            case "ims.metal.user.createMetalOrder": return createMetalOrder(p);
            case "ims.metal.user.metalOrderList": return listOrders(metalOrders, p, "orderNum");
            case "ims.metal.user.metalOrderDetails": return metalOrder(p);
            case "ims.metal.user.metalOrderCancel": return cancel(find(metalOrders, "orderNum", v(p, "orderNum")), "orderState", p);
            case "ims.metal.user.metalOrderDelete": return delete(metalOrders, "orderNum", v(p, "orderNum"));
            case "ims.metal.user.metalReschedule": return reschedule(find(metalOrders, "orderNum", v(p, "orderNum")), "orderState", v(p, "newTime"));
            case "ims.bid.carwash.wxPayOrder": case "ims.maintain.wxPayOrder": case "ims.metal.user.metalWeChatPay": case "ims.carInsurance.orderPayWx":
                return pay(p, true);
            case "ims.bid.carwash.aliPayOrder": case "ims.maintain.alipayPayOrder": case "ims.metal.user.metalAliPay": case "ims.carInsurance.orderPayAli":
                return pay(p, false);
            case "ims.bid.detect.reservationDetect": return reserve(p);
            case "ims.bid.detect.progressDetect": return progress(p);
            case "ims.bid.detect.cancelDetect": return cancelReservation(p);
            case "ims.bid.detect.reschedule": return rescheduleReservation(p);
            case "ims.bid.detect.detectPileList": return piles(p);
            case "ims.bid.detect.collectionPile": case "ims.bid.detect.cancelCollection": return collect(p, m.endsWith("collectionPile"));
            case "ims.document.report.list.get": return reportList(p);
            case "ims.document.report.detail.get": return reportDetail(p);
        }
        if (m.startsWith("ims.carInsurance.")) return srv.insurance.answer(m, p);
        return err("53004", "接口方法错误");
    }

    // ---- users and vehicles ----

    JsonObject user(Map<String, String> p) {
        return srv.account.who(p);
    }

    private JsonObject model(String number) {
        for (JsonElement b : arr("brands"))
            for (JsonElement se : b.getAsJsonObject().getAsJsonArray("series"))
                for (JsonElement m : se.getAsJsonObject().getAsJsonArray("models"))
                    if (s(m.getAsJsonObject(), "id").equals(number)) return m.getAsJsonObject();
        return null;
    }

    private Object brands() {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("brands")) {
            JsonObject b = e.getAsJsonObject();
            a.add(o("number", s(b, "number"), "name", s(b, "brand"), "initial", s(b, "initial"), "image", srv.img(s(b, "image"))));
        }
        return ok("brands", a, "data", a);
    }

    /** The series of a brand or the models of a series, by its number. */
    private Object children(String kind, String number) {
        JsonArray a = new JsonArray();
        for (JsonElement b : arr("brands"))
            for (JsonElement se : b.getAsJsonObject().getAsJsonArray("series")) {
                JsonObject series = se.getAsJsonObject();
                if (kind.equals("series") && s(b.getAsJsonObject(), "number").equals(number)) a.add(o("number", s(series, "number"), "name", s(series, "series")));
                if (kind.equals("models") && s(series, "number").equals(number))
                    for (JsonElement m : series.getAsJsonArray("models")) a.add(o("number", s(m.getAsJsonObject(), "id"), "name", s(m.getAsJsonObject(), "model")));
            }
        if (a.size() == 0) return none();
        return ok(kind.equals("series") ? "seriess" : "models", a);
    }

    /** The brand's logo picture (the app loads this URL as an image). */
    private Object brandImage(Map<String, String> p) {
        for (JsonElement e : arr("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (s(b, "number").equals(v(p, "number")) || s(b, "brand").equals(v(p, "brandName"))) {
                Map<String, String> headers = new java.util.HashMap<>();
                headers.put("Content-Type", "image/png");
                return new DiagnosisPlatform.Raw(png(s(b, "image")), headers);
            }
        }
        return none();
    }

    /** The user's car as the upkeep, wash and spray screens read it. */
    JsonObject car(JsonObject u) {
        String number = s(u, "carModelId");
        String num = number != null && number.length() >= 3 ? number.substring(0, 3) : "";
        return o("id", s(u, "user"), "username", s(u, "user"), "modelName", srv.account.vehicleName(number), "modelNum", number,
                "vehicleNum", s(u, "plate"), "mileage", s(u, "mileage"), "buyingTime", s(u, "buyingTime"), "num", num,
                "iconUrl", num.isEmpty() ? "" : srv.img("/image/brand/" + num + ".png"), "vin", s(u, "vin"));
    }

    private Object vehicle(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null || empty(s(u, "carModelId")) || empty(s(u, "plate"))) return none();
        return ok("data", car(u));
    }

    private Object vehicles(Map<String, String> p) {
        JsonObject u = user(p);
        JsonArray a = new JsonArray();
        if (u != null && !empty(s(u, "carModelId"))) a.add(car(u));
        return a.size() == 0 ? none() : ok("data", a);
    }

    private Object saveVehicle(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return err("24002", "用户不存在");
        String modelNum = v(p, "modelNum");
        if (modelNum != null) {
            if (model(modelNum) == null) return err("53005", "车型不存在");
            u.addProperty("carModelId", modelNum);
        }
        if (v(p, "vehicleNum") != null) u.addProperty("plate", v(p, "vehicleNum"));
        if (v(p, "mileage") != null) u.addProperty("mileage", v(p, "mileage"));
        if (v(p, "buyingTime") != null) u.addProperty("buyingTime", v(p, "buyingTime"));
        return ok("data", car(u));
    }

    // ---- shops ----

    static final String[] CATEGORY = {"综合修理厂", "快修店", "4S店", "连锁店", "美容店"}, LEVEL = {"一类", "二类", "三类"},
            CERTIFIED = {"未认证", "认证中", "已认证", "金牌认证"}, MODE = {"到店服务", "上门服务"};

    static String desc(String[] names, String index) {
        int k = i(index, -1);
        return k >= 0 && k < names.length ? names[k] : "";
    }

    JsonObject shopById(String id) {
        return find(arr("shops"), "id", id);
    }

    /** Kilometres between two "lat,lng" points (empty when either is missing). */
    static String distance(String a, String b) {
        if (empty(a) || empty(b) || !a.contains(",") || !b.contains(",")) return "";
        String[] x = a.split(","), y = b.split(",");
        double la1 = Math.toRadians(d(x[0], 0)), la2 = Math.toRadians(d(y[0], 0)), dl = Math.toRadians(d(y[1], 0) - d(x[1], 0));
        double c = Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
        return String.valueOf(Math.round(c * 6371 * 100) / 100.0);
    }

    /** One shop in every spelling the shop beans read (camel case and the older snake case). */
    JsonObject shop(JsonObject s, String gps) {
        JsonArray style = new JsonArray(), brands = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("shopStyle")) style.add(srv.img(e.getAsString()));
        for (JsonElement e : s.getAsJsonArray("brandImages")) brands.add(srv.img(e.getAsString()));
        String img = srv.img(s(s, "headerImage"));
        return o("id", s(s, "id"), "businessId", s(s, "id"), "company", s(s, "company"), "abbreviation", s(s, "abbreviation"),
                "headerImage", img, "header_image", img, "address", s(s, "address"), "city", s(s, "city"), "region", s(s, "region"),
                "tel", s(s, "tel"), "gps", s(s, "gps"), "distance", distance(gps, s(s, "gps")),
                "level", s(s, "level"), "levelDesc", desc(LEVEL, s(s, "level")), "category", s(s, "category"), "categoryDesc", desc(CATEGORY, s(s, "category")),
                "shopLevel", s(s, "shopLevel"), "shop_level", s(s, "shopLevel"), "certifiedState", s(s, "certifiedState"), "certified_state", s(s, "certifiedState"),
                "certifiedStateDesc", desc(CERTIFIED, s(s, "certifiedState")), "evaluateLevel", s(s, "evaluateLevel"), "evaluate_level", s(s, "evaluateLevel"),
                "fansAge", s(s, "fansAge"), "fans_age", s(s, "fansAge"), "count", s(s, "count"), "fraction", s(s, "fraction"),
                "shopHours", s(s, "shopHours"), "shop_hours", s(s, "shopHours"), "scope", s(s, "scope"),
                "repairMode", s(s, "repairMode"), "repair_mode", s(s, "repairMode"), "repairModeDesc", desc(MODE, s(s, "repairMode")),
                "shopStyle", style, "shop_style", style, "brandImages", brands, "brand_images", brands, "brand", s(s, "brand"),
                "supportAppointment", s(s, "supportAppointment"), "queued", s(s, "queued"));
    }

    /** The shops that match the list filters, ordered as asked (distance, rating or orders). */
    List<JsonObject> shops(Map<String, String> p, String scope) {
        List<JsonObject> r = new ArrayList<>();
        String gps = v(p, "gps", "latlng");
        String keyword = v(p, "keyword");
        for (JsonElement e : arr("shops")) {
            JsonObject s = e.getAsJsonObject();
            if (scope != null && !s(s, "scope").contains(scope)) continue;
            if (!match(p, s, "city", "city") || !match(p, s, "region", "region") || !match(p, s, "level", "level") || !match(p, s, "category", "category")
                    || !match(p, s, "certifiedState", "certifiedState") || !match(p, s, "certified_state", "certifiedState") || !match(p, s, "repairMode", "repairMode")) continue;
            if (!empty(v(p, "brand")) && !s(s, "brand").contains(v(p, "brand"))) continue;
            if ("1".equals(v(p, "cooperation")) && !"1".equals(s(s, "cooperation"))) continue;
            if (keyword != null && !s(s, "company").contains(keyword) && !s(s, "address").contains(keyword) && !s(s, "scope").contains(keyword)) continue;
            r.add(shop(s, gps));
        }
        String ordering = v(p, "ordering");
        Comparator<JsonObject> c = Comparator.comparingDouble(o -> d(s(o, "distance"), 0));
        if ("2".equals(ordering)) c = Comparator.comparingDouble(o -> -d(s(o, "evaluateLevel"), 0));
        if ("3".equals(ordering)) c = Comparator.comparingDouble(o -> -d(s(o, "count"), 0));
        r.sort(c);
        return r;
    }

    /** A filter given and not "全部"/"0"-for-all must equal the shop's value; a city matches by prefix. */
    private static boolean match(Map<String, String> p, JsonObject s, String param, String key) {
        String want = v(p, param);
        if (want == null || "全部".equals(want) || "-1".equals(want)) return true;
        if (key.equals("city") || key.equals("region")) return s(s, key).startsWith(want) || want.startsWith(s(s, key)) || want.contains("全");
        return want.equals(s(s, key));
    }

    private static JsonArray list(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private Object businessList(Map<String, String> p) {
        JsonArray page = page(list(shops(p, null)), v(p, "page"), v(p, "pageSize"));
        return ok("businessList", page, "data", page);
    }

    private Object businessInfo(Map<String, String> p) {
        JsonObject s = shopById(v(p, "businessId", "id"));
        if (s == null) return none();
        JsonObject shop = shop(s, v(p, "gps"));
        return ok("businessInfo", shop, "data", shop);
    }

    /** The technicians of the city's shops, as the technician list reads them (both spellings). */
    private Object technicians(Map<String, String> p) {
        String keyword = v(p, "keyword"), gps = v(p, "gps");
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("technicians")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject s = shopById(s(t, "shopId"));
            if (!empty(v(p, "grade")) && !v(p, "grade").equals(s(t, "grade"))) continue;
            if (!empty(v(p, "brand")) && !s(t, "brand").contains(v(p, "brand"))) continue;
            if (!empty(v(p, "city")) && !s(s, "city").startsWith(v(p, "city"))) continue;
            if (keyword != null && !s(t, "nickName").contains(keyword) && !s(t, "specialty").contains(keyword) && !s(s, "company").contains(keyword)) continue;
            JsonObject shop = shop(s, gps);
            String img = srv.img(s(t, "headerImage"));
            a.add(o("id", s(t, "id"), "nickName", s(t, "nickName"), "nickname", s(t, "nickName"), "headerImage", img, "header_image", img,
                    "grade", s(t, "grade"), "gradeDesc", s(t, "gradeDesc"), "repairAge", s(t, "repairAge"), "repair_age", s(t, "repairAge"),
                    "fansAge", s(t, "fansAge"), "fans_age", s(t, "fansAge"), "ecaluateLevel", s(t, "ecaluateLevel"), "evaluateLevel", s(t, "ecaluateLevel"),
                    "evaluate_level", s(t, "ecaluateLevel"), "count", s(t, "count"), "specialty", s(t, "specialty"), "autograph", s(t, "autograph"), "contact", s(t, "contact"),
                    "brand", s(t, "brand"), "serviceArea", s(t, "service_area"), "service_area", s(t, "service_area"),
                    "certifiedState", s(t, "certifiedState"), "certified_state", s(t, "certifiedState"), "company", s(s, "company"),
                    "businessId", s(s, "id"), "business_id", s(s, "id"), "address", s(s, "address"), "gps", s(s, "gps"), "distance", distance(gps, s(s, "gps")),
                    "brandImages", shop.get("brandImages"), "brand_images", shop.get("brandImages")));
        }
        JsonArray page = page(a, v(p, "page"), v(p, "pageSize"));
        return ok("technicianList", page, "data", page);
    }

    private Object startAds(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("startAds")) {
            JsonObject ad = e.getAsJsonObject();
            if (empty(v(p, "city")) || v(p, "city").startsWith(s(ad, "city"))) a.add(o("imageUrl", srv.img(s(ad, "imageUrl")), "link", s(ad, "link")));
        }
        return ok("data", a);
    }

    /** The certified shops of the city, nearest first, as banner entries that open the shop. */
    private Object nearby(Map<String, String> p) {
        String gps = v(p, "latitude") == null ? null : v(p, "latitude") + "," + v(p, "longitude");
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("shops")) {
            JsonObject s = e.getAsJsonObject();
            if ("3".equals(s(s, "certifiedState")) && (empty(v(p, "city")) || s(s, "city").startsWith(v(p, "city"))))
                a.add(o("imageUrl", srv.img(s(s, "headerImage")), "link", "jbtshop?businessId=" + s(s, "id"), "businessId", s(s, "id"),
                        "company", s(s, "company"), "distance", distance(gps, s(s, "gps"))));
        }
        return ok("data", a);
    }

    private Object autoBidding(Map<String, String> p, boolean set) {
        JsonObject u = user(p);
        if (u == null) return err("24002", "用户不存在");
        if (set) {
            u.addProperty("autoBidding", "1".equals(v(p, "autoBidding")) ? "1" : "0");
            return ok("setting", s(u, "autoBidding"));
        }
        return ok("setting", s(u, "autoBidding") == null ? "0" : s(u, "autoBidding"));
    }

    // ---- orders shared by wash, maintenance and spray paint ----

    /**
     * The list tab of an order: 1 paid, 2 unpaid, 3 cancelled, timed out or refunded, 4 finished (0 is all).
     * Maintenance states: 1 unpaid, 2/3 paid, 4 timed out, 5-7 cancelled, 10 finished.
     */
    static String tab(JsonObject order) {
        String st = s(order, order.has("orderState") ? "orderState" : "state");
        int n = i(st, 0);
        if (order.has("orderState")) return n == 10 ? "2" : n == 20 || n == 30 ? "1" : n == 40 ? "4" : "3";
        return n == 1 ? "2" : n == 2 || n == 3 ? "1" : n == 10 ? "4" : "3";
    }

    private Object listOrders(List<JsonObject> orders, Map<String, String> p, String key) {
        JsonObject u = user(p);
        String state = v(p, "state");
        // Maintenance lists are asked by state, 1 unpaid and 2 paid: the other way round from the tabs.
        if (orders == maintainOrders && ("1".equals(state) || "2".equals(state))) state = "1".equals(state) ? "2" : "1";
        JsonArray a = new JsonArray();
        for (int k = orders.size() - 1; k >= 0; k--) {
            JsonObject o = orders.get(k);
            if (u != null && !s(u, "user").equals(s(o, "userName"))) continue;
            if (state != null && !"0".equals(state) && !state.equals(tab(o))) continue;
            a.add(o);
        }
        JsonArray page = page(a, v(p, "page"), v(p, "pageSize"));
        return ok("orderList", page, "data", o("list", page, "total", a.size()), "list", page);
    }

    /** Cancels an unpaid order, or asks the refund of a paid one not yet finished. */
    private Object cancel(JsonObject order, String key, Map<String, String> p) {
        if (order == null) return err("24003", "订单不存在");
        boolean wash = key.equals("orderState");
        String tab = tab(order);
        if ("2".equals(tab)) order.add(key, j(wash ? (Object) (-20) : "5"));
        else if ("1".equals(tab)) {
            order.add(key, j(wash ? (Object) (-10) : "6"));
            order.addProperty("refundState", 10);
            order.addProperty("refundTime", now());
        } else return err("24004", "当前订单状态不能取消");
        order.addProperty("reason", v(p, "reason") == null ? "" : v(p, "reason"));
        return ok();
    }

    private Object delete(List<JsonObject> orders, String key, String number) {
        JsonObject o = find(list(orders), key, number);
        if (o == null) return err("24003", "订单不存在");
        String tab = tab(o);
        if (!tab.equals("3") && !tab.equals("4")) return err("24004", "订单未完结，不能删除");
        orders.remove(o);
        return ok();
    }

    private Object reschedule(JsonObject order, String key, String time) {
        if (order == null) return err("24003", "订单不存在");
        if (empty(time)) return err("53005", "请求参数错误");
        order.addProperty("arriveTime", time);
        order.addProperty("timeOut", 0);
        return ok();
    }

    /** Payment starts an unpaid order on the payment side: the order stays unpaid until the payment provider confirms. */
    private Object pay(Map<String, String> p, boolean wechat) {
        String number = v(p, "orderNum", "biddingId");
        JsonObject order = find(list(washOrders), "ordernum", number);
        if (order == null) order = find(list(maintainOrders), "orderNum", number);
        if (order == null) order = find(list(metalOrders), "orderNum", number);
        if (order == null) order = srv.insurance.order(number);
        if (order == null) return err("24003", "订单不存在");
        if (!"2".equals(tab(order)) && !order.has("insuranceState")) return err("24005", "订单不是待支付状态");
        String price = s(order, "price");
        if (wechat) {
            String prepay = "wx" + md5(number + System.nanoTime()).substring(0, 24);
            return ok("data", o("appid", "wx_app", "partnerid", "1900000109", "prepayid", prepay, "noncestr", md5(prepay).substring(0, 16),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", md5(prepay + price).toUpperCase()));
        }
        return ok("data", "app_id=jbt&method=alipay.trade.app.pay&out_trade_no=" + number + "&total_amount=" + price + "&trade_status=WAIT_BUYER_PAY");
    }

    // ---- car wash ----

    private JsonArray cards(JsonObject s) {
        JsonArray a = new JsonArray();
        double f = s.get("priceFactor").getAsDouble();
        for (JsonElement e : arr("washCards")) {
            JsonObject c = e.getAsJsonObject();
            a.add(with(c, "id", s(s, "id") + "-" + s(c, "id"), "businessId", s(s, "id"), "price", money(c.get("price").getAsDouble() * f),
                    "originalPrice", money(c.get("originalPrice").getAsDouble() * f)));
        }
        return a;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    private Object washShops(Map<String, String> p) {
        JsonArray a = new JsonArray();
        String type = v(p, "washType");
        for (JsonObject s : shops(p, "洗车")) {
            JsonArray cards = cards(shopById(s(s, "id")));
            JsonObject card = cards.get(0).getAsJsonObject();
            for (JsonElement c : cards) if (s(c.getAsJsonObject(), "washType").equals(type)) card = c.getAsJsonObject();
            a.add(with(s, "price", s(card, "price"), "originalPrice", s(card, "originalPrice")));
        }
        return ok("businessList", page(a, v(p, "page"), v(p, "pageSize")));
    }

    private Object washCards(Map<String, String> p) {
        JsonObject s = shopById(v(p, "businessId"));
        if (s == null) return none();
        JsonArray cards = new JsonArray();
        for (JsonElement c : cards(s)) if (empty(v(p, "washType")) || "0".equals(v(p, "washType")) || s(c.getAsJsonObject(), "washType").equals(v(p, "washType"))) cards.add(c);
        return ok("businessCard", with(shop(s, null), "cards", cards));
    }

    private Object createWashOrder(Map<String, String> p) {
        JsonObject u = user(p), s = shopById(v(p, "businessId"));
        if (u == null || s == null) return err("53005", "请求参数错误");
        JsonObject card = find(cards(s), "id", v(p, "carWashCard"));
        if (card == null) return err("53005", "洗车卡不存在");
        JsonObject car = vehicleInfo(v(p, "vehicleInfo"));
        if (car == null) return err("53005", "车辆信息错误");
        String number = number("XC");
        washOrders.add(o("ordernum", number, "orderNum", number, "userName", s(u, "user"), "businessId", s(s, "id"), "company", s(s, "company"),
                "headerImage", srv.img(s(s, "headerImage")), "category", s(s, "category"), "address", s(s, "address"), "gps", s(s, "gps"), "tel", s(s, "tel"),
                "carwashCard", list(Arrays.asList(card)), "washTypeDesc", s(card, "washTypeDesc"), "price", s(card, "price"), "originalPrice", s(card, "originalPrice"),
                "orderState", 10, "refundState", 0, "refundTime", "", "reason", "", "createTime", String.valueOf(System.currentTimeMillis()),
                "arriveTime", v(p, "arriveTime") == null ? now() : v(p, "arriveTime"),
                "vehicleInfo", car, "checkCode", String.valueOf(100000 + next() % 900000), "userTel", v(p, "tel")));
        return ok("orderNum", number);
    }

    /** The car of an order: the vehicleInfo the app sends (a JSON object), or null when it cannot be read. */
    private static JsonObject vehicleInfo(String sent) {
        try {
            return com.google.gson.JsonParser.parseString(sent).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    private Object washOrder(Map<String, String> p) {
        JsonObject o = find(list(washOrders), "ordernum", v(p, "orderNum"));
        return o == null ? err("24003", "订单不存在") : ok("order", o);
    }

    // ---- maintenance ----

    /** The upkeep items due for the mileage (every item whose interval has passed since the last multiple), priced by the shop. */
    private JsonArray items(JsonObject shop, String mileage, boolean due) {
        JsonArray a = new JsonArray();
        int km = i(mileage, 0);
        double f = shop.get("priceFactor").getAsDouble();
        for (JsonElement e : arr("upkeepItems")) {
            JsonObject it = e.getAsJsonObject();
            int every = it.get("every").getAsInt();
            boolean isDue = km % every >= every - 5000 || km % every < 1000 || every <= 5000;
            if (isDue != due) continue;
            double mat = it.get("material").getAsDouble() * f, hour = it.get("hour").getAsDouble() * f;
            a.add(o("id", s(shop, "id") + "-" + s(it, "id"), "name", s(it, "name"), "materialName", s(it, "materialName"), "materialNum", s(it, "materialNum"),
                    "materialPrice", money(mat * 0.9), "materialOriginalPrice", money(mat), "hourPrice", money(hour * 0.9), "hourOriginalPrice", money(hour),
                    "totalPrice", money((mat + hour) * 0.9), "totalOriginalPrice", money(mat + hour)));
        }
        return a;
    }

    private static double total(JsonArray items, String key) {
        double t = 0;
        for (JsonElement e : items) t += d(s(e.getAsJsonObject(), key), 0);
        return t;
    }

    private Object maintainShops(Map<String, String> p) {
        JsonObject u = user(p);
        String mileage = u == null ? "0" : s(u, "mileage");
        JsonArray a = new JsonArray();
        for (JsonObject s : shops(p, "保养")) {
            JsonObject shop = shopById(s(s, "id"));
            JsonArray due = items(shop, mileage, true), all = new JsonArray();
            all.addAll(due);
            all.addAll(items(shop, mileage, false));
            JsonArray plans = new JsonArray();
            plans.add(o("type", "1", "itemCount", String.valueOf(due.size()), "price", money(total(due, "totalPrice")), "discounts", money(total(due, "totalOriginalPrice") - total(due, "totalPrice"))));
            plans.add(o("type", "2", "itemCount", String.valueOf(all.size()), "price", money(total(all, "totalPrice")), "discounts", money(total(all, "totalOriginalPrice") - total(all, "totalPrice"))));
            a.add(with(s, "schemeNumber", schemeOf(v(p, "modelNum")), "simpleUpkeepInfos", plans));
        }
        JsonArray page = page(a, v(p, "status", "page"), "10");
        return page.size() == 0 ? none() : ok("data", page);
    }

    private String schemeOf(String modelNum) {
        JsonObject m = model(modelNum);
        return m == null ? "" : s(m, "scheme");
    }

    private Object maintainDetail(Map<String, String> p) {
        JsonObject s = shopById(v(p, "shopId"));
        if (s == null) return none();
        JsonArray due = items(s, v(p, "mileage"), true), other = items(s, v(p, "mileage"), false);
        return ok("data", with(shop(s, null), "schemeNumber", v(p, "schemeNumber"), "selectedItems", due, "unselectedItems", other,
                "totalPrice", money(total(due, "totalPrice")), "totalOriginalPrice", money(total(due, "totalOriginalPrice"))));
    }

    private Object addMaintainOrder(Map<String, String> p) {
        JsonObject u = user(p), s = shopById(v(p, "businessId"));
        if (u == null || s == null || empty(v(p, "itemIds"))) return err("53005", "请求参数错误");
        JsonArray all = items(s, s(u, "mileage"), true), details = new JsonArray();
        all.addAll(items(s, s(u, "mileage"), false));
        List<String> ids = Arrays.asList(v(p, "itemIds").split(","));
        for (JsonElement e : all) if (ids.contains(s(e.getAsJsonObject(), "id"))) details.add(e);
        if (details.size() == 0) return err("53005", "保养项目不存在");
        String number = number("BY");
        JsonObject shop = shop(s, null);
        maintainOrders.add(o("id", number, "orderNum", number, "userName", s(u, "user"), "businessId", s(s, "id"), "schemeNumber", v(p, "schemeNumber"),
                "state", "1", "timeOut", 0, "createTime", now(), "arriveTime", v(p, "arriveTime"), "reason", "", "refundState", "0", "refundTime", "", "price", money(total(details, "totalPrice")),
                "originalPrice", money(total(details, "totalOriginalPrice")), "totalPrice", money(total(details, "totalPrice")),
                "totalOriginalPrice", money(total(details, "totalOriginalPrice")), "knotCode", String.valueOf(100000 + next() % 900000),
                "vehicleInfo", v(p, "vehicleInfo"), "businessInfo", shop, "details", details));
        return ok("data", number);
    }

    /** The user confirms the service with the shop's knot code: the paid order is finished. */
    private Object completeMaintain(Map<String, String> p) {
        JsonObject o = find(list(maintainOrders), "orderNum", v(p, "oid"));
        if (o == null) return err("24003", "订单不存在");
        if (!"2".equals(s(o, "state")) && !"3".equals(s(o, "state"))) return err("24004", "订单未支付");
        if (!s(o, "knotCode").equals(v(p, "knotCode"))) return err("24006", "结单码错误");
        o.addProperty("state", "10");
        return ok();
    }

    // ---- spray paint ----

    private JsonArray metalItems(JsonObject shop, String ids) {
        List<String> wanted = ids == null ? null : Arrays.asList(ids.split(","));
        double f = shop.get("priceFactor").getAsDouble();
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("metalItems")) {
            JsonObject it = e.getAsJsonObject();
            if (wanted != null && !wanted.contains(s(it, "itemId"))) continue;
            double price = it.get("price").getAsDouble() * f;
            a.add(o("id", s(shop, "id") + "-" + s(it, "itemId"), "itemId", s(it, "itemId"), "schemeNumber", "M" + s(shop, "id"),
                    "oneLayerItem", s(it, "oneLayerItem"), "twoLayerItem", s(it, "twoLayerItem"), "threeLayerItem", s(it, "threeLayerItem"),
                    "originalPrice", money(price), "currentPrice", money(price * 0.85), "disPrice", money(price * 0.15), "state", "1"));
        }
        return a;
    }

    private Object metalShops(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (JsonObject s : shops(p, "喷漆")) {
            JsonArray items = metalItems(shopById(s(s, "id")), v(p, "items"));
            String[] ll = s(s, "gps").split(",");
            a.add(with(s, "schemeNumber", "M" + s(s, "id"), "totalOriginalPrice", money(total(items, "originalPrice")),
                    "totalCurrentPrice", money(total(items, "currentPrice")), "lat", ll[0], "lng", ll[1]));
        }
        JsonArray page = page(a, v(p, "page"), v(p, "pageSize"));
        return page.size() == 0 ? none() : ok("data", page);
    }

    private Object metalDetails(Map<String, String> p) {
        JsonObject s = shopById(v(p, "businessId"));
        if (s == null) return none();
        JsonArray items = metalItems(s, v(p, "items"));
        return ok("data", with(shop(s, v(p, "gps")), "schemeNumber", "M" + s(s, "id"), "metalItems", items, "items", items,
                "price", total(items, "originalPrice"), "currentPrice", total(items, "currentPrice")));
    }

    private Object createMetalOrder(Map<String, String> p) {
        JsonObject u = user(p), s = shopById(v(p, "businessId"));
        if (u == null || s == null || empty(v(p, "itemPriceIds"))) return err("53005", "请求参数错误");
        List<String> ids = Arrays.asList(v(p, "itemPriceIds").split(","));
        JsonArray items = new JsonArray();
        for (JsonElement e : metalItems(s, null)) if (ids.contains(s(e.getAsJsonObject(), "id")) || ids.contains(s(e.getAsJsonObject(), "itemId"))) items.add(e);
        if (items.size() == 0) return err("53005", "喷漆项目不存在");
        JsonObject car = vehicleInfo(v(p, "vehicleInfo"));
        if (car == null) return err("53005", "车辆信息错误");
        String number = number("PQ");
        int metal = 0;
        for (JsonElement e : items) if (s(e.getAsJsonObject(), "threeLayerItem").contains("钣金")) metal++;
        metalOrders.add(o("id", number, "orderNum", number, "userName", s(u, "user"), "businessId", s(s, "id"), "company", s(s, "company"),
                "headerImage", srv.img(s(s, "headerImage")), "category", s(s, "category"), "shopHours", s(s, "shopHours"), "address", s(s, "address"), "gps", s(s, "gps"),
                "tel", s(s, "tel"), "schemeNumber", v(p, "schemeNumber"), "orderState", 10, "refundState", 0, "refundTime", "", "reason", "", "timeOut", 0,
                "createTime", System.currentTimeMillis(), "arriveTime", v(p, "arriveTime"), "vehicleInfo", car,
                "price", money(total(items, "currentPrice")), "originalPrice", money(total(items, "originalPrice")),
                "paintingNum", items.size() - metal, "metalPaintingNum", metal, "allPainting", find(items, "twoLayerItem", "全车喷漆") != null ? 1 : 0,
                "metalItems", items, "checkCode", String.valueOf(100000 + next() % 900000), "userTel", v(p, "tel")));
        return ok("data", o("orderNum", number, "price", money(total(items, "currentPrice"))), "orderNum", number);
    }

    private Object metalOrder(Map<String, String> p) {
        JsonObject o = find(list(metalOrders), "orderNum", v(p, "orderNum"));
        return o == null ? err("24003", "订单不存在") : ok("data", o, "orderInfo", o);
    }

    // ---- free-check bookings and check piles ----

    private JsonObject reservation(JsonObject u) {
        for (int k = reservations.size() - 1; k >= 0; k--)
            if (s(reservations.get(k), "userName").equals(s(u, "user")) && reservations.get(k).get("state").getAsInt() >= 0) return reservations.get(k);
        return null;
    }

    private Object reserve(Map<String, String> p) {
        JsonObject u = user(p), s = shopById(v(p, "businessId"));
        if (u == null || s == null) return err("53005", "请求参数错误");
        if (empty(v(p, "appointment"))) return err("53005", "请选择预约时间");
        JsonObject old = reservation(u);
        if (old != null) return err("24007", "您已有未完成的检测预约");
        reservations.add(with(shop(s, null), "reservationId", next(), "userName", s(u, "user"), "appointmentTime", v(p, "appointment"),
                "reservationCode", String.valueOf(100000 + next() % 900000), "state", 0, "timeOut", 0, "vehicle", v(p, "vehicle"), "tel", s(s, "tel")));
        return ok();
    }

    private Object progress(Map<String, String> p) {
        JsonObject u = user(p);
        JsonObject r = u == null ? null : reservation(u);
        if (r == null) return none();
        r.addProperty("timeOut", AccountServer.time(s(r, "appointmentTime")) < System.currentTimeMillis() ? 1 : 0);
        return ok("reservation", with(r, "distance", distance(v(p, "gps"), s(r, "gps"))));
    }

    private JsonObject reservationById(String id) {
        return find(list(reservations), "reservationId", id);
    }

    private Object cancelReservation(Map<String, String> p) {
        JsonObject r = reservationById(v(p, "reservationId"));
        if (r == null) return err("24003", "预约不存在");
        r.addProperty("state", -1);
        return ok();
    }

    private Object rescheduleReservation(Map<String, String> p) {
        JsonObject r = reservationById(v(p, "reservationId"));
        if (r == null) return err("24003", "预约不存在");
        if (empty(v(p, "appointment"))) return err("53005", "请选择预约时间");
        r.addProperty("appointmentTime", v(p, "appointment"));
        r.addProperty("timeOut", 0);
        return ok();
    }

    private Object piles(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("detectPiles")) {
            JsonObject pile = e.getAsJsonObject();
            a.add(with(pile, "distance", distance(v(p, "gps"), s(pile, "gps")), "collection", collected.contains(v(p, "userName", "username") + "|" + s(pile, "sn")) ? 1 : 0));
        }
        return ok("detectPileList", a);
    }

    private Object collect(Map<String, String> p, boolean add) {
        String sn = v(p, "sn"), key = v(p, "userName", "username") + "|" + sn;
        if (find(arr("detectPiles"), "sn", sn) == null) return err("24003", "检测桩不存在");
        if (add && !collected.contains(key)) collected.add(key);
        if (!add) collected.remove(key);
        return ok();
    }

    // ---- self-diagnosis reports (uploaded by the diagnosis platform) ----

    void addReport(JsonObject report) {
        reports.add(report);
    }

    private Object reportList(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (int k = reports.size() - 1; k >= 0; k--) {
            JsonObject r = reports.get(k);
            if (empty(v(p, "vin")) || v(p, "vin").equals(s(r, "vin"))) a.add(with(r, "systems", null));
        }
        JsonArray page = page(a, v(p, "pageNumber", "page"), v(p, "pageSize"));
        return page.size() == 0 ? err("24016", "没有自诊断报告") : ok("list", page);
    }

    private Object reportDetail(Map<String, String> p) {
        JsonObject r = find(list(reports), "uuid", v(p, "uuid"));
        return r == null ? none() : ok("reportDetail", r);
    }
}
