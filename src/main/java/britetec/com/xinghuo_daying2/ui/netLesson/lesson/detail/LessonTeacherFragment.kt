/*
 * Shows a given teacher list in a vertical list built in code. newInstance stores the list in the
 * fragment arguments, and dataList reads it back lazily. initView builds the RecyclerView and
 * keeps it in rv_teacher. initData then attaches an adapter filled with the list, so initView must
 * already have run.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.TeacherListBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.BaseV4Fragment
import java.io.Serializable
import kotlin.properties.Delegates
import org.jetbrains.anko.recyclerview.v7.recyclerView

class LessonTeacherFragment : BaseV4Fragment() {
    /**
     * Reading this before initView assigns it throws an exception.
     */
    var rv_teacher: RecyclerView by Delegates.notNull()

    val dataList: ArrayList<TeacherListBean> by lazy {
        // Throws if the fragment was created without arguments instead of through newInstance.
        arguments!!.getSerializable(LIST) as ArrayList<TeacherListBean>
    }

    override fun getPresenter(): BasePresenter? = null

    override fun getLayoutResId() = 0

    override fun initView(): View {
        return requireContext().run {
            recyclerView {
                layoutManager = LinearLayoutManager(context)
                rv_teacher = this
            }
        }
    }

    override fun initData() {
        val adapter = TeacherAdapter()
        adapter.setData(dataList)
        rv_teacher.adapter = adapter
    }
    companion object {
        val LIST = "list"
        /**
         * 新建实例
         */
        fun newInstance(content: ArrayList<TeacherListBean>): LessonTeacherFragment {
            val fragment = LessonTeacherFragment()
            val bundle = Bundle()
            // The LIST key here must match the key dataList reads back.
            bundle.putSerializable(LIST, content as Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }

}
