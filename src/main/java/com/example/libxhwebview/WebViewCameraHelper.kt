/*
 * Lets a WebView page's file input get an image from the camera or the gallery, then hands the
 * chosen Uri back through whichever pending upload callback is set. One shared instance holds the
 * two callbacks plus the camera's target file and Uri, so only one chooser can be pending at a
 * time. Either showOptions overload opens a two-choice dialog. The Activity one goes through a
 * picker utility that replies directly, while the Fragment one launches system intents whose
 * results must be forwarded to onActivityResult. Each path that delivers a result clears the
 * callback it used, so a callback fires at most once.
 */
package com.example.libxhwebview

import android.Manifest
import android.app.Activity
import android.app.Fragment
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.example.libxhutils.utils.PermissionUtlis
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.UUID

class WebViewCameraHelper {
    companion object {
        /**
         * Each of these codes is both a dialog choice and the request code given to
         * startActivityForResult, which is how onActivityResult tells camera results from gallery
         * results.
         */
        val TYPE_CAMERA = 1
        val TYPE_GALLERY = 2
        val TYPE_REQUEST_PERMISSION = 3

        /**
         * 获取实体类
         */
        val instance = SingletonHolder.INSTANCE
    }

    private object SingletonHolder {
        internal val INSTANCE = WebViewCameraHelper()
    }

    /**
     * Array-form chooser callback; when both callbacks are set, results go here and mUploadMessage
     * is skipped.
     */
    var mUploadCallbackAboveL: ValueCallback<Array<Uri?>>? = null
    var mUploadMessage: ValueCallback<Uri?>? = null
    /**
     * Set only by toCamera, so reading it in onActivityResult before a camera launch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var photoURI: Uri
    lateinit var photoFile: File
    fun showOptions(act: Activity) {
        WebViewSelectedDialog("拍照", "相册", act) {
            // A permission-request choice ends the pending upload with null instead of opening a
            // picker.
            if (it == TYPE_REQUEST_PERMISSION) {
                cancelImg()
            } else {
                val photos = ArrayList<LocalMedia>()
                WebViewImageSeletedUtil.selectedList = photos
                WebViewImageSeletedUtil.photoClick2(it, act, true, 1,
                    object : WebViewImageSeletedUtil.OnFileUrlListener {
                        override fun onString(url: LocalMedia, result: List<LocalMedia?>?) {
                            if (mUploadCallbackAboveL != null) {
                                val uri = arrayOf<Uri?>(Uri.fromFile(File(url.availablePath)))
                                mUploadCallbackAboveL!!.onReceiveValue(uri)
                                mUploadCallbackAboveL = null
                            } else if (mUploadMessage != null) {
                                mUploadMessage!!.onReceiveValue(
                                    Uri.fromFile(
                                        File(url.availablePath)
                                    )
                                )
                                mUploadMessage = null
                            }
                        }
                    },
                    object : WebViewImageSeletedUtil.OnCancelListener {
                        override fun onCancel() {
                            cancelImg()
                        }
                    })
            }
        }.show()
    }


    /**
     * Here the dialog only launches intents, and the photo or picked image comes back through the
     * fragment's onActivityResult, which must call this helper's onActivityResult.
     */
    fun showOptions( act: Fragment) {
        WebViewSelectedDialog("拍照", "相册", act.activity as Context) {
            when (it) {
                TYPE_CAMERA -> {
                    // Permission check
                    PermissionUtlis.checkPermissions(act, arrayOf(Manifest.permission.CAMERA)) {
                        toCamera(act)
                    }
                }
                TYPE_GALLERY -> {
                    val i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    act.startActivityForResult(i, TYPE_GALLERY)
                }
            }
        }.show()
    }

    /**
     * Cancel img
     */
    fun cancelImg() {
        // Null tells the WebView that no file was chosen, so the page is not left waiting; each
        // callback is cleared after use so it is not invoked twice.
        if (mUploadMessage != null) {
            mUploadMessage!!.onReceiveValue(null)
            mUploadMessage = null
        }

        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL!!.onReceiveValue(null)
            mUploadCallbackAboveL = null
        }
    }

    /**
     * 取消监听
     */
    private inner class ReOnCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface) {
            cancelImg()
        }
    }

    /**
     * Capture photo to camera
     *
     * @param act
     */

    private fun toCamera(act: Fragment) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(act.activity!!.packageManager) != null) {
            // Create the File where the photo should go
            // Generate file name
            val file_name: String = UUID.randomUUID().toString()
            // Removing the four dashes from a 36-character UUID leaves 32 characters, and with
            // .png added this gives a unique name in the external cache directory.
            val str = file_name.replace("-".toRegex(), "")
            photoFile = File(act.activity!!.externalCacheDir, "$str.png")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                photoURI = Uri.fromFile(photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            } else {
                val contentValues = ContentValues(1)
                contentValues.put(MediaStore.Images.Media.DATA, photoFile!!.absolutePath)
                // insert may return null, and !! then throws instead of launching the camera
                // without an output target.
                photoURI = act.activity!!.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )!!
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            }
            // TYPE_CAMERA as the request code routes the result to the camera branch of
            // onActivityResult.
            act.startActivityForResult(takePictureIntent, TYPE_CAMERA)
        }
    }

    /**
     * Same steps as the Fragment overload, with the package manager, cache directory and content
     * resolver taken straight from the Activity.
     */
    private fun toCamera(act: Activity) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(act.packageManager) != null) {
            // Create the File where the photo should go
            // Generate file name
            val file_name: String = UUID.randomUUID().toString()
            val str = file_name.replace("-".toRegex(), "")
            photoFile = File(act.externalCacheDir, "$str.png")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                photoURI = Uri.fromFile(photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            } else {
                val contentValues = ContentValues(1)
                contentValues.put(MediaStore.Images.Media.DATA, photoFile!!.absolutePath)
                photoURI = act.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )!!
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            }
            act.startActivityForResult(takePictureIntent, TYPE_CAMERA)
        }
    }

    /**
     * On activity result
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // requestCode picks the branch, and any other code leaves both callbacks untouched.
        if (requestCode == TYPE_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                Log.e("onActivityResult: $photoURI", "onActivityResult: $photoURI")
                if (mUploadCallbackAboveL != null) {
                    // The camera wrote its output to photoURI through EXTRA_OUTPUT, so the
                    // returned intent is not read and the stored Uri is delivered.
                    val uri = arrayOf<Uri?>(photoURI)
                    mUploadCallbackAboveL!!.onReceiveValue(uri)
                    mUploadCallbackAboveL = null
                } else if (mUploadMessage != null) {
                    mUploadMessage!!.onReceiveValue(photoURI)
                    mUploadMessage = null
                }
            } else {
                // On a cancelled or failed capture, the array callback gets whatever parseResult
                // makes of the result and the single-Uri callback gets null.
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL!!.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                            resultCode,
                            intent
                        )
                    )
                    mUploadCallbackAboveL = null
                } else if (mUploadMessage != null) {
                    mUploadMessage!!.onReceiveValue(null)
                    mUploadMessage = null
                }
            }
        } else if (requestCode == TYPE_GALLERY) {
            // parseResult turns the picker's result code and intent into the array form that this
            // callback expects.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL!!.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        resultCode,
                        intent
                    )
                )
                mUploadCallbackAboveL = null
            } else if (mUploadMessage != null) {
                var result: Uri? = null
                // Only an OK result with an intent yields its data Uri; otherwise null is
                // delivered, which still ends the request.
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.data
                }
                mUploadMessage!!.onReceiveValue(result)
                mUploadMessage = null
            }
        }
    }
}
