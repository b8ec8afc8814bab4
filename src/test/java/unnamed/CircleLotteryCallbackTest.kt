/*
 * Tests that CircleLotteryCallback passes the local server's answer to its CircleLotteryListener:
 * a draw goes to onSuccess, a missing token to onLoginRequired then onError, and nothing arrives
 * once cancle() has been called. Heard records each call as a string in call order.
 */
package unnamed

import com.garrilix.common.bean.walk.CircleLotteryResultData
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CircleLotteryCallbackTest {

    @get:Rule
    val server = ServerRule()

    private class Heard : CircleLotteryListener {
        val calls = mutableListOf<String>()
        var data: CircleLotteryResultData? = null

        override fun onLoginRequired() {
            calls.add("login")
        }

        override fun onError(msg: String, type: Int) {
            calls.add("error $msg $type")
        }

        override fun onSuccess(data: CircleLotteryResultData, type: Int) {
            this.data = data
            calls.add("success $type")
        }
    }

    @Test
    fun aDrawIsHandedOn() {
        val heard = Heard()
        CircleLotteryCallback(heard).request("lottery/circle?token=t")
        awaitMain { heard.calls.isNotEmpty() }
        // With token t, the server's draw arrives as type 1 with 88 gold and 9 left.
        assertEquals(listOf("success 1"), heard.calls)
        assertEquals(88, heard.data!!.gold)
        assertEquals(9, heard.data!!.left)
    }

    @Test
    fun withoutSignInTheLoginIsAskedForThenTheError() {
        val heard = Heard()
        CircleLotteryCallback(heard).request("lottery/circle")
        awaitMain { heard.calls.size == 2 }
        // Without a token, the login request comes before the error carrying the server's message.
        assertEquals(listOf("login", "error 请先登录 1"), heard.calls)
    }

    @Test
    fun cancellingDropsTheAnswer() {
        val heard = Heard()
        val callback = CircleLotteryCallback(heard)
        callback.request("lottery/circle?token=t")
        callback.cancle()
        // The sleep gives the answer time to come back, and awaitMain runs any main-thread work it
        // queued, so a delivery after cancle() would show up here.
        Thread.sleep(300)
        awaitMain { true }
        assertTrue(heard.calls.isEmpty())
        assertNull(heard.data)
    }
}
