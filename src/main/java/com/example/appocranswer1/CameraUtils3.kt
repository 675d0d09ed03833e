package com.example.appocranswer1

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import androidx.camera.core.ImageProxy
import java.io.ByteArrayOutputStream
import java.security.MessageDigest

/**
 * For the frame analyzers and CameraXDemo1Activity: turns a CameraX frame into a Bitmap, and gives the key and signature the OCR upload
 * sends with each frame.
 */
object CameraUtils3 {

    /** The key sent as "api_key" with each upload; the OCR service's own setting. */
    val apiKey: String = System.getProperty("xh.ocr_api_key") ?: ""

    /** The "sign" sent beside "timestamp": MD5 of the key and the timestamp, in lower-case hex. */
    fun getSign(timestamp: String): String {
        val digest = MessageDigest.getInstance("MD5").digest((apiKey + timestamp).toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * A JPEG frame (a capture) is decoded from its first plane, a YUV_420_888 frame (analysis)
     * through NV21; with rotate, the bitmap is turned upright by the frame's rotation.
     */
    fun imageProxyToBitmap(image: ImageProxy, rotate: Boolean = false): Bitmap? {
        val bytes = if (image.format == ImageFormat.JPEG) {
            val buffer = image.planes[0].buffer
            ByteArray(buffer.remaining()).also { buffer.get(it) }
        } else {
            val nv21 = yuv420ToNv21(image)
            val out = ByteArrayOutputStream()
            YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
                .compressToJpeg(Rect(0, 0, image.width, image.height), 100, out)
            out.toByteArray()
        }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        val degrees = image.imageInfo.rotationDegrees
        if (!rotate || degrees == 0) return bitmap
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun yuv420ToNv21(image: ImageProxy): ByteArray {
        val width = image.width
        val height = image.height
        val nv21 = ByteArray(width * height * 3 / 2)
        val yPlane = image.planes[0]
        var pos = 0
        for (row in 0 until height) {
            for (col in 0 until width) {
                nv21[pos++] = yPlane.buffer.get(row * yPlane.rowStride + col * yPlane.pixelStride)
            }
        }
        val uPlane = image.planes[1]
        val vPlane = image.planes[2]
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                nv21[pos++] = vPlane.buffer.get(row * vPlane.rowStride + col * vPlane.pixelStride)
                nv21[pos++] = uPlane.buffer.get(row * uPlane.rowStride + col * uPlane.pixelStride)
            }
        }
        return nv21
    }
}
