/*
 * Stand-in for the app's backend server, which cannot be had here. A JDK-only HTTP server that
 * keeps its state in memory (the TV switch, the VIP and SVIP points-exchange tiers, a points
 * balance) and answers the app's calls from it as {"code", "msg", "data"} JSON; code "1" is
 * success. It also serves the recharge agreement page.
 * Run alone: java stubs/server/stub/BackendStub.java [port], port 8089 by default (the app's
 * base_url setting).
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendStub {
    private static final String VIP_TOP = "[" + top("专属", "VIP标识") + "," + top("", "每日免费消息") + ","
            + top("", "访客记录") + "," + top("热门", "优先推荐") + "]";
    private static final String SVIP_TOP = "[" + top("尊享", "SVIP标识") + "," + top("", "无限消息") + ","
            + top("", "隐身访问") + "," + top("热门", "置顶推荐") + "]";

    private final HttpServer server;
    /** Tier id to {days, points price, best-value flag 2 or 1}. */
    private final Map<String, int[]> tiers = new LinkedHashMap<>();
    private String tvTypes = "1";
    private int points = 1000;

    public BackendStub(int port) throws IOException {
        tiers.put("v1", new int[] {30, 300, 1});
        tiers.put("v2", new int[] {90, 800, 2});
        tiers.put("v3", new int[] {365, 2800, 1});
        tiers.put("s1", new int[] {30, 600, 1});
        tiers.put("s2", new int[] {90, 1600, 2});
        tiers.put("s3", new int[] {365, 5000, 1});
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        boolean post = "POST".equals(exchange.getRequestMethod());
        if (path.equals("/app/tv/state") && !post) {
            send(exchange, "application/json", ok("{\"types\":\"" + tvTypes + "\"}"));
        } else if (path.equals("/app/tv/state")) {
            String types = param(query, "types");
            if ("1".equals(types) || "2".equals(types)) {
                tvTypes = types;
                send(exchange, "application/json", ok("null"));
            } else {
                send(exchange, "application/json", fail("参数错误"));
            }
        } else if (path.equals("/app/vip/integer") || path.equals("/app/svip/integer")) {
            String kind = path.startsWith("/app/vip") ? "v" : "s";
            StringBuilder price = new StringBuilder();
            for (Map.Entry<String, int[]> tier : tiers.entrySet()) {
                if (!tier.getKey().startsWith(kind)) continue;
                int[] t = tier.getValue();
                price.append(price.length() == 0 ? "" : ",").append(String.format(
                        "{\"id\":\"%s\",\"member_day\":\"%d\",\"dis_price\":\"%d\",\"is_dis\":\"%d\"}",
                        tier.getKey(), t[0], t[1], t[2]));
            }
            send(exchange, "application/json", ok("{\"topList\":" + (kind.equals("v") ? VIP_TOP : SVIP_TOP)
                    + ",\"price\":[" + price + "]}"));
        } else if (path.equals("/app/integer/exchange") && post) {
            int[] tier = tiers.get(param(query, "id"));
            if (tier == null) {
                send(exchange, "application/json", fail("档位不存在"));
            } else if (points < tier[1]) {
                send(exchange, "application/json", fail("积分不足"));
            } else {
                points -= tier[1];
                send(exchange, "application/json", ok("{\"points\":" + points + "}"));
            }
        } else if (path.equals("/app/protocol/index.html")) {
            send(exchange, "text/html", "<html><body><h1>用户充值协议</h1>"
                    + "<p>积分兑换会员后不退还。</p></body></html>");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private static String top(String imgDes, String content) {
        return "{\"imgDes\":\"" + imgDes + "\",\"content\":\"" + content + "\"}";
    }

    private static String ok(String data) {
        return "{\"code\":\"1\",\"msg\":\"成功\",\"data\":" + data + "}";
    }

    private static String fail(String msg) {
        return "{\"code\":\"0\",\"msg\":\"" + msg + "\",\"data\":null}";
    }

    private static String param(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return null;
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new BackendStub(port).start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/");
    }
}
