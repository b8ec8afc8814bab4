package unnamed;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;

/** Gold granted by the server, and what the home list view reports to its page. */
public interface GoldCallback {
    void onGoldSuccess(GoldBean bean, String msg);

    void onGoldFail(String errMsg);

    /**
     * The defaults do nothing, so implementers override only the calls they use.
     */
    default void onGoldResult(String gold) {}

    default void onGoldReceived(String gold, boolean isSign) {}

    default void onWithdrawInfo(HomeWithdrawMoneyInfo info) {}

    default void onRewardAction() {}

    default void onMainTaskClicked(MainHeaderTaskBean bean) {}

    default void onLoadRequested() {}

    default void onFloatingWidgetClick() {}

    default void onThousandsPassClick() {}

    default void onStepChanged() {}
}
