/*
 * Teacher record whose teacherList can nest further Teacher records; it is empty by default.
 */
package com.example.libxhnet.oldapi.bean

class Teacher {
    var teacherList = listOf<Teacher>()
    var teacherKey: String= ""
    var nickName: String= ""
    var headImg: String= ""
    var introduce: String= ""
    var portraitPhoto: String= ""
}
