/*
 * Groups Content2Bean items under one key and title; list starts empty.
 */
package com.example.libxhnet.oldapi.bean

class ContentBean {

    var contentKey = ""
    var title = ""
    var contentList = ArrayList<Content2Bean>()
}
