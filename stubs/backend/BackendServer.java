// Stand-in for the app's own backend (TBAManager's server), which can't be had: a small local HTTP server.
//   GET  /servers  the server list: the contents of the JSON file it was given (read on each request)
//   GET  /ip       {"ip": the caller's address, "cc": the ?cc= query value, else the country code it was given}
//   POST /event    keeps the posted JSON event and prints it; GET /events lists the kept events as a JSON array
// Run: java stubs/backend/BackendServer.java <servers.json> [port, default 18080] [country code, default ""]
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendServer {
    private final HttpServer server;
    private final String countryCode;
    private final List<String> events = new CopyOnWriteArrayList<>();

    /** Listens on 127.0.0.1:{@code port} (0: a free port). */
    public BackendServer(Path serverList, int port, String countryCode) throws IOException {
        this.countryCode = countryCode;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/servers", ex -> {
            if (Files.isReadable(serverList)) send(ex, 200, Files.readString(serverList));
            else send(ex, 404, "{}");
        });
        server.createContext("/ip", ex -> {
            String query = ex.getRequestURI().getQuery();
            String cc = query != null && query.startsWith("cc=") ? query.substring(3) : countryCode;
            String ip = ex.getRemoteAddress().getAddress().getHostAddress();
            send(ex, 200, "{\"ip\":\"" + ip + "\",\"cc\":\"" + cc + "\"}");
        });
        server.createContext("/event", ex -> {
            if (!"POST".equals(ex.getRequestMethod())) { send(ex, 405, "{}"); return; }
            String event = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            events.add(event);
            System.out.println("event " + event);
            send(ex, 200, "{}");
        });
        server.createContext("/events", ex -> send(ex, 200, "[" + String.join(",", events) + "]"));
    }

    public BackendServer start() { server.start(); return this; }

    public void stop() { server.stop(0); }

    public int getPort() { return server.getAddress().getPort(); }

    /** The base URL to give TBAManager (system property tba.url). */
    public String getUrl() { return "http://127.0.0.1:" + getPort(); }

    public List<String> getEvents() { return events; }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendServer <servers.json> [port] [country code]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18080;
        BackendServer s = new BackendServer(Paths.get(args[0]), port, args.length > 2 ? args[2] : "").start();
        System.out.println("backend stand-in on " + s.getUrl());
    }
}
