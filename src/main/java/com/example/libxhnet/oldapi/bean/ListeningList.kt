/*
 * Groups three lists of ListeningListBean entries, each starting as an empty list rather than
 * null.
 */
package com.example.libxhnet.oldapi.bean

class ListeningList {

    var listeningList:ArrayList<ListeningListBean> = arrayListOf() //  听说练习
    var list:ArrayList<ListeningListBean> = arrayListOf()  // 听说测试
    var examList:ArrayList<ListeningListBean> = arrayListOf()
}
