package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.ResourceListBean

class Level1Item() : MultiItemEntity {
    var data: ResourceListBean? = null
    var endFlag:Boolean = false

    constructor(data: ResourceListBean) : this() {
        this.data = data
    }

    /**
     * Must differ from Level0Item's type so the two row kinds are told apart.
     */
    override fun getItemType(): Int = NewPlayBackSecListAdapter.TYPE_LEVEL_1
}
