package britetec.com.xinghuo_daying2.ui.netLesson.lesson.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.ResourceListBean

/**
 * Leaf entry of the catalog tree: it wraps an optional ResourceListBean, implements only
 * MultiItemEntity so it has no children, and reports CatalogNewAdapter.TYPE_LEVEL_2 as its type.
 */
class Level2Item() : MultiItemEntity {
    var data: ResourceListBean? = null
    var emptyFlag = false
    var endFlag = false

    constructor(data: ResourceListBean) : this() {
        this.data = data
    }

    override fun getItemType(): Int {
        return CatalogNewAdapter.TYPE_LEVEL_2
    }
}
