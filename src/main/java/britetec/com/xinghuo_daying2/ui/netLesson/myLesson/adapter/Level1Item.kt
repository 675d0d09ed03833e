package britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.CatalogBean

/**
 * Second level of the replay catalogue tree (PlayBackNewAdapter.TYPE_LEVEL_1), with Level2Item
 * lesson rows; emptyFlag as in Level0Item, endFlag marks the last row of its group.
 */
class Level1Item() : AbstractExpandableItem<Level2Item>(), MultiItemEntity {
    var data: CatalogBean? = null
    var emptyFlag: Boolean = false
    var endFlag: Boolean = false

    constructor(data: CatalogBean) : this() {
        this.data = data
    }

    override fun getItemType(): Int = PlayBackNewAdapter.TYPE_LEVEL_1

    override fun getLevel(): Int = 1
}
