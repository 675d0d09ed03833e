/*
 * Shows the paged result of a word challenge test: the server's per-word records fill a list, and
 * the total, correct count and correct rate fill the header. Intent extras, read lazily, supply
 * the record, catalog and entry-type keys sent with each request. The initial load and
 * pull-to-refresh fetch page 1 and replace the list, load-more appends the next page, and pageNum
 * tracks which page comes next. Tapping a word fetches its detail into a popup. The action button
 * resets the challenge, opens word practice again and closes this screen.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.ChallengeTestResultRequest
import com.example.libxhnet.oldapi.bean.WordListBean
import com.example.libxhnet.oldapi.bean.WordItemBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import britetec.com.xinghuo_daying2.R

class ShuacicgTestResultPlaceholderActivity : LifeFullActivity<BasePresenter>() {

    /**
     * The title extra uses a literal key rather than a companion constant, and a missing extra
     * gives an empty title.
     */
    private val titleText: String by lazy { intent.getStringExtra("title") ?: "" }
    private val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) }
    private val imgBack: ImageView by lazy { findViewById(R.id.imgBack) }
    private val tvToolbarTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val tvTotalNum: TextView by lazy { findViewById(R.id.tv_num) }
    private val tvRightNum: TextView by lazy { findViewById(R.id.tv_right_num) }
    private val tvRightRate: TextView by lazy { findViewById(R.id.tv_right_rate) }
    private val rlvWords: RecyclerView by lazy { findViewById(R.id.rlv_words) }
    private val tvAction: TextView by lazy { findViewById(R.id.tv_next) }
    private val refreshLayout: SmartRefreshLayout by lazy { findViewById(R.id.refresh_layout) }
    private val ctlBottom: ConstraintLayout by lazy { findViewById(R.id.ctl_bottom) }

    /**
     * Each key is read once, on first access, and becomes an empty string when the caller omits
     * the extra.
     */
    private val supportingKey: String by lazy { intent.getStringExtra(SUPPORTING_KEY) ?: "" }
    private val catalogKey: String by lazy { intent.getStringExtra(CATALOG_KEY) ?: "" }
    private val recordKey: String by lazy { intent.getStringExtra(RECORD_KEY) ?: "" }
    private val answerMode: String by lazy { intent.getStringExtra(MODE) ?: "" }
    private val entryType: String by lazy { intent.getStringExtra(ENTRY_TYPE) ?: "" }

    /**
     * Next page to request for load-more. A successful refresh resets it to 1, and it advances
     * only when the server reports more pages.
     */
    private var pageNum = 1
    private val pageSize = 50
    /**
     * Accumulates every loaded page and is passed whole to the adapter after each response.
     */
    private val wordsList = mutableListOf<WordListBean>()
    private val adapter by lazy {
        // Row taps fetch the tapped word's detail by its key and entry type. The progress dialog
        // is dismissed on both success and error.
        ShuacicgTestResultWordAdapter { word ->
            showProgress()
            presenter.getWordDetail(
                word = word.key,
                categoryKey = entryType,
                success = { detail ->
                    dismissProgress()
                    showWordDetailPopup(detail)
                },
                error = { dismissProgress() }
            )
        }
    }

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId() = R.layout.activity_shuacicg_test_placeholder

    override fun configView() {
        super.configView()
        tvToolbarTitle.text = titleText
        rlvWords.isNestedScrollingEnabled = false
        rlvWords.layoutManager = LinearLayoutManager(this)
        rlvWords.adapter = adapter

        ImmersionBar.with(this).titleBar(toolbar).init()
        // When a navigation bar sits at the screen bottom, the bottom bar is lifted by its height
        // so the action button stays above it.
        if (ImmersionBar.hasNavigationBar(this) && ImmersionBar.isNavigationAtBottom(this)) {
            val params = ctlBottom.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = ImmersionBar.getNavigationBarHeight(this)
            ctlBottom.layoutParams = params
        }

        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshListener { loadData(isRefresh = true) }
        refreshLayout.setOnLoadMoreListener { loadData(isRefresh = false) }
    }

    override fun initData() {
        super.initData()
        // The first load goes through the refresh path, so it requests page 1 and clears the list.
        loadData(isRefresh = true)
    }

    private fun loadData(isRefresh: Boolean) {
        // Refresh always asks for page 1. Load-more asks for pageNum, which the previous
        // successful response has already advanced.
        val page = if (isRefresh) 1 else pageNum
        presenter.getChallengeTestResults(
            request = ChallengeTestResultRequest(
                recordKey = recordKey,
                wordTaskKey = catalogKey,
                pageNumber = page,
                pageSize = pageSize,
                entryType = entryType
            ),
            success = { response ->
                if (isRefresh) {
                    refreshLayout.finishRefresh()
                    // pageNum is set only on success, so a failed refresh leaves paging where it
                    // was.
                    pageNum = page
                    wordsList.clear()
                } else {
                    refreshLayout.finishLoadMore()
                }
                wordsList.addAll(response.records.map { item ->
                    WordListBean().apply {
                        key = item.wordKey
                        word = item.word
                        paraphrase = item.correctAnswer
                        // Maps the numeric flag to the strings the adapter expects: isCorrect 1
                        // gives "1", and any other value, such as 0, gives "2".
                        isTrueFlag = if (item.isCorrect == 1) "1" else "2"
                        // Each word gets a single detail entry holding its correct answer.
                        itemList = listOf(
                            WordItemBean().apply {
                                key = "释义"
                                value = item.correctAnswer
                            }
                        )
                    }
                })
                adapter.setNewData(wordsList)
                tvTotalNum.text = response.total.toString()
                tvRightNum.text = response.correctCount.toString()
                tvRightRate.text = response.correctRate

                if (response.current >= response.pages) {
                    // Example: a refresh that returns current 1 of pages 3 keeps load-more enabled
                    // and moves pageNum to 2. Loading page 3 later reports current 3, which turns
                    // further loading off.
                    refreshLayout.setNoMoreData(true)
                } else {
                    refreshLayout.setNoMoreData(false)
                    pageNum++
                }
            },
            error = {
                if (isRefresh) {
                    // Finishing with false ends the spinner as failed. pageNum is left unchanged,
                    // so the next load-more retries the same page.
                    refreshLayout.finishRefresh(false)
                } else {
                    refreshLayout.finishLoadMore(false)
                }
            }
        )
    }

    override fun handleEvent() {
        super.handleEvent()
        imgBack.setOnClickListener { finish() }
        tvAction.setOnClickListener {
            showProgress()
            // The challenge is reset on the server first. Practice opens and this screen closes
            // only after that succeeds, while an error just hides the progress dialog.
            presenter.resetChallengeTest(
                catalogKey = catalogKey,
                categoryKey = entryType,
                success = {
                    dismissProgress()
                    Lesson2Detail().toWords(
                        catalogKey = catalogKey,
                        supportingKey = supportingKey,
                        answerMode = answerMode,
                        title = titleText,
                        "",
                        entryType = entryType
                    )
                    finish()
                },
                error = { dismissProgress() }
            )
        }
    }

    private fun showWordDetailPopup(word: WordListBean) {
        // Because of isDestroyOnDismiss, the popup is discarded on close, so each tap builds a
        // fresh one for the new word.
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .isDestroyOnDismiss(true)
            .hasShadowBg(true)
            .asCustom(ShuaciWordDetailPopup(this, word))
            .show()
    }

    /**
     * Extra names that the launching screen must use when it puts the keys into the intent.
     */
    companion object {
        const val SUPPORTING_KEY = "supportingKey"
        const val CATALOG_KEY = "catalogKey"
        const val RECORD_KEY = "recordKey"
        const val MODE = "answerMode"
        const val ENTRY_TYPE = "entryType"
    }
}
