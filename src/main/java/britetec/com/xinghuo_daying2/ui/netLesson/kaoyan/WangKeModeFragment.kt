/*
 * Shows a course's playback list inside a pager that users cannot swipe. instance() packs the
 * course data into the fragment's arguments, and lazy properties read it back with empty or false
 * defaults. configView attaches the shared adapter to the pager, and initData builds the one page
 * and passes the list to that adapter.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.example.libxhbase.LifeFragmentStateAdapter
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import kotlinx.android.synthetic.main.fragment_wangke.*
import britetec.com.xinghuo_daying2.R

class WangKeModeFragment : LifeV4Fragment<BasePresenter>() {
    companion object {
        private const val COURSE_KEY = "courseKey"
        private const val CATALOG_KEY = "catalogKey"
        private const val FORM = "form"
        private const val SHOW_ADD_WX = "showAddWx"
        private const val QR_CODE = "qrCode"
        private const val QR_CODE_BACKGROUND_IMG = "qrCodeBackgroundImg"

        fun instance(
            courseKey: String,
            catalogKey: String,
            form: String,
            showAddWx: Boolean = false,
            qrCode: String = "",
            qrCodeBackgroundImg: String = ""
        ): WangKeModeFragment {
            // The values go in the arguments Bundle so the system can restore them when it
            // recreates the fragment; the properties below read them back under the same keys.
            val fragment = WangKeModeFragment()
            val bundle = Bundle()
            bundle.putSerializable(COURSE_KEY, courseKey)
            bundle.putSerializable(CATALOG_KEY, catalogKey)
            bundle.putSerializable(FORM, form)
            bundle.putBoolean(SHOW_ADD_WX, showAddWx)
            bundle.putString(QR_CODE, qrCode)
            bundle.putString(QR_CODE_BACKGROUND_IMG, qrCodeBackgroundImg)
            fragment.arguments = bundle
            return fragment

        }
    }

    private var fragmentList = ArrayList<Fragment>()
    //课程key
    private val courseKey: String by lazy { arguments?.getString(COURSE_KEY) ?: "" }
    /**
     * Each lazy read runs on first access and falls back to "" or false if there are no arguments,
     * so these values are never null.
     */
    private val catalogKey: String by lazy { arguments?.getString(CATALOG_KEY) ?: "" }
    private val form: String by lazy { arguments?.getString(FORM) ?: "" }
    private val showAddWx: Boolean by lazy { arguments?.getBoolean(SHOW_ADD_WX, false) ?: false }
    private val qrCode: String by lazy { arguments?.getString(QR_CODE) ?: "" }
    private val qrCodeBackgroundImg: String by lazy { arguments?.getString(QR_CODE_BACKGROUND_IMG) ?: "" }
    /**
     * This is lazy so the adapter attached in configView is the same instance that initData fills.
     */
    private val pagerAdapter: LifeFragmentStateAdapter by lazy { LifeFragmentStateAdapter(this) }
    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_wangke
    }

    override fun configView(view: View) {
        super.configView(view)
        // With swiping and nested scrolling off, the pager changes page only when code tells it
        // to.
        view_pager.isUserInputEnabled = false
        view_pager.isNestedScrollingEnabled = false
        view_pager.adapter = pagerAdapter
    }

    override fun handleEvent() {
        super.handleEvent()
    }


    override fun initData() {
        super.initData()
        fragmentList.add(
            PlayBackListFragment.instance(
                courseKey,
                catalogKey,
                showAddWx,
                qrCode,
                qrCodeBackgroundImg
            )
        )
        // The limit equals the page count, one here, so every page stays loaded when off screen.
        view_pager.offscreenPageLimit = fragmentList.size
        pagerAdapter.setFragmentList(fragmentList)
    }
}
