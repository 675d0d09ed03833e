/*
 * Loads one net lesson by key and fills the screen when the server answers: title, teacher, price,
 * the label of the buy button, the joint-purchase button, the tab strip with its pages, a live
 * button and a group-buy countdown. initData asks the presenter for the detail, and its callback
 * runs bindData, which stores the answer in detail before anything else reads it. initLessonMedia
 * and saClick(operationName) read that stored detail, so neither does anything before the answer
 * arrives. The radio group and the pager are kept in step by index, which needs bindPager to add
 * tabs and pages in the same order.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.example.libxhbase.LifeActivityStateAdapter
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.Coupon
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.android.synthetic.main.activity_lesson_detail.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.dialog.CouponDialog
import kotlin.math.ceil
import kotlin.math.floor

/**
 * 网课详情：opened by the action "<package>.hs.act.LessonDetailActivity" with the lesson key.
 * The buy button goes through LessonDetailBuyAction: an order (PostActivity "ordersubmit"), a free claim, an
 * appointment, or the owned lesson; the joint-purchase button goes through BuyButtonAction ("jointbuy" or
 * "orderdetail"). The server decides whether the lesson is owned. Its tabs (intro, catalogue, teacher, the
 * server's own tabs, comments; a form "5" course adds its assessment and past papers) page in vp_lesson_detail.
 */
class LessonDetailActivity : LifeDragViewActivity<LessonsPresenter>() {

    companion object {
        const val KEY = "key"
        const val TYPE = "type"
        const val FROM_TYPE = "fromType"
    }

