/*
 * Shows a header and one vertical list of study statistics, filled with three rows built from
 * constant values. configView looks up tvc1, llc1 and the list, attaches an SF3Adapter2 and
 * registers with EventBus. initData stores the "id" argument in tablayoutId and calls donetwork1.
 * Only the "TYPE6" id changes the header, by setting tvc1's text and hiding llc1. The list is
 * rebuilt on each EventMsg whose action is "Study3Fragment31C1_onRefresh", until onDestroy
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

class Study3Fragment32C3 : LifeV4Fragment<HomePresenter>() {

    companion object {

        /**
         * A null bundle is not attached, so the fragment then has no arguments and tablayoutId
         * stays null.
         */
        fun getInstance(bundle: Bundle?): Study3Fragment32C3 {
            val fragment = Study3Fragment32C3()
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
        return R.layout.fragment_study514
    }


    /**
     * This pairs with the registration in configView. After it, no refresh events reach
     * donetwork1.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "Study3Fragment31C1_onRefresh") {
            donetwork1()
        }
    }

    override fun configView(view: View?) {
        super.configView(view)
        // The guard stops a repeated configView call from registering twice, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tvc1 = requireView().findViewById(R.id.tvc1)
        llc1 = requireView().findViewById(R.id.llc1)

        recyclerView1 = requireView().findViewById(R.id.rv_lista1)
        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        tabAdapter1 = SF3Adapter2()
        recyclerView1?.adapter = tabAdapter1

    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        if (getArguments() != null) {
            tablayoutId = requireArguments().getString("id")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

        }
        donetwork1()
    }

    private var tablayoutId: String? = null
    var tvc1: TextView? = null
    var llc1: LinearLayout? = null
    var recyclerView1: RecyclerView? = null
    var tabAdapter1: SF3Adapter2? = null
    var mTabList1: ArrayList<StudyN1>? = null
    var beanYewu1: StudyN1? = StudyN1()
    var type1: String = "2"
    var gradeList: List<FtkBean2>? = null
    var mListYewu1: MutableList<FtkBean2>? = null
    /**
     * Evaluated once, on first access. It yields null when "data" is absent or is not a GradeBean.
     */
    val gradeItem by lazy {
        arguments?.getSerializable("data") as? GradeBean
    }
    fun donetwork1() {
        // A null or unlisted tablayoutId matches no branch, so the header keeps the state the
        // layout gives it.
        if (tablayoutId.equals("TYPE1")) {
        } else if (tablayoutId.equals("TYPE2")) {
        } else if (tablayoutId.equals("TYPE3")) {
        } else if (tablayoutId.equals("TYPE4")) {

        } else if (tablayoutId.equals("TYPE5")) {
        } else if (tablayoutId.equals("TYPE6")) {
            tvc1?.setText("学习数据")
            llc1?.visibility = View.GONE
        } else if (tablayoutId.equals("TYPE7")) {

        } else {
        }
        // The list is rebuilt on every call, so refreshes always leave exactly three rows rather
        // than adding to the earlier ones.
        mTabList1 = arrayListOf(
            StudyN1("学习时长", "0", "0"),
        )

        mTabList1?.add(StudyN1("听课时长", "0", "20"))
        mTabList1?.add(StudyN1("学习单词", "0", "100"))

        // If configView has not yet created tabAdapter1, the safe call skips setNewData and the
        // new list is only stored in mTabList1.
        tabAdapter1?.setNewData(mTabList1)

    }
}
