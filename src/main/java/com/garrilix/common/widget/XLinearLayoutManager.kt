package com.garrilix.common.widget

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager that survives the adapter's data changing under a layout pass (the
 * "Inconsistency detected" crash of lists refreshed by timers): the pass is dropped and logged.
 */
class XLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // Only IndexOutOfBoundsException is caught. The pass is skipped, so the rows stay as
            // they were until the next layout.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.w("XLinearLayoutManager", "layout dropped", e)
        }
    }
}
