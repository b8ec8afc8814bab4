/*
 * Part of the stand-in for the app's server (tests and the start command run it): the nine-box
 * lotteries (gold and cash prizes; the Alipay-paid one) and the circle lottery.
 */
package com.garrilix.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The lotteries. */
final class LotteryRoutes {
    static final int DRAWS_PER_DAY = 10;
    static final int AD_DRAWS = 3;
    static final int AD_VIDEOS = 2;
    static final int TASK_DRAWS = 5;
    static final Object[][] GOLD_CELLS = {
            {"88金币", 1, 88}, {"0.3元", 2, 30}, {"188金币", 1, 188},
            {"50金币", 1, 50}, {"", 0, 0}, {"288金币", 1, 288},
            {"1元", 2, 100}, {"30金币", 1, 30}, {"128金币", 1, 128}};
    static final int[] GOLD_SEQUENCE = {0, 3, 1, 8, 7, 2, 5};
    static final int ZFB_PRICE_FEN = 10;
    static final int ZFB_DRAWS = 1;
    static final int[] ZFB_CELLS_FEN = {30, 50, 100, 200, 0, 500, 80, 60, 1000};
    static final int[] ZFB_SEQUENCE = {0, 7, 1};

    private final UserState user;
    private int chances = DRAWS_PER_DAY;
    private int videosLeft = AD_VIDEOS;
    private int goldDraws;
    private Map<String, Object> goldPending;
    private int zfbDraws;
    private int orders;
    private String openOrder;
    private String paidOrder;
    private Map<String, Object> zfbPending;
    private final List<String> zfbRecords = new ArrayList<>();

    LotteryRoutes(UserState user) {
        this.user = user;
    }

    void register(BackendServer server) {
        server.route("/lottery/gold", this::goldPage);
        server.route("/lottery/gold/draw", this::goldDraw);
        server.route("/lottery/gold/ad", this::goldAd);
        server.route("/lottery/zfb", this::zfbPage);
        server.route("/lottery/zfb/pay", this::zfbPay);
        server.route("/lottery/zfb/paid", this::zfbPaid);
        server.route("/lottery/zfb/draw", this::zfbDraw);
        server.route("/lottery/withdraw", this::withdraw);
        server.route("/lottery/circle", this::circle);
    }

