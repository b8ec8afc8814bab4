// Part of the stand-in for the app's server (tests and the start command run it): the wallet,
// its withdraw tiers and the checks before a payout (account binding, captcha, phone), energy
// claims, and the limited challenge sign-up.
package com.garrilix.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class WalletRoutes {
    static final class Tier {
        final int id;
        final long fen;
        final int levels;
        final String title;
        final int video;
        final int verifyPhone;
        final String captchaId;

        Tier(int id, long fen, int levels, String title, int video, int verifyPhone, String captchaId) {
            this.id = id;
            this.fen = fen;
            this.levels = levels;
            this.title = title;
            this.video = video;
            this.verifyPhone = verifyPhone;
            this.captchaId = captchaId;
        }
    }

    static final List<Tier> TIERS = List.of(
            new Tier(1, 5, 0, "新人专享，无门槛提现", 0, 0, null),
            new Tier(2, 30, 3, "闯过3关可提现", 1, 0, null),
            new Tier(3, 100, 10, "闯过10关可提现", 0, 0, "cap-wallet-10"),
            new Tier(4, 500, 30, "闯过30关可提现", 0, 1, null));

    static final int LIFE_PER_CLAIM = 5;
    static final int MAX_CAPTCHA_FAILS = 3;

    private final BackendServer server;
    private final UserState user;

    private WalletRoutes(BackendServer server) {
        this.server = server;
        this.user = server.user;
    }

    static void register(BackendServer server) {
        WalletRoutes routes = new WalletRoutes(server);
        server.route("/wallet/info", routes::info);
        server.route("/wallet/withdraw", routes::withdraw);
        server.route("/wallet/limitActivity", routes::limitActivity);
        server.route("/energy/recover", routes::recoverEnergy);
        server.route("/user/bindWx", routes::bindWx);
        server.route("/user/bindZfb", routes::bindZfb);
        server.route("/user/verifyMobile", routes::verifyMobile);
        server.route("/captcha/verify", routes::verifyCaptcha);
        server.route("/captcha/refresh", routes::captchaFailed);
        server.route("/pages/cg-rules.html", routes::rulesPage);
    }

    static String yuan(long fen) {
        return String.format(Locale.US, "%d.%02d", fen / 100, fen % 100);
    }

    private void info(HttpExchange exchange, Map<String, String> query) throws IOException {
        Map<String, Object> result = Json.object();
        synchronized (user) {
            List<Map<String, Object>> rules = new ArrayList<>();
            for (Tier tier : TIERS) {
                Map<String, Object> rule = Json.object();
                rule.put("withdraw_id", tier.id);
                rule.put("money", yuan(tier.fen));
                rule.put("title", tier.title);
                rule.put("withdraw_status", user.withdrawnTiers.contains(tier.id) ? 3 : user.levelsPassed >= tier.levels ? 2 : 1);
                rule.put("jlsp_num", tier.video);
                rule.put("is_verify_phone", tier.verifyPhone == 1 && !user.phoneVerified ? 1 : 0);
                rule.put("is_verify_captcha", tier.captchaId != null && !user.captchaPassed.contains(tier.captchaId));
                rule.put("captcha_id", tier.captchaId);
                rule.put("verify_mode", "MODE_CAPTCHA");
                rules.add(rule);
            }
            Map<String, Object> level = Json.object();
            level.put("title", "闯关提现");
            level.put("desc", "已闯过" + user.levelsPassed + "关，闯关越多可提现越多");
            level.put("rule_list", rules);
            result.put("money", yuan(user.cashFen));
            result.put("level_withdraw", level);
            result.put("bmCgStatus", user.bmCgStatus);
            result.put("lives", user.lives);
            result.put("video_day_num", user.videoDayNum);
            result.put("bind_wx", user.wxBound);
            result.put("bind_zfb", user.zfbBound);
            result.put("ctivity_rules_link", server.baseUrl() + "pages/cg-rules.html");
            result.put("free_power_num_admin", user.freeEnergyUsed ? "0" : "1");
            result.put("day_video_get_life_value", LIFE_PER_CLAIM);
        }
        Json.ok(exchange, "result", result);
    }

    private void withdraw(HttpExchange exchange, Map<String, String> query) throws IOException {
        String stage = query.getOrDefault("type", "");
        Tier tier = tier(query.get("withdraw_id"));
        int bindType = number(query.get("bind_type"));
        Map<String, Object> result = Json.object();
        synchronized (user) {
            if (user.withdrawnTiers.contains(tier.id)) {
                throw new Json.Failure(409, "该档位已提现");
            }
            if (user.levelsPassed < tier.levels) {
                throw new Json.Failure(403, "还差" + (tier.levels - user.levelsPassed) + "关才能提现");
            }
            if (user.cashFen < tier.fen) {
                throw new Json.Failure(403, "账户余额不足");
            }
            if (bindType == 1 && tier.fen < 10) {
                throw new Json.Failure(403, "小额提现只能到支付宝");
            }
            if (bindType == 1 ? !user.wxBound : bindType == 2 ? !user.zfbBound : true) {
                throw new Json.Failure(403, bindType == 1 ? "请先绑定微信" : "请先绑定支付宝");
            }
            if (stage.equals("1")) {
                user.checkedTiers.add(tier.id);
            } else if (stage.equals("2")) {
                if (!user.checkedTiers.contains(tier.id)) {
                    throw new Json.Failure(409, "请重新发起提现");
                }
                if (tier.captchaId != null && !user.captchaPassed.contains(tier.captchaId)) {
                    throw new Json.Failure(403, "请先完成安全验证");
                }
                if (tier.verifyPhone == 1 && user.phoneSwitch && !user.phoneVerified) {
                    throw new Json.Failure(403, "请先验证手机号");
                }
                user.checkedTiers.remove(tier.id);
                user.cashFen -= tier.fen;
                user.withdrawnTiers.add(tier.id);
                user.withdrawals.add(tier.id + ":" + tier.fen + ":" + bindType);
                result.put("withdraw_tips1", "已提现到" + (bindType == 1 ? "微信" : "支付宝") + "，余额" + yuan(user.cashFen) + "元");
            } else {
                throw new Json.Failure(400, "Bad parameter: type");
            }
            result.put("money", yuan(tier.fen));
            result.put("payType", bindType);
            result.put("withdrawType", 1);
        }
        Json.ok(exchange, "result", result);
    }

    private void limitActivity(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            user.bmCgStatus = 2;
        }
        Json.ok(exchange, "result", Map.of("bmCgStatus", 2));
    }

    private void recoverEnergy(HttpExchange exchange, Map<String, String> query) throws IOException {
        int lives;
        synchronized (user) {
            if (user.videoDayNum <= 0) {
                throw new Json.Failure(403, "可领取的体力值已领取完毕");
            }
            user.videoDayNum--;
            user.freeEnergyUsed = true;
            user.lives += LIFE_PER_CLAIM;
            lives = user.lives;
        }
        Json.ok(exchange, "result", Map.of("lives", lives));
    }

    private void bindWx(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!query.getOrDefault("code", "").startsWith("wx-code-")) {
            throw new Json.Failure(400, "无效的微信授权码");
        }
        synchronized (user) {
            user.wxBound = true;
        }
        Json.ok(exchange, "result", Map.of("bind_wx", true));
    }

    private void bindZfb(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!query.getOrDefault("auth_code", "").startsWith("zfb-code-")) {
            throw new Json.Failure(400, "无效的支付宝授权码");
        }
        synchronized (user) {
            user.zfbBound = true;
        }
        Json.ok(exchange, "result", Map.of("bind_zfb", true));
    }

    private void verifyMobile(HttpExchange exchange, Map<String, String> query) throws IOException {
        boolean valid = "yidun-app".equals(query.get("app_id")) && query.getOrDefault("token", "").startsWith("yidun-token-");
        synchronized (user) {
            user.phoneVerified |= valid;
        }
        Json.ok(exchange, "result", valid);
    }

    private void verifyCaptcha(HttpExchange exchange, Map<String, String> query) throws IOException {
        String captchaId = query.getOrDefault("captcha_id", "");
        boolean known = TIERS.stream().anyMatch(t -> captchaId.equals(t.captchaId));
        boolean valid;
        synchronized (user) {
            valid = known && passCaptcha(user, captchaId, query.getOrDefault("validate", ""));
        }
        Json.ok(exchange, "result", valid);
    }

    /** Whether {@code validate} is what the captcha stand-in gave for {@code captchaId}; a pass is kept in the user's state. */
    static boolean passCaptcha(UserState user, String captchaId, String validate) {
        boolean valid = user.captchaFails < MAX_CAPTCHA_FAILS && validate.startsWith(captchaId + ":");
        if (valid) user.captchaPassed.add(captchaId);
        return valid;
    }

    private void captchaFailed(HttpExchange exchange, Map<String, String> query) throws IOException {
        boolean out;
        synchronized (user) {
            user.captchaFails++;
            out = user.captchaFails >= MAX_CAPTCHA_FAILS;
        }
        Map<String, Object> result = Json.object();
        result.put("captcha_verify_out", out);
        result.put("captcha_verify_out_text", out ? "验证失败次数过多，请明天再试" : "验证失败，请重试");
        Json.ok(exchange, "result", result);
    }

    private void rulesPage(HttpExchange exchange, Map<String, String> query) throws IOException {
        String page = "<html><body><h3>千元答题闯关规则</h3><p>报名后每闯过一关得现金红包，闯关数达到档位即可提现。</p></body></html>";
        Json.send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Tier tier(String id) {
        int wanted = number(id);
        return TIERS.stream().filter(t -> t.id == wanted).findFirst()
                .orElseThrow(() -> new Json.Failure(400, "没有这个提现档位: " + id));
    }

    static int number(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            throw new Json.Failure(400, "Not a number: " + value);
        }
    }
}
