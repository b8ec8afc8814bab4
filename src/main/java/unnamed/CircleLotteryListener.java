package unnamed;

import com.garrilix.common.bean.walk.CircleLotteryResultData;

/** The outcome of a circle-lottery draw. */
public interface CircleLotteryListener {
    void onLoginRequired();

    void onError(String msg, int type);

    void onSuccess(CircleLotteryResultData data, int type);
}
