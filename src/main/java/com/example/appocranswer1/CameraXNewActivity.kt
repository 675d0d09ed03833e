/*
 * Runs a back-camera screen that streams CameraX frames into an ImageCaptureAnalyzerNew and reacts
 * to each evaluation it reports. configView looks up the flash button and starts the camera;
 * startCamera binds a preview and an analysis use case to the activity lifecycle and keeps the
 * CameraControl for the torch button. The analyzer callback moves to the UI thread and, depending
 * on the returned state, shows a blocking dialog, shows an error text, returns the result to the
 * caller, or shows the text and calls restartAnalyze. Launch settings come from intent extras that
 * are read lazily on first use.
 */
package com.example.appocranswer1

import android.content.Context
import android.content.Intent
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.example.libxhbase.OnProgress
import com.example.libxhnet.newapi.iview.PhotoExampleView
import com.example.libxhnet.newapi.ipresenter.PhotoExamplePresenter
import com.example.libxhnet.oldapi.bean.PaperEvalExample
import com.example.libxhnet.oldapi.bean.PaperEvalHome
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.widgets.ExitPageDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class CameraXNewActivity : LifeFullActivity<OcrAnswerPresenter>() {

    /**
     * The three codes are compared with evalHome.state in the analyzer callback; any state other
     * than "2" or "3", including "1", goes to the success branch.
     */
    private val STATE_SUCCESS: String? = "1"
    internal val STATE_BUSY: String? = "2"
    internal val STATE_ERROR: String? = "3"

    private var cameraControlRef: CameraControl? = null
    private var analysisExecutor: ExecutorService? = null
    private var torchEnabled = false

    /**
     * This is the target width for image analysis, and the height is derived from it: with the
     * default 2160, 2160 / 3 * 4 = 720 * 4 = 2880, so the requested size is 2160x2880. Integer
     * division runs first, so a width of 1000 gives 333 * 4 = 1332.
     */
    private val radio: Int by lazy {
        intent.getIntExtra("radio", 2160)
    }

    private val compressQuality: Int by lazy {
        intent.getIntExtra("progress", 50)
    }

    private val paperKey: String by lazy {
        intent.getStringExtra("paperKey") ?: ""
    }

    private val evalKey: String by lazy {
        intent.getStringExtra("evalKey") ?: ""
    }

    private val phone: String by lazy {
        intent.getStringExtra("phone") ?: ""
    }

    /**
     * Only the value "1" (KEY_1) makes a success be sent back through setResult and close the
     * screen. The default "0" keeps the screen open and keeps analyzing.
     */
    internal val setResult: String by lazy {
        intent.getStringExtra("setResult") ?: "0"
    }

    internal val tvContent: TextView by lazy {
        findViewById(R.id.tv_content)
    }

    private val tvDo1: TextView by lazy {
        findViewById(R.id.tvDo1)
    }

    /**
     * The presenter is built with this activity passed as its OnProgress callback.
     */
    override fun getPresenter(): OcrAnswerPresenter {
        return OcrAnswerPresenter(this as OnProgress)
    }


    // 闪光灯
    private lateinit var btnFlash: ImageView

    override fun getLayoutResId(): Int {
        return R.layout.activity_camerax
    }

    override fun configView() {
        super.configView()

        btnFlash = findViewById(R.id.btnFlash)


        updateFlashButton()


        startCamera()

    }

    override fun handleEvent() {
        super.handleEvent()
        // 返回按钮
        findViewById<View?>(R.id.imgBack).setOnClickListener { v: View? ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // 闪光灯
        btnFlash.setOnClickListener { v: View? ->
            torchEnabled = !torchEnabled
            cameraControlRef?.enableTorch(torchEnabled)
            updateFlashButton()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // 再试一次
        findViewById<View?>(R.id.btnRetry).setOnClickListener { v: View? ->
            analyzer.setRefresh()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // 查看示例
        tvDo1.setOnClickListener { v: View? ->
            val newapiPresenter = PhotoExamplePresenter()
            newapiPresenter.onCreate(object : PhotoExampleView {
                override fun onSuccess(obj: Any?) {
                    if (obj is PaperEvalExample) {
                        PhotoDescribeDialog(this@CameraXNewActivity, obj, { }).show()
                    }
                }

                override fun onFail(msg: String?) {

                }

                override fun getIdentifier(): String? {
                    return null
                }
            })
            newapiPresenter.paperEvalExample()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }


    }

    /**
     * The analyzer is created lazily, so it captures compressQuality and the keys from the intent,
     * plus the time at first use. That first use is the setAnalyzer call in startCamera or the
     * retry button, whichever comes first.
     */
    private val analyzer by lazy{
        ImageCaptureAnalyzerNew(this,compressQuality,System.currentTimeMillis(),evalKey,paperKey) { evalHome ->
            runOnUiThread {
                if (evalHome.state == STATE_BUSY) {
                    // A busy state shows a dialog that cannot be dismissed with back, and
                    // confirming it leaves the screen.
                    val dialog = ExitPageDialog(this)
                    dialog.setCanBack(false)
                    dialog.setTitle("温馨提示")
                    dialog.setMessage(evalHome.message)
                    dialog.setOnlyPositiveButton("确定") { view: View? ->
                        dialog.dismiss()
                        onBackPressed()
                    }
                    dialog.show()
                    tvContent.text = ""
                } else if (evalHome.state == STATE_ERROR) {
                    if (evalHome.message.isNotEmpty()) {
                        tvContent.text = evalHome.message
                    }
                } else {
                    if (setResult == KEY_1) {
                        setResult(
                            RESULT_OK,
                            Intent().putExtra(EXTRA_ANALYZER_RESULT, evalHome as Serializable)
                        )
                        onBackPressed()
                    } else {
                        tvContent.text =
                            if (evalHome.message.isEmpty()) evalHome.title else evalHome.message
                        // On a success that is not returned to the caller, the text is shown and
                        // analysis is restarted for the next frame.
                        restartAnalyze()
                    }
                }
            }
        }
    }
    private fun startCamera() {

        val previewView = findViewById<PreviewView>(R.id.preview_image)

        val future = ProcessCameraProvider.getInstance(this)

        // The listener runs on the main executor after the provider future has completed, so
        // future.get() here does not block.
        future.addListener({
            val provider = future.get()

            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)



            val analysis = ImageAnalysis.Builder()
                .setTargetResolution(Size(radio, radio / 3 * 4))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()

            // A single thread runs the analyzer calls one after another. onDestroy shuts it down.
            val executor = Executors.newSingleThreadExecutor()
            analysisExecutor = executor

            analysis.setAnalyzer(executor, analyzer)


            val viewPort = previewView.viewPort

            val builderGroup = UseCaseGroup.Builder()
                .addUseCase(preview)
                .addUseCase(analysis)

            // viewPort can be null before PreviewView is laid out; in that case the group is built
            // without cropping to the preview.
            if (viewPort != null) {
                builderGroup.setViewPort(viewPort)
            }

            val useCaseGroup = builderGroup.build()


            val selector = CameraSelector.DEFAULT_BACK_CAMERA

            try {
                // Clearing earlier bindings first means the later bindToLifecycle call starts from
                // an empty set of use cases. Binding errors are caught and logged below.
                provider.unbindAll()

                val camera =
                    provider.bindToLifecycle(this, selector, useCaseGroup)

                // ⭐ 再绑定一次
                preview.setSurfaceProvider(previewView.surfaceProvider)

                // ⭐ 初始缩放
                adjustZoom(camera)

                // ⭐ 对焦
                val cameraControl = camera.cameraControl
                cameraControlRef = cameraControl
                val meteringPointFactory =
                    previewView.meteringPointFactory
                val center =
                    meteringPointFactory.createPoint(
                        previewView.width / 2f,
                        previewView.height / 2f
                    )
                // Autofocus is requested at the centre of the preview and cancelled automatically
                // after 3 seconds.
                val action =
                    FocusMeteringAction.Builder(
                        center,
                        FocusMeteringAction.FLAG_AF
                    )
                        .setAutoCancelDuration(3, TimeUnit.SECONDS)
                        .build()
                cameraControl.startFocusAndMetering(action)

            } catch (e: Exception) {
                Log.e("CameraX", "绑定失败", e)
            }

        }, ContextCompat.getMainExecutor(this))
    }

    private fun adjustZoom(camera: Camera) {

        val cameraControl = camera.cameraControl

        // Linear zoom 0 selects the camera's minimum zoom ratio.
        cameraControl.setLinearZoom(0f)

    }


    private fun updateFlashButton() {
        btnFlash.isSelected = torchEnabled
    }

    internal fun restartAnalyze() {
        analyzer.setRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The executor is shut down after the base class teardown and the reference is cleared.
        analysisExecutor?.shutdown()
        analysisExecutor = null
    }

    companion object {

        private const val KEY_1 = "1"

        const val EXTRA_ANALYZER_RESULT: String = "extra_analyzer_result"

        @JvmStatic
        fun start(context: Context) {
            // None of the named extras read above are set here, so each lazy setting falls back to
            // its default.
            context.startActivity(Intent(context,CameraXNewActivity::class.java).putExtra("",""))
        }
    }

}
