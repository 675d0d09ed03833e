/*
 * Runs a photo-task screen: it reads a task detail from the intent, shows its title and question
 * stem, and fills a three-column grid adapter with photo slots whose count comes from the task's
 * image list. Photos arrive either from the camera flow through the PictureSelector result
 * launcher or from an EventBus event whose id is "相册". Both paths save the path in SPUtils under
 * "camera_url" and add it to the adapter through set_pic2. Grid taps preview, delete or open the
 * camera. Submit gathers the selected paths, calls Lesson2Detail().toPz with the task's keys and
 * closes the screen.
 */
package britetec.com.xinghuo_daying2.ui.paizhao

import androidx.activity.result.contract.ActivityResultContracts
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreview
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.FeedbackQuestion
import com.example.libxhnet.oldapi.bean.ImgFile
import com.example.libxhnet.oldapi.bean.KkbTaskDetailResponse
import com.example.libxhutils.utils.PermissionUtlis
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.libutils.app.MyLogUtil
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.BasePopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import coms.geek.libcamera1.CameraUtils1
import coms.geek.libcamera1.GlideEngine1
import coms.luck.picture.lib.basic.PictureSelector
import coms.luck.picture.lib.engine.ImageEngine
import coms.luck.picture.lib.style.PictureSelectorStyle
import java.io.File
import britetec.com.xinghuo_daying2.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PzAct3 : LifeActivity<BasePresenter>() {
    var mlist1: java.util.ArrayList<BjyyBeanYewu3>? = null
    /**
     * Lazily read from the "data1" extra; the as? cast gives null when the extra is missing or of
     * another type.
     */
    val data1: KkbTaskDetailResponse? by lazy {
        intent.getSerializableExtra("data1") as? KkbTaskDetailResponse
    }
    /**
     * Falls back to "1" when the intent carries no "entryType"; set_sub passes this value as the
     * first argument of toPz.
     */
    val entryType: String by lazy {
        intent.getStringExtra("entryType") ?: "1"
    }
    fun set_act(name: String, netCourseKey: String, photographTaskKey: String) {
        // Starts an activity by an implicit action made of the app package name plus
        // ".hs.act.PzAct3", rather than by class.
        startActivity(Intent(AppUtils.getAppPackageName()+ ".hs.act.PzAct3").apply {
            putExtra("name", name)
            putExtra("netCourseKey", netCourseKey)
            putExtra("photographTaskKey", photographTaskKey)
        })
    }
    private var ivback1: ImageView? = null
    private var ll137: LinearLayout? = null
    private var ll487: LinearLayout? = null
    private var top: View? = null
    private var tv_title: TextView?=null
    private var tv_title2: TextView?=null
    private var tv_zp2: TextView?=null
    private var tv_sub113: TextView?=null
    private var feedback: FeedbackQuestion? = null
    private var recyclerView1: RecyclerView? = null
    private var tabAdapter1: Pz1Adapter1? = null

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val launcherResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val selectList = PictureSelector.obtainSelectorList(result.data)
            // Uses only the first selected item's cutPath; with no selection or no cut path the
            // string is empty and nothing is stored or added.
            val url = selectList.getOrNull(0)?.cutPath.orEmpty()
            if (url.isNotEmpty()) {
                SPUtils.getInstance().put("camera_url", url)
                set_pic2(url)
            }
        } else if (result.resultCode == RESULT_CANCELED) {
            Log.i("TAG", "onActivityResult PictureSelector Cancel")
        }

    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_zp3
    }

    var response1: KkbTaskDetailResponse?= null
    private var imageEngine: ImageEngine? = null
    private var selectorStyle: PictureSelectorStyle? = null



    /**
     * POSTING delivers on the poster's thread. The "重拍" branch has no effect, and "相册" treats
     * event.name as the image path.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun onEventBus(event: coms.geek.libcamera1.BjyyBeanYewu3){

     if (event.id == "重拍"){

        }else if (event.id == "相册"){

         val source = event.name
         if (source.isNullOrEmpty()) return
         SPUtils.getInstance().put("camera_url", source)
         set_pic2(source)

        }

    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the isRegistered check stops a second
        // register call, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The style and the Glide engine are rebuilt on each start, and set_pic hands these
        // current instances to CameraUtils1.
        selectorStyle = PictureSelectorStyle()
        imageEngine = GlideEngine1.createGlideEngine()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Full-screen and immersion settings are applied before super.onCreate, so they are in
        // place when the layout is set.
        setFullScreen(true)//让界面全屏
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true).navigationBarColor(R.color.transparent)  //状态栏图标是深色，不写默认为亮色
            .init();
        super.onCreate(savedInstanceState)

        ll137 = findViewById<LinearLayout>(R.id.ll137)

        // 设置状态栏高度的margin
        top = findViewById<View>(R.id.top)
        val topLayoutParams = top?.layoutParams as? LinearLayout.LayoutParams
        // Pushes the top view below the status bar. The as? cast leaves the margin untouched when
        // the params are not LinearLayout ones.
        topLayoutParams?.topMargin = ImmersionBar.getStatusBarHeight(this)


        // 设置导航栏的高度为底部的margin（如果存在导航栏）
        if (ImmersionBar.hasNavigationBar(this) ) {
            val navigationBarHeight =  ImmersionBar.getNavigationBarHeight(this)
            // The bottom margin is added only when a navigation bar exists and sits at the bottom,
            // so side-mounted bars leave ll137 unchanged.
            if (ImmersionBar.isNavigationAtBottom(this)){
                val navigationLayoutParams = ll137?.layoutParams as LinearLayout.LayoutParams
                navigationLayoutParams.bottomMargin = navigationBarHeight
            }
        }

    }

    private fun dpToPx(dp: Int): Int {
        // Truncates toward zero; e.g. 48 dp at density 2.75 gives 132 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    override fun configView() {
        super.configView()
        tv_title =findViewById(R.id.tv_title)
        ivback1=findViewById(R.id.ivback1)
        ivback1?.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_title2 =findViewById(R.id.tv_title2)
        tv_zp2 =findViewById(R.id.tv_zp2)

        tv_sub113=findViewById(R.id.tv_sub113)
        ll487=findViewById(R.id.ll487)

        recyclerView1 =findViewById(R.id.rv11)
        // Three columns, vertical scrolling, not reversed.
        recyclerView1?.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)

        tabAdapter1 = Pz1Adapter1()
        recyclerView1?.adapter = tabAdapter1
    }

    private var type : Int = 0

    override fun onDestroy() {
        // Unregisters first, then posts "PzAct1onRefresh" with 10086 so other subscribers can
        // refresh after this screen closes.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().post( EventMsg("PzAct1onRefresh",10086))
        super.onDestroy()
    }

    var tablayoutId: String? = null
    /**
     * Default slot count, replaced in setdata1 whenever the task data has an image list.
     */
    var maxPic = 2 //可上传的数量

    private var popupView113: BasePopupView? =null
    private var currentPos2 = -1
    fun getPopupView113(): BasePopupView? {
        return this.popupView113
    }

    fun setPopupView113(popupView113: BasePopupView?) {
        this.popupView113 = popupView113
    }

    fun getCurrentPos2(): Int {
        return this.currentPos2
    }

    fun setCurrentPos2(i: Int) {
        this.currentPos2 = i
    }

    /**
     * Filled only by set_sub and emptied again by the submit click handler.
     */
    private val files = mutableListOf<File>()

    private fun set_sub() {
        val urls = tabAdapter1?.getSelectedUrls().orEmpty()
        files.clear()
        urls.forEach { files.add(File(it)) }
        // With no selected paths a toast is shown and the method returns before toPz and finish
        // run.
        if (files.isEmpty()) { ToastUtils.showLong("请上传图片"); return }
        // Each value is converted with toString, so a missing data1 or field becomes the text
        // "null" instead of an empty value.
        Lesson2Detail().toPz(
            "" + entryType,
            data1?.name.toString(),
            data1?.netCourseKey.toString(),
            data1?.taskKey.toString()
        )
        finish()
    }

    fun set_pic(){
        CameraUtils1.getInstance(this@PzAct3)
            .handleCameraSuccess(imageEngine, selectorStyle)
            .forResultActivity(launcherResult)
    }

    fun set_pic2(file_url: String) {
        tabAdapter1?.addPhoto(file_url)
    }

    fun set_del(position: Int, beanYewu1: ImgFile?) {
        tabAdapter1?.deletePhoto(position, beanYewu1)
    }


    fun set_chushihua() {
        // Slots are created from maxPic first, then the task's image URLs are applied, then the
        // clear buttons are hidden.
        tabAdapter1?.initPhotos(maxPic)
        tabAdapter1?.setUrls(data1?.images)
        tabAdapter1?.setClearButtonVisible(false)
    }


    private fun setdata1(data: KkbTaskDetailResponse?) {

        tv_title?.text =  data?.title
        tv_title?.post {
            // Posted so it runs after the view is queued for layout; e.g. a 1080 px wide screen at
            // density 3 gives 1080 − 144 × 2 = 792 px.
            val availableWidth = resources.displayMetrics.widthPixels - dpToPx(48) * 2
            tv_title?.maxWidth = availableWidth
        }
        tv_zp2?.text= data?.questionStem

        // maxPic takes the number of images in the task data, and keeps its value when there is no
        // image list. set_chushihua then passes it to initPhotos as the slot count.
        maxPic = data?.images?.size ?: maxPic

        set_chushihua()
    }
    override fun initData() {
        super.initData()
        // Reads tablayoutId before setdata1 runs, so it is already set when the task data is
        // shown.
        intent?.let {
            tablayoutId = it.getStringExtra("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + this.tablayoutId)
        }

        this.setdata1(data1)
    }


    override fun handleEvent() {
        super.handleEvent()

        tabAdapter1?.setOnItemChildClickListener { adapter, view, position ->
            val bean = tabAdapter1?.getItem(position)
            // Dispatch is by the clicked child view's id; a child with any other id does nothing.
            when (view.id) {
                R.id.iv_img_1 -> {
                    previewPhoto(position, bean)
                }
                R.id.clear_1 -> { set_del(position, bean) }
                R.id.lladd132 -> {
                    // The camera opens only when XHUtils.isFastClick() returns true and the CAMERA
                    // permission check passes.
                    if (XHUtils.isFastClick()) {
                        PermissionUtlis.checkPermissions(
                            this,
                            arrayOf(Manifest.permission.CAMERA)
                        ) { set_pic() }
                    }
                }
            }
        }

        tv_sub113?.setOnClickListener {
            // apply runs on the Unit that set_sub returns, so files are cleared and the slots are
            // reset after every submit, even when the empty-selection toast was shown.
            set_sub().apply { files.clear(); set_chushihua() }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    private fun previewPhoto(position: Int, item: ImgFile?) {
        // Returns early when the item is null or its URL is null or blank.
        val target = item ?: return
        val targetUrl = target.url ?: return
        if (targetUrl.isBlank()) return
        val urls = tabAdapter1?.getSelectedUrls().orEmpty()
            .map { normalizePreviewUrl(it) }
            .filter { it.isNotBlank() }
        if (urls.isEmpty()) return
        val normalizedTarget = normalizePreviewUrl(targetUrl)
        val index = urls.indexOf(normalizedTarget).takeIf { it >= 0 }
            ?: position.coerceIn(0, urls.lastIndex)
        ImagePreview.getInstance()
            .setContext(this)
            .setEnableClickClose(true)
            .setEnableDragClose(true)
            .setEnableUpDragClose(true)
            .setShowDownButton(false)
            .setIndex(index)
            .setImageList(ArrayList(urls))
            .start()
    }

    private fun normalizePreviewUrl(raw: String): String {
        return when {
            raw.startsWith("http://") || raw.startsWith("https://") || raw.startsWith("file://") -> raw
            else -> "file://$raw"
        }
    }


}
