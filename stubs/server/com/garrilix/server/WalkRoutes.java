// Part of the stand-in for the app's server (tests and the start command run it): the picture
// idiom game and the wallpapers.
package com.garrilix.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The game plays {@link #IDIOMS} in stages of {@link #STAGE}; a stage answered earns a red packet
 * ({@link #STAGE_FEN} fen with a video, {@link #ONE_FEN} without); {@code redNum} more of
 * {@link #RED_FEN} fen a day are had with a video.
 */
final class WalkRoutes {
    private static final String[] IDIOMS = {"画蛇添足", "守株待兔", "亡羊补牢", "对牛弹琴", "井底之蛙", "刻舟求剑"};
    static final int STAGE = 3;
    static final int RED_FEN = 5;
    static final int STAGE_FEN = 125;
    static final int ONE_FEN = 1;
    static final int STAGE_EXP = 20;

    private final BackendServer server;
    private final List<String> wallpapers = List.of("901", "902", "903", "904", "905", "906");
    private int index;
    private int redNum = 4;
    private int stagesEarned;
    private int exp;

    WalkRoutes(BackendServer server) {
        this.server = server;
        server.route("/picIdiom/question", (exchange, query) -> question(exchange, false));
        server.route("/picIdiom/next", (exchange, query) -> question(exchange, true));
        server.route("/picIdiom/report", this::pay);
        server.route("/picIdiom/redPaper", this::pay);
        server.route("/wallpaper/list", this::wallpaperList);
        server.route("/wallpaper/report", this::reportPage);
    }

    private void question(HttpExchange exchange, boolean next) throws IOException {
        synchronized (server.user) {
            if (next && index < IDIOMS.length && ++index % STAGE == 0) {
                stagesEarned++;
            }
            Map<String, Object> data = new HashMap<>(Map.of("isFinish", index >= IDIOMS.length ? 1 : 0, "redNum", redNum,
                    "allRealGold", STAGE_FEN / 100.0, "xRealGold", ONE_FEN / 100.0, "exp", STAGE_EXP, "kdcAdRate", 2,
                    "withdrawalLimit", "0.3", "tipNum", 2, "tipNumAdd", 1, "removeInterferenceNum", 1));
            data.put("removeInterferenceNumAdd", 1);
            if (index < IDIOMS.length) {
                data.put("qestion", Map.of("id", index + 1, "rightStr", IDIOMS[index], "mixedCharacter", characters(index),
                        "topic", server.baseUrl() + "media/idiom/" + (index + 1) + ".png"));
                data.put("redPacketProgress", Map.of("start", index % STAGE + 1, "end", STAGE));
            }
            Json.ok(exchange, "data", data);
        }
    }
    private static List<String> characters(int at) {
        List<String> chars = new ArrayList<>(List.of(String.join("", IDIOMS).split("")));
        Collections.shuffle(chars, new Random(at));
        return chars;
    }
    private void pay(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (server.user) {
            String type = query.getOrDefault("type", "");
            int fen = type.equals("cai") ? RED_FEN : type.equals("all") ? STAGE_FEN : type.equals("one") ? ONE_FEN : 0;
            if (fen == 0 || (fen == RED_FEN ? redNum : stagesEarned) == 0) {
                throw new Json.Failure(400, "没有可领的红包");
            }
            if (fen == RED_FEN) {
                redNum--;
            } else {
                stagesEarned--;
            }
            int gainedExp = fen == STAGE_FEN ? STAGE_EXP : 0;
            server.user.cashFen += fen;
            exp += gainedExp;
            Json.ok(exchange, "data", Map.of("red", yuan(fen), "money", yuan(server.user.cashFen), "exp", gainedExp,
                    "current_level", 1 + exp / 100, "current_level_exp", exp % 100, "next_level_exp", 100));
        }
    }

    private static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    private void wallpaperList(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : wallpapers) {
            list.add(Map.of("id", id, "img", server.baseUrl() + "media/wallpapers/" + id + ".png"));
        }
        Json.ok(exchange, "result", Map.of("reportUrl", server.baseUrl() + "wallpaper/report", "list", list));
    }

    private void reportPage(HttpExchange exchange, Map<String, String> query) throws IOException {
        String id = query.get("id");
        if (!wallpapers.contains(id)) {
            throw new Json.Failure(404, "No such wallpaper: " + id);
        }
        Json.send(exchange, 200, "text/html; charset=utf-8",
                ("<html><body>举报壁纸 " + id + "：已收到</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
