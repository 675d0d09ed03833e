/*
 * teacherList starts as an empty list rather than null.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 一个专项（name）及可选的老师。
 */
class NetClassTeacher {
    var name: String = ""
    var teacherList: List<NetClassTeacherI> = arrayListOf()
}
