/*
 * Holds text fields for an exam entry plus an Advert, which starts as a new instance rather than
 * null.
 */
package com.example.libxhnet.oldapi.bean

class ExamList {
    var name: String = ""
    var title: String = ""
    var days: String = ""
    var examDate: String = ""
    var advert: Advert = Advert()
}
