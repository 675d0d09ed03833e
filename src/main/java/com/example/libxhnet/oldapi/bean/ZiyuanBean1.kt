/*
 * Holds a nullable ZiyuanBean1Item1 list that stays null until assigned.
 */
package com.example.libxhnet.oldapi.bean

class ZiyuanBean1 {
    var list: ArrayList<ZiyuanBean1Item1>? = null
}
