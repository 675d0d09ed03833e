/*
 * Holds the live and playback ResourceListBean lists, which both start empty.
 */
package com.example.libxhnet.oldapi.bean

class LiveListBean {
    var liveList: ArrayList<ResourceListBean> = arrayListOf()
    var playBackList: ArrayList<ResourceListBean> = arrayListOf()
}
