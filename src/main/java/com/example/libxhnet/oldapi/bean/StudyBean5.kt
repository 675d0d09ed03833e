/*
 * Serializable catalog entry: a key and a name, a list of Lesson resources that starts empty, and
 * an isMore string.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class StudyBean5 : Serializable {
    var catalogKey: String = ""
    var catalogName: String = ""
    var resourceList: ArrayList<Lesson> = ArrayList<Lesson>()
    var isMore: String = ""
}
