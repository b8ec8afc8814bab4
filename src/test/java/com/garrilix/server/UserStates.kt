/*
 * Gives tests access to the backend's user object on ServerRule. setUser writes fields and the
 * readers return values, and each holds that object's monitor while it works. The readers return
 * copies of the lists and sets, so a value a test already holds does not change afterwards.
 */
package com.garrilix.server

import com.garrilix.common.network.RequestHelper
import java.time.LocalDate

/** Sets the server's account for a test (only what is given changes). */
fun ServerRule.setUser(
    cashFen: Long? = null, levelsPassed: Int? = null, bmCgStatus: Int? = null, lives: Int? = null,
    videoDayNum: Int? = null, wxBound: Boolean? = null, zfbBound: Boolean? = null, signedToday: Boolean? = null,
    lastPassAt: Long? = null, risk: Int? = null, kfWechat: String? = null, signedDays: Int? = null, day: LocalDate? = null,
    claims: Map<String, Int>? = null, redAt: Long? = null, randomTxAt: Long? = null, baiyuan: Boolean? = null,
) {
    val user = server.user
    // A null argument leaves its field as it was. claims is merged into claimsToday rather than
    // replacing it.
    synchronized(user) {
        cashFen?.let { user.cashFen = it }
        levelsPassed?.let { user.levelsPassed = it }
        bmCgStatus?.let { user.bmCgStatus = it }
        lives?.let { user.lives = it }
        videoDayNum?.let { user.videoDayNum = it }
        wxBound?.let { user.wxBound = it }
        zfbBound?.let { user.zfbBound = it }
        signedToday?.let { user.signedToday = it }
        lastPassAt?.let { user.lastPassAt = it }
        risk?.let { user.risk = it }
        kfWechat?.let { user.kfWechat = it }
        signedDays?.let { user.signedDays = it }
        day?.let { user.day = it }
        claims?.let { user.claimsToday.putAll(it) }
        redAt?.let { user.redAt = it }
        randomTxAt?.let { user.randomTxAt = it }
        baiyuan?.let { user.baiyuan = it }
    }
}

fun ServerRule.cashFen(): Long = synchronized(server.user) { server.user.cashFen }
fun ServerRule.lives(): Int = synchronized(server.user) { server.user.lives }
fun ServerRule.bmCgStatus(): Int = synchronized(server.user) { server.user.bmCgStatus }
fun ServerRule.signedToday(): Boolean = synchronized(server.user) { server.user.signedToday }
/**
 * toList takes the snapshot while the lock is held.
 */
fun ServerRule.withdrawals(): List<String> = synchronized(server.user) { server.user.withdrawals.toList() }

/** Starts the server again after a test stopped it (on a new port) and points the app at it. */
fun ServerRule.restart() {
    // The new port means a new base URL, so it has to be passed to RequestHelper again.
    // ServerRule.baseUrl still holds the old one.
    RequestHelper.baseUrl = server.start()
}
fun ServerRule.checkedTiers(): Set<Int> = synchronized(server.user) { server.user.checkedTiers.toSet() }
