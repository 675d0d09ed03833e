/*
 * Shows the user's current word book card and its study progress. initData registers callbacks on
 * Fqjdc1Presenter and requests the book. A success stores it in mBean, switches between the two
 * layouts in setView, then fetches the plan through a new Fqjdc7Presenter to fill the progress
 * text, icon and bar. The navigation clicks set isFresh, so onResume asks for the book again when
 * the user returns.
 */
package com.talviria.appxhshouye.fg.shouye.zx

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.example.appxhindex1.R
import com.example.libxhnet.BASE_URL
import com.example.libxhnet.newapi.ibean.FqjdcBean2
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1
import com.example.libxhnet.newapi.ipresenter.Fqjdc1Presenter
import com.example.libxhnet.newapi.ipresenter.Fqjdc7Presenter
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.example.libxhnet.newapi.iview.Fqjdc6View
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.jiekou.Word2Detail
import com.pelvivel.libutils.data.MmkvUtils
import com.blankj.utilcode.util.ToastUtils

class G6FgCh1 : LifeV4Fragment<HomePresenter>() {
    private var llWord1: LinearLayout? = null
    private var llWord2: LinearLayout? = null
    private var ivWordIcon: ImageView? = null
    private var tvWordBookName: TextView? = null
    private var llWordSetting: LinearLayout? = null
    private var llChooseBook: LinearLayout? = null
    private var tvProgress: TextView? = null
    private var pb_class111: ProgressBar? = null
    private var tvRecite: TextView? = null
    private var tvReview: TextView? = null
    private var key: String? = null
    private var llListen: LinearLayout? = null
    private var llWordPk: LinearLayout? = null
    /**
     * Created lazily and registered once in initData; the get3 calls in initData and onResume both
     * report to those same callbacks.
     */
    private val fqjdc1Presenter by lazy { Fqjdc1Presenter() }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fg_ch_item1
    }

    override fun configView(view: View?) {
        super.configView(view)
        llWord1 = requireView().findViewById(R.id.llWord1)
        llWord2 = requireView().findViewById(R.id.llWord2)
        ivWordIcon = requireView().findViewById(R.id.iv_ch1)
        tvWordBookName = requireView().findViewById(R.id.tv2129)
        llWordSetting = requireView().findViewById(R.id.llbcsz111)
        llChooseBook = requireView().findViewById(R.id.llbcsz1112)
        tvProgress = requireView().findViewById(R.id.tv_chn21323)
        pb_class111 = requireView().findViewById(R.id.pb_class111)
        tvRecite = requireView().findViewById(R.id.tv_bc111)
        tvReview = requireView().findViewById(R.id.tv_bc112)
        llListen = requireView().findViewById(R.id.ll113)
        llWordPk = requireView().findViewById(R.id.ll123687)
    }

    override fun onResume() {
        super.onResume()

        // Once any navigation click sets isFresh it stays true, so every later resume reloads the
        // book and then its plan.
        if (isFresh) {
            fqjdc1Presenter.get3()
        }
    }

    var isFresh = false
    override fun handleEvent() {
        super.handleEvent()
        llListen?.setOnClickListener {
            isLogin {
                // Listen mode needs a loaded book with status "1"; with no book, or another
                // status, a toast asks the user to add a word book.
                if (mBean?.status == "1") {
                    Word2Detail.toListenModal()
                } else {
                    ToastUtils.showLong("请先添加词书")
                }
            }
        }
        llWordPk?.setOnClickListener {
            isLogin {
                Word2Detail.toDanCiPk()
            }
        }
        llWordSetting?.setOnClickListener {
            isLogin {
                isFresh = true
                Word2Detail.toWordSetting()
            }
        }
        llChooseBook?.setOnClickListener {
            isLogin {
                isFresh = true
                Word2Detail.toChooseWordBook()
            }
        }
        // Unlike the other entries, recite and review open without the isLogin wrapper.
        tvRecite?.setOnClickListener {
            isFresh = true
            Word2Detail.toBeici()
        }
        tvReview?.setOnClickListener {
            isFresh = true
            Word2Detail.toFuxi()
        }
    }

    override fun initData() {
        super.initData()
        // A detached fragment returns before the presenter gets its view, so a later get3 from
        // onResume would have no callbacks registered.
        if (!isAdded) {
            return
        }
        arguments?.let {
            key = it.getString("key")
        }
        fqjdc1Presenter.onCreate(object : Fqjdc1View {
            override fun OnFqjdc1Success(bean: Any?) {
                val bean = bean as FqjdcMyBean1
                // mBean is stored before the isAdded check, so the listen click sees the latest
                // book even if the UI update below is skipped.
                mBean = bean
                if (!isAdded) {
                    return
                }
                setView(bean)
                getPlan(bean.wordClassifyKey)
            }

            // Both no-data and failure clear mBean and fall back to the empty-book layout.
            override fun OnFqjdc1Nodata(bean: String) {
                mBean = null
                setView(null)
            }

            override fun OnFqjdc1Fail(msg: String) {
                mBean = null

                setView(null)
            }

            override fun getIdentifier(): String {
                return ""
            }
        })
        fqjdc1Presenter.get3()

    }

    /**
     * Builds a fresh Fqjdc7Presenter on each call and asks getUserWordPlan for the plan of the
     * given book key; only success changes the UI.
     */
    private fun getPlan(mKey: String) {
        val presenter = Fqjdc7Presenter()
        presenter.onCreate(object : Fqjdc6View {

            override fun OnFqjdc6Success(bea: Any?) {
                if (!isAdded) {
                    return
                }
                val bean = bea as FqjdcBean2
                // Shows studied over total as text, for example "30/200".
                tvProgress?.text = bean.csBean.studyWordNumber + "/" + bean.csBean.wordNumber

                Glide.with(requireActivity()).load(bean.csBean.wordIcon).into(ivWordIcon!!)
                // A count that is not a number makes toInt throw, and the bar is reset to 0; if
                // only the studied count is bad, max has already taken the new total.
                try {
                    pb_class111?.apply {
                        max = bean.csBean.wordNumber.toInt()
                        setSmartProgress(this, bean.csBean.studyWordNumber.toInt())
                    }
                } catch (e: Exception) {
                    pb_class111?.progress = 0
                }
            }

            override fun getIdentifier(): String? {
                return null
            }

            // Failure and no-data leave the previous progress, icon and text on screen.
            override fun OnFqjdc6Fail(msg: String) {
            }

            override fun OnFqjdc6Nodata(bea: String) {

            }

        })
        presenter.get2("${BASE_URL}word/getUserWordPlan", mKey)
    }

    var mBean: FqjdcMyBean1? = null
    /**
     * Null and status "0" show llWord2, and status "1" shows llWord1 with the book name. Any other
     * status leaves visibility as it was.
     */
    private fun setView(bean: FqjdcMyBean1?) {

        if (bean == null) {
            llWord1?.visibility = View.GONE
            llWord2?.visibility = View.VISIBLE
        }
        bean?.let {
            if (it.status == "0") {
                llWord1?.visibility = View.GONE
                llWord2?.visibility = View.VISIBLE
            }
            if (it.status == "1") {
                llWord1?.visibility = View.VISIBLE
                llWord2?.visibility = View.GONE
                tvWordBookName?.text = it.wordClassifyName
                // The same book key is saved under two MMKV keys.
                MmkvUtils.getInstance().set_common("背词设置", it.wordClassifyKey)
                MmkvUtils.getInstance().set_common("wordClassifyKey", it?.wordClassifyKey)
            }
        }
    }
    /**
     * Raises small nonzero values so the filled part is never narrower than the bar is tall.
     * Example: width 300, height 12, max 200 gives 12/300*200 = 8.0, ceil 8. A real value of 3
     * shows as 8, 0 stays 0, and 50 stays 50.
     */
    private fun setSmartProgress(bar: ProgressBar, realProgress: Int) {
        // Posting defers the work until the bar has been laid out, so width and height are
        // measured.
        bar.post {
            val width = bar.width
            // An unmeasured bar would divide by zero width, so the real value is used unchanged.
            if (width <= 0) {
                bar.progress = realProgress
                return@post
            }

            val viewWidth = bar.width
            val viewHeight = bar.height
            val max = bar.max

            // 比例：height / width * max
            val minProgressDouble = (viewHeight.toDouble() / viewWidth.toDouble() * max)
            val minProgress = kotlin.math.ceil(minProgressDouble).toInt()

            val finalProgress = when {
                realProgress <= 0 ->
                    0                     // 0% 永远是 0

                realProgress < minProgress ->
                    minProgress        // 太小 → 强制用最小可视值

                else ->
                    realProgress       // 不小于最小可视值 → 用真实值
            }

            bar.progress = finalProgress
        }
    }
    companion object {
        /**
         * A non-null bundle becomes the arguments that initData reads "key" from; a null bundle
         * leaves arguments unset.
         */
        fun newInstance(bundle: Bundle?): G6FgCh1 {
            return G6FgCh1().apply {
                bundle?.let {
                    arguments = it
                }
            }
        }
    }
}
