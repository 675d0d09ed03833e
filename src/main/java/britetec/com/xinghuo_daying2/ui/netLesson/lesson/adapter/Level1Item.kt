package britetec.com.xinghuo_daying2.ui.netLesson.lesson.adapter

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.Catalog

/**
 * Middle node of the catalog tree: it wraps an optional Catalog, holds Level2Item children through
 * AbstractExpandableItem, and reports CatalogNewAdapter.TYPE_LEVEL_1 and level 1; data stays null
 * when built without arguments.
 */
class Level1Item() : AbstractExpandableItem<Level2Item>(), MultiItemEntity {
    var data: Catalog? = null
    var emptyFlag = false
    var endFlag = false

    constructor(data: Catalog) : this() {
        this.data = data
    }

    override fun getItemType(): Int {
        return CatalogNewAdapter.TYPE_LEVEL_1
    }

    override fun getLevel(): Int {
        return 1
    }

}
