// Part of the stand-in for the app's server (tests and the start command run it): the idiom
// quiz and the quiz challenge, the game tasks with their rewards, sign-in, and the popup shown to
// a user who leaves the challenge.
package com.garrilix.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AnswerRoutes {
    private static final String[][] IDIOMS = {
            {"一心一意", "1", "新", "欣", "辛"},
            {"画蛇添足", "2", "天", "田", "甜"},
            {"守株待兔", "1", "朱", "珠", "猪"},
            {"亡羊补牢", "3", "劳", "老", "捞"},
            {"井底之蛙", "0", "景", "警", "静"},
    };
    private static final class Task {
        final int id;
        final int tab;
        final int type;
        final String title;
        final long fen;
        final int target;
        final String metric;

        Task(int id, int tab, int type, String title, long fen, int target, String metric) {
            this.id = id;
            this.tab = tab;
            this.type = type;
            this.title = title;
            this.fen = fen;
            this.target = target;
            this.metric = metric;
        }
    }

    private static final List<Task> TASKS = List.of(
            new Task(101, 1, 1, "每日签到", 5, 1, "signIn"),
            new Task(102, 1, 2, "答对5题", 10, 5, "right"),
            new Task(103, 1, 8, "完成一次提现", 20, 1, "withdrawals"),
            new Task(201, 2, 4, "闯过3关", 30, 3, "levels"),
            new Task(202, 2, 4, "闯过10关", 100, 10, "levels"),
            new Task(203, 2, 7, "累计答题20道", 50, 20, "answered"));
    static final long LEVEL_RED_FEN = 10;
    static final long RED_WINDOW_SECONDS = 600;

    private final UserState user;

    private AnswerRoutes(BackendServer server) {
        this.user = server.user;
    }

    static void register(BackendServer server) {
        AnswerRoutes routes = new AnswerRoutes(server);
        server.route("/answer/question", routes::question);
        server.route("/answer/submit", routes::submit);
        server.route("/answer/tasks", routes::tasks);
        server.route("/answer/task/claim", routes::claim);
        server.route("/answer/signIn", routes::signIn);
        server.route("/answer/backTip", routes::backTip);
    }

    private void question(HttpExchange exchange, Map<String, String> query) throws IOException {
        boolean challenge = challenge(query);
        Map<String, Object> result = Json.object();
        synchronized (user) {
            checkMayAnswer(challenge);
            int index = challenge ? user.cgQuestion : user.idiomQuestion;
            String[] idiom = IDIOMS[index % IDIOMS.length];
            int blank = Integer.parseInt(idiom[1]);
            String answer = String.valueOf(idiom[0].charAt(blank));
            List<String> options = new ArrayList<>(List.of(idiom[2], idiom[3], idiom[4]));
            options.add(index % 4, answer);
            result.put("id", index);
            result.put("question", idiom[0].substring(0, blank) + "□" + idiom[0].substring(blank + 1));
            result.put("options", options);
            result.put("level", user.levelsPassed + 1);
            result.put("lives", user.lives);
            result.put("balance", WalletRoutes.yuan(user.cashFen));
        }
        Json.ok(exchange, "result", result);
    }

    private void submit(HttpExchange exchange, Map<String, String> query) throws IOException {
        boolean challenge = challenge(query);
        int id = WalletRoutes.number(query.get("id"));
        Map<String, Object> result = Json.object();
        synchronized (user) {
            checkMayAnswer(challenge);
            int index = challenge ? user.cgQuestion : user.idiomQuestion;
            if (id != index) {
                throw new Json.Failure(409, "这道题已经答过了");
            }
            String[] idiom = IDIOMS[index % IDIOMS.length];
            String answer = String.valueOf(idiom[0].charAt(Integer.parseInt(idiom[1])));
            boolean right = answer.equals(query.get("answer"));
            user.answeredToday++;
            if (right) {
                user.rightToday++;
            }
            if (challenge) {
                user.cgQuestion++;
                if (right) {
                    user.levelsPassed++;
                    user.cashFen += LEVEL_RED_FEN;
                    user.lastPassAt = System.currentTimeMillis();
                    Map<String, Object> red = Json.object();
                    red.put("balance", WalletRoutes.yuan(user.cashFen));
                    red.put("red_msg", "恭喜闯过第" + user.levelsPassed + "关");
                    red.put("gold", WalletRoutes.yuan(LEVEL_RED_FEN));
                    result.put("red", red);
                }
            } else {
                user.idiomQuestion++;
                user.lives--;
                if (right) {
                    user.gold += 10;
                }
            }
            result.put("right", right);
            result.put("answer", answer);
        }
        Json.ok(exchange, "result", result);
    }

    private void tasks(HttpExchange exchange, Map<String, String> query) throws IOException {
        int tab = WalletRoutes.number(query.get("type"));
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (user) {
            for (Task task : TASKS) {
                if (task.tab != tab) {
                    continue;
                }
                Map<String, Object> row = Json.object();
                row.put("id", task.id);
                row.put("type", task.type);
                row.put("title", task.title);
                row.put("red", WalletRoutes.yuan(task.fen));
                row.put("progress", progress(task));
                row.put("target", task.target);
                row.put("status", status(task));
                rows.add(row);
            }
        }
        Json.ok(exchange, "result", Map.of("taskList", rows));
    }

    private void claim(HttpExchange exchange, Map<String, String> query) throws IOException {
        int id = WalletRoutes.number(query.get("id"));
        Task task = TASKS.stream().filter(t -> t.id == id).findFirst()
                .orElseThrow(() -> new Json.Failure(400, "没有这个任务: " + id));
        synchronized (user) {
            int status = status(task);
            if (status != 1) {
                throw new Json.Failure(409, status == 2 ? "奖励已领取" : "任务还未完成");
            }
            user.claimedTasks.add(id);
            user.cashFen += task.fen;
        }
        Json.ok(exchange, "result", Map.of("red", WalletRoutes.yuan(task.fen)));
    }

    private void signIn(HttpExchange exchange, Map<String, String> query) throws IOException {
        synchronized (user) {
            if (user.signedToday) {
                throw new Json.Failure(409, "今日已签到");
            }
            user.signedToday = true;
        }
        Json.ok(exchange, "result", Map.of("signed", true));
    }

    /**
     * The leave popup: a countdown of the next level's red packet while its window runs and no
     * reminder is set (p 5); else a nudge to sign in (p 4); else how far the next withdraw tier is (p 1).
     */
    private void backTip(HttpExchange exchange, Map<String, String> query) throws IOException {
        boolean remind = "1".equals(query.get("remind"));
        Map<String, Object> tip = Json.object();
        int p;
        synchronized (user) {
            long left = user.lastPassAt == 0 ? 0
                    : RED_WINDOW_SECONDS - (System.currentTimeMillis() - user.lastPassAt) / 1000;
            if (left > 0 && !remind) {
                p = 5;
                tip.put("title_msg", String.format(Locale.US,
                        "下一关红包<font color='#FF3B30'>%02d:%02d</font>后消失", left / 60, left % 60));
                tip.put("title_msg_sub", "开启提醒，红包消失前通知你");
            } else if (!user.signedToday) {
                p = 4;
                tip.put("title_msg", "今天还没有签到");
                tip.put("title_msg_sub", "签到领现金红包，再走也不迟");
            } else {
                p = 1;
                WalletRoutes.Tier next = WalletRoutes.TIERS.stream()
                        .filter(t -> t.levels > user.levelsPassed).findFirst().orElse(null);
                tip.put("title_msg", next == null ? "继续闯关领更多红包"
                        : "再闯<font color='#FF3B30'>" + (next.levels - user.levelsPassed) + "</font>关即可提现" + WalletRoutes.yuan(next.fen) + "元");
                tip.put("title_msg_sub", "确定要离开吗？");
            }
        }
        Map<String, Object> outres = Json.object();
        outres.put("tip_obj", tip);
        outres.put("p", p);
        Json.ok(exchange, "outres", outres);
    }

    private boolean challenge(Map<String, String> query) {
        String mode = query.getOrDefault("mode", "");
        if (!mode.equals("cg") && !mode.equals("idiom")) {
            throw new Json.Failure(400, "Bad parameter: mode");
        }
        return mode.equals("cg");
    }

    private void checkMayAnswer(boolean challenge) {
        if (challenge && user.bmCgStatus != 2) {
            throw new Json.Failure(403, "请先报名千元答题闯关");
        }
        if (!challenge && user.lives <= 0) {
            throw new Json.Failure(403, "体力不足，领取体力后继续答题");
        }
    }

    private int progress(Task task) {
        switch (task.metric) {
            case "signIn":
                return user.signedToday ? 1 : 0;
            case "right":
                return user.rightToday;
            case "withdrawals":
                return user.withdrawals.size();
            case "levels":
                return user.levelsPassed;
            default:
                return user.answeredToday;
        }
    }

    private int status(Task task) {
        if (user.claimedTasks.contains(task.id)) {
            return 2;
        }
        return progress(task) >= task.target ? 1 : 0;
    }
}
