/*
 * Wraps a mutable list of note entries, which starts as an empty list.
 */
package com.example.libxhnet.oldapi.bean

/***
 * 我的笔记
 */
class VideoNote {
    var list: ArrayList<VideoNoteBean> = arrayListOf()
}
