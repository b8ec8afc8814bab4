/*
 * Shows the sign-in week from a SignInDataHomeBean in a popup with a reminder switch, a day grid
 * and a sign button. The companion show() fills the lateinit fields before calling dialog.show(),
 * and onCreate reads all of them, so that order must hold. onCreate finds today's entry, marks
 * each day against it and hands the list to the adapter. The sign button acts only when such an
 * entry was found. Toggling the switch asks PermissionHelper to change the reminder, and the
 * switch is left showing the state it had before the tap.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.PermissionHelper
import com.garrilix.walk.widget.SmallTrackSwitch
import unnamed.Analytics
import unnamed.DensityUtils
import unnamed.NoArgAction
import unnamed.OneArgAction

@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog protected constructor() : BaseCenterPopupView(null) {
    private lateinit var signInData: SignInDataHomeBean
    private lateinit var activity: Activity
    private lateinit var onCloseListener: NoArgAction<Unit>
    /**
     * Wrapped in Lazy so the adapter is created only when itemAdapter is first read, which happens
     * in onCreate.
     */
    private lateinit var adapterLazy: Lazy<SignInTaskNewAdapter>
    private val itemAdapter: SignInTaskNewAdapter
        get() = adapterLazy.value
    private lateinit var onSignClickListener: OneArgAction<SignInDataHomeBean.DailyGold, Unit>
    /**
     * Stays null when daily_gold is empty or has no entry for today.
     */
    private var todayGold: SignInDataHomeBean.DailyGold? = null


    private fun onSignClick(view: View) {
        // The local copy lets the nullable mutable property be smart-cast. With no entry for today
        // the tap does nothing and the dialog stays open.
        val todayGold = todayGold
        if (todayGold?.is_today() == true) {
            Analytics.getInstance().onEvent(activity, "homepage_sign_click")
            onSignClickListener.invoke(todayGold)
            dismiss()
        }
    }


    private fun onCloseClick(view: View) {
        onCloseListener.invoke()
        dismiss()
    }

    private fun onReminderToggled(
        reminderSwitch: SmallTrackSwitch,
        button: CompoundButton?,
        isChecked: Boolean
    ) {
        // Acts only when the requested state differs from the current reminder state.
        val differs = isChecked != PermissionHelper.isReminderEnabled(activity)

        if (differs) {

            // Analytics is logged only when the reminder is being switched on.
            if (isChecked)
                Analytics.getInstance().onEvent(
                    AppConfig.instance,
                    "homepg_signbegin_click"
                )

            PermissionHelper().toggleReminder(
                39321,
                activity, null,
                isChecked
            )

            // Puts the switch back to its pre-tap position, so the tap alone does not move it.
            reminderSwitch.setChecked(!isChecked)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_sign_in_task_k
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)?.apply {
            setShowText(false)
            // Starts from the current reminder state.
            setChecked(PermissionHelper.isReminderEnabled(activity))
            setOnCheckedChangeListener { button, isChecked ->
                onReminderToggled(
                    this,
                    button,
                    isChecked
                )
            }
        }

        findViewById<RecyclerView>(
            R.id.signInRv
        )?.apply {
            addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    DensityUtils.dp2px(4),
                    DensityUtils.dp2px(10),
                    false
                )
            )
            adapter = itemAdapter
        }

        signInData.daily_gold.apply {

            if (isNotEmpty()) {
                // If several entries report today, the last one wins; with none, currentDay stays
                // 0 and todayGold stays null.
                var currentDay = 0
                forEach {
                    if (it.is_today()) {
                        currentDay = it.day
                        todayGold = it
                    }
                }

                // Every entry gets the current day; for example, a seven-day list whose third day
                // is today calls setToday(3) on each entry.
                forEach {
                    it.setToday(currentDay)
                }
                get(size - 1).setItemType(1)
                // The last entry has just been given item type 1; the adapter receives the list
                // only when it is non-empty.
                itemAdapter.setData(this)
            }
        }


        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener {
            onCloseClick(
                it
            )
        }

        findViewById<ImageView>(R.id.signInBtn)?.apply {
            animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)


            // A null todayGold counts as 0 and gives the plain button image.
            if ((todayGold?.jlsp_num ?: 0) > 0)
                setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            else
                setImageResource(R.mipmap.sign_in_dialog_pic_btn)


            setOnClickListener {
                onSignClick(it)
            }
        }

    }

    companion object {
        /** Shows the sign-in week of [data] over [activity]: [onSign] gets today's entry, [onClose] a close. */
        fun show(activity: Activity, data: SignInDataHomeBean, onSign: OneArgAction<SignInDataHomeBean.DailyGold, Unit>, onClose: NoArgAction<Unit>) {
            val dialog = KNewSignInTaskDialog()
            dialog.activity = activity
            dialog.signInData = data
            dialog.onSignClickListener = onSign
            dialog.onCloseListener = onClose
            dialog.adapterLazy = lazy { SignInTaskNewAdapter() }
            // dismissOnTouchOutside(false) means taps outside the popup do not dismiss it.
            com.lxj.xpopup.XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(dialog)
            dialog.show()
        }
    }
}
