/*
 * Top node of an expandable catalog list: it wraps an optional Catalog, holds Level1Item children
 * through its base class, and reports CatalogNewAdapter.TYPE_LEVEL_0 as its type and 0 as its
 * level.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.adapter

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.Catalog

class Level0Item() : AbstractExpandableItem<Level1Item>(), MultiItemEntity {

    var emptyFlag = false

    var data: Catalog? = null

    constructor(data: Catalog) : this() {
        this.data = data
    }


    override fun getItemType(): Int {
        return CatalogNewAdapter.TYPE_LEVEL_0
    }

    override fun getLevel(): Int {
        return 0
    }


}
