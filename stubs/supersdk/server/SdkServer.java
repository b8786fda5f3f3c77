/*
 * Stand-in for the SDK's login/pay server, which cannot be had here. A small HTTP server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers each API, named by the last segment
 * of the request's path, from the request's form parameters, as {"code":0,"msg":"ok","data":{...}}.
 * It refuses a request that lacks "sign" or a key its API needs (code 1001). Billing rule: a pay
 * result answers unpaid; only test code may mark an order paid (markPaid).
 */
package supersdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkServer {

    static final int CODE_OK = 0;
    static final int CODE_MISSING_KEY = 1001;
    static final int CODE_SESSION_INVALID = 1002;
    static final int CODE_UNKNOWN_API = 1003;
    static final int CODE_ROLE_HAS_BINDED = 2001;
    static final int CODE_UNKNOWN_ORDER = 3001;

    /** An encrypted request sends its query, Base64-encoded, under this one key. */
    private static final String KEY_ENCRYPTED = "data";

    /** Seconds between two anti-addiction heartbeats that init hands the client. */
    private static final int HEARTBEAT = 300;

    /** The keys each API needs besides "sign". */
    private static final Map<String, List<String>> NEEDS = new HashMap<>();

    static {
        NEEDS.put("login", Arrays.asList("devicecode"));
        NEEDS.put("auth", Arrays.asList("openid"));
        NEEDS.put("order", Arrays.asList("paybill"));
        NEEDS.put("payresult", Arrays.asList("ordernum"));
        NEEDS.put("rolebind", Arrays.asList("roleid"));
        NEEDS.put("convertuser", Arrays.asList("userid"));
    }

    /** Where the server would keep its configuration: the pay types (id, name, enabled). */
    private static final Object[][] PAY_TYPES = {
            {1, "Alipay", true}, {2, "WeChat Pay", true}, {3, "UnionPay", false}};

    /** The products on sale (id, name). */
    private static final Object[][] PRODUCTS = {{"gold_60", "60 gold"}, {"gold_300", "300 gold"}, {"gold_980", "980 gold"}};

    private final HttpServer server;
    private final Set<String> accounts = ConcurrentHashMap.newKeySet();
    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    private final Map<String, String> boundRoles = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();

    private SdkServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on 127.0.0.1 at the given port (0: any free port). */
    public static SdkServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        SdkServer sdkServer = new SdkServer(http);
        http.createContext("/", sdkServer::handle);
        http.start();
        return sdkServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** For test code only: the payment of this order has arrived. */
    public void markPaid(String orderNum) {
        paidOrders.add(orderNum);
    }

    public static void main(String[] args) throws IOException {
        SdkServer sdkServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(sdkServer.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        params.putAll(parseForm(body));
        if (params.containsKey(KEY_ENCRYPTED) && !params.containsKey("sign")) {
            params.putAll(parseForm(new String(Base64.getDecoder().decode(params.remove(KEY_ENCRYPTED)), StandardCharsets.UTF_8)));
        }
        String path = exchange.getRequestURI().getPath();
        String reply = answer(path.substring(path.lastIndexOf('/') + 1), params);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String api, Map<String, String> p) {
        if (isEmpty(p.get("sign"))) {
            return reply(CODE_MISSING_KEY, "missing sign", null);
        }
        for (String key : NEEDS.getOrDefault(api, List.of())) {
            if (isEmpty(p.get(key))) {
                return reply(CODE_MISSING_KEY, "missing " + key, null);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        switch (api) {
            case "init":
                data.put("privacyurl", "");
                data.put("heartbeat", HEARTBEAT);
                break;
            case "login":
                login(p, data);
                break;
            case "auth":
                if (!accounts.contains(p.get("openid"))) {
                    return reply(CODE_SESSION_INVALID, "unknown account " + p.get("openid"), null);
                }
                data.put("authenticated", true);
                break;
            case "order":
                order(p, data);
                break;
            case "payresult": {
                String orderNum = p.get("ordernum");
                if (!orders.containsKey(orderNum)) {
                    return reply(CODE_UNKNOWN_ORDER, "unknown order " + orderNum, null);
                }
                data.put("ordernum", orderNum);
                data.put("paid", paidOrders.contains(orderNum));
                break;
            }
            case "paylist":
                data.put("paytypes", table(PAY_TYPES, "id", "name", "enabled"));
                break;
            case "products":
                data.put("products", table(PRODUCTS, "productid", "productname"));
                break;
            case "balance":
                data.put("balance", balance(p.get("appid")));
                break;
            case "rolebind":
                data.put("bound", boundRoles.containsKey(p.get("roleid")));
                data.put("roleid", p.get("roleid"));
                break;
            case "code":
                data.put("code", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
                break;
            case "convertuser":
                data.put("userid", p.get("userid"));
                data.put("username", isEmpty(p.get("username")) ? "user_" + p.get("userid") : p.get("username"));
                break;
            case "common":
                if (p.containsKey("roleid")) {
                    return bind(p);
                }
                break;
            case "activate":
            case "huaweipayresult":
            case "extracollect":
            case "fcm":
            case "fcmheartbeat":
                break;
            default:
                return reply(CODE_UNKNOWN_API, "unknown api " + api, null);
        }
        return reply(CODE_OK, "ok", data);
    }

    /** The account: the request's openid, or one derived from its device code. */
    private void login(Map<String, String> p, Map<String, Object> data) {
        String openid = isEmpty(p.get("openid")) ? md5("device:" + p.get("devicecode")).substring(0, 16) : p.get("openid");
        String token = md5("token:" + openid + ":" + p.get("devicecode"));
        accounts.add(openid);
        data.put("openid", openid);
        data.put("token", token);
        data.put("sign", md5(openid + token));
        data.put("areaid", isEmpty(p.get("zoneid")) ? "1" : p.get("zoneid"));
        String uid = md5("uid:" + openid).substring(0, 6);
        data.put("tpuid", Integer.parseInt(uid, 16));
        data.put("username", "player_" + uid);
    }

    /** Binds a role to the account once; the same role again answers "role has binded". */
    private String bind(Map<String, String> p) {
        String roleId = p.get("roleid");
        if (isEmpty(roleId)) {
            return reply(CODE_MISSING_KEY, "missing roleid", null);
        }
        if (boundRoles.putIfAbsent(roleId, p.getOrDefault("loginuid", "")) != null) {
            return reply(CODE_ROLE_HAS_BINDED, "role has binded", null);
        }
        return reply(CODE_OK, "ok", null);
    }

    /** A new order number, remembered with what the order was asked for. */
    private void order(Map<String, String> p, Map<String, Object> data) {
        String orderNum = String.format("SO%d%06d", System.currentTimeMillis() / 1000, sequence.incrementAndGet());
        orders.put(orderNum, new HashMap<>(p));
        data.put("ordernum", orderNum);
        data.put("price", price(p));
    }

    private static int price(Map<String, String> p) {
        try {
            return (int) Float.parseFloat(p.getOrDefault("paybill", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** What the app's paid orders add up to. */
    private int balance(String appid) {
        int balance = 0;
        for (String orderNum : paidOrders) {
            Map<String, String> order = orders.get(orderNum);
            if (order != null && String.valueOf(appid).equals(String.valueOf(order.get("appid")))) {
                balance += price(order);
            }
        }
        return balance;
    }

    private static List<Object> table(Object[][] rows, String... keys) {
        List<Object> list = new ArrayList<>();
        for (Object[] row : rows) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (int i = 0; i < keys.length; i++) {
                item.put(keys[i], row[i]);
            }
            list.add(item);
        }
        return list;
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String reply(int code, String msg, Map<String, Object> data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data == null ? new LinkedHashMap<>() : data);
        return json(reply);
    }

    private static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            return out.append(']').toString();
        }
        if (value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        StringBuilder out = new StringBuilder("\"");
        for (char c : String.valueOf(value).toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
