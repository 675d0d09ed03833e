/*
 * A variant of the expandable listening list with phase-2 group and child layouts, whose child
 * rows also show duration and listener count.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import britetec.com.xinghuo_daying2.R

class ListenSYTwoPhase2Adapter(
    data: MutableList<MultiItemEntity>
) : ListenSYTwoPhaseAdapter(data) {
    init {
        addItemType(TYPE_GROUP, R.layout.item_listen_sy_phase2_group)
        addItemType(TYPE_CHILD, R.layout.item_listen_sy_phase2_child)
    }

    /**
     * super runs first to set the title, badge and click targets. A blank duration shows "--:--"
     * and a blank count shows "0", so "" becomes "0人已收听".
     */
    override fun bindChild(holder: BaseViewHolder, child: ListenSYChildItem) {
        super.bindChild(holder, child)
        holder.setText(
            R.id.tv_duration,
            child.data.duration.takeIf { it.isNotBlank() } ?: "--:--"
        )
        holder.setText(
            R.id.tv_people,
            (child.data.peopleNum.takeIf { it.isNotBlank() } ?: "0") + "人已收听"
        )
    }
}
