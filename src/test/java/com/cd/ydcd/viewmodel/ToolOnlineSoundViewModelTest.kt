/*
 * ToolOnlineSoundViewModel loads pages of a sound category from the ServerRule server and posts
 * each result to soundListState. record collects those results in order, and awaitMain waits for
 * each one. The three results are then fed to loadListData with a bare adapter and a recording
 * proxy RefreshLayout. This checks how the adapter's data and the refresh layout's calls follow
 * refresh and load-more results.
 */
package com.cd.ydcd.viewmodel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean.Result.Data.Data_2
import com.garrilix.mvvm.ext.loadListData
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.garrilix.server.record
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.net.URL

/** J12: the online sounds of category 242249, page by page, shown in a list. */
@RunWith(RobolectricTestRunner::class)
class ToolOnlineSoundViewModelTest {

    @get:Rule
    val server = ServerRule()

    @Test
    fun loadsTheFirstPageMoreAndRefreshes() {
        val vm = ToolOnlineSoundViewModel()
        val states = vm.soundListState.record()

        // true asks for a refresh of the first page.
        vm.loadSoundList(true, "242249", "12")
        awaitMain { states.size == 1 }
        val first = states[0]
        assertTrue(first.isSuccess && first.isRefresh && first.hasMore)
        assertEquals(12, first.listData.size)
        val sound = first.listData[0]
        // Each sound's URL is built from the server base as media/sounds/<id>.mp3, and it must
        // serve more than 1000 bytes.
        assertEquals(server.baseUrl + "media/sounds/${sound.id}.mp3", sound.audiourl)
        assertTrue(URL(sound.audiourl).readBytes().size > 1000)

        vm.loadSoundList(false, "242249", "12")
        awaitMain { states.size == 2 }
        val more = states[1]
        assertTrue(more.isSuccess && !more.isRefresh && !more.hasMore)
        // Load-more brings the rest: 20 distinct ids across both pages, with hasMore false at the
        // end.
        assertEquals(20, (first.listData + more.listData).map { it.id }.toSet().size)

        vm.loadSoundList(true, "242249", "12")
        awaitMain { states.size == 3 }
        // A second refresh starts again at the first page and returns the same 12 items.
        assertEquals(first.listData, states[2].listData)

        val adapter = object : BaseQuickAdapter<Data_2, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            override fun convert(holder: BaseViewHolder, item: Data_2) {}
        }
        val calls = mutableListOf<String>()
        // Records each call as its name plus arguments and returns the proxy itself, so chained
        // calls on the layout keep working without a real view.
        val refresh = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RefreshLayout::class.java)) { proxy, method, args ->
            calls.add(method.name + args.orEmpty().toList())
            proxy
        } as RefreshLayout
        loadListData(first, adapter, refresh)
        loadListData(more, adapter, refresh)
        assertEquals(20, adapter.data.size)
        loadListData(states[2], adapter, refresh)
        assertEquals(first.listData, adapter.data)
        // Refresh results replace the data and the load-more result appends to it: 12, then 12 + 8
        // = 20, then 12 again. Each refresh ends with finishRefresh(0, true, false), and the last
        // page ends with finishLoadMoreWithNoMoreData.
        assertEquals(listOf("finishRefresh[0, true, false]", "finishLoadMoreWithNoMoreData[]", "finishRefresh[0, true, false]"), calls)
        assertFalse(adapter.data.any { it.isPlay })
    }
}
