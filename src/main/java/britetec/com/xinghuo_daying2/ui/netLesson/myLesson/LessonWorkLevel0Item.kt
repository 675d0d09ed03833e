/*
 * Wraps one ClassWork as the top, level 0 row of an expandable list. The inherited
 * AbstractExpandableItem holds the LessonWorkLevel1Item children shown under it when it is
 * expanded.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.ClassWork

class LessonWorkLevel0Item(var data : ClassWork):AbstractExpandableItem<LessonWorkLevel1Item>(),MultiItemEntity{
    /**
     * The item type chooses this row's layout in LessonWorkPopupAdapter.
     */
    override fun getItemType(): Int = LessonWorkPopupAdapter.TYPE_LEVEL_0

    override fun getLevel(): Int = 0
}
