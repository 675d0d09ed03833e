/*
 * Holds a nullable Lesson list that stays null until something assigns it.
 */
package com.example.libxhnet.oldapi.bean

class SchoolLessonList{
    var list:List<Lesson>? = null
}
