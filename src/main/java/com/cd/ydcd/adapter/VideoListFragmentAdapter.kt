/*
 * Holds its own list of items for a ViewPager2 and builds each page with the createPage callback;
 * setList replaces all items and addList appends. Item ids come from object identity, so
 * FragmentStateAdapter keeps a page's fragment for as long as that same object stays in the list.
 */
package com.cd.ydcd.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of full-screen items, each page made by [createPage] from its position and item.
 */
class VideoListFragmentAdapter<T>(
    fragment: Fragment,
    private val createPage: (position: Int, model: T) -> Fragment
) : FragmentStateAdapter(fragment) {

    private val items = ArrayList<T>()

    fun setList(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addList(list: List<T>) {
        val start = items.size
        items.addAll(list)
        // Appending 3 items to a list of 5 reports positions 5 to 7 as inserted. An empty list
        // reports a range of zero length.
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount() = items.size

    override fun createFragment(position: Int) = createPage(position, items[position])

    override fun getItemId(position: Int) = System.identityHashCode(items[position]).toLong()

    /**
     * Must agree with getItemId: an id counts as present only while some current item has that
     * identity hash.
     */
    override fun containsItem(itemId: Long) = items.any { System.identityHashCode(it).toLong() == itemId }
}
