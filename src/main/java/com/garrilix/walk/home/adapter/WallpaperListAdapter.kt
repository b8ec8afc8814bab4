/*
 * Shows wallpaper list entries as rows, each loading the entry's img into the row's ImageView
 * through ImageLoader.
 */
package com.garrilix.walk.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.walk.R
import unnamed.ImageLoader

class WallpaperListAdapter : BaseQuickAdapter<WallpaperListModel.Result.MyList, BaseViewHolder>(
    R.layout.item_wallpaper_list
) {
    /**
     * BaseQuickAdapter calls this on every bind, recycled rows included, so each row requests the
     * image for its current item.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: WallpaperListModel.Result.MyList
    ) {
        ImageLoader.instance.load(context, item.img, holder.getView<ImageView>(R.id.ivWallpaperList), 24)
    }
}
