package com.talviria.appxhshouye.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.appxhindex1.R

/**
 * The selling points of a community course card, one text per row.
 */
class CommunityCardPointAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_community_card_point) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvPoint, item)
    }
}
