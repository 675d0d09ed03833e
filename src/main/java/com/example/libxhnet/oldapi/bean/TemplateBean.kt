/*
 * Recursive template node with key, title and content strings plus a child list of TemplateBean
 * nodes that starts empty.
 */
package com.example.libxhnet.oldapi.bean

class TemplateBean {
    var contentKey: String = ""
    var title: String = ""
    var content: String = ""
    var secondListStr: ArrayList<TemplateBean> =
        ArrayList<TemplateBean>()
}
