/*
 * Takes still photos from the back camera with CameraX, JPEG-compresses each one, posts it to the
 * OCR analyze endpoint and shows the verdict in a text view. configView binds the camera and
 * schedules takePhoto, which retries every 200 ms until the provider listener has set
 * imageCapture. Each captured frame goes through upload, which stores the bitmap size in safeWidth
 * and safeHeight before uploadImage reads them for logging and form fields. A passing response
 * bumps count, re-sends the frame with metadata to a second endpoint and captures again, and most
 * other outcomes capture again as well, so capture keeps looping.
 */
package com.example.appocranswer1

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Log
import android.util.Size
import android.widget.TextView

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.example.libxhnet.OCR_BASE_URL
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class CameraXDemo1Activity : LifeFullActivity<OcrAnswerPresenter>(){

	/**
	 * Counts passed frames. It is raised only in handleSuccess and stored in the result map under
	 * "count" for display.
	 */
	private var count:Int = 0

	// 1. 获取传递的压缩质量，默认为 80
	private val progress by lazy { intent.getIntExtra("progress", 80) }

	/**
	 * Target capture width. The height is computed in integer arithmetic as radio/3*4, so 1080
	 * gives 360*4 = 1440. getShiBie also maps this value to a code.
	 */
	private val radio by lazy { intent.getIntExtra("radio", 1080) }

	/**
	 * Empty when the extra is absent. It is sent as the user_phone form field.
	 */
	private val phone by lazy { intent.getStringExtra("phone") ?: "" }
	// 相机预览视图
	private val viewFinder: PreviewView by lazy {
		findViewById(R.id.preview_image)
	}
	internal val viewFinderOverlay by lazy { findViewById<ViewFinderOverlay>(R.id.infoOver) }
	// 1. 创建解析器实例
	private val analyzer by lazy { ImageCaptureAnalyzerDemo(
		this, progress, phone, radio,System.currentTimeMillis(), { viewFinderOverlay.getCropRectPercent() }, onNext =  {
			upload(it)
		}
	) }

	companion object {
		private const val KEY_1 = "1"

		@JvmStatic
		fun start(context: Context) {
			val starter = Intent(context, CameraXDemo1Activity::class.java).putExtra("", "")
			context.startActivity(starter)
		}
	}
	override fun getPresenter(): OcrAnswerPresenter {
		return OcrAnswerPresenter(this)
	}

	override fun getLayoutResId(): Int {
		return R.layout.activity_camerax
	}
	override fun configView() {
		super.configView()
		Log.d("CameraXActivity", "configView: progress=${progress}=" +
				"radio=${radio}=phone=${intent.getStringExtra("phone")}")
		startCameraPic()
		// takePhoto waits and tries again if the provider listener has not yet set
		// imageCapture within these 200 ms.
		viewFinder.postDelayed({
			takePhoto()
		}, 200)
	}
	/**
	 * Main-thread executor, so the provider listener runs where viewFinder.display can be read and
	 * imageCapture is later read by takePhoto.
	 */
	private val cameraExecutor by lazy { ContextCompat.getMainExecutor(this) }
	// 声明 ImageCapture 对象
	private var imageCapture: ImageCapture? = null
	private fun startCameraPic() {
		// 1. 获取 ProcessCameraProvider 实例
		val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

		// Runs once the provider future completes, which means imageCapture is still null until
		// then.
		cameraProviderFuture.addListener({
			// 2. 获取 CameraProvider
			val cameraProvider = cameraProviderFuture.get()

			// 3. 设置预览用例 (Preview)
			val preview = Preview.Builder()
				.build()
				.also {
					it.setSurfaceProvider(viewFinder.surfaceProvider)
				}

			// 4. 设置拍照用例 (ImageCapture)
			imageCapture = ImageCapture.Builder()
				.setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
				.setTargetResolution(Size(radio, radio/3*4))
				.setTargetRotation(viewFinder.display.rotation) // 根据屏幕方向调整
				.build()

			// 5. 获取预览窗口的 ViewPort（画面裁剪比例，保持与预览一致）
			val viewPort: ViewPort? = viewFinder.viewPort

			// 创建 UseCaseGroup，包含预览和拍照用例
			val useCaseGroup = UseCaseGroup.Builder()
				.addUseCase(preview)      // 预览用例
				.addUseCase(imageCapture!!)    // 拍照用例
				.apply {
					// 如果可用，设置 ViewPort（保持预览和拍照区域一致）
					if (viewPort != null) {
						// Sharing the preview's viewport crops captured frames to the same region
						// the user sees.
						setViewPort(viewPort)
					}
				}
				.build()

			// 6. 选择后置摄像头
			val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

			// 7. 绑定前先解绑旧的
			try {
				// Removes earlier bindings so that binding the group again does not clash with use
				// cases that are already bound.
				cameraProvider.unbindAll()

				// 8. 绑定到生命周期（所有 UseCase 一起绑定）
				val camera = cameraProvider.bindToLifecycle(
					this as LifecycleOwner,
					cameraSelector,
					useCaseGroup
				)

				// 设置变焦
				adjustZoom(camera)

				// 可选：手动聚焦（带 3 秒自动取消）
				val cameraControl = camera.cameraControl
				val factory = viewFinder?.meteringPointFactory

				// Centre of the view in view pixels. The metering factory converts it to a camera
				// point.
				val x = viewFinder.width / 2f
				val y = viewFinder.height / 2f
				val point = factory?.createPoint(x, y)

				// Autofocus only, and it releases the focus lock after 3 seconds.
				val action = FocusMeteringAction.Builder(point!!, FocusMeteringAction.FLAG_AF)
					.setAutoCancelDuration(3, TimeUnit.SECONDS)
					.build()

				cameraControl.startFocusAndMetering(action)
			} catch (exc: Exception) {
				Log.e("CameraX", "绑定失败", exc)
			}

		}, cameraExecutor)
	}

	// 调整变焦
	private fun adjustZoom(camera: Camera) {
		val cameraControl = camera.cameraControl
		// 设置变焦
		cameraControl.setLinearZoom(0.0f) // 0.0 (无变焦) 到 1.0 (最大变焦)
	}
	fun takePhoto() {
		// The loop starts only after camera setup has assigned imageCapture, so it polls until
		// then.
		val imageCapture = imageCapture ?: run {
			viewFinder.postDelayed({ takePhoto() }, 200)
			return
		}

		// 使用 CameraX 官方提供的 ImageCapture.takePicture 方法
		imageCapture.takePicture(ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageCapturedCallback() {
			override fun onError(exc: ImageCaptureException) {
				// 捕获失败
				Log.e("CameraX", "拍照失败: ${exc.message}", exc)
			}

			override fun onCaptureSuccess(image: ImageProxy) {
				super.onCaptureSuccess(image)
				// 捕获成功，将帧转换为 Bitmap 后上传
				val currentBitmap = CameraUtils3.imageProxyToBitmap(image, true)
				// Upload compresses the bitmap synchronously before the frame is closed. Closing
				// frees the buffer for later captures.
				upload(currentBitmap)
				image.close()
			}
		})
	}

	override fun onPause() {
		super.onPause()
	}


	private fun upload(bitmap: Bitmap) {
		val stream = ByteArrayOutputStream()
		// These must be set before uploadImage runs, because both upload paths log them and the
		// second one sends them.
		safeWidth = bitmap.width
		safeHeight = bitmap.height
		// progress is the JPEG quality, from 0 to 100.
		bitmap.compress(Bitmap.CompressFormat.JPEG, progress, stream)
		uploadImage(
			stream.toByteArray()
		){
			// 在 OkHttp 的 onResponse 中解析 JSON 后执行
			runOnUiThread {
				// Gson turns JSON booleans into Boolean, so this comparison matches only a literal
				// true.
				if (it["检测通过"] == true) {
					findViewById<TextView>(R.id.tv_content).text = "检测通过,上传次数${it["count"]}"

				} else {
					// A missing key shows as the text "null".
					findViewById<TextView>(R.id.tv_content).text = it["不通过原因"].toString()

				}
			}
		}
	}
	/**
	 * One client serves both upload paths and reuses its connections.
	 */
	private val client = OkHttpClient()
	private val gson = Gson()
	private var safeWidth = 0
	private var safeHeight = 0
	private fun getShiBie(radio: Int): String {
		val racioStr = when(radio){
			720 -> "2"
			1080 -> "1"
			2160 -> "0"
			else -> {"3"}
		}
		// For example, radio 1080 with progress 80 gives "ImageCapture_android_1_0.8". Unlisted
		// radios map to "3".
		return "ImageCapture_android_${racioStr}_${progress/100f}"
	}
	/**
	 * 将 ImageProxy 转换为 Bitmap（解码第一个平面的数据）
	 */
	private fun imageProxyToBitmap(image: ImageProxy): Bitmap {
		// In-memory ImageCapture output puts the whole JPEG in the first plane, so decoding that
		// plane yields the full image.
		val buffer = image.planes[0].buffer
		val bytes = ByteArray(buffer.remaining())
		buffer.get(bytes)
		val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

		// 处理图片旋转
		val matrix = Matrix()
		// Rotates by the frame's reported rotation so the bitmap is upright. Passing true to
		// createBitmap filters while transforming.
		matrix.postRotate(image.imageInfo.rotationDegrees.toFloat())

		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
	}
	/**
	 * 增强对比度
	 * @param src 原始 Bitmap
	 * @param contrast 对比度系数 (1 为原始，大于 1 增强)
	 * @param brightness 亮度偏移 (0 为原始)
	 */
	fun enhanceContrast(src: Bitmap, contrast: Float = 3.0f, brightness: Float = 0f): Bitmap {
		// 创建一个颜色矩阵
		val colorMatrix = ColorMatrix(
			floatArrayOf(
				contrast, 0f, 0f, 0f, brightness,
				0f, contrast, 0f, 0f, brightness,
				0f, 0f, contrast, 0f, brightness,
				0f, 0f, 0f, 1f, 0f
			)
		)

		// Each RGB channel is multiplied by contrast and shifted by brightness, and alpha is left
		// as is. With the default 3, a channel of 60 becomes 180 and anything above 85 clips to
		// 255.
		val output = Bitmap.createBitmap(src.width, src.height, src.config)
		val canvas = Canvas(output)
		val paint = Paint().apply {
			colorFilter = ColorMatrixColorFilter(colorMatrix)
		}
		canvas.drawBitmap(src, 0f, 0f, paint)
		return output
	}
	fun uploadImage(jpegBytes: ByteArray?, onNext:(Map<String, Any>) -> Unit) {
		// Returning here starts no new capture, so an empty frame ends the loop.
		if(jpegBytes == null || jpegBytes.isEmpty()) return
		// 使用 MultipartBody 构建多部分请求体
		val requestBody = MultipartBody.Builder()
			.setType(MultipartBody.FORM)
			.addFormDataPart(
				"file",
				"up_${System.currentTimeMillis()}.jpg",
				jpegBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
			).build()

		val shibie = getShiBie(radio)
		// img_size is whole kilobytes. For example, 150000 bytes logs 146.
		Log.d("CameraXActivity", "生成图：user_phone = $phone;shibie = $shibie;width = $safeWidth;height = $safeHeight;img_size = ${jpegBytes.size / 1024}" )
		// 创建请求
		val request = Request.Builder()
			.url(OCR_BASE_URL + "/api/analyze")
			.post(requestBody)
			.build()
		// 异步发送请求
		client.newCall(request).enqueue(object : Callback {
			override fun onFailure(call: Call, e: IOException) {
				Log.e("Upload", "上传失败: ${e.message}")
				// OkHttp calls this on a background thread. takePhoto posts its capture to the
				// main executor.
				takePhoto()
			}

			override fun onResponse(call: Call, response: Response) {
				// use closes the response even if reading the body throws.
				response.use {
					val result = it.body?.string()
					if (response.isSuccessful && result != null) {
						handleSuccess(jpegBytes, result, onNext)
					} else {
						// A non-2xx status or an empty body also leads to a new capture without
						// calling onNext.
						takePhoto()
					}
				}
			}
		})
	}

	private fun handleSuccess(
		jpegBytes: ByteArray,
		result: String?,
		onNext:(Map<String, Any>) -> Unit
	) {
		// The TypeToken keeps the generic map type, which would otherwise be lost to erasure.
		val mapType = object : TypeToken<MutableMap<String, Any>>() {}.type
		// fromJson gives null for empty input. Returning then skips both onNext and the next
		// capture.
		val map:MutableMap<String, Any> = gson.fromJson(result, mapType)
			?: return

		if(map["检测通过"] == true){
			// Pre-increment, so the first passed frame stores 1.
			map["count"] = ++count
			// Sends the frame to the second endpoint without waiting for a reply, using an empty
			// callback.
			uploadImage(jpegBytes, "http://192.168.15.6:4999/api/upload_frame") { }
			// Each checked frame triggers the next capture, so capture repeats for as long as
			// responses arrive; a network failure in onFailure captures again.
			takePhoto()
		}else{
			takePhoto()
		}
		// Runs on the OkHttp thread, which is why upload's callback switches to runOnUiThread.
		onNext(map)
	}


	/**
	 * 上传图片帧到服务器
	 */
	fun uploadImage(jpegBytes: ByteArray?, url:String, onNext:(Map<String, Any>) -> Unit) {
		// Adds phone, resolution code, size and compression ratio fields to the same JPEG.
		if(jpegBytes == null || jpegBytes.isEmpty()) return
		// 1. 生成时间戳
		val timestamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(Date())
		// 4. 使用 MultipartBody 构建多部分请求体
		val requestBody = MultipartBody.Builder()
			.setType(MultipartBody.FORM)
			// 添加图片文件
			.addFormDataPart(
				"image_file",
				"up_${System.currentTimeMillis()}.jpg",
				jpegBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
			)
			// 添加其他参数
			.addFormDataPart("user_phone", phone)
			.addFormDataPart("shibie", getShiBie(radio))
			.addFormDataPart("width", safeWidth.toString())
			.addFormDataPart("height", safeHeight.toString())
			.addFormDataPart("compression_ratio", (progress/100f).toString())
			.addFormDataPart("img_size", "${jpegBytes.size / 1024}")
			.build()
		Log.d("CameraXActivity", "通过：user_phone = ${phone};shibie = ${getShiBie(radio)};width = $safeWidth;height = $safeHeight;img_size = ${jpegBytes.size / 1024}" )
		// 5. 创建请求
		val request = Request.Builder()
			.url(url)
			.post(requestBody)
			.build()

		// 6. 异步发送请求
		client.newCall(request).enqueue(object : Callback {
			override fun onFailure(call: Call, e: IOException) {
				Log.e("Upload", "上传失败: ${e.message}")
			}

			override fun onResponse(call: Call, response: Response) {
				// Only the status matters here, so the response is closed at once to free its
				// connection.
				response.close()
			}
		})
	}
}
