package britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 课程目录数据模型
 */

// Level 2: 课时 (挂载在一级列表项下)
class KkbLevel2Item(
    val title: String,
    val type: Int, // 1:看课, 2:背词, 3:拍照, 4:做题
    val isFinished: Boolean,
    val isResource: Boolean = false, // 是否为资料库
    val title2: String = "", // 资料库第二行文本
    val title3: String = "", // 显示在 title2 前的蓝色文本
    val isSelect: Boolean = true, // false 为选修
    val catalogKey: String = "",
    val correctNum: Int = 0, // AI批改次数
    val isEmpty: Boolean = false // 是否为空状态
) : MultiItemEntity {
    /**
     * isEmpty wins over isResource, so an empty item never uses the resource layout. The result
     * must be a type registered in the adapter's init.
     */
    override fun getItemType(): Int {
        return if (isEmpty) KkbCatalogAdapter.TYPE_LEVEL_EMPTY
        else if (isResource) KkbCatalogAdapter.TYPE_LEVEL_2_RESOURCE
        else KkbCatalogAdapter.TYPE_LEVEL_2
    }
}
