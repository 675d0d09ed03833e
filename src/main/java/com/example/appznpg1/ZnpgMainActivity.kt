/*
 * Screen that lets the user pick a grade, browse correction templates for it, and start a
 * photo-based or text-based correction, each gated by a remaining-use count. initData loads the
 * grades and builds one radio button per grade, then checks the first one. That fires the
 * checked-change listener from handleEvent, which loads that grade's templates into
 * templateListAdapter. onResume refreshes the counts through getcount into countView, which stores
 * dataBean; the entry taps stay inert until dataBean is set. A photo tap asks for camera
 * permission and opens the camera picker through launcherResult. The picked image's cutPath, or an
 * EventBus event, then reaches the work screen through set_pic2 or an equivalent intent.
 */
package com.example.appznpg1

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.newapi.ibean.FtkBean2
import com.example.libxhnet.newapi.ibean.PhotographAndTextCountBean
import com.example.libxhnet.newapi.ibean.ZnpgBean
import com.example.libxhnet.newapi.ipresenter.ZnpgPresenter
import com.example.libxhnet.newapi.iview.ZnpgView
import com.example.libxhutils.utils.PermissionUtlis
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import coms.geek.libcamera1.BjyyBeanYewu3
import coms.geek.libcamera1.CameraUtils1
import coms.geek.libcamera1.GlideEngine1
import coms.luck.picture.lib.basic.PictureSelector
import coms.luck.picture.lib.engine.ImageEngine
import coms.luck.picture.lib.style.PictureSelectorStyle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip

