/*
 * ToolVideoDetailViewModel posts each page of a category's videos to videoListResult, which record
 * collects in order. The test asks for 10, then 20 more, then refreshes, and checks hasMore, the
 * distinct ids across pages, the repeated first page and the served video and image files.
 */
package com.cd.ydcd.viewmodel

import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.garrilix.server.record
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** J16: the videos of category 315873, first 10 and then 20 more, as the player asks. */
@RunWith(RobolectricTestRunner::class)
class ToolVideoDetailViewModelTest {

    @get:Rule
    val server = ServerRule()

    @Test
    fun pagesThroughTheVideosOfACategory() {
        val vm = ToolVideoDetailViewModel()
        val results = vm.videoListResult.record()

        vm.loadVideoList("315873", "10", false)
        awaitMain { results.size == 1 }
        assertTrue(results[0].isSuccess && results[0].hasMore)
        assertEquals(10, results[0].listData.size)

        vm.loadVideoList("315873", "20", false)
        awaitMain { results.size == 2 }
        assertTrue(results[1].isSuccess && !results[1].hasMore)
        val all = results[0].listData + results[1].listData
        // The category holds 25 videos, so the request for 20 comes back short and hasMore is
        // false.
        assertEquals(25, all.map { it.id }.toSet().size)

        vm.loadVideoList("315873", "10", true)
        awaitMain { results.size == 3 }
        assertTrue(results[2].isRefresh)
        assertEquals(results[0].listData, results[2].listData)

        val video = all.last()
        // MP4 files carry "ftyp" at bytes 4 to 7, and PNG files start with 0x89 'P' 'N' 'G'. This
        // checks the server returns real media of each kind.
        assertEquals("ftyp", String(URL(video.videourl).readBytes(), 4, 4))
        val png = URL(video.imgurl).readBytes()
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png.copyOf(4))
    }
}
