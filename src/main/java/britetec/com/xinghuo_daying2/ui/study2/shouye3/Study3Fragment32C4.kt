/*
 * Shows a study-statistics panel. configView binds the views, gives the RecyclerView a vertical
 * layout with an SF3Adapter2 and registers the fragment with EventBus. initData reads the "id"
 * argument and then calls donetwork1, which sets the gauge and fills a fixed three-row list.
 * donetwork1 runs again each time the refresh event arrives, so it rebuilds its rows from scratch.
 * The EventBus registration lasts until onDestroy.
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
import com.pelvivel.appcommon.widgets.AccuracyGaugeView
import com.pelvivel.libutils.app.MyLogUtil

import britetec.com.xinghuo_daying2.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Study3Fragment32C4 : LifeV4Fragment<HomePresenter>() {

    /**
     * Read lazily from the "data" argument; the safe cast leaves it null when there are no
     * arguments or the value is not a GradeBean.
     */
    val gradeItem: GradeBean? by lazy {
        arguments?.getSerializable("data") as? GradeBean
    }
    var gradeList: List<FtkBean2>? = null
    var mListYewu1: MutableList<FtkBean2>? = null
    var mTabList1: ArrayList<StudyN1>? = null
    var tabAdapter1: SF3Adapter2? = null
    var recyclerView1: RecyclerView? = null

    var ll139: LinearLayout? = null// 概览布局
    var tvc1: TextView? = null
    var llc1: LinearLayout? = null// 不是概览时的布局
    var accuracyGauge145: AccuracyGaugeView? = null

    /**
     * Copied from the "id" argument in initData; donetwork1 uses it to decide whether the overview
     * layout is shown.
     */
    private var tablayoutId: String? = null

    companion object {
        fun getInstance(bde: Bundle?): Study3Fragment32C4 {
            val fragment=Study3Fragment32C4()
            if (bde != null) {
                fragment.arguments=bde
            }
            return fragment
        }
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study515
    }
    var beanYewu1= StudyN1()

    var type1 = "2"

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }

    //处理event
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msgEvent: EventMsg) {
        if (msgEvent.action == "Study3Fragment31C1_onRefresh") {
           donetwork1()
        }
    }
    override fun configView(view: View) {
        super.configView(view)

        // The check keeps a repeated configView from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        tvc1 = requireView().findViewById(R.id.tvc1)
        ll139 =requireView().findViewById(R.id.ll139)
        llc1 =requireView().findViewById(R.id.llc1)
        accuracyGauge145 = requireView().findViewById(R.id.accuracyGauge145)
        recyclerView1 = requireView().findViewById(R.id.rv_lista1)

        recyclerView1?.layoutManager=LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL, false
        )
        tabAdapter1 = SF3Adapter2()
        recyclerView1?.adapter = tabAdapter1

    }

    override fun handleEvent() {
        super.handleEvent()

  
    }


    override fun initData() {
        super.initData()
        if (arguments !=null) {
            tablayoutId=requireArguments().getString("id")
            MyLogUtil.e("tablayoutId->", "onCreate->$tablayoutId")

        }
        donetwork1()
    }

    fun donetwork1() {
        // equals with ignoreCase false is case-sensitive and returns false for a null tablayoutId,
        // so only the exact "TYPE1" switches to the overview. For any other id, ll139 and llc1
        // keep the visibility they were inflated with.
        if (tablayoutId.equals("TYPE1",false)) {//概览
            tvc1?.text="概览数据"
            ll139?.visibility=View.VISIBLE
            llc1?.visibility=View.GONE
          }
        accuracyGauge145?.setProgress(61f,true)

        //数据
        mTabList1 = ArrayList()
        mTabList1?.add(StudyN1("学习时长","0","0"))
        mTabList1?.add(StudyN1("听课时长","0","20"))
        mTabList1?.add(StudyN1("学习单词","0","60"))
        tabAdapter1?.setNewData(mTabList1)
    }


}
