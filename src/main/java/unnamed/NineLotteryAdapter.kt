/*
 * Backs a nine-cell lottery grid from prize items. Each cell shows its prize name and is drawn
 * selected while its item's isSelect is true. The centre cell keeps its item in the list but shows
 * a fixed label in place of the name.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garrilix.common.bean.LotteryData
import com.ralrolio.common_business.R

/** The cash lottery's nine cells: the prize names, the middle cell the start button, the lit cell marked. */
class NineLotteryAdapter(private val context: Context?, private val list: List<LotteryData>) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): LotteryData = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled cell view when one is given. A null adapter context falls back to
        // the parent's.
        val view = convertView ?: LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_nine_lottery, parent, false)
        val item = list[position]
        val name = view.findViewById<TextView>(R.id.tvName)
        // Position 4 is the centre of the 3x3 grid, so it reads "抽奖" whatever its item's name is.
        name.text = if (position == 4) "抽奖" else item.name
        view.isSelected = item.isSelect
        return view
    }
}
