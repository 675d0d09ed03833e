/*
 * Shows one category's lessons as a grid, with a loading, empty or offline state on an
 * EmptyViewNewNew while data is fetched. configView binds the views and puts the empty view into
 * loading, then initData reads the "tablayoutId", "id" and "name" arguments and calls donetwork.
 * donetwork decides from cached home data in MMKV and from connectivity whether to request the
 * list. get_list asks HomePresenter for the items; set_list_book fills the grid on success, and
 * the failure callback switches the empty view to nodata. Getters and setters expose the bound
 * views and the loaded lists.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.example.libxhbase.OnProgress
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.HomeData3
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhnet.oldapi.bean.Lesson2
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.jiekou.Paper2Detail
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.study2.adapter.GradeSAdapter2

class G6Item2Fragment43Item1 : LifeV4Fragment<HomePresenter>(){


    override fun getPresenter(): HomePresenter {
        // The cast requires this fragment to implement OnProgress; otherwise it throws
        // ClassCastException when the presenter is created.
        return HomePresenter(this as OnProgress)
    }

    companion object {
        /**
         * A null bundle leaves arguments unset, so initData never reads "id" and get_list is later
         * called with the text "null".
         */
        fun newInstance(bundle: Bundle?): G6Item2Fragment43Item1 {
            val fragment = G6Item2Fragment43Item1()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment43_item2
    }

    private var tablayoutId: String? = null
    private var id: String? = null
    private var name: String? = null

    private var bean1: BjyyBeanYewu11? = null
    private var ll4216: LinearLayout? = null
    private var bjyyBeanYewu3: List<BjyyBeanYewu11>? = null
    private var beanYewu3: BjyyBeanYewu11? = null

    private var recyclerView2: RecyclerView? = null
    private var emptyview: EmptyViewNewNew? = null
    private var listAdapter2: Adaptercate421? = null
    private var ivx1: ImageView? = null

    fun getRecyclerView2(): RecyclerView? {
        return recyclerView2
    }

    fun setRecyclerView2(recyclerView2: RecyclerView?) {
        this.recyclerView2 = recyclerView2
    }

    fun getLl4216(): LinearLayout? {
        return ll4216
    }

    fun setLl4216(ll4216: LinearLayout?) {
        this.ll4216 = ll4216
    }

    fun getIvx1(): ImageView? {
        return ivx1
    }

    fun setIvx1(ivx1: ImageView?) {
        this.ivx1 = ivx1
    }

    fun getEmptyview(): EmptyViewNewNew? {
        return emptyview
    }

    fun setEmptyview(emptyview: EmptyViewNewNew?) {
        this.emptyview = emptyview
    }

    fun getListAdapter2(): Adaptercate421? {
        return listAdapter2
    }

    fun setListAdapter2(listAdapter2: Adaptercate421?) {
        this.listAdapter2 = listAdapter2
    }

    fun getBjyyBeanYewu3(): List<BjyyBeanYewu11>? {
        return bjyyBeanYewu3
    }

    fun setBjyyBeanYewu3(bjyyBeanYewu3: List<BjyyBeanYewu11>?) {
        this.bjyyBeanYewu3 = bjyyBeanYewu3
    }

    fun getBeanYewu3(): BjyyBeanYewu11? {
        return beanYewu3
    }

    fun setBeanYewu3(beanYewu3: BjyyBeanYewu11?) {
        this.beanYewu3 = beanYewu3
    }

    /**
     * Built on first access, which happens only in set_list_class. A row whose dataType is "1"
     * opens a topic page with its key and title. Any other value opens course detail with the type
     * the adapter passes in.
     */
    val recommedAdapter: GradeSAdapter2 by lazy {
        GradeSAdapter2 { bean, position, type ->
            if ("1" == bean.dataType) {
                //分组跳转
                Paper2Detail.toCourseZhuanti(bean.key, bean.title)
            } else {
                //课程跳转
                Paper2Detail.toCourseDetail(bean.key, type)
            }

        }

    }

    override fun configView(view: View) {
        super.configView(view)

        ll4216 = requireView().findViewById(R.id.ll4216)
        ivx1 = requireView().findViewById(R.id.ivx1)
        emptyview = requireView().findViewById(R.id.emptyview1)
        // Sets the messages the empty view can show. loading() then keeps it in the loading state
        // until set_list_book or a failure callback replaces that state.
        emptyview?.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "")
        recyclerView2 = requireView().findViewById(R.id.rv_cate1144)
        emptyview?.loading()

    }

    override fun handleEvent() {
        super.handleEvent()
        listAdapter2?.setOnItemChildClickListener { adapter, view, position ->
            val obj: Lesson2 = adapter.data[position] as Lesson2
        }

        // Tapping ivx1 hides the ll4216 container.
        ivx1?.setOnClickListener {
            ll4216?.visibility = View.GONE


        }


    }


    override fun initData() {
        super.initData()

        // Stops before touching arguments or the network if the fragment is not attached, since
        // set_list_book later needs requireActivity().
        if (!isAdded) return

        if (this.arguments != null) {
            this.tablayoutId = arguments?.getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->${tablayoutId}")
            this.id = arguments?.getString("id")
            this.name = arguments?.getString("name")
        }
        donetwork()

    }

    fun donetwork() {
        var yewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (yewu3 == null) {
            yewu3 = BjyyBeanYewu3()
        }

        // get_common returns its second argument "HomeData4" when nothing is stored. In that case
        // no request is made and the empty view stays in loading.
        val get_common = MmkvUtils.getInstance()
            .get_common("HomeData4", "HomeData4")
        if (get_common != "HomeData4") {
            val gson = Gson()
            val HomeData2: HomeData2? =
                gson.fromJson(get_common, object : TypeToken<HomeData2?>() {}.type)
            // If the cached HomeData2 has a list, the request goes out even when offline. With no
            // cached list, the request goes out only when the network is connected; otherwise the
            // empty view shows nodata straight away.
            if (HomeData2 != null && HomeData2.list != null) {
                get_list(id.toString())
            } else {
                if (NetworkUtils.isConnected()) {
                    get_list(id.toString())
                } else {
                    emptyview?.nodata()
                }
            }
        }
    }

    private var bean3: Lesson2? = null
    private var bean32: Lesson? = null
    private var bean31List: MutableList<Lesson2>? = null
    private var bean31List2: MutableList<Lesson>? = null


    fun getBean3(): Lesson2? {
        return bean3
    }

    fun setBean3(l: Lesson2?) {
        this.bean3 = l
    }

    fun getBean32(): Lesson? {
        return bean32
    }

    fun setBean32(bean32: Lesson?) {
        this.bean32 = bean32
    }

    fun getBean31List(): MutableList<Lesson2>? {
        return bean31List
    }

    fun setBean31List(bean31List: MutableList<Lesson2>?) {
        this.bean31List = bean31List
    }

    fun getBean31List2(): MutableList<Lesson>? {
        return bean31List2
    }

    fun setBean31List2(bean31List2: MutableList<Lesson>?) {
        this.bean31List2 = bean31List2
    }


    fun get_list(id1: String) {
        // The selected stage bean comes from MMKV. If it is missing, an empty bean is used and its
        // id falls back to "", so the request is still sent.
        var yewu3 =
            MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (yewu3 == null) {
            yewu3 = BjyyBeanYewu3()
        }
        // The arguments "1" and "10" are fixed. On success the response goes to set_list_book; on
        // failure the empty view shows nodata.
        getPresenter().getHomeCateList13(yewu3.getId() ?: "", id1, "1", "10", { bean1 ->
            set_list_book(bean1)
        }, {
            emptyview?.nodata()
        })

    }


    fun set_list_book(bean: HomeData3) {
        // Uses three columns on tablets and two on phones.
        if (DeviceUtils.isTablet()) {
            recyclerView2?.layoutManager =
                GridLayoutManager(requireActivity(), 3, RecyclerView.VERTICAL, false)
        } else {
            recyclerView2?.layoutManager =
                GridLayoutManager(requireActivity(), 2, RecyclerView.VERTICAL, false)
        }
        // Spacing is 14dp converted to pixels and truncated. For example, at density 2.0 that
        // gives 28px, while the second spacing of 0dp stays 0.
        val decoration = GridSpaceItemDecoration2(
            DeviceUtil.dp2px(requireActivity(), 14f).toInt(), DeviceUtil.dp2px(
                requireActivity(),
                0f
            ).toInt(), false
        )
        recyclerView2?.addItemDecoration(decoration)

        // A new adapter is created for each response, replacing any earlier adapter and its data.
        listAdapter2 = Adaptercate421()
        recyclerView2?.adapter = listAdapter2
        bean31List = ArrayList()
        // The ArrayList made on the previous line is discarded. The cast is unchecked, so elements
        // are checked as Lesson2 only when they are read.
        bean31List = bean.list as MutableList<Lesson2>?

        listAdapter2?.setNewData(bean31List)

        // An empty response list shows the nodata state; otherwise the empty view reports success
        // and the grid shows.
        if (listAdapter2?.data?.size == 0) {
            emptyview?.nodata()
        } else {
            emptyview?.success()
        }
    }


    /**
     * Shows the same response as a vertical list through recommedAdapter, with the same rule for
     * the empty and success states.
     */
    fun set_list_class(bean: HomeData3) {
        recyclerView2?.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        recyclerView2?.adapter = recommedAdapter
        bean31List2 = ArrayList<Lesson>()
        bean31List2 = bean.list as MutableList<Lesson>?

        recommedAdapter.setData(bean31List2)

        if (recommedAdapter.data.size == 0) {
            emptyview?.nodata()
        } else {
            emptyview?.success()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
