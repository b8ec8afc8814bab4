// Stand-in for the app's server (stubs/server): the home tab's area. The user's account and the
// daily tasks are kept in memory, started from data/home.json; every answer is computed from that
// state and the request.
package com.garrilix.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The home tab's endpoints, all under {@code /home/}. */
final class HomeRoutes {

    static final class Task {
        int id;
        int rule_id;
        String title;
        String desc;
        int gold;
        int target;
        int progress;
        int countdown;
        double money;
        String url;
        int status;
        transient long availableAt;
        transient boolean claimed;
        transient int payType;
    }

    static final class HeaderTask {
        int id;
        String title;
        String type;
        String money;
        String withdraw_id;
        int jlsp_num;
        int countdown;
        transient long availableAt;
    }

    static final class Data {
        String nickname;
        int steps;
        int goldPer100Steps;
        int redTime;
        int pfhbType;
        int lmkFen;
        int minWithdrawFen;
        Map<String, Integer> rewards = new LinkedHashMap<>();
        Map<String, Integer> limits = new LinkedHashMap<>();
        List<Integer> signWeek = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        List<HeaderTask> headerTasks = new ArrayList<>();
        Map<String, Object> config;
        Object baiyuan, videoTask, lottery;
    }

    static final String CAPTCHA_ID = "cap-home";

    private final BackendServer server;
    private final UserState user;
    private final Data data;
    private final long startedAt = System.currentTimeMillis();
    private final List<Map<String, Object>> records = new ArrayList<>();
    private int nextDid = 1;

    HomeRoutes(BackendServer server, Path dataDir) {
        this.server = server;
        this.user = server.user;
        this.data = Json.read(dataDir.resolve("home.json"), Data.class);
        synchronized (user) {
            user.steps = data.steps;
            user.redAt = startedAt + data.redTime * 1000L;
        }
        for (Task task : data.tasks) {
            task.availableAt = startedAt + task.countdown * 1000L;
        }
        for (HeaderTask task : data.headerTasks) {
            task.availableAt = startedAt + task.countdown * 1000L;
            if (task.withdraw_id != null) user.randomTxAt = task.availableAt;
        }
    }

    private static int secondsUntil(long at) {
        return (int) Math.max(0, (at - System.currentTimeMillis() + 999) / 1000);
    }

    private static String yuan(long fen) {
        return String.format(Locale.US, "%.2f", fen / 100.0);
    }
    private static void okAll(HttpExchange exchange, Map<String, Object> payload) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", Json.CODE_OK);
        body.put("msg", "ok");
        body.putAll(payload);
        Json.send(exchange, Json.CODE_OK, "application/json; charset=utf-8", Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private List<Map<String, Object>> headerTasks() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (HeaderTask task : data.headerTasks) {
            Map<String, Object> row = Json.object();
            row.put("id", task.id);
            row.put("title", task.title);
            row.put("type", task.type);
            row.put("money", task.money);
            row.put("withdraw_id", task.withdraw_id);
            row.put("jlsp_num", task.jlsp_num);
            row.put("times", secondsUntil(task.withdraw_id != null ? user.randomTxAt : task.availableAt));
            row.put("bind_zfb", user.zfbBound);
            row.put("is_verify_phone", !user.phoneVerified);
            row.put("is_verify_captcha", false);
            list.add(row);
        }
        return list;
    }

    void userInfo(HttpExchange exchange, Map<String, String> query) throws IOException {
        Map<String, Object> info = Json.object();
        synchronized (user) {
            info.put("gold", user.gold);
            info.put("money", user.cashFen / 100.0);
            info.put("steps", user.steps);
            info.put("nickname", data.nickname);
            info.put("bind_wx", user.wxBound);
            info.put("bind_ali", user.zfbBound);
            info.put("pfhb_icon", server.baseUrl() + "media/home/float_hb.png");
            info.put("cgpfrk_icon", server.baseUrl() + "media/home/pass.png");
            info.put("pfhb_type", data.pfhbType);
            info.put("yundong_red_time", secondsUntil(user.redAt));
            info.put("sign_pop_switch", true);
            info.put("first_tx_switch", true);
            info.put("sjtx_switch", true);
            Map<String, Object> payload = Json.object();
            payload.put("data", info);
            payload.put("taskBeanList", headerTasks());
            if (user.baiyuan) payload.put("baiyuan_list", data.baiyuan);
            okAll(exchange, payload);
        }
    }

