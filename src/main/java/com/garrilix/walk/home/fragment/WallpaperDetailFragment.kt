/*
 * Shows a vertical, page-snapping list of wallpapers passed in through the fragment arguments,
 * starting at a given position, and lets the user download, toggle full-screen, or report each
 * one. newInstance packs the position, report URL and list into arguments; initView unpacks them,
 * builds the RecyclerView inside flContainer and registers the permission launcher. A download tap
 * stores the item's id, image and position in fields that the permission check and the download
 * callback read later. When the view model publishes downloaded ids or a data change, the
 * observers mark matching items and refill the adapter, scrolling back to the initial position.
 */
package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.utils.TipUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentWallpaperDetailBinding
import com.garrilix.walk.home.activity.WebReportActivity
import com.garrilix.walk.home.adapter.WallpaperDetailAdapter
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel
import unnamed.DownloadCallback
import unnamed.ImageDownloader
import unnamed.StatusBarUtils
import unnamed.ViewUtils
import java.util.ArrayList

class WallpaperDetailFragment : BaseDbFragment<WallpaperDetailViewModel, FragmentWallpaperDetailBinding>() {

    /**
     * Registered in initView and launched by checkPermissionAndDownload, so it must be assigned
     * before any download tap reaches that check.
     */
    private lateinit var diyPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Set by startDownload and cleared in both download callbacks; while true, further download
     * taps only show a toast, so one download runs at a time.
     */
    private var isDownloading = false
    /**
     * Adapter index that onSuccess marks as downloaded, captured at tap time.
     */
    private var clickedPosition = 0
    /**
     * Read from the "POSITION" argument; every updateList scrolls back to it.
     */
    private var initialPosition = 0
    private var reportUrl: String = ""
    private var wallpaperList: ArrayList<WallpaperListModel.Result.MyList> = arrayListOf()
    private val wallpaperDetailAdapter: WallpaperDetailAdapter by lazy { WallpaperDetailAdapter() }
    /**
     * Built in code with the activity context and added to flContainer in initRecyclerView rather
     * than declared in the layout.
     */
    private val rvWallpaper: RecyclerView by lazy { RecyclerView(mActivity) }
    private val snapHelper: PagerSnapHelper by lazy { PagerSnapHelper() }
    /**
     * Filled on a download tap (and the id also on a report tap); startDownload and the report
     * intent read these instead of re-reading the adapter.
     */
    private var selectedId = ""
    private var selectedImg = ""

