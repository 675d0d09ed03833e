/*
 * Represents a top-level expandable header row in a multi-type list: it holds a title, its
 * children are ListenSYChildItem entries, and both level and type are 0.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class ListenSYGroupItem(title: String) : AbstractExpandableItem<ListenSYChildItem>(), MultiItemEntity {
    private val title = title

    fun getTitle(): String {
        return title
    }


    override fun getLevel(): Int = 0
    override fun getItemType(): Int = 0
}