    void headerTasks(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            okAll(exchange, Map.of("taskBeanList", headerTasks()));
        }
    }

    void tasks(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Task task : data.tasks) {
                task.status = task.claimed ? 2 : task.progress >= task.target ? 1 : 0;
                Map<String, Object> row = Json.object();
                row.put("id", task.id);
                row.put("rule_id", task.rule_id);
                row.put("title", task.title);
                row.put("desc", task.desc);
                row.put("gold", task.gold);
                row.put("progress", task.progress);
                row.put("target", task.target);
                row.put("status", task.status);
                row.put("countdown", secondsUntil(task.availableAt));
                row.put("money", task.money);
                row.put("url", task.url == null ? null : server.baseUrl() + task.url);
                row.put("lives", user.lives);
                row.put("is_verify_phone", !user.phoneVerified);
                list.add(row);
            }
            Json.ok(exchange, "data", Map.of("list", list, "videoTask", data.videoTask, "lottery", data.lottery));
        }
    }

    private Task task(Map<String, String> query, String name) {
        String id = query.getOrDefault(name, "");
        for (Task task : data.tasks) {
            if (String.valueOf(task.id).equals(id) || String.valueOf(task.rule_id).equals(query.get("ruleId"))) {
                return task;
            }
        }
        throw new Json.Failure(404, "No such task: " + id);
    }

    /** Starts the sign-in and the daily claim counts again once the stored day is past. */
    private void newDay() {
        if (!LocalDate.now().equals(user.day)) {
            user.day = LocalDate.now();
            user.signedToday = false;
            user.claimsToday.clear();
        }
    }

    /** Claims of the kind left today. */
    private int left(String kind) {
        newDay();
        return data.limits.getOrDefault(kind, Integer.MAX_VALUE) - user.claimsToday.getOrDefault(kind, 0);
    }

    /** Counts a claim of the kind today; false once its daily limit is reached. */
    private boolean claim(String kind) {
        if (left(kind) <= 0) return false;
        user.claimsToday.merge(kind, 1, Integer::sum);
        return true;
    }
    void receiveGold(HttpExchange exchange, Map<String, String> query) throws IOException {
        String kind = query.getOrDefault("kind", "");
        Map<String, Object> bean = Json.object();
        synchronized (user) {
            int gold;
            switch (kind) {
                case "step": {
                    gold = (user.steps - user.stepsClaimed) / 100 * data.goldPer100Steps;
                    if (gold <= 0) throw new Json.Failure(409, "再走一走，满100步可领取");
                    user.stepsClaimed = user.steps - (user.steps - user.stepsClaimed) % 100;
                    bean.put("homeStep", true);
                    break;
                }
                case "task": {
                    Task task = task(query, "taskId");
                    if (task.claimed || task.progress < task.target) throw new Json.Failure(409, "任务未完成");
                    task.claimed = true;
                    gold = task.gold;
                    break;
                }
                case "money_red":
                case "lmk_double": {
                    long fen = kind.equals("money_red") ? data.lmkFen : data.rewards.getOrDefault("lmk_double_fen", 0);
                    user.cashFen += fen;
                    gold = 0;
                    bean.put("lmkHongBao", true);
                    bean.put("money", fen / 100.0);
                    break;
                }
                case "charge": {
                    if (!claim(kind)) {
                        bean.put("reward", false);
                        gold = 0;
                        break;
                    }
                    gold = data.rewards.getOrDefault("charge", 0);
                    bean.put("reward", true);
                    bean.put("is_reward_all", "1".equals(query.get("type")) ? 1 : 0);
                    bean.put("can_reward_gold", left(kind) * gold);
                    break;
                }
                default: {
                    Integer amount = data.rewards.get(kind);
                    if (amount == null) throw new Json.Failure(400, "Unknown kind: " + kind);
                    if (!claim(kind)) throw new Json.Failure(409, "今日已领完，明天再来吧");
                    gold = amount;
                    bean.put("shouQi", kind.equals("shouqi"));
                    bean.put("randomGold", kind.equals("red"));
                    if (kind.equals("shouqi")) bean.put("qpgg", query.getOrDefault("qpgg", "1"));
                }
            }
            user.gold += gold;
            bean.put("gold", gold);
            bean.put("user_gold", user.gold);
            bean.put("user_money", user.cashFen / 100.0);
            bean.put("did", kind.equals("lmk_double") ? "" : query.getOrDefault("did", "d" + nextDid++));
            Json.ok(exchange, "data", bean);
        }
    }

    void chargeInfo(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            Json.ok(exchange, "data", Map.of("can_reward_gold", left("charge")));
        }
    }
    void lmkHongBao(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            Json.ok(exchange, "data", Map.of("did", "lmk" + nextDid++, "money", data.lmkFen / 100.0));
        }
    }

    private List<Map<String, Object>> signWeek() {
        List<Map<String, Object>> days = new ArrayList<>();
        int today = user.signedDays + (user.signedToday ? 0 : 1);
        for (int i = 0; i < data.signWeek.size(); i++) {
            Map<String, Object> day = Json.object();
            day.put("day", i + 1);
            day.put("gold", data.signWeek.get(i));
            day.put("is_today", i + 1 == today);
            day.put("is_sign", i < user.signedDays);
            day.put("jlsp_num", 0);
            days.add(day);
        }
        return days;
    }

    void signInData(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            newDay();
            Json.ok(exchange, "data", Map.of("daily_gold", signWeek()));
        }
    }

    void signIn(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            newDay();
            if (user.signedToday) throw new Json.Failure(409, "今天已签到");
            int day = user.signedDays % data.signWeek.size();
            int gold = data.signWeek.get(day);
            user.signedToday = true;
            user.signedDays++;
            user.gold += gold;
            Json.ok(exchange, "data", Map.of("gold", gold, "user_gold", user.gold));
        }
    }
    void continueSignIn(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            if (!user.signedToday) throw new Json.Failure(409, "今天还没签到");
            int gold = "1".equals(query.get("type")) ? data.signWeek.get((user.signedDays - 1) % data.signWeek.size())
                    : data.rewards.getOrDefault("sign", 0);
            user.gold += gold;
            Json.ok(exchange, "data", Map.of("gold", gold, "user_gold", user.gold));
        }
    }

    void rewardVideo(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            int gold = data.rewards.getOrDefault("video", 0);
            Task task = task(query, "task");
            if (task.progress < task.target) task.progress++;
            user.gold += gold;
            Json.ok(exchange, "data", Map.of("gold", gold));
        }
    }

    void appConfig(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            Map<String, Object> config = new LinkedHashMap<>(data.config);
            config.put("privacy_switch", true);
            config.put("rta_is_tx", user.rtaPaid);
            config.put("zfb_rta_switch", true);
            config.put("is_rta_target", true);
            config.put("rta_money", "1.00");
            config.put("is_show_zfb_sign_in", !user.zfbBound);
            // The Alipay cash lottery is offered once Alipay is bound.
            config.put("zfbcxjdj_switch", user.zfbBound && (Boolean) data.config.get("zfbcxjdj_switch"));
            config.put("cdjl_video_ad", 1);
            config.put("userData", Map.of("bind_wx", user.wxBound, "bmCgStatus", user.bmCgStatus));
            Json.ok(exchange, "data", config);
        }
    }

    void verifyCaptcha(HttpExchange exchange, Map<String, String> query) throws IOException {
        String id = query.getOrDefault("captchaId", "");
        synchronized (user) {
            if (id.isEmpty() || !WalletRoutes.passCaptcha(user, id, query.getOrDefault("validate", ""))) throw new Json.Failure(403, "验证失败");
        }
        Json.ok(exchange, "data", Map.of());
    }
    void sendSms(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!query.getOrDefault("phone", "").matches("1\\d{10}")) throw new Json.Failure(400, "手机号格式不正确");
        Json.ok(exchange, "data", Map.of());
    }

    void verifySms(HttpExchange exchange, Map<String, String> query) throws IOException {
        String phone = query.getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}") || !phone.substring(7).equals(query.get("code"))) throw new Json.Failure(403, "验证码错误");
        synchronized (user) {
            user.phoneVerified = true;
            Json.ok(exchange, "data", Map.of());
        }
    }

    void moneyInfo(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            Map<String, Object> info = Json.object();
            info.put("money", yuan(user.cashFen));
            info.put("bind_wx", user.wxBound);
            info.put("bind_ali", user.zfbBound);
            info.put("is_verify_phone", !user.phoneVerified);
            info.put("is_verify_captcha", !user.captchaPassed.contains(CAPTCHA_ID));
            info.put("captcha_id", CAPTCHA_ID);
            Json.ok(exchange, "data", info);
        }
    }
    private Map<String, Object> payOut(long fen, int payType, String what, boolean fromBalance) {
        if (fen <= 0) throw new Json.Failure(409, "没有可提现的金额");
        if (fromBalance && fen > user.cashFen) throw new Json.Failure(409, "余额不足");
        if (payType == 1 ? !user.wxBound : !user.zfbBound) throw new Json.Failure(409, payType == 1 ? "请先绑定微信" : "请先绑定支付宝");
        if (fromBalance) user.cashFen -= fen;
        Map<String, Object> record = Json.object();
        record.put("money", yuan(fen));
        record.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        record.put("status", what);
        records.add(0, record);
        Map<String, Object> result = Json.object();
        result.put("money", yuan(fen));
        result.put("payType", payType);
        result.put("contact_tips", 1);
        result.put("withdraw_tips1", what + "成功");
        result.put("withdraw_tips2", payType == 1 ? "已到账微信零钱" : "已到账支付宝余额");
        return result;
    }

    private static long fen(Map<String, String> query) {
        try {
            return Math.round(Double.parseDouble(query.getOrDefault("money", "0")) * 100);
        } catch (NumberFormatException e) {
            throw new Json.Failure(400, "Bad money: " + query.get("money"));
        }
    }

    void withdrawMoney(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            long fen = fen(query);
            if (fen < data.minWithdrawFen) throw new Json.Failure(409, "最低提现" + yuan(data.minWithdrawFen) + "元");
            Map<String, Object> result = user.risk == 2 ? Json.object() : payOut(fen, "1".equals(query.get("payType")) ? 1 : 2, "红包提现", true);
            result.put("risk", user.risk);
            result.put("showCalendarRemind", left("calendar") > 0);
            if (user.kfWechat != null) result.putAll(Map.of("contact_tips", 2, "wechat_account", user.kfWechat));
            Json.ok(exchange, "data", result);
        }
    }
    void withdrawTask(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            Task task = task(query, "taskId");
            if (task.claimed || task.progress < task.target) throw new Json.Failure(409, "任务未完成");
            long fen = Math.round(task.money * 100);
            if ("1".equals(query.get("step"))) {
                task.payType = "1".equals(query.get("type")) ? 1 : 2;
                Json.ok(exchange, "data", Map.of("money", yuan(fen)));
                return;
            }
            if (task.payType == 0) throw new Json.Failure(409, "请重新发起提现");
            Map<String, Object> result = payOut(fen, task.payType, "任务提现", false);
            task.claimed = true;
            Json.ok(exchange, "data", result);
        }
    }
    void withdrawRandom(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            HeaderTask found = null;
            for (HeaderTask task : data.headerTasks) {
                if (String.valueOf(task.withdraw_id).equals(query.get("withdrawId"))) found = task;
            }
            if (found == null) throw new Json.Failure(404, "No such withdrawal: " + query.get("withdrawId"));
            if (secondsUntil(user.randomTxAt) > 0) throw new Json.Failure(409, "还未到提现时间");
            long fen = fen(query);
            if ("1".equals(query.get("check"))) {
                Json.ok(exchange, "data", Map.of("money", yuan(fen)));
                return;
            }
            Map<String, Object> result = payOut(fen, 2, "随机提现", false);
            user.randomTxAt = System.currentTimeMillis() + 24 * 3600_000L;
            Json.ok(exchange, "data", result);
        }
    }
    void withdrawRta(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            if (user.rtaPaid) throw new Json.Failure(409, "已经提现过了");
            Map<String, Object> result = payOut(100, 2, "新人提现", false);
            user.rtaPaid = true;
            Json.ok(exchange, "data", result);
        }
    }
    void withdrawLmk(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            Json.ok(exchange, "data", payOut(user.cashFen, user.zfbBound ? 2 : 1, "红包提现", true));
        }
    }

    void withdrawRecords(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            Json.ok(exchange, "data", new ArrayList<>(records));
        }
    }
    void page(HttpExchange exchange, Map<String, String> query) throws IOException {
        Json.send(exchange, 200, "text/html; charset=utf-8",
                "<html><body><h1>红包雨</h1></body></html>".getBytes(StandardCharsets.UTF_8));
    }
}
