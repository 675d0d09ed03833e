/*
 * Works out which side of which CET-4 or CET-6 answer card a photo or camera frame shows, using
 * on-device ML Kit Chinese text recognition. classify handles a single Bitmap: it scales and
 * rotates the image, runs OCR on the whole image, then applies the rules in evaluateVisionText. On
 * a translation back sheet it also crops the bottom-right corner, boosts its contrast and runs OCR
 * again to read the serial code. classifyRealtime sends each CameraX frame through the same rules
 * and closes the frame itself. Both modes share one recognizer and report results only through
 * their callbacks, which ML Kit invokes asynchronously.
 */
package com.pelvivel.appcommon.ocr1

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.SystemClock
import android.util.Log
import androidx.camera.core.ImageProxy
import androidx.exifinterface.media.ExifInterface
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import java.io.InputStream
import java.util.Locale
import java.util.regex.Pattern

object AnswerSheetClassifier {

    private const val TAG = "AnswerSheetClassifier"

    /**
     * One recognizer client serves both the static and the realtime paths, so frames and photos
     * are queued on the same ML Kit instance.
     */
    private val recognizer: TextRecognizer = TextRecognition.getClient(
        ChineseTextRecognizerOptions.Builder().build()
    )

    // 兼容防伪条码形变：可选前缀 + 卷别数字(1-4) + 面别字符(含形似字符)
    private val CODE_REGEX = Pattern.compile(
        "(?:LT[-_ ]?)?(?:20\\d{2}L)?0?1([1-4])\\s*([FB8P3E])",
        Pattern.CASE_INSENSITIVE
    )

    // =================================================================================
    // 静态图片识别模式 (相册/单次高精度拍照识别)
    // =================================================================================

    /**
     * 主入口：分析整张答题卡（含双面检测与 ROI 增强容灾策略）
     * @param bitmap 原始答题卡图片
     * @param imageRotation 图片旋转角度
     * @param callback 识别结果回调
     */
    fun classify(bitmap: Bitmap, imageRotation: Int = 0, callback: (AnswerSheetType) -> Unit) {
        // 记录整体识别总耗时的起始时间
        val tTotalStart = SystemClock.elapsedRealtime()

        // 记录图片预处理(归一化+旋转)的耗时
        val tPrepStart = SystemClock.elapsedRealtime()
        // Returns the same Bitmap instance when no scaling or rotation is needed. Otherwise it
        // returns a new Bitmap, and the ROI crop below is taken from that copy.
        val normalizedBitmap = normalizeBitmap(bitmap, imageRotation)

        // MLKit InputImage 直接从 Bitmap 构建
        val inputImage = InputImage.fromBitmap(normalizedBitmap, 0)
        val tPrepCost = SystemClock.elapsedRealtime() - tPrepStart

        // 记录整图 OCR 识别耗时的起始时间
        val tOcrStart = SystemClock.elapsedRealtime()
        // Asynchronous: classify returns at once, and the callback runs later from exactly one of
        // the listeners below.
        recognizer.process(inputImage)
            .addOnSuccessListener { visionText ->
                val tOcrCost = SystemClock.elapsedRealtime() - tOcrStart

                // 记录文本规则解析耗时
                val tRuleStart = SystemClock.elapsedRealtime()
                val resultType = evaluateVisionText(visionText)
                val tRuleCost = SystemClock.elapsedRealtime() - tRuleStart

                // A hit from the serial code or from the keyword rules ends the work here, so the
                // ROI pass only runs when those rules give UNKNOWN.
                if (resultType != AnswerSheetType.UNKNOWN) {
                    val tTotal = SystemClock.elapsedRealtime() - tTotalStart
                    Log.i(TAG, "【静态识别-成功】-> 结果: ${resultType.desc} | 总耗时: ${tTotal}ms " +
                            "(预处理: ${tPrepCost}ms, 全图OCR: ${tOcrCost}ms, 规则解析: ${tRuleCost}ms)")
                    callback(resultType)
                    return@addOnSuccessListener
                }

                // --------------------------------------------------------
                // 第一道防线未命中，启动 ROI 图像切片防御机制
                // --------------------------------------------------------
                val fullText = visionText.text
                // Only sheets that look like the translation back page get a second OCR pass.
                // Other unmatched images go straight to UNKNOWN.
                if (isTranslationBackSheet(fullText)) {
                    val tRoiStart = SystemClock.elapsedRealtime()
                    // The ROI pass yields a card type only when the serial code in the corner can
                    // be read. Otherwise the translation back sheet is assumed to be CET-4 card 2
                    // back, so this branch never reports UNKNOWN.
                    cropAndRecognizeBottomRight(normalizedBitmap) { finalType ->
                        // ROI 未识别出编码时兜底为四级答题卡2背面
                        val finalResult = if (finalType == AnswerSheetType.UNKNOWN) {
                            AnswerSheetType.CET4_CARD2_BACK
                        } else {
                            finalType
                        }

                        val tRoiCost = SystemClock.elapsedRealtime() - tRoiStart
                        val tTotal = SystemClock.elapsedRealtime() - tTotalStart

                        Log.i(TAG, "【静态识别-ROI增强命中】-> 结果: ${finalResult.desc} | 总耗时: ${tTotal}ms " +
                                "(全图OCR: ${tOcrCost}ms, ROI切片OCR: ${tRoiCost}ms)")
                        callback(finalResult)
                    }
                } else {
                    val tTotal = SystemClock.elapsedRealtime() - tTotalStart
                    Log.w(TAG, "【静态识别-未命中】-> 结果: UNKNOWN | 总耗时: ${tTotal}ms " +
                            "(全图OCR: ${tOcrCost}ms)")
                    callback(AnswerSheetType.UNKNOWN)
                }
            }
            .addOnFailureListener { e ->
                val tTotal = SystemClock.elapsedRealtime() - tTotalStart
                Log.e(TAG, "【静态识别-异常】-> 总耗时: ${tTotal}ms, 异常原因: ${e.message}", e)
                // An OCR failure is reported as UNKNOWN, like a miss, so callers cannot tell the
                // two apart from the result alone.
                callback(AnswerSheetType.UNKNOWN)
            }
    }

