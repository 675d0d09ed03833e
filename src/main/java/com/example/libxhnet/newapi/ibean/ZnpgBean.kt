/*
 * Wraps a list of labels, each with an id, a name and a count, starting empty.
 */
package com.example.libxhnet.newapi.ibean

class ZnpgBean {
    var list: ArrayList<ZnpgLabelBean> = ArrayList()
}
