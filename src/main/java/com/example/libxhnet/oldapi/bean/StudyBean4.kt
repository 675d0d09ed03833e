/*
 * Serializable wrapper joining one StudyBean6 with a list of StudyBean5 entries; neither starts as
 * null.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class StudyBean4 : Serializable {
    var liveBean: StudyBean6 = StudyBean6()
    var list: ArrayList<StudyBean5> = ArrayList<StudyBean5>()
}
