/*
 * Binds each wallpaper to a page showing its image, a download label and a report button.
 */
package com.garrilix.walk.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.walk.R
import unnamed.ImageLoader

/** One page per wallpaper; full-screen mode hides its buttons. */
class WallpaperDetailAdapter : BaseQuickAdapter<WallpaperListModel.Result.MyList, BaseViewHolder>(R.layout.item_wallpaper_detail) {
    init {
        // Registers these views for the adapter's child-click listener, which the host sets.
        addChildClickViewIds(R.id.llDownload, R.id.ivWallpaperDetail, R.id.ivReport)
    }

    override fun convert(holder: BaseViewHolder, item: WallpaperListModel.Result.MyList) {
        ImageLoader.instance.load(context, item.img, holder.getView<ImageView>(R.id.ivWallpaperDetail), 0)
        holder.setText(R.id.llDownload, if (item.isDownload) "已下载" else "下载")
        // Both buttons hide together while the item's full-screen flag is on. Rebinding after the
        // flag clears shows them again.
        holder.setGone(R.id.llDownload, item.isShowAllScreen).setGone(R.id.ivReport, item.isShowAllScreen)
    }
}
