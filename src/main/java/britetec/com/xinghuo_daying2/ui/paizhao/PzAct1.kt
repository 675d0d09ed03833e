/*
 * Shows a photo-answer task. On start it loads the task detail through the presenter and lays out
 * the title, subtitle and question text. It then sets up a three-column photo grid whose slot
 * limit depends on the task's photo type and the chosen mode. Photos arrive from the camera flow
 * through the activity-result launcher or from an EventBus album event, and both paths end in the
 * adapter's addPhoto. The type field (0 plain task, 1 normal, 2 AI) and response1 are shared state
 * read by the mode toggles and by set_sub, which uploads the selected files to the normal or OCR
 * endpoint. The submit button's text doubles as its state, switching between submitting and
 * resetting the grid for a re-upload.
 */
package britetec.com.xinghuo_daying2.ui.paizhao

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.shinichi.library.ImagePreview

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.GATE_WAY_BASE_URL
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.FeedbackQuestion
import com.example.libxhnet.oldapi.bean.ImgFile
import com.example.libxhnet.oldapi.bean.KkbTaskDetailResponse
import com.example.libxhnet.oldapi.bean.MyBookLesson
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.PermissionUtlis
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.xpop1.PopN3
import com.pelvivel.appcommon.xpop1.PopN4
import com.pelvivel.appcommon.xpop1.Pz1Pop1
import com.pelvivel.libutils.app.MyLogUtil
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

import coms.geek.libcamera1.CameraUtils1
import coms.geek.libcamera1.GlideEngine1
import coms.luck.picture.lib.basic.PictureSelector
import coms.luck.picture.lib.engine.ImageEngine
import coms.luck.picture.lib.entity.LocalMedia
import coms.luck.picture.lib.style.PictureSelectorStyle

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R

class PzAct1 : LifeActivity<BasePresenter>() {
    private var top: View? = null

    private var ivback1: ImageView? = null
    private var tv_title: TextView? = null
    private var tv_title2: TextView? = null
    private var tv1887: TextView? = null
    private var tv_zp1: TextView? = null
    private var tv_zp2: TextView? = null
    private var llzp1: LinearLayout? = null
    private var llzp2: LinearLayout? = null
    private var tv_zp11: TextView? = null
    private var llck1: LinearLayout? = null
    private var llck2: LinearLayout? = null
    private var iv_check_lianxu1: ImageView? = null
    private var iv_check_lianxu2: ImageView? = null
    private var tv_zp12: TextView? = null
    private var tv_sub113: TextView? = null
    private var ll487: LinearLayout? = null
    private var ll2734: LinearLayout? = null
    private var ll137: LinearLayout? = null

    private var recyclerView1 : RecyclerView? = null
    private var tabAdapter1: Pz1Adapter1? = null
    var popupView11: BasePopupView? = null
    var popupView112: BasePopupView? = null
    var popupView113: BasePopupView? = null

    private var feedback: FeedbackQuestion? = null
    var mlist1: ArrayList<BjyyBeanYewu3>? = null

    /**
     * Upload mode. It stays 0 when the task's photoType is "0"; otherwise set_1_2 sets it to 1
     * (normal) or 2 (AI). set_sub picks the endpoint from it and treats any other value as an
     * error.
     */
    private var type = 0
    /**
     * Task detail from getKkbTaskDetail2. It is null until that callback runs, so the mode and
     * submit code use defaults before then: 2 slots, pictureNum 0 and no AI corrections.
     */
    private var response1 : KkbTaskDetailResponse? = null

    /**
     * Looks the key up first in the intent extras, then in the query string of the intent's data
     * URI, and returns "" when neither has it, so callers never get null. Example: launched with
     * data ending in ?entryType=5 and no extra, entryType resolves to "5".
     */
    private fun getIntentExtraString(key: String): String {
        intent.getStringExtra(key)?.let { return it }
        intent.data?.getQueryParameter(key)?.let { return it }
        return ""
    }

