/*
 * Part of the stand-in for the app's server (tests and the start command run it): the one user's
 * account, kept in memory.
 */
package com.garrilix.server;

/** The user's balances and bindings. */
final class UserState {
    int gold;
    long cashFen;
    boolean wxBound;
    boolean zfbBound;

    // The quiz and the wallet (AnswerRoutes, WalletRoutes).
    int lives = 3;
    int videoDayNum = 3;
    boolean freeEnergyUsed;
    int bmCgStatus = 1;
    int levelsPassed;
    int idiomQuestion;
    int cgQuestion;
    int answeredToday;
    int rightToday;
    boolean signedToday;
    long lastPassAt;
    final java.util.Set<Integer> claimedTasks = new java.util.HashSet<>();
    boolean phoneSwitch = true;
    boolean phoneVerified;
    final java.util.Set<String> captchaPassed = new java.util.HashSet<>();
    int captchaFails;
    final java.util.Set<Integer> checkedTiers = new java.util.HashSet<>();
    final java.util.Set<Integer> withdrawnTiers = new java.util.HashSet<>();
    final java.util.List<String> withdrawals = new java.util.ArrayList<>();

    // The home tab (HomeRoutes); it shares lives, bmCgStatus, phoneVerified and signedToday above.
    int steps;
    int stepsClaimed;
    int signedDays;
    // The day signedToday and the daily claim counts belong to; a later day starts them again.
    java.time.LocalDate day = java.time.LocalDate.now();
    final java.util.Map<String, Integer> claimsToday = new java.util.HashMap<>();
    boolean rtaPaid;
    long redAt;
    long randomTxAt;
    // The cash withdraw: risk 2 holds it back; a customer-service WeChat to add, if any, after it.
    int risk;
    String kfWechat;
    // The hundred-yuan red envelope is offered.
    boolean baiyuan;
}
