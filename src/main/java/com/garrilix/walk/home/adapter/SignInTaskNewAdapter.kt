/*
 * Shows a list of DailyGold days in a RecyclerView; setData replaces the whole list and redraws
 * it. Each day's text comes from its sign and today flags. Under a GridLayoutManager, an item of
 * type 1 takes two spans.
 */
package com.garrilix.walk.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R

/** The days of the sign-in week: past days greyed, today highlighted, the last day (item type 1) two cells wide. */
class SignInTaskNewAdapter : RecyclerView.Adapter<SignInTaskNewAdapter.Holder>() {
    private val days = ArrayList<SignInDataHomeBean.DailyGold>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val gold: TextView = view.findViewById(R.id.tv_gold)
        val day: TextView = view.findViewById(R.id.tv_day)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<SignInDataHomeBean.DailyGold>) {
        days.clear()
        days.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = days[position].itemType

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The lookup reads the current list, so it always matches the positions last passed to
            // setData.
            override fun getSpanSize(position: Int) = if (days[position].itemType == 1) 2 else 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_sign_in_day, parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = days[position]
        holder.gold.text = "+${item.gold}"
        // A signed day takes priority over today: a signed today reads "已签到", not "今天".
        holder.day.text = if (item.is_sign) "已签到" else if (item.is_today()) "今天" else "第${item.day}天"
        // Days before today are faded; e.g. with today 3, day 2 shows at half opacity and day 4 at
        // full opacity.
        holder.itemView.alpha = if (item.day < item.today) 0.5f else 1f
        holder.itemView.isSelected = item.is_today()
    }

    override fun getItemCount() = days.size
}
