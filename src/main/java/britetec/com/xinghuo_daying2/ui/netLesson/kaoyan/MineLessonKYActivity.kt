/*
 * Shows the learning page for a course the user has bought: the course key comes from the
 * launching intent, NetLessonsPresenter fetches the course detail, and the page is built only if
 * the answer marks the course as owned. The fetched LessonDetail is the shared state that all
 * handlers read: bindData fills the header and progress bars, and initFragment builds four
 * parallel lists (tab views, indicators, labels, fragments) that ViewPager2 and the tab clicks
 * keep in step by index. A teacher-picker overlay in frame is driven by EventBus messages, and
 * those handlers post the choice back through the presenter. Refresh flags set before leaving the
 * page are consumed in onResume. Most user actions also send a SensorsData analytics event built
 * from the same course properties.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhbase.LifeActivityStateAdapter
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.LiveListBean
import com.example.libxhnet.oldapi.bean.NetClassTeacherC
import com.example.libxhnet.oldapi.bean.NetClassTeacherI
import com.example.libxhnet.oldapi.bean.PostTeacher
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.basex.LifeFullDarkActivity
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.utils.ShowAdUtils
import com.pelvivel.appcommon.xpop1.PopN1
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_net_lesson_detail_ky.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ciku.ShuaciErrorWordListActivity
import britetec.com.xinghuo_daying2.ui.ciku.ShuaciNewWordListActivity
import britetec.com.xinghuo_daying2.ui.dialog.LearningProgressPromptDialog
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment.RecommedNewsFragment4
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.widgets.NetClassSelectTeacher
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.StudyDataActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.download.DownloadActivity

/**
 * Every presenter call in this class goes to the single NetLessonsPresenter created with the
 * activity.
 */
class MineLessonKYActivity : LifeFullDarkActivity<NetLessonsPresenter>() {
    /**
     * Each of these flags is read once in onResume, where it starts its refresh and is then reset
     * to false.
     */
    var isDayWorkRefresh :Boolean = false
    var isLivePlayBackRefresh :Boolean = false
    var isLiveRefresh :Boolean = false
    var isTest :Boolean = false
    /**
     * Set by the two word-book buttons before they open another screen, so the word counts are
     * reloaded on return.
     */
    var isReconRefresh :Boolean =false//认识刷新
    private val lessonsPresenter = NetLessonsPresenter(this)
    /**
     * initData assigns an empty LessonDetail before the request, so handlers that run before the
     * answer read empty fields instead of failing on an uninitialized property.
     */
    lateinit var lessonDetail: LessonDetail
    lateinit var teachers: NetClassTeacherC
    private var liveList: LiveListBean? = null
    override fun getPresenter(): NetLessonsPresenter {
        return lessonsPresenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_net_lesson_detail_ky
    }

    override fun configView() {
        setSupportActionBar(toolbar)
    }

