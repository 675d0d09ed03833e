/*
 * Shows searchable, paged results for one of three listening list kinds, chosen by the type
 * argument: "1" for the 视听说 list, "2" for the 分题型 list and "3" for the 网上试卷 list. Typing, the
 * keyboard search action and pull-to-refresh reset page to 1 and call getData, and each adapter's
 * load-more callback advances page to fetch the next 20 rows. A row click records its position in
 * refreshPos and then opens an exercise, report or details screen, often through a DDialog that
 * offers to redo or continue. When the fragment resumes, refreshItem fetches that row's practice
 * state again and redraws it. Any other type value leaves the list without an adapter, and every
 * type-based step then does nothing.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.ListeningListBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.scwang.smart.refresh.header.ClassicsHeader
import kotlinx.android.synthetic.main.fragment_listen_search.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.EBookExerciseActivity
import britetec.com.xinghuo_daying2.ui.ebook.EBookReportActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.listen.ListenJingLianActivity
import britetec.com.xinghuo_daying2.ui.listen.ListenVocabularyActivity
import britetec.com.xinghuo_daying.ui.listen.ListenVocabularyListActivity

/**
 * 听力模块-搜索结果
 */
class ListenSearchFragment : LifeV4Fragment<HomePresenter>() {

    /**
     * The search scope passed to every list request. It is read once from the arguments, on first
     * use, and is "" when newInstance was not used.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }

    /**
     * Selects the adapter, the request and the refresh code below. Only "1", "2" and "3" are
     * handled, and "" (no argument) matches none of them.
     */
    private val type: String by lazy {
        arguments?.getString(TYPE) ?: ""
    }

    /**
     * One-based page number sent with each request. Page 1 replaces the list and higher pages
     * append to it.
     */
    private var page = 1
    /**
     * Page size. A reply with fewer rows than this turns off load-more, so 20 rows keep it on and
     * 13 rows end paging.
     */
    private val step = 20

    private var firstFlag = true

    //视听说
    private val adapter: ListenSYListAdapter by lazy {
        // A click records the row before leaving, so onResume can refresh it. The second lambda is
        // the adapter's load-more trigger.
        ListenSYListAdapter({ listType, position, item ->
            refreshItemFlag = true
            refreshPos = position
            toDetails(position, listType)
        }, {
            loadMore()
        })
    }

