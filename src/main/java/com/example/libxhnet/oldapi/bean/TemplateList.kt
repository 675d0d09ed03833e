/*
 * Holds a mutable list of TemplateBean entries that starts empty rather than null.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class TemplateList {

    var contentList: ArrayList<TemplateBean> = ArrayList()

}
