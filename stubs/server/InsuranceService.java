package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.ServicePlatform.err;
import static server.ServicePlatform.money;
import static server.ServicePlatform.none;
import static server.ServicePlatform.ok;
import static server.StubServer.*;

/**
 * Stand-in for the insurance part of the app's service platform (`ims.carInsurance.*`): companies and items,
 * quote requests (renewal or new car), the shops' quotes, accepting one, the insured, payment (answered unpaid),
 * tracking and the e-policy. Order states follow the app: 1 cancelled, 10 waiting for quotes (the shops' quotes
 * come in meanwhile, and one is accepted from here), 30 waiting for payment, 40 paid, 50 insured, 55 policy wrong, 60 finished.
 */
class InsuranceService {

    private final StubServer srv;
    private final List<JsonObject> orders = new ArrayList<>();

    InsuranceService(StubServer srv) {
        this.srv = srv;
    }

    /** The order a payment request names (by order number or accepted quote). */
    JsonObject order(String number) {
        for (JsonObject o : orders) {
            if (s(o, "orderNumber").equals(number) || number != null && number.equals(s(o, "biddingId"))) {
                return o.get("state").getAsInt() == 30 ? with(o, "insuranceState", "30", "price", s(o, "price")) : null;
            }
        }
        return null;
    }

    private JsonObject find(String number) {
        for (JsonObject o : orders) if (s(o, "orderNumber").equals(number)) return o;
        return null;
    }

    private JsonObject quote(String biddingId) {
        for (JsonObject o : orders)
            for (JsonElement q : o.getAsJsonArray("quotes")) if (s(q.getAsJsonObject(), "biddingId").equals(biddingId)) return q.getAsJsonObject();
        return null;
    }

    private JsonObject orderOfQuote(String biddingId) {
        for (JsonObject o : orders)
            for (JsonElement q : o.getAsJsonArray("quotes")) if (s(q.getAsJsonObject(), "biddingId").equals(biddingId)) return o;
        return null;
    }

    Object answer(String m, Map<String, String> p) {
        switch (m.substring("ims.carInsurance.".length())) {
            case "getAllInsuranceCompany": return companies();
            case "getAllInsuranceItems": return items();
            case "addBaseNewCarInfos": return create(p);
            case "addCarInsuranceItems": return setItems(p);
            case "addlicenseInfos": return license(p);
            case "insuranceList": return list(p);
            case "getInsuranceItems": return orderItems(p);
            case "business.cancel": return cancel(p);
            case "quotedPriceList": return quotes(p);
            case "quotedPriceDetails": return quoteDetails(p);
            case "confirmQuoted": return confirm(p);
            case "getSureOrderInfos": return sureInfos(p);
            case "order.detail": return detail(p);
            case "getOrderTrackingInfo": return tracking(p);
            case "getInsurancePolicy": return policy(p);
            case "completeOrder": return setState(p, 50, 60);
            case "business.wrong": return setState(p, 50, 55);
        }
        return err("53004", "接口方法错误");
    }

    private JsonObject company(String number) {
        return StubServer.find(arr("insuranceCompanies"), "number", number);
    }

