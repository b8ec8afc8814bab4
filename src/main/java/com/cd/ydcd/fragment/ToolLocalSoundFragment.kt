/*
 * Lists audio files found on the device so the user can preview each one and save it as a
 * battery-charging alert sound. Files load only once storage or media-audio permission is held,
 * either on start and resume or after the permission request succeeds. The view model's sound list
 * is mapped into adapter rows. Row buttons either store the sound's path and title in preferences
 * or drive playback through the shared music binder. The playingPosition, selectedPosition and
 * isPlay flags keep the play icons in step with the player, and stopPlaying resets them when the
 * fragment pauses or a track finishes.
 */
package com.cd.ydcd.fragment

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.cd.ydcd.R
import com.cd.ydcd.adapter.ToolNewMusicAdapter
import com.cd.ydcd.databinding.ToolFragmentLocalSoundBinding
import com.cd.ydcd.utils.PermissionSettings
import com.cd.ydcd.viewmodel.ToolLocalSoundViewModel
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.TipUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.music.MusicConnector
import com.garrilix.mvvm.music.PlaybackListener
import unnamed.SpHelper

/**
 * 本地铃声列表，可试听并设为充电提示音
 */
class ToolLocalSoundFragment : BaseDbFragment<ToolLocalSoundViewModel, ToolFragmentLocalSoundBinding>() {

    /**
     * Read once when the fragment is constructed, so a preference change made later only takes
     * effect in a new instance.
     */
    private val settingSoundType = SpHelper.getInt("SELECT_SETTING_SOUND_TYPE")
    private val soundAdapter by lazy { ToolNewMusicAdapter() }

    /**
     * Stays at the last tapped row after a pause, so tapping that row again resumes rather than
     * restarting.
     */
    private var playingPosition = -1//记录正在播放的item
    /**
     * Read by stopPlaying to know which row's icon to clear.
     */
    private var selectedPosition = -1//记录选中的item, 用于暂停操作

    override fun initData() {
        loadSoundsIfPermitted()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = PermissionRequester()

        // Once every requested permission is granted, requestPermission runs again, finds the
        // permission held and loads the list. An empty result map also counts as all granted,
        // because 0 equals 0.
        diyPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionMap ->
                val granted = permissionMap.filter { it.value }
                if (granted.size == permissionMap.size) {
                    PermissionRequester().requestPermission()
                }else{
                    TipUtils.showWarning("本地铃声功能需要读取多媒体文件才能正常使用！")
                    PermissionSettings.openAppSettings(mActivity)
                }
            }

        setupRecyclerView()

