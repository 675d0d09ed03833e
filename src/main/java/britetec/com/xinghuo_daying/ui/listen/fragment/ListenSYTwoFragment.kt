/*
 * Shows one of three paged lists of listening material, chosen by the "type" argument: "1"
 * listening sets, "2" split practice items and "3" online exams. initData attaches the matching
 * lazily built adapter and calls getData, which asks HomePresenter for pages of step rows.
 * Adapters call back into loadMore for further pages, and into click handlers that start exercise
 * or detail screens, sometimes after a DDialog offering to restart or continue. A click records
 * the row in refreshItemFlag and refreshPos, so onResume can re-query that one row's practice
 * state and redraw only that row.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.ListeningListBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.scwang.smart.refresh.header.ClassicsHeader

import kotlinx.android.synthetic.main.fragment_listen_sy_two.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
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

class ListenSYTwoFragment : LifeV4Fragment<HomePresenter>() {
    /**
     * The four arguments are read once, on first use; a missing argument becomes "". A type other
     * than "1", "2" or "3" leaves the list without an adapter and makes getData and refreshItem do
     * nothing.
     */
    private val key: String by lazy { arguments?.getString(KEY)?:"" }
    private val type: String by lazy { arguments?.getString(TYPE)?:"" }
    private val gradeKey: String by lazy { arguments?.getString(GRADE_KEY)?:"" }
    private val yearKey: String by lazy { arguments?.getString(YEAR_KEY)?:"" }
    /**
     * One-based page counter. It is reset to 1 by pull-to-refresh and raised by loadMore before
     * each further request.
     */
    private var page = 1
    /**
     * Page size sent with every request. A response shorter than this marks the end of the list.
     */
    private var step = 20

    /**
     * Set by every row click and cleared by refreshItem, so each click causes at most one row
     * refresh on the next onResume.
     */
    var refreshItemFlag = false
    /**
     * Index into the data of whichever adapter is attached, taken from the clicked row.
     */
    var refreshPos = 0
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    /**
     * Adapter for type "1". Inside the click lambda, type is the callback's Int, not the
     * fragment's String field. Values 0 and 1 both open the detail screen with that code, and any
     * other value only sets the refresh flag. The second lambda is the adapter's request for the
     * next page.
     */
    private val adapter: ListenSYListAdapter by lazy {
        ListenSYListAdapter({ type, position, item ->
            refreshItemFlag = true
            refreshPos = position
            when (type) {
                0 -> {
                    toDetails(position, type)
                }
                1 -> {
                    toDetails(position, type)
                }
            }
        }, {
            loadMore()
        })
    }

    /**
     * Adapter for type "2". Callback type 1 opens the vocabulary exercise and type 2 opens the
     * practice exercise; any other value is ignored apart from the refresh flag.
     */
    private val adapter1: ListenFenTiListAdapter by lazy {
        ListenFenTiListAdapter({ type, position, item ->
            refreshItemFlag = true
            refreshPos = position
            when (type) {
                1 -> { // 词汇
                    // The vocabulary exercise is keyed by the row key as wordKey, with blank
                    // matpKey and catalogName, and resumes from wUserPracticeKey unless the user
                    // restarts.
                    val eBookParam = EBookParam()
                    eBookParam.wordKey = item.key
                    eBookParam.matpKey = ""
                    eBookParam.userpractisekey = item.wUserPracticeKey
                    eBookParam.catalogName = ""
                    // wPracticeState "0" starts at once. "1" asks restart or continue, and "2"
                    // asks restart or view study data. Any other value, including null, does
                    // nothing.
                    if (item.wPracticeState == "0") {
                        startActivity<ListenVocabularyActivity>(ListenVocabularyActivity.EBOOK_PARAM to eBookParam, "data" to item)
                    } else if (item.wPracticeState == "1") {
                        // The dialog is kept in dDialog because the button handlers dismiss it
                        // through that field when clicked.
                        dDialog = DDialog(requireContext())
                            .setMessage("上次答题时间<br>" + "<font color='#15d25f'><b>${item.wLastPracticeDate}</b></font>")
                            .setNegativeButton("重新答题") {
                                dDialog?.dismiss()
                                // Restarting clears the practice key on this same EBookParam
                                // before launch, so the exercise opens without the earlier
                                // attempt; continuing keeps the key.
                                eBookParam.userpractisekey = ""
                                startActivity<ListenVocabularyActivity>(
                                    ListenVocabularyActivity.EBOOK_PARAM to eBookParam,
                                    "data" to item
                                )
                            }
                            .setPositiveButton("继续答题") {
                                dDialog?.dismiss()
                                startActivity<ListenVocabularyActivity>(
                                    ListenVocabularyActivity.EBOOK_PARAM to eBookParam,
                                    "data" to item
                                )
                            }
                        dDialog?.show()
                    } else if (item.wPracticeState == "2") {
                        dDialog = DDialog(requireContext())
                            .setMessage("上次答题时间<br>" + "<font color='#15d25f'><b>${item.wLastPracticeDate}</b></font>")
                            .setNegativeButton("重新答题") {
                                dDialog?.dismiss()
                                eBookParam.userpractisekey = ""
                                startActivity<ListenVocabularyActivity>(
                                    ListenVocabularyActivity.EBOOK_PARAM to eBookParam,
                                    "data" to item
                                )
                            }
                            .setPositiveButton("学习数据") {
                                dDialog?.dismiss()
                                startActivity<ListenVocabularyListActivity>(
                                    ListenVocabularyListActivity.EBOOK_PARAM to eBookParam,
                                    "data" to item
                                )
                            }
                        dDialog?.show()
                    }
                }
                2 -> { //练
                    val eBookParam = EBookParam()
                    // The practice exercise uses paperKey as resource and questionKey as matpKey,
                    // and resumes from lUserPracticeKey.
                    eBookParam.resourceKey = item.paperKey
                    eBookParam.matpKey = item.questionKey
                    eBookParam.userpractisekey = item.lUserPracticeKey
                    eBookParam.catalogName = ""
                    // Only "0" starts directly. Every other lPracticeState, finished or not, gets
                    // the restart or continue dialog.
                    if (item.lPracticeState == "0") {
                        startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to eBookParam, "data" to item)
                    } else {
                        dDialog = DDialog(requireContext())
                            .setMessage("上次答题时间<br>" + "<font color='#15d25f'><b>${item.lLastPracticeDate}</b></font>")
                            .setNegativeButton("重新答题") {
                                dDialog?.dismiss()
                                eBookParam.userpractisekey = ""
                                startActivity<ListenJingLianActivity>(
                                    ListenJingLianActivity.EBOOK_PARAM to eBookParam,
                                    "data" to item
                                )
                            }
                            .setPositiveButton("继续答题") {
                                dDialog?.dismiss()
                                startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to eBookParam
                                    , "data" to item
                                )
                            }
                        dDialog?.show()
                    }
                }
            }
        }, {
            loadMore()
        })
    }
    /**
     * Adapter for type "3". Its click callback carries no type code, and every click goes to
     * toExam.
     */
    private val adapter2: ListenOnlineExamAdapter by lazy {
        ListenOnlineExamAdapter({ position, item ->
            refreshItemFlag = true
            refreshPos = position
            toExam(item)
        }, {
            loadMore()
        })
    }

    private fun loadMore() {
        // The counter is raised before the request, so getData sends the new page number and later
        // discards the reply if a refresh has reset the counter meanwhile.
        page++
        getData()
    }

    /**
     * Opens an online exam in one of four ways, using an EBookParam whose catalog and resource
     * keys are both the row key. With a row key, no saved attempt starts fresh. A finished exam
     * offers restart or report, and any other state offers restart or continue. Without a row key,
     * only a toast is shown.
     */
    fun toExam(item: ListeningListBean) {
        val eBookParam = EBookParam()
        eBookParam.name = item.title
        eBookParam.catalogName = ""
        eBookParam.bookKey = ""
        eBookParam.catalogKey = item.key
        eBookParam.resourceKey = item.key
        eBookParam.userpractisekey = item.userPracticeKey
        // An attempt counts as saved only if both the practice key and the last date are
        // non-empty. For example, key "abc" with an empty date still starts fresh. The direct
        // start also requires a row key; otherwise control falls through to the toast.
        if (item.userPracticeKey.isNullOrEmpty() || item.lastPracticeDate.isNullOrEmpty()) {
            if (!item.key.isNullOrEmpty()) {
                startActivity<EBookExerciseActivity>(EBookLifeActivity.EBOOK_PARAM to eBookParam,"isTime" to "1")
                return
            }
        }
        if (!item.key.isNullOrEmpty()) {
            // finishState "2" is the only value that offers the report; every other value, null
            // included, goes to the continue dialog.
            if ("2" == item.finishState) {
                val mDialog = DDialog(requireContext())
                    .setMessage("上次答题时间<br>" + "<font color='#15d25f'><b>${item.lastPracticeDate}</b></font>")
                    .setNegativeButton("重新答题") {
                        dDialog?.dismiss()
                        eBookParam.userpractisekey = ""
                        startActivity<EBookExerciseActivity>(EBookLifeActivity.EBOOK_PARAM to eBookParam,"isTime" to "1")
                    }
                    .setPositiveButton("答题报告") {
                        dDialog?.dismiss()
                        // The report is fetched first through the presenter. The report screen
                        // starts only when the presenter invokes this callback, receiving the
                        // result as "reportData".
                        getPresenter().getReport(eBookParam.resourceKey,eBookParam.userpractisekey,eBookParam.catalogKey) {
                            startActivity<EBookReportActivity>("reportData" to it,EBookLifeActivity.EBOOK_PARAM to eBookParam,"type" to "1","isTime" to "1")
                        }
                    }

                // Assigned before show so the handlers, which read the field at click time,
                // dismiss this dialog.
                dDialog = mDialog
                mDialog.show()
            } else {
                val mDialog = DDialog(requireContext())
                    .setMessage("上次答题时间<br>" + "<font color='#15d25f'><b>${item.lastPracticeDate}</b></font>")
                    .setNegativeButton("重新答题") {
                        dDialog?.dismiss()
                        eBookParam.userpractisekey = ""
                        startActivity<EBookExerciseActivity>(EBookLifeActivity.EBOOK_PARAM to eBookParam,"isTime" to "1")
                    }
                    .setPositiveButton("继续答题") {
                        dDialog?.dismiss()
                        startActivity<EBookExerciseActivity>(EBookLifeActivity.EBOOK_PARAM to eBookParam,"isTime" to "1")
                    }

                dDialog = mDialog
                mDialog.show()
            }
        } else {
            Toast.makeText(requireContext(),"暂无内容", Toast.LENGTH_LONG).show()
        }
    }

    var dDialog: DDialog? = null
    /**
     * Serialises every row loaded so far in the type "1" adapter into BookRes JSON under "BookRes"
     * in MMKV. The detail screen is then started by an implicit intent whose action is the package
     * name plus ".hs.act.ListenSYDetailsActivity". Only the position and the click code travel as
     * extras, so position indexes the stored list: with 40 rows loaded, position 25 is the 26th
     * entry.
     */
    fun toDetails(position: Int, type: Int) {
        val data = mutableListOf<BookRes>()
        adapter.data.forEach {
            val bookRes = BookRes()
            bookRes.id = it.key
            bookRes.name = it.title
            bookRes.subtitle = it.subtitle
            data.add(bookRes)
        }
        val gson = Gson()
        val jsonStr = gson.toJson(data)
        MmkvUtils.getInstance().set_common("BookRes",jsonStr)
        // Android's startActivity throws ActivityNotFoundException when no component handles this
        // action.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ListenSYDetailsActivity")
        intent.putExtra("position", position)
        intent.putExtra("type", type)
        requireActivity().startActivity(intent)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_listen_sy_two
    }

    /**
     * Registration is guarded because EventBus rejects a second register of the same subscriber.
     * The refresh layout's own load-more is turned off, since paging is driven by the adapters'
     * load-more callbacks.
     */
    override fun configView(view: View) {
        super.configView(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rv_list.layoutManager = LinearLayoutManager(requireContext())
        refrsh.setRefreshHeader(ClassicsHeader(requireContext()))
        refrsh.setEnableLoadMore(false)
    }

    override fun handleEvent() {
        super.handleEvent()
        // Pull-to-refresh restarts at page 1. The spinner is finished at once, not when the reply
        // arrives.
        refrsh.setOnRefreshListener {
            page = 1
            getData()
            refrsh.finishRefresh(true)
        }
    }

    override fun initData() {
        super.initData()
        // The adapter choice must happen before getData, which writes into the same adapter.
        when (type) {
            "1" -> {
                rv_list.adapter = adapter
            }
            "2" -> {
                rv_list.adapter = adapter1
            }
            "3" -> {
                rv_list.adapter = adapter2
            }
        }
        getData()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the flag is false, so this only acts after returning from a screen
        // opened by a row click.
        refreshItem()
    }

    /**
     * Re-queries the clicked row with a per-list code ("3" for sets, "4" for practice items, "2"
     * for exams). The reply's fields are copied onto that row, and only that row is redrawn. For
     * practice items, both the vocabulary and practice states, keys and dates are replaced.
     */
    private fun refreshItem() {
        if (refreshItemFlag) {
            refreshItemFlag = false
            when (type) {
                "1" -> {
                    getPresenter().getUserPracticeState(adapter.data[refreshPos].key,"3") {
                        adapter.data[refreshPos].finishState = it.state
                        adapter.data[refreshPos].peopleNum = it.peopleNum
                        adapter.notifyItemChanged(refreshPos)
                    }
                }
                "2" -> {
                    getPresenter().getUserPracticeState(adapter1.data[refreshPos].key,"4") {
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
                "3" -> {
                    getPresenter().getUserPracticeState(adapter2.data[refreshPos].key,"2") {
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
     * reqPage snapshots the page number being requested. A reply for page 1 replaces the list and
     * pins page to 1. A later page is appended only if page still equals reqPage. For example, if
     * page 3 is in flight and the user refreshes, page becomes 1, the page-3 reply sees 3 ≠ 1 and
     * is dropped. With step 20, a reply of 13 rows turns load-more off, and exactly 20 leaves it
     * on.
     */
    private fun getData() {
        val reqPage = page
        when (type) {
            "1" -> {
                getPresenter().getListeningList(key, yearKey,"","",page,step) {
                    if (reqPage == 1) {
                        page = 1
                        adapter.setData(it.listeningList)
                        if (it.listeningList.size < step) {
                            adapter.setMore(false)
                        } else {
                            adapter.setMore(true)
                        }
                    } else if (reqPage == page) {
                        adapter.addData(it.listeningList)
                        if (it.listeningList.size < step) {
                            adapter.setMore(false)
                        } else {
                            adapter.setMore(true)
                        }
                    }
                }
            }
            "2" -> {
                // Same paging rules as type "1", but the rows come from the reply's list field.
                getPresenter().getPracticeList(key, yearKey,"","",page,step) {
                    if (reqPage == 1) {
                        page = 1
                        adapter1.setData(it.list)
                        if (it.list.size < step) {
                            adapter1.setMore(false)
                        } else {
                            adapter1.setMore(true)
                        }
                    } else if (reqPage == page) {
                        adapter1.addData(it.list)
                        if (it.list.size < step) {
                            adapter1.setMore(false)
                        } else {
                            adapter1.setMore(true)
                        }
                    }
                }
            }
            "3" -> {
                // The exam list is requested without yearKey; otherwise the paging rules match the
                // other two lists.
                getPresenter().getListeningExamList(key,"","",page,step) {
                    if (reqPage == 1) {
                        page = 1
                        adapter2.setData(it.examList)
                        if (it.examList.size < step) {
                            adapter2.setMore(false)
                        } else {
                            adapter2.setMore(true)
                        }
                    } else if (reqPage == page) {
                        adapter2.addData(it.examList)
                        if (it.examList.size < step) {
                            adapter2.setMore(false)
                        } else {
                            adapter2.setMore(true)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in configView.
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {

    }

    companion object {
        const val KEY = "key"
        const val TYPE = "type"
        const val GRADE_KEY = "grade_key"
        const val YEAR_KEY = "year_key"
        /**
         * Parameter order is gradeKey, key, yearKey, type, which differs from the order the
         * constants are declared. Callers must pass type as one of "1", "2" or "3" for the list to
         * show.
         */
        @JvmStatic
        fun newInstance(gradeKey: String,key: String,yearKey: String,type: String) =
            ListenSYTwoFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY, key)
                    putString(TYPE, type)
                    putString(GRADE_KEY, gradeKey)
                    putString(YEAR_KEY, yearKey)
                }
            }
    }
}
