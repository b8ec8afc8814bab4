/*
 * Both adapters bind the same item layout from IdiomCharItem: one for the answer slots and one for
 * the character choices. A slot's state picks its background colour from slotColors by index.
 * Choices change only their opacity and visibility.
 */
package com.garrilix.walk.home.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.walk.R
import com.garrilix.walk.home.model.IdiomCharItem

/**
 * Indexed by IdiomCharItem.state, so a state outside 0..3 throws when the item is bound.
 */
private val slotColors = intArrayOf(Color.WHITE, Color.YELLOW, Color.GREEN, Color.RED)

/** The four answer slots, coloured by state. */
class PicGuessIdiomAdapter : BaseQuickAdapter<IdiomCharItem, BaseViewHolder>(R.layout.item_pic_guess_idiom) {
    override fun convert(holder: BaseViewHolder, item: IdiomCharItem) {
        (holder.itemView as TextView).text = item.text
        holder.itemView.setBackgroundColor(slotColors[item.state])
    }
}

/** The characters to choose from: placed ones are faded, removed ones hidden. */
class PicGuessIdiomAnswerAdapter : BaseQuickAdapter<IdiomCharItem, BaseViewHolder>(R.layout.item_pic_guess_idiom) {
    override fun convert(holder: BaseViewHolder, item: IdiomCharItem) {
        (holder.itemView as TextView).text = item.text
        holder.itemView.alpha = if (item.selectable) 1f else 0.3f
        // INVISIBLE rather than GONE keeps the cell's space, so the other choices do not shift.
        holder.itemView.visibility = if (item.selected) View.INVISIBLE else View.VISIBLE
    }
}
