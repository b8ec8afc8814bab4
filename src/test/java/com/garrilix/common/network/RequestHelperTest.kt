package com.garrilix.common.network

import com.cd.ydcd.viewmodel.ToolOnlineSoundViewModel
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.garrilix.server.record
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Failed loads reach the caller: a path the server lacks, and a server that is gone. */
@RunWith(RobolectricTestRunner::class)
class RequestHelperTest {

    @get:Rule
    val server = ServerRule()

    @Test
    fun reportsFailures() {
        val failures = mutableListOf<Triple<Boolean, Int, String?>>()
        RequestHelper().get("no/such/path", emptyMap(), Any::class.java, object : RequestHelper.RequestCallback<Any> {
            override fun onSuccess(data: Any?, code: Int, msg: String?) {}

            override fun onFailed(fromNet: Boolean, code: Int, msg: String?) {
                failures.add(Triple(fromNet, code, msg))
            }
        })
        awaitMain { failures.size == 1 }
        assertEquals(Triple(false, 404, "No such path: /no/such/path"), failures[0])

        val vm = ToolOnlineSoundViewModel()
        val states = vm.soundListState.record()
        server.server.stop()
        vm.loadSoundList(false, "242249", "12")
        awaitMain { states.size == 1 }
        assertFalse(states[0].isSuccess)
        assertFalse(states[0].isRefresh)
        assertTrue(states[0].errMessage.isNotEmpty())
    }
}