    private void goldPage(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            Map<String, Object> page = counts();
            List<Map<String, Object>> cells = new ArrayList<>();
            List<Map<String, Object>> lunbo = new ArrayList<>();
            for (Object[] cell : GOLD_CELLS) {
                Map<String, Object> row = Json.object();
                row.put("name", cell[0]);
                row.put("type", cell[1]);
                cells.add(row);
                if ((int) cell[1] == 2) {
                    lunbo.add(Map.of("text", "天天抽，最高可得" + cell[0] + "现金"));
                }
            }
            page.put("list", cells);
            page.put("lunbo", lunbo);
            page.put("pending", goldPending);
            Json.ok(exchange, "data", page);
        }
    }

    private Map<String, Object> counts() {
        Map<String, Object> counts = Json.object();
        counts.put("cxjdj_num", chances);
        counts.put("lingqu_ad_num", AD_DRAWS);
        counts.put("lingqu_ad_type", videosLeft > 0 ? 1 : 0);
        return counts;
    }

    private void goldDraw(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            Json.ok(exchange, "data", drawGold());
        }
    }

    private Map<String, Object> drawGold() {
        if (chances <= 0) {
            throw new Json.Failure(400, "今日抽奖次数已用完");
        }
        int index = GOLD_SEQUENCE[goldDraws % GOLD_SEQUENCE.length];
        while ((int) GOLD_CELLS[index][1] == 2 && goldPending != null) {
            goldDraws++;
            index = GOLD_SEQUENCE[goldDraws % GOLD_SEQUENCE.length];
        }
        chances--;
        goldDraws++;
        Object[] cell = GOLD_CELLS[index];
        Map<String, Object> result = Json.object();
        result.put("index", index);
        result.put("type", cell[1]);
        if ((int) cell[1] == 1) {
            user.gold += (int) cell[2];
            result.put("gold", cell[2]);
        } else {
            goldPending = prize("g" + goldDraws, (int) cell[2]);
            result.put("tixian_gui_ze", goldPending);
        }
        result.put("cxjdj_num", chances);
        result.put("task", task());
        return result;
    }

    private void goldAd(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            if (videosLeft <= 0) {
                throw new Json.Failure(400, "今日视频加次数已用完");
            }
            videosLeft--;
            chances += AD_DRAWS;
            Json.ok(exchange, "data", counts());
        }
    }

    private void zfbPage(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            Map<String, Object> page = Json.object();
            page.put("pay_status", paidOrder != null ? 1 : 0);
            page.put("is_last_one", zfbDraws >= ZFB_DRAWS);
            page.put("btn_jb_text", "最高" + yuan(max(ZFB_CELLS_FEN)) + "元 立即到账");
            page.put("guize_text", "1. 每天可参与" + ZFB_DRAWS + "次<br>2. 支付" + yuan(ZFB_PRICE_FEN)
                    + "元抽一次，必中现金<br>3. 奖金提现到支付宝");
            page.put("zf_text", "支付" + yuan(ZFB_PRICE_FEN) + "元抽现金");
            List<Map<String, Object>> cells = new ArrayList<>();
            for (int fen : ZFB_CELLS_FEN) {
                cells.add(Map.of("money", fen == 0 ? "" : yuan(fen)));
            }
            page.put("list", cells);
            List<Map<String, Object>> records = new ArrayList<>();
            for (String text : zfbRecords) {
                records.add(Map.of("text", text));
            }
            page.put("czList", records);
            Json.ok(exchange, "data", page);
        }
    }

    private void zfbPay(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            if (zfbDraws >= ZFB_DRAWS) {
                throw new Json.Failure(400, "今日已参与，明日再来");
            }
            openOrder = "z" + (++orders);
            String payInfo = "app_id=stand-in&out_trade_no=" + openOrder + "&total_amount=" + yuan(ZFB_PRICE_FEN)
                    + "&subject=" + "抽现金";
            Json.ok(exchange, "data", Map.of("orderId", openOrder, "payInfo", payInfo));
        }
    }

    private void zfbPaid(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            String orderId = query.get("orderId");
            String result = String.valueOf(query.get("result"));
            if (orderId == null || !orderId.equals(openOrder)
                    || !result.contains("\"out_trade_no\":\"" + orderId + "\"") || !result.contains("\"code\":\"10000\"")) {
                throw new Json.Failure(400, "支付未完成");
            }
            paidOrder = orderId;
            openOrder = null;
            Json.ok(exchange, "data", Map.of("orderId", orderId));
        }
    }

    private void zfbDraw(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            if (paidOrder == null) {
                throw new Json.Failure(400, "请先支付");
            }
            paidOrder = null;
            int index = ZFB_SEQUENCE[zfbDraws % ZFB_SEQUENCE.length];
            zfbDraws++;
            zfbPending = prize("zp" + zfbDraws, ZFB_CELLS_FEN[index]);
            zfbRecords.add("支付" + yuan(ZFB_PRICE_FEN) + "元 抽中" + yuan(ZFB_CELLS_FEN[index]) + "元");
            Map<String, Object> result = Json.object();
            result.put("index", index);
            result.put("tixian_gui_ze", zfbPending);
            result.put("task", task());
            Json.ok(exchange, "data", result);
        }
    }

    private void withdraw(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            String tid = String.valueOf(query.get("tid"));
            Map<String, Object> prize = goldPending != null && tid.equals(goldPending.get("tid")) ? goldPending
                    : zfbPending != null && tid.equals(zfbPending.get("tid")) ? zfbPending : null;
            if (prize == null) {
                throw new Json.Failure(400, "该奖品已提现或不存在");
            }
            try {
                if (new BigDecimal(String.valueOf(query.get("money"))).compareTo(new BigDecimal((String) prize.get("money"))) != 0) {
                    throw new Json.Failure(400, "提现金额不符");
                }
            } catch (NumberFormatException e) {
                throw new Json.Failure(400, "提现金额不符");
            }
            if (prize == goldPending) {
                goldPending = null;
            } else {
                zfbPending = null;
            }
            Json.ok(exchange, "data", Map.of("money", prize.get("money"), "pay_type", String.valueOf(query.get("pay_type"))));
        }
    }

    private void circle(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            String token = query.get("token");
            if (token == null || token.isEmpty()) {
                throw new Json.Failure(302, "请先登录");
            }
            Map<String, Object> draw = drawGold();
            Map<String, Object> result = Json.object();
            result.put("index", draw.get("index"));
            result.put("type", draw.get("type"));
            result.put("gold", draw.containsKey("gold") ? draw.get("gold") : 0);
            Object prize = draw.get("tixian_gui_ze");
            result.put("money", prize == null ? null : ((Map<?, ?>) prize).get("money"));
            result.put("left", chances);
            Json.okFlat(exchange, result);
        }
    }

    private Map<String, Object> task() {
        Map<String, Object> task = Json.object();
        task.put("finish_num", goldDraws + zfbDraws);
        task.put("need_num", TASK_DRAWS);
        task.put("is_tx", false);
        return Map.of("xjdrwtx", task);
    }

    private static Map<String, Object> prize(String tid, int fen) {
        Map<String, Object> prize = Json.object();
        prize.put("money", yuan(fen));
        prize.put("tid", tid);
        return prize;
    }

    private static int max(int[] values) {
        int max = 0;
        for (int value : values) {
            max = Math.max(max, value);
        }
        return max;
    }

    private static String yuan(int fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }
}
