/*
 * A variant of the expandable listening list that uses the phase-2 group layout and the phase-1
 * child layout, with all binding inherited unchanged.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import com.chad.library.adapter.base.entity.MultiItemEntity
import britetec.com.xinghuo_daying2.R

class ListenSYTwoPhase1Adapter(
    data: MutableList<MultiItemEntity>
) : ListenSYTwoPhaseAdapter(data) {
    init {
        addItemType(TYPE_GROUP, R.layout.item_listen_sy_phase2_group)
        addItemType(TYPE_CHILD, R.layout.item_listen_sy_phase1_child)
    }
}
