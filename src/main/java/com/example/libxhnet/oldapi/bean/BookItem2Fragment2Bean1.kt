/*
 * Wraps a list of item records; the list starts null until assigned.
 */
package com.example.libxhnet.oldapi.bean

class BookItem2Fragment2Bean1 {
    var list: ArrayList<BookItem2Fragment2Bean1Item1>? = null//同步版本资源集合
}
