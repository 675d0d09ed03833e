/*
 * Top of the NetClassTeacher and NetClassTeacherI nesting; specialList starts empty.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 网课的专项老师：按专项分组。
 */
class NetClassTeacherC {
    var specialList: List<NetClassTeacher> = arrayListOf()
}
