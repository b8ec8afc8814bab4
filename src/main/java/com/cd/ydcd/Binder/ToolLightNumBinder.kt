/*
 * Binds the flash-count card: a slider whose progress is the stored count minus one, so progress 0
 * stands for one flash. The user's moves write the count back to LightCacheUtil and update the
 * label. onProgress, defined below, wraps a lambda as a SeekBar listener and is shared with the
 * frequency card.
 */
package com.cd.ydcd.Binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cd.ydcd.databinding.ItemToolLightNumBinding
import com.cd.ydcd.utils.LightCacheUtil
import me.drakeet.multitype.ItemViewBinder
import com.garrilix.common.bean.LightNum

/**
 * The flash-count card: a slider from 1 to 10 flashes.
 */
class ToolLightNumBinder(private val mActivity: AppCompatActivity) :
    ItemViewBinder<LightNum, ToolLightNumBinder.Holder>() {

    class Holder(val binding: ItemToolLightNumBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(ItemToolLightNumBinding.inflate(mActivity.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: Holder, item: LightNum) {
        val binding = holder.binding
        binding.tvNum.text = "闪光次数：${LightCacheUtil.getLightNum()}次"
        /**
         * A stored count of 3 shows as progress 2, and dragging to progress 2 stores 3 again.
         */
        binding.sbNum.progress = LightCacheUtil.getLightNum() - 1
        binding.sbNum.setOnSeekBarChangeListener(onProgress { progress ->
            LightCacheUtil.setLightNum(progress + 1)
            binding.tvNum.text = "闪光次数：${progress + 1}次"
        })
    }
}

/** A slider listener that only hears user changes of the progress. */
fun onProgress(changed: (Int) -> Unit) = object : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Calls to setProgress from code arrive with fromUser false and are dropped. Only a drag
        // or key press by the user reaches the callback.
        if (fromUser) changed(progress)
    }

    // Touch start and stop need no handling; only the progress values matter.
    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
