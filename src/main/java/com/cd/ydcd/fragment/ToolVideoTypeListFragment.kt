/*
 * Shows one category of charging animations in a three-column grid. The category comes from the
 * arguments, and pages of twelve are requested from the view model on first load, on
 * pull-to-refresh and on load-more. Each result is merged into the adapter and ends the refresh
 * state. A tap opens the full-screen list at the tapped item with everything loaded so far.
 */
package com.cd.ydcd.fragment

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.cd.ydcd.R
import com.cd.ydcd.databinding.ToolFragmentVideoTypeListBinding
import com.cd.ydcd.viewmodel.ToolVideoDetailViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.ext.loadListData
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

/**
 * The charging animations of one category as a grid; a tap plays them full screen from there.
 */
class ToolVideoTypeListFragment : BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoTypeListBinding>() {

    companion object {
        fun newInstance(videoType: String?): Fragment =
            ToolVideoTypeListFragment().apply { arguments = Bundle().apply { putString("videoType", videoType) } }
    }

    /**
     * Lazy, so the arguments are read only after they are set; a missing value becomes an empty
     * string.
     */
    private val videoType by lazy { arguments?.getString("videoType").orEmpty() }

    private val videoAdapter = object : BaseQuickAdapter<VideoTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.tool_item_video) {
        override fun convert(holder: BaseViewHolder, item: VideoTypeListBean.Result.Data.Data_2) {
            holder.setText(R.id.tvTitle, item.title)
            Glide.with(holder.itemView).load(item.imgurl).into(holder.getView<ImageView>(R.id.ivCover))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvVideo.initRecyclerView(GridLayoutManager(context, 3), videoAdapter, false)
        // The last argument tells a refresh (true) from a load-more (false); the first load in
        // initData also passes true.
        mDatabind.refreshLayout.setOnRefreshListener { mViewModel.loadVideoList(videoType, "12", true) }
        mDatabind.refreshLayout.setOnLoadMoreListener { mViewModel.loadVideoList(videoType, "12", false) }
        videoAdapter.setOnItemClickListener { _, _, position ->
            val page = ToolVideoListFragment.newInstance(videoType, position, position, videoAdapter.data)
            BaseReplaceFragmentActivity.start(page, mActivity)
        }
    }

    override fun createObserver() {
        mViewModel.videoListResult.observe(viewLifecycleOwner) {
            loadListData(it, videoAdapter, mDatabind.refreshLayout)
        }
    }

    override fun initData() {
        mViewModel.loadVideoList(videoType, "12", true)
    }
}
