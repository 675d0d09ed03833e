/*
 * Serializable holder of eleven string fields for one entry, each starting as an empty string
 * instead of null; StudyBean2, StudyBean6 and StudyBean8 nest it in lists.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class StudyBean1 : Serializable {
    var netCourseKey: String = ""
    var parentKey: String = ""
    var teacher: String = ""
    var netChargeType: String = ""
    var name: String = ""
    var liveKey: String = ""
    var chargeType: String = ""
    var liveTime: String = ""
    var id: String = ""
    var liveState: String = ""
    var teacherImg: String = ""
}
