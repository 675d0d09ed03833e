/*
 * Shows a paged list of task records and, when a child view in a row is tapped, opens the
 * exercise, report, lesson or listening screen that the task's detail calls for. The paging fields
 * (PAGE_SIZE, mNextRequestPage), the adapter, the empty view and the presenter are shared with
 * KyBaseFragmentNew1. onCreate copies the list options and the course and task keys from the
 * arguments, donetworkAdd builds the adapter and resets paging, and set_cate1_list fetches a page
 * through getrw2. A reload resets to page 1 with 10 rows; it runs on every resume after the first
 * one, and when an EventMsg with the refresh action arrives. A tap first fetches the task detail,
 * then routes on its taskType and, below that, on source, correctState, submitStatus or the
 * listening segment.
 */
package britetec.com.xinghuo_daying2.ui.renwu1

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.CateBeanList1
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.ListeningListBean
import com.example.libxhnet.oldapi.bean.Paper
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.KyBaseFragmentNew1
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.jiekou.ListenSY2Detail
import com.pelvivel.appcommon.utils.ToastUtils
import com.pelvivel.appcommon.widgets.AlertDialog
import com.pelvivel.appcommon.widgets.KyLoadMoreView12
import com.pelvivel.libutils.app.MyLogUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity

class RwFragment1Item2 : KyBaseFragmentNew1() {
    var ll671 : LinearLayout?= null
    var tvg1 : TextView?= null
    var ivg1 : ImageView?= null
    var ivbj11 : ImageView?= null

    /**
     * Both of these containers are looked up in findviewAdd and hidden at once; nothing else in
     * this class makes them visible again.
     */
    var rl10398 : LinearLayout?= null
    var rl81 : RelativeLayout?= null
    var view14 : View?= null
    var viewLeft : View?= null
    var viewRight : View?= null

    /**
     * Holds only the records of the last page that getrw2 returned. Each response replaces it
     * rather than appending to it.
     */
    private var mList1: List<CateBeanList1>? = null
    /**
     * Stays false until the first onResume, so that resume skips a reload and only later returns
     * to the fragment reload the list.
     */
    private var isfirst = false

    /**
     * Read on first use through requireArguments, so the fragment must have arguments by the time
     * set_cate1_list runs. A missing key becomes an empty string.
     */
    val entryType by lazy {
        requireArguments().getString("entryType") ?: ""
    }
    /**
     * Taken from the "query1" argument in onCreate and sent with both the list request and the
     * detail request. When arguments exist, it defaults to an empty string rather than null.
     */
    var courseKey: String? = null

