/*
 * Shows a ringtone title and a play or pause icon in each row. Taps on the play icon and on the
 * set button go to the adapter's child-click listener and are not handled here.
 */
package com.cd.ydcd.adapter

import com.cd.ydcd.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean

/**
 * Ringtone rows: the play/pause button and "set" are child clicks.
 */
class ToolNewMusicAdapter :
    BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.tool_item_sound) {

    init {
        addChildClickViewIds(R.id.tvSetSound, R.id.ivPlay)
    }

    override fun convert(holder: BaseViewHolder, item: SoundTypeListBean.Result.Data.Data_2) {
        holder.setText(R.id.tvTitle, item.title)
        // The icon follows item.isPlay only when the row is bound. Code that changes isPlay must
        // notify the adapter before the icon switches.
        holder.setImageResource(R.id.ivPlay, if (item.isPlay) R.mipmap.icon_pause else R.mipmap.icon_play)
    }
}
