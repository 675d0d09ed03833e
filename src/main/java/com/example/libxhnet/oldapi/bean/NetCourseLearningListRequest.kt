/*
 * Serializable holder for a course key and a catalog key, both empty by default.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class NetCourseLearningListRequest (
    var courseKey: String = "",
    var catalogKey: String = ""
    ) : Serializable {

}
