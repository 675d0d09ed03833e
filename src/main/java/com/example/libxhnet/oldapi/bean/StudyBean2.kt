/*
 * Serializable container of three lists, each paired with its own isMore string; the first list
 * holds StudyBean1 items and the other two hold Lesson items.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class StudyBean2 : Serializable {

    var list1: ArrayList<StudyBean1> = ArrayList<StudyBean1>()
    var isMore1: String = ""
    var list2: ArrayList<Lesson> = ArrayList<Lesson>()
    var isMore2: String = ""
    var list3: ArrayList<Lesson> = ArrayList<Lesson>()
    var isMore3: String = ""
}
