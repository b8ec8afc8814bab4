/*
 * VideoTypeViewModel posts the charging-animation category columns to videoTypeResult, which
 * record collects in order. The first request yields six columns, the first with no targetid. The
 * second request, with other arguments, yields two.
 */
package com.cd.ydcd.viewmodel

import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.garrilix.server.record
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J15: the charging-animation categories. */
@RunWith(RobolectricTestRunner::class)
class VideoTypeViewModelTest {

    @get:Rule
    val server = ServerRule()

    @Test
    fun loadsTheCategoryColumns() {
        val vm = VideoTypeViewModel()
        val results = vm.videoTypeResult.record()

        vm.loadVideoTypes("0", "12")
        awaitMain { results.size == 1 }
        val cols = results[0].data.data.cols
        assertEquals(6, cols.size)
        assertNull(cols[0].targetid)
        assertEquals("315873" to "热门", cols[1].targetid to cols[1].name)

        vm.loadVideoTypes("1", "4")
        awaitMain { results.size == 2 }
        assertEquals(listOf("315876", "315877"), results[1].data.data.cols.map { it.targetid })
    }
}