        // The binder is optional, so with no service connected no finish callback is registered.
        MusicConnector.binder?.setListener(object : PlaybackListener {
            override fun onFinish() {
                stopPlaying()
            }
        })

    }

    override fun onPause() {
        super.onPause()
        stopPlaying()

    }

    override fun createObserver() {// 监听数据
        super.createObserver()

        mViewModel.soundList.observe(viewLifecycleOwner) { data ->
            if (!data.isNullOrEmpty()) {

                // Each device sound becomes a row with audiourl taken from its path and title from
                // its name.
                val newData = ArrayList<SoundTypeListBean.Result.Data.Data_2>()
                data.let {
                    for (i in it.indices) {
                        newData.add(
                            SoundTypeListBean.Result.Data.Data_2(
                                audiourl = data[i].path,
                                title = data[i].name
                            )
                        )
                    }
                }
                //加载铃声列表
                soundAdapter.setList(newData)
            } else {
                //显示空布局
                soundAdapter.isUseEmpty = true
                soundAdapter.setEmptyView(R.layout.empty_no_data)
            }
        }
    }

    /**
     * Set by both loading paths so that onResume after the first load does not query the files
     * again.
     */
    private var dataLoaded = false

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        mDatabind.rvSound.initRecyclerView(LinearLayoutManager(context), soundAdapter, false)
        soundAdapter.apply {
            setOnItemClickListener { _, _, _ -> }

            setOnItemChildClickListener { _, view, position ->

                when (view.id) {
                    R.id.tvSetSound -> {
                        // Stores the row under the alert type chosen when the fragment was
                        // created. The toast shows even when that type matches no case and nothing
                        // is saved.
                        saveSoundSetting(data[position].audiourl, data[position].title)
                        TipUtils.showToast("提示音设置成功！")
                    }

                    R.id.ivPlay -> {
                        // Example: tapping row 2 plays it and sets playingPosition to 2. Tapping
                        // row 2 again pauses it, and a third tap resumes from the same point.
                        // Tapping row 5 next clears every flag and plays row 5 from its url.
                        if (playingPosition == position) {
                            if (MusicConnector.binder?.isPlaying() == true) {
                                MusicConnector.binder?.pause()
                                data[position].isPlay = false
                                notifyDataSetChanged()
                            } else {
                                MusicConnector.binder?.start()
                                data[position].isPlay = true
                                notifyDataSetChanged()
                            }
                        } else {
                            //暂停其它item
                            for (i in 0 until data.size) {
                                data[i].isPlay = false
                            }
                            data[position].isPlay = true//播放当前item
                            notifyDataSetChanged()

                            MusicConnector.binder?.play(data[position].audiourl)
                            selectedPosition = position// 记录
                        }
                        playingPosition = position// 更新
                    }
                }
            }
        }
    }

    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            mActivity, getStoragePermission()
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun loadSoundsIfPermitted() {
        // Both the permission and the not-yet-loaded flag are needed, so a denied permission
        // leaves the list empty without asking here.
        if (hasStoragePermission() && !dataLoaded) {
            mViewModel.loading.value = false
            mViewModel.loadSounds(mActivity)
            dataLoaded = true
        }
    }

    private fun getStoragePermission(): String {
        // From Android 13 the older storage permission is never granted: audio needs its own.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_MEDIA_AUDIO
        else android.Manifest.permission.READ_EXTERNAL_STORAGE
    }

    private lateinit var diyPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Bound to the layout as its click handler and also used by the permission callback. It either
     * launches the request or loads straight away when access is already held.
     */
    inner class PermissionRequester {

        fun requestPermission() {
            if (!hasStoragePermission()) {
                diyPermissionLauncher.launch(arrayOf(getStoragePermission()))
            } else {
                mViewModel.loading.value = false
                mViewModel.loadSounds(mActivity)
                dataLoaded = true
            }
        }
    }

    /**
     * Each alert type owns its own pair of voice and name keys. Any other type value leaves
     * preferences unchanged.
     */
    private fun saveSoundSetting(voice: String?, name: String?) = when (settingSoundType) {
        0 -> {//0：连接，1：断开，2：充满，3：低电量
            SpHelper.putString("BATTERY_CHARGING_CONNECT_VOICE", voice)
            SpHelper.putString("BATTERY_CHARGING_CONNECT_NAME", name)

        }
        1 -> {
            SpHelper.putString("BATTERY_CHARGING_DISCONNECT_VOICE", voice)
            SpHelper.putString("BATTERY_CHARGING_DISCONNECT_NAME", name)
        }
        2 -> {
            SpHelper.putString("BATTERY_CHARGING_FULL_VOICE", voice)
            SpHelper.putString("BATTERY_CHARGING_FULL_NAME", name)
        }
        3 -> {
            SpHelper.putString("BATTERY_CHARGING_LOW_VOICE", voice)
            SpHelper.putString("BATTERY_CHARGING_LOW_NAME", name)
        }
        else -> {}
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlaying() {
        MusicConnector.binder?.apply {
            if (isPlaying()) pause()
        }
        // The bounds check guards against a selected index left over from a list that has since
        // been replaced by a shorter one.
        if (selectedPosition != -1 && selectedPosition < soundAdapter.data.size) {
            soundAdapter.data[selectedPosition].isPlay = false
            soundAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        loadSoundsIfPermitted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener set in initView, so a track finishing later no longer calls
        // stopPlaying on this fragment.
        MusicConnector.binder?.setListener(null)
    }
}
