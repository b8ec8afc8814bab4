/*
 * Shows a card holding a list of app rows, each with an icon, a name and a check mark, and keeps
 * LightCacheUtil's set of chosen package names in step with the ticks. onBindViewHolder builds a
 * fresh AppAdapter for each bind, fills it from item.apps and wires one click listener. A row's
 * checked state is read from LightCacheUtil, not stored on the LightApp, so the cache alone
 * decides what shows as ticked.
 */
package com.cd.ydcd.Binder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cd.ydcd.databinding.ItemToolLightAppBinding
import com.cd.ydcd.utils.LightCacheUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.LightApp
import com.garrilix.common.bean.LightAppList
import me.drakeet.multitype.ItemViewBinder

/**
 * The app-picker card: ticking an app makes its notifications flash the light.
 */
class ToolLightAppBinder(private val context: Context) :
    ItemViewBinder<LightAppList, ToolLightAppBinder.Holder>() {

    class Holder(val binding: ItemToolLightAppBinding) : RecyclerView.ViewHolder(binding.root)

    private class AppAdapter : BaseQuickAdapter<LightApp, BaseViewHolder>(android.R.layout.simple_list_item_multiple_choice) {
        override fun convert(holder: BaseViewHolder, item: LightApp) {
            val row = holder.itemView as CheckedTextView
            // The icon is sized to 32 dp in pixels: on a screen with density 3.0 that gives 96 by
            // 96. Bounds have to be set because setCompoundDrawablesRelative, unlike its
            // WithIntrinsicBounds form, draws each drawable at its current bounds.
            val size = (32 * row.resources.displayMetrics.density).toInt()
            item.icon.setBounds(0, 0, size, size)
            // Only the start drawable is replaced. Index 2 of the start, top, end, bottom array
            // keeps whatever end drawable the row already has.
            row.setCompoundDrawablesRelative(item.icon, null, row.compoundDrawablesRelative[2], null)
            row.text = item.name
            row.isChecked = item.packageName in LightCacheUtil.getLightPackages()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(ItemToolLightAppBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, item: LightAppList) {
        val adapter = AppAdapter()
        adapter.setList(item.apps)
        adapter.setOnItemClickListener { _, view, position ->
            val app = adapter.data[position]
            // A package already in the set is removed and any other is added, so each click flips
            // it. The tick is then read back from the cache, so it shows what was actually stored.
            if (app.packageName in LightCacheUtil.getLightPackages()) {
                LightCacheUtil.removePackage(app.packageName)
            } else {
                LightCacheUtil.addPackage(app.packageName)
            }
            (view as CheckedTextView).isChecked = app.packageName in LightCacheUtil.getLightPackages()
        }
        holder.binding.rvApps.layoutManager = LinearLayoutManager(context)
        holder.binding.rvApps.adapter = adapter
    }
}
