/*
 * Serializable holder pairing classifyKey and catalogKey with a FtkBeanCom2 page of WordListBean
 * entries.
 */
package com.example.libxhnet.oldapi.bean

import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import java.io.Serializable

class WordNList : Serializable {
    var classifyKey: String = ""
    var catalogKey: String = ""
    var page: FtkBeanCom2<WordListBean> = FtkBeanCom2()
}
