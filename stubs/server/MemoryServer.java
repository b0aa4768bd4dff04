/*
 * Stands in for the app's own REST server, which is not available: a small in-memory replacement
 * that answers the requests ServerApi and BatchFileUploader send (the paths of
 * io.swagger.client.api under "/api/", the OAuth token calls, the three account pages the web view
 * opens, and the upload target that ImageUploadAddr points at). Nothing is kept after it stops.
 * It listens on the loopback address only. Start it alone with
 *   java -cp <classes:gson:threetenbp> server.MemoryServer [port] [--seed [file]]
 * (port 0 or none takes a free port; --seed loads stubs/server/seed.json or the given file).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.swagger.client.OffsetDateTimeTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.threeten.bp.OffsetDateTime;

/**
 * The server: routes each request by method and path pattern to a handler of {@link Api}, under
 * one lock over the {@link Store}. Tests use {@link #start(int)}, {@link #port()},
 * {@link #baseUrl()}, {@link #loadSeed(Path)}, {@link #lastCaptcha()},
 * {@link #expireAccessTokens()}, {@link #setTokenLifetime(int)} and {@link #stop()}.
 */
public final class MemoryServer {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    /** A handler's answer: null is 204 No Content, a Reply is sent as it is, anything else as JSON. */
    interface Handler {
        Object handle(Req req) throws IOException;
    }

    /** A refusal, sent as a JSON body with "detail" (and "result": "fail", "msg"). */
    static final class ApiError extends RuntimeException {
        final int status;
        final String error;

        ApiError(int status, String detail) {
            this(status, null, detail);
        }

        ApiError(int status, String error, String detail) {
            super(detail);
            this.status = status;
            this.error = error;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply html(int status, String html) {
            return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** One request as the handlers see it. */
    final class Req {
        final String method;
        final String path;
        final List<String> params = new ArrayList<>();
        final Map<String, String> query;
        final Headers headers;
        final byte[] body;
        /** The signed-in user, from a valid Bearer token; null when none was sent. */
        Store.User user;

        Req(HttpExchange ex, byte[] body) {
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            this.query = decodeForm(ex.getRequestURI().getRawQuery());
            this.headers = ex.getRequestHeaders();
            this.body = body;
        }

        long id(int index) {
            return Long.parseLong(params.get(index));
        }

        String param(int index) {
            return params.get(index);
        }

        /** A query value; null when absent or empty. */
        String query(String name) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        long queryLong(String name, long fallback) {
            String value = query(name);
            try {
                return value == null ? fallback : Long.parseLong(value);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "'" + name + "' must be a number.");
            }
        }

        <T> T json(Class<T> type) {
            T value = gson.fromJson(new String(body, StandardCharsets.UTF_8), type);
            if (value == null) {
                throw new ApiError(400, "A JSON body is required.");
            }
            return value;
        }

        Map<String, String> form() {
            return decodeForm(new String(body, StandardCharsets.UTF_8));
        }

        /** The signed-in user; 401 when the request carries no token. */
        Store.User me() {
            if (user == null) {
                throw new ApiError(401, "Authentication credentials were not provided.");
            }
            return user;
        }

        /** This server's address as the client reached it, e.g. "http://127.0.0.1:8080". */
        String base() {
            String host = headers.getFirst("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + port());
        }
    }

    final Gson gson = new GsonBuilder()
            .registerTypeAdapter(OffsetDateTime.class, new OffsetDateTimeTypeAdapter())
            .create();
    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastAnswer;

    public MemoryServer() {
        new Api(this).register();
    }

    /** Starts a server on 127.0.0.1 at this port (0: a free one). */
    public static MemoryServer start(int port) throws IOException {
        MemoryServer server = new MemoryServer();
        server.listen(port);
        return server;
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "memory-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", exchange -> {
            busy.incrementAndGet();
            try {
                serve(exchange);
            } finally {
                lastAnswer = System.currentTimeMillis();
                busy.decrementAndGet();
            }
        });
        http.start();
    }

    /** The bound port. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app, e.g. "http://127.0.0.1:41234/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** How long no request has been in hand (0 while one is), so that tests know when it is quiet. */
    public long idleMillis() {
        return busy.get() > 0 ? 0 : System.currentTimeMillis() - lastAnswer;
    }

    /** The code of the captcha issued last (tests read it; it is never sent back to the client). */
    public String lastCaptcha() {
        synchronized (store) {
            return store.lastCaptchaCode;
        }
    }

    /** Makes every access token issued so far run out now; refresh tokens stay valid. */
    public void expireAccessTokens() {
        synchronized (store) {
            for (Store.TokenRec token : store.byAccess.values()) {
                token.expiresAt = System.currentTimeMillis() - 1;
            }
        }
    }

    /** How long the access tokens issued from now on last (default 3600 s). */
    public void setTokenLifetime(int seconds) {
        synchronized (store) {
            store.tokenLifetime = seconds;
        }
    }

    /** The device registration ids the user has reported. */
    public List<String> devices(long userId) {
        synchronized (store) {
            List<String> ids = new ArrayList<>();
            store.devices.forEach((id, user) -> {
                if (user == userId) {
                    ids.add(id);
                }
            });
            return ids;
        }
    }

    /**
     * Loads a seed file: users (username, password, displayname) and memorials (owner's username,
     * a NewMemorial, NewPosts), made the same way the API makes them.
     */
    public void loadSeed(Path file) throws IOException {
        Seed seed = gson.fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), Seed.class);
        synchronized (store) {
            new Api(this).loadSeed(seed, baseUrl().substring(0, baseUrl().length() - 1));
        }
    }

