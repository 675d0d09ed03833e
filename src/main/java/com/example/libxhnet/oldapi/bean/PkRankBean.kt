/*
 * Wraps rank rows; list starts as an empty ArrayList rather than null.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

/**
 * 排行榜（一页）。
 */
class PkRankBean {
    var list: ArrayList<PkRankListBean> = ArrayList()
}
