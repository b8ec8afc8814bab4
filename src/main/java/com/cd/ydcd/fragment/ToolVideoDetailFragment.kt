/*
 * One page of the full-screen pager: it loads the cover image, builds a player for the page's
 * video tied to the view lifecycle and a shared control object, and follows the app-wide sound
 * switch. Each time the page resumes, it labels that control with its video address.
 */
package com.cd.ydcd.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.cd.ydcd.databinding.ToolFragmentVideoDetailBinding
import com.cd.ydcd.video.ListVideoPlayer
import com.cd.ydcd.video.VideoListControl
import com.cd.ydcd.viewmodel.ToolVideoDetailViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.mvvm.base.BaseDbFragment

/**
 * One full-screen page of the charging-animation pager: its video plays while the page is the
 * current one, with sound as the sound switch says, and it becomes the video to set.
 */
class ToolVideoDetailFragment : BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoDetailBinding>() {

    companion object {
        /**
         * The values go into fields rather than arguments, set right after construction and before
         * the view is created.
         */
        fun newInstance(position: Int, model: VideoTypeListBean.Result.Data.Data_2, config: VideoListControl): Fragment =
            ToolVideoDetailFragment().also {
                it.position = position
                it.model = model
                it.config = config
            }
    }

    private var position = 0
    private var model = VideoTypeListBean.Result.Data.Data_2()
    private var config = VideoListControl()
    private lateinit var player: ListVideoPlayer

    override fun initView(savedInstanceState: Bundle?) {
        Glide.with(this).load(model.imgurl).into(mDatabind.ivCover)
        player = ListVideoPlayer(
            viewLifecycleOwner, config,
            ListVideoPlayer.PlayConfig(position, mDatabind.surfaceView, model.videourl)
        )
    }

    override fun createObserver() {
        // A null switch state counts as off, so sound is enabled only for true.
        appViewModel.videoSwitchState.observeInFragment(this) { player.setSoundEnabled(it == true) }
    }

    override fun onResume() {
        super.onResume()
        config.setLabel(model.videourl)
    }
}
