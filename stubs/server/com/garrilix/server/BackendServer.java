// Stand-in for the app's server (stubs/server): the real backend can't be had, so this small
// HTTP server answers the app's requests from its own in-memory state. Tests start it.
package com.garrilix.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's backend on {@code com.sun.net.httpserver}, bound to a free port on 127.0.0.1. */
public final class BackendServer {
    interface Handler {
        void handle(HttpExchange exchange, Map<String, String> query) throws IOException;
    }

    private final Catalog catalog;
    private final Path dataDir;
    final UserState user = new UserState();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;
    public BackendServer() {
        this(Paths.get("stubs", "server", "data"));
    }

    public BackendServer(Path dataDir) {
        catalog = new Catalog(dataDir);
        this.dataDir = dataDir;
    }

    /** Starts listening on a free port of 127.0.0.1. */
    public synchronized String start() throws IOException {
        if (server != null) {
            return baseUrl;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

        route("/sounds", this::sounds);
        route("/video/categories", this::videoCategories);
        route("/videos", this::videos);
        HomeRoutes home = new HomeRoutes(this, dataDir);
        route("/home/userInfo", home::userInfo);
        route("/home/headerTasks", home::headerTasks);
        route("/home/tasks", home::tasks);
        route("/home/receiveGold", home::receiveGold);
        route("/home/chargeInfo", home::chargeInfo);
        route("/home/lmkHongBao", home::lmkHongBao);
        route("/home/signInData", home::signInData);
        route("/home/signIn", home::signIn);
        route("/home/continueSignIn", home::continueSignIn);
        route("/home/rewardVideo", home::rewardVideo);
        route("/home/appConfig", home::appConfig);
        route("/home/verifyCaptcha", home::verifyCaptcha);
        route("/home/sendSms", home::sendSms);
        route("/home/verifySms", home::verifySms);
        route("/home/moneyInfo", home::moneyInfo);
        route("/home/withdrawMoney", home::withdrawMoney);
        route("/home/withdrawTask", home::withdrawTask);
        route("/home/withdrawRandom", home::withdrawRandom);
        route("/home/withdrawRta", home::withdrawRta);
        route("/home/withdrawLmk", home::withdrawLmk);
        route("/home/withdrawRecords", home::withdrawRecords);
        route("/media/home/float_hb.png", (exchange, query) -> Json.send(exchange, 200, "image/png", Placeholders.RED_PNG));
        route("/media/home/pass.png", (exchange, query) -> Json.send(exchange, 200, "image/png", Placeholders.AMBER_PNG));
        route("/media/home/hby.html", home::page);
        WalletRoutes.register(this);
        AnswerRoutes.register(this);
        new RainRoutes(user).register(this);
        new LotteryRoutes(user).register(this);
        new WalkRoutes(this);
        server.createContext("/media/", exchange -> answer(exchange, () -> media(exchange)));
        server.createContext("/", exchange -> answer(exchange, () -> {
            throw new Json.Failure(404, "No such path: " + exchange.getRequestURI().getPath());
        }));

        server.start();
        return baseUrl;
    }
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public synchronized String baseUrl() {
        return baseUrl;
    }

    private void sounds(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<Catalog.Sound> all = catalog.sounds(required(query, "category"));
        Page page = Page.of(query, 12);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Catalog.Sound sound : page.slice(all)) {
            Map<String, Object> row = Json.object();
            row.put("id", sound.id);
            row.put("title", sound.title);
            row.put("audiourl", baseUrl + "media/sounds/" + sound.id + ".mp3");
            rows.add(row);
        }
        Map<String, Object> data = Json.object();
        data.put("hasmore", page.hasMore(all.size()));
        data.put("data", rows);
        Json.ok(exchange, "result", Map.of("data", data));
    }

    private void videoCategories(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<Catalog.Column> all = catalog.columns();
        Page page = Page.of(query, 12);
        Map<String, Object> data = Json.object();
        data.put("data", Map.of("cols", page.slice(all)));
        Json.ok(exchange, "data", data);
    }

    private void videos(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<Catalog.Video> all = catalog.videos(required(query, "type"));
        Page page = Page.of(query, 10);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Catalog.Video video : page.slice(all)) {
            Map<String, Object> row = Json.object();
            row.put("id", video.id);
            row.put("title", video.title);
            row.put("videourl", baseUrl + "media/videos/" + video.id + ".mp4");
            row.put("imgurl", baseUrl + "media/covers/" + video.id + ".png");
            rows.add(row);
        }
        Map<String, Object> data = Json.object();
        data.put("hasmore", page.hasMore(all.size()));
        data.put("data", rows);
        Json.ok(exchange, "result", Map.of("data", data));
    }
    private void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        // "", "media", kind, file
        if (parts.length != 4 || parts[3].lastIndexOf('.') < 1) {
            throw new Json.Failure(404, "No such file: " + path);
        }
        String kind = parts[2];
        String file = parts[3];
        String id = file.substring(0, file.lastIndexOf('.'));
        String extension = file.substring(file.lastIndexOf('.') + 1);
        if (kind.equals("sounds") && extension.equals("mp3") && catalog.sound(id) != null) {
            Json.send(exchange, 200, "audio/mpeg", Placeholders.MP3);
        } else if (kind.equals("videos") && extension.equals("mp4") && catalog.video(id) != null) {
            Json.send(exchange, 200, "video/mp4", Placeholders.MP4);
        } else if (kind.equals("covers") && extension.equals("png") && catalog.video(id) != null
                || extension.equals("png") && (kind.equals("idiom") || kind.equals("wallpapers"))) {
            Json.send(exchange, 200, "image/png", Placeholders.PNG);
        } else {
            throw new Json.Failure(404, "No such file: " + path);
        }
    }
    void route(String path, Handler handler) {
        server.createContext(path, exchange -> answer(exchange, () -> {
            if (!exchange.getRequestURI().getPath().equals(path)) {
                throw new Json.Failure(404, "No such path: " + exchange.getRequestURI().getPath());
            }
            handler.handle(exchange, Json.query(exchange));
        }));
    }

    private interface Action {
        void run() throws IOException;
    }
    private static void answer(HttpExchange exchange, Action action) throws IOException {
        try {
            if (!exchange.getRequestMethod().equals("GET")) {
                throw new Json.Failure(405, "Method not allowed: " + exchange.getRequestMethod());
            }
            action.run();
        } catch (Json.Failure failure) {
            Json.fail(exchange, failure.status, failure.getMessage());
        } catch (RuntimeException e) {
            Json.fail(exchange, 500, "Server error: " + e);
        } finally {
            exchange.close();
        }
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw new Json.Failure(400, "Missing parameter: " + name);
        }
        return value;
    }
}
