/*
 * Serializable wrapper around a list of StudyBean8 entries, empty by default rather than null.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class StudyBean7 : Serializable {
    var list: ArrayList<StudyBean8> = ArrayList<StudyBean8>()
}
