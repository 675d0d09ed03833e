/*
 * Sets classRefreshFlag, records clickPosition as the adapter position i minus 1, and then opens
 * the lesson for the item.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.fragment

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class SecAdapterLessonClickHandler(
        private val fragment: PlayBackListFragment
) : (ResourceListBean, Int) -> Unit {

    override fun invoke(item: ResourceListBean, i: Int) {
        fragment.classRefreshFlag = true
        fragment.clickPosition = i - 1
        fragment.toLesson(item)
    }

}
