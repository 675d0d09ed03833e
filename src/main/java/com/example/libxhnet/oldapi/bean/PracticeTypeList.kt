/*
 * Pairs a list of practice types with a list of Advert items, both starting empty.
 */
package com.example.libxhnet.oldapi.bean

class PracticeTypeList {
    var list = ArrayList<PracticeTypeListBean>()
    var advertLis = ArrayList<Advert>()
}
