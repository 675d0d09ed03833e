/*
 * Turns a listening task detail into a ListeningListBean and an EBookParam and passes them to the
 * ListenSY2Detail screen for the task's current segment. The bean is always filled from the
 * intensive segment, whichever segment is current. Each branch builds its own EBookParam from the
 * segment it serves and replaces missing nullable keys with empty strings. A currentSegment that
 * matches none of the four names opens nothing.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.ListeningListBean
import com.example.libxhnet.oldapi.bean.ListeningTaskDetailResponse
import com.pelvivel.appcommon.jiekou.ListenSY2Detail

/**
 * Routes a listening task to the screen of its current segment.
 */
internal class GoDetailListeningRouter(
    private val item: BookRes,
    private val f: CourseListFragment,
    private val key: String,
    private val videoKey: String,
) : (ListeningTaskDetailResponse) -> Unit {

    override fun invoke(it: ListeningTaskDetailResponse) {
        // Built for every segment, but only the summary, vocabulary and intensive screens receive
        // it.
        val bean = ListeningListBean()
        bean.title = it.title
        bean.subtitle = it.subtitle
        bean.key = ""
        bean.paperKey = it.segments?.intensive?.paperKey ?: ""
        bean.questionKey = it.segments?.intensive?.questionKey ?: ""
        bean.lUserPracticeKey = it.segments?.intensive?.userPractiseKey ?: ""
        // Practice state and last date are fixed to "0" and empty instead of being read from the
        // response.
        bean.lPracticeState = "0"
        bean.lLastPracticeDate = ""
        // Stays empty unless the vocabulary branch below finds a state other than "0" or "2".
        var localuserpractisekey = ""
        when (it.currentSegment) {
            "summary" -> {
                // Summary opens the vocabulary list with the stored practice key as is, unlike the
                // vocabulary branch, which may leave it empty.
                val eBookParam = EBookParam()
                eBookParam.wordKey = it.segments?.vocabulary?.refinementKey ?: ""
                eBookParam.userpractisekey = it.segments?.vocabulary?.userPractiseKey ?: ""
                eBookParam.netCourseKey = it.netCourseKey ?: ""
                eBookParam.netCourseVideoKey = it.netCourseCatalogVideoKey ?: ""
                ListenSY2Detail.listenSY2VocabularyList(eBookParam, bean)
            }
            "vocabulary" -> {
                val state = it.segments?.vocabulary?.segmentState
                // states "0" and "2" start without a previous practice record
                if (state != "0"
                    && state != "2"
                ) {
                    // Example: state "1" or null keeps the response's practice key, while "0" or
                    // "2" leaves it empty.
                    localuserpractisekey = it.segments?.vocabulary?.userPractiseKey ?: ""
                }
                val eBookParam = EBookParam()
                eBookParam.wordKey = it.segments?.vocabulary?.refinementKey ?: ""
                eBookParam.userpractisekey = localuserpractisekey
                eBookParam.netCourseKey = it.netCourseKey ?: ""
                eBookParam.netCourseVideoKey = it.netCourseCatalogVideoKey ?: ""
                ListenSY2Detail.listenSY2Vocabulary(eBookParam, bean)
            }
            "exam" -> {
                val eBookParam = EBookParam()
                eBookParam.name = it.title
                eBookParam.catalogName = ""
                // bookKey and catalogKey are assigned directly, without the empty-string fallback
                // used for the other keys.
                eBookParam.bookKey = it.netCourseKey
                eBookParam.resourceKey = it.segments?.exam?.paperKey ?: ""
                eBookParam.catalogKey = it.listeningPaperKey
                eBookParam.userpractisekey = it.segments?.exam?.userPractiseKey ?: ""
                eBookParam.netCourseKey = it.netCourseKey ?: ""
                eBookParam.netCourseVideoKey = it.netCourseCatalogVideoKey ?: ""
                // A completeState of "2" opens the report through the fragment's presenter, and
                // any other state opens the exercise. Both calls receive the constructor's key and
                // videoKey.
                if (item.completeState == "2") { //查看报告
                    ListenSY2Detail.listenSY2Report(
                        f.presenter,
                        eBookParam,
                        courseKey = key,
                        courseVideoKey = videoKey
                    )
                } else {
                    ListenSY2Detail.listenSY2EBookExercise(
                        eBookParam, courseKey = key,
                        courseVideoKey = videoKey
                    )
                }
            }
            "intensive" -> {
                val eBookParam = EBookParam()
                eBookParam.resourceKey = it.segments?.intensive?.paperKey ?: ""
                eBookParam.matpKey = it.segments?.intensive?.questionKey ?: ""
                eBookParam.userpractisekey = it.segments?.intensive?.userPractiseKey ?: ""
                eBookParam.netCourseKey = it.netCourseKey ?: ""
                eBookParam.netCourseVideoKey = it.netCourseCatalogVideoKey ?: ""
                ListenSY2Detail.listenSY2JingLian(eBookParam, bean)
            }
        }
    }
}
