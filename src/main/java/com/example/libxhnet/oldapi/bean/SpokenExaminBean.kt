/*
 * Holds ten text fields for one spoken examination entry, each starting as an empty string rather
 * than null.
 */
package com.example.libxhnet.oldapi.bean

class SpokenExaminBean {

    var groupType: String = ""
    var commentScore: String = ""
    var examEndTime: String = ""
    var spokenExaminationName: String = ""
    var scoreNumber: String = ""
    var imageUrl: String = ""
    var examStartTime: String = ""
    var state: String = ""
    var spokenExaminationKey: String = ""
    var newType: String = ""

}
