/*
 * Searches one of three listening lists by the typed name and opens the tapped item's practice;
 * the "type" argument picks which list and adapter are used. Editing the text, the keyboard search
 * action and pull-to-refresh all reset page to 1 and call getData, which replaces the list. Each
 * adapter's load-more callback increments page so the next response is appended. Tapping an item
 * records refreshItemFlag and refreshPos before navigating, so that onResume can re-fetch that one
 * item's practice state and redraw it in place. Items already started open a dialog showing the
 * last practice date, with a restart choice that clears the stored practice key.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.ListeningListBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.scwang.smart.refresh.header.ClassicsHeader
import kotlinx.android.synthetic.main.fragment_listen_search.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.startActivity
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EBookLifeActivity
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.ebook.EBookExerciseActivity
import britetec.com.xinghuo_daying.ui.ebook.EBookReportActivity
import britetec.com.xinghuo_daying.ui.home.HomePresenter
import britetec.com.xinghuo_daying.ui.listen.ListenJingLianActivity
import britetec.com.xinghuo_daying.ui.listen.ListenVocabularyActivity
import britetec.com.xinghuo_daying.ui.listen.ListenVocabularyListActivity

class ListenSearchFragment : LifeV4Fragment<HomePresenter>() {

    /**
     * Falls back to an empty string when no arguments were set; passed unchanged as the first
     * argument of every presenter list request.
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    /**
     * Only "1", "2" and "3" are handled in initData, getData, refreshItem and clearText; any other
     * value binds no adapter and loads nothing.
     */
    private val type by lazy { arguments?.getString(TYPE) ?: "" }
    /**
     * One-based page number: page 1 replaces the adapter data, and any higher page appends to it.
     */
    private var page = 1
    /**
     * Page size sent with each request, and also the threshold for more pages: a page shorter than
     * step turns load-more off.
     */
    private var step = 20
    private var firstFlag = true
    /**
     * Kept in a field so the button lambdas can dismiss the dialog they belong to; each tap that
     * opens a dialog replaces it.
     */
    private var dDialog: DDialog? = null

    /**
     * Adapter for type "1"; the first callback's Int is forwarded to toDetails as the "type"
     * extra, and the second callback requests the next page.
     */
    private val adapter by lazy {
        ListenSYListAdapter({ i, pos, _ ->
            refreshItemFlag = true
            refreshPos = pos
            toDetails(pos, i)
        }, { loadMore() })
    }
    /**
     * Adapter for type "2"; the first callback's Int selects the practice: 1 uses the w-prefixed
     * fields of the item, 2 uses the l-prefixed ones.
     */
    private val fenTiAdapter by lazy {
        ListenFenTiListAdapter({ i, p, b ->
            refreshItemFlag = true
            refreshPos = p
            when (i) {
                1 -> {
                    val eBookParam = EBookParam()
                    eBookParam.wordKey = b.key
                    eBookParam.matpKey = ""
                    // Carries the key of the previous attempt, so the opened activity can resume
                    // it unless a restart button clears it.
                    eBookParam.userpractisekey = b.wUserPracticeKey
                    eBookParam.catalogName = ""
                    // State "0" opens the practice directly, "1" offers restart or continue, and
                    // "2" offers restart or the list activity; any other value opens nothing,
                    // although refreshItemFlag is already set.
                    when (b.wPracticeState) {
                        "0" -> {
                            requireActivity().startActivity<ListenVocabularyActivity>(ListenVocabularyActivity.EBOOK_PARAM to eBookParam, "data" to b)
                        }
                        "1" -> {
                            dDialog = DDialog(requireContext()).setMessage("上次答题时间<br><font color='#15d25f'><b>${b.wLastPracticeDate}</b></font>")
                                .setNegativeButton("重新答题") {
                                    dDialog?.dismiss()
                                    // Clearing the practice key before launching makes the
                                    // activity start a new attempt instead of resuming the
                                    // recorded one.
                                    eBookParam.userpractisekey = ""
                                    requireActivity().startActivity<ListenVocabularyActivity>(ListenVocabularyActivity.EBOOK_PARAM to eBookParam, "data" to b)
                                }.setPositiveButton("继续答题") {
                                    dDialog?.dismiss()
                                    requireActivity().startActivity<ListenVocabularyActivity>(ListenVocabularyActivity.EBOOK_PARAM to eBookParam, "data" to b)
                                }
                            dDialog?.show()
                        }
                        "2" -> {
                            dDialog = DDialog(requireContext()).setMessage("上次答题时间<br><font color='#15d25f'><b>${b.wLastPracticeDate}</b></font>")
                                .setNegativeButton("重新答题") {
                                    dDialog?.dismiss()
                                    eBookParam.userpractisekey = ""
                                    requireActivity().startActivity<ListenVocabularyActivity>(ListenVocabularyActivity.EBOOK_PARAM to eBookParam, "data" to b)
                                }.setPositiveButton("学习数据") {
                                    dDialog?.dismiss()
                                    requireActivity().startActivity<ListenVocabularyListActivity>(ListenVocabularyListActivity.EBOOK_PARAM to eBookParam, "data" to b)
                                }
                            dDialog?.show()
                        }
                    }

                }
                2 -> {
                    val eBookParam = EBookParam()
                    eBookParam.resourceKey = b.paperKey
                    eBookParam.matpKey = b.questionKey
                    eBookParam.userpractisekey = b.lUserPracticeKey
                    eBookParam.catalogName = ""
                    // Any lPracticeState other than "0", including null, goes to the dialog
                    // branch.
                    if (b.lPracticeState == "0") {
                        requireActivity().startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to eBookParam, "data" to b)
                    } else {
                        dDialog = DDialog(requireContext()).setMessage("上次答题时间<br><font color='#15d25f'><b>${b.lLastPracticeDate}</b></font>")
                            .setNegativeButton("重新答题") {
                                dDialog?.dismiss()
                                eBookParam.userpractisekey = ""
                                requireActivity().startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to eBookParam, "data" to b)
                            }.setPositiveButton("继续答题") {
                                dDialog?.dismiss()
                                requireActivity().startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to eBookParam, "data" to b)
                            }
                        dDialog?.show()
                    }
                }
            }
        }, { loadMore() })
    }
    /**
     * Adapter for type "3"; taps are routed to toExam with the tapped item.
     */
    private val examAdapter by lazy {
        ListenOnlineExamAdapter({ pos, item ->
            refreshItemFlag = true
            refreshPos = pos
            toExam(item)
        }, { loadMore() })
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_listen_search
    }


    override fun configView(view: View) {
        super.configView(view)
        // EventBus throws when the same subscriber registers twice, so registration is guarded; it
        // is undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        rv_list.layoutManager = LinearLayoutManager(requireContext())
        refresh.setRefreshHeader(ClassicsHeader(requireContext()))
        // The layout's own load-more is off because paging is driven by the adapters' load-more
        // callbacks.
        refresh.setEnableLoadMore(false)
    }

    override fun handleEvent() {
        super.handleEvent()
        // The back arrow does not close anything itself; it posts "closeListenSearch" for
        // whichever subscriber handles it.
        toolbar.setNavigationOnClickListener { EventBus.getDefault().post(EventMsg2("closeListenSearch", "")) }
        // Every edit reloads page 1, including deleting the last character, which then searches
        // with an empty name.
        edt_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0.isNullOrEmpty()) {
                    img_del.visibility = View.GONE
                    page = 1
                    getData()
                } else {
                    img_del.visibility = View.VISIBLE
                    page = 1
                    getData()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        // IME_ACTION_UNSPECIFIED is accepted as well as SEARCH so an Enter key with no declared
        // action also searches; returning true consumes the event.
        edt_name.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1
                getData()
                hideSoftKeyboard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Clearing the text fires afterTextChanged, which hides this button and reloads page 1.
        img_del.setOnClickListener { edt_name.text.clear() }
        refresh.setOnRefreshListener {
            page = 1
            getData()
            // The refresh header is closed right after the request is issued, not when its
            // response arrives.
            refresh.finishRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshItem()
    }

    /**
     * Clearing non-empty text triggers the watcher and therefore a page-1 request; the bound
     * adapter is then emptied whether or not there was text.
     */
    fun clearText() {
        if (!edt_name.text.isNullOrEmpty()) {
            edt_name.text.clear()
            firstFlag = true
        }
        when (type) {
            "1" -> adapter.clear()
            "2" -> fenTiAdapter.clear()
            "3" -> examAdapter.clear()
        }
    }

    /**
     * Set by any item tap and consumed by the next refreshItem, so only the first resume after a
     * tap re-fetches.
     */
    private var refreshItemFlag: Boolean = false
    /**
     * Index into the bound adapter's data; it is read again inside the response callback, so the
     * list must still hold that item when the user returns.
     */
    private var refreshPos: Int = 0

    // Reloads the practice state of the item opened last, once the user comes back
    private fun refreshItem() {
        if (refreshItemFlag) {
            // Reset before the request is sent, so a resume that happens while it is in flight
            // does not send a second one.
            refreshItemFlag = false
            when (type) {
                "1" -> {
                    // Each type passes its own second argument ("3", "4" or "2") to
                    // getUserPracticeState and copies back a different set of fields into the
                    // existing bean before redrawing that row.
                    val k = (adapter.getData()[refreshPos] as ListeningListBean).key
                    presenter.getUserPracticeState(k, "3") {
                        val i2 = adapter.getData()[refreshPos] as ListeningListBean
                        i2.finishState = it.state
                        i2.peopleNum = it.peopleNum
                        adapter.notifyItemChanged(refreshPos)
                    }
                }
                "2" -> {
                    val k = (fenTiAdapter.getData()[refreshPos] as ListeningListBean).key
                    presenter.getUserPracticeState(k, "4") {
                        val i2 = fenTiAdapter.getData()[refreshPos] as ListeningListBean
                        i2.wPracticeState = it.wPracticeState
                        i2.wUserPracticeKey = it.wUserPracticeKey
                        i2.lPracticeState = it.lPracticeState
                        i2.lUserPracticeKey = it.lUserPracticeKey
                        i2.wLastPracticeDate = it.wLastPracticeDate
                        i2.lLastPracticeDate = it.lLastPracticeDate
                        i2.finishState = it.state
                        fenTiAdapter.notifyItemChanged(refreshPos)
                    }
                }
                "3" -> {
                    val k = (examAdapter.getData()[refreshPos] as ListeningListBean).key
                    presenter.getUserPracticeState(k, "2") {
                        val i2 = examAdapter.getData()[refreshPos] as ListeningListBean
                        i2.lastPracticeDate = it.lastPracticeDate
                        i2.peopleNum = it.peopleNum
                        i2.finishState = it.state
                        i2.userPracticeKey = it.userPracticeKey
                        examAdapter.notifyItemChanged(refreshPos)
                    }
                }
            }
        }
    }

    /**
     * Only binds the adapter for the current type; no request is made here, so the first page
     * comes from a text edit, the search action or pull-to-refresh.
     */
    override fun initData() {
        super.initData()
        when (type) {
            "1" -> {
                rv_list.adapter = adapter
            }
            "2" -> {
                rv_list.adapter = fenTiAdapter
            }
            "3" -> {
                rv_list.adapter = examAdapter
            }
        }
    }

    /**
     * Sends the trimmed search text with state "1" and the current page; the callback reads page
     * again to decide between replacing and appending.
     */
    private fun getData() {
        when (type) {
            "1" -> {
                presenter.getListeningList(key, "", edt_name.text.trim().toString(), "1", page, step) {
                    if (page == 1) {
                        adapter.setData(it.listeningList)
                        // With step 20, a first page of 20 items keeps load-more on, while 13
                        // items turn it off.
                        adapter.setMore(it.listeningList.size >= step)
                    } else {
                        adapter.addData(it.listeningList)
                        adapter.setMore(it.listeningList.size >= step)
                    }
                }
            }
            "2" -> {
                presenter.getPracticeList(key, orderBy = "", name = edt_name.text.trim().toString(), state = "1", pageNo = page, pageSize = step) {
                    if (page == 1) {
                        fenTiAdapter.setData(it.list)
                        fenTiAdapter.setMore(it.list.size >= step)
                    } else {
                        fenTiAdapter.addData(it.list)
                        fenTiAdapter.setMore(it.list.size >= step)
                    }
                }
            }
            "3" -> {
                presenter.getListeningExamList(key, edt_name.text.trim().toString(), "1", page, step) {
                    if (page == 1) {
                        examAdapter.setData(it.examList)
                        examAdapter.setMore(it.examList.size >= step)
                    } else {
                        examAdapter.addData(it.examList)
                        examAdapter.setMore(it.examList.size >= step)
                    }
                }
            }
        }
    }

    private fun loadMore() {
        // The page is advanced before the request, so the callback in getData sees page > 1 and
        // appends.
        page++
        getData()
    }

    /**
     * Stores every loaded item, not just the tapped one, as a JSON list of BookRes under "BookRes"
     * in MMKV; position is the tapped index into that list.
     */
    private fun toDetails(position: Int, type: Int) {
        val list = ArrayList<BookRes>()
        adapter.getData().forEach {
            val bookRes = BookRes().apply {
                id = it.key
                name = it.title
                subtitle = it.subtitle
            }
            list.add(bookRes)
        }
        val json = Gson().toJson(list)
        MmkvUtils.getInstance().set_common("BookRes", json)
        // Launches by an implicit action built from the app's package name, so it only resolves to
        // an activity declaring that action.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ListenSYDetailsActivity")
        intent.putExtra("position", position)
        intent.putExtra("type", type)
        requireActivity().startActivity(intent)
    }

    private fun toExam(item: ListeningListBean) {
        val eBookParam = EBookParam()
        eBookParam.name = item.title
        eBookParam.catalogName = ""
        eBookParam.bookKey = ""
        eBookParam.catalogKey = ""
        eBookParam.resourceKey = item.key
        eBookParam.userpractisekey = item.userPracticeKey
        // A missing practice key or a missing last date counts as never started, and the exercise
        // opens fresh unless the item has no key.
        if (item.userPracticeKey.isNullOrEmpty() || item.lastPracticeDate.isNullOrEmpty()) {
            if (item.key.isNullOrEmpty()) {
                Toast.makeText(requireContext(), "暂无内容", Toast.LENGTH_LONG).show()
                return
            }
            startActivity<EBookExerciseActivity>(EBookLifeActivity.EBOOK_PARAM to eBookParam, "isTime" to "1")
        } else {
            if (!item.key.isNullOrEmpty())
                // A finishState of "2" offers the report instead of continuing; any other state
                // offers continuing the recorded attempt.
                if (item.finishState == "2") {
                    dDialog = DDialog(requireContext()).setMessage("上次答题时间<br><font color='#15d25f'><b>${item.lastPracticeDate}</b></font>")
                        .setNegativeButton("重新答题") {
                            dDialog?.dismiss()
                            eBookParam.userpractisekey = ""
                            startActivity<EBookExerciseActivity>(EBookLifeActivity.EBOOK_PARAM to eBookParam, "isTime" to "1")
                        }.setPositiveButton("答题报告") {
                            dDialog?.dismiss()
                            // The report is requested with the recorded practice key, which is
                            // still set because only the restart button clears it, and the report
                            // screen opens in the callback.
                            presenter.getReport(eBookParam.resourceKey, eBookParam.userpractisekey, eBookParam.catalogKey) {
                                startActivity<EBookReportActivity>("reportData" to it, EBookLifeActivity.EBOOK_PARAM to eBookParam, "type" to "1",
                                    "isTime" to "1")
                            }
                        }
                    dDialog?.show()
                } else {
                    dDialog = DDialog(requireContext()).setMessage("上次答题时间<br><font color='#15d25f'><b>${item.lastPracticeDate}</b></font>")
                        .setNegativeButton("重新答题") {
                            dDialog?.dismiss()
                            eBookParam.userpractisekey = ""
                            startActivity<EBookExerciseActivity>(EBookLifeActivity.EBOOK_PARAM to eBookParam, "isTime" to "1")
                        }.setPositiveButton("继续答题") {
                            dDialog?.dismiss()
                            startActivity<EBookExerciseActivity>(EBookLifeActivity.EBOOK_PARAM to eBookParam, "isTime" to "1")
                        }
                    dDialog?.show()
                }
            else {
                Toast.makeText(requireContext(), "暂无内容", Toast.LENGTH_LONG).show()
            }
        }
    }

    fun hideSoftKeyboard() {
        // Uses the root view's window token; returns quietly when that view is not available.
        val view = cl ?: return
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in configView so the destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val KEY = "key"
        const val TYPE = "type"

        @JvmStatic
        fun newInstance(key: String, type: String) =
            ListenSearchFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY, key)
                    putString(TYPE, type)
                }
            }
    }


}
