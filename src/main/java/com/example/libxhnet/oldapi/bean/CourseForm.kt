/*
 * Pairs a course type with its key, both empty strings by default.
 */
package com.example.libxhnet.oldapi.bean

class CourseForm {
    var type = ""
    var key = ""

}
