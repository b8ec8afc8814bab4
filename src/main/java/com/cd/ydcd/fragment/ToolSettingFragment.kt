/*
 * Settings screen whose layout calls SettingClickHandler for its actions. These are withdrawing
 * privacy consent, clearing the cache, and opening the logout page. The privacy action shows a
 * dialog only when SwitchUtils.isEnabled() is true, and the dialog's callback opens the system
 * app-details page for this package. initData fills in the current cache size when the screen
 * loads, and a cache clear updates it.
 */
package com.cd.ydcd.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.cd.ydcd.R
import com.cd.ydcd.databinding.FragmentToolSettingNewBinding
import com.cd.ydcd.dialog.WithdrawPrivacyDialog
import com.cd.ydcd.viewmodel.UserMeSettingModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.utils.CacheUtils
import com.garrilix.common.utils.SwitchUtils
import com.garrilix.common.utils.TipUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import unnamed.StatusBarUtils
import unnamed.ViewHelper

/**
设置
 */
class ToolSettingFragment : BaseDbFragment<UserMeSettingModel, FragmentToolSettingNewBinding>() {

    /**
     * Bound through setClick, so its methods are called from the layout's click bindings.
     */
    inner class SettingClickHandler {



        fun onPrivacyClick() {
            if (mActivity != null) {
                showPrivacyDialog()
            }

        }

        /**
         * The clicked view must be the size TextView. Any exception, including a failed cast, is
         * printed and swallowed, and by then the toast may already have been shown.
         */
        fun onClearCacheClick(view:View) {
            try {
                CacheUtils.clearAllCache(mActivity)
                TipUtils.showToast("清除成功")
                (view as TextView).setText(CacheUtils.getTotalCacheSize(mActivity)+"MB")
            }catch (e:Exception) {
                e.printStackTrace()
            }
        }


        fun onLogoutClick() {
            if (mActivity != null) {
                // Opens LogOutFragment inside a BaseReplaceFragmentActivity.
                BaseReplaceFragmentActivity.start(LogOutFragment(), mActivity)
            }
        }

    }


    private fun setupTranslucentStatusBar() {
        StatusBarUtils.setTransparentStatusBar(activity)
        ViewHelper.setViewHeight(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(activity))
    }
    fun showPrivacyDialog() {
        // When the switch is off, the privacy click does nothing.
        if (!SwitchUtils.isEnabled()) return
        val builder = XPopup.Builder(mActivity)
        val dialog = WithdrawPrivacyDialog(mActivity) {
            openAppDetailsSettings(mActivity)
        }
        // The popup is configured through the XPopup builder before show is called on it.
        builder.asCustom(dialog)
        dialog.show()
    }

    private fun openAppDetailsSettings(activity: Activity) {
        // Targets the system details page of this app through a "package:" URI. NEW_TASK is set,
        // and a failure to start it is only printed.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = uri
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)
        mDatabind.setClick(SettingClickHandler())
        mDatabind.titleBar.setTitle("设置")
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {

                override fun onLeftClick(titleBar: TitleBar) {
                    activity?.finish()
                }

            })
        setupTranslucentStatusBar()
    }

    override fun initData() {
        super.initData()
        try {
            // If reading the size fails, the label shows "0MB" instead.
            mDatabind.tvCacheSize.setText(CacheUtils.getTotalCacheSize(mActivity)+"MB")
        }catch (e:Exception) {
            mDatabind.tvCacheSize.setText("0MB")
            e.printStackTrace()
        }
    }

    override fun layoutId(): Int = R.layout.fragment_tool_setting_new


}
