package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.BookRes

/**
 * Item click listener of the preparation work popup; remembers the clicked item and opens it.
 */
internal class GoWorkPrePopupItemClick(
    private val f: CourseListFragment,
    private val videoKey: String,
    private val courseKey: String,
) : (BookRes) -> Unit {

    /**
     * Mirrors GoWorkPopupItemClick, but keeps the BookRes itself and passes "5" instead of "6".
     */
    override fun invoke(it: BookRes) {
        f.lastClickedPreItem = it
        f.lastClickedPreVideoKey = videoKey
        f.goDetail(it, courseKey, videoKey, "5")
    }
}
