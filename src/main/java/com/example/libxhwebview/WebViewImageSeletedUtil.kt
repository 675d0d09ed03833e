/*
 * Gets an image for a WebView page from the camera or the gallery, in two separate ways. The first
 * way, phoneClick and then onActivityResult, launches platform intents with fixed request codes.
 * When the host forwards the results, the image is either sent to a system crop activity or
 * compressed, and a file path is then passed to startUpload. The second way, photoClick2,
 * photoClick3, camera2 and img2, drives PictureSelector, fills in missing media sizes and hands
 * the first item plus the whole list to an OnFileUrlListener. The singleton holds isCrop, max,
 * photoURI, photoFile and selectedList; entry calls set them and later result handling reads them,
 * so each entry call must come before its result. The nested listener classes send
 * PictureSelector's permission requests through XXPermissions, after mapping storage permissions
 * to READ_MEDIA_IMAGES.
 */
package com.example.libxhwebview

import android.Manifest.permission
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhutils.utils.PermissionUtlis
import com.example.libxhwebview.WebViewImageLoaderUtils.ImageFileCropEngine
import com.pelvivel.libutils.app.BaseApp
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.app.PictureAppMaster
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.MediaUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

/**
 * As an object, it has one set of fields for every caller, so starting a second pick before the
 * first result arrives overwrites isCrop, max, photoURI and photoFile for both.
 */
object WebViewImageSeletedUtil {
    /**
     * These request codes are how onActivityResult tells picker, camera and crop results apart.
     * They must stay distinct from any other request code the host activity uses, or its results
     * would be routed here.
     */
    private const val REQUEST_CODE_PICK_IMAGE = 256
    private const val REQUEST_TAKE_PHOTO = 257
    private const val REQUEST_CROP_CODE = 13
    /**
     * The Uri the current camera shot or crop writes into. camera() sets it before launching the
     * camera, crop() replaces it before launching the crop activity, and onActivityResult reads
     * it. It is null until one of them runs.
     */
    private var photoURI: Uri? = null
    /**
     * The file whose absolute path goes to startUpload: the crop target made in crop(), or the
     * compressed output from compress(). It keeps its last value between picks.
     */
    private var photoFile: File? = null

