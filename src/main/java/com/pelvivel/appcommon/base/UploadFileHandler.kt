/*
 * Gathers files into multipart parts and, after every file in the list has been reported, sends
 * them all in one upload request through the presenter. The caller owns the counter and the part
 * list, and shares them across calls.
 */
package com.pelvivel.appcommon.base

import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class UploadFileHandler(
        private val size: Ref.IntRef,
        private val files: List<File>,
        private val presenter: BasePresenter,
        private val model : String,
        private val imgs : MutableList<MultipartBody.Part>,
        private val onNext:(ArrayList<String>) -> Unit,
        private val onError:(String) -> Unit)
    : (File?) -> Unit {

    override operator fun invoke(file: File?): Unit {
        if (file != null) {
            val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            imgs.add(MultipartBody.Part.createFormData("file", file.name, requestBody))
        }
        // The counter goes up before the check, so with three files the third call makes it 3 and
        // starts the upload. A null file still counts but adds no part.
        if (++size.element == files.size)
            presenter.subs(presenter.api.uploadImage(model, imgs),
                UploadSuccessHandler(onNext),
                UploadErrorHandler(onError))
    }
}
