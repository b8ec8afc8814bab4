/*
 * Binds each tool card's icon, title, description and switch from a ToolFindItemBean. A user's
 * switch flip goes to the one optional OnSwitchChangeListener together with the item's position.
 * The flip is also written into item.checked, so a later rebind of the row restores the state the
 * user chose.
 */
package com.cd.ydcd.adapter

import com.cd.ydcd.R
import com.cd.ydcd.databinding.ToolItemFindBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.ToolFindItemBean

/**
 * The cards of the tools list, each with its switch.
 */
class ToolFindAdapter : BaseQuickAdapter<ToolFindItemBean, BaseDataBindingHolder<ToolItemFindBinding>>(R.layout.tool_item_find) {

    interface OnSwitchChangeListener {
        fun onSwitchChanged(checked: Boolean, position: Int)
    }

    private var switchChangeListener: OnSwitchChangeListener? = null

    fun setOnSwitchChangeListener(listener: OnSwitchChangeListener) {
        switchChangeListener = listener
    }

    override fun convert(holder: BaseDataBindingHolder<ToolItemFindBinding>, item: ToolFindItemBean) {
        val binding = holder.dataBinding ?: return
        binding.ivIcon.setImageResource(item.iconRes)
        binding.tvTitle.text = item.title
        binding.tvDesc.text = item.desc
        // The old listener is removed before isChecked is set. Otherwise, reusing a row for
        // another item would fire the previous item's listener and overwrite that item's checked
        // state.
        binding.switchView.setOnCheckedChangeListener(null)
        binding.switchView.isChecked = item.checked
        binding.switchView.setOnCheckedChangeListener { _, checked ->
            item.checked = checked
            // The position is looked up when the switch flips rather than captured at bind time,
            // so it stays correct if rows moved after binding.
            switchChangeListener?.onSwitchChanged(checked, getItemPosition(item))
        }
    }
}
