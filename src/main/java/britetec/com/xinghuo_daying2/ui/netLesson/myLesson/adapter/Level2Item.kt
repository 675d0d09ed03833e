package britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.ResourceListBean

/**
 * A lesson row of the replay catalogue tree (PlayBackNewAdapter.TYPE_LEVEL_2); endFlag marks the
 * last row of its group, which gets the bottom-rounded background.
 */
class Level2Item() : MultiItemEntity {
    var data: ResourceListBean? = null
    var endFlag: Boolean = false

    constructor(data: ResourceListBean) : this() {
        this.data = data
    }

    override fun getItemType(): Int = PlayBackNewAdapter.TYPE_LEVEL_2
}
