/*
 * StoreApiServer: a small working replacement of the store's supplier API (the ApiUrl paths),
 * written from the app's own calls, for tests and local runs. JDK HttpServer + Gson only; the
 * data lives in memory, loaded from /storeapi-seed.json on the class path at start and on reset().
 *   java cn.melveren.storeapi.StoreApiServer 8080      (prints its base URL, runs until killed)
 *   StoreApiServer s = StoreApiServer.start(0); s.baseUrl(); s.reset(); s.stop();
 */
package cn.melveren.storeapi;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class StoreApiServer {
    public static final String TOKEN = "111";
    public static final int PAGE_SIZE = 10;
    static final long DAY = 86400L, SESSION_SECONDS = 7 * DAY;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "storeapi");
        t.setDaemon(true);
        return t;
    });
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new HashMap<>();
    private JsonObject db;
    /** Session of the call being handled; only touched inside synchronized handle(). */
    private Session cur;

    private record Session(String id, JsonObject acct, long expires) {}

    /** A refusal: error 1 with a readable sentence. */
    @SuppressWarnings("serial")
    private static final class Refused extends RuntimeException {
        Refused(String message) { super(message, null, false, false); }
    }

    private StoreApiServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            int code = 200;
            String body;
            try {
                Map<String, String> p = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                form(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
                body = handle(ex.getRequestURI().getPath(), p);
            } catch (RuntimeException e) {
                code = 500;
                body = "{\"error\":1,\"message\":\"服务器内部错误\",\"sess_id\":\"\",\"expires\":0}";
            }
            byte[] b = body.getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public static StoreApiServer start(int port) {
        try {
            return new StoreApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Reloads the seed (its *_time values relative to now) and drops every session. */
    public synchronized void reset() {
        try (Reader r = new InputStreamReader(Objects.requireNonNull(
                StoreApiServer.class.getResourceAsStream("/storeapi-seed.json"), "storeapi-seed.json"), UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sessions.clear();
        long now = now(), midnight = midnight();
        for (String table : List.of("items", "trades", "vouchers", "aftersales")) {
            for (JsonObject r : rows(table)) {
                for (String k : new ArrayList<>(r.keySet())) {
                    if (k.endsWith("_time")) {
                        long x = num(r, k);
                        r.addProperty(k, x <= 0 && x > -DAY ? Math.max(now + x, midnight) : now + x);
                    }
                }
                if (!r.has("supplier_id")) r.add("supplier_id", find("trades", "tid", str(r, "tid")).get("supplier_id"));
                if (!r.has("shop_id")) r.add("shop_id", find("suppliers", "supplier_id", str(r, "supplier_id")).get("shop_id"));
                if (table.equals("items")) r.addProperty("image_default_id", "/images/item_" + str(r, "item_id") + ".jpg");
                if (table.equals("vouchers") && !r.has("write_time")) r.addProperty("write_time", 0);
            }
        }
    }

    // request plumbing

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private synchronized String handle(String path, Map<String, String> p) {
        cur = sessions.get(p.getOrDefault("sess_id", ""));
        if (cur != null && cur.expires() < now()) {
            sessions.remove(cur.id());
            cur = null;
        }
        JsonObject r = new JsonObject();
        try {
            JsonElement m = route(path.replaceFirst("^.*?/openapi/", ""), p);
            r.addProperty("error", 0);
            r.add("message", m);
        } catch (Refused e) {
            r.addProperty("error", 1);
            r.addProperty("message", e.getMessage());
        }
        r.addProperty("sess_id", cur == null ? "" : cur.id());
        r.addProperty("expires", cur == null ? 0 : cur.expires());
        return r.toString();
    }

    private JsonElement route(String call, Map<String, String> p) {
        String sign = md5(md5("format" + p.getOrDefault("format", "") + "sign_type" + p.getOrDefault("sign_type", "")
                + "timestamp" + p.getOrDefault("timestamp", "")) + TOKEN);
        if (!sign.equals(p.get("sign"))) throw new Refused("签名校验失败，请求被拒绝");
        if (call.equals("supplier_app_passport/login")) return login(p);
        if (cur == null) throw new Refused("登录已失效，请重新登录");
        return switch (call) {
            case "supplier_app_passport/check_login_status" -> new JsonPrimitive("登录状态有效");
            case "supplier_app_passport/logout" -> {
                sessions.remove(cur.id());
                cur = null;
                yield new JsonPrimitive("已退出登录");
            }
            case "supplier_app_passport/updatepwd" -> updatePassword(p);
            case "supplier_app_index/index" -> index();
            case "supplier_app_category/get_cat_list" -> catList(p);
            case "supplier_app_category/get_cat_brand_list" -> brandList(p);
            case "supplier_app_category/get_shop_cat_list" -> shopCats();
            case "supplier_app_logistics/dlytmpl_getlist" ->
                    data(rows("freight").stream().filter(f -> num(f, "shop_id") == shopId()), "template_id", "name");
            case "supplier_app_supplier/getSupplierList" ->
                    data(rows("suppliers").stream().filter(this::mine), "supplier_id", "supplier_name");
            case "supplier_app_item/get_attr_info" -> attrs(p);
            case "supplier_app_item/item_store" -> storeItem(p);
            case "supplier_app_item/item_list" -> itemList(p);
            case "supplier_app_voucher/getVoucherList" -> voucherList(p);
            case "supplier_app_voucher/getVoucherDetail" ->
                    voucherView(visible("vouchers", "voucher_id", p.get("voucher_id"), "卡券不存在"));
            case "supplier_app_write/write" -> writeOff(p);
            case "supplier_app_trade/getTradeList" -> tradeList(p);
            case "supplier_app_trade/getTradeDetail" ->
                    tradeView(visible("trades", "tid", p.get("tid"), "订单不存在"), true);
            case "supplier_app_aftersales/getAftersalesList" -> afterList(p);
            case "supplier_app_aftersales/getAftersalesDetail" -> {
                JsonObject o = new JsonObject();
                o.add("info", afterView(visible("aftersales", "aftersales_bn", p.get("aftersales_bn"), "售后单不存在")));
                yield o;
            }
            default -> throw new Refused("接口不存在：" + call);
        };
    }

    // passport

    private JsonElement login(Map<String, String> p) {
        String name = p.getOrDefault("login_account", "").trim(), pw = p.getOrDefault("login_password", "");
        String type = p.getOrDefault("account_type", "");
        if (name.isEmpty() || pw.isEmpty()) throw new Refused("请输入账号和密码");
        if (!type.equals("sysshop") && !type.equals("syssupplier")) throw new Refused("账号类型不正确");
        JsonObject a = rows("accounts").stream()
                .filter(x -> str(x, "login_account").equals(name) && str(x, "account_type").equals(type))
                .findFirst().orElse(null);
        if (a == null || !str(a, "password").equals(pw)) throw new Refused("账号或密码错误，请重新输入");
        byte[] b = new byte[16];
        random.nextBytes(b);
        cur = new Session(HexFormat.of().formatHex(b), a, now() + SESSION_SECONDS);
        sessions.put(cur.id(), cur);
        JsonObject user = a.deepCopy();
        user.remove("password");
        if (type.equals("syssupplier")) {
            JsonObject s = find("suppliers", "supplier_id", str(a, "supplier_id"));
            user.add("supplier_name", s.get("supplier_name"));
            user.add("company_name", s.get("company_name"));
        }
        JsonObject m = new JsonObject();
        m.addProperty("account_type", type);
        m.add("shop_info", pick(find("shops", "shop_id", str(a, "shop_id")), "shop_id", "shop_name"));
        m.add("bguser", user);
        return m;
    }

    private JsonElement updatePassword(Map<String, String> p) {
        JsonObject a = cur.acct();
        String nw = p.getOrDefault("login_password_new", "");
        if (!str(a, "password").equals(p.getOrDefault("login_password", ""))) throw new Refused("原密码不正确");
        if (nw.isBlank()) throw new Refused("新密码不能为空");
        a.addProperty("password", nw);
        sessions.values().removeIf(s -> s.acct() == a);
        cur = null;
        return new JsonPrimitive("密码修改成功，请使用新密码重新登录");
    }

    private JsonElement index() {
        long mid = midnight();
        List<JsonObject> ts = rows("trades").stream().filter(t -> mine(t) && num(t, "created_time") >= mid).toList();
        BigDecimal fee = BigDecimal.ZERO;
        for (JsonObject t : ts) fee = fee.add(dec(tradeView(t, false).get("total_fee").getAsString()));
        JsonObject o = new JsonObject();
        o.addProperty("today_trade_count", ts.size());
        o.addProperty("today_trade_fee", money(fee));
        o.addProperty("today_write_count", rows("vouchers").stream().filter(v -> mine(v) && num(v, "write_time") >= mid).count());
        return o;
    }

    // categories, properties, lookups

    private JsonElement catList(Map<String, String> p) {
        String parent = p.getOrDefault("cat_id", "").trim();
        if (parent.isEmpty()) parent = "0";
        if (!parent.equals("0")) category(parent);
        JsonArray out = new JsonArray();
        for (JsonObject c : rows("categories")) {
            if (!str(c, "parent_id").equals(parent)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("text", str(c, "cat_name"));
            o.addProperty("value", str(c, "cat_id"));
            o.addProperty("hasChild", find("categories", "parent_id", str(c, "cat_id")) != null);
            out.add(o);
        }
        return out;
    }

    private JsonElement brandList(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement id : list(category(p.get("cat_id")), "brands")) out.add(find("brands", "brand_id", id.getAsString()).deepCopy());
        return out;
    }

    private JsonElement attrs(Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        if (!type.equals("spec") && !type.equals("nature")) throw new Refused("属性类型不正确，应为 spec 或 nature");
        JsonArray out = new JsonArray();
        for (JsonElement id : list(category(p.get("cat_id")), "props")) {
            JsonObject prop = find("props", "prop_id", id.getAsString());
            if (str(prop, "type").equals(type)) out.add(pick(prop, "prop_id", "prop_name", "prop_value"));
        }
        if (type.equals("nature")) return out;
        JsonObject o = new JsonObject();
        o.add("spec_props", out);
        return o;
    }

    private JsonObject category(String id) {
        JsonObject c = id == null ? null : find("categories", "cat_id", id.trim());
        if (c == null) throw new Refused("平台类目不存在");
        return c;
    }

    private JsonElement shopCats() {
        JsonArray out = new JsonArray();
        for (JsonObject c : rows("shop_cats")) {
            if (num(c, "shop_id") != shopId() || num(c, "parent_id") != 0) continue;
            JsonObject o = pick(c, "cat_id", "cat_name");
            JsonArray children = new JsonArray();
            for (JsonObject d : rows("shop_cats")) {
                if (num(d, "shop_id") == shopId() && num(d, "parent_id") == num(c, "cat_id")) children.add(pick(d, "cat_id", "cat_name"));
            }
            o.add("children", children.isEmpty() ? JsonNull.INSTANCE : children);
            out.add(o);
        }
        return out;
    }

    /** {data:[rows with only the given keys]} */
    private static JsonElement data(Stream<JsonObject> rows, String... keys) {
        JsonArray a = new JsonArray();
        rows.forEach(r -> a.add(pick(r, keys)));
        JsonObject o = new JsonObject();
        o.add("data", a);
        return o;
    }

    // goods

    private JsonElement itemList(Map<String, String> p) {
        String st = p.getOrDefault("status", "");
        Predicate<JsonObject> f = switch (st) {
            case "onsale", "instock" -> i -> str(i, "status").equals(st) && num(i, "store") > 0;
            case "oversku" -> i -> num(i, "store") <= 0;
            case "" -> i -> true;
            default -> throw new Refused("商品状态不正确：" + st);
        };
        return page(p, "items", ofSupplier(p.get("supplierId")).and(f), "item_id", "item_list", i -> {
            JsonObject o = pick(i, "item_id", "image_default_id", "title", "price", "store");
            o.add("paid_quantity", i.get("sold"));
            return o;
        });
    }

    /** Stores the ItemBean sent as JSON in "item" as a new onsale item. */
    private JsonElement storeItem(Map<String, String> p) {
        JsonObject in;
        try {
            in = JsonParser.parseString(p.getOrDefault("item", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refused("缺少商品数据 item，或它不是有效的 JSON");
        }
        String[][] required = {{"title", "商品标题"}, {"supplier_id", "供应商"}, {"barcode", "商品条形码"}, {"cost_price", "成本价"}};
        for (String[] f : required) {
            if (str(in, f[0]).isBlank()) throw new Refused("缺少必填字段 " + f[0] + "（" + f[1] + "）");
        }
        JsonObject sup = find("suppliers", "supplier_id", str(in, "supplier_id").trim());
        if (sup == null || !mine(sup)) throw new Refused("供应商不存在或不属于当前账号");
        String cost = amount(str(in, "cost_price"), "cost_price"), price = str(in, "price"), store = str(in, "store");
        long skuStore = 0;
        String skuPrice = "";
        for (Map.Entry<String, JsonElement> e : (in.get("sku") instanceof JsonObject o ? o : new JsonObject()).entrySet()) {
            if (!(e.getValue() instanceof JsonObject s)) continue;
            String sp = str(s, "price").isBlank() ? "" : amount(str(s, "price"), "sku.price");
            if (skuPrice.isEmpty() || !sp.isEmpty() && dec(sp).compareTo(dec(skuPrice)) < 0) skuPrice = sp;
            skuStore += count(str(s, "store"), "sku.store");
        }
        JsonObject it = in.deepCopy();
        long id = rows("items").stream().mapToLong(r -> num(r, "item_id")).max().orElse(0) + 1;
        it.addProperty("item_id", id);
        it.add("shop_id", sup.get("shop_id"));
        it.add("supplier_id", sup.get("supplier_id"));
        it.addProperty("cost_price", cost);
        it.addProperty("price", !price.isBlank() ? amount(price, "price") : skuPrice.isEmpty() ? "0.00" : skuPrice);
        it.addProperty("store", !store.isBlank() ? count(store, "store") : skuStore);
        it.addProperty("sold", 0);
        it.addProperty("status", "onsale");
        if (p.containsKey("cat_id")) it.addProperty("cat_id", p.get("cat_id"));
        it.addProperty("image_default_id", "/images/item_" + id + ".jpg");
        db.getAsJsonArray("items").add(it);
        return new JsonPrimitive("商品发布成功，已上架");
    }

    // vouchers

    private JsonElement voucherList(Map<String, String> p) {
        String st = p.getOrDefault("status", "");
        long from = longOr(p.get("write_time_start"));
        return page(p, "vouchers", ofSupplier(p.get("supplier_id")).and(
                v -> (st.isEmpty() || str(v, "status").equals(st)) && num(v, "write_time") >= from),
                "voucher_id", "list", this::voucherView);
    }

    private JsonObject voucherView(JsonObject v) {
        JsonObject o = pick(v, "voucher_id", "voucher_code", "status", "start_time", "end_time", "write_time");
        JsonObject item = find("items", "item_id", str(v, "item_id"));
        o.add("item", pick(item, "title", "price", "image_default_id"));
        o.add("trade", pick(buyer(find("trades", "tid", str(v, "tid"))), "receiver_name", "receiver_mobile"));
        return o;
    }

    private JsonElement writeOff(Map<String, String> p) {
        String code = p.getOrDefault("voucher_code", "").trim();
        if (code.isEmpty()) throw new Refused("请输入卡券验证码");
        JsonObject v = find("vouchers", "voucher_code", code);
        if (v == null || num(v, "shop_id") != shopId()) throw new Refused("卡券验证码不存在，请核对后再试");
        String sid = isShop() ? p.getOrDefault("supplier_id", "").trim() : str(cur.acct(), "supplier_id");
        if (!sid.isEmpty() && !sid.equals(str(v, "supplier_id"))) throw new Refused("该卡券不属于当前供应商，无法核销");
        long now = now();
        String st = str(v, "status");
        if (st.equals("WRITE_FINISHED")) throw new Refused("该卡券已核销，请勿重复核销");
        if (st.equals("HAS_OVERDUE") || num(v, "end_time") < now) throw new Refused("该卡券已过期，无法核销");
        if (!st.equals("WAIT_WRITE_OFF")) throw new Refused("该卡券当前状态不能核销");
        if (num(v, "start_time") > now) throw new Refused("该卡券尚未到使用时间");
        v.addProperty("status", "WRITE_FINISHED");
        v.addProperty("write_time", now);
        JsonObject t = find("trades", "tid", str(v, "tid"));
        boolean all = rows("vouchers").stream().filter(x -> str(x, "tid").equals(str(t, "tid")))
                .allMatch(x -> str(x, "status").equals("WRITE_FINISHED"));
        t.addProperty("status", all ? "WRITE_FINISHED" : "WRITE_PARTIAL");
        return new JsonPrimitive("核销成功");
    }

    // trades and after-sales

    private JsonElement tradeList(Map<String, String> p) {
        String st = p.getOrDefault("status", "");
        Set<String> want = switch (st) {
            case "ALL" -> Set.of("WAIT_SELLER_SEND_GOODS", "WAIT_WRITE_OFF", "WRITE_PARTIAL");
            case "PAID_VIRTUAL" -> Set.of("WAIT_WRITE_OFF", "WRITE_PARTIAL");
            case "ALLDONE" -> Set.of("TRADE_FINISHED", "WRITE_FINISHED");
            default -> Set.of(st);
        };
        long from = longOr(p.get("create_time_start"));
        return page(p, "trades", ofSupplier(p.get("supplier_id")).and(
                t -> (st.isEmpty() || want.contains(str(t, "status"))) && num(t, "created_time") >= from),
                "created_time", "data", t -> tradeView(t, false));
    }

    /** A trade for the list ("order") or the detail ("orders" with vouchers and receiver). */
    private JsonObject tradeView(JsonObject t, boolean detail) {
        JsonObject o = pick(t, "tid", "status", "created_time");
        BigDecimal post = dec(str(t, "post_fee")), sum = post;
        JsonArray orders = new JsonArray();
        for (JsonElement e : list(t, "orders")) {
            JsonObject od = e.getAsJsonObject(), item = find("items", "item_id", str(od, "item_id"));
            String price = money(dec(od.has("price") ? str(od, "price") : str(item, "price")));
            sum = sum.add(dec(price).multiply(BigDecimal.valueOf(num(od, "num"))));
            JsonObject x = pick(item, "title");
            x.add("pic_path", item.get("image_default_id"));
            x.addProperty("price", price);
            x.add("num", od.get("num"));
            x.add("spec_nature_info", od.has("spec") ? od.get("spec") : JsonNull.INSTANCE);
            if (detail) {
                JsonArray vs = new JsonArray();
                for (JsonObject v : rows("vouchers")) {
                    if (str(v, "tid").equals(str(t, "tid")) && num(v, "item_id") == num(od, "item_id")) vs.add(pick(v, "voucher_code", "status"));
                }
                x.add("voucher", vs);
            }
            orders.add(x);
        }
        o.addProperty("total_fee", money(sum));
        o.addProperty("post_fee", money(post));
        o.add(detail ? "orders" : "order", orders);
        if (detail) buyer(t).entrySet().stream().filter(e -> e.getKey().startsWith("receiver_")).forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    private JsonElement afterList(Map<String, String> p) {
        String pr = p.getOrDefault("progress", "").trim();
        Set<String> want = new HashSet<>(Arrays.asList(pr.split("\\s*,\\s*")));
        JsonObject o = page(p, "aftersales", ofSupplier(p.get("supplier_id")).and(
                a -> pr.isEmpty() || want.contains(str(a, "progress"))), "created_time", "list", this::afterView);
        JsonObject data = new JsonObject();
        data.add("list", o.remove("list"));
        o.add("data", data);
        return o;
    }

    private JsonObject afterView(JsonObject a) {
        JsonObject o = pick(a, "aftersales_bn", "tid", "aftersales_type", "progress", "created_time", "reason", "description", "shop_explanation");
        JsonObject item = find("items", "item_id", str(a, "item_id")), sku = pick(item, "title");
        sku.add("pic_path", item.get("image_default_id"));
        sku.addProperty("payment", money(dec(str(a, "payment"))));
        o.add("sku", sku);
        return o;
    }

    // ownership, paging, helpers

    private long shopId() {
        return num(cur.acct(), "shop_id");
    }

    private boolean isShop() {
        return str(cur.acct(), "account_type").equals("sysshop");
    }

    /** A shop sees its shop's rows; a supplier only rows with its supplier_id. */
    private boolean mine(JsonObject r) {
        return num(r, "shop_id") == shopId() && (isShop() || num(r, "supplier_id") == num(cur.acct(), "supplier_id"));
    }

    /** mine(), narrowed for a shop to one supplier when the request names one ("" = all). */
    private Predicate<JsonObject> ofSupplier(String supplierId) {
        String sid = supplierId == null ? "" : supplierId.trim();
        return r -> mine(r) && (sid.isEmpty() || !isShop() || str(r, "supplier_id").equals(sid));
    }

    private JsonObject visible(String table, String key, String value, String missing) {
        JsonObject r = value == null ? null : find(table, key, value.trim());
        if (r == null || !mine(r)) throw new Refused(missing);
        return r;
    }

    /** {count, key:[page page_no (first page 1) of PAGE_SIZE rows, newest first by sortKey]} */
    private JsonObject page(Map<String, String> p, String table, Predicate<JsonObject> filter, String sortKey,
                            String key, Function<JsonObject, JsonObject> view) {
        List<JsonObject> all = rows(table).stream().filter(filter)
                .sorted(Comparator.comparingLong((JsonObject r) -> num(r, sortKey)).reversed()).toList();
        long no = Math.max(1, longOr(p.get("page_no")));
        JsonArray a = new JsonArray();
        all.stream().skip((no - 1) * PAGE_SIZE).limit(PAGE_SIZE).map(view).forEach(a::add);
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        o.add(key, a);
        return o;
    }

    private JsonObject buyer(JsonObject trade) {
        return find("buyers", "buyer_id", str(trade, "buyer_id"));
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(db, table)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject r : rows(table)) if (str(r, key).equals(value)) return r;
        return null;
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.get(key) instanceof JsonArray a ? a : new JsonArray();
    }

    private static JsonObject pick(JsonObject r, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, r.has(k) ? r.get(k).deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String k) {
        return longOr(str(o, k));
    }

    private static long longOr(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal dec(String s) {
        return new BigDecimal(s.trim());
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A submitted money value as "0.00", refused when it is not a non-negative number. */
    private static String amount(String s, String field) {
        try {
            if (dec(s).signum() >= 0) return money(dec(s));
        } catch (NumberFormatException ignored) {
        }
        throw new Refused("字段 " + field + " 不是有效的金额：" + s);
    }

    private static long count(String s, String field) {
        try {
            long n = s.isBlank() ? 0 : Long.parseLong(s.trim());
            if (n >= 0) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new Refused("字段 " + field + " 不是有效的库存数量：" + s);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long midnight() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    static String md5(String s) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
