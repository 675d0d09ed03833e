/*
 * Serializable wrapper around a list of StudyBean10 state-and-key pairs, starting empty.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class StudyBean9 : Serializable {
    var list: ArrayList<StudyBean10> = ArrayList<StudyBean10>()
}