    /**
     * Resolved on first access and then cached for the life of the activity, so a later change to
     * the intent is not picked up.
     */
    val netCourseKey: String by lazy {
        getIntentExtraString("netCourseKey")
    }
    val entryType: String by lazy {
        getIntentExtraString("entryType")
    }
    val photographTaskKey: String by lazy {
        getIntentExtraString("photographTaskKey")
    }


    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_zp1
    }


    /**
     * Starts another PzAct1 through the implicit action "<package>.hs.act.PzAct1", passing name,
     * netCourseKey and photographTaskKey as extras. entryType is not put in this intent.
     */
    fun set_act(name: String, netCourseKey: String, photographTaskKey: String) {
        var intent = Intent(AppUtils.getAppPackageName()+".hs.act.PzAct1")
        intent.putExtra("name", name)
        intent.putExtra("netCourseKey", netCourseKey)
        intent.putExtra("photographTaskKey", photographTaskKey)
        startActivity(intent)
    }

    /**
     * The "PzAct1onRefresh" EventMsg is posted on every destroy, including the finish that follows
     * a successful upload, so subscribers elsewhere can reload.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().post(EventMsg("PzAct1onRefresh", 10086))
        super.onDestroy()
    }

    /**
     * Handles album picks posted on EventBus. The parameter is the camera library's BjyyBeanYewu3,
     * written out in full because the simple name is imported from libxhnet. POSTING mode runs
     * this on whichever thread posted the event. An id of "重拍" is ignored, while "相册" with a
     * non-empty name adds that path to the grid.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEventBus(event: coms.geek.libcamera1.BjyyBeanYewu3) {
        if (event.id == "重拍") {

        } else if (event.id == "相册") {
            val file_url = event.getName()
            if (file_url.isNullOrEmpty()) {
                return
            }
            // The latest path is also saved under "camera_url" in SPUtils, the same as in
            // handlePictureSelectorResult.
            SPUtils.getInstance().put("camera_url", file_url)
            set_pic2(file_url)
        }
    }

    /**
     * EventBus throws when the same subscriber registers twice. onStart runs again after every
     * return from the camera or another screen, and unregistration happens only in onDestroy, so
     * the isRegistered check is required.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The style and image engine are rebuilt on each start and must exist before set_pic hands
        // them to CameraUtils1.
        selectorStyle = PictureSelectorStyle()
        imageEngine = GlideEngine1.createGlideEngine()
    }

    /**
     * Full-screen and ImmersionBar setup run before super.onCreate. Afterwards the top bar is
     * pushed below the status bar and ll137 is lifted above a bottom navigation bar, so neither is
     * covered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        var activity = this
        //初始化immersionBar
        ImmersionBar.with(activity)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.transparent)
            .init()
        super.onCreate(savedInstanceState)
        top = findViewById<View>(R.id.top)
        ll137 = findViewById<LinearLayout>(R.id.ll137)
        // Only applies when the top view's params are LinearLayout params; other parent types are
        // left unchanged.
        top?.layoutParams?.let { layoutParams ->
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.topMargin = ImmersionBar.getStatusBarHeight(activity)
            }
        }
        
        // A navigation bar on the side, or none at all, leaves ll137's margin untouched.
        if (ImmersionBar.hasNavigationBar(activity) && ImmersionBar.isNavigationAtBottom(activity)) {
            (ll137?.layoutParams as LinearLayout.LayoutParams).bottomMargin = ImmersionBar.getNavigationBarHeight(activity)
        }
        
    }
    /**
     * Truncates toward zero: 48dp at density 2.75 gives 132px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    override fun configView() {
        super.configView()
        tv_title = findViewById<TextView>(R.id.tv_title)
        ivback1 = findViewById<ImageView>(R.id.ivback1)
        ivback1?.setOnClickListener {
            onBackPressed()
        }
        tv_title2 = findViewById<TextView>(R.id.tv_title2)
        ll2734 = findViewById<LinearLayout>(R.id.ll2734)
        tv1887 = findViewById<TextView>(R.id.tv1887)
        tv_zp1 = findViewById<TextView>(R.id.tv_zp1)
        tv_zp2 = findViewById<TextView>(R.id.tv_zp2)

        llzp1 = findViewById<LinearLayout>(R.id.llzp1)
        llzp2 = findViewById<LinearLayout>(R.id.llzp2)
        tv_zp11 = findViewById<TextView>(R.id.tv_zp11)
        llck1 = findViewById<LinearLayout>(R.id.llck1)
        llck2 = findViewById<LinearLayout>(R.id.llck2)
        iv_check_lianxu1 = findViewById<ImageView>(R.id.iv_check_lianxu1)
        iv_check_lianxu2 = findViewById<ImageView>(R.id.iv_check_lianxu2)
        tv_zp12 = findViewById<TextView>(R.id.tv_zp12)
        tv_sub113 = findViewById<TextView>(R.id.tv_sub113)
        ll487 = findViewById<LinearLayout>(R.id.ll487)
        recyclerView1 = findViewById<RecyclerView>(R.id.rv11)
        // Three-column vertical grid; the adapter holds the photo slots and the add tile.
        recyclerView1?.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        tabAdapter1 = Pz1Adapter1()
        recyclerView1?.adapter = tabAdapter1
    }
    /**
     * Reads tablayoutId, then requests the task detail. Everything in the callback depends on that
     * response, so mode switches and submit run with defaults until it arrives.
     */
    override fun initData() {
        super.initData()
        intent?.let {
            tablayoutId =it.getStringExtra("tablayoutId")
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId)
        }

        // The entry type and task key come from the lazy intent values, so this first access is
        // what resolves them.
        getPresenter().getKkbTaskDetail2("" + entryType, "" + photographTaskKey, "3", {
            response ->
            response1 = response
            // Runs before the photoType branches, so llck2 is already enabled or disabled when
            // set_1_2(1) picks the mode below.
            updateAiToggleState()
            tv_title?.text = response.name

            // With no subtitle, the subtitle row is hidden and the question text gets an 8dp top
            // margin. With a subtitle, the row is shown and the margin is 14dp. Both cases use
            // 15dp side margins converted with DeviceUtil.dp2px.
            if (TextUtils.isEmpty(response.subtitle)) {
                ll2734?.visibility = View.GONE
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.topMargin = DeviceUtil.dp2px(this, 8f).toInt()
                layoutParams.leftMargin = DeviceUtil.dp2px(this, 15f).toInt()
                layoutParams.rightMargin = DeviceUtil.dp2px(this, 15f).toInt()
                tv_zp2?.layoutParams = layoutParams
            } else {
                ll2734?.visibility = View.VISIBLE
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.topMargin = DeviceUtil.dp2px(this, 14f).toInt()
                layoutParams.leftMargin = DeviceUtil.dp2px(this, 15f).toInt()
                layoutParams.rightMargin = DeviceUtil.dp2px(this, 15f).toInt()
                tv_zp2?.layoutParams = layoutParams
                tv_zp1?.text = response.subtitle
            }
            tv_zp2?.text = response.questionStem

            // Photo type "0" gets a single upload layout with no history link and no mode choice.
            // type keeps its current value (0 on first load), and the slot count comes straight
            // from maxImageCount.
            if ("0" == response.photoType) {
                llzp1?.visibility = View.VISIBLE
                llzp2?.visibility = View.GONE
                tv_title2?.visibility = View.GONE
                // Posted so the width is set after layout. It leaves 48dp on each side; for
                // example, a 1080px screen at density 3 gives 1080 − 288 = 792px.
                tv_title?.post {
                    val screenWidth1 = resources.displayMetrics.widthPixels
                    val horizontalPadding1 = dpToPx(48) * 2
                    val maxTextWidth = screenWidth1 - horizontalPadding1
                    tv_title?.maxWidth = maxTextWidth
                }
                tv1887?.text = response.normalHint
                maxPic = response.maxImageCount
                set_chushihua()
            }
            // Photo type "1" shows the normal/AI mode chooser and the history link tv_title2, and
            // selects normal mode by default.
            if ("1" == response.photoType) {
                llzp2?.visibility = View.VISIBLE
                llzp1?.visibility = View.GONE
                tv_title2?.visibility = View.VISIBLE
                // Caps the title, measured after layout, so it stays centred without running into
                // tv_title2 on the right. Example at 1080px, density 3, tv_title2.left = 900:
                // available = 1080 − (900 − 45) = 225, centre 540, distance 315, max width 630px.
                // If tv_title2 is null, the post returns without changing the width.
                tv_title?.post {
                    val screenWidth = resources.displayMetrics.widthPixels
                    val tvTitle2Left = tv_title2?.left ?: return@post
                    val leftMargin = dpToPx(15)
                    val availableRightSpace = screenWidth - (tvTitle2Left - leftMargin)
                    val centerX = screenWidth / 2
                    val distanceFromCenter = centerX - availableRightSpace
                    val maxTextWidth = distanceFromCenter * 2
                    tv_title?.maxWidth = maxTextWidth
                }
                tv_zp11?.text = response.toastHint
                set_1_2(1)
            }
        })
    }

    /**
     * Switches between normal (1) and AI (2) mode, then sets the check states, icon, slot count
     * and hint. It finishes by re-initialising the grid through initPhotos with the new limit.
     * Asking for 2 with no AI corrections left falls back to mode 1. Example: remainingCorrectNum
     * 0 and set_1_2(2) gives type 1 with maxImageCount slots, or 2 if the detail has not loaded.
     */
    private fun set_1_2(choose1: Int) {
        if (choose1 == 2 && !canUseAiCorrection()) {
            iv_check_lianxu1?.isSelected = true
            iv_check_lianxu2?.isSelected = false
            if (canUseAiCorrection()) {
                iv_check_lianxu2?.setImageResource(R.drawable.bg_select_tiku_check21)
            } else {
                iv_check_lianxu2?.setImageResource(R.drawable.bg_select_tiku_check22)
            }
            type = 1
            maxPic = response1?.maxImageCount ?: 2
            tv_zp12?.text = response1?.normalHint
            set_chushihua()
            return
        }
        iv_check_lianxu1?.isSelected = choose1 == 1
        iv_check_lianxu2?.isSelected = choose1 == 2
        if (canUseAiCorrection()) {
            iv_check_lianxu2?.setImageResource(R.drawable.bg_select_tiku_check21)
        } else {
            iv_check_lianxu2?.setImageResource(R.drawable.bg_select_tiku_check22)
        }
        type = choose1
        // AI mode is fixed at 2 slots whatever maxImageCount says; normal mode uses maxImageCount,
        // or 2 before the detail loads.
        when (choose1) {
            1 -> {
                maxPic = response1?.maxImageCount ?: 2
                tv_zp12?.text = response1?.normalHint
            }
            2 -> {
                maxPic = 2
                tv_zp12?.setText(response1?.aiHint)
            }
        }
        set_chushihua()
    }

    /**
     * True only when the loaded detail reports more than zero remaining corrections; false while
     * response1 is null.
     */
    private fun canUseAiCorrection(): Boolean {
        return (response1?.remainingCorrectNum ?: 0) > 0
    }

    /**
     * Matches llck2 and its icon to the remaining AI corrections. If AI mode is selected but no
     * longer allowed, it drops back to normal mode.
     */
    private fun updateAiToggleState() {
        val canUseAiCorrection = canUseAiCorrection()
        llck2?.isEnabled = canUseAiCorrection
        llck2?.isClickable = canUseAiCorrection
        iv_check_lianxu2?.isEnabled = canUseAiCorrection
        if (canUseAiCorrection) {
            iv_check_lianxu2?.setImageResource(R.drawable.bg_select_tiku_check21)
        } else {
            iv_check_lianxu2?.setImageResource(R.drawable.bg_select_tiku_check22)
        }
        if (!canUseAiCorrection && type == 2) {
            set_1_2(1)
        }
    }

    override fun handleEvent() {
        super.handleEvent()

        // XHUtils.isFastClick gates the launch. The history screen receives the same entryType and
        // netCourseKey as this one.
        tv_title2?.setOnClickListener {
            if (XHUtils.isFastClick()) {
                var intent = Intent(AppUtils.getAppPackageName()+".hs.act.ZnpgCorrectionHistoryActivity")
                intent.putExtra("entryType", entryType)
                intent.putExtra("netCourseKey", netCourseKey)
                startActivity(intent)
            }
        }
        // Grid child clicks: tapping the image previews it, the add tile asks for the camera
        // permission before opening the camera, and the clear button removes that slot's photo.
        tabAdapter1?.setOnItemChildClickListener { adapter, view, position ->

            var item = tabAdapter1?.getItem(position)
            when (view.id) {
                R.id.iv_img_1 -> previewPhoto(position, item)
                R.id.lladd132 -> if (XHUtils.isFastClick()) {
                    PermissionUtlis.checkPermissions(
                        this,
                        arrayOf(Manifest.permission.CAMERA)
                    ) {
                        set_pic()
                    }
                }
                R.id.clear_1 -> {
                    set_del(position, item)
                }
            }
        }
        llck1?.setOnClickListener {
            set_1_2(1)
        }
        // Clicks made before the detail loads, or with no corrections left, do nothing.
        llck2?.setOnClickListener {
            if (canUseAiCorrection()) {
                set_1_2(2)
            }
        }
        // The button label is the state. "提交" submits. Any other label, which is set after an
        // upload returns isupdate, clears the collected files, re-initialises the grid with maxPic
        // and restores "提交".
        tv_sub113?.setOnClickListener {
            if ("提交" == tv_sub113?.text.toString()) {
                set_sub()
            } else {
                files.clear()
                set_chushihua()
                tv_sub113?.text = "提交"
            }
        }
    }

    
    /**
     * Opens the grid's selected photos in a full-screen viewer, starting at the tapped one. A
     * blank item URL or an empty selection opens nothing.
     */
    private fun previewPhoto(position: Int, item: ImgFile?) {
        val clickedUrl = item?.url?.takeIf { it.isNotBlank() } ?: return
        val previewUrls = kotlin.collections.buildList {
            tabAdapter1?.getSelectedUrls()?.forEach { url ->
                val normalizedUrl = normalizePreviewUrl(url)
                if (normalizedUrl.isNotBlank()) {
                    add(normalizedUrl)
                }
            }
        }.takeIf { it.isNotEmpty() } ?: return

        // Matches on the normalised URL. If the tapped URL is not in the list, the adapter
        // position is clamped into range; for example, position 5 with 3 URLs opens index 2.
        val clickedIndex = previewUrls.indexOf(normalizePreviewUrl(clickedUrl))
            .takeIf { index -> index >= 0 }
            ?: position.coerceIn(0, previewUrls.lastIndex)

        ImagePreview.getInstance().setContext(this)
            .setEnableClickClose(true)
            .setEnableDragClose(true)
            .setEnableUpDragClose(true)
            .setShowDownButton(false)
            .setIndex(clickedIndex)
            .setImageList(ArrayList(previewUrls))
            .start()
    }

    private fun normalizePreviewUrl(url: String): String {
        return if (
            url.startsWith("http://") ||
            url.startsWith("https://") ||
            url.startsWith("file://")
        ) {
            url
        } else {
            "file://$url"
        }
    }

    /**
     * Toggles the popup: a second call while it is showing only dismisses it. The popup is
     * destroyed on dismiss and ignores outside touches.
     */
    fun set_show11(bookLesson: MyBookLesson) {
        if (popupView11 != null) {
            if (popupView11!!.isShow) {
                popupView11!!.dismiss()
                return
            }
        }
        val popupView = XPopup.Builder(this)
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .shadowBgColor(ContextCompat.getColor(this, com.pelvivel.appcommon.R.color.color_80000000))
            .asCustom(
                PopN3(
                    this,
                    "",
                    {}
                )
            )
            .show()
        popupView11 = popupView
    }
    /**
     * Same toggle as set_show11, but this popup closes on an outside touch and is not destroyed on
     * dismiss. Both PopN4 callbacks do nothing.
     */
    fun set_show111(bookLesson: MyBookLesson) {
        if (popupView112 != null) {
            if (popupView112!!.isShow) {
                popupView112!!.dismiss()
                return
            }
        }
        val popupView = XPopup.Builder(this)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .hasStatusBar(true)
            .hasNavigationBar(false)
            .shadowBgColor(ContextCompat.getColor(this, com.pelvivel.appcommon.R.color.color_66000000))
            .asCustom(
                PopN4(
                    this,
                    "title",
                    "",
                    object : PopN4.Onclick {

                        override fun onbackdata() {

                        }
                        override fun close() {

                        }
                    }
                )
            )
            .show()
        popupView112 = popupView
    }

    /**
     * Index of the entry last picked in Pz1Pop1, counted in the data list given to set_pop112; -1
     * before any pick.
     */
    var currentPos2 = -1

    /**
     * Toggles a Pz1Pop1 list anchored at view. Before showing, the previously picked entry is
     * marked enabled again. The icon switches to icon_syt5 when the popup shows and back to
     * icon_syt6 on its close click.
     */
    fun set_pop112(data: List<BjyyBeanYewu3>,tv: TextView,iv: ImageView,view: RelativeLayout){
        if(popupView113 != null){
            if(popupView113?.isShow() == true){
                popupView113?.dismiss()
                return
            }
        }
        // Indexes data with the stored position, so data must be at least as long as the list that
        // position came from.
        if(currentPos2 != -1){
            data[currentPos2].isEnable = true
        }
        val pop = Pz1Pop1(this@PzAct1, data)
        pop.setOnXiaoquCallBack(object : Pz1Pop1.OnXiaoquCallBack {
            override fun selectItem(position: Int, bean: BjyyBeanYewu3) {
                currentPos2 = position
            }

            override fun closeClick() {
                iv.setImageResource(R.mipmap.icon_syt6)
                tv.setTextColor(Color.parseColor("#FF242932"))
            }

        })

        popupView113 = XPopup.Builder(this)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .isClickThrough(false)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {
                    super.onShow(popupView)
                    iv.setImageResource(R.mipmap.icon_syt5)
                    tv.setTextColor(Color.parseColor("#FF242932"))
                }

                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                }

                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return true
                }
            })
            .hasShadowBg(true)
            .shadowBgColor(ContextCompat.getColor(this, R.color.transparent))
            .autoOpenSoftInput(false)
            .atView(view)
            .asCustom(pop)
            .show()
    }


    /**
     * Files for the current upload; set_sub refills this list from the adapter's selected URLs
     * each time.
     */
    private val files = ArrayList<File>()
    private var imageEngine: ImageEngine? = null
    /**
     * Registered as a field initializer because AndroidX requires registration before the activity
     * reaches STARTED. OK results go to handlePictureSelectorResult, and cancels are only logged.
     */
    private val launcherResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            handlePictureSelectorResult(PictureSelector.obtainSelectorList(result.data))
        } else if (result.resultCode == RESULT_CANCELED) {
            Log.i("TAG", "onActivityResult PictureSelector Cancel")
        }
    }
    /**
     * Uses only the cropped path of the first returned item; no items, or an empty cutPath, adds
     * nothing.
     */
    private fun handlePictureSelectorResult(selectList: List<LocalMedia>) {
        val cutPath = selectList.getOrNull(0)?.cutPath ?: ""
        if (cutPath.isNotEmpty()) {
            SPUtils.getInstance().put("camera_url", cutPath)
            set_pic2(cutPath)
        }
    }

    private var selectorStyle: PictureSelectorStyle? = null



    private var tablayoutId: String? = null

    /**
     * Slot limit passed to initPhotos, taken from the task detail or from the chosen mode.
     */
    var maxPic = 2

    var content1 : String? = "Al can also be used to identify the lifestyle choices of customers regarding their hobbies, favourite celebrities, music choices, and fashions to provide unique content in marketing messages put out through social media."
    /**
     * Built once when the activity is constructed, while maxPic is still 2. Later changes to
     * maxPic therefore do not reach content2 or content5.
     */
    var content2 : String? = "最少上传" + maxPic + "张图片"
    var content3 : String? = "温馨提示：该任务赠AI批改26次，剩余26次，可自行选择是否使用。"
    var content4 : String? = "温馨提示：该任务赠 AI 批改26次，剩余0次，可到【课程服务-智能批改】继续使用该课程赠送的剩余批改次数。"
    var content5 : String? = "为保证 AI 批改的效率和准确性，同一篇作文最多上传" + maxPic + "张图片"



    /**
     * Needs imageEngine and selectorStyle from onStart; the picture comes back through
     * launcherResult.
     */
    fun set_pic(){
        CameraUtils1.getInstance(this)
            .handleCameraSuccess(imageEngine, selectorStyle)
            .forResultActivity(launcherResult)
    }
    fun set_pic2(file_url :String){
        tabAdapter1?.addPhoto(file_url)
    }

    fun set_del(position: Int, beanYewu1: ImgFile?){
        tabAdapter1?.deletePhoto(position,beanYewu1)

    }
    fun set_chushihua(){
        tabAdapter1?.initPhotos(maxPic)
    }

    /**
     * Builds File objects from the selected URLs, checks the count, and uploads to the endpoint
     * for the current mode. Modes 0 and 1 must reach pictureNum photos, while AI mode only needs
     * one. Example: pictureNum 3 with two photos in mode 1 shows a toast and stops.
     */
    private fun set_sub() {
        files.clear()
        (tabAdapter1?.getSelectedUrls() ?: emptyList()).forEach { url ->
            files.add(File(url))
        }
        if (files.isEmpty()) {
            ToastUtils.showLong("请上传图片")
            return
        }
        if (type != 2) {
            val requiredPictureNum = response1?.pictureNum ?: 0
            if (files.size < requiredPictureNum) {
                ToastUtils.showLong("至少需要上传${requiredPictureNum}张图片")
                return
            }
        }
        // GATE_WAY_BASE_URL is prefixed to the endpoint path, and both calls send the same keys
        // and files.
        var url_base = "" + GATE_WAY_BASE_URL


        if (type == 1 || type ==0) {
            val url = url_base + "spark-market/collegeQuick/v1/photograph/normal"
            getPresenter().uploadpz("" + url, "" + entryType, "" + netCourseKey, "" + photographTaskKey, files,
                {
                    uploadpz1Beans ->
                    if (uploadpz1Beans.isupdate) {
                        tv_sub113?.text = "重新上传作答内容"
                        ll487?.visibility = View.VISIBLE
                    } else{
                        tv_sub113?.text = "提交"
                        ll487?.visibility = View.GONE
                        onBackPressed()
                    }
                },
                {

                }
            )
        } else if (type == 2) {
            val url = url_base + "spark-market/collegeQuick/v1/photograph/ocr"
            getPresenter().uploadpz("" + url, "" + entryType, "" + netCourseKey, "" + photographTaskKey, files,
                {
                    uploadpz1Beans ->
                    if (uploadpz1Beans.isupdate) {
                        tv_sub113?.text = "重新上传作答内容"
                        ll487?.visibility = View.VISIBLE
                    } else {
                        tv_sub113?.text = "提交"
                        ll487?.visibility = View.GONE
                        var intent = Intent(
                            AppUtils.getAppPackageName()+".hs.act.slbapp.ActznpgWork1")
                        intent.putExtra("entryType", entryType)
                        intent.putExtra("netCourseKey", netCourseKey)
                        intent.putExtra("correctTypeKey", "-1")
                        intent.putExtra("identifyType", "0")
                        intent.putExtra("file_url", "")
                        intent.putExtra("content", uploadpz1Beans.content)
                        intent.putExtra("recordKey", uploadpz1Beans.recordKey)
                        intent.putExtra("type", "2")
                        startActivity(intent)
                        finish()
                        ToastUtils.showLong("已提取图片文本，可按需调整再提交批改")
                    }
                },
                {

                }
            )
        } else {
            // Reached only when type holds a value other than 0, 1 or 2.
            ToastUtils.showLong("当前提交模式异常，请重新选择")
            return
        }
    }
}
