/*
 * Wraps a mutable list of mark point entries for a course, empty by default.
 */
package com.example.libxhnet.oldapi.bean

/***
 * 课程下标记点数据
 */
class VideoMark {
    var list: ArrayList<VideoMarkBean> = arrayListOf()
}
