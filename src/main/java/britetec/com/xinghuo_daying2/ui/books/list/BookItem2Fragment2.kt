package britetec.com.xinghuo_daying2.ui.books.list

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg17
import com.example.libxhnet.EventMsg19
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.ChildItem2
import com.example.libxhnet.newapi.ibean.GroupItem2
import com.example.libxhnet.newapi.ipresenter.Findex1f5Presenter
import com.example.libxhnet.oldapi.bean.BookItem2Fragment2Bean1Item1
import com.example.libxhnet.oldapi.bean.BookItem2Fragment2Bean2
import com.example.libxhnet.oldapi.bean.BookItem2Fragment2Bean2Item1
import com.example.libxhnet.oldapi.bean.GetBookListFragmentNew2
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ZNGHCommonUtils
import com.pelvivel.appcommon.widgets.ExitPageDialog
import com.pelvivel.appcommon.widgets.F1PopupView222
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration2
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.just.agentweb.geek.hois3.HiosHelperNew
import com.lxj.xpopup.XPopup

import britetec.com.xinghuo_daying2.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//智能规划
class BookItem2Fragment2() : LifeV4Fragment<BasePresenter>() {


    companion object {

        /**
         * A null bundle leaves arguments unset, so gradeItem becomes null, buju2 becomes "" and
         * tablayoutId stays null; with buju2 empty, set_buju_data matches neither branch and the
         * views keep whatever visibility the layout file gives them.
         */
        fun getInstance(bundle: Bundle?): BookItem2Fragment2 {
            val sf = BookItem2Fragment2()
            if (bundle != null) {
                sf.arguments = bundle
            }
            return sf
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.fg_book_item1
    }

    override fun getPresenter(): BasePresenter = BasePresenter(this)



    var srfl: SwipeRefreshLayout? = null
    var rlky156: RelativeLayout? = null
    var rlky1256: RelativeLayout? = null
    var tv_ky6781: TextView? = null
    var tv_ky678111: TextView? = null
    var view1541: View? = null
    var view1542: View? = null



    var ns_ky12567: NestedScrollView? = null
    var iv_ky175: ImageView? = null
    var tvct1: TextView? = null
    var tvcqf1: TextView? = null
    var tvcqf2: TextView? = null
    var tvky867: TextView? = null
    var llxyt1: LinearLayout? = null
    var llxyt2: LinearLayout? = null
    var llbj1: LinearLayout? = null
    var llbj2: LinearLayout? = null
    var tvky861: TextView? = null
    var tvky862: TextView? = null
    var iv197312: ImageView? = null
    var iv197311: ImageView? = null
    var iv_ky19: ImageView? = null
    var tv_ky186: TextView? = null
    var rl_ky198: RelativeLayout? = null
    /**
     * Resolved once, on first access; a missing "data" entry or one of any other type yields null
     * rather than throwing.
     */
    val gradeItem: GradeBean? by lazy {
        val data = arguments?.getSerializable("data")
        if (data !is GradeBean) {
            null
        } else {
            data
        }
    }
    /**
     * Filled in initData only when arguments exist; within this class it is only logged.
     */
    private var tablayoutId: String? = null
    override fun configView(view: View) {
        super.configView(view)
        // The guard keeps a second configView call on the same instance from registering twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // These lookups use requireView, so configView must run only after the fragment's view
        // exists.
        srfl = requireView().findViewById(R.id.srfl562)
        srfl?.setColorSchemeResources(R.color.color_1482ff)
        rlky156 = requireView().findViewById(R.id.rlky156)
        rlky1256 = requireView().findViewById(R.id.rlky1256)
        tv_ky6781 = requireView().findViewById(R.id.tv_ky6781)
        tv_ky678111 = requireView().findViewById(R.id.tv_ky678111)
        view1541 = requireView().findViewById(R.id.view1541)
        view1542 = requireView().findViewById(R.id.view1542)


        ns_ky12567 = requireView().findViewById(R.id.ns_ky12567)
        iv_ky175 = requireView().findViewById(R.id.iv_ky175)
        tvct1 = requireView().findViewById(R.id.tvct1)
        tvcqf1 = requireView().findViewById(R.id.tvcqf1)
        tvcqf2 = requireView().findViewById(R.id.tvcqf2)
        tvky867 = requireView().findViewById(R.id.tvky867)
        llxyt1 = requireView().findViewById(R.id.llxyt1)
        llxyt2 = requireView().findViewById(R.id.llxyt2)
        llbj1 = requireView().findViewById(R.id.llbj1)
        llbj2 = requireView().findViewById(R.id.llbj2)
        tvky861 = requireView().findViewById(R.id.tvky861)
        tvky862 = requireView().findViewById(R.id.tvky862)
        iv197311 = requireView().findViewById(R.id.iv197311)
        iv197312 = requireView().findViewById(R.id.iv197312)
        iv_ky19 = requireView().findViewById(R.id.iv_ky19)
        tv_ky186 = requireView().findViewById(R.id.tv_ky186)
        rl_ky198 = requireView().findViewById(R.id.rl_ky198)


        recyclerView1 = requireView().findViewById(R.id.rv_book1)
        recyclerView2 = requireView().findViewById(R.id.recycler_viewky123)
        recyclerView1?.let {
            // The tab list from set_data1 is laid out as a two-column vertical grid.
            it.layoutManager = GridLayoutManager(requireActivity(), 2, RecyclerView.VERTICAL, false)
        }
        // 6 dp and 0 dp are converted to pixels before being handed to the decoration.
        val itemDecoration = GridSpaceItemDecoration2(
            DeviceUtil.dp2px(requireActivity(), 6f).toInt(),
            DeviceUtil.dp2px(requireActivity(), 0f).toInt(),
            false
        )
        recyclerView1?.addItemDecoration(itemDecoration)
        // Starts empty; set_data1 replaces both this list and the adapter's data once the response
        // arrives.
        mTabList1 = ArrayList()
        tabAdapter1 = AdapterBookItem1()
        recyclerView1?.adapter = tabAdapter1

        recyclerView2?.let {
            it.layoutManager = LinearLayoutManager(requireActivity())
        }
        dataList = ArrayList()
        adapter = AdapterBookItem2()
        recyclerView2?.adapter = adapter
        // Any task-list item click is forwarded, with the presenter, to ZNGHCommonUtils.set_p1;
        // completion of that flow comes back through the EventMsg2 and EventMsg19 handlers below.
        adapter?.setOnZNGHClickListener { item ->
            ZNGHCommonUtils.set_p1(requireActivity(), item, presenter)
        }
    }


    override fun initData() {
        super.initData()
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->${tablayoutId}")
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // Both isLogin outcomes stop the spinner, so a pull never leaves it spinning; only the
        // navigation branch asks ZNGHCommonUtils.set_shuaxin1 to refresh.
        srfl?.setOnRefreshListener {
            this@BookItem2Fragment2.isLogin(navigation = {
                srfl?.isRefreshing = false
                ZNGHCommonUtils.set_shuaxin1()

            }, onError = {
                srfl?.isRefreshing = false
            })
        }
        tv_ky678111?.setOnClickListener {
            // When nothing is cached under "配置智能规划", a default GetBookListFragmentNew2 is used, so
            // gradeKey in the URL is that object's default value.
            this@BookItem2Fragment2.isLogin(navigation = {
                val data = MmkvUtils.getInstance()
                    .get_common_json("配置智能规划", GetBookListFragmentNew2::class.java)
                val data1: GetBookListFragmentNew2 = data ?: GetBookListFragmentNew2()
                val ad_url =
                    "app://britetec.com.xinghuo_daying.hs.act.KyIndex1{act}?query1={s}${data1.gradeKey}&query2={s}词汇&query3={s}3a"
                HiosHelperNew.resolveAd(requireActivity(), requireActivity(), ad_url)
            })
        }
        tv_ky6781?.setOnClickListener {
            // Same action as tv_ky678111: both texts open the same URL built from the cached
            // gradeKey, behind the same login check.
            this@BookItem2Fragment2.isLogin(navigation = {
                val data = MmkvUtils.getInstance()
                    .get_common_json("配置智能规划", GetBookListFragmentNew2::class.java)
                val data1: GetBookListFragmentNew2 = data ?: GetBookListFragmentNew2()
                val ad_url =
                    "app://britetec.com.xinghuo_daying.hs.act.KyIndex1{act}?query1={s}${data1.gradeKey}&query2={s}词汇&query3={s}3a"
                HiosHelperNew.resolveAd(requireActivity(), requireActivity(), ad_url)
            })
        }
        // tabAdapter1 is created in configView; if this ran before it, the null-safe call would
        // attach no listener. The cast holds because set_data1 fills the adapter only with
        // BookItem2Fragment2Bean1Item1 entries.
        tabAdapter1?.setOnItemChildClickListener { adapter, view, position ->
            val item = tabAdapter1!!.getItem(position) as BookItem2Fragment2Bean1Item1
            val ad_url =
                "app://britetec.com.xinghuo_daying.hs.act.KyActDemo1{act}?query1={s}${item.supportType}&query2={s}${item.supportName}&query3={s}3a"
            HiosHelperNew.resolveAd(requireActivity(), requireActivity(), ad_url)
        }
        iv_ky19?.setOnClickListener {
            // The target is named by an action string made from the app's package name plus a
            // fixed suffix. dataBean starts as an empty BookItem2Fragment2Bean2, so before
            // set_data2 has answered, the url extra is that empty object's calendarMUrl.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intent.putExtra("url", dataBean?.calendarMUrl)
            intent.putExtra("isfullScreen", true)
            intent.putExtra("isdark", false)
            startActivity(intent)
        }
        tvcqf1?.setOnClickListener {
            // Unlike the two buttons above, this one is not wrapped in isLogin, and query2 carries
            // the plan's userPlanKey from the last set_data2 response instead of a fixed word.
            val data = MmkvUtils.getInstance()
                .get_common_json("配置智能规划", GetBookListFragmentNew2::class.java)
            val data1: GetBookListFragmentNew2 = data ?: GetBookListFragmentNew2()
            val ad_url =
                "app://britetec.com.xinghuo_daying.hs.act.KyIndex1{act}?query1={s}${data1.gradeKey}&query2={s}${dataBean?.userPlanKey}&query3={s}3a"
            HiosHelperNew.resolveAd(requireActivity(), requireActivity(), ad_url)
        }
        tvcqf2?.setOnClickListener {
            // The dialog is kept in dialog2 so both button lambdas can dismiss it;
            // setCanBack(false) is applied to it. Only on confirm does request _4 run, followed by
            // set_shuaxin1.
            dialog2 = ExitPageDialog(requireActivity())
                .setCanBack(false)
                .setTitle("提示")
                .setMessage("删除规划将清空已有学习计划，是否确认")
                .setNegativeButton("取消") {
                    dialog2?.dismiss()
                }
                .setPositiveButton("确认") {
                    dialog2?.dismiss()
                    presenter.getBookItem2Fragment2_4(callback = {
                        ZNGHCommonUtils.set_shuaxin1()

                    })
                }
            dialog2?.show()
        }

        iv_ky175?.setOnClickListener {
            // A new popup is built on each click from the fetched details, after the request
            // returns.
            presenter.getBookListActivityNew1(callback = {
                XPopup.Builder(requireActivity())
                    .hasShadowBg(true)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .asCustom(F1PopupView222(requireActivity(), "规划说明", it.details))
                    .show()

            })

        }


    }


    var adapter: AdapterBookItem2? = null
    var mTabList1: MutableList<BookItem2Fragment2Bean1Item1>? = null
    var tabAdapter1: AdapterBookItem1? = null
    var dialog1: ExitPageDialog? = null
    var recyclerView1: RecyclerView? = null
    var recyclerView2: RecyclerView? = null
    /**
     * Read once; a missing argument gives "", which matches neither case in set_buju_data.
     */
    val buju2: String by lazy {
        arguments?.getString("智能规划布局切换") ?: ""
    }

    override fun onResume() {
        super.onResume()
        // Re-deriving the layout on every resume lets changes to the cached config, such as a plan
        // being created or deleted elsewhere, show up when the user returns.
        set_buju_data()
    }
    /**
     * POSTING runs handlers on the thread that posted the event; set_buju_data touches views, so
     * this path expects the event to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "BookItem2Fragment2_onRefresh") {
        }
        if (msg.action == "配置智能规划_子项") {
            set_buju_data()
        }

    }

    fun donetwork() {
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        if (msg.action == "ZNGHCommonUtils_确认完成") {
            // content1 is passed to request _6; the layout and data are rebuilt only after that
            // request's callback fires.
            presenter.getBookItem2Fragment2_6(msg.content1, callback = {
                set_buju_data()
            })
        }
    }

    var dialog2: ExitPageDialog? = null
    var beanYewu1: BookItem2Fragment2Bean1Item1? = BookItem2Fragment2Bean1Item1()
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg17) {
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg19) {
        // The event's fields are forwarded unchanged to ZNGHCommonUtils.set_tj_jlzt together with
        // the presenter; the empty listener means nothing here reacts to its result.
        if (msg.action == "ZNGHCommonUtils_提交接口") {
            ZNGHCommonUtils.set_tj_jlzt(
                msg.priKey, msg.resourceType, msg.practiseType, msg.userPractiseKey, presenter, kyPListener2 = {

                }
            )
        }

    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in configView, so no
        // handler can be called on the destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Non-null defaults let the ?. reads in the click listeners run before the first set_data2
     * response arrives.
     */
    var dataBean: BookItem2Fragment2Bean2? = BookItem2Fragment2Bean2()
    var todayTasks: ArrayList<BookItem2Fragment2Bean2Item1> = ArrayList()

    fun set_buju_data() {

        // Decision table: for "首页-点击-智能规划", exitPlan false gives layout 2 and any other value
        // gives 3; for "学习-点击-智能规划", false gives 1 and any other value gives 4. For example, buju2
        // = "学习-点击-智能规划" with exitPlan true ends in set_buju(4), which also loads the data. The
        // two ifs are independent, but buju2 can equal only one string.
        var data: GetBookListFragmentNew2? =
            MmkvUtils.getInstance().get_common_json("配置智能规划", GetBookListFragmentNew2::class.java)
        data = data ?: GetBookListFragmentNew2()
        if (buju2 == "首页-点击-智能规划") {
            when (data.exitPlan) {
                false -> {
                    set_buju(2)
                }

                else -> {
                    set_buju(3)
                }
            }
        }
        if (buju2 == "学习-点击-智能规划") {
            when (data.exitPlan) {
                false -> {
                    set_buju(1)
                }

                else -> {
                    set_buju(4)
                }
            }
        }
    }

    /** Shows one of four layouts; 3 and 4 also load the plan data. */
    fun set_buju(buju1: Int) {
        // Everything is hidden first so only the chosen layout's views stay visible; a number
        // outside 1–4 leaves all five hidden.
        rlky156?.visibility = View.GONE
        rlky1256?.visibility = View.GONE
        ns_ky12567?.visibility = View.GONE
        view1541?.visibility = View.GONE
        view1542?.visibility = View.GONE
        when (buju1) {
            1 -> {
                rlky1256?.visibility = View.VISIBLE
            }
            2 -> {
                rlky156?.visibility = View.VISIBLE
            }
            3 -> {
                ns_ky12567?.visibility = View.VISIBLE
                view1541?.visibility = View.VISIBLE
                this.set_bujudata()
            }
            4 -> {
                ns_ky12567?.visibility = View.VISIBLE
                view1542?.visibility = View.VISIBLE
                this.set_bujudata()
            }
        }
    }

    fun set_bujudata() {
        // The three requests are fired back to back; nothing here orders their callbacks, and each
        // one touches only its own views.
        srfl?.isRefreshing = false
        set_data1()
        set_data2()
        set_data3()
    }

    fun set_data1() {
        // The response list replaces mTabList1 outright, so the fresh ArrayList created on the
        // line before it is discarded.
        presenter.getBookItem2Fragment2_1(callback = {
            mTabList1 = ArrayList()
            mTabList1 = it.list as MutableList<BookItem2Fragment2Bean1Item1>
            tabAdapter1?.setNewData(mTabList1)
        })
    }

    fun set_data2() {
        // Each run first resets the header to hidden and clears both click listeners, so a
        // listener from an earlier state cannot survive. Mapping of nextDayState: "0"/"1" use
        // llxyt1, "2"/"3" use llxyt2, and "4" shows the finished block; "0" and "2" get the dark,
        // inactive style, while "1" and "3" get the blue style and a click that calls request _5
        // and then re-runs set_data2.
        presenter.getBookItem2Fragment2_2(callback = {
            dataBean = it
            tvky867?.visibility = View.INVISIBLE
            llxyt1?.visibility = View.INVISIBLE
            llxyt2?.visibility = View.INVISIBLE
            llbj1?.visibility = View.GONE
            llbj2?.visibility = View.GONE
            llxyt1?.setOnClickListener(null)
            llxyt2?.setOnClickListener(null)
            tvky867?.text = "Day ${dataBean?.currentDay}计划"
            if (dataBean?.nextDayState == "0" || dataBean?.nextDayState == "1") {
                // Example: nextDayState "1" shows the day title and llxyt1 in blue with a
                // clickable listener, while llxyt2 stays INVISIBLE and keeps its space in the
                // layout.
                tvky867?.visibility = View.VISIBLE
                llxyt1?.visibility = View.VISIBLE
                if (dataBean?.nextDayState == "0") {
                    tvky861?.setTextColor(Color.parseColor("#FF242932"))
                    llxyt1?.setBackgroundResource(R.drawable.bg_ky_new9)
                    iv197311?.setImageResource(R.mipmap.icon_kya9)
                }
                if (dataBean?.nextDayState == "1") {
                    tvky861?.setTextColor(Color.parseColor("#FF0066FF"))
                    llxyt1?.setBackgroundResource(R.drawable.bg_ky_new10)
                    iv197311?.setImageResource(R.mipmap.icon_kya15)
                    llxyt1?.setOnClickListener {
                        // The re-run of set_data2 after request _5 redraws the header from the
                        // server's new state.
                        presenter.getBookItem2Fragment2_5(callback = {
                            set_data2()
                        })
                    }
                }
            }
            if (dataBean?.nextDayState == "2" || dataBean?.nextDayState == "3") {
                tvky867?.visibility = View.VISIBLE
                llxyt2?.visibility = View.VISIBLE
                if (dataBean?.nextDayState == "2") {
                    tvky862?.setTextColor(Color.parseColor("#FF242932"))
                    llxyt2?.setBackgroundResource(R.drawable.bg_ky_new9)
                    iv197312?.setImageResource(R.mipmap.icon_kya9)
                }
                if (dataBean?.nextDayState == "3") {
                    tvky862?.setTextColor(Color.parseColor("#FF0066FF"))
                    llxyt2?.setBackgroundResource(R.drawable.bg_ky_new10)
                    iv197312?.setImageResource(R.mipmap.icon_kya15)
                    llxyt2?.setOnClickListener {
                        if (dataBean?.nextDayState == "3") {
                            // The finished look is applied at once on click, before request _5
                            // returns; the set_data2 that follows then redraws from the server's
                            // answer.
                            tvky867?.text = "完成通关"
                            llxyt1?.visibility = View.INVISIBLE
                            llxyt2?.visibility = View.INVISIBLE
                            llbj1?.visibility = View.GONE
                            llbj2?.visibility = View.VISIBLE
                        }
                        presenter.getBookItem2Fragment2_5(callback = {
                            set_data2()
                        })
                    }
                }
            }
            tvct1?.text = dataBean?.moduleName
            dataList = ArrayList()
            mGroupList = ArrayList()
            todayTasks = dataBean?.todayTasks!!
            for (i in 0 until todayTasks.size) {
                // Each server task becomes one GroupItem2, and each entry in its subCatalogs
                // becomes one ChildItem2; a task's subCatalogs must be non-null here.
                val catalogKey = todayTasks[i].catalogKey
                val catalogName = todayTasks[i].catalogName
                val supportType = todayTasks[i].supportType
                val catalogLevel = todayTasks[i].catalogLevel
                val planDay = todayTasks[i].planDay
                val completeState = todayTasks[i].completeState
                val completeStateName = todayTasks[i].completeStateName
                val list: MutableList<ChildItem2> = ArrayList()
                for (j in 0 until todayTasks[i].subCatalogs!!.size) {
                    val childItem = ChildItem2()
                    // title and catalogName both take the child's catalogName, and action takes
                    // its completeStateName, so the same text appears under two fields.
                    childItem.title = todayTasks[i].subCatalogs!![j].catalogName
                    childItem.action = todayTasks[i].subCatalogs!![j].completeStateName
                    childItem.catalogKey = todayTasks[i].subCatalogs!![j].catalogKey
                    childItem.catalogName = todayTasks[i].subCatalogs!![j].catalogName
                    childItem.catalogType = todayTasks[i].subCatalogs!![j].catalogType
                    childItem.catalogLevel = todayTasks[i].subCatalogs!![j].catalogLevel
                    childItem.completeState = todayTasks[i].subCatalogs!![j].completeState
                    childItem.completeStateName = todayTasks[i].subCatalogs!![j].completeStateName
                    childItem.userCatalogKey = todayTasks[i].subCatalogs!![j].userCatalogKey
                    childItem.haveResource = todayTasks[i].subCatalogs!![j].haveResource
                    childItem.resourceCount = todayTasks[i].subCatalogs!![j].resourceCount
                    list.add(childItem)
                }
                val groupItem = GroupItem2()
                groupItem.groupTitle = catalogName
                groupItem.groupContent = completeStateName
                // Only "0" and "99" set isCompleted; any other completeState leaves GroupItem2's
                // default value in place.
                if (completeState == "0") {
                    groupItem.isCompleted = false
                }
                if (completeState == "99") {
                    groupItem.isCompleted = true
                }
                // Every group starts collapsed on each reload.
                groupItem.isExpanded = false
                groupItem.childList = list
                groupItem.catalogKey = catalogKey
                groupItem.catalogName = catalogName
                groupItem.supportType = supportType
                groupItem.catalogLevel = catalogLevel
                groupItem.planDay = planDay
                groupItem.completeState = completeState
                groupItem.completeStateName = completeStateName
                // mGroupList and dataList are rebuilt on every call and hold the same group
                // objects, one typed as GroupItem2 and one as MultiItemEntity for the adapter.
                mGroupList.add(groupItem)
                dataList.add(groupItem)
            }
            if (dataList.size > 0) {
                // A non-empty task list shows the llbj1 block and hides the finished block.
                llbj1?.visibility = View.VISIBLE
                llbj2?.visibility = View.GONE
                // The adapter update is deferred by 500 ms on the looper of the thread running
                // this callback, so that thread must have a looper. Each set_data2 call posts its
                // own update, so quick repeated calls apply them in order.
                Handler(Looper.myLooper()!!).postDelayed({
                    // The adapter processes the first incomplete group before the list is handed
                    // over, so that processing is reflected when the list appears.
                    adapter?.processFirstIncompleteGroup(dataList)
                    adapter?.setNewData(dataList)
                }, 500L)
            }
            if (dataBean?.nextDayState == "4") {
                // This check runs after the task-list block, so for state "4" the finished block
                // wins even when tasks exist: llbj1 is hidden again and llbj2 is shown.
                tvky867?.visibility = View.VISIBLE
                tvky867?.text = "完成通关"
                llxyt1?.visibility = View.INVISIBLE
                llxyt2?.visibility = View.INVISIBLE
                llbj1?.visibility = View.GONE
                llbj2?.visibility = View.VISIBLE
            }
        })
    }

    fun set_data3() {
        // The click target is wired only inside the response callback, so before the first answer
        // arrives, a tap on rl_ky198 triggers nothing set here.
        presenter.getBookItem2Fragment2_8(callback = {

            tv_ky186?.text = "我的生词本（" + it.total + "）"
            rl_ky198?.setOnClickListener {
                // The activity is resolved through an action string built from the package name;
                // the extras are fixed values, with an empty supportingKey.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ShuaciNewWordListActivity")
                intent.putExtra("supportingKey", "")
                intent.putExtra("from", "intelligent")
                intent.putExtra("ADV_TYPE", "v1_3.2")
                intent.putExtra("ADV_POSITION", "5")
                startActivity(intent)
            }
        })
    }

    /**
     * This is the list handed to the task adapter after the delay in set_data2; it is replaced,
     * not appended to, on every reload.
     */
    var dataList: MutableList<MultiItemEntity> = ArrayList()
    var mGroupList: MutableList<GroupItem2> = ArrayList()
    var presenter1: Findex1f5Presenter? = null


}
