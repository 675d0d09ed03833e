/*
 * Binds rows of SlbBaseActivityViewPageTabBean1 in a BaseQuickAdapter list, enabling touch on each
 * row's rl1 layout and registering it as a child click target so the adapter's child-click
 * listener receives taps on it.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.baseutils

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.libbase.baserecycleview.SlbBaseActivityViewPageTabBean1
import com.pelvivel.libbase.widgets.LxRelativeLayout
import britetec.com.xinghuo_daying.R

class YewuList1CommonAdapter : BaseQuickAdapter<SlbBaseActivityViewPageTabBean1, BaseViewHolder>(R.layout.fragment_baseviewpage_common_fragment1_item1) {

    override fun convert(helper: BaseViewHolder, item: SlbBaseActivityViewPageTabBean1?) {
        val title: TextView = helper.itemView.findViewById(R.id.tv_title)
        // The rl1 id comes from the base library's R class, not this app's, so the item layout
        // must contain a view with that library id.
        val rl1: LxRelativeLayout = helper.itemView.findViewById(com.galdarix.cellarette.baselibrary.R.id.rl1)
        rl1.isTouch = true
        // Taps on rl1 go to the adapter's OnItemChildClickListener, not to the item click
        // listener.
        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.id.rl1)
    }

}
