/*
 * Wraps a single list of CiShuBean entries, which stays empty until filled.
 */
package com.example.libxhnet.newapi.ibean

class UserSpecialOtherCsBean {
    var csList: ArrayList<CiShuBean> = arrayListOf()
}
