/*
 * Wraps a list of CorrectionHistoryBean entries, starting as an empty ArrayList.
 */
package com.example.libxhnet.newapi.ibean

class CorrectionHistoryListBean {
    var list: ArrayList<CorrectionHistoryBean> = arrayListOf()

}
