/*
 * Builds a three-column grid of wallpapers and fills it from one server request when the view is
 * created. A tap opens the detail pager with the tapped position and the whole list. A failed
 * request shows only a toast and leaves the grid empty.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestHelper
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.adapter.WallpaperListAdapter
import unnamed.call

/** The wallpaper grid from the server; a tap opens the pager at that picture. */
class WallpaperListFragment : Fragment() {
    val adapter = WallpaperListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).initRecyclerView(GridLayoutManager(inflater.context, 3), adapter, true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        RequestHelper().call("wallpaper/list", emptyMap(), WallpaperListModel::class.java, ToastHelper::show) { model ->
            val result = model.result ?: return@call
            adapter.setList(result.list)
            // The listener is set only after the list arrives and captures this result, so a
            // position always indexes the same list that is passed to the pager.
            adapter.setOnItemClickListener { _, _, position ->
                BaseReplaceFragmentActivity.start(WallpaperDetailFragment.newInstance(position, result.reportUrl, result.list), activity)
            }
        }
    }
}
