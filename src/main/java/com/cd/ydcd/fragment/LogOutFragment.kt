/*
 * Shows the account-closing page under a transparent status bar. A spacer view is sized to the
 * status bar height so that content starts below it, and the title bar's left button finishes the
 * hosting activity.
 */
package com.cd.ydcd.fragment

import android.os.Bundle
import com.cd.ydcd.databinding.FragmentLogOutBinding
import com.cd.ydcd.viewmodel.UserMeSettingModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import unnamed.StatusBarUtils
import unnamed.ViewHelper

/**
 * 注销账号: what closing the account means.
 */
class LogOutFragment : BaseDbFragment<UserMeSettingModel, FragmentLogOutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTransparentStatusBar(mActivity)
        ViewHelper.setViewHeight(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(mActivity))
        mDatabind.titleBar.setTitle("注销账号")
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
    }
}
