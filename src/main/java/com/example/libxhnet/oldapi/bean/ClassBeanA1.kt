/*
 * Serializable holder of three mutable string fields, each initially empty.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 *  功能描述：加入班级 返回的参数 bean
 */
class ClassBeanA1 : Serializable {
    var toast: String = ""
    var xdyBindCourseKey: String = ""
    var courseKey: String = ""
}