    //分题型
    private val adapter1: ListenFenTiListAdapter by lazy {
        // A click routes by listType: 1 opens word practice and 2 opens listening practice. Any
        // other value records the position but opens nothing.
        ListenFenTiListAdapter({ listType, position, item ->
            refreshItemFlag = true
            refreshPos = position
            when (listType) {
                // 单词
                1 -> {
                    // Word practice needs only the word key and the saved practice key. The other
                    // fields are blanked.
                    val param = EBookParam()
                    param.wordKey = item.key
                    param.matpKey = ""
                    param.userpractisekey = item.wUserPracticeKey
                    param.catalogName = ""
                    // State "0" starts directly. State "1" offers redo or continue, and state "2"
                    // offers redo or the study data list. Any other state does nothing.
                    if (item.wPracticeState == "0") {
                        startActivity<ListenVocabularyActivity>(ListenVocabularyActivity.EBOOK_PARAM to param, "data" to item)
                    } else if (item.wPracticeState == "1") {
                        dDialog = DDialog(requireContext())
                            .setMessage("上次答题时间<br><font color='#15d25f'><b>${item.wLastPracticeDate}</b></font>")
                            .setNegativeButton("重新答题") {
                                dDialog?.dismiss()
                                // Redo is chosen by clearing the saved practice key before
                                // starting. Continue keeps the key.
                                param.userpractisekey = ""
                                startActivity<ListenVocabularyActivity>(ListenVocabularyActivity.EBOOK_PARAM to param, "data" to item)
                            }.setPositiveButton("继续答题") {
                                dDialog?.dismiss()
                                startActivity<ListenVocabularyActivity>(ListenVocabularyActivity.EBOOK_PARAM to param, "data" to item)
                            }
                        dDialog?.show()
                    } else if (item.wPracticeState == "2") {
                        dDialog = DDialog(requireContext())
                            .setMessage("上次答题时间<br><font color='#15d25f'><b>${item.wLastPracticeDate}</b></font>")
                            .setNegativeButton("重新答题") {
                                dDialog?.dismiss()
                                param.userpractisekey = ""
                                startActivity<ListenVocabularyActivity>(ListenVocabularyActivity.EBOOK_PARAM to param, "data" to item)
                            }.setPositiveButton("学习数据") {
                                dDialog?.dismiss()
                                startActivity<ListenVocabularyListActivity>(ListenVocabularyListActivity.EBOOK_PARAM to param, "data" to item)
                            }
                        dDialog?.show()
                    }
                }
                // Listening practice sends the paper key as resourceKey and the question key as
                // matpKey.
                2 -> {
                    val param = EBookParam()
                    param.resourceKey = item.paperKey
                    param.matpKey = item.questionKey
                    param.userpractisekey = item.lUserPracticeKey
                    param.catalogName = ""
                    // Only state "0" skips the dialog. Every other state, including null, offers
                    // redo or continue.
                    if (item.lPracticeState == "0") {
                        startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to param, "data" to item)
                    } else {
                        dDialog = DDialog(requireContext())
                            .setMessage("上次答题时间<br><font color='#15d25f'><b>${item.lLastPracticeDate}</b></font>")
                            .setNegativeButton("重新答题") {
                                dDialog?.dismiss()
                                param.userpractisekey = ""
                                startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to param, "data" to item)
                            }.setPositiveButton("继续答题") {
                                dDialog?.dismiss()
                                startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to param, "data" to item)
                            }
                        dDialog?.show()
                    }
                }
            }
        }, {
            loadMore()
        })
    }

    //网上试卷
    private val adapter2: ListenOnlineExamAdapter by lazy {
        // This adapter's click passes no listType, because every row is an exam paper.
        ListenOnlineExamAdapter({ position, item ->
            refreshItemFlag = true
            refreshPos = position
            toExam(item)
        }, {
            loadMore()
        })
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_listen_search
    }

    //试卷（网上试卷）
    private fun toExam(item: ListeningListBean) {
        val param = EBookParam()
        param.name = item.title
        param.catalogName = ""
        param.bookKey = ""
        param.catalogKey = ""
        param.resourceKey = item.key
        param.userpractisekey = item.userPracticeKey
        // Both the key and the date must exist before the dialog is offered, because the dialog
        // text shows the date.
        if (item.userPracticeKey.isNullOrEmpty() || item.lastPracticeDate.isNullOrEmpty()) {
            // When the key is empty, the code falls through to the check below and ends in the
            // "暂无内容" toast.
            if (!item.key.isNullOrEmpty()) {
                //去做题
                startActivity<EBookExerciseActivity>("EBookParam" to param, "isTime" to "1")
                return
            }
        }
        if (!item.key.isNullOrEmpty()) {
            if ("2" == item.finishState) {
                dDialog = DDialog(requireContext())
                    .setMessage("上次答题时间<br><font color='#15d25f'><b>${item.lastPracticeDate}</b></font>")
                    .setNegativeButton("重新答题") {
                        dDialog?.dismiss()
                        param.userpractisekey = ""
                        //去做题
                        startActivity<EBookExerciseActivity>("EBookParam" to param, "isTime" to "1")
                    }.setPositiveButton("答题报告") {
                        dDialog?.dismiss()
                        //查看报告
                        getPresenter().getReport(param.resourceKey, param.userpractisekey, param.catalogKey) {
                            // HTML escaping is turned off, so characters such as < and & stay
                            // literal in the stored JSON.
                            val gsonBuilder = GsonBuilder()
                            val gson = gsonBuilder.disableHtmlEscaping().create()
                            val jsonStr = gson.toJson(it)
                            // The report travels through MMKV under this key rather than in the
                            // intent.
                            MmkvUtils.getInstance().set_common("EBookReportActivityDATA", jsonStr)
                            startActivity<EBookReportActivity>("EBookParam" to param, "type" to "1", "isTime" to "1")
                        }
                    }
                dDialog?.show()
            } else {
                dDialog = DDialog(requireContext())
                    .setMessage("上次答题时间<br><font color='#15d25f'><b>${item.lastPracticeDate}</b></font>")
                    .setNegativeButton("重新答题") {
                        dDialog?.dismiss()
                        param.userpractisekey = ""
                        //去做题
                        startActivity<EBookExerciseActivity>("EBookParam" to param, "isTime" to "1")
                    }.setPositiveButton("继续答题") {
                        dDialog?.dismiss()
                        //去做题
                        startActivity<EBookExerciseActivity>("EBookParam" to param, "isTime" to "1")
                    }
                dDialog?.show()
            }
        } else {
            Toast.makeText(requireContext(), "暂无内容", Toast.LENGTH_LONG).show()
        }
    }

    //查看详情页
    private fun toDetails(position: Int, listType: Int) {
        // Every loaded row is copied, not only the clicked one, so the position extra indexes into
        // this stored list. For example, a click on row 3 of 40 sends position 3 with all 40
        // entries.
        val bookList: ArrayList<BookRes> = arrayListOf()
        adapter.data.forEach {
            val bookRes = BookRes()
            bookRes.id = it.key
            bookRes.name = it.title
            bookRes.subtitle = it.subtitle
            bookList.add(bookRes)
        }
        val json = Gson().toJson(bookList)
        MmkvUtils.getInstance().set_common("BookRes", json)
        // The details screen is started by an implicit action built from the app's package name,
        // not by its class.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ListenSYDetailsActivity")
        intent.putExtra("position", position)
        intent.putExtra("type", listType)
        requireActivity().startActivity(intent)
    }

    private fun loadMore() {
        // The page is bumped before the request, so getData both sends this page and checks its
        // reply against it.
        page++
        getData()
    }

    override fun configView(view: View) {
        super.configView(view)
        // The guard stops a second register call, which EventBus rejects for an already registered
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rv_list.layoutManager = LinearLayoutManager(requireContext())
        refresh.setRefreshHeader(ClassicsHeader(requireContext()))
        // Paging comes from the adapters' load-more callbacks, so the refresh layout's own footer
        // is turned off.
        refresh.setEnableLoadMore(false)
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            // Closing is not done here. The event is posted for another subscriber of EventMsg2 to
            // act on.
            EventBus.getDefault().post(EventMsg2("closeListenSearch", ""))
        }

        edt_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Both branches reload from page 1. An empty box reloads with an empty query, and
                // only the delete icon's visibility differs.
                if (s.isNullOrEmpty()) {
                    img_del.visibility = View.GONE
                    page = 1
                    getData()
                } else {
                    img_del.visibility = View.VISIBLE
                    page = 1
                    getData()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        edt_name.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                page = 1
                getData()
                hideSoftKeyboard()
                true
            } else {
                false
            }
        }
        img_del.setOnClickListener {
            // Clearing the text fires afterTextChanged, which hides this icon and reloads page 1.
            edt_name.text.clear()
        }
        refresh.setOnRefreshListener {
            page = 1
            getData()
            // The spinner is stopped right after the request is made, without waiting for its
            // reply.
            refresh.finishRefresh()
        }
    }

    //刷新列表进度
    private var refreshItemFlag = false
    //刷新哪一条
    private var refreshPos = 0

    /**
     * Coming back from a screen opened by a row click refreshes only that row.
     */
    override fun onResume() {
        super.onResume()
        //刷新当前列表的Item
        refreshItem()
    }

    /**
     * Clears the search box only when it has text, which also triggers the watcher's reload. It
     * then empties the active adapter.
     */
    fun clearText() {
        if(!edt_name.text.isNullOrEmpty()){
            edt_name.text.clear()
            firstFlag = true
        }
        when (type) {
            "1" -> adapter.clear()
            "2" -> adapter1.clear()
            "3" -> adapter2.clear()
        }
    }

    /**
     * The flag is reset first, so each click causes at most one refresh. The rows are read by
     * refreshPos at the moment the reply arrives.
     */
    private fun refreshItem() {
        if (refreshItemFlag) {
            refreshItemFlag = false
            when (type) {
                //视听说
                "1" -> {
                    val key = adapter.data[refreshPos].key
                    // The second argument tells the presenter which list kind the key belongs to:
                    // "3" for this list, "4" for 分题型 and "2" for 网上试卷.
                    getPresenter().getUserPracticeState(key, "3") {
                        adapter.data[refreshPos].finishState = it.state
                        adapter.data[refreshPos].peopleNum = it.peopleNum
                        adapter.notifyItemChanged(refreshPos)
                    }
                }
                //分题型
                "2" -> {
                    val key = adapter1.data[refreshPos].key
                    // Both the word and listening states, keys and dates are copied, because the
                    // click handler picks its dialog from them.
                    getPresenter().getUserPracticeState(key, "4") {
                        adapter1.data[refreshPos].wPracticeState = it.wPracticeState
                        adapter1.data[refreshPos].wUserPracticeKey = it.wUserPracticeKey

                        adapter1.data[refreshPos].lPracticeState = it.lPracticeState
                        adapter1.data[refreshPos].lUserPracticeKey = it.lUserPracticeKey

                        adapter1.data[refreshPos].wLastPracticeDate = it.wLastPracticeDate
                        adapter1.data[refreshPos].lLastPracticeDate = it.lLastPracticeDate
                        adapter1.data[refreshPos].finishState = it.state
                        adapter1.notifyItemChanged(refreshPos)
                    }
                }
                //网上试卷
                "3" -> {
                    val key = adapter2.data[refreshPos].key
                    getPresenter().getUserPracticeState(key, "2") {
                        adapter2.data[refreshPos].lastPracticeDate = it.lastPracticeDate
                        adapter2.data[refreshPos].peopleNum = it.peopleNum
                        adapter2.data[refreshPos].finishState = it.state
                        adapter2.data[refreshPos].userPracticeKey = it.userPracticeKey
                        adapter2.notifyItemChanged(refreshPos)
                    }
                }
            }
        }
    }

    /**
     * Only the adapter for this type is attached. The other two lazy adapters are never created.
     */
    override fun initData() {
        super.initData()
        when (type) {
            //视听说
            "1" -> {
                rv_list.adapter = adapter
            }
            //分题型
            "2" -> {
                rv_list.adapter = adapter1
            }
            //网上试卷
            "3" -> {
                rv_list.adapter = adapter2
            }
        }
    }

    /**
     * reqPage records the page this request was made for. If loadMore or a reset changes page
     * before the reply comes, the reply is dropped.
     */
    private fun getData() {
        val reqPage = page
        when (type) {
            "1" -> {
                // The trimmed search text is sent as the query. The "" and "1" arguments are fixed
                // for this list.
                getPresenter().getListeningList(key, "", edt_name.text.trim().toString(), "1", page, step, {
                    if (reqPage != page) return@getListeningList
                    // Page 1 replaces the rows and later pages are appended. Both paths turn
                    // load-more off once a reply has fewer than step rows.
                    if (page == 1) {
                        adapter.setData(it.listeningList)
                        if (it.listeningList.size < step) {
                            adapter.setMore(false)
                        } else {
                            adapter.setMore(true)
                        }
                    } else {
                        adapter.addData(it.listeningList)
                        if (it.listeningList.size < step) {
                            adapter.setMore(false)
                        } else {
                            adapter.setMore(true)
                        }
                    }
                })
            }
            "2" -> {
                getPresenter().getPracticeList(key, "", edt_name.text.trim().toString(), "1", page, step, {
                    if (reqPage != page) return@getPracticeList
                    if (page == 1) {
                        adapter1.setData(it.list)
                        if (it.list.size < step) {
                            adapter1.setMore(false)
                        } else {
                            adapter1.setMore(true)
                        }
                    } else {
                        adapter1.addData(it.list)
                        if (it.list.size < step) {
                            adapter1.setMore(false)
                        } else {
                            adapter1.setMore(true)
                        }
                    }
                })
            }
            "3" -> {
                // The exam list request takes one argument fewer than the other two lists.
                getPresenter().getListeningExamList(key, edt_name.text.trim().toString(), "1", page, step, {
                    if (reqPage != page) return@getListeningExamList
                    if (page == 1) {
                        adapter2.setData(it.examList)
                        if (it.examList.size < step) {
                            adapter2.setMore(false)
                        } else {
                            adapter2.setMore(true)
                        }
                    } else {
                        adapter2.addData(it.examList)
                        if (it.examList.size < step) {
                            adapter2.setMore(false)
                        } else {
                            adapter2.setMore(true)
                        }
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in configView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Holds the dialog being built, so its own button lambdas can dismiss it. Each new dialog
     * replaces the reference.
     */
    var dDialog: DDialog? = null

    companion object {
        const val KEY = "key"
        const val TYPE = "type"

        /**
         * Type and key go into the arguments bundle, where the lazy properties read them.
         */
        @JvmStatic
        fun newInstance(key: String, type: String) =
            ListenSearchFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY, key)
                    putString(TYPE, type)
                }
            }
    }

    /**
     * The subscriber method EventBus needs for register to succeed. Every EventMsg2 posted on the
     * default bus is delivered here, and it does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {

    }
}
