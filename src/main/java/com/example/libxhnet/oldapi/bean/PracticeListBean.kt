/*
 * Wraps a mutable list of practice items; the list starts empty and its entries may be null.
 */
package com.example.libxhnet.oldapi.bean

class PracticeListBean {
    var list: ArrayList<PracticeBean?> = ArrayList()
}
