/*
 * Shows a paged list of comments for the lesson in the hosting LessonDetailActivity, using a
 * RecyclerView built in code. initData gives the adapter the lesson's points and then loads page
 * 1, replacing the adapter's data and total. The adapter calls loadMore, which requests the next
 * page and appends it until an empty page switches paging off.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.OnProgress
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import kotlin.properties.Delegates
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout

class LessonComFragment : LifeV4Fragment<LessonsPresenter>() {
    /**
     * The cast is lazy, so it runs on first use and throws if the host is a different activity.
     */
    private val parent by lazy {
        activity as LessonDetailActivity
    }
    private var rv_com by Delegates.notNull<RecyclerView>()

    var page = 1
    var mAdapter = ComAdapter { loadMore() }
    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this as OnProgress)

    override fun initView(): View {
        return with(requireContext()) {
            relativeLayout {
                rv_com = recyclerView {
                    layoutManager = LinearLayoutManager(requireActivity())
                    adapter = mAdapter
                }.lparams(matchParent, matchParent)
            }
        }
    }

    override fun initData() {
        try {
            // The points default to 5.0 when the detail or its points are null.
            mAdapter.setPoints(parent.detail?.points?:5.0)
        } catch (e: Exception) {

        }
        presenter.loadComment(parent.key, "1", page) { i, b ->
            mAdapter.data = i
            mAdapter.setMore(true)
            mAdapter.total = b
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun loadMore() {
        // The page is raised before the request and is not lowered afterwards, so the next call
        // asks for the page after this one.
        page += 1
        presenter.loadComment(parent.key, "1", page) { i, _ ->
            if (i.isEmpty())
                mAdapter.setMore(false)
            else
                mAdapter.addData(i)
        }
    }

    override fun getLayoutResId(): Int = 0
}
