/*
 * Runs a rear-camera screen that shows a live preview and passes each analysis frame to
 * ImageCaptureAnalyzer. configView starts binding, and once the camera provider is ready on the
 * main thread, the preview and the analysis are bound together. The analyzer is created on first
 * use and reports result maps through onNext, which switches to the UI thread and chooses between
 * a busy dialog, a hint line and a pass. On a pass, a "setResult" extra of "1" returns the image
 * address and duration to the caller. cameraControlRef stays null until binding succeeds, so the
 * torch and focus calls do nothing before then.
 */
package com.example.appocranswer1

import android.app.Activity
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
import androidx.lifecycle.LifecycleOwner
import com.example.libxhnet.newapi.ipresenter.PhotoExamplePresenter
import com.example.libxhnet.newapi.iview.PhotoExampleView
import com.example.libxhnet.oldapi.bean.PaperEvalExample
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.widgets.ExitPageDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

open class CameraXActivity : LifeFullActivity<OcrAnswerPresenter>() {


    /**
     * Holds the wanted torch state. It flips even when cameraControlRef is still null, so then
     * only the button changes.
     */
    private var torchEnabled = false
    private var cameraControlRef: CameraControl? = null
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private lateinit var btnFlash: ImageView
    /**
     * Used for both sides of the analysis target size, as width radio and height radio / 3 * 4
     * with integer division. The default 2160 gives 2160 x 2880.
     */
    private val radio by lazy { intent.getIntExtra("radio", 2160) }
    /**
     * Passed to the analyzer unchanged. It defaults to 50 when the extra is missing.
     */
    private val compressQuality by lazy { intent.getIntExtra("progress", 50) }
    private val phone by lazy { (intent.getStringExtra("phone") ?: "") }
    /**
     * Any value other than "1", including a missing extra, keeps the page open after a pass.
     */
    private val returnResult by lazy { (intent.getStringExtra("setResult") ?: "0") }// "1" 表示把结果返回给调用方

    /**
     * These views are looked up on first access, so the layout must already be set when they are
     * read.
     */
    private val tvContent by lazy { findViewById<TextView>(R.id.tv_content) }
    private val tvDo1 by lazy { findViewById<TextView>(R.id.tvDo1) }


    override fun getPresenter() = OcrAnswerPresenter(this)

    override fun getLayoutResId() = R.layout.activity_camerax
    /**
     * btnFlash is lateinit, so it must be assigned here before updateFlashButton reads it.
     */
    override fun configView() {
        super.configView()
        btnFlash = findViewById(R.id.btnFlash)
        updateFlashButton()
        startCamera()

    }


    override fun handleEvent() {
        super.handleEvent()
        findViewById<View>(R.id.imgBack).setOnClickListener {
            onBackPressed()
        }

        // The state flips first, then the camera is told, then the button shows the new state.
        btnFlash.setOnClickListener {
            torchEnabled = !torchEnabled
            cameraControlRef?.enableTorch(torchEnabled)
            updateFlashButton()
        }
        findViewById<View>(R.id.btnRetry).setOnClickListener {
            analyzer.setRefresh()
        }
        // Loads an example from PhotoExamplePresenter and shows it in a dialog only when the
        // result is a PaperEvalExample. Failures are ignored.
        tvDo1.setOnClickListener {
            PhotoExamplePresenter().run {
                onCreate(object : PhotoExampleView {
                    override fun onFail(msg: String?) {
                    }

                    override fun getIdentifier(): String? {
                        return null
                    }

                    override fun onSuccess(`object`: Any?) {
                        if (`object` is PaperEvalExample) {
                            PhotoDescribeDialog(this@CameraXActivity, `object`) {

                            }.show()
                        }
                    }

                })
                paperEvalExample()
            }
        }
    }

