/*
 * Serializable named group holding a list of StudyBean1 resources, without the key or isMore
 * fields that StudyBean6 has.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class StudyBean8 : Serializable {
    var catalogName: String = ""
    var resourceList: ArrayList<StudyBean1> = ArrayList<StudyBean1>()
}
