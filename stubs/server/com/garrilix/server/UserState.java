/*
 * Part of the stand-in for the app's server (tests and the start command run it): the one user's
 * account, kept in memory.
 */
package com.garrilix.server;

/**
 * The user's balances and bindings. Areas of the server read and change it under its lock.
 */
final class UserState {
    /** Gold coins. */
    int gold;
    /** Cash in fen (1/100 yuan). */
    long cashFen;
    boolean wxBound;
    boolean zfbBound;

    // The quiz and the wallet (AnswerRoutes, WalletRoutes).
    /** Energy for the idiom quiz; each answer costs one. */
    int lives = 3;
    /** Energy claims left today. */
    int videoDayNum = 3;
    /** Whether today's first energy claim (which needs no video) has been used. */
    boolean freeEnergyUsed;
    /** The limited challenge: 1 not joined, 2 joined. */
    int bmCgStatus = 1;
    /** Challenge levels passed. */
    int levelsPassed;
    /** Index of the question in play, per quiz mode. */
    int idiomQuestion;
    int cgQuestion;
    int answeredToday;
    int rightToday;
    boolean signedToday;
    /** When the last challenge level was passed (ms); its red packet window runs from then. */
    long lastPassAt;
    final java.util.Set<Integer> claimedTasks = new java.util.HashSet<>();
    /** Whether the phone must be verified before the withdrawals that ask for it. */
    boolean phoneSwitch = true;
    boolean phoneVerified;
    /** Captcha ids answered right. */
    final java.util.Set<String> captchaPassed = new java.util.HashSet<>();
    int captchaFails;
    /** Withdraw tiers whose first stage passed, and those paid out. */
    final java.util.Set<Integer> checkedTiers = new java.util.HashSet<>();
    final java.util.Set<Integer> withdrawnTiers = new java.util.HashSet<>();
    /** Payouts made: "tier:fen:bindType". */
    final java.util.List<String> withdrawals = new java.util.ArrayList<>();

    // The home tab (HomeRoutes); it shares lives, phoneVerified and signedToday above.
    /** Steps walked today, and how many of them were already turned into gold. */
    int steps;
    int stepsClaimed;
    /** Sign-in days in a row. */
    int signedDays;
    /** The one RTA target withdrawal was paid. */
    boolean rtaPaid;
}
