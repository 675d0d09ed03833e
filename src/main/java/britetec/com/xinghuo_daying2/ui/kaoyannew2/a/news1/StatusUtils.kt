/*
 * Rolls selection state up the tree as 1 (nothing selected), 2 (partly selected) or 3 (fully
 * selected). Grandchild isChecked flags give a child's status, and child statuses give the
 * parent's status.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.a.news1

/**
 * 状态处理工具类
 */
object StatusUtils {
    /**
     * 获取父项状态：全部为 1 返回 1，全部为 3 返回 3，其余返回 2；空列表返回 3
     */
    fun getParentCheckStatus(childList: List<ChildItem11>): Int {
        // A child without grandchildren therefore counts as full and never keeps its parent below
        // 3.
        if (childList.isEmpty()) return 3

        return when {
            childList.all { it.getIsModuleChecked_1_2_3() == 1 } -> 1
            childList.all { it.getIsModuleChecked_1_2_3() == 3 } -> 3
            else -> 2
        }
    }

    /**
     * 获取子项状态：全部选中返回 3，全部未选中返回 1，其余返回 2；空列表返回 3
     */
    fun getChildCheckStatus(childList: List<GrandChildItem11>): Int {
        if (childList.isEmpty()) return 3

        return when {
            childList.all { it.isChecked } -> 3
            childList.none { it.isChecked } -> 1
            else -> 2
        }
    }
}
