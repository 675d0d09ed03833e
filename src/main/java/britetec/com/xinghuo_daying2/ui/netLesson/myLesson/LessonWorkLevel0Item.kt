package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.ClassWork

/**
 * Expandable group row wrapping one ClassWork, with LessonWorkLevel1Item children.
 */
class LessonWorkLevel0Item(var data : ClassWork):AbstractExpandableItem<LessonWorkLevel1Item>(),MultiItemEntity{
    /**
     * Item type 0 chooses this row's layout in a multi-type adapter.
     */
    override fun getItemType(): Int = 0

    override fun getLevel(): Int = 0
}
