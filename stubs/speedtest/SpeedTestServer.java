// The small replacement for the speed-test server that SpeedTestActi measures against:
// GET /ping answers at once, GET /download?bytes=N sends N bytes, POST /upload reads the body and
// answers with its byte count. Start it with: java stubs/speedtest/SpeedTestServer.java 8089
package speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeedTestServer {
    private static final Pattern BYTES = Pattern.compile("(?:^|&)bytes=(\\d+)(?:&|$)");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("Speed-test server listening on port " + port);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/ping", exchange -> {
            if (allowed(exchange, "GET")) {
                reply(exchange, 200, "pong");
            }
        });
        server.createContext("/download", exchange -> {
            if (allowed(exchange, "GET")) {
                String query = exchange.getRequestURI().getRawQuery();
                Matcher m = BYTES.matcher(query == null ? "" : query);
                if (!m.find()) {
                    reply(exchange, 400, "bytes=N needed");
                    return;
                }
                long left = Long.parseLong(m.group(1));
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                // A length of 0 would mean chunked to HttpServer; -1 means no body.
                exchange.sendResponseHeaders(200, left == 0 ? -1 : left);
                byte[] chunk = new byte[64 * 1024];
                try (OutputStream out = exchange.getResponseBody()) {
                    while (left > 0) {
                        int n = (int) Math.min(chunk.length, left);
                        out.write(chunk, 0, n);
                        left -= n;
                    }
                }
            }
        });
        server.createContext("/upload", exchange -> {
            if (allowed(exchange, "POST")) {
                long count = 0;
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = exchange.getRequestBody()) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        count += n;
                    }
                }
                reply(exchange, 200, String.valueOf(count));
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    /** Answers 405 and returns false when the request uses another method. */
    private static boolean allowed(HttpExchange exchange, String method) throws IOException {
        if (method.equals(exchange.getRequestMethod())) {
            return true;
        }
        exchange.getResponseHeaders().set("Allow", method);
        reply(exchange, 405, "use " + method);
        return false;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