    companion object {
        /**
         * 初始化 Fragment 对象的获取
         */
        fun newInstance(position: Int, reportUrl: String, list: ArrayList<WallpaperListModel.Result.MyList>): WallpaperDetailFragment {
            // These keys must match the ones initView reads back.
            val args = Bundle()
            args.putInt("POSITION", position)
            args.putString("REPORT_URL", reportUrl)
            // Stored as a Serializable, so every element of the list must be serializable too.
            args.putSerializable("WALLPAPER_LIST", list)
            val fragment = WallpaperDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapter = wallpaperDetailAdapter
        rvWallpaper.initRecyclerView(layoutManager, adapter, false)
        mDatabind.flContainer.addView(rvWallpaper)
        // Snapping makes each wallpaper settle as one full page while scrolling.
        snapHelper.attachToRecyclerView(rvWallpaper)

        adapter.setOnItemChildClickListener { _, view, selectPos ->
            val id = view.id
            if (id == R.id.llDownload) {
                // An already downloaded item is reported before the busy check, so it never starts
                // a second download.
                if (adapter.data[selectPos].isDownload) {
                    TipUtils.showToast("该图片已下载，请到相册内查看")
                } else if (isDownloading) {
                    TipUtils.showToast("下载中，请稍后")
                } else {
                    selectedId = adapter.data[selectPos].id
                    selectedImg = adapter.data[selectPos].img
                    clickedPosition = selectPos
                    checkPermissionAndDownload()
                }
            } else if (id == R.id.ivWallpaperDetail) {
                val item = adapter.data[selectPos]
                // The new state is the tapped item's flag inverted, e.g. false becomes true; the
                // live data and every item then get that same value, keeping all pages in one
                // mode.
                val isAllScreen = item.isShowAllScreen.not()
                mViewModel.showAllScreenLiveData().value = isAllScreen
                // 同步刷新列表的状态
                for (i in 0 until adapter.data.size) {
                    adapter.data[i].isShowAllScreen = isAllScreen
                }
                adapter.notifyDataSetChanged()
            } else if (id == R.id.ivReport) {
                //举报
                selectedId = adapter.data[selectPos].id

                val intent = Intent(activity, WebReportActivity::class.java)
                // The report page receives the report URL from the arguments and the tapped item's
                // id.
                intent.putExtras(bundleOf("url" to reportUrl, "id" to selectedId))
                startActivity(intent)
            }
        }
    }

    private fun checkPermissionAndDownload() {
        val isReadAllow = ContextCompat.checkSelfPermission(
            mActivity, Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        val isFileAllow = ContextCompat.checkSelfPermission(
            mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        // From Android 10 saving a picture needs no storage permission. Before it, the download
        // goes ahead only when both are granted; otherwise both are requested and the result
        // callback decides.
        val isAllGranted: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isReadAllow && isFileAllow
        // Below Android 10 with, say, only read granted, both permissions are requested and the
        // download waits for the launcher callback.
        if (isAllGranted.not()) {
            diyPermissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return
        }
        startDownload()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun startDownload() {
        TipUtils.showToast("开始下载")
        isDownloading = true
        val downloader = ImageDownloader(mActivity)
        // Uses the image captured at tap time; the fields stay fixed because isDownloading blocks
        // new taps until a callback runs.
        downloader.setUrl(selectedImg)
        downloader.setCallback(object : DownloadCallback {
            override fun onError() {
                isDownloading = false
                TipUtils.showToast("下载失败")
            }

            override fun onSuccess() {
                // The id is saved through the view model, and the item at the captured index is
                // marked so its page shows the downloaded state.
                mViewModel.saveDownload(selectedId)
                wallpaperDetailAdapter.data[clickedPosition].isDownload = true
                wallpaperDetailAdapter.notifyDataSetChanged()
                isDownloading = false
                TipUtils.showToast("下载成功，请到相册内查看")
            }
        })
        downloader.start()
    }

    private fun updateList(){
        // Hands the whole list to the adapter, replacing its data, then restores the starting
        // page.
        wallpaperDetailAdapter.setList(wallpaperList)
        rvWallpaper.scrollToPosition(initialPosition)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickProxy()

        StatusBarUtils.setTransparentStatusBar(mActivity)
        ViewUtils.setPaddingTop(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(mActivity))

        arguments?.let {
            // Missing keys fall back to position 0 and an empty report URL.
            initialPosition = it.getInt("POSITION", 0)
            reportUrl = it.getString("REPORT_URL", "")
            // Restores the list written by newInstance under the same key.
            @Suppress("UNCHECKED_CAST")
            wallpaperList = it.getSerializable("WALLPAPER_LIST") as ArrayList<WallpaperListModel.Result.MyList>
        }

        mViewModel.loadData()

        initRecyclerView()

        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
            }
        })

        // The result maps each requested permission to whether it was granted; the download starts
        // only when every entry is true, and an empty map also passes because 0 equals 0.
        diyPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            val grantedList = grantResults.filter { it.value }.mapNotNull { it.key }

            if (grantedList.size == grantResults.size) {
                startDownload()
            } else {
                TipUtils.showWarning("下载图片需要读取多媒体文件才能正常使用！")
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.downloadedIds().observe(viewLifecycleOwner) { downloadIds ->
            for (i in 0 until wallpaperList.size) {
                for (j in 0 until downloadIds.size) {
                    if (wallpaperList[i].id == downloadIds[j]) {
                        wallpaperList[i].isDownload = true
                    }
                }
            }
            updateList()
        }
        // Any change signal simply reapplies the current list and scroll position.
        mViewModel.dataChanged().observe(viewLifecycleOwner) {
            updateList()
        }
    }

    inner class ClickProxy {}
}
