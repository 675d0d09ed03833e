/*
 * Shows four answer-sheet slots in a two-column grid, lets the user fill them by capturing photos,
 * and submits the result through OcrAnswerPresenter. initData seeds the adapter with placeholder
 * entries. Tapping a slot checks camera permission and launches a camera activity whose returned
 * PaperEvalHome replaces the grid data. A separate EventBus path receives a file path, uploads it
 * with paperEvalPictures and also replaces the grid on success. configView must run first, since
 * it registers the EventBus subscriber and the result launcher that later steps use.
 */
package com.example.appocranswer1

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.example.appocranswer1.adapter.OcrPicAdapter
import com.example.libxhnet.oldapi.bean.PaperEvalHome
import com.example.libxhnet.oldapi.bean.PaperEvalHome2
import com.example.libxhutils.utils.PermissionUtlis
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.widgets.ExitPageDialog
import coms.geek.libcamera1.BjyyBeanYewu3
import coms.geek.libcamera1.GlideEngine1
import coms.luck.picture.lib.engine.ImageEngine
import coms.luck.picture.lib.style.PictureSelectorStyle
import java.io.File
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OcrAnswerMainXActivity : LifeActivity<OcrAnswerPresenter>() {
    /**
     * Missing extras fall back to an empty string rather than null, so every later call receives a
     * non-null value.
     */
    private val key: String by lazy { intent.getStringExtra("key") ?: "" }
    private val priKey: String by lazy { intent.getStringExtra("priKey") ?: "" }
    private var paperKey: String = ""
    /**
     * Holds "1" or "2", switched by the two option rows in handleEvent; it starts at "1".
     */
    private var type: String = "1"

    private val ll_notice: View by lazy { findViewById(R.id.ll_notice) }
    private val ll_pingfen: View by lazy { findViewById(R.id.ll_pingfen) }

    private var rv_list: RecyclerView? = null
    private var toolbar: Toolbar? = null
    private var tv_notice: TextView? = null
    private var tv_submit: TextView? = null
    private var ll_1: LinearLayout? = null
    private var ll_2: LinearLayout? = null
    private var iv_1: ImageView? = null
    private var iv_2: ImageView? = null
    /**
     * Defaults are 80 and 1080 when the extras are absent; both are forwarded to the camera
     * activity and to submit.
     */
    private val progress: Int by lazy { intent.getIntExtra("progress", 80) }
    private val radio: Int by lazy { intent.getIntExtra("radio", 1080) }
    private val phone: String by lazy { intent.getStringExtra("phone")?: "" }
    private val exampleKey: String by lazy { intent.getStringExtra("exampleKey")?: "" }

    private var selectorStyle: PictureSelectorStyle? = null
    private var imageEngine: ImageEngine? = null

    /**
     * The click callback runs only after the CAMERA permission check passes. The target activity
     * is resolved by an action string built from the app package name. Because launcherResult is
     * called with a safe call, a tap before configView has set it launches nothing.
     */
    private val adapter: OcrPicAdapter by lazy {
        OcrPicAdapter {
            PermissionUtlis.checkPermissions(this, arrayOf(Manifest.permission.CAMERA)) {
                val intent1 = Intent(AppUtils.getAppPackageName() + ".hs.act.CameraXCeShiJiActivity")
                intent1.putExtra("progress", progress)
                intent1.putExtra("radio", radio)
                intent1.putExtra("phone", phone)
                intent1.putExtra("priKey", priKey)
                intent1.putExtra("setResult", "1")
                launcherResult?.launch(intent1)
            }
        }
    }

    override fun getPresenter(): OcrAnswerPresenter {
        return OcrAnswerPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_ocr_answer_main
    }

    override fun configView() {
        super.configView()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rv_list = findViewById(R.id.rv_list)
        tv_notice = findViewById(R.id.tv_notice)
        tv_submit = findViewById(R.id.tv_submit)
        toolbar = findViewById(R.id.toolbar)
        ll_1 = findViewById(R.id.ll_1)
        ll_2 = findViewById(R.id.ll_2)
        iv_1 = findViewById(R.id.iv_1)
        iv_2 = findViewById(R.id.iv_2)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        rv_list?.setNestedScrollingEnabled(false)
        // With two columns, the four seeded entries fill two rows.
        rv_list?.layoutManager = GridLayoutManager(this, 2)
        rv_list?.adapter = adapter

        imageEngine = GlideEngine1.createGlideEngine()
        selectorStyle = PictureSelectorStyle()

        // AndroidX only accepts registerForActivityResult before the activity is started, so this
        // registration belongs in setup rather than inside the click callback.
        launcherResult = createActivityResultLauncher()
        ll_notice.visibility = View.GONE
        ll_pingfen.visibility = View.GONE
    }

    /**
     * Seeds two entries per answer sheet, front and back, each with an empty first field. Later
     * results replace this whole list rather than merging into it.
     */
    override fun initData() {
        super.initData()
        val list = listOf<PaperEvalHome2>(
            PaperEvalHome2("", "答题卡1-正面", "Part I"),
            PaperEvalHome2("", "答题卡1-反面","Part I&II"),
            PaperEvalHome2("", "答题卡2-正面","Part III"),
            PaperEvalHome2("", "答题卡2-反面","Part IV"),
        )
        adapter.setData(list)
    }

    private fun postOcrIdentifyImg(url : String,duration : String){
    }

    private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        val launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                when (result.resultCode) {
                    // The grid is replaced only when the extra exists and is a PaperEvalHome; a
                    // missing extra or any other type leaves the current data unchanged.
                    Activity.RESULT_OK -> {
                        val data = result.data
                        val list = data?.getSerializableExtra("extra_analyzer_result")
                        val list1 = if (list is PaperEvalHome) list else null
                        list1?.apply {
                            adapter.setData(this.list)
                        }
                    }
                    // A cancelled capture is only logged. Result codes other than OK and CANCELED
                    // are ignored.
                    Activity.RESULT_CANCELED -> {
                        Log.d("ocrdev", "onActivityResult PictureSelector Cancel")
                    }
                }
            }
        return launcher
    }



    /**
     * POSTING mode runs this handler on whichever thread posted the event, so the upload starts
     * from that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEventBus(event: BjyyBeanYewu3) {
        if (event.id.equals("OcrAnswerMainActivity_相册")) {
            // A blank name returns early, so no File is built from an empty path.
            if (TextUtils.isEmpty(event.name)) return
            val url = event.name
            upLoadUrl(url)
            Log.d("ocrdev", "onEventBus: " + event.name)
        }
    }

    private var launcherResult: ActivityResultLauncher<Intent>? = null

    /**
     * progress is sent as a fraction with two decimals, e.g. 80 becomes 80 / 100f = 0.8, formatted
     * as "0.80". Locale.US keeps the decimal point a dot. Success and failure both close the page.
     */
    private fun submit() {
        getPresenter().postOcrTestSubmit(phone, exampleKey, radio.toString(), String.format(Locale.US, "%.2f",progress / 100f), priKey,{
            onBackPressed()
        },{
            onBackPressed()
        })
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
        // submit runs only from the confirm button. setCanBack(false) keeps the dialog from being
        // dismissed with back, so the user must choose one of the two buttons.
        tv_submit?.setOnClickListener {
            val dialog = ExitPageDialog(this)
            dialog.setCanBack(false)
            dialog.setTitle("提示")
            dialog.setMessage("确定要提交吗？")
            dialog.setNegativeButton(
                "取消"
            ) { view: View? -> dialog.dismiss() }
            dialog.setPositiveButton(
                "确认"
            ) { view: View? ->
                dialog.dismiss()
                submit()
            }
            dialog.show()
        }
        // The two rows act as a radio pair: each click sets type and swaps the two icons so that
        // only one shows as selected.
        ll_1?.setOnClickListener {
            type = "1"
            iv_1?.setImageResource(R.mipmap.ic_detail_agree)
            iv_2?.setImageResource(R.mipmap.ic_detail_no_agree)
        }
        ll_2?.setOnClickListener {
            type = "2"
            iv_1?.setImageResource(R.mipmap.ic_detail_no_agree)
            iv_2?.setImageResource(R.mipmap.ic_detail_agree)
        }
    }

    /**
     * A response with state "1" replaces the grid with its list. Any other state shows a dialog
     * with only a close button. The failure callback is empty, so a failed upload leaves the
     * screen unchanged.
     */
    private fun upLoadUrl(url: String) {
        val file = File(url)
        getPresenter().paperEvalPictures(key, paperKey, file
            ,{
                if (it.state == "1") {
                    adapter.setData(it.list)
                } else {
                    val dialog = ExitPageDialog(this)
                    dialog.setCanBack(false)
                    dialog.setTitle("提示")
                    dialog.setMessage("请使用蓝鲸配套的答题卡")
                    dialog.setOnlyPositiveButton("关闭"
                    ) { view ->
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            },{

            })
    }

    /**
     * This pairs with the guarded register call in configView. Without it, the bus would keep a
     * reference to the destroyed activity and keep delivering events to it.
     */
    override fun onDestroy() {
        // 解绑
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
