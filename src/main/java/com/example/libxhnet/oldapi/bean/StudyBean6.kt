/*
 * Same shape as StudyBean5, but its resource list holds StudyBean1 items instead of Lesson;
 * StudyBean4 carries one of these.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class StudyBean6 : Serializable {
    var catalogKey: String = ""
    var catalogName: String = ""
    var resourceList: ArrayList<StudyBean1> = ArrayList<StudyBean1>()
    var isMore: String = ""
}
