/*
 * Serializable holder for a lesson's catalog tabs, image, title and list of entries.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class LessonDetail2:Serializable {
    var tabList = arrayListOf<Catalog>()
    var img = ""
    var title = ""
    var list= arrayListOf<CommonData2>()
}