    override fun handleEvent() {
        // Pads the bottom bar by the navigation bar height plus 8dp so its content sits above the
        // system navigation bar; e.g. a 126px bar at density 3 gives 126 + 24 = 150px.
        ll_cg.bottomPadding = ImmersionBar.getNavigationBarHeight(this) + DeviceUtil.dp2px(this, 8f).toInt()
        // Registration here is paired with the unregister call in onDestroy; update() only
        // receives events between the two.
        EventBus.getDefault().register(this)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        tv_teach.setOnClickListener {
            saTeacherClick("再次弹窗", "")
            // An empty type opens the picker as a later, voluntary choice; initData passes "first"
            // for the prompt shown on entry.
            initSelTeacher("")
        }
        img_toolbar_download.setOnClickListener {
            saClick("点击下载网课")
            val presenter = getPresenter()
            // The catalogue is saved to MMKV under "DownloadActivity" before DownloadActivity
            // starts, with HTML escaping turned off so characters such as < and & stay literal in
            // the JSON; the class list and whole detail are also passed as extras.
            presenter.getCatalogue(key = key) {
                MmkvUtils.getInstance().set_common("DownloadActivity", GsonBuilder().disableHtmlEscaping().create().toJson(it))
                startActivity<DownloadActivity>(
                    DownloadActivity.RES_LIST to lessonDetail.classList,
                    DownloadActivity.LESSON_INFO to lessonDetail
                )
            }
        }
        ll_all_data.setOnClickListener {
            saClick("查看学习数据")
            val intent = Intent(this, StudyDataActivity::class.java)
            intent.putExtra("courseKey", key)
            startActivity(intent)
        }
        // Keeps the tab indicators in step with swipes; position indexes ivtabId, tvtabId and
        // fragmentList together, so all three must be built with the same order and length.
        view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                ivtabId.forEach {
                    it.visibility = View.GONE
                }
                tvtabId.forEach {
                    it.isSelected = false
                }
                ivtabId[position].visibility = View.VISIBLE
                tvtabId[position].isSelected = true
                // The bottom bar ll_cg holding the word-book buttons is shown only while the
                // vocabulary page (RecommedNewsFragment4) is selected.
                if (fragmentList[position] is RecommedNewsFragment4) {
                    ll_cg.visibility = View.VISIBLE
                } else {
                    ll_cg.visibility = View.GONE
                }
            }
        })


        // verticalOffset is 0 when fully expanded and reaches -totalScrollRange when collapsed.
        // Between these, the toolbar title replaces the shadow once the scroll passes tv_title's
        // height; e.g. with tv_title 60px, an offset of -80 shows the title and -40 hides it.
        abl.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            when {
                verticalOffset == 0 -> {
                    toolbar_title.visibility = View.GONE
                    img_shadow.visibility = View.VISIBLE
                }
                Math.abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                    toolbar_title.visibility = View.VISIBLE
                    img_shadow.visibility = View.GONE
                }
                Math.abs(verticalOffset) > tv_title.height -> {
                    toolbar_title.visibility = View.VISIBLE
                    img_shadow.visibility = View.GONE
                }
                else -> {
                    toolbar_title.visibility = View.GONE
                    img_shadow.visibility = View.VISIBLE
                }
            }
        })
        tv1_ci.setOnClickListener {

            isLogin {
                isReconRefresh = true
                // Opens the new-word list for this course's supportingKey.
                this.startActivity<ShuaciNewWordListActivity>(
                        ShuaciNewWordListActivity.SUPPORTING_KEY to lessonDetail.supportingKey
                )
            }
        }
        tv2_ci.setOnClickListener {
            isLogin {
                isReconRefresh = true
                // Opens the wrong-word list; this button is visible only when showChuangguan finds
                // a stage of type "2".
                this.startActivity<ShuaciErrorWordListActivity>(
                        ShuaciErrorWordListActivity.SUPPORTING_KEY to lessonDetail.supportingKey
                )
            }
        }
    }

    fun setExpand(){
        // Passing false collapses the app bar.
        abl.setExpanded(false)
    }

    override fun onBackPressed() {
        // Back first closes the teacher picker, except when selection is still required (show flag
        // "1" and selected flag "0"); in that case, and whenever the picker is hidden, back leaves
        // the page.
        if ((lessonDetail.isShowSelectTeacherFlag != "1" || lessonDetail.userSelectedTeacherFlag != "0") && frame.visibility == View.VISIBLE) {
            frame.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Course key from the KEY extra, or an empty string when the extra is missing; read once, on
     * first use.
     */
    val key by lazy {
        intent.getStringExtra(KEY) ?: ""
    }


    override fun initData() {
        lessonDetail = LessonDetail()
        val presenter = getPresenter()
        presenter.getMyLessonDetail(key) {
            // Only an owned course ("1") is published to the shared Lesson2Detail holder, which
            // onDestroy clears, and goes on to bindData.
            if(it.isown=="1"){
                Lesson2Detail.lessonDetail = it

                lessonDetail = it
                saDetail(lessonDetail)
                // The teacher button appears when the course offers a choice, and the picker opens
                // at once if the user has not chosen yet ("0").
                if (lessonDetail.isShowSelectTeacherFlag == "1"){
                    tv_teach.visibility = View.VISIBLE
                    if (lessonDetail.userSelectedTeacherFlag == "0"){
                        saTeacherClick("首次弹窗", "")
                        initSelTeacher("first")
                    }
                }
                bindData()
            }else{
                // Non-owners get a toast and are sent out through onBackPressed, where
                // lessonDetail is still the empty placeholder.
                Toast.makeText(this,"您未购买此课程",Toast.LENGTH_LONG).show()
                onBackPressed()
            }
        }
    }


    /**
     * Last private-contact popup created, kept so set_show can skip building a second one while it
     * is showing.
     */
    var popupView1: BasePopupView? = null
    fun set_pop(){
        // Posting with zero delay runs the block after the current message; Looper.myLooper()!!
        // means the caller must be on a thread that has a Looper.
        Handler(Looper.myLooper()!!).postDelayed( Runnable {

            ShowAdUtils.showAdDialog2(key,{
                val presenter = getPresenter()
                // The popup opens only when goodsInfoAfterPay3 reports need == "1", and the course
                // key, title and privateName are logged first.
                presenter.goodsInfoAfterPay3(key){
                    if("1"==it.need){
                        //加私
                    FlexUtils2.sa_click2(lessonDetail.netcoursekey.toString(),
                        lessonDetail.title.toString(),
                        lessonDetail.privateName.orEmpty())
                        set_show(it,"")
                    }
                }
            },{
            })

        },0)
    }

    fun set_pop1(){
        // Same flow as set_pop without the analytics call; the teacher-picker handlers use it once
        // the picker is closed.
        Handler(Looper.myLooper()!!).postDelayed( Runnable {

            ShowAdUtils.showAdDialog2(key,{
                val presenter = getPresenter()
                presenter.goodsInfoAfterPay3(key){
                    if("1"==it.need){
                        set_show(it,"")
                    }
                }
            },{
            })

        },0)
    }


    /**
     * Tracks the "PrivatePopup_Show" event with the course id, name and internal name; any
     * exception while building or sending it is swallowed.
     */
    fun sa_click2(course_id :String,course_name:String,internal_name_online_course:String) {
        /**
         * app_key  String  应用的 App Key

         platform_type  String  手机(Android/IOS)||平板(Android/IOS)||扫描枪||web

         product_name  String  所属产品模块

         course_id  String  	直播间ID

         course_name  String  	直播间名称

         internal_name_online_course String 内部详细名称

         */
        try {
            val jSONObject = JSONObject()
            jSONObject.put("app_key","YOUR_APP_KEY")
            jSONObject.put("platform_type","Android")
            jSONObject.put("product_name", "示例产品")
            jSONObject.put("course_id", course_id)
            jSONObject.put("course_name", course_name)
            jSONObject.put("internal_name_online_course", internal_name_online_course)
            MyLogUtil.e("加私弹窗_PrivatePopup_Show",course_name)

            SensorsDataAPI.sharedInstance().track("PrivatePopup_Show", jSONObject);
        } catch (exception: Exception) {
            // ignore
        }
    }

    /**
     * it is the data handed to PopN1, and the key parameter hides the activity's key inside this
     * method; both callers pass an empty string.
     */
    fun set_show(it: AssembleTeam?, key: String) {

        // Returns while a previous popup is still on screen, so repeated triggers do not stack
        // popups.
        if(popupView1!=null){
            if(popupView1!!.isShow){
                return
            }
        }
        popupView1=XPopup.Builder(this)
            .isViewMode(true)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .dismissOnBackPressed(true)
            .enableDrag(false)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .hasStatusBar(true)
            .hasNavigationBar(false)
            .shadowBgColor (ContextCompat.getColor(this, R.color.color_66000000))
            .asCustom(PopN1(this,it,key,object :PopN1.Onclick{
                // Each callback logs the button the user pressed, with privateName turned into an
                // empty string when it is null.
                override fun onbackdata() {
                    FlexUtils2.sa_click("下弹框加私按钮",
                        lessonDetail.netcoursekey.toString(),
                        lessonDetail.title.toString(),
                        lessonDetail.privateName.orEmpty())
                }

                override fun close() {
                    FlexUtils2.sa_click("加私下弹框关闭",
                        lessonDetail.netcoursekey.toString(),
                        lessonDetail.title.toString(),
                        lessonDetail.privateName.orEmpty())
                }
            }))
            .show()

    }

    /**
     * Fetches the detail again and replaces lessonDetail without the ownership check from
     * initData; type "1" also rebuilds the resource list, and the default "0" updates only
     * progress.
     */
    fun refreshDetail(type:String = "0") {
        val presenter = getPresenter()
        presenter.getMyLessonDetail(key) {
            lessonDetail = it
            updateProgress()
            if (type == "1"){
                refreshRes()
            }
        }
    }

    /**
     * Hides a progress row when its total is "0", null or empty; otherwise the percentage uses
     * integer division, e.g. 7 of 20 gives 35 and 1 of 3 gives 33. A non-numeric count throws on
     * toInt, and the catch ends the update at that point.
     */
    private fun updateProgress(){
        try {
            if (lessonDetail.videoNum == "0") {
                cl_listen.visibility = View.GONE
            } else {
                if (!lessonDetail.videoNum.isNullOrEmpty()) {
                    cl_listen.visibility = View.VISIBLE
                    pb_listen.progress = if (lessonDetail.videoNum.toInt() == 0) 0 else lessonDetail.videoLearnedNum.toInt() * 100 / lessonDetail.videoNum.toInt()
                    // Html.fromHtml colours the learned count blue and leaves "/total" in the
                    // default colour.
                    tv_listen_num.text = Html.fromHtml("<font color='#008AFF'>" + lessonDetail.videoLearnedNum + "</font>/" + lessonDetail.videoNum)
                } else {
                    cl_listen.visibility = View.GONE
                }
            }

            if (lessonDetail.workNum == "0") {
                cl_work.visibility = View.GONE
            } else {
                if (!lessonDetail.workNum.isNullOrEmpty()) {
                    cl_work.visibility = View.VISIBLE
                    pb_work.progress = if (lessonDetail.workNum.toInt() == 0) 0 else lessonDetail.workLearnedNum.toInt() * 100 / lessonDetail.workNum.toInt()
                    tv_work_num.text = Html.fromHtml("<font color='#008AFF'>" + lessonDetail.workLearnedNum + "</font>/" + lessonDetail.workNum)
                } else {
                    cl_work.visibility = View.GONE
                }
            }
        }catch (e:java.lang.Exception){

        }
    }
    /**
     * Arguments are copied from lessonDetail the first time this is read, in initFragment after
     * the fetch; later detail changes reach the fragment only through initResourceList.
     */
    private val resFragment by lazy {
        LessonResKYFragment.newInstance(
            lessonDetail.classList,
            "沟通学习获取学霸学习技巧",
            lessonDetail.qqNum, lessonDetail.qqContent,
            lessonDetail.qqKey,
            lessonDetail.isApplet,
            lessonDetail.isDocDown,
            lessonDetail.docDownUrl,
            lessonDetail.title,
            lessonDetail.isAppletListen(),
            lessonDetail.isSmartCorrect()
        )
    }

    private fun refreshRes() {
        // Skipped until the fragment has been added; the word flags and classify key are stored in
        // MMKV before the list is rebuilt.
        if (resFragment.isAdded){
            MmkvUtils.getInstance().set_common("isQjWord",lessonDetail.isQjWord)
            MmkvUtils.getInstance().set_common("qjWordState",lessonDetail.qjWordState)
            MmkvUtils.getInstance().set_common("MineLessonKYActivity_key",lessonDetail.wordClassifyKey)
            resFragment.initResourceList(lessonDetail.classList)
        }
    }

    /**
     * Parallel lists filled by initFragment: index i in each, and in fragmentList, belongs to the
     * same tab.
     */
    private val tabId = arrayListOf<ConstraintLayout>()
    private val ivtabId = arrayListOf<ImageView>()
    private val tvtabId = arrayListOf<TextView>()

    /**
     * One lazy instance, so the pager page and setCihui's setData call reach the same fragment.
     */
    private val cihuitongguanFragment by lazy {
        RecommedNewsFragment4.newInstance("2")
    }
    private val pagerAdapter by lazy {
        LifeActivityStateAdapter(this@MineLessonKYActivity)
    }

    override fun onDestroy() {
        // Clears the shared detail and the two word flags written in refreshRes; removing
        // messageHandler's callbacks stops the delayed activity start from firing after destroy.
        Lesson2Detail.lessonDetail = null
        MmkvUtils.getInstance().set_common("isQjWord","")
        MmkvUtils.getInstance().set_common("qjWordState","")
        EventBus.getDefault().unregister(this)
        messageHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    private fun bindData() {
        updateProgress()
        tv_title.text = lessonDetail.title
        toolbar_title.text = lessonDetail.title
        // Each ":" in endTime becomes a space and each "-" a dot; a null endTime leaves the text
        // null.
        tv_validity_period?.text = lessonDetail.endTime?.replace(":", " ")?.replace("-", ".")
        initFragment()
        // The progress dialog is shown, then given the learned-rate state and learned count, with
        // a fixed type of 3.
        if (lessonDetail.rateLearningShow == "1") {
            learningDialog.show()
            learningDialog.setType(lessonDetail.videoLearnedRateState, lessonDetail.videoLearnedNum, 3)
        }
        if (!lessonDetail.netcoursekey.isNullOrEmpty()){
            set_pop()
        }
        // When the course has no postgraduateRecordKey, another activity is started 1.5 seconds
        // later through an action string built from the package name, unless this page is
        // finishing or destroyed by then.
        if (lessonDetail.postgraduateRecordKey.isNullOrEmpty()) {
            messageHandler.postDelayed({
                if (!isFinishing && !isDestroyed) {
                    startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.YanMessageActivity" ))
                }
            }, 1500)
        }
    }

    /**
     * Rebuilds the tab lists from scratch, so calling it again does not duplicate entries. The
     * vocabulary tab is placed at index 1 only when supportingKey is set: with it the order is
     * plan, vocabulary, service, questions; without it, service and questions move to 1 and 2.
     */
    private fun initFragment() {
        val ll = ArrayList<GradeMenu>()
        val rl_tab_1_1 = findViewById<ConstraintLayout>(R.id.rl_tab_1_1)
        val iv_tab_1_1 = findViewById<ImageView>(R.id.iv_tab_1_1)
        val tv_tab_1_1 = findViewById<TextView>(R.id.tv_tab_1_1)
        tabId.clear()
        ivtabId.clear()
        tvtabId.clear()
        tabId.add(rl_tab_1)
        ivtabId.add(iv_tab_1)
        tvtabId.add(tv_tab_1)
        ll.add(GradeMenu("0", "学习方案", ""))
        if (! lessonDetail.supportingKey.isNullOrEmpty()){
            rl_tab_1_1.visibility = View.VISIBLE
            tabId.add(rl_tab_1_1)
            ivtabId.add(iv_tab_1_1)
            tvtabId.add(tv_tab_1_1)
            ll.add(GradeMenu("1", "词汇通关", ""))
        }
        tabId.add(rl_tab_2)
        ivtabId.add(iv_tab_2)
        tvtabId.add(tv_tab_2)
        ll.add(GradeMenu("2", "课程服务", ""))
        tabId.add(rl_tab_3)
        ivtabId.add(iv_tab_3)
        tvtabId.add(tv_tab_3)
        ll.add(GradeMenu("3", "智能刷题", ""))
        // A tab click updates the indicators and moves the pager; setCurrentItem also fires
        // onPageSelected, which then sets ll_cg for the new page.
        tabId.forEachIndexed { index, view ->
            view.setOnClickListener{
                ivtabId.forEach {
                    it.visibility = View.GONE
                }
                tvtabId.forEach {
                    it.isSelected = false
                }
                ivtabId[index].visibility = View.VISIBLE
                tvtabId[index].isSelected = true
                view_pager.setCurrentItem(index)
            }
        }
        ivtabId[0].visibility = View.VISIBLE
        tvtabId[0].isSelected = true
        fragmentList.clear()
        // GradeMenu keys pick the fragment, so fragmentList follows the same order as the tab
        // lists built above.
        ll.forEach {
            when (it.key) {
                "0" -> fragmentList.add(
                    ZhuanXFragment.newInstance(
                        key, lessonDetail.form ?: "",
                        lessonDetail.getCourseListAddPrivateState(), lessonDetail.getQrCode(), lessonDetail.getQrCodeBackgroundImg()
                    )
                )
                "1" -> fragmentList.add(cihuitongguanFragment)
                "2" -> fragmentList.add(resFragment)
                "3" -> fragmentList.add(
                    YearsQuestionFragment()
                )
            }
        }
        // The adapter gets the filled list before it is attached to the pager.
        pagerAdapter.setFragmentList(fragmentList)
        view_pager.adapter = pagerAdapter
        setCihui()

    }

    private fun setCihui() {
        // Courses without a supportingKey have no vocabulary tab, so nothing is loaded.
        if (lessonDetail.supportingKey.isNullOrEmpty()){
            return
        }
        val tv1 = findViewById<TextView>(R.id.tv1_ci)
        val tv2 = findViewById<TextView>(R.id.tv2_ci)
        getPresenter().wordPassList(lessonDetail.supportingKey) {
            // One answer fills the vocabulary fragment, sets whether the wrong-word button is
            // shown, and writes both word counts.
            cihuitongguanFragment?.setData(it.wordClassifyList,lessonDetail.supportingKey)
            showChuangguan(it.wordClassifyList)
            tv1.text = "刷词生词本(${it.newWordNum})"
            tv2.text = "闯关错词本(${it.wrongWordNum})"
        }
    }

    /**
     * The wrong-word button is shown when any stage has field1 "2", and hidden for an empty list.
     */
    private fun showChuangguan(wordClassifyList: List<BookRes>) {
        val tv2 = findViewById<TextView>(R.id.tv2_ci)
        var isHave = false
        for (bean in wordClassifyList){
            if (bean.field1 == "2"){
                isHave = true
            }
        }
        tv2.visibility = if (isHave)View.VISIBLE else View.GONE
    }

    /**
     * Updates only the two counts; the fragment data and button visibility stay as setCihui left
     * them.
     */
    private fun setCihuiRefresh() {
        val tv1 = findViewById<TextView>(R.id.tv1_ci)
        val tv2 = findViewById<TextView>(R.id.tv2_ci)
        getPresenter().wordPassList(lessonDetail.supportingKey) {
            tv1.text = "刷词生词本(${it.newWordNum})"
            tv2.text = "闯关错词本(${it.wrongWordNum})"
        }
    }

    /**
     * Created on first use; reading isShowing in update() also creates it, and a dialog never
     * shown reports false.
     */
    private val learningDialog by lazy { LearningProgressPromptDialog(this) }
    /**
     * Main-looper handler for the delayed start in bindData, cleared in onDestroy.
     */
    private val messageHandler = Handler(Looper.getMainLooper())
    private var fragmentList: ArrayList<Fragment> =  ArrayList()
    companion object{
        const val KEY = "key"
    }

    override fun onResume() {
        super.onResume()
        // Each flag is cleared after it fires; if several are set, each starts its own fetch, and
        // only isTest ("1") also refreshes the resource list.
        if (isLiveRefresh) {
            refreshDetail()
            isLiveRefresh = false
        }
        if (isTest) {
            refreshDetail("1")
            isTest = false
        }
        if (isLivePlayBackRefresh) {
            refreshDetail()
            isLivePlayBackRefresh = false
        }

        if (isReconRefresh){
            setCihuiRefresh()
            isReconRefresh = false
        }

    }

    private fun saDetail(lessonDetail: LessonDetail){
        try {
            // Sends the page-view event; an analytics failure is swallowed so it cannot stop the
            // page from loading.
            val jSONObject = setProperty(lessonDetail)
            SensorsDataAPI.sharedInstance().track("view_learning_page_click", jSONObject)
        } catch (exception: Exception) {
            // ignore
        }
    }

    /**
     * course_id is the intent key, not netcoursekey; is_live is true only when form is "1", and
     * missing prices are sent as "0".
     */
    private fun setProperty(lessonDetail: LessonDetail): JSONObject {
        val jSONObject = JSONObject()
        jSONObject.put("course_id", key)
        jSONObject.put("course_name", lessonDetail.title)
        jSONObject.put("is_live", "1" == (lessonDetail.form))
        jSONObject.put("course_validity", lessonDetail.endTime)
        jSONObject.put("original_price", lessonDetail.price ?: "0")
        jSONObject.put("current_price", lessonDetail.disprice ?: "0")
        jSONObject.put("teacher_name", lessonDetail.teacher)
        jSONObject.put("internal_name_online_course", lessonDetail.privateName)
        return jSONObject
    }

    fun saClick(operationName: String){
        try {
            val jSONObject = setProperty(lessonDetail)
            // Adds the operation label to the shared course properties before tracking the click.
            jSONObject.put("operation_type", operationName)
            SensorsDataAPI.sharedInstance().track("online_learning_page_click", jSONObject)
        } catch (exception: Exception) {
            // ignore
        }
    }

    private fun saTeacherClick(operationName: String, teacher: String){
        try {
            val jSONObject = setProperty(lessonDetail)
            jSONObject.put("operation_type", operationName)
            // teacher is the "speciality:teacher;" list built by the event handlers, or an empty
            // string when no teacher applies.
            jSONObject.put("sel_teacher_name", teacher)
            SensorsDataAPI.sharedInstance().track("Choose_teacher", jSONObject)
        } catch (exception: Exception) {
            // ignore
        }
    }

    private fun initSelTeacher(type:String){
        // removeAllViews makes sure each open shows a single new picker rather than stacking on an
        // older one.
        frame.visibility = View.VISIBLE
        frame.removeAllViews()
        val teacher = NetClassSelectTeacher(this)
        teacher.setType(type)
        frame.addView(teacher)
        // teachers is assigned only when this request returns. "ClickOk" and "jump" read it, so
        // those events are ignored if they arrive earlier.
        presenter.specialTeacherHome(key){
            teachers = it
            teacher.setData(it.specialList)
        }
    }

    /**
     * POSTING runs the handler on the thread that posted the event, and the handler changes views,
     * so these events must be posted on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        when(msg.action){
            "ClickOk" ->{
                // Sends every teacher marked isSelected "1" with selectType "1"; teacherName
                // collects "speciality:teacher;" pairs, e.g. two choices give "A:X;B:Y;".
                if (!::teachers.isInitialized) return
                frame.visibility = View.GONE
                var teacherName = ""
                val postTacher = PostTeacher()
                postTacher.courseKey = key
                postTacher.selectType = "1"
                teachers.specialList.forEach {
                    it.teacherList.forEach { teacher ->
                        if (teacher.isSelected == "1"){
                            postTacher.teacherKeys.add(teacher.specialTeacherKey)
                            teacherName += (it.name + ":" + teacher.userName + ";")
                        }
                    }
                }
                presenter.userSelectingTeacher(postTacher){
                    if (!TextUtils.isEmpty(it)){
                        ToastUtils.showLong(it)
                    }
                    // Once the server replies, a first choice only marks the course as chosen; a
                    // later choice from tv_teach turns the option off and hides the button.
                    if (lessonDetail.userSelectedTeacherFlag == "0"){
                        lessonDetail.userSelectedTeacherFlag = "1"
                    }else{
                        lessonDetail.isShowSelectTeacherFlag = "0"
                        tv_teach.visibility = View.GONE

                    }
                }

                // Logged right away, before the server reply; frame was just hidden, so the popup
                // only waits for the learning dialog to be closed.
                saTeacherClick("确认选择", teacherName)
                if (!learningDialog.isShowing && frame.visibility == View.GONE) {
                    if (!lessonDetail.netcoursekey.isNullOrEmpty()){
                        set_pop1()
                    }
                }
            }
            "ClickCancel" ->{
                // Cancelling submits nothing and leaves userSelectedTeacherFlag unchanged, so back
                // handling and the picker prompt keep their earlier state.
                saTeacherClick("取消", "")
                frame.visibility = View.GONE
                if (!learningDialog.isShowing && frame.visibility == View.GONE) {
                    if (!lessonDetail.netcoursekey.isNullOrEmpty()){
                        set_pop1()
                    }
                }
            }
            "jump" ->{
                if (!::teachers.isInitialized) return
                frame.visibility = View.GONE
                var teacherName = ""
                val postTacher = PostTeacher()
                postTacher.courseKey = key
                // selectType "0" marks the choice as skipped, and the reply marks the course as
                // chosen.
                postTacher.selectType = "0"
                teachers.specialList.forEach {
                    // Skipping submits the first teacher of each speciality. A speciality with an
                    // empty teacherList is passed over.
                    val teacher = it.teacherList.firstOrNull() ?: return@forEach
                    postTacher.teacherKeys.add(teacher.specialTeacherKey)
                    teacherName += (it.name + ":" + teacher.userName + ";")
                }
                presenter.userSelectingTeacher(postTacher){
                    if (!TextUtils.isEmpty(it)){
                        ToastUtils.showLong(it)
                    }
                    lessonDetail.userSelectedTeacherFlag = "1"
                }
                saTeacherClick("跳过", teacherName)
                if (!learningDialog.isShowing && frame.visibility == View.GONE) {
                    if (!lessonDetail.netcoursekey.isNullOrEmpty()){
                        set_pop1()
                    }
                }
            }
            "试看课" ->{
                // content1 holds a JSON NetClassTeacherI; its videoKey is passed as a Serializable
                // VideoParam to a video activity reached by an action string built from the
                // package name.
                val bean = Gson().fromJson(msg.content1, NetClassTeacherI::class.java)
                saTeacherClick("试听课", "")
                val param: VideoParam = VideoParam()
                param.key = bean.videoKey
                val intent = Intent(AppUtils.getAppPackageName()+".hs.act.VideoActivity")
                intent.putExtra("VideoParam", param as Serializable?)
                startActivity(intent)
            }

        }
    }
}
