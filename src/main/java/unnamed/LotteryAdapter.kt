/*
 * Backs a nine-cell lottery grid. Each cell shows its prize amount followed by 元, or nothing when
 * the amount is null or empty. A cell is drawn selected while its item's isSelect is true.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garrilix.common.bean.ZfbLotteryData
import com.ralrolio.common_business.R

/** The Alipay lottery's nine cells: the cash prizes, the middle cell left empty, the lit cell marked. */
class LotteryAdapter(private val context: Context?, private val list: List<ZfbLotteryData>) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): ZfbLotteryData = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled cell view when one is given. A null adapter context falls back to
        // the parent's.
        val view = convertView ?: LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_nine_lottery, parent, false)
        val item = list[position]
        // For example, money "5" shows "5元".
        view.findViewById<TextView>(R.id.tvName).text = if (item.money.isNullOrEmpty()) "" else "${item.money}元"
        view.isSelected = item.isSelect
        return view
    }
}
