/*
 * Builds the course-service tab from the arguments set by newInstance. configView reads the
 * resource list and the group name and text, and shows the group row and the courseware link only
 * when their data is present. handleEvent turns those rows into actions: joining the group through
 * joinQqGroup, opening the courseware URL in WebViewActivity, or handing resList to
 * DownloadActivity. resList is the only mutable state; initResourceList replaces it and writes it
 * back into the arguments, so a later configView reads the new list.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.webviews.WebViewActivity
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.download.DownloadActivity

/**
 * These keys for the argument bundle are written in newInstance and read in configView and
 * handleEvent, so each must match on both sides.
 */
private const val IS_APPLET_LISTEN = "ISAPPLETLISTEN"
private const val DOC_DOWN_URL = "docDownUrl"
private const val DATA = "data"
private const val IS_APP_LET = "isApplet"
private const val IS_DOC_DOWN = "isDocDown"
private const val IS_SmartCorrect = "isSmartCorrect"
private const val QQ_NUM = "qqNum"
private const val QQ_KEY = "qqKey"
private const val QQ_NAME = "qqName"
private const val QQ_CONTENT = "qqContent"
private const val TITLE = "TITLE"
/**
 * This key stores the isPracticeListen value.
 */
private const val isTTC = "isPracticeListen"

/**
 * The "课程服务" (course service) tab of the "my lesson" screens: the QQ study group, the
 * courseware download and the download centre for the course's resources.
 */
class LessonResFragment : LifeV4Fragment<BasePresenter>() {

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId() = R.layout.fragment_lesson_res

    /**
     * Starts empty, is replaced in configView and initResourceList, and is handed to
     * DownloadActivity on tap.
     */
    private var resList: ArrayList<ResourceListBean> = arrayListOf()

    override fun configView(view: View) {
        super.configView(view)
        // requireArguments throws if the fragment was created without arguments, so it must be
        // built through newInstance.
        val args = requireArguments()
        // The as? cast means a missing or wrongly typed DATA entry yields an empty list instead of
        // a crash.
        @Suppress("UNCHECKED_CAST")
        resList = (args.getSerializable(DATA) as? ArrayList<ResourceListBean>) ?: arrayListOf()
        view.findViewById<TextView>(R.id.tv_qq_title).text = args.getString(QQ_NAME)
        view.findViewById<TextView>(R.id.tv_qq_content).text = args.getString(QQ_CONTENT)
        // The group row shows only when the course has a QQ group.
        view.findViewById<View>(R.id.ll_qq).visibility =
            if (args.getString(QQ_NUM).isNullOrEmpty()) View.GONE else View.VISIBLE
        // The link shows only when isDocDown is exactly "1" and a URL is present. For example, "1"
        // with an empty URL keeps it hidden.
        view.findViewById<View>(R.id.tv_doc_down).visibility =
            if ("1" == args.getString(IS_DOC_DOWN) && !args.getString(DOC_DOWN_URL).isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun handleEvent() {
        super.handleEvent()
        val args = requireArguments()
        requireView().findViewById<View>(R.id.ll_qq).setOnClickListener {
            // Either value may be null; joinQqGroup falls back to the clipboard if the launch
            // fails.
            joinQqGroup(args.getString(QQ_KEY), args.getString(QQ_NUM))
        }
        requireView().findViewById<View>(R.id.tv_doc_down).setOnClickListener {
            requireActivity().startActivity<WebViewActivity>(
                WebViewActivity.URL to args.getString(DOC_DOWN_URL),
                WebViewActivity.TITLE to args.getString(TITLE)
            )
        }
        requireView().findViewById<View>(R.id.tv_download).setOnClickListener {
            // This passes the current resList field, so a list set by initResourceList after
            // configView is the one sent.
            requireActivity().startActivity<DownloadActivity>(
                DownloadActivity.RES_LIST to resList,
                DownloadActivity.TITLE to args.getString(TITLE)
            )
        }
    }

    /** The course's resources after a refresh of the lesson detail. */
    fun initResourceList(list: ArrayList<ResourceListBean>) {
        resList = list
        // When there are no arguments, only the field is updated.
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
            isPracticeListen: String,
            isSmartCorrect: String
        ) = LessonResFragment().apply {
            // Every entry is a string except the serializable list, and the title may be null.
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
                it.putString(isTTC, isPracticeListen)
                it.putString(IS_SmartCorrect, isSmartCorrect)
            }
        }
    }
}

/** Joins the course's QQ group through QQ by its key; without QQ the number is copied instead. */
internal fun Fragment.joinQqGroup(qqKey: String?, qqNum: String?) {
    // The group key is appended to the fixed URI, and opening it needs an installed app that
    // handles this scheme.
    val uri = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqKey)
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: Exception) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("qq", qqNum))
        ToastUtils.showShort("QQ群号已复制")
    }
}