    private Object companies() {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("insuranceCompanies")) {
            JsonObject c = e.getAsJsonObject();
            a.add(o("name", s(c, "name"), "number", s(c, "number"), "img", srv.img(s(c, "logo"))));
        }
        return ok("data", a);
    }

    private Object items() {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("insuranceItems")) {
            JsonObject it = e.getAsJsonObject();
            String values = String.join(",", new com.google.gson.Gson().fromJson(it.get("values"), String[].class));
            a.add(o("id", s(it, "id"), "name", s(it, "itemName"), "itemName", s(it, "itemName"), "propertys", values, "property", values.split(",")[0],
                    "required", it.get("required").getAsBoolean() ? 1 : 0, "excluding", it.has("deductible") && it.get("deductible").getAsBoolean() ? 1 : 0,
                    "deductible", it.has("deductible") && it.get("deductible").getAsBoolean(), "type", s(it, "type")));
        }
        return ok("data", a);
    }

    /** The chosen items, as the app sends them: a JSON array of itemId/itemName/property. */
    private JsonArray chosen(String json) {
        JsonArray a = new JsonArray();
        if (empty(json)) return a;
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            JsonObject it = StubServer.find(arr("insuranceItems"), "itemName", v2(c, "itemName", "name"));
            if (it == null) it = StubServer.find(arr("insuranceItems"), "id", v2(c, "itemId", "id"));
            if (it == null) continue;
            a.add(o("insuranceItemId", s(it, "id"), "insuranceItem", s(it, "itemName"), "property", v2(c, "property", "selectVal"),
                    "type", i(s(it, "type"), 2), "base", it.get("price").getAsDouble()));
        }
        return a;
    }

    private static String v2(JsonObject o, String a, String b) {
        return s(o, a) != null ? s(o, a) : s(o, b);
    }

    /** The shops that sell insurance each quote the chosen items at the company's rate and their own price factor. */
    private JsonArray makeQuotes(JsonObject order) {
        JsonArray quotes = new JsonArray();
        JsonObject c = company(s(order, "insuranceNum"));
        double rate = c == null ? 1 : c.get("rate").getAsDouble();
        for (JsonElement e : arr("shops")) {
            JsonObject s = e.getAsJsonObject();
            if (!s(s, "scope").contains("保险") && !s(s, "scope").contains("维修")) continue;
            double f = 0.9 + 0.1 * s.get("priceFactor").getAsDouble(), total = 0, original = 0;
            JsonArray prices = new JsonArray();
            for (JsonElement it : order.getAsJsonArray("items")) {
                JsonObject item = it.getAsJsonObject();
                double base = item.get("base").getAsDouble(), price = base * rate * f;
                total += price;
                original += base;
                prices.add(o("insuranceItem", s(item, "insuranceItem"), "property", s(item, "property"), "type", item.get("type"), "price", money(price)));
            }
            String id = String.valueOf(next());
            quotes.add(o("biddingId", id, "businessId", s(s, "id"), "abbreviation", s(s, "abbreviation"), "company", s(s, "company"), "address", s(s, "address"),
                    "gps", s(s, "gps"), "evaluateLevel", s(s, "evaluateLevel"), "tel", s(s, "tel"), "count", i(s(s, "count"), 0), "price", money(total),
                    "originalPrice", money(original), "state", 10, "readState", 0, "insuranceCompany", o("name", c == null ? "" : s(c, "name"), "number", s(order, "insuranceNum")),
                    "itemPrice", prices, "description", "含车船税，" + s(s, "abbreviation") + "出单"));
        }
        return quotes;
    }

    private Object create(Map<String, String> p) {
        JsonObject u = srv.account.who(p);
        if (u == null) return err("24002", "用户不存在");
        JsonArray items = chosen(v(p, "items"));
        if (items.size() == 0) return err("53005", "请选择保险项目");
        if (company(v(p, "insuranceNum")) == null) return err("53005", "请选择保险公司");
        String number = number("BX");
        String type = v(p, "type") == null ? "10" : v(p, "type");
        JsonObject order = o("orderNumber", number, "userName", s(u, "user"), "type", type, "newCar", "20".equals(type), "typeDesc", "20".equals(type) ? "新车投保" : "续保",
                "city", v(p, "city"), "tel", v(p, "tel"), "vehicleInfo", v(p, "vehicleInfo"), "vehicleNum", v(p, "vehicleNum"), "insuranceCompany", v(p, "insuranceCompany"),
                "insuranceNum", v(p, "insuranceNum"), "items", items, "plateNum", v(p, "plateNum"), "ownerName", v(p, "ownerName"), "registerTime", v(p, "registerTime"),
                "getCarTime", v(p, "getCarTime"), "carPrices", v(p, "carPrices"), "vin", v(p, "vin"), "fileFront", v(p, "fileFront"), "fileVerso", v(p, "fileVerso"),
                "createTime", System.currentTimeMillis(), "state", 10, "price", "0.00",
                "tracking", new JsonArray());
        order.add("quotes", makeQuotes(order));
        track(order, "提交投保需求");
        orders.add(order);
        return ok("data", o("orderNumber", number));
    }

    private void track(JsonObject order, String text) {
        order.getAsJsonArray("tracking").add(o("trackingTime", now(), "description", text));
    }

    private Object setItems(Map<String, String> p) {
        JsonObject order = find(v(p, "orderNumber"));
        if (order == null) return err("24003", "订单不存在");
        JsonArray items = chosen(v(p, "items"));
        if (items.size() == 0) return err("53005", "请选择保险项目");
        order.add("items", items);
        order.add("quotes", makeQuotes(order));
        return ok("data", o("orderNumber", s(order, "orderNumber")));
    }

    private Object license(Map<String, String> p) {
        JsonObject order = find(v(p, "orderNumber"));
        if (order == null) return err("24003", "订单不存在");
        for (String k : new String[]{"plateNum", "ownerName", "registerTime", "vin", "fileFront", "fileVerso"})
            if (v(p, k) != null) order.addProperty(k, v(p, k));
        return ok();
    }

    private JsonObject vehicleDetails(JsonObject order) {
        String[] parts = (s(order, "vehicleInfo") == null ? "" : s(order, "vehicleInfo")).split("-");
        String num = s(order, "vehicleNum") != null && s(order, "vehicleNum").length() >= 3 ? s(order, "vehicleNum").substring(0, 3) : "";
        return o("vehicleNum", s(order, "vehicleNum"), "brandName", parts[0], "seriesName", parts.length > 1 ? parts[1] : "",
                "modelName", parts.length > 2 ? parts[2] : "", "logo", num.isEmpty() ? "" : srv.img("/image/brand/" + num + ".png"));
    }

    private Object list(Map<String, String> p) {
        JsonObject u = srv.account.who(p);
        JsonArray a = new JsonArray();
        for (int k = orders.size() - 1; k >= 0; k--) {
            JsonObject o = orders.get(k);
            if (u != null && !s(u, "user").equals(s(o, "userName"))) continue;
            a.add(o("orderNumber", s(o, "orderNumber"), "biddingId", s(o, "biddingId") == null ? "" : s(o, "biddingId"), "createTime", s(o, "createTime"),
                    "plateNum", s(o, "plateNum"), "price", s(o, "price"), "state", o.get("state"), "newCar", o.get("newCar"), "vehicleDetails", vehicleDetails(o)));
        }
        return ok("data", page(a, v(p, "page"), v(p, "pageSize")));
    }

    private JsonArray itemsOut(JsonObject order) {
        JsonArray a = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) a.add(with(e.getAsJsonObject(), "base", null));
        return a;
    }

    private Object orderItems(Map<String, String> p) {
        JsonObject order = find(v(p, "orderNumber"));
        if (order == null) return none();
        JsonObject c = company(s(order, "insuranceNum"));
        return ok("insuranceItems", o("type", s(order, "type"), "city", s(order, "city"), "tel", s(order, "tel"), "vin", s(order, "vin"),
                "plateNum", s(order, "plateNum"), "ownerName", s(order, "ownerName"), "registerTime", s(order, "registerTime"), "getCarTime", s(order, "getCarTime"),
                "carPrices", s(order, "carPrices"), "fileFront", s(order, "fileFront") == null ? "" : s(order, "fileFront"),
                "fileVerso", s(order, "fileVerso") == null ? "" : s(order, "fileVerso"), "vehicleInfo", s(order, "vehicleInfo"),
                "vehicleDetails", vehicleDetails(order), "insuranceCompany", o("name", c == null ? "" : s(c, "name"), "number", s(order, "insuranceNum")),
                "items", itemsOut(order)));
    }

    private Object cancel(Map<String, String> p) {
        JsonObject order = find(v(p, "orderNumber"));
        if (order == null) return err("24003", "订单不存在");
        int st = order.get("state").getAsInt();
        if (st != 10 && st != 20) return err("24004", "当前订单状态不能取消");
        order.addProperty("state", 1);
        track(order, "取消投保");
        return ok();
    }

    private Object quotes(Map<String, String> p) {
        JsonObject order = find(v(p, "orderNumber"));
        if (order == null) return none();
        JsonArray list = new JsonArray(), prices = new JsonArray();
        int unread = 0;
        for (JsonElement e : order.getAsJsonArray("quotes")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("readState").getAsInt() == 0) unread++;
            prices.add(with(q, "itemPrice", null, "distance", ServicePlatform.distance(v(p, "gps"), s(q, "gps"))));
        }
        list.add(o("orderState", order.get("state"), "totalCount", prices.size(), "unReadCount", unread, "quotedPrices", prices));
        return ok("quotedList", list);
    }

    private Object quoteDetails(Map<String, String> p) {
        JsonObject q = quote(v(p, "biddingId"));
        if (q == null) return none();
        JsonObject order = orderOfQuote(v(p, "biddingId"));
        q.addProperty("readState", 1);
        return ok("quotedDetails", with(q, "plateNum", s(order, "plateNum"), "vehicleInfo", s(order, "vehicleInfo")));
    }

    private Object confirm(Map<String, String> p) {
        JsonObject order = find(v(p, "orderNumber")), q = quote(v(p, "biddingId"));
        if (order == null || q == null) return err("24003", "订单不存在");
        if (order.get("state").getAsInt() != 10) return err("24004", "当前订单状态不能确认报价");
        if (empty(v(p, "paperworkName")) || empty(v(p, "paperworkNum"))) return err("53005", "请填写被保险人信息");
        for (JsonElement e : order.getAsJsonArray("quotes")) e.getAsJsonObject().addProperty("state", e.getAsJsonObject() == q ? 20 : 1);
        order.addProperty("state", 30);
        order.addProperty("biddingId", s(q, "biddingId"));
        order.addProperty("price", s(q, "price"));
        order.add("insured", o("paperworkType", v(p, "paperworkType"), "papersType", i(v(p, "paperworkType"), 1), "paperworkName", v(p, "paperworkName"),
                "paperworkNum", v(p, "paperworkNum"), "cardFront", v(p, "cardFront"), "cardReverse", v(p, "cardReverse"),
                "businessLicense", v(p, "businessLicense"), "formAvailable", true));
        track(order, "确认" + s(q, "abbreviation") + "的报价，待支付");
        return ok();
    }

    private Object sureInfos(Map<String, String> p) {
        JsonObject order = orderOfQuote(v(p, "biddingId"));
        if (order == null) return none();
        JsonObject insured = order.has("insured") ? order.getAsJsonObject("insured") : o("papersType", 1, "formAvailable", false);
        return ok("data", o("insureInfo", insured, "insureServer", insured));
    }

    private Object detail(Map<String, String> p) {
        JsonObject order = find(v(p, "orderNumber"));
        if (order == null) return none();
        return ok("orderDetails", o("orderNumber", s(order, "orderNumber"), "createTime", order.get("createTime"), "typeDesc", s(order, "typeDesc"),
                "city", s(order, "city"), "vehicleInfo", s(order, "vehicleInfo"), "tel", s(order, "tel"), "state", order.get("state"), "price", s(order, "price"),
                "items", itemsOut(order), "licenseInfo", o("type", i(s(order, "type"), 10), "plateNum", s(order, "plateNum"), "ownerName", s(order, "ownerName"),
                        "registerTime", stamp(s(order, "registerTime")), "frontImg", s(order, "fileFront"),
                        "reverseImg", s(order, "fileVerso"), "getCarTime", s(order, "getCarTime"), "carPrices", s(order, "carPrices"), "vin", s(order, "vin"))));
    }

    /** A time the app sent either as milliseconds or as a date. */
    private static long stamp(String t) {
        return t == null ? 0 : t.matches("\\d{9,}") ? Long.parseLong(t) : AccountServer.time(t);
    }

    private Object tracking(Map<String, String> p) {
        JsonObject order = find(v(p, "orderNumber"));
        if (order == null) return none();
        return ok("data", o("orderNumber", s(order, "orderNumber"), "insureInfo", s(order, "insuranceCompany"), "orderTrackingList", order.get("tracking")));
    }

    /** The e-policy exists once the order is insured (state 50 or later). */
    private Object policy(Map<String, String> p) {
        JsonObject order = find(v(p, "orderNumber"));
        if (order == null || order.get("state").getAsInt() < 50) return none();
        String base = srv.url() + "/policy/" + s(order, "orderNumber");
        return ok("insurancePolicy", o("commercialMonadUrl", base + "-commercial.pdf", "commercialInvoiceUrl", base + "-commercial-invoice.pdf",
                "trafficMonadUrl", base + "-traffic.pdf", "trafficInvoiceUrl", base + "-traffic-invoice.pdf"));
    }

    /** The policy file of an insured order (/policy/NUMBER-KIND.pdf): a one-page PDF naming order, company, plate and price. */
    Object policyFile(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1), number = name.split("-")[0];
        JsonObject order = find(number);
        if (order == null || order.get("state").getAsInt() < 50) return err("24001", "未获取到数据");
        String[] lines = {"Policy " + name.replace(".pdf", ""), "Order " + number, "Company " + s(order, "insuranceNum"), "Price " + s(order, "price")};
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 60 780 Td 18 TL");
        for (String l : lines) text.append(" (").append(l.replaceAll("[^ -~]", "?")).append(") Tj T*");
        text.append(" ET");
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int k = 0; k < objects.length; k++) {
            offsets.add(pdf.length());
            pdf.append(k + 1).append(" 0 obj\n").append(objects[k]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<</Size ").append(objects.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        Map<String, String> headers = new java.util.HashMap<>();
        headers.put("Content-Type", "application/pdf");
        return new DiagnosisPlatform.Raw(pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), headers);
    }

    private Object setState(Map<String, String> p, int from, int to) {
        JsonObject order = find(v(p, "orderNumber"));
        if (order == null) return err("24003", "订单不存在");
        if (order.get("state").getAsInt() < from) return err("24004", "保单尚未生成");
        order.addProperty("state", to);
        track(order, to == 60 ? "确认保单，订单完成" : "反馈保单有误");
        return ok();
    }
}