    /**
     * Taken from the "id" argument and sent to getrw2 as a filter. Inside onclickAdd a local
     * taskType read from each row shadows it.
     */
    private var taskType: String?=null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_rw_c3
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The first resume comes right after creation, while donetworkAdd has just set up the
        // list, so only later resumes call set_data_re.
        if (!isfirst) {
            isfirst = true
        } else {
            set_data_re()
        }
    }
    override fun onStart() {
        super.onStart()
        // onStart runs every time the fragment comes back to the foreground, and EventBus throws
        // when the same subscriber registers twice, so this check lets repeated starts pass.
        // Unregistering happens only in onDestroy, so events also arrive while the fragment is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * POSTING runs the handler on whatever thread posted the event, so a background post also runs
     * set_data_re on that background thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Every other action is ignored. Because the literal comes first, a null action simply
        // fails to match.
        if ("RwFragment1Item2_refresh" == msg.action) {
            set_data_re()
        }
    }

    fun set_data_re() {
        // Paging is reset to page 1 with 10 rows before the request is made, so the fetch starts
        // from the top instead of from the next page.
        init_adapter(mAdapter1)
        PAGE_SIZE = 10
        mNextRequestPage = 1
        set_cate1_list("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when there are no arguments, so every read sits behind this
        // check. Defaults: 1 list column, pull-to-refresh on, and the no-more-data footer on.
        if (arguments != null) {
            tablayoutId =requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId)
            jilie =requireArguments().getInt("列表属性_显示几列",1)
            shuaxin=requireArguments().getBoolean("列表属性_是否开启下拉刷新",true)
            nodatalast=requireArguments().getBoolean("列表属性_是否开启没有更多数据显示",true)

            courseKey = requireArguments().getString("query1","")

            taskType = requireArguments().getString("id","")
        }

    }

    companion object {
        fun newInstance(bundle: Bundle?): RwFragment1Item2 {
            val fragment = RwFragment1Item2()
            // A null bundle leaves arguments unset. The onCreate check copes with that, but
            // reading entryType does not.
            if (bundle!=null) fragment.arguments = bundle
            return fragment
        }
    }

    override fun findviewAdd(rootView: View) {
        // Sets the texts for the no-records, no-network and loading states; the fourth text is
        // left blank.
        emptyview1.notices("还没有记录哦，快去学习吧", "没有网络了,检查一下吧", "正在加载....", "")
        ll671=rootView.findViewById(R.id.ll671)
        tvg1=rootView.findViewById(R.id.tvg1)
        ivg1=rootView.findViewById(R.id.ivg1)
        ivbj11=rootView.findViewById(R.id.ivbj11)

        rl10398=rootView.findViewById(R.id.rl10398)
        rl10398?.visibility= View.GONE
        rl81=rootView.findViewById(R.id.rl81)
        rl81?.visibility= View.GONE
        view14=rootView.findViewById(R.id.view14)
        viewLeft=rootView.findViewById(R.id.viewLeft)
        viewRight=rootView.findViewById(R.id.viewRight)

    }

    /**
     * Sets up the list: a new adapter with its load-more footer, the empty view put into its
     * loading state, and paging reset to page 1 of 10. The method itself sends no request.
     */
    override fun donetworkAdd() {
        mAdapter1 =  RwF1Adapter2()
        recyclerView1.adapter = mAdapter1
        mAdapter1.setLoadMoreView(KyLoadMoreView12())
        emptyview1.loading()
        init_adapter(mAdapter1)
        mList1 = ArrayList()
        PAGE_SIZE = 10
        mNextRequestPage = 1
    }

    /**
     * Every caller in this class passes an empty stageKey. The keys go through string templates,
     * so a null courseKey or taskType would be sent as the text "null". When arguments exist, both
     * default to "" and are sent empty.
     */
    fun set_cate1_list(stageKey: String) {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", "" + PAGE_SIZE)
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage", "" + mNextRequestPage)
        presenter.getrw2(entryType.toString(), "$courseKey", "$stageKey","$taskType","$mNextRequestPage", "$PAGE_SIZE",{ response ->
            mList1 = ArrayList()
            this@RwFragment1Item2.mList1 = response.records
            val integer = this@RwFragment1Item2.mList1?.size
            // This branch runs for any non-null list, including an empty one, so OnOrderSuccess
            // also has to handle an empty page. A failed request goes to OnOrderNodata instead.
            if(integer!!>=0){
                OnOrderSuccess(mList1)
            }
        }, { OnOrderNodata() })
    }

    /**
     * Retries using the current page number. By contrast, set_data_re first resets to page 1.
     */
    override fun retryDataAdd() {
        set_cate1_list("")
    }

    override fun emptyviewAdd() {
        init_adapter(mAdapter1)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter1)
    }

    override fun onclickAdd() {
        // Tapping a whole row does nothing; only taps on child views that the adapter registers
        // open a task.
        mAdapter1.setOnItemClickListener { _, _, _ ->
        }
        val item = this
        mAdapter1.setOnItemChildClickListener { adapter, _, i ->
            val item1 = adapter.getItem(i) as CateBeanList1?
            val taskType = item1?.taskType ?: ""
            // If the item is null, or has no taskType or priKey, those values are sent as empty
            // strings and the detail request still runs.
            item.handleItemClick(taskType,item1?.priKey ?: "")
        }
    }
    //处理子项点击的方法
    private fun handleItemClick(type:String,key:String) {
        // The route comes from the detail response, not from the row. Type 5 opens an exercise or
        // a book report, 6 a lesson exercise or its report, 7 a words result, 8 a listening
        // segment and 9 toPz3. Any other type only shows a short toast.
        presenter.getKkbSubmitTaskDetail(key,type,courseKey.orEmpty(),{ response ->
            if(response.taskType == "5"){
                // For type 5, a correctState of "1" opens BookReportActivity with the evaluation,
                // practice and paper keys. Any other state, null included, opens
                // ExerciseDetailKActivity with source "7", ex_type "2" and TYPE "10".
                if("1" != response.correctState){
                    val intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
                    intent.putExtra("name", response.name);
                    intent.putExtra("key", response.paperKey);
                    intent.putExtra("cat_key", response.evalKey);
                    intent.putExtra("USERPRACTISEKEY", response.userPracticeKey);
                    intent.putExtra("net_course_key", courseKey);
                    intent.putExtra("netCourseVideoKey", response.sectionKey);
                    intent.putExtra("source", "7");
                    intent.putExtra("ex_type", "2");
                    intent.putExtra("TYPE", "10");
                    startActivity(intent)
                }
                else if("1" == response.correctState){
                    val intent = Intent(requireActivity(), BookReportActivity::class.java)
                    intent.putExtra("evalkey", response.evalKey)
                    intent.putExtra("userpractisekey", response.userPracticeKey)
                    intent.putExtra("paperkey", response.paperKey)
                    intent.putExtra("paperName", response.name)
                    startActivity(intent)
                }else if(1 == response.completed){
                    //跳报告
                    presenter.getReport(response.paperKey, response.userPracticeKey) {
                        it.userpractisekey = response.userPracticeKey
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ReportActivity")
                        intent.putExtra("key", response.appPaperKey)
                        intent.putExtra("name", response.name)
                        intent.putExtra("needUpLoad", true)
                        intent.putExtra("cat_key", response.evalKey)
                        intent.putExtra("evalState", response.correctState)
                        intent.putExtra("ex_type", 2)
                        intent.putExtra("TYPE", "1")
                        intent.putExtra("data", it)
                        startActivity(intent)
                    }
                }
            }else if(response.taskType == "6"){
                // Source "14" goes straight to toKKBExercise. Sources 5, 6 and 21 build their keys
                // below, and any other source opens nothing.
                if("14"==response.source){
                    Lesson2Detail().toKKBExercise(response.appOnlineExerciseKey,
                            response.appPaperKey,response.name,"9999","1","0","9999",response.source,response.userPracticeKey,
                            response.netCourseKey,response.sectionKey,true,response.submitStatus)
                }else if("5"==response.source||"6"==response.source || "21"==response.source){
                    var key2=response.appPaperKey
                    var cat_key2=response.sectionKey
                    var net_course_key2=response.netCourseKey
                    var net_course_video_key2=response.sectionKey
                    var userPractiseKey2=response.appPaperKey
                    var netCourseResourceKey2=response.appPaperKey
                    // Source "6" uses the course key as the practice key, the section key as the
                    // cat key and an empty resource key. Source "21" does the same but keeps
                    // appPaperKey as the resource key. Source "5" uses netCourseKey as the cat key
                    // and appPaperKey as both the practice key and the resource key. Example:
                    // source "21" with appPaperKey "p", sectionKey "s" and netCourseKey "c" gives
                    // key "p", cat key "s", practice key "c" and resource key "p".
                    if(response.source == "6" || response.source == "21"){
                        cat_key2=response.sectionKey
                        key2=response.appPaperKey
                        net_course_key2=response.netCourseKey
                        net_course_video_key2=response.sectionKey
                        userPractiseKey2=response.netCourseKey
                        if(response.source == "6"){
                            netCourseResourceKey2 = ""
                        }else{
                            netCourseResourceKey2=response.appPaperKey
                        }
                    }else{
                        key2=response.appPaperKey
                        cat_key2=response.netCourseKey
                        net_course_key2=response.netCourseKey
                        net_course_video_key2=response.sectionKey
                        userPractiseKey2=response.appPaperKey
                        netCourseResourceKey2=response.appPaperKey
                    }
                        // A submitStatus of "2" fetches the report and opens it using the keys
                        // computed above. Any other status, null included, opens the exercise
                        // again.
                        if("2"!=response.submitStatus){
                            Lesson2Detail().toKKBExercise2(cat_key2,key2,netCourseResourceKey2,response.name,userPractiseKey2,net_course_key2,net_course_video_key2,response.source)

                        }else{
                            //跳报告
                            presenter.getReport(response.appPaperKey, response.userPracticeKey) {
                                // The report screen is started by its action name rather than by
                                // class, so startActivity needs an activity in this app that
                                // declares that action.
                                val intent2 = Intent(AppUtils.getAppPackageName() + ".hs.act.ReportActivity")
                                intent2.putExtra("data", it)
                                intent2.putExtra("time","")
                                intent2.putExtra("key", key2)
                                intent2.putExtra("cat_key", cat_key2)
                                intent2.putExtra("userPractiseKey", userPractiseKey2)
                                intent2.putExtra("netCourseKey", net_course_key2)
                                intent2.putExtra("netCourseVideoKey", net_course_video_key2)
                                intent2.putExtra("netCourseResourceKey", netCourseResourceKey2)
                                intent2.putExtra("name", response.name)
                                intent2.putExtra("source", response.source)
                                intent2.putExtra("TYPE", "1")
                                intent2.putExtra("evalState", "1")
                                startActivity(intent2)
                            }
                        }
                }

            }else if(response.taskType == "7"){
                response.pattern

                Lesson2Detail().toWordsResult("2",response.taskKey, response.netCourseKey,"2", response.name,response.recordKey)

            }else if(response.taskType == "8"){
                // Type 8 needs a second request for the listening detail, and currentSegment
                // decides which screen opens. Every segment except exam also receives the bean
                // built from the intensive segment. An unknown segment opens nothing.
                presenter.getListeningTaskDetailA(response.paperKey, "$courseKey",response.recordKey,{ res->
                    val bean = ListeningListBean()
                    bean.title = res.title
                    bean.subtitle = res.subtitle
                    bean.key=""
                    bean.paperKey=res.segments?.intensive?.paperKey ?: ""
                    bean.questionKey=res.segments?.intensive?.questionKey ?: ""
                    bean.lUserPracticeKey=res.segments?.intensive?.userPractiseKey ?: ""
                    // The practice state and the last-practice date are fixed values here, not
                    // read from the response.
                    bean.lPracticeState="0"
                    bean.lLastPracticeDate=""//最近练习日期
                    when (res.currentSegment) {
                        "summary" -> {
                            val params = EBookParam()
                            params.wordKey = res.segments?.vocabulary?.refinementKey ?: ""
                            params.userpractisekey = res.segments?.vocabulary?.userPractiseKey ?: ""
                            params.netCourseKey = res.netCourseKey ?: ""
                            params.netCourseVideoKey = res.netCourseCatalogVideoKey ?: ""
                            ListenSY2Detail.listenSY2VocabularyList(params, bean)
                        }
                        "vocabulary" -> {
                            //segmentState 为 0 或 2 时不带练习记录
                            val segmentState = res.segments?.vocabulary?.segmentState
                            var reference = ""
                            if (segmentState =="0" || segmentState =="2") reference = ""
                            else reference = res.segments?.vocabulary?.userPractiseKey ?: ""
                            val params = EBookParam()
                            params.wordKey = res.segments?.vocabulary?.refinementKey ?: ""
                            params.userpractisekey = reference
                            params.netCourseKey = res.netCourseKey ?: ""
                            params.netCourseVideoKey = res.netCourseCatalogVideoKey ?: ""
                            ListenSY2Detail.listenSY2Vocabulary(params, bean)
                        }
                        "exam" -> {
                            // The exam parameters use the listening paper key as the catalog key
                            // and the exam segment's paper key as the resource key.
                            val params6 = EBookParam()
                            params6.name = res.title
                            params6.catalogName = ""
                            params6.bookKey=res.netCourseKey
                            params6.resourceKey = res.segments?.exam?.paperKey ?: ""
                            params6.catalogKey = res.listeningPaperKey
                            params6.userpractisekey=res.segments?.exam?.userPractiseKey ?: ""
                            params6.netCourseKey=res.netCourseKey ?: ""
                            params6.netCourseVideoKey=res.netCourseCatalogVideoKey ?: ""

                            // Unlike the null-tolerant reads above, this line asserts that
                            // segments and exam both exist. A segmentState of "2" opens the
                            // report; any other state opens the exercise.
                            if (res.segments!!.exam!!.segmentState=="2") {//直接报告
                                ListenSY2Detail.listenSY2Report(
                                        presenter,
                                        params6,
                                        courseKey = "$courseKey",
                                        courseVideoKey = response.sectionKey)
                            } else {//开始做题
                                ListenSY2Detail.listenSY2EBookExercise(params6,
                                        courseKey = "$courseKey",
                                        courseVideoKey = response.sectionKey)
                            }
                        }
                        "intensive" -> {
                            val params6 = EBookParam()
                            params6.resourceKey = res.segments?.intensive?.paperKey?: ""
                            params6.matpKey = res.segments?.intensive?.questionKey?: ""
                            params6.userpractisekey = res.segments?.intensive?.userPractiseKey ?: ""
                            params6.netCourseKey = res.netCourseKey ?: ""
                            params6.netCourseVideoKey = res.netCourseCatalogVideoKey ?: ""
                            ListenSY2Detail.listenSY2JingLian(params6, bean)
                        }
                    }
                })
            } else {
                // Type 9 hands the whole detail response to toPz3. Other types only show a
                // placeholder toast about the resource detail.
                if(response.taskType == "9"){
                    Lesson2Detail().toPz3(response,"2")
                }else{
                    ToastUtils.showShort("已跳转至资源详情 (后续补充)")
                }

            }
        })
    }

//删除
    fun deleted(position: Int, audio: Paper) {
        // The removal waits for the user to confirm un-favouriting the question. The row at
        // position is removed only inside the deleteCollection2 callback.
        AlertDialog(requireActivity(), "确认将该题取消收藏？") {
            // The key goes through a string template, so a null key would be sent as the text
            // "null".
            presenter.deleteCollection2("${audio.key}") {
                mAdapter1.remove(position)
                // Removing the last row switches the empty view to its no-data state and runs
                // OnOrderNodata.
                if (mAdapter1.data.size == 0) {
                    emptyview1.nodata()
                    OnOrderNodata()
                }
            }
        }.show()
    }


}
