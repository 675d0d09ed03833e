/*
 * Resolves a picked file's Uri to a file-system path, mostly through a content provider's DATA
 * column. getPath sorts document Uris by provider authority and either builds a path or queries
 * for one. Any other Uri goes to uri2Path, which returns a file Uri's path as it stands and
 * queries a content Uri.
 */
package com.example.libxhwebview

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Turns a picked picture's Uri into a file path.
 */
object WebViewUriUtils {

    /**
     * Handles document Uris (local storage, downloads, media), content Uris and file Uris; null when
     * no path can be found.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // split always holds at least one element. For "primary:DCIM/a.jpg" it is ["primary",
            // "DCIM/a.jpg"], which gives the external storage root plus "/DCIM/a.jpg"; any other
            // volume ends in null.
            val split = docId.split(":")
            when (uri.authority) {
                "com.android.externalstorage.documents" -> if ("primary".equals(split[0], true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split.getOrElse(1) { "" }
                }
                "com.android.providers.downloads.documents" -> {
                    // Only numeric download ids are looked up, so a non-numeric id yields null.
                    val id = docId.toLongOrNull() ?: return null
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id)
                    return queryData(context, contentUri, null, null)
                }
                "com.android.providers.media.documents" -> {
                    val contentUri = when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> return null
                    }
                    // For "image:42" this queries the images table with _id=42.
                    return queryData(context, contentUri, "_id=?", arrayOf(split.getOrElse(1) { "" }))
                }
            }
            return null
        }
        return uri2Path(context, uri)
    }

    fun uri2Path(context: Context, uri: Uri): String? {
        return when (uri.scheme) {
            "file" -> uri.path
            "content" -> queryData(context, uri, null, null)
            else -> null
        }
    }

    private fun queryData(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        val column = MediaStore.MediaColumns.DATA
        // use closes the cursor. Only the first row is read, and a provider without the DATA
        // column makes getColumnIndexOrThrow throw.
        context.contentResolver.query(uri, arrayOf(column), selection, args, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column))
            }
        }
        return null
    }
}
