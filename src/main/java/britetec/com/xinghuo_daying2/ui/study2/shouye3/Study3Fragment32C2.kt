/*
 * Shows a header and two vertical lists of study statistics, and fills both lists with rows built
 * from constant values. configView looks up the views, creates both adapters and registers the
 * fragment with EventBus. initData reads the "id" argument into tablayoutId and calls donetwork1.
 * donetwork1 changes the header only for "TYPE7", then replaces the data in both adapters. It runs
 * again on each EventMsg whose action is "Study3Fragment31C1_onRefresh", until onDestroy
 * unregisters the fragment.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.FtkBean2
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.StudyN1
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.libutils.app.MyLogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R

class Study3Fragment32C2 : LifeV4Fragment<HomePresenter>() {

    companion object {

        /**
         * The bundle is attached only when it is non-null. Without one, the fragment has no
         * arguments, tablayoutId stays null and donetwork1 changes no header view.
         */
        fun getInstance(bundle: Bundle?): Study3Fragment32C2 {
            val fragment = Study3Fragment32C2()
            val bundle = bundle
            if (bundle != null) {
                fragment.setArguments(bundle)
            }
            return fragment
        }
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study513
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the posting thread. Each matching refresh rebuilds both lists from scratch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "Study3Fragment31C1_onRefresh") {
            donetwork1()
        }
    }

    override fun configView(view: View?) {
        super.configView(view)
        // The isRegistered check stops a repeated configView call from registering twice, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tvc1 = requireView().findViewById(R.id.tvc1)
        tvc2 = requireView().findViewById(R.id.tvc2)
        llc1 = requireView().findViewById(R.id.llc1)
        recyclerView1 = requireView().findViewById(R.id.rv_lista1)
        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        tabAdapter1 = SF3Adapter2()
        recyclerView1?.adapter = tabAdapter1

        recyclerView2 = requireView().findViewById(R.id.rv_lista13)
        recyclerView2?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        tabAdapter2 = SF3Adapter3()
        recyclerView2?.adapter = tabAdapter2
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        if (getArguments() != null) {
            // tablayoutId selects the header branch in donetwork1. A bundle without "id" leaves it
            // null.
            tablayoutId = requireArguments().getString("id")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

        }
        donetwork1()
    }

    private var tablayoutId: String? = null
    var tvc1: TextView? = null
    var tvc2: TextView? = null
    var llc1: LinearLayout? = null
    var recyclerView1: RecyclerView? = null
    var tabAdapter1: SF3Adapter2? = null
    var mTabList1: ArrayList<StudyN1>? = null
    var recyclerView2: RecyclerView? = null
    var tabAdapter2: SF3Adapter3? = null
    var mTabList2: ArrayList<StudyN1>? = null
    var beanYewu1: StudyN1? = StudyN1()
    var beanYewu2: StudyN1? = StudyN1()
    var type1: String = "2"
    var gradeList: List<FtkBean2>? = null
    var mListYewu1: MutableList<FtkBean2>? = null
    /**
     * Evaluated once, on first access. It yields null when "data" is missing or is not a
     * GradeBean.
     */
    val gradeItem by lazy {
        arguments?.getSerializable("data") as? GradeBean
    }
    fun donetwork1() {
        // Only the "TYPE7" branch has an effect: it sets both header texts and hides llc1. Any
        // other value, including null, leaves the header as the layout defines it.
        if (tablayoutId.equals("TYPE1")) {
        } else if (tablayoutId.equals("TYPE2")) {
        } else if (tablayoutId.equals("TYPE3")) {
        } else if (tablayoutId.equals("TYPE4")) {

        } else if (tablayoutId.equals("TYPE5")) {
        } else if (tablayoutId.equals("TYPE6")) {

        } else if (tablayoutId.equals("TYPE7")) {
            tvc1?.setText("学习数据")
            tvc2?.setText("没有数据，点我开始背词吧")
            llc1?.visibility = View.GONE
        } else {
        }
        // A new list is created on each call, so repeated refreshes replace the rows instead of
        // appending to them. Both adapters always end up with the same three rows.
        mTabList1 = arrayListOf(
            StudyN1("学习时长", "0", "0"),
        )

        mTabList1?.add(StudyN1("听课时长", "0", "20"))
        mTabList1?.add(StudyN1("学习单词", "0", "60"))

        // If configView has not yet created the adapters, the safe calls skip setNewData and only
        // the lists are built.
        tabAdapter1?.setNewData(mTabList1)

        mTabList2 = arrayListOf(
            StudyN1("学习时长", "0", "0"),
        )

        mTabList2?.add(StudyN1("听课时长", "0", "20"))
        mTabList2?.add(StudyN1("学习单词", "0", "60"))
        tabAdapter2?.setNewData(mTabList2)
    }
}