    /**
     * Built on first access, which is when startCamera sets it as the analyzer. tag is the time of
     * that first access, not the activity's start time.
     */
    private val analyzer: ImageCaptureAnalyzer by lazy {
        ImageCaptureAnalyzer(
            this,
            compressQuality,
            phone,
            radio,
            tag = System.currentTimeMillis(),
            onNext = {
                runOnUiThread {
                    // The branches are checked in order, so a busy report wins even when the pass
                    // flag is also true. A map with neither flag set true lands in the hint
                    // branch.
                    when {
                        it["繁忙状态"] == true -> {
                            val msg = (it["建议"] ?: "").toString()
                            // The dialog cannot be dismissed with back. Its only button closes it
                            // and then leaves the screen, and the hint text is cleared once it is
                            // shown.
                            ExitPageDialog(this@CameraXActivity).run {

                                setCanBack(false)
                                setTitle("温馨提示")
                                setMessage(msg)
                                setOnlyPositiveButton("确定") {
                                    dismiss()
                                    this@CameraXActivity.onBackPressed()
                                }
                                show()
                                tvContent.text = ""
                            }

                        }

                        it["检测通过"] != true ->
                            {
                                        // The hint value is read as a JSON array of strings, and
                                        // only its first entry is shown. An empty string or an
                                        // empty array leaves the current text in place.
                                        val c= (it["用户提醒"] ?: "").toString()
                                if (c .length>0){
                                    val type = object : TypeToken<List<String?>?>() {}.type
                                    val list = Gson().fromJson(c, type) as List<String>
                                    if (list.isNotEmpty()) {
                                        tvContent.text = list[0]
                                    }
                                }


                            }


                        else -> {
                            tvContent.text = "检测通过,检测次数" + it["count"]
                            if (returnResult == "1") {
                                // The duration is parsed as a decimal and truncated, so "1234.7"
                                // gives 1234. A missing or non-numeric value gives 0.
                                val time_last =
                                    try {
                                        it["耗时"].toString().toDouble().toInt()
                                    } catch (e: Exception) {
                                        0
                                    }
                                // The caller receives "Url" and "duration" extras. Without a
                                // "setResult" of "1", the page stays open and keeps analyzing.
                                setResult(
                                    Activity.RESULT_OK, Intent()
                                        .putExtra("Url", it["扶正图地址"].toString())
                                        .putExtra("duration", time_last)
                                )
                                this@CameraXActivity.onBackPressed()
                            }

                        }
                    }

                }
            })
    }

    /**
     * Binding happens in a listener on the main executor, which runs after the provider future
     * completes.
     */
    private fun startCamera() {
        val previewView = findViewById<PreviewView>(R.id.preview_image)
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder()
                .build()
                .also {
                    it.setSurfaceProvider(previewView.surfaceProvider)
                }

            // ImageAnalysis
            val imageAnalysis = ImageAnalysis.Builder()
                .setTargetResolution(Size(radio, radio / 3 * 4))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also {
                    // Frames are analyzed one at a time on analysisExecutor. Because
                    // KEEP_ONLY_LATEST is set, frames that arrive while the analyzer is busy are
                    // dropped, so only the newest one waits.
                    it.setAnalyzer(analysisExecutor, analyzer)
                }

            // Use the PreviewView's viewPort if it is available
            val viewPort = previewView.viewPort

            val useCaseGroupBuilder = UseCaseGroup.Builder()
                .addUseCase(preview)
                .addUseCase(imageAnalysis)

            // PreviewView returns a null viewPort until it has a size. In that case the group is
            // bound without cropping to the preview.
            if (viewPort != null) {
                useCaseGroupBuilder.setViewPort(viewPort)
            }

            val useCaseGroup = useCaseGroupBuilder.build()

            // 选择后置摄像头
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            try {
                // Clears any earlier bindings, so a second call does not add duplicate use cases.
                cameraProvider.unbindAll()

                val camera = cameraProvider.bindToLifecycle(
                    this as LifecycleOwner,
                    cameraSelector,
                    useCaseGroup
                )
                // 绑定后再次设置预览的 SurfaceProvider
                preview.setSurfaceProvider(previewView.surfaceProvider)
                // A linear zoom of 0 selects the widest field of view.
                adjustZoom(camera)
                cameraControlRef = camera.cameraControl

                // ✅【关键】注册中心区域自动对焦
                val factory = previewView.meteringPointFactory
                // The point is the preview centre in view pixels. If the view has no size yet, it
                // falls at 0,0.
                val point = factory.createPoint(
                    previewView.width / 2f,
                    previewView.height / 2f
                )

                // This is a one-shot autofocus on the centre only, with no exposure or white
                // balance flags. The camera drops it after 3 seconds.
                val action = FocusMeteringAction.Builder(
                    point,
                    FocusMeteringAction.FLAG_AF
                ).setAutoCancelDuration(3, TimeUnit.SECONDS)
                    .build()

                cameraControlRef?.startFocusAndMetering(action)
            } catch (exc: Exception) {
                // A failure is only logged. cameraControlRef then stays null, so the torch button
                // changes only its look.
                Log.e("CameraX", "绑定失败", exc)
            }

        }, ContextCompat.getMainExecutor(this))
    }

    private fun adjustZoom(camera: Camera) {
        val cameraControl = camera.cameraControl
        cameraControl.setLinearZoom(0.0f) // 0.0f 表示最小放大倍数
    }

    private fun updateFlashButton() {
        btnFlash.isSelected = torchEnabled
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the analysis thread from taking new frames once the activity is destroyed.
        analysisExecutor.shutdown()
    }

    companion object {
        private const val KEY_1 = "1"

        /**
         * Launches the screen with only an empty-key extra, so every setting uses its default:
         * radio 2160, quality 50, an empty phone and "setResult" "0".
         */
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, CameraXActivity::class.java)
                .putExtra("", "")
            context.startActivity(starter)
        }

    }

}
