/*
 * Shows a list of FeedbackQuestion4 items fetched through HomePresenter. It picks a RecyclerView
 * layout from how many items came back and reacts to taps on item children. initData and every
 * "G6Item2Fragment21_onRefresh" EventBus message call donetwork. That message only arrives between
 * onStart and onStop. donetwork hides the container on an empty result; otherwise set_layout123
 * builds a fresh adapter before the data is handed to it. A child tap goes through set_lq, which
 * acts on the item's btnState once isLogin runs its block.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.yhq1

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.FeedbackQuestion4
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Coupons2Detail
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration
import com.pelvivel.libutils.app.MyLogUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R

class G6Item2Fragment21 : LifeV4Fragment<HomePresenter>() {
    companion object {
        /**
         * The bundle is attached only when non-null, so without one arguments stays null and
         * initData leaves tablayoutId null.
         */
        fun getInstance(bundle: Bundle?): G6Item2Fragment21 {
            val fragment = G6Item2Fragment21()
            if (bundle != null) {
                fragment.arguments = bundle;
            }
            return fragment
        }
    }

    private var tablayoutId: String? = null

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment22
    }

    /**
     * Reads "data" once, on first access, and yields null when it is missing or not a GradeBean.
     */
    val gradeItem: GradeBean? by lazy {
        val bd = arguments
        val serializable = bd?.getSerializable("data")
        if (serializable is GradeBean) {
            serializable
        } else null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    override fun onStop() {
        // Pairs with the register in onStart, so refresh messages reach this fragment only while
        // it is started.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * POSTING delivers on the posting thread, so donetwork starts on whatever thread sent the
     * message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when (msg.action) {
            "G6Item2Fragment21_onRefresh" -> {
                // set_layout123 calls requireActivity, which throws when the fragment is not
                // attached, so detached fragments skip the refresh.
                if (!isAdded) {
                    return
                }
                donetwork()
            }
        }
    }

    var ll475: LinearLayout? = null;
    var mTabList2: MutableList<FeedbackQuestion4>? = null
    var rvkc2141: RecyclerView? = null
    var tabV2Adapter2: Adapteryhq2? = null

    override fun configView(view: View?) {
        super.configView(view)
        // Both views are cached here; donetwork's callback touches them through safe calls, so it
        // does nothing to them before this runs.
        ll475 = requireView().findViewById<LinearLayout>(R.id.ll475)
        rvkc2141 = requireView().findViewById<RecyclerView>(R.id.rvn11)
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->$tablayoutId")
        }
        donetwork()
    }

    /**
     * For a non-empty result it shows ll475 and rebuilds the layout and adapter for the item
     * count, then fills the new adapter. For example, 2 items give a two-column grid. An empty
     * result only hides ll475, and the old adapter keeps its previous rows.
     */
    fun donetwork() {
        presenter.getDictInfo112(""
        ) { t ->
            if (t.list.size > 0) {
                ll475?.visibility = View.VISIBLE
                mTabList2 = ArrayList<FeedbackQuestion4>()
                mTabList2 = t.list as MutableList<FeedbackQuestion4>
                // Must run before setNewData, because it replaces tabV2Adapter2 and the data goes
                // to the replacement.
                mTabList2?.let { set_layout123(it.size) } //1,2,3,多個,正好
                tabV2Adapter2?.setNewData(mTabList2)
            } else {
                ll475?.visibility = View.GONE
            }


        }
    }

    /**
     * 1 gives a vertical list with item1 rows and zero spacing. 2 gives a two-column grid with
     * item2 rows and 6dp spacing. Anything above 2 gives a horizontal row with item3 rows and 6dp
     * spacing. 0 or less changes nothing.
     */
    fun set_layout123(which: Int) {
        if (which == 1) {
            rvkc2141?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)

            // Clearing first keeps decorations from piling up when repeated refreshes call this
            // again.
            while ((rvkc2141?.itemDecorationCount ?: 0) > 0) {
                rvkc2141?.removeItemDecorationAt(0)
            }

            val itemDecoration = GridSpaceItemDecoration(
                DeviceUtil.dp2px(requireActivity(), 0f).toInt(),
                DeviceUtil.dp2px(requireActivity(), 0f).toInt(),
                false
            )
            rvkc2141?.addItemDecoration(itemDecoration)

            // A new adapter is created on every call, so the previous adapter, its data and its
            // click listener are dropped.
            tabV2Adapter2 = Adapteryhq2(R.layout.fragment_study_adapter_yhq1_item1)
            rvkc2141?.adapter = tabV2Adapter2

            // getItem is assumed to return non-null for the tapped position, or the !! throws.
            tabV2Adapter2?.setOnItemChildClickListener { adapter, view, position ->
                val tabpojo: FeedbackQuestion4? = tabV2Adapter2?.getItem(position)
                set_lq(tabpojo!!, position)
            }


        }
        if (which == 2) {
            rvkc2141?.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)

            while ((rvkc2141?.itemDecorationCount ?: 0) > 0) {
                rvkc2141?.removeItemDecorationAt(0)
            }

            val itemDecoration = GridSpaceItemDecoration(
                DeviceUtil.dp2px(requireActivity(), 6f).toInt(),
                DeviceUtil.dp2px(requireActivity(), 0f).toInt(),
                false
            )
            rvkc2141?.addItemDecoration(itemDecoration)

            tabV2Adapter2 = Adapteryhq2(R.layout.fragment_study_adapter_yhq1_item2)
            rvkc2141?.adapter = tabV2Adapter2

            tabV2Adapter2?.setOnItemChildClickListener { adapter, view, position ->
                val tabpojo: FeedbackQuestion4? = tabV2Adapter2?.getItem(position)
                set_lq(tabpojo!!, position)
            }


        }
        if (which > 2) {
            // Three or more items scroll sideways in a single row.
            rvkc2141?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)

            while ((rvkc2141?.itemDecorationCount ?: 0) > 0) {
                rvkc2141?.removeItemDecorationAt(0)
            }

            val itemDecoration = GridSpaceItemDecoration(
                DeviceUtil.dp2px(requireActivity(), 6f).toInt(),
                DeviceUtil.dp2px(requireActivity(), 0f).toInt(),
                false
            )
            rvkc2141?.addItemDecoration(itemDecoration)

            tabV2Adapter2 = Adapteryhq2(R.layout.fragment_study_adapter_yhq1_item3)
            rvkc2141?.adapter = tabV2Adapter2

            tabV2Adapter2?.setOnItemChildClickListener { adapter, view, position ->
                val tabpojo: FeedbackQuestion4? = tabV2Adapter2?.getItem(position)
                set_lq(tabpojo!!, position)
            }
        }
    }

    /**
     * Runs only inside isLogin's block. btnState "0" sends the item's appPromotionalKey under the
     * single map key "keys" to batchExchangeCoupon. "1" opens Coupons2Detail with the key and
     * applicableScope.
     */
    fun set_lq(bean: FeedbackQuestion4, pos1: Int) {
        isLogin {
            if (bean.btnState == "0") {
                val keys = mutableMapOf<String, String>()
                keys["keys"] = bean.appPromotionalKey
                presenter.batchExchangeCoupon(keys as Map<String?, String?>?
                ) { it ->
                    val msg = EventMsg2("新优惠券", "com.spark.hs.act.shouye2")
                    // Other screens are notified before the tapped row's button state is updated
                    // at pos1.
                    EventBus.getDefault().post(msg)
                    tabV2Adapter2?.set_getBtnState(pos1)
                }
            }
            if (bean.btnState == "1") {
                Coupons2Detail().toDetail1(bean.appPromotionalKey, bean.applicableScope)
            }
            if (bean.btnState == "2") {

            }
            if (bean.btnState == "3") {

            }
        }
    }


}
