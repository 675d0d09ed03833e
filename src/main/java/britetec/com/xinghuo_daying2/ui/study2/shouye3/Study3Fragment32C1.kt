/*
 * Shows one study tab's statistics: a gauge, a three-row list of study figures and, for some tab
 * ids, a titled placeholder panel. The tab id comes in through the fragment arguments built by
 * getInstance and is read in initData. configView looks up the views and attaches the adapter, and
 * donetwork1 then fills them. donetwork1 runs once from initData and again whenever an EventBus
 * message asks for a refresh.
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R

class Study3Fragment32C1 : LifeV4Fragment<HomePresenter>() {
    private var tablayoutId: String? = null
    var gradeList: List<FtkBean2>? = null
    var tabAdapter1: SF3Adapter2? = null
    var recyclerView1: RecyclerView? = null
    var ll139: LinearLayout? = null
    var llc1: LinearLayout? = null
    var tvc1: TextView? = null
    var tvc2: TextView? = null
    var accuracyGauge145: AccuracyGaugeView? = null
    /**
     * Read once, on first access, from the "data" argument. Any other type, or a missing Bundle,
     * gives null.
     */
    val gradeItem: GradeBean? by lazy {
        val bundle = arguments
        val data = bundle?.getSerializable("data")
        if (data is GradeBean) {
            data
        } else null
    }
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study512
    }
    /**
     * Balances the registration made in configView, so the bus keeps no reference to this fragment
     * after it is destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    /**
     * Runs on the posting thread. Only the refresh action reloads the tab, and every other action
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when (msg.action) {
            "Study3Fragment31C1_onRefresh" -> donetwork1()
            else -> {}
        }
    }
    override fun configView(view: View) {
        super.configView(view)
        // The check keeps a second configView call from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tvc1 = requireView().findViewById<View>(R.id.tvc1) as TextView?
        tvc2 = requireView().findViewById<View>(R.id.tvc2) as TextView?
        ll139 = requireView().findViewById<View>(R.id.ll139) as LinearLayout?
        llc1 = requireView().findViewById<View>(R.id.llc1) as LinearLayout?
        accuracyGauge145 = requireView().findViewById<View>(R.id.accuracyGauge145) as AccuracyGaugeView?
        recyclerView1 = requireView().findViewById<View>(R.id.rv_lista1) as RecyclerView?
        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        tabAdapter1 = SF3Adapter2()
        recyclerView1?.adapter = tabAdapter1
    }

    override fun handleEvent() {
        super.handleEvent()
    }
    override fun initData() {
        super.initData()
        if (arguments != null) {
            // Without arguments, tablayoutId stays null and donetwork1 then matches no tab type.
            tablayoutId = requireArguments().getString("id")
            MyLogUtil.e("tablayoutId->", "onCreate->$tablayoutId")
        }
        donetwork1()
    }
    var mListYewu1: MutableList<FtkBean2>? = null
    var beanYewu1 = StudyN1()
    var mTabList1: ArrayList<StudyN1>? = null
    var type1 = "2"
    /**
     * Each id from TYPE2 to TYPE7 sets its own title and hint, hides ll139 and shows llc1. Any
     * other id, including null, leaves those views as the layout has them. All view calls use ?.
     * so if the views are not bound yet, those steps do nothing.
     */
    fun donetwork1() {
        // Kotlin's String?.equals returns false for a null receiver instead of throwing. With
        // ignoreCase false, "type2" does not match.
        if (tablayoutId.equals("TYPE2", ignoreCase = false)) {
            tvc1?.text = "听力"
            tvc2?.text = "没有数据，点我去听力吧"
            ll139?.setVisibility(View.GONE)
            llc1?.setVisibility(View.VISIBLE)
        }
        if (tablayoutId.equals("TYPE3", ignoreCase = false)) {
            tvc1?.text = "阅读"
            tvc2?.text = "没有数据，点我马上阅读吧"
            ll139?.setVisibility(View.GONE)
            llc1?.setVisibility(View.VISIBLE)
        }
        if (tablayoutId.equals("TYPE4", ignoreCase = false)) {
            tvc1?.text = "语言运用"
            tvc2?.text = "没没有数据，点我去学习"
            ll139?.setVisibility(View.GONE)
            llc1?.setVisibility(View.VISIBLE)
        }
        if (tablayoutId.equals("TYPE5", ignoreCase = false)) {
            tvc1?.text = "句子改错"
            tvc2?.text = "没有数据，点我去学习"
            ll139?.setVisibility(View.GONE)
            llc1?.setVisibility(View.VISIBLE)
        }
        if (tablayoutId.equals("TYPE6", ignoreCase = false)) {
            tvc1?.text = "写译"
            tvc2?.text = "没有数据，点我去写译吧"
            ll139?.setVisibility(View.GONE)
            llc1?.setVisibility(View.VISIBLE)
        }
        if (tablayoutId.equals("TYPE7", ignoreCase = false)) {
            tvc1?.text = "词汇"
            tvc2?.text = "没有数据，点我开始背词吧"
            ll139?.setVisibility(View.GONE)
            llc1?.setVisibility(View.VISIBLE)
        }
        // These steps run for every id. The gauge and the three rows are set from literal values,
        // so a refresh always shows the same figures.
        accuracyGauge145?.setProgress(61F, true);
        // A new list is built on each call and handed to the adapter, so repeated refreshes
        // replace the rows instead of appending to them.
        mTabList1 = ArrayList()
        mTabList1?.add(StudyN1("学习时长", "0", "0"))
        mTabList1?.add(StudyN1("听课时长", "0", "20"))
        mTabList1?.add(StudyN1("学习单词", "0", "60"))
        tabAdapter1?.setNewData(mTabList1)
    }



    companion object {
        /**
         * A null Bundle leaves arguments unset, so the fragment later falls back to no tab id and
         * a null gradeItem.
         */
        fun getInstance(data: Bundle?): Study3Fragment32C1 {
            val studyFragment3 = Study3Fragment32C1()
            if (data != null) {
                studyFragment3.arguments = data
            }
            return studyFragment3
        }
    }
}
