package com.example.libxhwebview

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine

/**
 * Picture helpers of the web pages' picker.
 */
object WebViewImageLoaderUtils {

    /**
     * Crops the picked picture with the system crop screen, writing the result to the picker's
     * destination; the picker gets the answer under its request code.
     */
    class ImageFileCropEngine : CropFileEngine {

        override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
            val intent = Intent("com.android.camera.action.CROP")
            intent.setDataAndType(srcUri, "image/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra("crop", "true")
            intent.putExtra("return-data", false)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
