package com.garrilix.mvvm.ext

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/** Sets up a list; [isScroll] lets it take part in nested scrolling. */
fun RecyclerView.initRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isScroll: Boolean
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    // False stops the list from dispatching nested scrolling, so a scrolling parent does not move
    // along with it.
    isNestedScrollingEnabled = isScroll
    return this
}

/** Pages through [fragments], which may still grow; call notifyDataSetChanged after they do. */
fun ViewPager2.initViewPager(fragment: Fragment, fragments: ArrayList<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
        // Item ids come from the fragment objects, not their positions, so a page keeps its saved
        // state when the list grows.
        override fun getItemId(position: Int) = fragments[position].hashCode().toLong()
        // Must agree with getItemId, otherwise the adapter drops or keeps the wrong page state.
        override fun containsItem(itemId: Long) = fragments.any { it.hashCode().toLong() == itemId }
    }
    return this
}
