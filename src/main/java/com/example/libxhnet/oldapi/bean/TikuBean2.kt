/*
 * Names one catalog and holds its TikuBean3 resources in a list that starts empty.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class TikuBean2 {
    var catalogName: String = ""
    var catalogKey: String = ""
    var resourceList: ArrayList<TikuBean3> = ArrayList()
}
