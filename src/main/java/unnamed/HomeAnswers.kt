package unnamed

import com.garrilix.common.bean.ConfigBean
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.RewardVideoBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.RequestHelper

/* The server's answers are {"code", "msg", "data": payload}: one envelope class per payload. */
class GoldAnswer { var data: GoldBean? = null }
class ConfigAnswer { var data: ConfigBean? = null }
class WithdrawAnswer { var data: WithdrawResult? = null }
class MoneyInfoAnswer { var data: HomeWithdrawMoneyInfo? = null }
class RandomTxAnswer { var data: RandomTxResultBean? = null }
class TargetWithdrawAnswer { var data: TargetWithdrawResultBean? = null }
class RewardVideoAnswer { var data: RewardVideoBean? = null }
class SignInAnswer { var data: SignInDataHomeBean? = null }
/**
 * For calls where only success matters; any payload is ignored.
 */
class EmptyAnswer

/** An answer whose payload is a yes or no under "result". */
class BoolAnswer { var result = false }

/** [RequestHelper.get] with two lambdas: success gets the parsed answer, failure the server's or the network's message. */
fun <T> RequestHelper.call(path: String, params: Map<String, String>, type: Class<T>, onFail: (String) -> Unit = {}, onSuccess: (T) -> Unit) {
    get(path, params, type, object : RequestHelper.RequestCallback<T> {
        override fun onSuccess(data: T?, code: Int, msg: String?) {
            // A success with no data is turned into a failure.
            if (data != null) onSuccess(data) else onFail(msg ?: "empty answer")
        }

        // Without a message the code is shown instead, for example "error 500".
        override fun onFailed(fromNet: Boolean, code: Int, msg: String?) = onFail(msg ?: "error $code")
    })
}
