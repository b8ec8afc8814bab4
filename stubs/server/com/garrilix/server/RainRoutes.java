/*
 * Part of the stand-in for the app's server (tests and the start command run it): the red-envelope
 * rain, its withdraws and its sign-in.
 */
package com.garrilix.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The rain's rounds and the cash they lead to. */
final class RainRoutes {
    static final int GOLD_PER_YUAN = 10000;
    static final int TARGET_GOLD = 3000;
    static final int ONE_GOLDS = 100;
    static final int MAX_PER_ROUND = 1000;
    static final int DURATION = 10;
    static final int ROUNDS_PER_DAY = 5;
    static final int MAX_BONUS = 3;
    static final int TASK_ROUNDS = 3;
    static final int CAPTCHA_FROM_FEN = 30;
    static final String CAPTCHA_ID = "rain-captcha";
    static final String TARGET_TID = "target";

    private final UserState user;
    private int roundsLeft = ROUNDS_PER_DAY;
    private int roundsToday;
    private int roundsEver;
    private int roundNo;
    private int bonus;
    private String openRound;
    private int openMax;
    private int lastGold;
    private int progress;
    private final Map<String, Integer> cashOffered = new LinkedHashMap<>();
    private boolean captchaPassed;
    private int signDays;
    private boolean signedToday;
    private final List<Map<String, Object>> records = new ArrayList<>();

    RainRoutes(UserState user) {
        this.user = user;
    }

    void register(BackendServer server) {
        server.route("/rain/init", this::init);
        server.route("/rain/start", this::start);
        server.route("/rain/consume", this::consume);
        server.route("/rain/update", this::update);
        server.route("/rain/continue", this::continueRain);
        server.route("/rain/withdraw_info", this::withdrawInfo);
        server.route("/rain/withdraw", this::withdraw);
        server.route("/rain/captcha", this::captcha);
        server.route("/rain/verify_phone", this::verifyPhone);
        server.route("/rain/bind", this::bind);
        server.route("/rain/sign", this::sign);
        server.route("/rain/records", this::records);
    }