    override fun getLayoutResId(): Int = R.layout.activity_lesson_detail
    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)

    /**
     * Falls back to the "key" query parameter of a deep link, then to an empty string; initData
     * does nothing when it is blank.
     */
    val key: String by lazy { intent.getStringExtra(KEY) ?: intent.data?.getQueryParameter("key") ?: "" }
    val type: String by lazy { intent.getStringExtra(TYPE) ?: "" }
    val fromType: String by lazy { intent.getStringExtra(FROM_TYPE) ?: "" }
    internal val bussinessKey: String by lazy { intent.getStringExtra("bussinessKey") ?: "" }
    internal val source: String by lazy { intent.getStringExtra("source") ?: "" }
    /** "1": opened to try the lesson, on its catalogue. */
    private val tryType: String by lazy { intent.getStringExtra("try_type") ?: "" }
    private val pagerAdapter: LifeActivityStateAdapter by lazy { LifeActivityStateAdapter(this) }

    /**
     * Null until the first server answer; set again on each bindData.
     */
    var detail: LessonDetail? = null
    /**
     * True from onCreate (set before super.onCreate runs) until onDestroy.
     */
    var isTimeFlag = true
    var checkLogin = false
    var updateCatalog = false
    /**
     * At most one countdown runs: bindData cancels the old timer before it makes a new one.
     */
    private var cTimer: DetailCountDownTimer? = null

    internal val couponDialog: CouponDialog by lazy {
        CouponDialog(this, callback = CouponDialogCallback(this))
    }

    /** The buy actions go on only once the user-notice box is ticked. */
    internal val isAgreen: Boolean
        get() = cb_lesson_agree.isChecked

    override fun onCreate(savedInstanceState: Bundle?) {
        isTimeFlag = true
        super.onCreate(savedInstanceState)
    }

    override fun configView() {
        tv_lesson_back.setOnClickListener { finish() }
        tv_lesson_share.setOnClickListener { ShareClickAction(this).invoke() }
        tv_lesson_consult.setOnClickListener { ChatServiceAction(this).invoke() }
        tv_lesson_coupon.setOnClickListener { PromotionalRequest(this).invoke() }
        tv_buy.setOnClickListener { LessonDetailOriginalPriceAction(this).invoke() }
        btn_buy.setOnClickListener { LessonDetailBuyAction(this).invoke() }
        vp_lesson_detail.adapter = pagerAdapter
        // The checked button's child index is the page index; the page callback below checks the
        // button at the same position, so either side can drive the other.
        rg_lesson.setOnCheckedChangeListener { group, id ->
            vp_lesson_detail.currentItem = group.indexOfChild(group.findViewById(id))
        }
        vp_lesson_detail.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                (rg_lesson.getChildAt(position) as? RadioButton)?.isChecked = true
            }
        })
    }

    override fun initData() {
        if (key.isBlank()) return
        // The callback runs on each answer, so bindData may run more than once and must replace,
        // not add to, what it shows.
        presenter.getLessonDetail(key) { bindData(it) }
    }

    private fun bindData(data: LessonDetail) {
        detail = data
        tv_lesson_title.text = data.title ?: ""
        tv_lesson_teacher.text = data.teacher ?: ""
        // Free when chargetype is "0" or the lesson is on limited free; otherwise the discounted
        // price, falling back to the list price, e.g. disprice null and price "99" shows "¥99".
        tv_price.text = if (data.chargetype == "0" || data.isLimitFree == "1") "免费" else "¥${data.disprice ?: data.price ?: ""}"
        // Owned and still valid: the button leads to the lesson; otherwise it buys or claims it.
        btn_buy.text = when {
            data.isown == "1" && data.iseffect != "1" -> "去上课"
            data.isSoldOut == "1" -> "已售罄"
            data.isown == "0" && data.isAppointment == "1" -> if (data.isAppointedNet == "1") "已预约" else "立即预约"
            data.chargetype == "0" || data.isLimitFree == "1" -> "免费领取"
            else -> "立即购买"
        }
        // A joint program is bought through tv_assemble_buy; the original price stays on tv_buy.
        if (!data.jointProgramKey.isNullOrBlank() && data.isown != "1") {
            tv_assemble_buy.visibility = View.VISIBLE
            tv_assemble_buy.text = "联报购买"
            tv_assemble_buy.setOnClickListener { BuyButtonAction(this, data).invoke() }
            tv_buy.visibility = View.VISIBLE
        }
        // Must run after detail is set above, since it reads the field rather than data.
        initLessonMedia()
        bindPager(data)
        // Only a live course (form "1") asks for its live flag; the live button checks login
        // before it goes live.
        if (data.form == "1") {
            presenter.getLiveFlag3(key) { flag ->
                tv_lesson_live.visibility = View.VISIBLE
                tv_lesson_live.setOnClickListener { isLogin(CheckLoginGoLive(this, flag)) }
            }
        }
        // Group buy: count down to its start ("0") or its end ("1").
        val end = when (data.assembleState) {
            "0" -> data.assembleStartTime
            "1" -> data.assembleEndTime
            else -> 0L
        }
        // No timer when the target time has passed or assembleState is neither "0" nor "1" (end is
        // then 0).
        if (end > System.currentTimeMillis()) {
            cTimer?.cancel1()
            cTimer = DetailCountDownTimer(end - System.currentTimeMillis(), this, data)
            cTimer?.start()
        }
    }

    /** The tabs and their pages, as LessonDetailActivity1 builds them; a tried lesson opens on its catalogue. */
    private fun bindPager(data: LessonDetail) {
        // Tabs and pages grow as parallel lists, tab i showing page i; e.g. a form "5" course with
        // a teacher and one server tab gives seven: intro, assessment, catalogue, past papers,
        // teacher, that tab, comments. The catalogue tab exists in both branches, so the final
        // indexOf finds it when tryType is "1"; otherwise the intro tab is checked.
        val tabs = mutableListOf("课程介绍")
        val pages = mutableListOf<Fragment>(LessonDetailFragment.newInstance(data.details ?: ""))
        if (data.form == "5") {
            tabs += listOf("学前评测", "课程目录", "历年真题")
            pages += listOf(PreschoolAssessmentFragment.newInstance(key), LessonCatalogKYFragment.newInstance(key), YearQuestionFragment())
        } else {
            tabs += "课程目录"
            pages += LessonCatalogFragment.newInstance(key, tryType)
        }
        if (!data.teacherDetail.isNullOrEmpty()) {
            tabs += "教师介绍"
            pages += LessonDetailFragment.newInstance(data.teacherDetail ?: "")
        }
        data.tabList.forEach {
            tabs += it.name
            pages += LessonDetailFragment.newInstance(it.content)
        }
        tabs += "课程评价"
        pages += CommentFragmentFactory().invoke()
        pagerAdapter.setFragmentList(pages)
        // Clears earlier buttons so a second bindPager does not double the tab strip.
        rg_lesson.removeAllViews()
        tabs.forEach {
            rg_lesson.addView(RadioButton(this).apply {
                buttonDrawable = null
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_rg_17)
                setTextColor(resources.getColorStateList(R.color.color_222_afb3bf))
                gravity = Gravity.CENTER
                text = it
                // Width 0 with weight 1 gives every tab an equal share of the row.
                layoutParams = RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1f)
            })
        }
        (rg_lesson.getChildAt(tabs.indexOf(if (tryType == "1") "课程目录" else "课程介绍")) as RadioButton).isChecked = true
    }

    /** Shows the lesson's cover image. */
    internal fun initLessonMedia() {
        detail?.let { n ->
            Glide.with(this).load(n.coverTopImg).into(iv_cover)
        }
    }

    /**
     * pos must index data. On success the new field1 is copied onto the coupon in that list and
     * the dialog's adapter redrawn; the two events ask the home and mine pages to refresh.
     */
    internal fun freshDialog(data: List<Coupon>, pos: Int) {
        val coupon = data[pos]
        presenter.exchangeCoupon(mutableMapOf("pKey" to coupon.key)) {
            EventBus.getDefault().post(EventMsg2("新优惠券", "com.spark.hs.act.shouye2"))
            coupon.field1 = it.field1
            couponDialog.couponAdapter.notifyDataSetChanged()
            Toast.makeText(this, "优惠券领取成功", Toast.LENGTH_LONG).show()
            EventBus.getDefault().post(EventMsg2("我的页面_刷新", "com.spark.hs.act.shouye4"))
        }
    }

    /** Tells the user the appointment is made. */
    internal fun initDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_reserve_lesson, null)
        val dialog = AlertDialog.Builder(this).setView(dialogView).create()
        dialogView.findViewById<TextView>(R.id.tv_ok)?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    internal fun goLiveGoodsLiving(liveFlag: LiveFlag) {
        // State "1" opens the live room; "2" plays the replay, claiming the course first if needed.
        if (liveFlag.state == "1") {
            Banner2Detail().startGoodsLiveCC(liveFlag)
        } else if (liveFlag.state == "2") {
            // A replay the user lacks is claimed for free first; userExist is then set to "1" so a
            // later call on the same flag plays directly.
            if (liveFlag.userExist != "1") {
                presenter.freeBuyNetCourse(liveFlag.netCourseKey) {
                    mToast("课程已领取")
                    liveFlag.userExist = "1"
                    Lesson2Detail().toplayvideo2(presenter, liveFlag)
                }
            } else {
                Lesson2Detail().toplayvideo2(presenter, liveFlag)
            }
        }
    }

    /** Reports the share integral task ("7") and shows the points remark the server returns. */
    fun addIntegral(text: String) {
        presenter.tastIntegral("7", text) {
            if (!it["integralRemark"].isNullOrEmpty())
                Toast.makeText(this, it["integralRemark"], Toast.LENGTH_LONG).show()
        }
    }

    internal fun initCu(txt: String) {
        tv_countdown.visibility = View.VISIBLE
        tv_countdown.text = txt
    }

    /**
     * Rounds milliseconds up to whole seconds, then splits them: 90061500 ms gives 90062 s, one
     * day leaves 3662, one hour leaves 62, one minute and 2 seconds, so "01 天 01 : 01 : 02".
     */
    internal fun formatTime(time: Long): String {
        val total = ceil(time / 1000.0).toInt()
        val day = floor(total / 86400.0).toInt()
        val hour = floor((total - 86400 * day) / 3600.0).toInt()
        val min = floor((total - 86400 * day - 3600 * hour) / 60.0).toInt()
        // Taking the remainder after days and hours modulo 60 is the same as the seconds left
        // after minutes.
        val second = (total - 86400 * day - 3600 * hour) % 60
        return "${toDouble(day)} 天 ${toDouble(hour)} : ${toDouble(min)} : ${toDouble(second)}"
    }

    /**
     * Pads to two digits: 7 gives "07", 12 stays "12"; values of 100 or more keep all their
     * digits.
     */
    private fun toDouble(time: Int) = if (time < 10) "0$time" else time.toString()

    fun setExpand() {
        rl_lesson_media.visibility = View.GONE
    }

    /**
     * The commodity properties shared by every detail-page event.
     */
    private fun setProperty(detail: LessonDetail): JSONObject = JSONObject().apply {
        put("commodity_id", detail.netcoursekey)
        put("commodity_name", detail.title)
        put("commodity_type", "网课")
    }

    /**
     * Any exception from building the properties or tracking is swallowed and nothing is reported.
     */
    fun saClick(detail: LessonDetail, operationName: String) {
        try {
            val json = setProperty(detail)
            json.put("operation_name", operationName)
            // The same operation name goes under two property keys.
            json.put("Operating_behavior", operationName)
            SensorsDataAPI.sharedInstance().track("operation_commodity_detail", json)
        } catch (e: Exception) {
        }
    }

    fun saClick(operationName: String) {
        // Dropped silently while detail is still null.
        detail?.let { saClick(it, operationName) }
    }

    fun saClickShare(detail: LessonDetail, operationName: String) {
        // Maps the share platform's name to its Chinese label; any other name is counted as 分享其他.
        val opera = when (operationName) {
            "WEIXIN_CIRCLE" -> "分享朋友圈"
            "WEIXIN" -> "分享微信"
            "QQ" -> "分享QQ"
            "SINA" -> "分享新浪微博"
            "QZONE" -> "分享QQ空间"
            "WEIXIN_FAVORITE" -> "分享微信收藏"
            else -> "分享其他"
        }
        try {
            val json = setProperty(detail)
            json.put("share_type", opera)
            SensorsDataAPI.sharedInstance().track("share_commodity", json)
            // A share is also tracked as an operation click, with the label as its name.
            saClick(detail, opera)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        isTimeFlag = false
        // Stops the countdown so it does not tick on a destroyed screen.
        cTimer?.cancel1()
        super.onDestroy()
    }

    override fun handleEvent() {}
}
