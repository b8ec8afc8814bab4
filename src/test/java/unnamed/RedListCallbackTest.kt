/*
 * Runs RedListCallback against the local server of ServerRule under Robolectric and checks which
 * callback it calls and with what. The helper calls at the start of the first test give the
 * records path one withdrawal of 0.1 to list. The second test asks for a path the server doesn't
 * serve.
 */
package unnamed

import com.garrilix.common.bean.ccy.RedListBean
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.ralrolio.common_business.redenveloprain.playedBefore
import com.ralrolio.common_business.redenveloprain.serverGet
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RedListCallbackTest {

    @get:Rule
    val server = ServerRule()

    private class Heard : RewardVideoCallback<RedListBean> {
        var data: RedListBean? = null
        var error: String? = null
        // Zero means no answer yet; each callback overwrites it with the code it is given, so the
        // waits below end on either one.
        var code = 0

        override fun onError(msg: String, code: Int) {
            error = msg
            this.code = code
        }

        override fun onSuccess(data: RedListBean?, code: Int) {
            this.data = data
            this.code = code
        }
    }

    @Test
    fun theListOfWithdrawnEnvelopesArrives() {
        playedBefore(server.baseUrl, 0)
        serverGet(server.baseUrl, "rain/bind?type=2&code=x")
        serverGet(server.baseUrl, "rain/withdraw?money=0.1&tid=r1&type=1&channel=2&payType=2")
        val heard = Heard()
        RedListCallback(heard).request("rain/records")
        awaitMain { heard.code != 0 }
        assertEquals(200, heard.code)
        // The amount comes back as the text sent in the withdraw query.
        assertEquals("0.1", heard.data!!.list[0].money)
    }

    @Test
    fun aFailureHandsOnTheServersMessageAndCode() {
        val heard = Heard()
        RedListCallback(heard).request("rain/none")
        awaitMain { heard.code != 0 }
        assertEquals(404, heard.code)
        assertEquals("No such path: /rain/none", heard.error)
    }
}
