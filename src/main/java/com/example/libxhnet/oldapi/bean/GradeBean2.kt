/*
 * Serializable wrapper holding a nullable list of GradeBean, which is Serializable too.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class GradeBean2 : Serializable {
    var list: List<GradeBean>? = null


}
