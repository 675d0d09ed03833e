/*
 * Hosts two pages in a ViewPager2 that cannot be swiped, a WangKeModeFragment and a
 * XunLianModeFragment, both built from the arguments that newInstance packs into a Bundle.
 * configView registers the fragment on the default EventBus and attaches the pager adapter;
 * initData then creates the pages and shows the first. After that the page changes only through
 * EventMsg posts whose action names one of the two page classes, and the subscription ends when
 * the view is destroyed.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.example.libxhbase.LifeFragmentStateAdapter
import com.example.libxhnet.EventMsg
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter

import kotlinx.android.synthetic.main.fragment_level.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R

// 描述：等级体系
class LevelFragment : LifeV4Fragment<BasePresenter>() {
    private val pagerAdapter by lazy {
        LifeFragmentStateAdapter(this)
    }
    /**
     * Each argument is read once, lazily; a missing Bundle or key yields an empty string, or false
     * for showAddWx.
     */
    private val courseKey by lazy {
        arguments?.getString(COURSE_KEY) ?: ""
    }
    private val catalogKey by lazy {
        arguments?.getString(CATALOG_KEY) ?: ""
    }

    private val form by lazy {
        arguments?.getString(FORM) ?: ""
    }
    private var fragmentList = ArrayList<Fragment>()
    private val showAddWx by lazy { arguments?.getBoolean(SHOW_ADD_WX, false) ?: false }
    private val qrCode by lazy { arguments?.getString(QR_CODE) ?: "" }
    private val qrCodeBackgroundImg by lazy { arguments?.getString(QR_CODE_BACKGROUND_IMG) ?: "" }

    companion object {
        private const val COURSE_KEY = "courseKey"
        private const val CATALOG_KEY = "catalogKey"
        private const val FORM = "form"
        private const val SHOW_ADD_WX = "showAddWx" // 是否添加微信好友
        private const val QR_CODE = "qrCode" // 群二维码

        private const val QR_CODE_BACKGROUND_IMG = "qrCodeBackgroundImg" // 群二维码背景图

        @JvmStatic
        fun newInstance(
            courseKey: String,
            catalogKey: String,
            form: String,
            showAddWx: Boolean = false,
            qrCode: String = "",
            qrCodeBackgroundImg: String = ""
        ): LevelFragment {
            val fragment = LevelFragment()
            val bundle = Bundle()
            bundle.putString(COURSE_KEY, courseKey)
            bundle.putString(CATALOG_KEY, catalogKey)
            bundle.putString(FORM, form)
            bundle.putBoolean(SHOW_ADD_WX, showAddWx)
            bundle.putString(QR_CODE, qrCode)
            bundle.putString(QR_CODE_BACKGROUND_IMG, qrCodeBackgroundImg)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_level
    }

    override fun configView(view: View?) {
        super.configView(view)
        // The guard avoids registering twice when the view is created again for the same instance,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // With swiping off, the page changes only through update() and initData().
        view_pager.isUserInputEnabled = false

        view_pager.isNestedScrollingEnabled = false
        view_pager.adapter = pagerAdapter
    }

    override fun handleEvent() {
        super.handleEvent()


    }

    override fun onDestroyView() {
        // The view is gone, so update() must not run until configView registers again.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }

    /**
     * POSTING delivers the event on the thread that posted it, and the handler changes view_pager,
     * so these events need to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Actions other than these two names are ignored.
        when (msg.action) {
            "WangKeModeFragment" -> {
                view_pager.setCurrentItem(0)
            }
            "XunLianModeFragment" -> {
                view_pager.setCurrentItem(1)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Page 0 is the WangKe mode and page 1 the XunLian mode; update() relies on this order.
        fragmentList.add(WangKeModeFragment.instance(courseKey, catalogKey, form, showAddWx, qrCode, qrCodeBackgroundImg))
        fragmentList.add(XunLianModeFragment.newInstance(courseKey, catalogKey))
        // With the limit equal to the page count (2), both pages stay created while the other one
        // is shown.
        view_pager.offscreenPageLimit = fragmentList.size
        pagerAdapter.setFragmentList(fragmentList)
        view_pager.setCurrentItem(0)
    }


}
