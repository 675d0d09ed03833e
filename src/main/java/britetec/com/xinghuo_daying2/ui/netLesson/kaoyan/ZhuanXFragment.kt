/*
 * Shows a horizontal strip of levels above a ViewPager2 that holds one LevelFragment per level,
 * built from the arguments stored by newInstance. initData asks the presenter for the levels under
 * the key, fills the strip, creates the child fragments and hands them to the pager adapter.
 * Tapping a level remembers its key and moves the pager to the same index, so the strip and
 * fragmentList must keep the same order. A "继续闯关" EventBus message refetches the levels and
 * reselects the remembered level, and updateHeight resizes the pager to a child's content height.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhbase.LifeFragmentStateAdapter
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import kotlinx.android.synthetic.main.fragment_zhuan_xiang.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R

class ZhuanXFragment : LifeV4Fragment<BasePresenter>() {
    companion object {
        @JvmStatic
        fun newInstance(
            key: String,
            form: String,
            courseListAddPrivateState: String = "0",
            qrCode: String = "",
            qrCodeBackgroundImg: String = ""
        ): ZhuanXFragment {
            // All five values go into the argument Bundle, so lazy fields read them back when the
            // fragment is recreated. The "0" default leaves showAddWx false, because only "1"
            // enables it.
            val result = ZhuanXFragment()
            val bundle = Bundle()
            bundle.putString("key", key)
            bundle.putString("form", form)
            bundle.putString(COURSE_LIST_ADD_PRIVATE_STATE, courseListAddPrivateState)
            bundle.putString(QR_CODE, qrCode)
            bundle.putString(QR_CODE_BACKGROUND_IMG, qrCodeBackgroundImg)
            result.arguments = bundle
            return result
        }

        private const val KEY = "key"

        private const val FORM = "form"

        private const val COURSE_LIST_ADD_PRIVATE_STATE = "courseListAddPrivateState"

        private const val QR_CODE = "qrCode"

        private const val QR_CODE_BACKGROUND_IMG = "qrCodeBackgroundImg"
    }

    //一级的key
    private val key by lazy { arguments?.getString(KEY) ?: "" }

    private val form by lazy { arguments?.getString(FORM) ?: "" }

    //是否展示微信
    private val showAddWx by lazy { arguments?.getString(COURSE_LIST_ADD_PRIVATE_STATE) == "1" }

    private val qrCode by lazy { arguments?.getString(QR_CODE) ?: "" }
    private val qrCodeBackgroundImg by lazy { arguments?.getString(QR_CODE_BACKGROUND_IMG) ?: "" }

    override fun getLayoutResId() = R.layout.fragment_zhuan_xiang

    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    /**
     * The strip reports the tapped index and key. The key is kept so update() can reselect it
     * after a refetch.
     */
    val adapter by lazy {
        LevelAdapter { position, key ->
            currentLevelKey = key
            view_pager.currentItem = position
        }
    }

    /**
     * Until a tap or an event sets this, update() falls back to index 0 unless some level key
     * matches it.
     */
    var currentLevelKey = ""
    override fun configView(view: View?) {
        super.configView(view)
        // Guards against registering twice if configView runs again. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rv_level.layoutManager = manager
        rv_level.isNestedScrollingEnabled = false
        // Swiping is off, so pages change only through the strip callback or update().
        view_pager.isUserInputEnabled = false
        view_pager.isNestedScrollingEnabled = false
        // The adapter is attached empty. initData fills it once the levels arrive.
        view_pager.adapter = pagerAdapter
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    private val pagerAdapter by lazy { LifeFragmentStateAdapter(this) }
    private var fragmentList = arrayListOf<Fragment>()


    override fun initData() {
        super.initData()
        // The strip adapter is attached only after it has data.
        presenter.getLevel(key) { set ->
            adapter.setData(set)
            rv_level.adapter = adapter
            // Only the first level's fragment can receive the add-WeChat flag.
            set.forEachIndexed { index, levelEntity ->
                fragmentList.add(
                    LevelFragment.newInstance(
                        key,
                        levelEntity.key,
                        form,
                        showAddWx && index == 0,
                        qrCode,
                        qrCodeBackgroundImg
                    )
                )
            }
            // ViewPager2 rejects a limit of 0, so an empty set skips this. A limit equal to the
            // page count keeps every page alive, which lets updateHeight find their views.
            if (fragmentList.size > 0) {
                view_pager.offscreenPageLimit = fragmentList.size
            }
            pagerAdapter.setFragmentList(fragmentList)
        }
    }

    //重新拉取关卡,并切换到当前选中的关卡
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // Other actions are ignored. POSTING means this runs on the poster's thread.
        if (msg.action == "继续闯关") {
            presenter.getLevel(key) { set ->
                var changeKeySate = false
                // States are compared by index only where both lists have that index. Old [a,b]
                // against new [a,c,d] counts as changed, while [a,b] against [a,b,c] does not, so
                // the new third level stays out of the strip.
                set.forEachIndexed { index, levelEntity ->
                    if (adapter.getData().size > index) {
                        if (adapter.getData()[index].state != levelEntity.state) {
                            changeKeySate = true
                        }
                    }
                }
                if (changeKeySate) {
                    adapter.setData(set)
                }
                // A non-empty content1 overrides the remembered key.
                if (msg.content1.length > 0) {
                    currentLevelKey = msg.content1
                }
                var good = false
                // The last matching index wins. If nothing matches, position resets to 0.
                adapter.getData().forEachIndexed { index, levelEntity ->
                    if (levelEntity.key == currentLevelKey) {
                        adapter.position = index
                        good = true
                    }
                }
                if (!good) {
                    adapter.position = 0
                }
                adapter.notifyDataSetChanged()
                // fragmentList is not rebuilt here, so the page count stays as initData built it.
                view_pager.setCurrentItem(adapter.position)
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    //用于更新这个高度的地方,要先测量再更新
    fun updateHeight(position: Int) {
        // Positions out of range and fragments without a view are ignored.
        if (fragmentList.size > position) {
            val fragment = fragmentList[position]
            if (fragment.view != null) {
                fragment.view?.let {
                    //.measure 测量后,可以获得,getMeasuredWidth()  getMeasuredHeight()
                    it.measure(
                        View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        )
                    )
                    // Reassigning layoutParams requests a new layout, so this comparison skips it
                    // when the height is unchanged.
                    if (view_pager.layoutParams.height != it.measuredHeight) {
                        view_pager.layoutParams = view_pager.layoutParams.apply {
                            height = it.measuredHeight
                        }
                    }
                }
            }
        }
    }

}
