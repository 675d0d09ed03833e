/*
 * Three text fields, each empty until set; the class is Serializable.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 网课的一位授课老师：姓名、头像与介绍。
 */
class TeacherListBean : Serializable {
    var teacherName: String = ""
    var headImg: String = ""
    var introduce: String = ""
}
