/*
 * Serializable record of one wrong-question set, keeping its key, time, title, correct rate and
 * task type as strings.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class CateBeanList1:Serializable {
    //错题集id
    var priKey : String =""
        //错题时间
    var submitTime : String =""

    var title : String =""
        //答对率
    var correctRate : String =""
    var taskType : String=""

}
