/*
 * Shows a course's QQ group row and courseware-download link using values that newInstance stores
 * in the arguments Bundle. configView reads the Bundle to set texts and visibility, and
 * handleEvent reads it again to wire the taps; both call requireArguments, which throws if there
 * are no arguments. initResourceList writes the new list back into the Bundle, so a later
 * configView reads the newest list.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.webviews.WebViewActivity
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.joinQqGroup

/**
 * Bundle keys written by newInstance and read by configView and handleEvent; a key must stay the
 * same on both sides.
 */
private const val TITLE = "TITLE"
private const val QQ_KEY = "qqKey"
private const val QQ_NAME = "qqName"
private const val QQ_NUM = "qqNum"
private const val QQ_CONTENT = "qqContent"
private const val IS_APPLET_LISTEN = "ISAPPLETLISTEN"
private const val IS_SmartCorrect = "isSmartCorrect"
private const val IS_DOC_DOWN = "isDocDown"
private const val IS_APP_LET = "isApplet"
private const val DATA = "data"
private const val DOC_DOWN_URL = "docDownUrl"

/**
 * The "课程服务" (course service) tab of the kaoyan "my lesson" screen: the course's QQ study group
 * and its courseware download. The course's resources are kept for the screen's refreshes.
 */
class LessonResKYFragment : LifeV4Fragment<BasePresenter>() {

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId() = R.layout.fragment_lesson_res_ky

    /**
     * Starts empty, then is replaced from the DATA argument in configView or by initResourceList.
     */
    private var resList: ArrayList<ResourceListBean> = arrayListOf()

    override fun configView(view: View) {
        super.configView(view)
        val args = requireArguments()
        @Suppress("UNCHECKED_CAST")
        resList = (args.getSerializable(DATA) as? ArrayList<ResourceListBean>) ?: arrayListOf()
        view.findViewById<TextView>(R.id.tv_qq_title).text = args.getString(QQ_NAME)
        view.findViewById<TextView>(R.id.tv_qq_content).text = args.getString(QQ_CONTENT)
        // The group row shows only when the course has a QQ group.
        view.findViewById<View>(R.id.ll_qq).visibility =
            if (args.getString(QQ_NUM).isNullOrEmpty()) View.GONE else View.VISIBLE
        // Shown only when isDocDown is exactly "1" and a download URL is present; for example, "1"
        // with an empty URL stays hidden.
        view.findViewById<View>(R.id.tv_doc_down).visibility =
            if ("1" == args.getString(IS_DOC_DOWN) && !args.getString(DOC_DOWN_URL).isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun handleEvent() {
        super.handleEvent()
        val args = requireArguments()
        requireView().findViewById<View>(R.id.ll_qq).setOnClickListener {
            // The key and number are read from the arguments at click time and passed on exactly
            // as stored.
            joinQqGroup(args.getString(QQ_KEY), args.getString(QQ_NUM))
        }
        requireView().findViewById<View>(R.id.tv_doc_down).setOnClickListener {
            // Opens the download URL in WebViewActivity and uses the course title as the page
            // title, which may be null because newInstance accepts a nullable title.
            requireActivity().startActivity<WebViewActivity>(
                WebViewActivity.URL to args.getString(DOC_DOWN_URL),
                WebViewActivity.TITLE to args.getString(TITLE)
            )
        }
    }

    /** The course's resources after a refresh of the lesson detail. */
    fun initResourceList(list: ArrayList<ResourceListBean>) {
        resList = list
        // When arguments is null, only the field changes; otherwise the Bundle keeps the same list
        // as resList.
        arguments?.putSerializable(DATA, list)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            list: ArrayList<ResourceListBean>,
            qqName: String,
            qqNum: String,
            qqContent: String,
            qqKey: String,
            isApplet: String,
            isDocDown: String,
            docDownUrl: String,
            title: String?,
            isAppletListen: String,
            isSmartCorrect: String
        ) = LessonResKYFragment().apply {
            // Each value is stored as a string or as a serializable list, so the fragment can
            // rebuild its state from the Bundle when the system recreates it.
            arguments = Bundle().also {
                it.putSerializable(DATA, list)
                it.putString(QQ_NAME, qqName)
                it.putString(QQ_NUM, qqNum)
                it.putString(QQ_CONTENT, qqContent)
                it.putString(QQ_KEY, qqKey)
                it.putString(IS_APP_LET, isApplet)
                it.putString(IS_DOC_DOWN, isDocDown)
                it.putString(DOC_DOWN_URL, docDownUrl)
                it.putString(TITLE, title)
                it.putString(IS_APPLET_LISTEN, isAppletListen)
                it.putString(IS_SmartCorrect, isSmartCorrect)
            }
        }
    }
}