class ZnpgMainActivity : LifeActivity<BasePresenter>() {
    /**
     * Empty when the launching intent has no "key" extra; the entry taps copy it into netCourseKey
     * before any work screen is opened.
     */
    private val key by lazy {
        intent.getStringExtra("key") ?: ""
    }
    /**
     * The callback receives the tapped template item and opens the share screen through an
     * implicit action built from the app's package name. It passes the item's id as "key" plus
     * this screen's type; isFastClick drops repeated taps.
     */
    private val templateListAdapter by lazy {
        TemplateListAdapter {
            if (XHUtils.isFastClick()) {
                startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.slbapp.ActznpgShare1").apply {
                    putExtra("key", it.id)
                    putExtra("type", this@ZnpgMainActivity.type)
                })
            }
        }
    }
    /**
     * Defaults to "2". getcount sends photographAndTextCount for "2" and photographAndTextCount2
     * for "1". Any other value sends no count request, so dataBean stays null and both entry taps
     * return early.
     */
    private val type by lazy {
        intent.getStringExtra("type") ?: "2"
    }
    private val rv_list by lazy {
        findViewById<RecyclerView>(R.id.rv_list)
    }
    private val rl_paizhao by lazy {
        findViewById<RelativeLayout>(R.id.rl_paizhao)
    }
    private val rl_wenben by lazy {
        findViewById<RelativeLayout>(R.id.rl_wenben)
    }
    private val rg by lazy {
        findViewById<RadioGroup>(R.id.rg)
    }
    private val tv_photo_num by lazy {
        findViewById<TextView>(R.id.tv_photo_num)
    }
    private val tv_text_num by lazy {
        findViewById<TextView>(R.id.tv_text_num)
    }
    private val tv_notice by lazy {
        findViewById<TextView>(R.id.tv_notice)
    }
    private val iv_notice by lazy {
        findViewById<ImageView>(R.id.iv_notice)
    }
    private val ns by lazy {
        findViewById<NestedScrollView>(R.id.ns)
    }
    private val toolbar by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }
    private val top by lazy {
        findViewById<View>(R.id.top)
    }
    private val ll_history by lazy {
        findViewById<LinearLayout>(R.id.ll_history)
    }
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_znpg_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        ImmersionBar.with(this).fullScreen(true).statusBarColor(R.color.transparent)
            .statusBarDarkFont(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        super.onCreate(savedInstanceState)
        (findViewById<View>(R.id.top).layoutParams as ConstraintLayout.LayoutParams).height =
            ImmersionBar.getStatusBarHeight(this)
        (findViewById<View>(R.id.top1).layoutParams as ConstraintLayout.LayoutParams).height =
            ImmersionBar.getStatusBarHeight(this)
    }

    override fun configView() {
        super.configView()
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = templateListAdapter
        // Posted so the widths are measured before use; each tile's height is width × 175 / 150 in
        // integer math, e.g. a width of 300 px gives a height of 350 px.
        rl_paizhao.post {
            val layoutParams = (rl_paizhao.layoutParams as LinearLayout.LayoutParams).apply {
                height = rl_paizhao.width * 175 / 150
            }
            rl_paizhao.layoutParams = layoutParams

            val layoutParams1 = (rl_wenben.layoutParams as LinearLayout.LayoutParams).apply {
                height = rl_wenben.width * 175 / 150
            }
            rl_wenben.layoutParams = layoutParams1
        }
    }

    override fun initData() {
        super.initData()
        // Loads the "smart_correct" dictionary. A list result replaces gradeList and rebuilds the
        // radio buttons. Checking the first button then triggers the rg listener, if it is already
        // attached, which requests that grade's templates.
        ZnpgPresenter().apply {
            onCreate(object : ZnpgView {
                override fun onSuccess(obj: Any?) {
                    if (obj is ArrayList<*>) {
                        // The old list is cleared before gradeList is pointed at the response
                        // list; the response object itself becomes gradeList.
                        gradeList.clear()
                        gradeList = obj as ArrayList<FtkBean2>
                        initRadioGroup(rg, gradeList)
                        val button = rg.getChildAt(0) as? RadioButton
                        button?.isChecked = true
                    }
                }

                override fun onFail(msg: String?) {
                    Toast.makeText(this@ZnpgMainActivity, msg, Toast.LENGTH_SHORT).show()
                }

                override fun getIdentifier(): String {
                    return ""
                }
            })
            getDictInfo("smart_correct", "1")
        }
    }

    /**
     * Null until the first count response arrives; both entry tap handlers return early while it
     * is null.
     */
    private var dataBean: PhotographAndTextCountBean? = null
    /**
     * field1 holds the photo count, field2 the text count and field3 the notice text. A count that
     * parses above zero selects the active background: "3" gives ic_paizhao, while "0", null or
     * empty gives ic_paizhao_1. The wenben tile follows the same rule.
     */
    private fun countView(bean: PhotographAndTextCountBean) {
        dataBean = bean
        tv_photo_num.text = "剩余${bean?.field1}次"
        tv_text_num.text = "剩余${bean?.field2}次"
        tv_notice.text = bean.field3
        if (!bean.field1.isNullOrEmpty() && bean.field1!!.toInt() > 0) {
            rl_paizhao.setBackgroundResource(R.mipmap.ic_paizhao)
        } else {
            rl_paizhao.setBackgroundResource(R.mipmap.ic_paizhao_1)
        }
        if (!bean.field2.isNullOrEmpty() && bean.field2!!.toInt() > 0) {
            rl_wenben.setBackgroundResource(R.mipmap.ic_wenben)
        } else {
            rl_wenben.setBackgroundResource(R.mipmap.ic_wenben_1)
        }
    }

    private fun getcount() {
        // Each call creates and attaches a fresh presenter; only a PhotographAndTextCountBean
        // result updates the view.
        ZnpgPresenter().apply {
            onCreate(object : ZnpgView {
                override fun onSuccess(obj: Any?) {
                    if (obj is PhotographAndTextCountBean) {
                        countView(obj)
                    }
                }

                override fun onFail(msg: String?) {
                    Toast.makeText(this@ZnpgMainActivity, msg, Toast.LENGTH_SHORT).show()
                }

                override fun getIdentifier(): String {
                    return ""
                }
            })
            if (type == "2") {
                photographAndTextCount()
            } else if (type == "1") {
                photographAndTextCount2()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Counts are re-fetched on every resume, so returning from a correction screen shows the
        // current remaining numbers.
        getcount()
    }

    private var gradeList = mutableListOf<FtkBean2>()
    override fun handleEvent() {
        super.handleEvent()
        // The checked button's child index is used as the gradeList index. This matches because
        // initRadioGroup adds exactly one button per grade, in list order. With an empty gradeList
        // the request is sent with an empty id, and each change creates a new presenter.
        rg.setOnCheckedChangeListener { group, checkedId ->
            val rb = group.findViewById<RadioButton>(checkedId)
            val select = group.indexOfChild(rb)
            val id = if (gradeList.isEmpty()) "" else gradeList[select].id
            ZnpgPresenter().apply {
                onCreate(object : ZnpgView {
                    override fun onSuccess(obj: Any?) {
                        if (obj is ZnpgBean) {
                            templateListAdapter.setData(obj.list)
                        }
                    }

                    override fun onFail(msg: String?) {
                        Toast.makeText(this@ZnpgMainActivity, msg, Toast.LENGTH_SHORT).show()
                    }

                    override fun getIdentifier(): String {
                        return ""
                    }
                })
                templateList(id)
            }
        }
        rl_paizhao.setOnClickListener {
            if (XHUtils.isFastClick()) {
                if (dataBean == null) {
                    return@setOnClickListener
                }
                // Example: field1 "0" shows the zero-count toast, while "2" requests the CAMERA
                // permission. Once it is granted, identifyType "0" and the key are stored before
                // the camera opens, so the result callback can read them.
                if (dataBean?.field1.isNullOrEmpty() || (dataBean?.field1
                        ?: "").toInt() <= 0
                ) Toast.makeText(
                    this,
                    "当前剩余拍照批改次数为0，功能暂不可用哦~",
                    Toast.LENGTH_SHORT
                ).show() else {
                    PermissionUtlis.checkPermissions(
                        this, arrayOf(
                            Manifest.permission.CAMERA
                        )
                    ) {
                        identifyType = "0"
                        netCourseKey = key
                        set_pic()
                    }
                }
            }
        }
        rl_wenben.setOnClickListener {
            if (XHUtils.isFastClick()) {
                if (dataBean == null) {
                    return@setOnClickListener
                }
                if (dataBean?.field2.isNullOrEmpty() || (dataBean?.field2
                        ?: "").toInt() <= 0
                ) Toast.makeText(
                    this,
                    "当前剩余文本批改次数为0，功能暂不可用哦~",
                    Toast.LENGTH_SHORT
                ).show() else {
                    // Text correction needs no permission or image: it goes straight to the work
                    // screen with identifyType "1" and an empty file_url.
                    identifyType = "1"
                    netCourseKey = key
                    set_pic2(netCourseKey, correctTypeKey, identifyType, "")
                }
            }
        }
        iv_notice.setOnClickListener {
            if (XHUtils.isFastClick()) {
                // The popup receives "4" when type is "1" and "2" for every other type.
                XPopup.Builder(this)
                    .hasShadowBg(true)
                    .shadowBgColor(ContextCompat.getColor(this, R.color.color_66))
                    .asCustom(NoticePopupView(this, if (type == "1") "4" else "2")).show()
            }
        }
        // Past 5 px of vertical scroll, the status-bar spacer and toolbar turn white; at 5 px or
        // less they go back to transparent over the content.
        ns.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 5) {
                top.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            } else {
                top.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            }
        })
        ll_history.setOnClickListener {
            if (XHUtils.isFastClick()) {
                startActivity(
                    Intent("${AppUtils.getAppPackageName()}.hs.act.ZnpgCorrectionHistoryActivity").apply {
                        putExtra("type", this@ZnpgMainActivity.type)
                    }
                )
            }
        }
    }

    private fun initRadioGroup(rg_lesson: RadioGroup, gradeList: List<FtkBean2>) {
        // Existing buttons are removed first, so repeated loads do not stack duplicate grades.
        rg_lesson.removeAllViews()
        gradeList.forEachIndexed { index, item ->
            val rb = RadioButton(this).apply {
                layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.MATCH_PARENT
                )
                // The null drawable removes both the radio circle and the default background,
                // leaving only styled text.
                val drawable = null
                this.setButtonDrawable(drawable)
                this.background = drawable
                // Every button except the last gets bg_line on its right edge as a divider, with
                // 15 dp between text and line. All buttons get 15 dp of right padding.
                if (index < gradeList.size - 1) {
                    //竖线
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_line, 0)
                    this.compoundDrawablePadding = this@ZnpgMainActivity.dip(15)
                    setPadding(0, 0, this@ZnpgMainActivity.dip(15), 0)
                } else {
                    setPadding(0, 0, this@ZnpgMainActivity.dip(15), 0)
                }
                text = item.name
                // The text color comes from a color state list, so the checked grade is shown
                // through color_rb's states.
                setTextColor(ContextCompat.getColorStateList(this@ZnpgMainActivity, R.color.color_rb))
                textSize = 16f
                typeface = Typeface.DEFAULT_BOLD
                gravity = Gravity.CENTER
            }
            rg_lesson.addView(rb)
        }
    }

    /**
     * imageEngine and selectorStyle are rebuilt on every onStart and must exist before set_pic
     * runs.
     */
    private lateinit var imageEngine: ImageEngine
    private lateinit var selectorStyle: PictureSelectorStyle
    /**
     * Registered once in onStart and reused; set_pic hands it to the camera picker so the result
     * returns to createActivityResultLauncher.
     */
    private lateinit var launcherResult: ActivityResultLauncher<Intent>
    /**
     * Set by the entry taps just before the camera or work screen opens, so the launcher callback
     * and onEventBus send the matching values.
     */
    var netCourseKey = ""
    /**
     * Stays "1" throughout the code shown and is sent as correctTypeKey in every work-screen
     * intent.
     */
    private var correctTypeKey = "1"
    var identifyType = ""

    /**
     * Runs on the posting thread. Only an event whose id is "相册" and whose name is non-empty opens
     * the work screen, with name as file_url. Every other id leaves the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEventBus(event: BjyyBeanYewu3) {
        if (event.id == "重拍") {} else if (event.id == "相册") {
            if (TextUtils.isEmpty(event.name)) return
            startActivity(
                Intent("${AppUtils.getAppPackageName()}.hs.act.slbapp.ActznpgWork1").apply {
                    putExtra("netCourseKey", netCourseKey)
                    putExtra("correctTypeKey", correctTypeKey)
                    putExtra("identifyType", identifyType)
                    putExtra("file_url", event.name)
                    putExtra("type", this@ZnpgMainActivity.type)
                }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the check prevents a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        selectorStyle = PictureSelectorStyle()
        imageEngine = GlideEngine1.createGlideEngine()
        // Skips re-registration when the launcher already exists, so one callback serves every
        // camera request.
        if (!::launcherResult.isInitialized) {
            launcherResult = createActivityResultLauncher()
        }
    }

    private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // Only the first selected media item is used; its cropped path is what gets
                    // sent for correction.
                    val selectedMediaList = PictureSelector.obtainSelectorList(result.data)
                    val media = selectedMediaList[0]!!
                    val cutPath: String = media.cutPath

                    // The path is saved under "camera_url" before the empty check, so even an
                    // empty path overwrites the stored value.
                    SPUtils.getInstance().put("camera_url", cutPath)

                    if (TextUtils.isEmpty(cutPath)) return@registerForActivityResult

                    set_pic2(
                        netCourseKey,
                        correctTypeKey,
                        identifyType,
                        cutPath
                    )
                }
                Activity.RESULT_CANCELED -> {
                    Log.i("TAG", "onActivityResult PictureSelector Cancel")
                }
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onStart, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun set_pic() {
        // Opens the camera flow through CameraUtils1 using the engine and style from onStart; the
        // picked image comes back through launcherResult.
        CameraUtils1.getInstance(this).handleCameraSuccess(imageEngine, selectorStyle)
            .forResultActivity(launcherResult)
    }

    fun set_pic2(
        netCourseKey: String,
        correctTypeKey: String,
        identifyType: String,
        url: String
    ) {
        // The target is an implicit action prefixed with the app's package name. The extras carry
        // the course key, correction type, identify type ("0" photo, "1" text), file path and
        // screen type.
        startActivity(
            Intent("${AppUtils.getAppPackageName()}.hs.act.slbapp.ActznpgWork1").apply {
                putExtra("netCourseKey", netCourseKey)
                putExtra("correctTypeKey", correctTypeKey)
                putExtra("identifyType", identifyType)
                putExtra("file_url", url)
                putExtra("type", this@ZnpgMainActivity.type)
            }
        )
    }
}
