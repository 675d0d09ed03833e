package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.CatalogBean

class Level0Item() : AbstractExpandableItem<Level1Item>(), MultiItemEntity {
    var data: CatalogBean? = null
    var emptyFlag: Boolean = false

    constructor(data: CatalogBean) : this() {
        this.data = data
    }

    /**
     * Type TYPE_LEVEL_0 and level 0 mark the top row. Its Level1Item children use TYPE_LEVEL_1.
     */
    override fun getItemType(): Int = NewPlayBackSecListAdapter.TYPE_LEVEL_0
    override fun getLevel(): Int = 0
}
