/*
 * Models a chapter: the adapter expands and collapses its KkbLevel2Item children, reads its
 * isExpanded state, and renders it as TYPE_LEVEL_1 at level 0.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 一级列表项：章节
 */
class KkbLevel1Item(
    val title: String,
    val isFinished: Boolean,
    val catalogKey: String
) : AbstractExpandableItem<KkbLevel2Item>(), MultiItemEntity {

    override fun getItemType(): Int {
        return KkbCatalogAdapter.TYPE_LEVEL_1
    }

    override fun getLevel(): Int {
        return 0
    }
}
