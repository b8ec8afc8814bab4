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
    /** Steps walked today, and how many of them were already turned into gold. */
    int steps;
    int stepsClaimed;
    /** Lives of the idiom game. */
    int lives = 5;
    boolean phoneVerified;
    /** Sign-in days in a row, and whether today's is done. */
    int signedDays;
    boolean signedToday;
    /** The one RTA target withdrawal was paid. */
    boolean rtaPaid;
}
