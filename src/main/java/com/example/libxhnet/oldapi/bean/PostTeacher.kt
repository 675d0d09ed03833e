/*
 * Holds a course key, a select type and a growable list of teacher keys that starts empty.
 */
package com.example.libxhnet.oldapi.bean

class PostTeacher {
    var courseKey: String = ""
    var selectType: String = ""
    var teacherKeys = ArrayList<String>()
}
