/*
 * A fragment that shows a horizontally paged strip of menu entries, five per page, with a dot
 * indicator under it. configView registers on EventBus and looks up the views, then initData reads
 * the "tablayoutId" argument and calls donetwork. donetwork asks the presenter for
 * "app_mall_course", sizes the RecyclerView and sets up paging, rebuilds the dots and hands the
 * list to the shared adapter. An "icon1_onRefresh" event repeats the load. onDestroy unregisters
 * from EventBus and clears the adapter. The view fields are null until configView runs, and the
 * safe calls then silently skip their work.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.tubiao1

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.widgets.HorizontalPageLayoutManager
import com.pelvivel.appcommon.widgets.PagingScrollHelper2
import com.pelvivel.libutils.app.MyLogUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip

import britetec.com.xinghuo_daying2.R

/**
 * 描述： 金刚区
 */
@Suppress("unused", "UNUSED_PARAMETER")
class G6Item2Fragment2 : LifeV4Fragment<HomeApp2Presenter>() {

    private var tablayoutId: String? = null

    /**
     * Read lazily from the "data" argument; it is null if the argument is missing or is not a
     * GradeBean.
     */
    val gradeItem by lazy {
        arguments?.getSerializable("data") as? GradeBean
    }

    /**
     * Holds one dot per page. setIndicatorLayout2 rebuilds it, and the page-change listener reads
     * it to move the highlight.
     */
    var dotViews: Array<ImageView?>? = null
    override fun getPresenter(): HomeApp2Presenter {
        return HomeApp2Presenter(this)
    }

    /**
     * Created once and reused across refreshes. A tap first sends click analytics, then navigates
     * through the presenter.
     */
    val menuAdapter by lazy {
        Adaptertubiao1() { t, position ->
            Banner2Detail().saClickNet1(t,position)
            Banner2Detail().goMenuType(t,presenter)
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment2
    }

    companion object {
        /**
         * A null bundle leaves arguments unset, so gradeItem and tablayoutId stay null.
         */
        fun getInstance(
                bundle: Bundle?
        ): G6Item2Fragment2 {
            val fragment = G6Item2Fragment2()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    var ll_menu2: LinearLayout? = null
    var rlv_menu2: RecyclerView? = null
    var ll81322: LinearLayout? = null
    var indicator_layout2: LinearLayout? = null

    override fun onDestroy() {
        // Unregistering first stops further refresh events from reaching a fragment that is being
        // torn down.
        EventBus.getDefault().unregister(this)
        menuAdapter.cleardata()
        super.onDestroy()
    }

    //消息事件
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // With POSTING, the handler runs on the poster's thread, and donetwork touches views, so
        // the event has to be posted from the main thread. Any other action is ignored.
        val action = msg.action
        when (action) {
            "icon1_onRefresh"->{
                donetwork()
            }



        }

    }


    override fun configView(view: View?) {
        super.configView(view)
        // The check avoids a second register, which EventBus rejects with an exception, if
        // configView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ll_menu2 = requireView().findViewById<LinearLayout>(R.id.ll_menu2)
        rlv_menu2 = requireView().findViewById<RecyclerView>(R.id.rlv_menu2)
        ll81322 = requireView().findViewById<LinearLayout>(R.id.ll81322)
        indicator_layout2 = requireView().findViewById<LinearLayout>(R.id.indicator_layout2)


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

    fun  donetwork(){
        // The failure callback is empty, so a failed request leaves the strip as it was.
        presenter.getGiantArea("app_mall_course", {

            val data = it.firstList
            if (data != null && data.isNotEmpty()) {
                ll_menu2?.visibility= View.VISIBLE
                // The strip height is fixed at 63.5dp, converted to pixels.
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(requireActivity(), 63.5f).toInt())
                val mPagingScrollHelper = PagingScrollHelper2()
                // One row, with as many columns as items up to 5: 3 items give 1×3, and 12 give
                // 1×5.
                val manager: HorizontalPageLayoutManager = if (data.size < 5) {
                    HorizontalPageLayoutManager(1, data.size)
                } else {
                    HorizontalPageLayoutManager(1, 5)
                }
                rlv_menu2?.layoutParams = lp
                mPagingScrollHelper.setUpRecycleView(rlv_menu2)
                // Only the dot whose index equals the new page gets the selected state and the
                // dark drawable.
                mPagingScrollHelper.setOnPageChangeListener { index ->
                    for (i in 0 until (dotViews?.size ?: 0)) {
                        if (index == i) {
                            dotViews?.get(i)?.setSelected(true)
                            dotViews?.get(i)?.setImageResource(R.drawable.circle_tianchogn2_333333)

                        } else {
                            dotViews?.get(i)?.setSelected(false)
                            dotViews?.get(i)?.setImageResource(R.drawable.circle_tianchogn2_e6e6e6)
                        }
                    }
                }
                rlv_menu2?.setLayoutManager(manager)
                // This runs after setLayoutManager so the helper picks up the new manager before
                // it scrolls back to page 0.
                mPagingScrollHelper.updateLayoutManger()
                mPagingScrollHelper.scrollToPosition(0)
                rlv_menu2?.setHorizontalScrollBarEnabled(true)
                // When everything fits on one page, the indicator and its container are hidden.
                if (data.size <= 5) {
                    indicator_layout2?.visibility=View.GONE
                    ll81322?.visibility=View.GONE
                } else {
                    indicator_layout2?.visibility=View.VISIBLE
                    ll81322?.visibility=View.VISIBLE
                }
                // The page count is size/5 rounded up: 10 items give 2 dots, and 12 give 3.
                if (data.size % 5 == 0) {
                    indicator_layout2?.let { setIndicatorLayout2(data.size / 5, it) }
                } else {
                    indicator_layout2?.let { setIndicatorLayout2(data.size / 5 + 1, it) }
                }
                rlv_menu2?.setAdapter(menuAdapter)
                // The adapter's maps are cleared before the new list is set, so entries left from
                // a previous load are dropped.
                menuAdapter.cleardata()
                menuAdapter.setData(data)
            } else {
                // A null or empty list hides the whole menu section.
                ll_menu2?.visibility=View.GONE
            }
        }, {

        })

    }


    //设置页面指示器
    fun setIndicatorLayout2(page: Int, indicator_layout: LinearLayout) {
        // Old dots are removed first, so a refresh does not append a second set.
        indicator_layout.removeAllViews()
        var params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // A single params object with a 2dp right margin is shared by every dot.
        params.setMargins(0, 0, requireActivity().dip(2), 0)
        dotViews = arrayOfNulls(page)

        for (i in 0 until page) {
            val dotView = ImageView(requireActivity())
            dotView.layoutParams = params
            dotView.setImageResource(R.drawable.circle_tianchogn2_e6e6e6)
            dotView.setSelected(i == 0)
            dotViews?.set(i, dotView)
            // Dot 0 starts highlighted to match the scroll back to page 0 in donetwork.
            dotViews?.get(0)?.setImageResource(R.drawable.circle_tianchogn2_333333)

            indicator_layout.addView(dotView)
        }
    }


}
