package com.example.libxhnet.utlis

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File

object FileUtils {

    fun isFileExists(path: String): Boolean {
        return path.isNotEmpty() && File(path).exists()
    }

    /**
     * Deletes the file, or the folder with everything in it. True when nothing is left at the path.
     */
    fun delete(path: String): Boolean {
        val file = File(path)
        return !file.exists() || file.deleteRecursively()
    }

    /**
     * 安装 apk：打开系统安装界面。A file:// uri is used (the app lifts the file-uri check at start
     * with StrictMode.setVmPolicy). For a forced update the activity is closed, so the old version
     * cannot go on being used.
     */
    fun installAPK(activity: Activity, path: String, isForce: Boolean) {
        val file = File(path)
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        activity.startActivity(intent)
        if (isForce) {
            activity.finish()
        }
    }

    fun isFileExists(file: File?): Boolean = file != null && file.exists()

    /** The file at path, or null for a blank path. */
    fun getFileByPath(path: String?): File? = if (path.isNullOrBlank()) null else File(path)

    /** Deletes one file; true when it is gone. */
    fun deleteFile(file: File?): Boolean = file != null && (!file.exists() || (file.isFile && file.delete()))

    /** Saves a bitmap as a JPEG in the app's cache folder and gives the file. */
    fun saveToFile(bitmap: android.graphics.Bitmap): File {
        val file = File(com.blankj.utilcode.util.Utils.getApp().cacheDir, "shot_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, it) }
        return file
    }

    /**
     * Reads a text file (in charsetName) off the main thread: the whole text goes to onSuccess, a
     * failed read to onError; both run on the reading thread.
     */
    fun readFileSB(file: File, charsetName: String, onError: () -> Unit, onSuccess: (String) -> Unit) {
        Thread {
            val text = try {
                file.readText(java.nio.charset.Charset.forName(charsetName))
            } catch (e: Exception) {
                null
            }
            if (text == null) onError() else onSuccess(text)
        }.start()
    }
}
