/*
 * Wraps a list of ExaminationListBean entries that starts empty rather than null.
 */
package com.example.libxhnet.oldapi.bean

class ExaminationList {
    var list: List<ExaminationListBean> = arrayListOf()
}
