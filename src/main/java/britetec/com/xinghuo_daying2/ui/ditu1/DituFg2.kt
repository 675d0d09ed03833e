/*
 * Shows a grid of achievement badges for one course, plus a separate boss badge that appears only
 * when it is unlocked. configView binds the views and fixes the sizes that depend on layout.
 * initData creates the adapter with a 6-span grid, loads the badges and gives each one a layout
 * type. handleEvent sets a click listener on that adapter, so it only takes effect if initData has
 * already created the adapter. A click requests the badge detail, posts a jump event and closes
 * the page.
 */
package britetec.com.xinghuo_daying2.ui.ditu1

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import com.example.libxhnet.EventMsgDt
import com.example.libxhnet.GATE_WAY_BASE_URL
import com.example.libxhnet.oldapi.bean.AchievementGroup
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.widgets.MaxHeightRelativeLayout
import com.pelvivel.libutils.app.MyLogUtil
import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying2.R

class DituFg2 : LifeV4Fragment<BasePresenter>() {

    companion object {
        const val GRADE_KEY = "gradeKey"
        const val GRADE_NAME = "gradeName"
        /**
         * Arguments are set only when a bundle is given, so a null bundle leaves courseKey and
         * gradeName empty.
         */
        fun getInstance(bundle: Bundle?): DituFg2 {
            val fragment = DituFg2()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }

    var nsv1: NestedScrollView? = null

    var llb12: MaxHeightRelativeLayout? = null

    /**
     * The key is read on first access and cached after that; if the key is missing the value is an
     * empty string.
     */
    val courseKey: String by lazy {
        arguments?.getString("courseKey") ?: ""
    }

    val gradeName: String by lazy {
        arguments?.getString("gradeName") ?: ""
    }

    /**
     * Blocks repeated taps while a detail request is running; both the success and the failure
     * callbacks clear it.
     */
    private var isDetailRequesting = false

    var iv5651: ImageView? = null
    var ivaa1: ImageView? = null
    var ll43216: LinearLayout? = null
    var rl12367: RelativeLayout? = null

    override fun getPresenter() = BasePresenter(this)

    var vv2: View? = null

    override fun getLayoutResId() = R.layout.activity_ditu1_list2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun configView(view: View) {
        super.configView(view)
        vv2 = requireView().findViewById<View>(R.id.vv2)

        nsv1 = requireView().findViewById(R.id.nsv1)

        llb12 = requireView().findViewById(R.id.llb12)

        val density = resources.displayMetrics.density
        // Converts 440dp to pixels, so a density of 2.0 gives 880px.
        llb12?.setMaxWidth((440 * density).toInt())


        recyclerView1 = requireView().findViewById(R.id.rv67)

        iv5651 = requireView().findViewById(R.id.iv5651)
        ivaa1 = requireView().findViewById(R.id.ivaa1)
        ll43216 = requireView().findViewById(R.id.ll43216)
        rl12367 = requireView().findViewById(R.id.rl12367)


        // 背景图顶部下移 190dp
        val layoutParams = ivaa1?.layoutParams
        // The margin is applied only when the parent is a RelativeLayout; assigning layoutParams
        // again makes the view lay out again.
        if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.topMargin = com.pelvivel.libutils.device.DeviceUtil.dip2px(requireActivity(), 190f)
            ivaa1?.layoutParams = layoutParams
        }


        // 滚动容器测量出高度后，让内容区至少铺满该高度
        nsv1?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val svHeight = nsv1?.let { it.height } ?: 0
                if (svHeight > 0) {
                    // The listener stays attached through layout passes that report zero height
                    // and is removed on the first positive height, so later size changes do not
                    // update the minimum height.
                    nsv1?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    rl12367?.minimumHeight = svHeight
                }
            }
        })
    }

    var adapter: Dt2Adapter? = null

    override fun handleEvent() {
        super.handleEvent()
        adapter?.setOnItemChildClickListener { adapter1, _, i ->
            if (isDetailRequesting) return@setOnItemChildClickListener // 防抖

            isDetailRequesting = true
            // Assumes every adapter item is an AchievementGroup, which is what initData loads.
            val item = adapter1.getItem(i) as AchievementGroup

            // 请求详情成功后发送跳转事件，并返回上一页
            getPresenter().getKkbTaskDetail3(
                    "$courseKey",
                    "",
                    "${item.achievementKey}", { data ->
                EventBus.getDefault().post(EventMsgDt("地图首页_备考地图", item.jumpTarget?.levelKey.toString() + "", "", item.jumpTarget?.stageKey.toString() + ""))
                MyLogUtil.e("地图首页_备考地图", "")
                // The page closes only after the event is posted, and the flag is cleared last.
                requireActivity().onBackPressed()
                isDetailRequesting = false
            }, { isDetailRequesting = false })
        }
    }

    var recyclerView1: androidx.recyclerview.widget.RecyclerView? = null
    override fun initData() {
        super.initData()

        var gridLayoutManager = androidx.recyclerview.widget.GridLayoutManager(requireActivity(), 6)
        recyclerView1?.layoutManager = gridLayoutManager
        adapter = Dt2Adapter(ArrayList())
        // Each row has 6 spans, so type 1 fills a row, type 2 takes half and any other type takes
        // a third.
        adapter!!.setSpanSizeLookup { _, position ->
            var item = adapter?.getItem(position)
            when (item?.type) {
                1 -> 6
                2 -> 3
                else -> 2
            }
        }
        recyclerView1?.adapter = adapter

        // The endpoint path is added to the gateway base URL, and courseKey is sent with the
        // request.
        val url = GATE_WAY_BASE_URL + "spark-market/collegeQuick/v1/achievement/badges"
        getPresenter().getAchievementBadges(url, courseKey, { res ->

            var datas1 = ArrayList<AchievementGroup>()

            // 普通勋章按 3 列排布，末行不足 3 个时拉伸占满
            val groups = res.groups
            val dataSize = groups?.size ?: 0
            // With 7 groups, indexes 0–5 get type 3 (three per row) and index 6 gets type 1 (full
            // row). With 8 groups, the last two get type 2 (two halves). If groups is null, the
            // adapter is given an empty list.
            val remainder3 = dataSize % 3
            groups?.forEachIndexed { index, achievementGroup ->
                achievementGroup.id = index + 1
                if (remainder3 == 1 && index == dataSize - 1) {
                    achievementGroup.type = 1
                } else if (remainder3 == 2 && index >= dataSize - 2) {
                    achievementGroup.type = 2
                } else {
                    achievementGroup.type = 3
                }
                datas1.add(achievementGroup)
            }
            adapter?.setNewData(datas1) // 装填到适配器中以供渲染


            // 大 Boss 徽章（ll43216）仅在以下条件全部满足时显示：
            // 1. 接口返回了 hiddenAchievement 记录
            // 2. 且 unlocked 为 true
            // 3. 且 badgeUrlAchieved 不为空
            // 否则隐藏。
            val hiddenAch = res.hiddenAchievement
            if (hiddenAch?.unlocked == true && !hiddenAch.badgeUrlAchieved.isNullOrEmpty()) {
                ll43216?.visibility = View.VISIBLE
                // The vv2 view is always shown or hidden opposite to the boss badge.
                vv2?.visibility = View.GONE
                Log.d("DituFg2", "所有必修任务已完成，展示并点亮大Boss徽章")
            } else {
                ll43216?.visibility = View.GONE
                vv2?.visibility = View.VISIBLE
                // The log is written only when a hidden achievement record exists but is still
                // locked or has no image.
                if (hiddenAch != null) {
                    Log.d("DituFg2", "必修任务未全部完成，隐藏大Boss徽章组件")
                }
            }
        }, { errMsg ->
            // 接口请求或解析失败时的安全兜底
            Log.e("DituFg2", "成就地图接口请求或解析失败！根本原因: $errMsg")
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
