package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.LessonDetail

/** What LessonCatalogFragment1 reads from the lesson detail screen that shows it: LessonDetailActivity1 or LessonDetailActivity2. */
interface LessonCatalogHost {
    val key: String
    var detail: LessonDetail?
    var updateCatalog: Boolean
    fun saClick(operationName: String)
    fun setExpand()
}
