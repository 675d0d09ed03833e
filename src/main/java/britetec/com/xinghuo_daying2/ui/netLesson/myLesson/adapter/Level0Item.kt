package britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.CatalogBean

/**
 * Top level of the replay catalogue tree (PlayBackNewAdapter.TYPE_LEVEL_0), with Level1Item
 * children. emptyFlag marks a catalogue without lessons: it shows the empty placeholder instead.
 */
class Level0Item() : AbstractExpandableItem<Level1Item>(), MultiItemEntity {
    var data: CatalogBean? = null
    var emptyFlag: Boolean = false

    constructor(data: CatalogBean) : this() {
        this.data = data
    }

    override fun getItemType(): Int = PlayBackNewAdapter.TYPE_LEVEL_0

    override fun getLevel(): Int = 0
}
