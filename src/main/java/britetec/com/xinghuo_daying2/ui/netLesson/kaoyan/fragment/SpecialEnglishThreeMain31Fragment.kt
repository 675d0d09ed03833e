/*
 * Runs a stepped writing exercise. initData asks the presenter for practice data keyed by query1,
 * loads the overall topic and answer into web views, and keeps the step list in dataList. The next
 * and previous buttons move currentIndex, reload the per-step title and content views, update the
 * step counter and pick which bottom button row is shown. A blurred guide overlay appears while
 * the current step's type is empty. configView must run before the lazy view lists are first read,
 * because they copy the field values at that moment.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.ModuleCatalogDataObj
import com.example.libxhutils.utils.XHUtils
import com.example.libxhutils.widgets.LxBlurView
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.ext.toggleAll

import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

import org.jetbrains.anko.backgroundColorResource

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.kaoyannew2.a.Kyfg1Presenter

class SpecialEnglishThreeMain31Fragment :
    LifeV4Fragment<BasePresenter>() {

    private var webView: WebView? = null
    private var webViewTitle: WebView? = null
    private var webViewContent: WebView? = null
    private var webViewContent2: WebView? = null

    private var tv_11: View? = null
    private var tv_21: View? = null
    private var tv_22: View? = null
    private var tv_31: View? = null
    private var tv_32: View? = null
    private var tv_41: View? = null
    private var tv_166: TextView? = null
    private var ctl_q: ConstraintLayout? = null
    private var ll_guide: View? = null
    private var blurView: LxBlurView? = null


    /**
     * Read once from the arguments, with "" as the default; requireArguments throws if no bundle
     * was set, which newInstance provides. An empty value makes initData skip loading.
     */
    private val query1 by lazy { requireArguments().getString("query1", "") }
    private val query2 by lazy { requireArguments().getString("query2", "") }
    private val query3 by lazy { requireArguments().getString("query3", "") }
    /**
     * Zero-based position in dataList, shared by the click handlers, setContent, set_text and
     * setViewVisble.
     */
    private var currentIndex = 0

    private var llceng: View? = null
    private var llceng11: View? = null
    private var llceng21: View? = null
    private var llceng31: View? = null
    private var llceng41: View? = null

    /**
     * The lazy list captures the views held in the fields on first access, so reading it before
     * configView would keep nulls for the fragment's life.
     */
    private val guides by lazy { listOf<View?>(blurView, ll_guide) }

    private val bottomBtns by lazy {
        listOf<View?>(llceng, llceng11, llceng21, llceng31, llceng41)
    }

    private var rv_list: RecyclerView? = null
    private var dataList: List<ModuleCatalogDataObj>? = null


    override fun getPresenter(): Kyfg1Presenter =
        Kyfg1Presenter(this)

    override fun getLayoutResId(): Int =
        R.layout.fragment_special_english_three_main_31


    override fun configView(view: View) {
        super.configView(view)

        tv_11 = requireView().findViewById(R.id.tv_11)
        tv_21 = requireView().findViewById(R.id.tv_21)
        tv_31 = requireView().findViewById(R.id.tv_31)
        tv_22 = requireView().findViewById(R.id.tv_22)
        tv_41 = requireView().findViewById(R.id.tv_41)
        tv_32 = requireView().findViewById(R.id.tv_32)
        tv_166 = requireView().findViewById(R.id.tv_166)
        webView = requireView().findViewById(R.id.webview)
        webViewTitle = requireView().findViewById(R.id.wv_title)
        webViewContent = requireView().findViewById(R.id.wv_content)
        webViewContent2 = requireView().findViewById(R.id.wv_content2)
        llceng = requireView().findViewById(R.id.llceng)
        llceng11 = requireView().findViewById(R.id.llceng11)
        llceng21 = requireView().findViewById(R.id.llceng21)
        llceng31 = requireView().findViewById(R.id.llceng31)
        llceng41 = requireView().findViewById(R.id.llceng41)
        ctl_q = requireView().findViewById(R.id.ctl_q)
        blurView = requireView().findViewById(R.id.blurView)
        ll_guide = requireView().findViewById(R.id.ll_guide)
        setWebBg(webView)
        setWebBg(webViewTitle)
        setWebBg(webViewContent)
        setWebBg(webViewContent2)
        setBlurView()
    }

    private fun setBlurView() {
        blurView?.setTouch(true)
        // Blurs the content of ctl_q, using the window background to fill the frame, with radius
        // 4; the !! throws if ctl_q was not found in the layout.
        blurView?.setupWith(ctl_q!!, getBlurAlgorithm(requireContext()))
            ?.setFrameClearDrawable(requireActivity().window?.decorView?.background)
            ?.setBlurRadius(4F)
    }

    /**
     * RenderEffect exists only from API 31 (S), so older devices fall back to RenderScript.
     */
    fun getBlurAlgorithm(context: Context): BlurAlgorithm =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(context)
        }


    /**
     * A transparent background lets the layout behind show through the HTML, and the vertical
     * scrollbar is hidden.
     */
    private fun setWebBg(webViewView: WebView?) {
        webViewView?.backgroundColorResource = android.R.color.transparent
        webViewView?.isVerticalScrollBarEnabled = false
    }

    // "1": first of several steps, "2": a middle step, "3": last of several steps, "4": the only step
    private fun getVisbleType(): String {
        // Examples: with 3 steps, index 0 gives "1", index 1 gives "2" and index 2 gives "3"; with
        // 1 step, index 0 fails the first check and gives "4". A null or empty list, or an index
        // outside the list, gives "-1".
        dataList?.let {
            if (currentIndex == 0 && it.size > 1) return "1"
            if (it.size > 2 && currentIndex != 0 && currentIndex != it.size - 1) return "2"
            if (it.size > 1 && currentIndex == it.size - 1) return "3"
            if (it.size == 1) return "4"
        }
        return "-1"
    }

    private fun setViewVisble() {
        // The guide is shown when the step's type is null or empty, and also when there is no step
        // at currentIndex, since getOrNull then yields null.
        guides.toggleAll(dataList?.getOrNull(currentIndex)?.type.isNullOrEmpty())
        // Every row gets toggleAll(false) before the one row for this position is set visible;
        // "-1" matches no branch and leaves all rows as toggleAll left them.
        bottomBtns.toggleAll(false)

        when (getVisbleType()) {
            "1" -> {
                llceng?.visibility = View.VISIBLE
                llceng11?.visibility = View.VISIBLE
            }
            "2" -> {
                llceng?.visibility = View.VISIBLE
                llceng21?.visibility = View.VISIBLE
            }
            "3" -> {
                llceng?.visibility = View.VISIBLE
                llceng31?.visibility = View.VISIBLE
            }
            "4" -> {
                llceng?.visibility = View.VISIBLE
                llceng41?.visibility = View.VISIBLE
            }
        }
    }


    override fun handleEvent() {
        super.handleEvent()

        // The index is incremented before the list check, so the counter moves even when dataList
        // is empty.
        tv_11?.setOnClickListener {
            currentIndex++
            if (!dataList.isNullOrEmpty()) {
                dataList?.let {
                    setContent(it[currentIndex])
                }
                set_text()
                setViewVisble()
            }
        }
        // Switches to the reference answer loaded into webViewContent2 by initData, replacing the
        // step counter text and hiding the question area and bottom rows.
        tv_41?.setOnClickListener {
            tv_166?.text = "参考范文"
            webViewContent2?.visibility = View.VISIBLE
            ctl_q?.visibility = View.GONE
            llceng?.visibility = View.GONE
        }
        tv_21?.setOnClickListener {
            currentIndex--
            if (!dataList.isNullOrEmpty()) {
                dataList?.let {
                    setContent(it[currentIndex])
                }
                set_text()
                setViewVisble()
            }
        }
        // The duplicate buttons in the other rows delegate to tv_11, tv_21 and tv_41 through
        // performClick, so each action has one handler.
        tv_22?.setOnClickListener {
            tv_11?.performClick()
        }
        tv_31?.setOnClickListener {
            tv_21?.performClick()
        }
        tv_32?.setOnClickListener {
            tv_41?.performClick()
        }
        ll_guide?.setOnClickListener {
            // Marking the step's type as "1" keeps setViewVisble from showing the guide again when
            // this step is revisited.
            dataList?.getOrNull(currentIndex)?.type = "1"
            guides.toggleAll(false)
        }

    }

    private fun setContent(catalogDataObj: ModuleCatalogDataObj) {
        // Blanking both views first keeps the previous step's HTML from showing while the new
        // content waits for the 50 ms delayed post.
        webViewTitle?.loadUrl("about:blank")
        webViewContent?.loadUrl("about:blank")
        webViewTitle?.postDelayed({
            webViewTitle?.loadDataWithBaseURL(
                null, XHUtils.formatHTML(catalogDataObj.topic),
                "text/html", "utf-8", null
            )
            webViewContent?.loadDataWithBaseURL(
                null, XHUtils.formatHTML(catalogDataObj.answer),
                "text/html", "utf-8", null
            )
        }, 50)

    }

    override fun initData() {
        super.initData()
        if (TextUtils.isEmpty(query1)) {
            return
        }
        // The callback result supplies topic, answer and the step list; the topic goes to webView
        // and the answer to webViewContent2.
        getPresenter().getIntelligentWritingPractice(query1) {
            webView?.loadDataWithBaseURL(
                null,
                XHUtils.formatHTML(it.topic),
                "text/html",
                "utf-8",
                null
            )

            webViewContent2?.loadDataWithBaseURL(
                null,
                XHUtils.formatHTML(it.answer),
                "text/html",
                "utf-8",
                null
            )

            with(it.list) {
                dataList = this
                // getOrNull leaves the step views blank for an empty list; then set_text shows
                // "Step 1/0" and getVisbleType returns "-1".
                getOrNull(currentIndex)?.let { step -> setContent(step) }
                set_text()
                setViewVisble()
            }
        }
    }

    fun set_text() {
        // For example, index 0 with 5 steps gives "Step 1/5"; a null list prints "null" as the
        // total.
        tv_166?.text = "Step ${currentIndex + 1}/${dataList?.size}"
    }

    companion object {
        /**
         * The bundle is expected to carry "query1", which initData needs to load anything.
         */
        fun newInstance(bundle: Bundle) = SpecialEnglishThreeMain31Fragment().apply {
            arguments = bundle
        }
    }


}
