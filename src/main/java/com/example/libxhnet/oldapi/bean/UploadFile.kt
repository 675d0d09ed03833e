package com.example.libxhnet.oldapi.bean

/** 上传一个文件后服务器给的回复：key 是文件在服务器上的 key（没有时为 null）。 */
class UploadFile {
    var key: String? = null
}
