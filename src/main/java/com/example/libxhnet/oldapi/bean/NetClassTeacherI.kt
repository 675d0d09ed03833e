/*
 * isSelected is text, not a boolean; it starts empty, so not "1" and not selected.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 专项中的一位老师：key、姓名、头像、视频 key；isSelected 为 "1" 时已选（本地选择）。
 */
class NetClassTeacherI {
    var specialTeacherKey: String = ""
    var userName: String = ""
    var userImg: String = ""
    var videoKey: String = ""
    var isSelected: String = ""
}
