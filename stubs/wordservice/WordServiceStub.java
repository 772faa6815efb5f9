/*
 * Stand-in for the vocabulary web service the app calls (NetworkLogic / SpotlightService). It
 * serves words and banners from a JSON file on 127.0.0.1. Needs only the JDK and Gson 2.7.
 */
package wordservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answers, relative to the base URL http://127.0.0.1:PORT/:
 * <ul>
 * <li>GET words/{brand}?limit=N: the brand's newest N words (all without limit), newest first,
 * as a JSON array of NWord's fields;</li>
 * <li>GET banner/{brand}/{platform}: that banner as {"image": ..., "target": ...}.</li>
 * </ul>
 * Anything the data file lacks is 404. The data file is read again on each request, so it can be
 * replaced while the stub runs. Its form:
 * <pre>
 * {"words":   {"spotlight": [{"timestamp": 20240105, "word": ..., "type": ..., "article": ...,
 *                             "explanation": ..., "translation": ..., "example": ..., "audio": ...}]},
 *  "banners": {"spotlight": {"google": {"image": ..., "target": ...}}}}
 * </pre>
 */
public class WordServiceStub {

    private static final Gson sGson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Contents of the data file.
     */
    private static class Data {
        Map<String, List<Word>> words;
        Map<String, Map<String, Banner>> banners;
    }

    /**
     * One word, with the fields of the app's NWord. timestamp is a date as yyyyMMdd.
     */
    private static class Word {
        long timestamp;
        String word;
        String type;
        String article;
        String explanation;
        String translation;
        String example;
        String audio;
    }

    private static class Banner {
        String image;
        String target;
    }

    /**
     * Starts serving the data file on 127.0.0.1 (port 0 picks a free port). Stop it with
     * {@code stop(0)}; its base URL is {@link #baseUrl(HttpServer)}.
     */
    public static HttpServer start(int port, File data) {
        try {
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext("/", exchange -> handle(exchange, data));
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Arguments: [port, default 8080] [data file, default stubs/words.json]. Prints the base URL
     * and serves until killed.
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/words.json");
        System.out.println(baseUrl(start(port, data)));
    }

    private static void handle(HttpExchange exchange, File dataFile) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        Object body = null;
        if ("GET".equals(exchange.getRequestMethod())) {
            Data data;
            try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
                data = sGson.fromJson(reader, Data.class);
            }
            if (path.length == 2 && path[0].equals("words") && data.words != null
                    && data.words.containsKey(path[1])) {
                List<Word> words = new ArrayList<>(data.words.get(path[1]));
                words.sort((a, b) -> Long.compare(b.timestamp, a.timestamp));
                int limit = limit(exchange.getRequestURI().getRawQuery(), words.size());
                body = words.subList(0, Math.max(0, Math.min(limit, words.size())));
            } else if (path.length == 3 && path[0].equals("banner") && data.banners != null
                    && data.banners.containsKey(path[1])) {
                body = data.banners.get(path[1]).get(path[2]);
            }
        }
        byte[] bytes = (body == null ? "{\"error\":\"not found\"}" : sGson.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The value of the query's limit parameter, or all when it is missing.
     */
    private static int limit(String query, int all) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("limit=")) {
                    return Integer.parseInt(pair.substring("limit=".length()));
                }
            }
        }
        return all;
    }
}
