/*
 * Shows a horizontal row of levels above a ViewPager2 that holds one PlayBackListFragment page per
 * level. configView sets up both lists, turns off swiping and registers with EventBus. initData
 * asks the presenter for levels, fills the level adapter and builds the pages. Tapping a level
 * sets the pager page, and updateHeight resizes the pager to fit a page's content. All arguments
 * are read lazily from the Bundle that newInstance writes.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.libxhbase.LifeFragmentStateAdapter
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.xiaobaiban.adapter.LevelAdapter

class ZhuanXFragment : LifeV4Fragment<BasePresenter>() {
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    private val form by lazy { arguments?.getString(FORM) ?: "" }
    /**
     * Only the exact string "1" turns this on. A missing value or any other string gives false.
     */
    private val showAddWx by lazy { arguments?.getString(COURSE_LIST_ADD_PRIVATE_STATE) == "1" }
    private val qrCode by lazy { arguments?.getString(QR_CODE) ?: "" }
    private val qrCodeBackgroundImg by lazy { arguments?.getString(QR_CODE_BACKGROUND_IMG) ?: "" }

    private val adapter by lazy {
        // The clicked position is used directly as the pager index, so the level order must match
        // the page order that initData builds.
        LevelAdapter { position, key ->
            currentLevelKey = key
            view!!.findViewById<ViewPager2>(R.id.view_pager).currentItem = position
        }
    }
    private var currentLevelKey = ""

    private val fragmentList = ArrayList<Fragment>()
    private val pagerAdapter by lazy { LifeFragmentStateAdapter(this) }

    override fun getPresenter() = LessonsPresenter(this)

    override fun getLayoutResId() = R.layout.fragment_zhuan_xiang_xb
    override fun configView(view: View) {
        super.configView(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val manager = LinearLayoutManager(context).apply {
            this.orientation = LinearLayoutManager.HORIZONTAL
        }
        this.view!!.findViewById<RecyclerView>(R.id.rv_level).layoutManager = manager
        this.view!!.findViewById<RecyclerView>(R.id.rv_level).isNestedScrollingEnabled = false
        // With swiping off, the page changes only through level taps in the adapter callback.
        this.view!!.findViewById<ViewPager2>(R.id.view_pager).isUserInputEnabled = false
        this.view!!.findViewById<ViewPager2>(R.id.view_pager).isNestedScrollingEnabled = false
        this.view!!.findViewById<ViewPager2>(R.id.view_pager).adapter = pagerAdapter
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        // Each returned level adds one page, in the same order as the adapter data. Only the page
        // at index 0 can get the add-private flag.
        presenter.getXBLevel(key) { data ->
            adapter.setData(data)
            view!!.findViewById<RecyclerView>(R.id.rv_level).adapter = adapter
            data.forEachIndexed { index, entity ->
                fragmentList.add(
                    PlayBackListFragment.instance(
                        key,
                        entity.id,
                        showAddWx && index == 0,
                        qrCode,
                        qrCodeBackgroundImg
                    )
                )
            }
            // ViewPager2 rejects an offscreen limit below 1 other than its default, so an empty
            // result leaves the limit unchanged. Otherwise every page is kept created, and
            // updateHeight can then measure any page's view.
            if (fragmentList.size > 0) {
                view!!.findViewById<ViewPager2>(R.id.view_pager).offscreenPageLimit = fragmentList.size
            }
            pagerAdapter.setFragmentList(fragmentList)
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {

    }


    override fun onDestroy() {
        // This pairs with the registration in configView, so the bus no longer holds this fragment
        // after destruction.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The page view is measured at its current width exactly and with an unspecified height, so
     * measuredHeight is its natural content height. For example, a 360 px wide page whose content
     * needs 1200 px sets the pager to 1200 px. Out-of-range positions and pages without a view do
     * nothing.
     */
    fun updateHeight(position: Int) {
        if (fragmentList.size > position) {
            val targetFragment = fragmentList[position]
            val targetView = targetFragment.view
            if (targetFragment.view != null && targetView != null) {
                targetView.measure(
                    View.MeasureSpec.makeMeasureSpec(targetView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                // The layout params are reassigned only when the height differs, which avoids a
                // needless layout request.
                if (view!!.findViewById<ViewPager2>(R.id.view_pager).layoutParams.height != targetView.measuredHeight) {
                    val layoutParams: ViewGroup.LayoutParams = view!!.findViewById<ViewPager2>(R.id.view_pager).layoutParams
                    layoutParams.height = targetView.measuredHeight
                    view!!.findViewById<ViewPager2>(R.id.view_pager).layoutParams = layoutParams
                }
            }
        }
    }

    companion object {
        private const val KEY = "key"
        private const val FORM = "form"
        private const val COURSE_LIST_ADD_PRIVATE_STATE = "courseListAddPrivateState"
        private const val QR_CODE = "qrCode"
        private const val QR_CODE_BACKGROUND_IMG = "qrCodeBackgroundImg"

        /**
         * With the default courseListAddPrivateState of "0", showAddWx is false on every page.
         */
        @JvmStatic
        fun newInstance(
            key: String,
            form: String,
            courseListAddPrivateState: String = "0",
            qrCode: String = "",
            qrCodeBackgroundImg: String = "",
        ) = ZhuanXFragment().apply {
            arguments = Bundle().also {
                it.putString(KEY, key)
                it.putString(FORM, form)
                it.putString(COURSE_LIST_ADD_PRIVATE_STATE, courseListAddPrivateState)
                it.putString(QR_CODE, qrCode)
                it.putString(QR_CODE_BACKGROUND_IMG, qrCodeBackgroundImg)
            }
        }
    }
}
