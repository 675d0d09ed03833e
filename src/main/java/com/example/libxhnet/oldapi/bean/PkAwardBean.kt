/*
 * Wraps the award entries in an object with a single list field.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class PkAwardBean {
    var list: ArrayList<PkAwardListBean> = ArrayList()
}
