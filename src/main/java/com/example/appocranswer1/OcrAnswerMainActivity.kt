/*
 * Loads a paper evaluation identified by the "key" extra, shows its answer-sheet slots in a
 * two-column grid, and opens a camera screen for a slot so its result can replace the grid data.
 * Submitting needs every slot to carry an image and a confirmation. It then posts the evaluation
 * key, paper key and chosen type, and routes to a report or edit screen depending on the returned
 * state. paperKey is filled by the home request and shared by the camera launch and the submit,
 * while type is switched by two option rows. EventBus is registered during view setup and
 * unregistered in onDestroy.
 */
package com.example.appocranswer1

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.example.appocranswer1.adapter.OcrPicAdapter
import com.example.libxhnet.oldapi.bean.PaperEvalHome
import com.example.libxhnet.oldapi.bean.PaperEvalSubmit
import com.example.libxhutils.utils.PermissionUtlis
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.widgets.ExitPageDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import coms.geek.libcamera1.BjyyBeanYewu3
import coms.geek.libcamera1.GlideEngine1
import coms.luck.picture.lib.engine.ImageEngine
import coms.luck.picture.lib.style.PictureSelectorStyle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OcrAnswerMainActivity : LifeActivity<OcrAnswerPresenter>() {

    /**
     * Falls back to an empty string when the extra is missing. It is sent as "key" to the home
     * request and as evalKey to both the camera screen and the submit.
     */
    private val key by lazy {
        intent.getStringExtra("key") ?: ""//评估id
    }

    /**
     * The adapter callback first checks the camera permission, then opens the camera screen
     * through an action string built from the package name. If launcherResult is still null, the
     * launch is silently skipped.
     */
    private val adapter by lazy {
        OcrPicAdapter {
            PermissionUtlis.checkPermissions(
                this, arrayOf(Manifest.permission.CAMERA)
            ) {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.CameraXNewActivity")
                intent.putExtra("setResult", "1")
                intent.putExtra("paperKey", paperKey)
                intent.putExtra("evalKey", key)
                launcherResult?.launch(intent)
            }
        }
    }

    /**
     * Stays empty until the home request callback sets it, so a camera launch before that sends an
     * empty paperKey.
     */
    private var paperKey = ""

    /**
     * Holds "1" or "2", switched by ll_1 and ll_2, and copied into the submit request as its type.
     */
    private var type = "1"

    private var rv_list: RecyclerView? = null
    private var tv_notice: TextView? = null
    private var tv_submit: TextView? = null
    private var toolbar: Toolbar? = null
    private var ll_1: LinearLayout? = null
    private var ll_2: LinearLayout? = null
    private var iv_1: ImageView? = null
    private var iv_2: ImageView? = null

    private var dialog: ExitPageDialog? = null

    private var imageEngine: ImageEngine? = null
    private var selectorStyle: PictureSelectorStyle? = null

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

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_list?.isNestedScrollingEnabled = false
        // Shows the slots in two columns.
        rv_list?.layoutManager = GridLayoutManager(this, 2)
        rv_list?.adapter = adapter

        imageEngine = GlideEngine1.createGlideEngine()
        selectorStyle = PictureSelectorStyle()
        // registerForActivityResult must run before the activity reaches STARTED, so the launcher
        // is created here during view setup rather than on click.
        launcherResult = createActivityResultLauncher()
    }

    override fun initData() {
        super.initData()
        // On success, the callback stores paperKey, shows the title, fills the grid and opens a
        // dialog that cannot be dismissed with back. Each call builds a new dialog and overwrites
        // the shared dialog field.
        getPresenter().paperEvalHome(mutableMapOf("key" to key)) {
            paperKey = it.paperKey
            tv_notice?.text = it.title
            adapter.setData(it.list)

            dialog = ExitPageDialog(this)
                .setCanBack(false)
                .setTitle("温馨提示")
                .setMessage(it.title)
                .setOnlyPositiveButton(
                    "关闭"
                ) {
                    dialog?.dismiss()
                }
            dialog?.show()
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        tv_submit?.setOnClickListener {
            // With an empty list, the tap does nothing. count equals size only when every slot has
            // a non-empty img. For example, 3 slots with 2 images give 2 ≠ 3, so the toast is
            // shown.
            if (adapter.data.size > 0) {
                val count = adapter.data.count { !it.img.isNullOrEmpty() }
                if (count == adapter.data.size) {
                    dialog = ExitPageDialog(this)
                        .setCanBack(false)
                        .setTitle("提示")
                        .setMessage("估分只能提交一次，确定要提交吗？")
                        .setNegativeButton("取消") {
                            dialog?.dismiss()
                        }
                        .setPositiveButton("确认") {
                            dialog?.dismiss()
                            val paperEvalSubmit = PaperEvalSubmit()
                            paperEvalSubmit.evalKey = key
                            paperEvalSubmit.paperKey = paperKey
                            paperEvalSubmit.type = type
                            // State "2" opens the report screen. Any other state first stores the
                            // whole response as JSON in MMKV under "OcrAnswerEditActivity", then
                            // opens the edit screen with type "1". Both routes pass key, paperKey
                            // and userPractiseKey as key2, and this activity finishes either way.
                            getPresenter().paperEvalSubmit(paperEvalSubmit) {

                                if (it.state == "2") {
                                    val intent =
                                        Intent(AppUtils.getAppPackageName() + ".hs.act.OcrAnswerReportActivity")
                                    intent.putExtra("key", key)
                                    intent.putExtra("paperKey", paperKey)
                                    intent.putExtra("key2", it.userPractiseKey)
                                    startActivity(intent)
                                } else {
                                    MmkvUtils.getInstance()
                                        .set_common("OcrAnswerEditActivity", Gson().toJson(it))
                                    val intent =
                                        Intent(AppUtils.getAppPackageName() + ".hs.act.OcrAnswerEditActivity")
                                    intent.putExtra("type", "1")
                                    intent.putExtra("key", key)
                                    intent.putExtra("paperKey", paperKey)
                                    intent.putExtra("key2", it.userPractiseKey)
                                    startActivity(intent)
                                }
                                finish()
                            }
                        }
                    dialog?.show()
                } else {
                    Toast.makeText(this, "请上传全部答题卡！", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // The two rows act as a single choice: the selected row gets ic_detail_agree and the other
        // gets ic_detail_no_agree.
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
     * Null until configView assigns it, and it must not be reassigned after the activity has
     * started.
     */
    var launcherResult: ActivityResultLauncher<Intent>? = null

    private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            when (result.resultCode) {
                // The returned PaperEvalHome replaces the whole adapter list. A missing extra or
                // one of another type makes the safe cast yield null, and the grid is left
                // unchanged.
                RESULT_OK -> {
                    val selectedList: PaperEvalHome? =
                        (result.data?.getSerializableExtra(EXTRA_ANALYZER_RESULT) as? PaperEvalHome)
                    selectedList?.let { adapter.setData(it.list) }
                }

                // Any other result code falls through the when without any action.
                RESULT_CANCELED -> {
                    Log.d("ocrdebug", "onActivityResult PictureSelector Cancel")
                }
            }
        }
    }

    /**
     * POSTING delivers the event on the thread that posted it. Only events with this id and a
     * non-empty name are logged; all other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEventBus(bjyyBeanYewu: BjyyBeanYewu3) {
        if (bjyyBeanYewu.id == "OcrAnswerMainActivity_相册") {
            if (TextUtils.isEmpty(bjyyBeanYewu.name)) return
            Log.d("ocrdebug", "onEventBus: ${bjyyBeanYewu.name}")
        }


    }

    override fun onDestroy() {
        // Unregistering here pairs with the registration in configView, so the bus keeps no
        // reference to a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        /**
         * The camera screen's result intent must put the PaperEvalHome under this name for the
         * launcher callback to find it.
         */
        const val EXTRA_ANALYZER_RESULT = "extra_analyzer_result"
    }
}
