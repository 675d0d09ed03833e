/*
 * Wraps one LessonWork as a row that uses the TYPE_LEVEL_2 layout. Its endFlag starts false until
 * some caller sets it.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.LessonWork

class LessonWorkLevel2Item(var data : LessonWork) : MultiItemEntity {

    var endFlag = false

    /**
     * The item type chooses this row's layout.
     */
    override fun getItemType() = LessonWorkPopupAdapter.TYPE_LEVEL_2
}
