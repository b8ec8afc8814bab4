/*
 * Binds the card with two sliders, one for how long the light stays on and one for how long it
 * stays off, in milliseconds. Both values are read from and written to LightCacheUtil. Slider
 * progress is the duration minus 100, so progress 0 means 100 ms. Each slider's listener stores
 * the new duration and refreshes its label at once.
 */
package com.cd.ydcd.Binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cd.ydcd.databinding.ItemToolLightFrequencyBinding
import com.cd.ydcd.utils.LightCacheUtil
import com.garrilix.common.bean.LightFrequency
import me.drakeet.multitype.ItemViewBinder

/**
 * The flash-frequency card: how long the light stays on and off, 100 to 2000 ms each.
 */
class ToolLightFrequencyBinder(private val mActivity: AppCompatActivity) :
    ItemViewBinder<LightFrequency, ToolLightFrequencyBinder.Holder>() {

    class Holder(val binding: ItemToolLightFrequencyBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(ItemToolLightFrequencyBinding.inflate(mActivity.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: Holder, item: LightFrequency) {
        val binding = holder.binding
        binding.tvBright.text = "亮灯时长：${LightCacheUtil.getBrightFrequency()}毫秒"
        binding.tvDark.text = "灭灯时长：${LightCacheUtil.getDarkFrequency()}毫秒"
        /**
         * Progress is set before the new listener is attached. A listener left on this recycled
         * holder from an earlier bind also ignores the change, because onProgress only passes on
         * user moves. So binding never writes back to the cache.
         */
        binding.sbBright.progress = LightCacheUtil.getBrightFrequency() - 100
        binding.sbDark.progress = LightCacheUtil.getDarkFrequency() - 100
        /**
         * Example: dragging the slider to progress 400 stores 500 ms, and the label then shows
         * 500.
         */
        binding.sbBright.setOnSeekBarChangeListener(onProgress { progress ->
            LightCacheUtil.setBrightFrequency(progress + 100)
            binding.tvBright.text = "亮灯时长：${progress + 100}毫秒"
        })
        binding.sbDark.setOnSeekBarChangeListener(onProgress { progress ->
            LightCacheUtil.setDarkFrequency(progress + 100)
            binding.tvDark.text = "灭灯时长：${progress + 100}毫秒"
        })
    }
}
