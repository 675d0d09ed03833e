package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import britetec.com.xinghuo_daying2.R

/**
 * Selling points of a course card, one tag per point.
 */
class SellPointAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_net_class_sell_point_xd2) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_net_class_sell_point, item)
    }
}
