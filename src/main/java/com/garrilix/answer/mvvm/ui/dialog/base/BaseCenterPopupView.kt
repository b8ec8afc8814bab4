package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.FeedAdPresenter
import com.garrilix.common.bean.qcjb.BottomADParam
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AdIdConfig

/**
 * A popup in the middle of the screen, over [activity]; popups of this kind may carry a feed ad
 * at their bottom.
 */
abstract class BaseCenterPopupView(activity: Activity?) : CenterPopupView(activity ?: com.garrilix.common.app.AppConfig.appContext) {
    /**
     * When isShowAd is false the container is hidden. An empty adId falls back to the default feed
     * id.
     */
    protected fun loadAndShowAd(container: FrameLayout, param: BottomADParam) {
        if (!param.isShowAd) {
            container.visibility = View.GONE
            return
        }
        FeedAdPresenter.showAd(container, param.adId.ifEmpty { AdIdConfig.getFeedId() })
    }
}