    // =================================================================================
    // 实时流帧分析模式 (CameraX 悬浮框实时校验)
    // =================================================================================

    /**
     * 实时视频流单帧分析
     */
    fun classifyRealtime(imageProxy: ImageProxy, callback: (AnswerSheetType, Long) -> Unit) {
        // 记录单帧处理耗时的起始时间
        val tOcrStart = SystemClock.elapsedRealtime()

        // No frame data: the proxy is closed at once and a cost of 0 is reported, because no OCR
        // was timed.
        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            imageProxy.close()
            callback(AnswerSheetType.UNKNOWN, 0)
            return
        }

        // CameraX 传递的是帧图像
        val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

        // The complete listener runs after success or failure, so the proxy is closed on both
        // paths. This method owns the proxy, and callers must not close it again.
        recognizer.process(inputImage)
            .addOnSuccessListener { visionText ->
                val resultType = evaluateVisionText(visionText)

                // 识别与规则解析完毕，计算耗时
                val tOcrCost = SystemClock.elapsedRealtime() - tOcrStart

                Log.d(TAG, "【实时流帧分析】-> 耗时: ${tOcrCost}ms | 结果: ${resultType.desc}")

                // 上报结果和耗时
                callback(resultType, tOcrCost)
            }
            .addOnFailureListener { e ->
                val tOcrCost = SystemClock.elapsedRealtime() - tOcrStart
                Log.e(TAG, "【实时流帧分析-失败】-> 耗时: ${tOcrCost}ms | 原因: ${e.message}")
                callback(AnswerSheetType.UNKNOWN, tOcrCost)
            }
            .addOnCompleteListener {
                // 释放底层相机 Buffer 资源
                imageProxy.close()
            }
    }

    // =================================================================================
    // 核心规则解析层 (Rule Engine)
    // =================================================================================

    /**
     * 抽取公共判定逻辑：处理 OCR 结果 -> 锁定卷别和面别
     */
    private fun evaluateVisionText(visionText: Text): AnswerSheetType {
        val rawText = visionText.text
        // Upper-casing lets the Latin keywords (WRITING, READING, CET4) match whatever case the
        // OCR returns. Chinese characters are unaffected.
        val fullText = rawText.uppercase()

        // 策略 1：优先通过防伪条码定位
        val codeResult = extractFromSerialCode(fullText)
        // The serial code takes precedence over every keyword rule below, since it encodes both
        // the card and the side.
        if (codeResult != AnswerSheetType.UNKNOWN) return codeResult

        // 策略 2：四级/六级字样
        val hasQuad = fullText.contains("四级") || fullText.contains("CET4") || fullText.contains("CET-4")
        val hasHex = fullText.contains("六级") || fullText.contains("CET6") || fullText.contains("CET-6")

        // The CET-4 check runs first, so text containing both level markers resolves to CET-4.
        // Within each level, card 1 markers are tested before card 2 markers. A level marker with
        // no card marker falls through to the listening rule.
        if (hasQuad) {
            when {
                fullText.contains("答题卡1") || fullText.contains("WRITING") || fullText.contains("准考证号") -> return AnswerSheetType.CET4_CARD1_FRONT
                fullText.contains("答题卡2") || fullText.contains("READING") || fullText.contains("26.") || fullText.contains("36.") -> return AnswerSheetType.CET4_CARD2_FRONT
            }
        }

        if (hasHex) {
            when {
                fullText.contains("答题卡1") || fullText.contains("WRITING") || fullText.contains("准考证号") -> return AnswerSheetType.CET6_CARD1_FRONT
                fullText.contains("答题卡2") || fullText.contains("READING") || fullText.contains("26.") || fullText.contains("36.") -> return AnswerSheetType.CET6_CARD2_FRONT
            }
        }

        // 策略 3：听力题型锁定
        if (fullText.contains("LISTENING") || fullText.contains("听力录音播放完毕")) {
            // The minutes figure separates the levels: 25 means CET-4 and 30 means CET-6. Any
            // other listening page defaults to CET-4 card 1 back.
            return when {
                fullText.contains("25MINUTES") || fullText.contains("25MIN") || fullText.contains("(25") -> AnswerSheetType.CET4_CARD1_BACK
                fullText.contains("30MINUTES") || fullText.contains("30MIN") || fullText.contains("(30") -> AnswerSheetType.CET6_CARD1_BACK
                else -> AnswerSheetType.CET4_CARD1_BACK
            }
        }

        return AnswerSheetType.UNKNOWN
    }

    // =================================================================================
    // 工具方法
    // =================================================================================

    /**
     * 精细化提取防伪条码中的卷别与面别
     */
    private fun extractFromSerialCode(text: String): AnswerSheetType {
        // 容错预处理：将容易混淆的字母与数字转回核心数字逻辑
        val cleanText = text.replace(" ", "")
            .replace("O", "0")
            .replace("Q", "0")
            .replace("I", "1")
            .replace("L0", "0")

        // Example: OCR text "O1 3 8" becomes "0138" after the space and O replacements. The regex
        // captures card "3" and side "8", and "8" is then corrected to B, giving CET6_CARD1_BACK.
        val matcher = CODE_REGEX.matcher(cleanText)
        if (matcher.find()) {
            val cardType = matcher.group(1)
            var sideChar = matcher.group(2)?.uppercase() ?: ""

            // 形似字符纠错
            if (sideChar == "8" || sideChar == "3") sideChar = "B"
            // After these corrections the side is F or B. Any value other than F maps to a back
            // side below.
            if (sideChar == "P" || sideChar == "E") sideChar = "F"

            // The regex only captures digits 1 to 4: 1 and 2 are CET-4 cards 1 and 2, 3 and 4 are
            // CET-6 cards 1 and 2.
            return when (cardType) {
                "1" -> if (sideChar == "F") AnswerSheetType.CET4_CARD1_FRONT else AnswerSheetType.CET4_CARD1_BACK
                "2" -> if (sideChar == "F") AnswerSheetType.CET4_CARD2_FRONT else AnswerSheetType.CET4_CARD2_BACK
                "3" -> if (sideChar == "F") AnswerSheetType.CET6_CARD1_FRONT else AnswerSheetType.CET6_CARD1_BACK
                "4" -> if (sideChar == "F") AnswerSheetType.CET6_CARD2_FRONT else AnswerSheetType.CET6_CARD2_BACK
                else -> AnswerSheetType.UNKNOWN
            }
        }
        return AnswerSheetType.UNKNOWN
    }

    /**
     * 识别是否为翻译题背面纸 (Translation Back Sheet)
     */
    private fun isTranslationBackSheet(rawText: String): Boolean {
        // "PART IV" counts only when "答题卡2" also appears, while either of the other two phrases is
        // enough on its own.
        val fullText = rawText.uppercase()
        return fullText.contains("TRANSLATION") ||
                fullText.contains("翻译题在此处开始作答") ||
                (fullText.contains("PART IV") && fullText.contains("答题卡2"))
    }

    /**
     * 截取图片右下角区域并执行对比度增强后的本地容灾 OCR
     */
    private fun cropAndRecognizeBottomRight(src: Bitmap, onComplete: (AnswerSheetType) -> Unit) {
        // The catch covers only errors thrown synchronously while cropping, filtering or building
        // the input. Asynchronous OCR failures arrive through the failure listener. Every path
        // calls onComplete exactly once.
        try {
            // 截取右下角区域
            val startX = (src.width * 0.65F).toInt()
            val startY = (src.height * 0.85F).toInt()
            val width = src.width - startX
            val height = src.height - startY

            // The crop keeps the right 35% and bottom 15% of the image. For example, a 2000x3000
            // image gives startX 1300, startY 2550 and a 700x450 region.
            val croppedBitmap = Bitmap.createBitmap(src, startX, startY, width, height)

            // 对比度增强与去色，提升暗纸识别率
            val enhancedBitmap = enhanceContrastAndGrayscale(croppedBitmap)
            val inputImage = InputImage.fromBitmap(enhancedBitmap, 0)

            recognizer.process(inputImage)
                .addOnSuccessListener { roiText ->
                    val roiFullText = roiText.text.uppercase()
                    // Only the serial code is read from the corner. The keyword rules are not
                    // applied to the ROI text.
                    val finalResultFromROI = extractFromSerialCode(roiFullText)
                    onComplete(finalResultFromROI)
                }
                .addOnFailureListener {
                    onComplete(AnswerSheetType.UNKNOWN)
                }
        } catch (e: Exception) {
            onComplete(AnswerSheetType.UNKNOWN)
        }
    }

    /**
     * 快速对比度增强与去色滤镜，使模糊/淡蓝灰防伪码灰度对比度立体隆起
     */
    private fun enhanceContrastAndGrayscale(src: Bitmap): Bitmap {
        val width = src.width
        val height = src.height
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = android.graphics.Canvas(output)
        val paint = android.graphics.Paint()
        val colorMatrix = android.graphics.ColorMatrix()

        // 灰度化 (0 == 去色)
        colorMatrix.setSaturation(0f)

        // 拉升对比度系数 (1.8f) 和偏亮度调度 (-102)
        val contrast = 1.8f
        // With contrast 1.8, translate = -229.5 + 127.5 = -102. Mid-grey 127.5 stays the same, 200
        // rises to 258 and is clamped to 255, and 80 drops to 42.
        val translate = -(.5f * contrast * 255f) + (.5f * 255f)
        val contrastMatrix = android.graphics.ColorMatrix(floatArrayOf(
            contrast, 0f, 0f, 0f, translate,
            0f, contrast, 0f, 0f, translate,
            0f, 0f, contrast, 0f, translate,
            0f, 0f, 0f, 1f, 0f
        ))

        // postConcat applies the contrast step after desaturation, so the stretch works on grey
        // values rather than on each colour separately.
        colorMatrix.postConcat(contrastMatrix)
        paint.colorFilter = android.graphics.ColorMatrixColorFilter(colorMatrix)
        canvas.drawBitmap(src, 0f, 0f, paint)
        return output
    }

    /**
     * Scales first and rotates second, so any rotation works on at most a 2560-pixel image.
     */
    private fun normalizeBitmap(bitmap: Bitmap, rotationDegrees: Int): Bitmap {
        var targetBitmap = bitmap
        val w = bitmap.width
        val h = bitmap.height
        val maxSide = 2560 // 最长边上限，保留防伪条码文本的锐利度

        // The aspect ratio is kept. For example, 4000x3000 gives ratio 0.64 and a 2560x1920
        // result. Images whose sides are all at most 2560 are not scaled.
        if (w > maxSide || h > maxSide) {
            val ratio = maxSide.toFloat() / Math.max(w, h)
            val newW = (w * ratio).toInt()
            val newH = (h * ratio).toInt()
            targetBitmap = Bitmap.createScaledBitmap(bitmap, newW, newH, true)
        }

        // The matrix rotation produces a new Bitmap with width and height swapped for 90 and 270
        // degrees.
        if (rotationDegrees != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotationDegrees.toFloat())
            targetBitmap = Bitmap.createBitmap(targetBitmap, 0, 0, targetBitmap.width, targetBitmap.height, matrix, true)
        }
        return targetBitmap
    }

    /**
     * Turns the EXIF orientation tag into the degrees that classify expects as imageRotation.
     * Mirrored or transposed orientations and a missing tag all give 0.
     */
    fun getExifRotation(inputStream: InputStream): Int {
        return try {
            val exif = ExifInterface(inputStream)
            when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            // An unreadable stream or bad EXIF data falls back to no rotation instead of throwing.
            0
        }
    }
}
