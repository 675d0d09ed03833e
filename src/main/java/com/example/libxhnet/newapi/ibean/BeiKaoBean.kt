/*
 * Wraps a top-level list of BeiKaoLabelBean entries, empty by default.
 */
package com.example.libxhnet.newapi.ibean

class BeiKaoBean {
    var list: ArrayList<BeiKaoLabelBean> = arrayListOf()

}
