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
}
