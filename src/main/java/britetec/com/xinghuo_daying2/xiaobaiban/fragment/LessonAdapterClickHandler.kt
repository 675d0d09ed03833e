package britetec.com.xinghuo_daying2.xiaobaiban.fragment

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class LessonAdapterClickHandler(
        private val fragment: PlayBackListFragment
) : (String, ResourceListBean, Int) -> Unit {

    /**
     * clickPosition is stored as i less the adapter's headers. Type "1" alone sets
     * classRefreshFlag, and unknown types only update clickPosition.
     */
    override fun invoke(type: String, item: ResourceListBean, i: Int) {
        fragment.clickPosition = i - fragment.lessonAdapter.headerLayoutCount
        when (type) {
            "1" -> {
                fragment.classRefreshFlag = true
                fragment.toLesson(item)
            }
            "2" -> fragment.goWorkPre(fragment.parent.key, item.id)
            "3" -> fragment.goComment(item)
            "4" -> fragment.goWork(item.id)
            "5" -> fragment.goSpecial(item)
        }
    }

}