    static final class Seed {
        List<SeedUser> users = new ArrayList<>();
        List<SeedMemorial> memorials = new ArrayList<>();
    }

    static final class SeedUser {
        String username;
        String password;
        String displayname;
    }

    static final class SeedMemorial {
        String owner;
        io.swagger.client.model.NewMemorial memorial;
        List<io.swagger.client.model.NewPost> posts = new ArrayList<>();
    }

    /** Adds a route; "{id}" in the pattern matches a number, "{s}" one path segment. */
    void route(String method, String pattern, Handler handler) {
        String regex = Pattern.quote(pattern.endsWith("/") ? pattern.substring(0, pattern.length() - 1) : pattern)
                .replace("{id}", "\\E(\\d+)\\Q").replace("{s}", "\\E([^/]+)\\Q") + "/?";
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Req req = new Req(ex, body);
            Route found = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher matcher = route.pattern.matcher(req.path);
                if (matcher.matches()) {
                    pathKnown = true;
                    if (route.method.equals(req.method)) {
                        found = route;
                        for (int i = 1; i <= matcher.groupCount(); i++) {
                            req.params.add(URLDecoder.decode(matcher.group(i), "UTF-8"));
                        }
                        break;
                    }
                }
            }
            if (found == null) {
                throw pathKnown ? new ApiError(405, "Method \"" + req.method + "\" not allowed.")
                        : new ApiError(404, "Not found.");
            }
            Object result;
            synchronized (store) {
                req.user = authenticate(req);
                result = found.handler.handle(req);
            }
            if (result == null) {
                send(ex, 204, null, new byte[0]);
            } else if (result instanceof Reply) {
                Reply reply = (Reply) result;
                send(ex, reply.status, reply.type, reply.body);
            } else {
                sendJson(ex, 200, result);
            }
        } catch (ApiError e) {
            Map<String, Object> error = new LinkedHashMap<>();
            if (e.error != null) {
                error.put("error", e.error);
                error.put("error_description", e.getMessage());
            }
            error.put("detail", e.getMessage());
            error.put("result", "fail");
            error.put("msg", e.getMessage());
            if (e.status == 401) {
                ex.getResponseHeaders().set("WWW-Authenticate", "Bearer realm=\"api\"");
            }
            sendJson(ex, e.status, error);
        } catch (JsonParseException | IllegalArgumentException e) {
            sendJson(ex, 400, Map.of("detail", "Malformed request: " + e.getMessage(), "result", "fail",
                    "msg", "Malformed request."));
        } catch (RuntimeException e) {
            sendJson(ex, 500, Map.of("detail", "Server error: " + e, "result", "fail", "msg", "Server error."));
        } finally {
            ex.close();
        }
    }

    /**
     * The user of the request's Bearer token. Under /api/ (except the OAuth calls, which carry
     * their own credentials) a token that is unknown, revoked or run out is refused with 401.
     */
    private Store.User authenticate(Req req) {
        String authorization = req.headers.getFirst("Authorization");
        if (authorization == null || !req.path.startsWith("/api/") || req.path.startsWith("/api/oauth/")) {
            return null;
        }
        if (!authorization.startsWith("Bearer ")) {
            throw new ApiError(401, "Unsupported authorization header.");
        }
        Store.User user = store.userForToken(authorization.substring("Bearer ".length()).trim());
        if (user == null) {
            throw new ApiError(401, "Invalid or expired token.");
        }
        return user;
    }

    private void sendJson(HttpExchange ex, int status, Object value) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    static Map<String, String> decodeForm(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /** Usage: MemoryServer [port] [--seed [file]]. Runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        int port = 0;
        Path seed = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--seed")) {
                seed = Paths.get(i + 1 < args.length && !args[i + 1].startsWith("-") ? args[++i] : DEFAULT_SEED);
            } else {
                port = Integer.parseInt(args[i]);
            }
        }
        MemoryServer server = start(port);
        if (seed != null) {
            server.loadSeed(seed);
        }
        System.out.println("Memory server listening on " + server.baseUrl()
                + (seed != null ? " (seed: " + seed + ")" : ""));
        // The pool's threads are daemons: keep the process alive until it is stopped.
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }
}
