/*
 * Bundles the lists of video, advert and function entries, each starting as an empty list.
 */
package com.example.libxhnet.newapi.ibean

import com.example.libxhnet.oldapi.bean.Advert

class ListenBean {
    //在线试听
    var videoList: ArrayList<VideoBean> = ArrayList()
    //广告
    var advertLis: ArrayList<Advert> = ArrayList()
    //功能
    var list: ArrayList<FunctionBean> = ArrayList()
}
