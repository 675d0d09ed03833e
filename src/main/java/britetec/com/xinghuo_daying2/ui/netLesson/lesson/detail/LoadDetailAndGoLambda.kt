/*
 * Parses a resource from JSON and opens its detail, fetching the lesson detail first if the
 * fragment has none cached.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.google.gson.Gson

internal class LoadDetailAndGoLambda(
    private val json: String,
    private val fragment: H5LessonDetailsFragmentold
) : Function0<Unit> {
    override fun invoke() {
        // This parse is not guarded, so malformed JSON throws here.
        val bean = Gson().fromJson(json, ResourceListBean::class.java)
        if (fragment.detail != null) {
            fragment.goDetail(bean)
        } else {
            // The request uses the fragment's key, bussinessKey and source.
            fragment.presenter.getLessonDetail(
                fragment.key,
                fragment.bussinessKey,
                fragment.source,
                LessonDetailLoadedLambda(fragment, bean)
            )
        }
    }
}
