package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Response bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
class MonthList1 : Serializable {
    var title: String = ""
    var titleSuffix: String = ""
    var beat: String = ""
    var mine: MonthStat? = null
    var average: MonthStat? = null

    /** One bar of the month row: the label, the value with its unit, and the bar's percent. */
    class MonthStat : Serializable {
        var label: String = ""
        var value: String = ""
        var unit: String = ""
        var percent: String? = null
    }
}