    private void init(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            Json.ok(exchange, "data", Map.of("guide", roundsEver == 0));
        }
    }

    private void start(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            if (roundsLeft <= 0) {
                throw new Json.Failure(400, "今日红包雨已下完，明天再来吧");
            }
            // a round left open (page closed while raining) is dropped unbooked
            openRound = "r" + (++roundNo);
            openMax = Math.max(0, Math.min(MAX_PER_ROUND, TARGET_GOLD - progress));
            Map<String, Object> round = Json.object();
            round.put("roundId", openRound);
            round.put("isType", openMax > 0 ? "1" : "2");
            round.put("oneGolds", ONE_GOLDS);
            round.put("maximumAvailable", openMax);
            round.put("duration", DURATION);
            round.put("txInfo", txInfo(openRound, 10 * (roundsToday + 1), 1));
            Json.ok(exchange, "data", round);
        }
    }

    private void consume(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            String round = query.get("round");
            if (round == null || !round.equals(openRound)) {
                throw new Json.Failure(400, "本场红包雨已结束");
            }
            int gold = Math.max(0, Math.min(openMax, number(query, "gold")));
            user.gold += gold;
            progress += gold;
            lastGold = gold;
            roundsLeft--;
            roundsEver++;
            roundsToday++;
            cashOffered.put(round, 10 * roundsToday);
            openRound = null;
            Json.ok(exchange, "data", Map.of("gold", gold, "left", roundsLeft));
        }
    }

    private void update(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            int missing = Math.max(0, TARGET_GOLD - progress);
            Map<String, Object> update = Json.object();
            update.put("u_gold", progress >= TARGET_GOLD ? "100"
                    : String.format(Locale.ROOT, "%.2f", progress * 100.0 / TARGET_GOLD));
            update.put("chaGold", String.valueOf(missing));
            update.put("chaYuan", String.format(Locale.ROOT, "%.2f", missing / (double) GOLD_PER_YUAN));
            update.put("allMoney", yuan(TARGET_GOLD * 100 / GOLD_PER_YUAN));
            update.put("result_gold", String.valueOf(lastGold));
            update.put("goldYuan", String.format(Locale.ROOT, "%.2f", lastGold / (double) GOLD_PER_YUAN));
            update.put("is_type", roundsLeft == 0 ? 2 : 1);
            update.put("gold_yu_shu", roundsLeft);
            update.put("is_last", roundsLeft == 0 ? 1 : 0);
            Map<String, Object> task = Json.object();
            task.put("finish_num", roundsToday);
            task.put("need_num", TASK_ROUNDS);
            task.put("is_tx", false);
            Map<String, Object> answer = Json.object();
            answer.put("update", update);
            answer.put("task", Map.of("hbyrwtx", task));
            Json.ok(exchange, "data", answer);
        }
    }

    private void continueRain(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            if (bonus >= MAX_BONUS) {
                throw new Json.Failure(400, "今日加场次数已用完");
            }
            bonus++;
            roundsLeft++;
            Json.ok(exchange, "data", Map.of("left", roundsLeft));
        }
    }

    private void withdrawInfo(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            if (progress < TARGET_GOLD) {
                throw new Json.Failure(400, "提现进度未满");
            }
            Json.ok(exchange, "data", txInfo(TARGET_TID, TARGET_GOLD * 100 / GOLD_PER_YUAN, 2));
        }
    }

    private void withdraw(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            String tid = String.valueOf(query.get("tid"));
            Integer fen = TARGET_TID.equals(tid)
                    ? (progress >= TARGET_GOLD ? TARGET_GOLD * 100 / GOLD_PER_YUAN : null)
                    : cashOffered.get(tid);
            if (fen == null) {
                throw new Json.Failure(400, "该红包已提现或不存在");
            }
            BigDecimal asked;
            try {
                asked = new BigDecimal(String.valueOf(query.get("money")));
            } catch (NumberFormatException e) {
                throw new Json.Failure(400, "提现金额不符");
            }
            if (asked.compareTo(BigDecimal.valueOf(fen, 2)) != 0) {
                throw new Json.Failure(400, "提现金额不符");
            }
            String payType = String.valueOf(query.get("payType"));
            if (payType.equals("1") && !user.wxBound) {
                throw new Json.Failure(400, "请先绑定微信");
            } else if (payType.equals("2") && !user.zfbBound) {
                throw new Json.Failure(400, "请先绑定支付宝");
            } else if (!payType.equals("1") && !payType.equals("2")) {
                throw new Json.Failure(400, "请选择提现方式");
            }
            if (fen >= CAPTCHA_FROM_FEN && !captchaPassed) {
                throw new Json.Failure(400, "请先完成安全验证");
            }
            if (TARGET_TID.equals(tid)) {
                progress -= TARGET_GOLD;
            } else {
                cashOffered.remove(tid);
            }
            Map<String, Object> record = Json.object();
            record.put("money", yuan(fen));
            record.put("payType", Integer.parseInt(payType));
            record.put("time", System.currentTimeMillis());
            records.add(record);
            Json.ok(exchange, "data", Map.of("money", yuan(fen), "payType", Integer.parseInt(payType)));
        }
    }

    private void captcha(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            String validate = query.get("validate");
            if (!CAPTCHA_ID.equals(query.get("captchaId")) || validate == null || validate.isEmpty()) {
                throw new Json.Failure(400, "验证未通过");
            }
            captchaPassed = true;
            Json.ok(exchange, "data", Map.of("captchaId", CAPTCHA_ID));
        }
    }

    private void verifyPhone(HttpExchange exchange, Map<String, String> query) throws IOException {
        String imei = query.get("imei");
        String id = query.get("id");
        if (imei == null || imei.isEmpty() || id == null || id.isEmpty()) {
            throw new Json.Failure(400, "手机号认证失败");
        }
        Json.ok(exchange, "data", Map.of("verified", true));
    }

    private void bind(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            String code = query.get("code");
            if (code == null || code.isEmpty()) {
                throw new Json.Failure(400, "授权失败");
            }
            String type = String.valueOf(query.get("type"));
            if (type.equals("1")) {
                user.wxBound = true;
                Json.ok(exchange, "data", Map.of("nickname", "微信用户", "openid", "wx" + Integer.toHexString(code.hashCode())));
            } else if (type.equals("2")) {
                user.zfbBound = true;
                Json.ok(exchange, "data", Map.of("account", "支付宝用户"));
            } else {
                throw new Json.Failure(400, "未知账户类型");
            }
        }
    }

    private void sign(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            if (signedToday) {
                throw new Json.Failure(400, "今日已签到");
            }
            signedToday = true;
            signDays++;
            int gold = 100 * Math.min(signDays, 7);
            user.gold += gold;
            Json.ok(exchange, "uGold", gold);
        }
    }

    private void records(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            Json.ok(exchange, "list", new ArrayList<>(records));
        }
    }

    private Map<String, Object> txInfo(String tid, int fen, int type) {
        Map<String, Object> info = Json.object();
        info.put("money", yuan(fen));
        info.put("tid", tid);
        info.put("type", type);
        info.put("isWx", user.wxBound);
        info.put("isZf", user.zfbBound);
        info.put("isVerifyCaptcha", fen >= CAPTCHA_FROM_FEN && !captchaPassed);
        info.put("isVerifyPhone", false);
        info.put("captchaId", CAPTCHA_ID);
        info.put("verifyMode", 1);
        return info;
    }

    private static String yuan(int fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    private static int number(Map<String, String> query, String name) {
        try {
            return Integer.parseInt(String.valueOf(query.get(name)));
        } catch (NumberFormatException e) {
            throw new Json.Failure(400, "Bad parameter: " + name);
        }
    }
}
