/*
 * Shows a horizontal tab strip and a vertical lesson list, filling the lessons from the presenter
 * for the current tab. When data loads, it reads cached home data as JSON from MMKV, marks the
 * first menu entry enabled and requests that entry's lessons. Later tab clicks request lessons for
 * the clicked item instead. Each request also reads the cached stage bean, so the stage id travels
 * with the tab id. The click handlers and request callbacks reach the adapters only through safe
 * calls, so they do nothing unless configView has created them first.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.Lesson2
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import britetec.com.xinghuo_daying2.R

class G6Item2Fragment400 : LifeV4Fragment<HomePresenter>() {
    companion object {

        /**
         * Arguments are attached only when a bundle is given; initData later reads the keys
         * "tablayoutId", "id" and "name" from it.
         */
        fun newInstance(bundle: Bundle?): G6Item2Fragment400 {
            val fragment = G6Item2Fragment400()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }

    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment4
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /*** 数据列表1  */
    var mTabList1: List<GradeMenu>? = null
    var beanYewu1: GradeMenu? = GradeMenu()
    var type1: String = "2"

    /*** tab两个列表  */
    var listAdapter2: Adaptercate100? = null
    var recyclerView1: RecyclerView? = null
    var recyclerView2: RecyclerView? = null
    var tabAdapter1: Adaptercate1? = null//公共子类tabadapter
    var emptyview: EmptyViewNewNew? = null

    /*** tab两个列表bean  */
    private var bean1: BjyyBeanYewu11? = null

    /*** tab两个列表bean3  */
    var bean3: Lesson2? = null
    var bean31List: List<Lesson2>? = null
    var beanYewu3: BjyyBeanYewu11? = null
    var bjyyBeanYewu3: List<BjyyBeanYewu11>? = null
    var ftkModel1: FtkModel1? = null

    private var tablayoutId: String? = null
    private var id: String? = null
    private var name: String? = null



    override fun configView(view: View) {
        super.configView(view)
        // Both lists come from the fragment's own layout, so this needs the view that was inflated
        // from getLayoutResId.
        recyclerView1 = requireView().findViewById<RecyclerView>(R.id.rvkc1234)
        recyclerView2 = requireView().findViewById<RecyclerView>(R.id.rvkc1231)
        //tab框
        //tab框列表
        recyclerView1?.setLayoutManager(LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false))
        tabAdapter1 = Adaptercate1()
        recyclerView1?.setAdapter(tabAdapter1)


        //课程列表单独
        recyclerView2?.setLayoutManager(LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false))
        // Turns off nested scrolling so this list does not take part in nested scrolling with a
        // scrolling parent.
        recyclerView2?.setNestedScrollingEnabled(false)
        listAdapter2 = Adaptercate100()
        recyclerView2?.setAdapter(listAdapter2)

    }

    override fun handleEvent() {
        super.handleEvent()
        // On a tab child click, it enables that position, centers it and reloads lessons with the
        // item's id; a null item or id becomes the string "null" through toString.
        tabAdapter1?.setOnItemChildClickListener { adapter, view, position ->
            val item: FeedbackQuestion2? = tabAdapter1!!.getItem(position)
            tabAdapter1?.setEnable(position)
            //滚动使选中项居中
            recyclerView1!!.post { FlexUtil1.getInstance(requireActivity()).scrollToCenter(recyclerView1, position) }
            get_list(item?.id.toString())
        }

        listAdapter2?.setOnItemChildClickListener { adapter, view, position ->
            val tag: Lesson2 = adapter.getData()[position] as Lesson2
        }



    }

    override fun initData() {
        super.initData()
        // Returns early when the fragment is not attached, so no cache read or request starts.
        if (!isAdded) {
            return
        }
        if (arguments != null) {
            tablayoutId = arguments?.getString("tablayoutId") //布局id
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
            id = arguments?.getString("id") //所属id
            name = arguments?.getString("name")//所属名字

        }
        bean1?.mlist


        donetwork()

    }

    fun donetwork() {
        val beanYewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        var re = beanYewu3 ?: BjyyBeanYewu3()


        // The key is also the default value, so a result equal to "HomeData4" means nothing is
        // cached and nothing loads.
        val mapdata = MmkvUtils.getInstance().get_common("HomeData4", "HomeData4")

         if (mapdata != "HomeData4") {
            val data = Gson().fromJson<HomeData2>(mapdata, object : TypeToken<HomeData2>() {
            }.type)
            // Only a non-empty list goes on; with three menus, menu 0 is enabled and get_list
            // receives menu 0's id as a string.
            if (data != null && data.list != null && data.list.isNotEmpty()) {
                mTabList1 = ArrayList()
                mTabList1 = data.list as MutableList<GradeMenu>
                mTabList1?.get(0)?.enable = true
                get_list(mTabList1?.get(0)?.id.toString())
            } else {
                NetworkUtils.isConnected()
            }

        }
    }

    //请求数据1
    fun get_list(id1: String) {
        // Falls back to a new BjyyBeanYewu3 when nothing is cached, and sends an empty stage id
        // when its id is null.
        val stageBean = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
        // The second lambda handles failure and does nothing, so the list keeps whatever it showed
        // before.
        presenter.getHomeCateList13(stageBean.id ?: "", id1, "1", "3", {
            bean31List = ArrayList()
            bean31List = it.list as MutableList<Lesson2>?
            val integer = bean31List?.size ?: 0
            // The list shows at most three lessons: five results show the first three, two results
            // show both, and a null list counts as zero and is passed through.
            if (integer >= 3) {
                listAdapter2?.setNewData(bean31List?.subList(0, 3))
            } else {
                listAdapter2?.setNewData(bean31List)
            }
        }, {
        })
    }
}
