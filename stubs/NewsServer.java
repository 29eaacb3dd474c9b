/*
 * Stand-in for the news API server, which can't be had here. It serves, on loopback, the columns
 * and news of a data file (stubs/news.tsv unless another is given; read on every request), the
 * icons in stubs/icons and a short page a news item, all at its own address.
 *
 * On its own, from the project's root: java stubs/NewsServer.java <port> [data file]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsServer {
    private static final Path ICONS = Paths.get("stubs", "icons");

    private final HttpServer server;
    private final Path data;

    /** Port 0 takes a free one. */
    public NewsServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("/news/getcolumnlist")) {
                send(exchange, 200, "application/json", columns(query.get("AppNo")).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/news/GetNewsInfoList")) {
                send(exchange, 200, "application/json", news(query).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/news/detail")) {
                send(exchange, 200, "text/html; charset=utf-8", page(query.get("newsNo")).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/icons/") && Files.isRegularFile(ICONS.resolve(path.substring(7)))) {
                send(exchange, 200, "image/png", Files.readAllBytes(ICONS.resolve(path.substring(7))));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The columns of app appNo: {"Data":[{AppNo, AppColumnNo, AppColumnName}, ...]}. */
    private String columns(String appNo) throws IOException {
        List<String> items = new ArrayList<>();
        for (String[] record : records("column")) {
            if (record[1].equals(appNo)) {
                items.add(object("AppNo", record[1], "AppColumnNo", record[2], "AppColumnName", record[3]));
            }
        }
        return "{\"Data\":[" + String.join(",", items) + "]}";
    }

    /**
     * The column's items newest first, at most pageSize: with state 1 those above newsNo (all for
     * -1), with state -1 those below it.
     */
    private String news(Map<String, String> query) throws IOException {
        int state = Integer.parseInt(query.get("state"));
        int newsNo = Integer.parseInt(query.get("newsNo"));
        int pageSize = Integer.parseInt(query.get("pageSize"));
        List<String[]> found = new ArrayList<>();
        for (String[] record : records("news")) {
            int no = Integer.parseInt(record[2]);
            if (record[1].equals(query.get("appColumnNo"))
                    && (state == 1 ? newsNo == -1 || no > newsNo : no < newsNo)) {
                found.add(record);
            }
        }
        found.sort((a, b) -> Integer.parseInt(b[2]) - Integer.parseInt(a[2]));
        List<String> items = new ArrayList<>();
        for (String[] record : found.subList(0, Math.min(pageSize, found.size()))) {
            String[] icons = (record[7] + ",,,").split(",", -1);
            items.add(object("NewsNo", record[2], "NewsTitle", record[8], "NewsFromNo", record[6],
                    "FromName", record[5], "PublishDT", record[4],
                    "Icon1", icon(icons[0]), "Icon2", icon(icons[1]), "Icon3", icon(icons[2]), "Icon4", icon(icons[3]),
                    "ListShowType", record[3], "NewsDetailUrl", url() + "/news/detail?newsNo=" + record[2]));
        }
        return "{\"Data\":[" + String.join(",", items) + "]}";
    }

    private String page(String newsNo) throws IOException {
        for (String[] record : records("news")) {
            if (record[2].equals(newsNo)) {
                String title = record[8].replace("&", "&amp;").replace("<", "&lt;");
                return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                        + record[5] + ", " + record[4] + "</p></body></html>";
            }
        }
        throw new IllegalArgumentException("no news " + newsNo);
    }

    private String icon(String name) {
        return name.isEmpty() ? "" : url() + "/icons/" + name + ".png";
    }

    private List<String[]> records(String kind) throws IOException {
        List<String[]> records = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (fields[0].equals(kind)) {
                records.add(fields);
            }
        }
        return records;
    }

    private static String object(String... keysAndValues) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.append(i == 0 ? "" : ",").append('"').append(keysAndValues[i]).append("\":\"")
                    .append(keysAndValues[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return json.append('}').toString();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyAndValue = pair.split("=", 2);
            query.put(URLDecoder.decode(keyAndValue[0], StandardCharsets.UTF_8),
                    keyAndValue.length > 1 ? URLDecoder.decode(keyAndValue[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        NewsServer server = new NewsServer(Integer.parseInt(args[0]),
                Paths.get(args.length > 1 ? args[1] : "stubs/news.tsv"));
        System.out.println("News API stand-in at " + server.url());
    }
}