    // 是否裁剪
    private var isCrop = true
    /**
     * Position 1 opens the camera only after the CAMERA permission is granted. Position 2 opens
     * the system picker at once, with no permission check. Any other value does nothing. isCrop is
     * stored here because onActivityResult reads it later to choose between crop and compress.
     */
    fun phoneClick(position: Int, act: Activity, isCrop: Boolean = true) {
        this.isCrop = isCrop
        when (position) {
            1 -> {
                PermissionUtlis.checkPermissions(
                    act,
                    arrayOf(permission.CAMERA)
                ) { camera(act) }
            }

            2 -> {
                // ACTION_PICK on the external images table returns the chosen item as a content
                // Uri in the result intent's data, which onActivityResult reads as data?.data.
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                act.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE)
            }

            else -> {}
        }
    }

    /**
     * Launches only if some app resolves ACTION_IMAGE_CAPTURE. Otherwise it returns silently,
     * starts nothing, and photoURI keeps its earlier value.
     */
    internal fun camera(act: Activity) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(act.packageManager) != null) {
            // A fresh MediaStore row is inserted and passed as EXTRA_OUTPUT, so the camera writes
            // the full image to that Uri. This is why the REQUEST_TAKE_PHOTO branch reads photoURI
            // instead of the result intent.
            photoURI = createImageUri(act)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            act.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
        }
    }

    /**
     * The host activity must call this from its own onActivityResult. Any result code other than
     * RESULT_OK, such as a cancel, returns without calling startUpload. With cropping, picker and
     * camera results start a second activity, and startUpload runs only when its REQUEST_CROP_CODE
     * result comes back through here.
     */
    fun onActivityResult(act: Activity, requestCode: Int, resultCode: Int, data: Intent?,startUpload: (path: String?) -> Unit  ) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_PICK_IMAGE -> {
                if (this.isCrop) {
                    // 如果从相册选择图片，则启动裁剪
                    crop(data?.data, act)
                } else {
                    // 压缩图片
                    compress(data?.data, act,startUpload)

                }
            }

            REQUEST_TAKE_PHOTO -> {
                if (this.isCrop) {
                    // Reads photoURI instead of data, because camera() told the camera to write
                    // into that Uri.
                    crop(photoURI, act)
                } else {
                    // 压缩图片
                    compress(photoURI, act,startUpload)
                }

            }

            REQUEST_CROP_CODE -> {
                // The crop app may report its output in the result Uri or only through the
                // EXTRA_OUTPUT target set in crop(); only a result Uri needs copying into photoFile.
                if (null == data?.data) {
                    // EXTRA_OUTPUT already refers to photoFile, so the crop output is in place.
                } else {
                    // Overwrites photoFile with the bytes behind the returned Uri. photoFile is
                    // the file crop() created just before launching the crop activity.
                    saveFileFromUri(act, data!!.data!!, photoFile?.absolutePath!!)
                }
                // Both crop branches end here. If photoFile is null, startUpload receives null.
                startUpload(photoFile?.absolutePath)
            }

            else -> {}
        }
    }

    /**
     * 裁剪图片
     */
    private fun crop(uri: Uri?, act: Activity) {

        // 裁剪图片意图
        uri?.let {
            // Removing the dashes turns the 36-character UUID text into 32 characters, used as a
            // unique file name for each crop.
            val uuid: String = UUID.randomUUID().toString().replace(Regex("-"), "")

            // 用于保存图片数据的文件路径
            val photoStr = BaseApp.get().getExternalFilesDir(null).toString() + "/Luban/image/"
            val f = File(photoStr)
            // mkdirs creates every missing folder in the chain in one call.
            if (!f.exists()) {
                f.mkdirs()
            }

            // 用于保存图片数据的文件路径
            photoFile = File(photoStr, "$uuid.png")
            // The empty target file is created up front, so photoFile exists before the crop app
            // writes to it.
            if (!photoFile!!.exists()) {
                photoFile!!.createNewFile()
            }

            // 7.0 以下直接使用文件 Uri，以上通过 MediaStore 插入获取
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                photoURI = Uri.fromFile(photoFile)
            } else {
                val contVal = ContentValues(1)
                val url = photoFile?.absolutePath
                contVal.put(MediaStore.Images.Media.DATA, url)
                val archiveUriUser: Uri? =
                    act.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contVal)
                // insert can return null, in which case EXTRA_OUTPUT below carries null.
                photoURI = archiveUriUser
            }
            val intent = Intent()
            // This is an implicit intent handled by whatever installed app answers this crop
            // action. The extras that follow are the keys such an app reads.
            intent.setAction("com.android.camera.action.CROP")
            intent.putExtra("crop", "true")
            // crop() is called only from branches where isCrop is true, so the square 1:1 aspect
            // and the 150 by 150 output are always requested.
            if (this.isCrop) {
                // aspectX , aspectY :宽高的比例
                intent.putExtra("aspectX", 1)
                intent.putExtra("aspectY", 1)
                // outputX , outputY : 裁剪图片宽高
                intent.putExtra("outputX", 150)
                intent.putExtra("outputY", 150)
            }
            intent.putExtra("scale", true)
            intent.setDataAndType(uri, "image/*")
            //保存截取图片
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // return-data false asks for the image to be written to EXTRA_OUTPUT instead of
            // returned as a bitmap in the result extras.
            intent.putExtra("return-data", false)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
            // The result comes back to onActivityResult under REQUEST_CROP_CODE, which uploads
            // photoFile's path.
            act.startActivityForResult(intent, REQUEST_CROP_CODE)
        }

    }

    /**
     * 保存图片into目标位置
     *
     * @param context 上下文对象
     * @param uri     数据
     * @param path    路径
     */
    private fun saveFileFromUri(context: Context, uri: Uri, path: String) {
        // Streams the content behind uri into path, truncating any existing file because append is
        // false. An IOException is printed and not rethrown, so a failed copy can leave the file
        // empty or partial, and onActivityResult still passes its path to startUpload.
        var `in`: InputStream? = null
        var out: BufferedOutputStream? = null
        try {
            `in` = context.contentResolver.openInputStream(uri)
            out = BufferedOutputStream(FileOutputStream(path, false))
            val buffer = ByteArray(1024)
            var count = `in`!!.read(buffer)
            // read returns -1 only at end of stream, and each pass writes exactly count bytes. For
            // example, a final read of 300 into the 1024-byte buffer writes 300 bytes, not 1024.
            while (count != -1) {
                out.write(buffer, 0, count)
                count = `in`.read(buffer)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // This runs on both success and failure. Closing out flushes whatever is still held in
            // the BufferedOutputStream to the file.
            try {
                `in`?.close()
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Turns the Uri into a file path, compresses that file with WebViewCompressor and uploads the
     * path of the result. A null Uri, or a Uri that neither path helper can resolve, ends quietly
     * without calling startUpload.
     */
    private fun compress(uri: Uri?, act: Activity, startUpload: (path: String?) -> Unit) {
        uri?.let {
            // 压缩图片
            var path: String? = null
            // From KITKAT on, WebViewUriUtils.getPath resolves the Uri; older versions use
            // uri2Path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                path = WebViewUriUtils.getPath(act,it)
            } else {
                path = WebViewUriUtils.uri2Path(act,it)
            }
            if (path != null) {
                var compressResult = WebViewCompressor(act).compressToFile(File(path))
                // photoFile now points at the compressed file, so it no longer refers to any
                // earlier crop target.
                photoFile = compressResult
                startUpload(photoFile?.absolutePath)
            }
        }
    }

    /**
     * Inserts an empty image row into MediaStore and returns its Uri for the camera to fill
     * through EXTRA_OUTPUT. The external table is used only while external storage reports
     * MEDIA_MOUNTED; otherwise the internal table is used. The result is null if the insert fails.
     */
    private fun createImageUri(act: Activity): Uri? {
        val status = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            act.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        } else {
            act.contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues())
        }
        return status
    }

    // 最多选择数量
    var max = 1

    // 已选择的
    var selectedList: MutableList<LocalMedia> = mutableListOf()


    /**
     * url is always element 0 of the same result list, so listeners needing every pick must read
     * result.
     */
    fun interface OnFileUrlListener {
        fun onString(url: LocalMedia, result: List<LocalMedia?>?)
    }

    /**
     * Called when the PictureSelector screen closes without a result, and only by the overloads
     * that accept it.
     */
    fun interface OnCancelListener {
        fun onCancel()
    }

    /**
     * 拍照或选图
     */
    fun photoClick2(
        position: Int,
        act: Activity,
        isCrop: Boolean = true,
        max: Int = 1,
        fileUrlListener: OnFileUrlListener
    ) {
        // isCrop and max go onto the singleton because getCropFileEngine and img2 read them after
        // the permission callback fires.
        this.isCrop = isCrop
        this.max = max
        when (position) {
            1 -> {
              // Both version branches ask for CAMERA alone and then call camera2, so the API level
              // makes no difference on this path.
              if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                  PermissionUtlis.checkPermissions(
                      act,
                      arrayOf(permission.CAMERA)
                  ) { camera2(act, fileUrlListener) }
              }else{
                  PermissionUtlis.checkPermissions(
                      act,
                      arrayOf(permission.CAMERA)
                  ) { camera2(act, fileUrlListener) }
              }
            }

            2 -> {
                // From TIRAMISU on, reading images needs READ_MEDIA_IMAGES. Earlier versions
                // request both external-storage permissions instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionUtlis.checkPermissions(
                        act,
                        arrayOf(permission.READ_MEDIA_IMAGES)
                    ) { img2(act, fileUrlListener) }
                } else {
                    PermissionUtlis.checkPermissions(
                        act,
                        arrayOf(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
                    ) { img2(act, fileUrlListener) }
                }
            }

            else -> {}
        }
    }

    /**
     * 回调取消
     */
    fun photoClick2(
        position: Int,
        act: Activity,
        isCrop: Boolean = true,
        max: Int = 1,
        fileUrlListener: OnFileUrlListener,
        onCancelListener: OnCancelListener
    ) {
        // Same dispatch as the overload above, except that onCancelListener is passed on to
        // camera2 and img2 so a closed picker is reported.
        this.isCrop = isCrop
        this.max = max
        when (position) {
            1 -> {
                PermissionUtlis.checkPermissions(
                    act,
                    arrayOf(permission.CAMERA)
                ) { camera2(act, fileUrlListener, onCancelListener) }
            }

            2 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionUtlis.checkPermissions(
                        act,
                        arrayOf(permission.READ_MEDIA_IMAGES)
                    ) { img2(act, fileUrlListener, onCancelListener) }
                } else {
                    PermissionUtlis.checkPermissions(
                        act,
                        arrayOf(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
                    ) { img2(act, fileUrlListener, onCancelListener) }
                }
            }

            else -> {}
        }
    }

    fun photoClick3(
        position: Int,
        act: Activity,
        isCrop: Boolean = true,
        max: Int = 1,
        fileUrlListener: OnFileUrlListener,
        onCancelListener: OnCancelListener
    ) {
        // Gallery only: there is no position argument, and it always ends in img2 with the cancel
        // callback, after the read permission for the running API level.
        this.isCrop = isCrop
        this.max = max
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtlis.checkPermissions(
                act,
                arrayOf(permission.READ_MEDIA_IMAGES)
            ) { img2(act, fileUrlListener, onCancelListener) }
        } else {
            PermissionUtlis.checkPermissions(
                act,
                arrayOf(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
            ) { img2(act, fileUrlListener, onCancelListener) }
        }
    }

    /**
     * 拍照
     */
    fun camera2(act: Activity, fileUrlListener: OnFileUrlListener) {
        // Opens PictureSelector's camera for images. A crop engine is set only when isCrop is
        // true, and selectedList is passed as the already selected data.
        PictureSelector.create(act)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(getCropFileEngine())
            .setSelectedData(selectedList)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // result is asserted non-null. Any item reported with zero width or height is
                // measured from its file at media.path: image types with getImageSize, video types
                // with getVideoSize.
                override fun onResult(result: java.util.ArrayList<LocalMedia?>?) {
                    for (media: LocalMedia? in result!!) {
                        if (media!!.width == 0 || media.height == 0) {
                            if (PictureMimeType.isHasImage(media.getMimeType())) {
                                val imageExtraInfo: MediaExtraInfo = MediaUtils.getImageSize(media.path)
                                media.width = imageExtraInfo.width
                                media.height = imageExtraInfo.height
                            } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                val videoExtraInfo: MediaExtraInfo = MediaUtils.getVideoSize(PictureAppMaster.getInstance().appContext, media.path)
                                media.width = videoExtraInfo.width
                                media.height = videoExtraInfo.height
                            }
                        }
                        // Logging only; nothing below changes media.
                        Log.i("TAG", "文件名: " + media.fileName)
                        Log.i("TAG", "是否压缩:" + media.isCompressed())
                        Log.i("TAG", "压缩:" + media.compressPath)
                        Log.i("TAG", "原图:" + media.path)
                        Log.i("TAG", "绝对路径:" + media.realPath)
                        Log.i("TAG", "是否裁剪:" + media.isCut())
                        Log.i("TAG", "裁剪:" + media.cutPath)
                        Log.i("TAG", "是否开启原图:" + media.isOriginal())
                        Log.i("TAG", "原图路径:" + media.originalPath)
                        Log.i("TAG", "Android Q 特有Path:" + media.availablePath)
                        Log.i("TAG", "宽高: " + media.width + "x" + media.height)
                        Log.i("TAG", "Size: " + media.size)
                        Log.i("TAG", "onResult: $media")
                    }

                    // Only element 0 is passed as url, while the full list goes along as result.
                    fileUrlListener?.onString(result.get(0)!!, result)
                }

                // This overload does nothing on cancel, so its caller is not told when the user
                // backs out.
                override fun onCancel() {
                }
            })
        Log.d("TAG", "onLongClick: ")
    }

    /**
     * 拍照
     */
    fun camera2(
        act: Activity,
        fileUrlListener: OnFileUrlListener,
        cancelListener: OnCancelListener
    ) {
        // Same camera setup and size fill-in as the overload above, except that onCancel is
        // forwarded to cancelListener.
        PictureSelector.create(act)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(getCropFileEngine())
            .setSelectedData(selectedList)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia?>?) {
                    for (media: LocalMedia? in result!!) {
                        if (media!!.width == 0 || media.height == 0) {
                            if (PictureMimeType.isHasImage(media.getMimeType())) {
                                val imageExtraInfo: MediaExtraInfo = MediaUtils.getImageSize(media.path)
                                media.width = imageExtraInfo.width
                                media.height = imageExtraInfo.height
                            } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                val videoExtraInfo: MediaExtraInfo = MediaUtils.getVideoSize(PictureAppMaster.getInstance().appContext, media.path)
                                media.width = videoExtraInfo.width
                                media.height = videoExtraInfo.height
                            }
                        }
                        Log.i("TAG", "文件名: " + media.fileName)
                        Log.i("TAG", "是否压缩:" + media.isCompressed())
                        Log.i("TAG", "压缩:" + media.compressPath)
                        Log.i("TAG", "原图:" + media.path)
                        Log.i("TAG", "绝对路径:" + media.realPath)
                        Log.i("TAG", "是否裁剪:" + media.isCut())
                        Log.i("TAG", "裁剪:" + media.cutPath)
                        Log.i("TAG", "是否开启原图:" + media.isOriginal())
                        Log.i("TAG", "原图路径:" + media.originalPath)
                        Log.i("TAG", "Android Q 特有Path:" + media.availablePath)
                        Log.i("TAG", "宽高: " + media.width + "x" + media.height)
                        Log.i("TAG", "Size: " + media.size)
                        Log.i("TAG", "onResult: $media")
                    }

                    fileUrlListener?.onString(result.get(0)!!, result)
                }

                override fun onCancel() {
                    cancelListener?.onCancel()
                }
            })
        Log.d("TAG", "onLongClick: ")
    }

    /**
     * Stores the listener in the private onFileUrlListener field, replacing any earlier one.
     */
    fun setBarrageCallBack(onFileUrlListener: OnFileUrlListener) {
        WebViewImageSeletedUtil.onFileUrlListener = onFileUrlListener
    }


    private var onFileUrlListener: OnFileUrlListener? = null


    /**
     * Builds a new ImageFileCropEngine on every call while isCrop is true. Otherwise it returns
     * null, so no crop engine is set on the selector.
     */
    private fun getCropFileEngine(): ImageFileCropEngine? {
        return if (isCrop) {
            ImageFileCropEngine()
        } else {
            null
        }

    }

    /**
     * 选图
     */
    fun img2(act: Activity, fileUrlListener: OnFileUrlListener) {
        // Opens the PictureSelector gallery for images, loaded through WebViewGlideEngine.
        // Selection is single while isCrop is true and multiple otherwise, capped at max. GIFs are
        // allowed, image preview is on, and items in selectedList start out selected. Permission
        // requests and denials go to the two listener classes below.
        PictureSelector.create(act)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(WebViewGlideEngine.createGlideEngine())
            .setSelectionMode(if (isCrop) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .setCropEngine(getCropFileEngine())
            .setRecyclerAnimationMode(-1)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isPreviewImage(true)
            .isPreviewVideo(false)
            .setMaxSelectNum(max)
            .isGif(true)
            .isOpenClickSound(false)
            .setSelectedData(selectedList)
            .setPermissionDeniedListener(OnPermissionDeniedListenerImpl())
            .setPermissionsInterceptListener(OnPermissionsInterceptListenerImpl())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Unlike camera2, a null result or a null item is skipped here and not asserted.
                // Zero-sized items are measured the same way.
                override fun onResult(result: java.util.ArrayList<LocalMedia?>?) {
                    if (result != null) {
                        for (media: LocalMedia? in result) {
                            if (media != null && (media.getWidth() == 0 || media.getHeight() == 0)) {
                                if (PictureMimeType.isHasImage(media.getMimeType())) {
                                    val imageExtraInfo: MediaExtraInfo = MediaUtils.getImageSize(media.getPath())
                                    media.setWidth(imageExtraInfo.getWidth())
                                    media.setHeight(imageExtraInfo.getHeight())
                                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                    val videoExtraInfo: MediaExtraInfo =
                                        MediaUtils.getVideoSize(PictureAppMaster.getInstance().getAppContext(), media.getPath())
                                    media.setWidth(videoExtraInfo.getWidth())
                                    media.setHeight(videoExtraInfo.getHeight())
                                }
                            }
                            if (media != null) {
                                Log.i("TAG", "文件名: " + media.getFileName())
                                Log.i("TAG", "是否压缩:" + media.isCompressed())
                                Log.i("TAG", "压缩:" + media.getCompressPath())
                                Log.i("TAG", "原图:" + media.getPath())
                                Log.i("TAG", "绝对路径:" + media.getRealPath())
                                Log.i("TAG", "是否裁剪:" + media.isCut())
                                Log.i("TAG", "裁剪:" + media.getCutPath())
                                Log.i("TAG", "是否开启原图:" + media.isOriginal())
                                Log.i("TAG", "原图路径:" + media.getOriginalPath())
                                Log.i("TAG", "Android Q 特有Path:" + media.getAvailablePath())
                                Log.i("TAG", "宽高: " + media.getWidth() + "x" + media.getHeight())
                                Log.i("TAG", "Size: " + media.getSize())
                                Log.i("TAG", "onResult: $media")
                            }
                        }
                    }

                    // Hands over element 0 as url and the whole list as result.
                    fileUrlListener?.onString(
                        result!![0]!!,
                        result
                    )
                }

                // This overload ignores cancel, so the caller hears nothing if the gallery is
                // closed.
                override fun onCancel() {
                }
            })
        Log.d("TAG", "onLongClick: ")
    }

    /**
     * 选择图片，回调取消
     */
    fun img2(
        act: Activity,
        fileUrlListener: OnFileUrlListener,
        cancelListener: OnCancelListener
    ) {
        // Same gallery setup and result handling as the overload above; only onCancel differs,
        // being forwarded to cancelListener.
        PictureSelector.create(act)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(WebViewGlideEngine.createGlideEngine())
            .setSelectionMode(if (isCrop) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .setCropEngine(getCropFileEngine())
            .setRecyclerAnimationMode(-1)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isPreviewImage(true)
            .isPreviewVideo(false)
            .setMaxSelectNum(max)
            .isGif(true)
            .isOpenClickSound(false)
            .setSelectedData(selectedList)
            .setPermissionDeniedListener(OnPermissionDeniedListenerImpl())
            .setPermissionsInterceptListener(OnPermissionsInterceptListenerImpl())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia?>?) {
                    if (result != null) {
                        for (media: LocalMedia? in result) {
                            if (media != null && (media.getWidth() == 0 || media.getHeight() == 0)) {
                                if (PictureMimeType.isHasImage(media.getMimeType())) {
                                    val imageExtraInfo: MediaExtraInfo = MediaUtils.getImageSize(media.getPath())
                                    media.setWidth(imageExtraInfo.getWidth())
                                    media.setHeight(imageExtraInfo.getHeight())
                                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                    val videoExtraInfo: MediaExtraInfo =
                                        MediaUtils.getVideoSize(PictureAppMaster.getInstance().getAppContext(), media.getPath())
                                    media.setWidth(videoExtraInfo.getWidth())
                                    media.setHeight(videoExtraInfo.getHeight())
                                }
                            }
                            if (media != null) {
                                Log.i("TAG", "文件名: " + media.getFileName())
                                Log.i("TAG", "是否压缩:" + media.isCompressed())
                                Log.i("TAG", "压缩:" + media.getCompressPath())
                                Log.i("TAG", "原图:" + media.getPath())
                                Log.i("TAG", "绝对路径:" + media.getRealPath())
                                Log.i("TAG", "是否裁剪:" + media.isCut())
                                Log.i("TAG", "裁剪:" + media.getCutPath())
                                Log.i("TAG", "是否开启原图:" + media.isOriginal())
                                Log.i("TAG", "原图路径:" + media.getOriginalPath())
                                Log.i("TAG", "Android Q 特有Path:" + media.getAvailablePath())
                                Log.i("TAG", "宽高: " + media.getWidth() + "x" + media.getHeight())
                                Log.i("TAG", "Size: " + media.getSize())
                                Log.i("TAG", "onResult: $media")
                            }
                        }
                    }

                    fileUrlListener?.onString(
                        result!![0]!!,
                        result
                    )
                }

                override fun onCancel() {
                    cancelListener?.onCancel()
                }
            })
        Log.d("TAG", "onLongClick: ")
    }

    /**
     * Runs when PictureSelector reports denied permissions. It opens the XXPermissions permission
     * page for them and reports true or false through call when that page finishes. A null
     * fragment, a null array or a detached fragment returns without calling call.
     */
    class OnPermissionDeniedListenerImpl : OnPermissionDeniedListener {
        override fun onDenied(
            fragment: Fragment?,
            permissionArray: Array<String>?,
            requestCode: Int,
            call: OnCallbackListener<Boolean>?
        ) {
            if (fragment == null || permissionArray == null || fragment.context == null) {
                return
            }

            XXPermissions.startPermissionActivity(
                fragment,
                getToCompatPermissions(permissionArray),
                object : OnPermissionPageCallback {
                    override fun onGranted() {
                        call?.onCall(true)
                    }

                    override fun onDenied() {
                        // Shows a long toast saying the permission could not be enabled, then
                        // reports false.
                        ToastUtils.showLong("权限打开失败")
                        call?.onCall(false)
                    }
                })
        }
    }

    /**
     * If the array names either external-storage permission, the whole array becomes
     * READ_MEDIA_IMAGES alone, and any other entries are dropped. For example, [CAMERA,
     * READ_EXTERNAL_STORAGE] becomes [READ_MEDIA_IMAGES], while [CAMERA] comes back unchanged. The
     * API level is not checked.
     */
    private fun getToCompatPermissions(permissions: Array<String>): Array<String> {
        return if (isFilePermission(permissions)) {
            arrayOf(permission.READ_MEDIA_IMAGES)
        } else {
            permissions
        }
    }

    /**
     * True if either storage permission appears anywhere in the array; this is the test
     * getToCompatPermissions uses.
     */
    private fun isFilePermission(permissions: Array<String>): Boolean {
        return permissions.contains(permission.WRITE_EXTERNAL_STORAGE) || permissions.contains(permission.READ_EXTERNAL_STORAGE)
    }

    private fun isCamera(permissions: Array<String>): Boolean {
        return permissions.contains(permission.CAMERA)
    }

    /**
     * Hooks PictureSelector's own permission checks into XXPermissions, with every array first
     * translated by getToCompatPermissions.
     */
    class OnPermissionsInterceptListenerImpl : OnPermissionsInterceptListener {
        /**
         * Reports an already granted state at once; otherwise requests the permissions and reports
         * the outcome through OnPermissionCallbackImpl.
         */
        override fun requestPermission(fragment: Fragment?, permissionArray: Array<String>?, call: OnRequestPermissionListener?) {
            // With null input, or a fragment whose context is null, this returns without invoking
            // call, so the picker gets no answer.
            if (permissionArray == null || fragment == null || fragment.context == null) {
                return
            }

            if (XXPermissions.isGranted(fragment.requireContext(), getToCompatPermissions(permissionArray))) {
                // call receives the original permissionArray, not the translated one, so
                // PictureSelector sees the names it asked about.
                call?.onCall(permissionArray, true)
            } else {
                XXPermissions.with(fragment)
                    .permission(*getToCompatPermissions(permissionArray))
                    .request(OnPermissionCallbackImpl(fragment, permissionArray, call))
            }
        }

        /**
         * True only when XXPermissions reports every translated permission granted. A null
         * fragment or array counts as not granted.
         */
        override fun hasPermissions(fragment: Fragment?, permissionArray: Array<String>?): Boolean {
            if (permissionArray == null || fragment == null) {
                return false
            }

            return XXPermissions.isGranted(fragment.requireContext(), getToCompatPermissions(permissionArray))
        }
    }

    /**
     * Passes an XXPermissions result back to PictureSelector's OnRequestPermissionListener, always
     * reporting the original permissionArray instead of the translated names.
     */
    class OnPermissionCallbackImpl
        (private val fragment: Fragment, private val permissionArray: Array<String>, private val call: OnRequestPermissionListener?) :
        OnPermissionCallback
    {
        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            // A partial grant reports nothing. call gets true only when all requested permissions
            // were granted.
            if (!all) {
                return
            }

            call?.onCall(permissionArray, true)
        }

        // A detached fragment reports nothing. Otherwise false is reported only when never is
        // true, so an ordinary denial leaves call unanswered.
        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            if (fragment.activity == null) {
                return
            }

            if (never) {
                call?.onCall(permissionArray, false)
            }
        }
    }
}
