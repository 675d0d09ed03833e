/*
 * Runs a back-camera preview next to a frame analyzer and reacts on screen to each analysis
 * result. startCamera binds a Preview and an ImageAnalysis as one lifecycle group and feeds frames
 * to the lazily built analyzer on a single background executor. The analyzer's onNext is handled
 * on the main thread. A busy result blocks with a dialog, an error shows its message, and any
 * other result is either returned to the caller or shown before setRefresh re-arms analysis. Torch
 * and centre focus use the CameraControl kept after binding, so they act only once binding has
 * succeeded.
 */
package com.example.appocranswer1

import android.annotation.SuppressLint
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
import com.example.libxhnet.newapi.iview.PhotoExampleView
import com.example.libxhnet.newapi.ipresenter.PhotoExamplePresenter
import com.example.libxhnet.oldapi.bean.PaperEvalExample
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.widgets.ExitPageDialog
import java.io.Serializable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class CameraXCeShiJiActivity : LifeFullActivity<OcrAnswerPresenter>() {
    companion object {
        const val EXTRA_ANALYZER_RESULT = "extra_analyzer_result"

        /** Intent 启动入口 */
        @JvmStatic
        fun start(context: Context) {
            // None of the radio, progress, priKey, phone or setResult extras are passed here, so
            // the lazy reads below fall back to their defaults.
            context.startActivity(Intent(context, CameraXCeShiJiActivity::class.java).putExtra("", ""))
        }
    }

    /**
     * Only setResult is compared with this: "1" hands the result back to the caller, while the
     * default "0" keeps the page open and displays it.
     */
    private val KEY_1 = "1"
    private val STATE_SUCCESS = "1"
    internal val STATE_BUSY = "2"
    internal val STATE_ERROR = "3"

    private val radio by lazy { intent.getIntExtra("radio", 2160) }
    private val compressQuality by lazy { intent.getIntExtra("progress", 50) }
    private val priKey by lazy { intent.getStringExtra("priKey") ?: "" }
    private val phone by lazy { intent.getStringExtra("phone") ?: "" }
    internal val setResult by lazy { intent.getStringExtra("setResult") ?: "0" }
    internal val tvContent by lazy { findViewById<TextView>(R.id.tv_content) }
    private val tvDo1 by lazy { findViewById<TextView>(R.id.tvDo1) }

    private lateinit var btnFlash: ImageView
    private var torchEnabled = false
    private var cameraControlRef: androidx.camera.core.CameraControl? = null
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    // ===== 帧分析器 =====
    private val analyzer by lazy {
        // The tag is the clock time when the analyzer is first touched, which is normally during
        // camera binding or a retry tap.
        ImageCaptureAnalyzerCeShiJi(
            context = this,
            compressQuality = compressQuality,
            tag = System.currentTimeMillis(),
            priKey = priKey,
            onNext = { result ->
                runOnUiThread {
                    when {
                        result.state == STATE_BUSY -> {
                            val dialog = ExitPageDialog(this)
                            // Back cannot dismiss the dialog, so the only exit is the button,
                            // which also closes the page.
                            dialog.setCanBack(false)
                            dialog.setTitle("温馨提示")
                            dialog.setMessage(result.message)
                            dialog.setOnlyPositiveButton("确定") {
                                dialog.dismiss()
                                onBackPressed()
                            }
                            dialog.show()
                            tvContent.text = ""
                        }
                        result.state == STATE_ERROR -> {
                            // An empty error message leaves the previous text on screen.
                            if (result.message.isNotEmpty()) tvContent.text = result.message
                        }
                        else -> {
                            if (setResult == KEY_1) {
                                // The result is cast to Serializable to travel as an intent extra
                                // under EXTRA_ANALYZER_RESULT.
                                setResult(RESULT_OK, Intent().putExtra(EXTRA_ANALYZER_RESULT, result as Serializable))
                                onBackPressed()
                            } else {
                                tvContent.text = if (result.message.isEmpty()) result.title else result.message
                                // Without this re-arm, the analyzer would not resume after a
                                // displayed result.
                                restartAnalyze()
                            }
                        }
                    }
                }
            }
        )
    }

    override fun getPresenter(): OcrAnswerPresenter {
        return OcrAnswerPresenter(this)
    }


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
        findViewById<View>(R.id.imgBack).setOnClickListener { onBackPressed() }
        btnFlash.setOnClickListener {
            // Before binding succeeds, cameraControlRef is null, so a tap flips only the state and
            // icon, not the real torch.
            torchEnabled = !torchEnabled

            cameraControlRef?.enableTorch(torchEnabled)
            updateFlashButton()
        }

        findViewById<View>(R.id.btnRetry).setOnClickListener { analyzer.setRefresh() }
        tvDo1.setOnClickListener {
            // Each tap builds a new presenter. A successful fetch shows the example dialog, and
            // failures are ignored.
            val paperEvalExamplePresenter = PhotoExamplePresenter()
            paperEvalExamplePresenter?.onCreate(object : PhotoExampleView {
                override fun onSuccess(obj: Any?) {
                    if (obj is PaperEvalExample) {
                        PhotoDescribeDialog(this@CameraXCeShiJiActivity, obj) {
                        }.show()
                    }
                }

                override fun getIdentifier(): String? {
                    return null
                }

                override fun onFail(msg: String?) {
                }
            })
            paperEvalExamplePresenter?.paperEvalExample()
        }
    }



    @SuppressLint("RestrictedApi")
    private fun startCamera() {
        val previewView = findViewById<PreviewView>(R.id.preview_image)
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The provider future completes asynchronously, and the listener runs on the main
        // executor, where binding must happen.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()

            // 1. 预览
            val preview = Preview.Builder().build()
                .also {
                    it.setSurfaceProvider(previewView.surfaceProvider)
                }


            // 2. 图像分析
            val imageAnalyzer = ImageAnalysis.Builder()
                .setTargetResolution(Size(radio, radio / 3 * 4))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also {
                    it.setAnalyzer(
                        analysisExecutor,
                        analyzer  // 直接使用属性
                    )
                }


            val builder = UseCaseGroup.Builder()
                .addUseCase(preview)
                .addUseCase(imageAnalyzer)

            // A shared viewport crops preview and analysis alike. When the view has none yet, the
            // group is built without it.
            previewView.getViewPort()?.let {
                builder.setViewPort(it)
            }

            val useCaseGroup = builder.build()

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            try {
                // Unbinding first releases any use cases from an earlier bind before this group
                // takes the camera.
                cameraProvider.unbindAll()
                val camera = cameraProvider.bindToLifecycle(this, cameraSelector, useCaseGroup)
                preview.setSurfaceProvider(previewView.surfaceProvider)

                // 适配缩放
                adjustZoom(camera)

                // 闪光灯控制
                cameraControlRef = camera.cameraControl

                // ---- 中心对焦 ----
                val factory = previewView.meteringPointFactory
                // The focus point is the preview's centre in view pixels, and the auto-focus
                // request cancels itself after 3 seconds.
                val point = factory.createPoint(previewView.width / 2f, previewView.height / 2f)
                val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                    .setAutoCancelDuration(3, TimeUnit.SECONDS)
                    .build()
                cameraControlRef!!.startFocusAndMetering(action)
            } catch (exc: Exception) {
                // On failure nothing is shown, and cameraControlRef may stay null.
                android.util.Log.e("CameraX", "绑定失败", exc)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /** 将缩放重置为最小 */
    private fun adjustZoom(camera: Camera) {
        val cameraControl = camera.cameraControl
        // A linear zoom of 0 maps to the camera's minimum zoom ratio.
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
        // Shutdown stops new analysis tasks, while one already queued may still finish.
        analysisExecutor.shutdown()
    }
}
