/*
 * Shows one of three paged lists, chosen by the "type" argument: "1" listening sets, "2" practice
 * items with a vocabulary part and a listening part, "3" online exams. Each list is fetched
 * through HomePresenter 20 rows at a time, with pull-to-refresh. Taps record the row in refreshPos
 * and refreshItemFlag, then open a details, exercise or report screen, sometimes after a dialog
 * that offers a fresh attempt. onResume then re-queries that one row's state and redraws only that
 * row. initData must attach the adapter before the first getData, because getData writes into the
 * adapter that matches the type.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.ListeningListBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.NetCodeUtils
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.scwang.smart.refresh.header.ClassicsHeader

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_listen_sy_two.*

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
 * The presenter is built with this fragment; every network call here goes through it and reports
 * back through the success and error lambdas.
 */
class ListenSYTwoFragment : LifeV4Fragment<HomePresenter>(){

    override fun getLayoutResId(): Int = R.layout.fragment_listen_sy_two

    override fun getPresenter(): HomePresenter =HomePresenter(this)

    /**
     * Each argument is read once, on first use; a missing one becomes an empty string. A type
     * outside "1" to "3" leaves the list without an adapter, and getData then requests nothing.
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    private val type by lazy { arguments?.getString(TYPE) ?: "" }
    private val gradeKey by lazy { arguments?.getString(GRADE_KEY) ?: "" }
    private val yearKey by lazy { arguments?.getString(YEAR_KEY) ?: "" }

    /**
     * One field is shared by every tap dialog; each new dialog replaces the reference, and the
     * button lambdas dismiss whichever dialog it holds at that moment.
     */
    var dDialog: DDialog? = null
    /**
     * Adapter for type "1". Callback types 0 and 1 are passed on to toDetails; any other value
     * only marks the row for refresh. The second lambda is the adapter's load-more hook.
     */
    private val adapter by lazy {
        ListenSYListAdapter(
            { type, pos, item ->
                refreshItemFlag=true
                refreshPos=pos
                when (type) {

                    0 -> {
                        toDetails(pos, 0)
                    }

                    1 -> {
                        toDetails(pos, 1)
                    }

                }
            }, {
                loadMore()
            })
    }
    /**
     * Adapter for type "2". Callback type 1 works on the w-prefixed vocabulary fields and type 2
     * on the l-prefixed listening fields; each builds a new EBookParam per tap.
     */
    private val adapter1 by lazy {
        ListenFenTiListAdapter(
            { type, pos, item ->
                refreshItemFlag=true
                refreshPos=pos
                when (type) {

                    1 -> {
                        var eBookParam = EBookParam()
                        eBookParam.wordKey = item.key
                        eBookParam.matpKey = ""
                        eBookParam.userpractisekey = item.wUserPracticeKey
                        eBookParam.catalogName = ""
                        // State "0" opens the vocabulary screen with the stored practice key. "1"
                        // offers retry or continue, and "2" offers retry or the vocabulary list
                        // screen. Any other state only marks the row.
                        if (item.wPracticeState=="0") {
                            startActivity<ListenVocabularyActivity>(ListenVocabularyActivity.EBOOK_PARAM to eBookParam,"data" to item)
                        } else if (item.wPracticeState=="1"){
                            dDialog =
                                DDialog(requireContext()).setMessage("上次答题时间<br><font color=\'#15d25f\'><b>${item.wLastPracticeDate}</b></font>")
                                    .setNegativeButton(
                                        "重新答题"
                                    ) { view ->
                                        dDialog?.dismiss()
                                        // Retrying launches with an empty practice key instead of
                                        // the saved one; the continue button keeps the saved key.
                                        eBookParam.userpractisekey = ""
                                        startActivity<ListenVocabularyActivity>(ListenVocabularyActivity.EBOOK_PARAM to eBookParam,"data" to item)

                                    }.setPositiveButton(
                                        "继续答题"
                                    ) { view ->
                                        dDialog?.dismiss()
                                        startActivity<ListenVocabularyActivity>(ListenVocabularyActivity.EBOOK_PARAM to eBookParam,"data" to item)
                                    }
                            dDialog?.show()
                        }else if (item.wPracticeState=="2"){
                            dDialog =
                                DDialog(requireContext()).setMessage("上次答题时间<br><font color=\'#15d25f\'><b>${item.wLastPracticeDate}</b></font>")
                                    .setNegativeButton(
                                        "重新答题"
                                    ) { view ->
                                        dDialog?.dismiss()
                                        eBookParam.userpractisekey = ""
                                        startActivity<ListenVocabularyActivity>(ListenVocabularyActivity.EBOOK_PARAM to eBookParam,"data" to item)
                                    }.setPositiveButton(
                                        "学习数据"
                                    ) { view ->
                                        dDialog?.dismiss()
                                        startActivity<ListenVocabularyListActivity>(ListenVocabularyListActivity.EBOOK_PARAM to eBookParam,"data" to item)
                                    }
                            dDialog?.show()
                        }
                    }

                    // For the listening part, any state other than "0", including null, shows the
                    // retry/continue dialog with lLastPracticeDate.
                    2 -> {
                        var eBookParam = EBookParam()
                        eBookParam.resourceKey = item.paperKey
                        eBookParam.matpKey = item.questionKey
                        eBookParam.userpractisekey = item.lUserPracticeKey
                        eBookParam.catalogName = ""
                        if (item.lPracticeState == "0") {
                            startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to eBookParam,"data" to item)
                        } else {
                            dDialog =
                                DDialog(requireContext()).setMessage("上次答题时间<br><font color=\'#15d25f\'><b>${item.lLastPracticeDate}</b></font>")
                                    .setNegativeButton(
                                        "重新答题"
                                    ) { view ->
                                        dDialog?.dismiss()
                                        eBookParam.userpractisekey = ""
                                        startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to eBookParam,"data" to item)
                                    }.setPositiveButton(
                                        "继续答题"
                                    ) { view ->
                                        dDialog?.dismiss()
                                        startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to eBookParam,"data" to item)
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
     * Adapter for type "3"; every tap goes through toExam.
     */
    private val adapter2 by lazy {
        ListenOnlineExamAdapter(
            { pos, item ->
                refreshItemFlag=true
                refreshPos=pos
                toExam(item)
            }, {
                loadMore()
            })
    }

    /**
     * page is bumped before the request. If that request fails while still current, getData's
     * error branch steps page back, so page 3 failing returns page to 2 and the next load asks for
     * 3 again.
     */
    internal fun loadMore() {
        page++
        getData()
    }

    /**
     * page is 1-based. step is both the page size sent to the server and the full-page threshold
     * used to set isMore.
     */
    private var page = 1
    private var step = 20

    /**
     * The branch depends on the key and on any earlier attempt. With a key and no saved attempt,
     * the exam opens directly. With a key and a saved attempt, finishState "2" offers retry or
     * report, and anything else offers retry or continue. With no key, a toast is shown.
     */
    internal fun toExam(item: ListeningListBean) {
        val eBookParam = EBookParam()
        eBookParam.name = item.title
        eBookParam.catalogName = ""
        eBookParam.bookKey = ""
        eBookParam.catalogKey = item.key
        eBookParam.resourceKey = item.key
        eBookParam.userpractisekey = item.userPracticeKey
        // No earlier attempt on record: open the exercise directly
        if ((item.userPracticeKey.isNullOrEmpty() || item.lastPracticeDate.isNullOrEmpty()) && !item.key.isNullOrEmpty()) {
            startActivity<EBookExerciseActivity>("EBookParam" to eBookParam,"isTime" to "1")
        } else if(!item.key.isNullOrEmpty()) {
            if ("2" == item.finishState) {
                // A finished exam ("2") offers a retry with the practice key cleared, or the
                // report for the saved attempt.
                dDialog =
                    DDialog(requireContext()).setMessage("上次答题时间<br><font color=\'#15d25f\'><b>${item.lastPracticeDate}</b></font>")
                        .setNegativeButton(
                            "重新答题"
                        ) { view ->
                            dDialog?.dismiss()
                            eBookParam.userpractisekey = ""
                            startActivity<EBookExerciseActivity>("EBookParam" to eBookParam,"isTime" to "1")
                        }.setPositiveButton(
                            "答题报告"
                        ) { view ->
                            dDialog?.dismiss()
                            // The report is fetched with the saved practice key, because only the
                            // retry button clears it. The callback stores the result as JSON under
                            // "EBookReportActivityDATA" before starting the report screen. HTML
                            // escaping is turned off, so characters such as < and = are stored
                            // literally.
                            presenter.getReport(
                                eBookParam.resourceKey,
                                eBookParam.userpractisekey,
                                eBookParam.catalogKey
                            ) {
                                MmkvUtils.getInstance().set_common(
                                    "EBookReportActivityDATA",
                                    GsonBuilder().disableHtmlEscaping().create().toJson(it)
                                )
                                startActivity<EBookReportActivity>("EBookParam" to eBookParam,"type" to "1","isTime" to "1")
                            }

                        }
                dDialog?.show()
            } else {
                // An unfinished attempt offers a fresh start or a resume with the saved key.
                dDialog =
                    DDialog(requireContext()).setMessage("上次答题时间<br><font color=\'#15d25f\'><b>${item.lastPracticeDate}</b></font>")
                        .setNegativeButton(
                            "重新答题"
                        ) { view ->
                            dDialog?.dismiss()
                            eBookParam.userpractisekey = ""
                            startActivity<EBookExerciseActivity>("EBookParam" to eBookParam,"isTime" to "1")

                        }.setPositiveButton(
                            "继续答题"
                        ) { view ->
                            dDialog?.dismiss()
                            startActivity<EBookExerciseActivity>("EBookParam" to eBookParam,"isTime" to "1")
                        }
                dDialog?.show()
            }
        }else{
            // Reached only when the item has no key: a long toast meaning "no content yet".
            Toast.makeText(requireContext(), "暂无内容", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The whole loaded list, not only the tapped row, is copied into BookRes entries and stored as
     * JSON under "BookRes"; the tapped index is passed as "position". Tapping row 3 of 45 loaded
     * rows stores 45 entries and position 2. Rows not yet paged in are absent.
     */
    internal fun toDetails(pos: Int, type: Int) {
        var bookRes = mutableListOf<BookRes>()
        adapter.data.forEach {
            val res=BookRes()
            res.id=it.key
            res.name=it.title
            res.subtitle=it.subtitle
            bookRes.add(res)
        }
        val mData= Gson().toJson(bookRes)
        MmkvUtils.getInstance().set_common("BookRes",mData)
        // Implicit intent: the action string is built from the package name, so it resolves only
        // if an activity in the app declares that action.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ListenSYDetailsActivity")
        intent.putExtra("position", pos)
        intent.putExtra("type", type)
        intent.putExtra("gradeKey", gradeKey)
        requireActivity().startActivity(intent)
    }

    override fun configView(view: View) {
        super.configView(view)
        // EventBus throws if the same subscriber is registered twice, hence the check; onDestroy
        // is where it is unregistered.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Only the layout manager is set here; the adapter is attached in initData once the type
        // is known.
        rv_list.layoutManager=LinearLayoutManager(requireContext())
        refrsh.setRefreshHeader(ClassicsHeader(requireContext()))
        // The refresh layout's own load-more is off; paging is driven by each adapter's load-more
        // lambda.
        refrsh.setEnableLoadMore(false)
    }

    override fun handleEvent() {
        super.handleEvent()
        // A pull resets to page 1 and ends the spinner at once, without waiting for the response.
        // The page-1 result then replaces the list through setData.
        refrsh.setOnRefreshListener {
            page=1
            getData()
            refrsh.finishRefresh(true)
        }
    }

    override fun initData() {
        super.initData()
        when (type) {
            "1" -> {
                rv_list.adapter=adapter
            }
            "2" -> {
                rv_list.adapter=adapter1
            }
            "3" -> {
                rv_list.adapter=adapter2

            }
        }
        getData()
    }
    /**
     * Set by every tap and consumed by the next onResume, so returning from a launched screen
     * refreshes just that row.
     */
    private var refreshPos=0
    private var refreshItemFlag=false
    override fun onResume() {
        super.onResume()
        refreshItem()
    }

    /**
     * The flag is cleared first, so later resumes don't repeat the query. The state kind sent to
     * the presenter is "3" for type "1", "4" for type "2" and "2" for type "3". Only type "3"
     * checks refreshPos against the list size; for the other types an out-of-range index throws,
     * and the catch ends the refresh quietly.
     */
    private fun refreshItem() {
        try {
            if (refreshItemFlag) {
                refreshItemFlag = false
                when(type){
                    "1"->{
                        val key = adapter.data[refreshPos].key
                        getPresenter().getUserPracticeState(key, "3") {
                            // The answer's state is copied into finishState alongside peopleNum,
                            // then only that row is redrawn.
                            adapter.data[refreshPos].finishState=it.state
                            adapter.data[refreshPos].peopleNum=it.peopleNum
                            adapter.notifyItemChanged(refreshPos)
                        }
                    }
                    "2"->{
                        // Both parts of a practice row are refreshed: state, practice key and last
                        // date for vocabulary and for listening, plus the overall state.
                        val key= adapter1.data[refreshPos].key
                        getPresenter().getUserPracticeState(key, "4") {
                            adapter1.data[refreshPos].wPracticeState=it.wPracticeState
                            adapter1.data[refreshPos].wUserPracticeKey=it.wUserPracticeKey
                            adapter1.data[refreshPos].lPracticeState=it.lPracticeState
                            adapter1.data[refreshPos].lUserPracticeKey=it.lUserPracticeKey
                            adapter1.data[refreshPos].wLastPracticeDate=it.wLastPracticeDate
                            adapter1.data[refreshPos].lLastPracticeDate=it.lLastPracticeDate
                            adapter1.data[refreshPos].finishState=it.state
                            adapter1.notifyItemChanged(refreshPos)
                        }
                    }
                    "3"->{
                        // Guards against a list that shrank, e.g. after a pull-to-refresh, since
                        // the tap was recorded.
                        if (adapter2.data.size>refreshPos) {
                            val key =
                                adapter2.data[refreshPos].key
                            getPresenter().getUserPracticeState(
                                key,
                                "2"
                            ) {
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
        }catch (e:Exception){

        }
    }

    /**
     * reqPage captures the page this request was sent for; a response is used only if page still
     * equals it. If the user pulls to refresh (page 1) while page 3 is loading, the page-3 result
     * is dropped. Page 1 replaces the list and later pages append.
     */
    private fun getData() {
        val reqPage = page
        when (type) {
            "1" -> {
                getPresenter().getListeningList(key, yearKey, "", "", page, step,{
                    if (reqPage != page) return@getListeningList
                    if (page == 1) {
                        adapter.setData(it.listeningList)
                        // A short page ends paging. A full page of exactly 20 keeps isMore true
                        // even if it was the last page, so one more request is made, returns fewer
                        // rows and turns it off.
                        if (it.listeningList.size < step) {
                            adapter.isMore = false
                        } else {
                            adapter.isMore = true
                        }
                    } else {
                        adapter.addData(it.listeningList)
                        if (it.listeningList.size < step) {
                            adapter.isMore = false
                        } else {
                            adapter.isMore = true
                        }
                    }
                },{
                    // The page is stepped back only for a failed load-more that is still current.
                    // The last argument tells codeDialog whether the list is empty.
                    if (reqPage == page && page > 1) page--
                    NetCodeUtils.codeDialog(it,requireContext(),adapter.data.size<=0)
                })
            }
            "2" -> {
                getPresenter().getPracticeList(key, yearKey, "", "", page, step,{
                    if (reqPage != page) return@getPracticeList
                    if (page == 1) {
                        adapter1.setData(it.list)
                        if (it.list.size < step) {
                            adapter1.isMore = false
                        } else {
                            adapter1.isMore = true
                        }
                    } else {
                        adapter1.addData(it.list)
                        if (it.list.size < step) {
                            adapter1.isMore = false
                        } else {
                            adapter1.isMore = true
                        }
                    }
                },{
                    if (reqPage == page && page > 1) page--
                    NetCodeUtils.codeDialog(it,requireContext(),adapter1.data.size<=0)
                })
            }
            "3" -> {
                // The exam list request takes no year key, unlike the other two.
                getPresenter().getListeningExamList(key,"", "", page, step,{
                    if (reqPage != page) return@getListeningExamList
                    if (page == 1) {
                        adapter2.setData(it.examList)
                        if (it.examList.size < step) {
                            adapter2.isMore = false
                        } else {
                            adapter2.isMore = true
                        }
                    } else {
                        adapter2.addData(it.examList)
                        if (it.examList.size < step) {
                            adapter2.isMore = false
                        } else {
                            adapter2.isMore = true
                        }
                    }
                },{
                    if (reqPage == page && page > 1) page--
                    NetCodeUtils.codeDialog(it,requireContext(),adapter2.data.size<=0)
                })
            }
        }


    }

    /**
     * Pairs with the registration in configView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
    }



    /**
     * newInstance stores the four strings under these keys, and the lazy properties read them
     * back. gradeKey is used only when opening the details screen.
     */
    companion object {
        const val KEY = "key"
        const val TYPE = "type"
        const val GRADE_KEY = "grade_key"
        const val YEAR_KEY = "year_key"
        @JvmStatic
        fun newInstance(gradeKey: String, key: String,yearKey:String,type: String) =
                ListenSYTwoFragment().apply {
                    arguments = Bundle().apply {
                        putString(KEY, key)
                        putString(TYPE,type)
                        putString(GRADE_KEY,gradeKey)
                        putString(YEAR_KEY,yearKey)
                    }
                }
    }
}
