/*
 * A fragment that loads a course's preparation-map stages from the gateway and lists them, and
 * closes itself after a stage is picked. configView binds the views, sizes the container, attaches
 * the adapter and registers with EventBus. initData then requests the map; its callbacks fill the
 * adapter and set hiddenAchievementVisible. applyHiddenAchievementVisibility turns that flag into
 * view visibility. Picking a stage, or receiving a second-level jump event, posts a first-level
 * map event and presses back; onDestroy unregisters from EventBus.
 */
package britetec.com.xinghuo_daying2.ui.ditu1

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.EventMsgDt
import com.example.libxhnet.GATE_WAY_BASE_URL
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.PreparationMapBean
import com.example.libxhnet.oldapi.bean.PreparationMapStage
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.widgets.MaxHeightRelativeLayout
import com.pelvivel.libutils.device.DeviceUtil
import britetec.com.xinghuo_daying2.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DituFg1 : LifeV4Fragment<BasePresenter>() {


    companion object {
        const val GRADE_KEY = "gradeKey"
        const val GRADE_NAME = "gradeName"

        /**
         * A null bundle leaves arguments unset, so courseKey and gradeName both resolve to empty
         * strings.
         */
        fun getInstance(bundle: Bundle?): DituFg1 {
            val fg = DituFg1()
            if (bundle != null) {
                fg.arguments = bundle

            }
            return fg
        }
    }

    /**
     * Read once on first access; a missing argument yields "", which is then sent as the course
     * key in both requests.
     */
    val courseKey: String by lazy {
        arguments?.getString("courseKey") ?: ""
    }
    val gradeName: String by lazy {
        arguments?.getString("gradeName") ?: ""
    }

    var data1: PreparationMapBean? = null
    /**
     * Shared by the data callbacks and configView; it stays false until data arrives, so vv1 shows
     * and ll162 stays hidden.
     */
    private var hiddenAchievementVisible = false
    var mlist1: ArrayList<BjyyBeanYewu3>? = null
    var nsv12: NestedScrollView? = null
    var recyclerView1: RecyclerView? = null

    var llb11: MaxHeightRelativeLayout? = null
    var rl123672: RelativeLayout? = null
    var ll162: LinearLayout? = null
    var vv1: View? = null
    private var loadingFinished: Boolean = false
    var tabAdapter1: Dt1Adapter? = null

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_ditu1_list1
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun configView(view: View) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // configView from failing.
        if (!EventBus.getDefault().isRegistered(this)) //加上判断
        {
            EventBus.getDefault().register(this);
        }
        super.configView(view)

        val disp = resources.displayMetrics.density
        vv1 = requireView().findViewById(R.id.vv1)
        nsv12 = requireView().findViewById(R.id.nsv12)

        rl123672 = requireView().findViewById(R.id.rl123672)
        ll162 = requireView().findViewById(R.id.ll162)
        llb11 = requireView().findViewById(R.id.llb11)
        recyclerView1 = requireView().findViewById(R.id.rv67)


        // The width is 476 dp converted with the screen density; at density 2.0 this is 952 px.
        this.llb11?.setMaxWidth((476 * disp).toInt())
        val params1 = llb11?.getLayoutParams()
        val lp: RelativeLayout.LayoutParams? =
            if (params1 is RelativeLayout.LayoutParams) params1 else null
        if (lp != null) {
            lp?.topMargin = DeviceUtil.dip2px(requireActivity(), 206f)
        }
        llb11?.setLayoutParams(lp)
        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        tabAdapter1 = Dt1Adapter()
        recyclerView1?.adapter = tabAdapter1
        nsv12?.let { scrollNest ->
            val vto = scrollNest.getViewTreeObserver();
            vto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                //当布局绘制完成后会回调这个方法
                override fun onGlobalLayout() {
                    // Height is 0 until the first measured layout, so the listener waits for a
                    // positive value and then removes itself. rl123672's minimum height is set
                    // only once, to the scroller's visible height.
                    val nsvHeight = nsv12?.height ?: 0
                    if (nsvHeight > 0) {
                        nsv12?.viewTreeObserver?.removeOnGlobalLayoutListener(this);
                        rl123672?.minimumHeight = nsvHeight
                    }
                }
            })
        }
        // Applies the default hidden state before any data arrives.
        applyHiddenAchievementVisibility()

    }

    override fun handleEvent() {
        super.handleEvent()
        // Each child click treats the item as a PreparationMapStage and posts its catalogKey in
        // the event's fourth slot before leaving the screen.
        tabAdapter1?.setOnItemChildClickListener { adapter, view, position ->
            var item = adapter.getItem(position) as PreparationMapStage

            EventBus.getDefault()
                .post(
                    EventMsgDt(
                        "地图首页_备考地图",
                        "",
                        "",
                        item.catalogKey
                    )
                )
            requireActivity().onBackPressed()
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsgDt) {
        // Only this action string is handled; other EventMsgDt posts are ignored. POSTING runs the
        // handler on the posting thread.
        if (msg.action == "地图首页_备考地图_二级跳转") {
            getPresenter().getKkbTaskDetail3("" + courseKey,
                "" + msg.key1,
                "",
                {
                    // Runs in the first callback. It re-posts the incoming keys unchanged under
                    // the first-level map action.
                    EventBus.getDefault()
                        .post(
                            EventMsgDt(
                                "地图首页_备考地图",
                                msg.key1,
                                msg.key2,
                                msg.key3
                            )
                        )
                    requireActivity().onBackPressed()

                },
                {

                }

            )

        }
    }

    override fun initData() {
        val APP_HOST = GATE_WAY_BASE_URL
        val url = APP_HOST + "spark-market/collegeQuick/v1/achievement/map"
        getPresenter().getRecallBadges(
            url,
            "" + courseKey,
            { arr: PreparationMapBean ->
                data1 = arr
                // Stages are numbered from 1, replacing any existing ids; three stages get "1",
                // "2" and "3".
                arr.stages.forEachIndexed { index, item ->
                    item.id = "" + (index + 1)
                }
                tabAdapter1?.setNewData(arr.stages)
                val achievement = arr.hiddenAchievement
                // Visible only when the achievement exists, is unlocked and has a non-empty
                // achieved badge URL. A null achievement gives false.
                hiddenAchievementVisible = achievement?.unlocked == true &&
                    !achievement.badgeUrlAchieved.isNullOrEmpty()
                applyHiddenAchievementVisibility()
            },
            {
                // The other callback resets the flag, so ll162 hides and vv1 shows.
                hiddenAchievementVisible = false
                applyHiddenAchievementVisibility()
            }
        )
    }

    /**
     * ll162 and vv1 are always set opposite to each other.
     */
    private fun applyHiddenAchievementVisibility() {
        ll162?.visibility = if (hiddenAchievementVisible) View.VISIBLE else View.GONE
        vv1?.visibility = if (hiddenAchievementVisible) View.GONE else View.VISIBLE
    }


    override fun onDestroy() {
        // Pairs with the registration in configView.
        EventBus.getDefault().unregister(this);

        super.onDestroy()

    }

}
