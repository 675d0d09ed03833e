package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

/**
 * PK 结果：field1 为胜负（"0" 负，"1" 胜，其余平局），field2/field3 为双方得分，field4/field5 为对手头像与昵称，list 为逐题结果。
 */
class PkMatchResultBean {
    var field1: String = ""
    var field2: String = ""
    var field3: String = ""
    var field4: String = ""
    var field5: String = ""
    var field6: String = "" //另一方头像
    var field7: String = "" //另一方昵称
    var list: ArrayList<PkMatchResultListBean> = ArrayList()
}
