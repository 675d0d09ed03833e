/*
 * Binds each BjyyBeanYewu3 item's name into one text view per row. It registers that text view for
 * the adapter's child click listener, so taps reach the host with the item's position.
 */
package britetec.com.xinghuo_daying2.ui.search

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3

import britetec.com.xinghuo_daying2.R

class ShAdapter23() :
    BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder>(R.layout.fragment_lessons21_item1_item1) {

    override fun convert(helper: BaseViewHolder, item: BjyyBeanYewu3) {
        val tv1 = helper.itemView.findViewById<TextView>(R.id.tv1875)
        tv1.text = item.name
        helper.addOnClickListener(R.id.tv1875)
    }
}
