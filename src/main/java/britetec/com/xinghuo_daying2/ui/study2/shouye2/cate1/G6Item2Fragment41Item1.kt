/*
 * Shows one page of courses for the menu id passed in its arguments. initData reads "id", and
 * get_list shows the loading state and asks the presenter for the course list; both callbacks end
 * the loading state. The lazily created adapter outlives any one view, and configView binds it to
 * each newly found RecyclerView. Taps on the try views, on other child views and on the row itself
 * all open course detail, and they differ only in the last argument.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.CourseData
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.jiekou.Paper2Detail
import com.pelvivel.appcommon.widgets.UniversalSpacingItemDecoration
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import britetec.com.xinghuo_daying2.R

class G6Item2Fragment41Item1 : LifeV4Fragment<HomeApp2Presenter>() {
    companion object {

        fun newInstance(bundle: Bundle?): G6Item2Fragment41Item1 {
            val fragment =  G6Item2Fragment41Item1()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }
    override fun getPresenter(): HomeApp2Presenter {
        return HomeApp2Presenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment41_item1
    }

    // 课程列表item适配器
    private val listAdapter2 by lazy { NetClassAdapter(emptyList()) }

    /**
     * Looked up again in configView for each new view, so a recreated view gets its own list and
     * empty view.
     */
    private var recyclerView2: RecyclerView? = null//课程列表
    /**
     * get_list uses this field, so configView must assign it first; otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var emptyview: EmptyViewNewNew
    override fun configView(view: View) {
        super.configView(view)
        recyclerView2 = requireView().findViewById<RecyclerView>(R.id.rv_cate152)
        emptyview = requireView().findViewById<EmptyViewNewNew>(R.id.emptyview)
        recyclerView2?.let {
            it.setLayoutManager(
                LinearLayoutManager(
                    requireActivity(), RecyclerView.VERTICAL, false
                )
            )

            // The list does not take part in nested scrolling with its parents.
            it.setNestedScrollingEnabled(false)
            it.setAdapter(listAdapter2)

            // The decoration is added only once per RecyclerView, using 14, 0, 14 and 100 dp
            // converted by dp2px, then two zeros.
            if (it.getItemDecorationCount() <= 0) {
                val space_g6_cate = 14
                val space1 = 100
                it.addItemDecoration(
                    UniversalSpacingItemDecoration(
                        DeviceUtil.dp2px(it.getContext(), space_g6_cate.toFloat()).toInt(),
                        0, DeviceUtil.dp2px(it.getContext(), space_g6_cate.toFloat()).toInt(),
                        DeviceUtil.dp2px(it.getContext(), space1.toFloat()).toInt(),
                        0,
                        0
                    )
                )
            }
        }

    }

    override fun handleEvent() {
        super.handleEvent()
        listAdapter2.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                // 试听
                R.id.tvTry, R.id.imgTry -> {
                    // Each row's data is cast to CourseData. The try views pass "1" as the last
                    // argument, other child views pass an empty string, and the row click below
                    // uses the three-argument call.
                    val c = adapter.data[position] as CourseData
                    Paper2Detail.toCourseDetail(c.type, c.key, c.name,"1")
                }

                else -> {
                    val c = adapter.data[position] as CourseData
                    Paper2Detail.toCourseDetail(c.type, c.key, c.name, "")
                }
            }
        }
        listAdapter2.setOnItemClickListener { adapter, view, position ->
            val c = adapter.data[position] as CourseData
            Paper2Detail.toCourseDetail(c.type, c.key, c.name)
        }

    }

    override fun initData() {
        super.initData()
        if (!isAdded) {
            return
        }
        // A missing "id" argument becomes an empty string, and the request is still made.
        val id = requireArguments().getString("id")
        get_list(id?:"")
    }

    fun get_list(id: String) {
        emptyview.loading()
        // The failure callback also calls success, so the loading state ends either way; on
        // failure the list keeps what it showed before.
        getPresenter().getCourseList(
            id,
            { data: CourseData ->
                listAdapter2.setNewData(data.list)
                emptyview.success()
            }) { emptyview.success() }

    }


}
