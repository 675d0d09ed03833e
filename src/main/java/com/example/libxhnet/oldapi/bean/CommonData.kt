package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 优惠券使用范围/选择优惠券
 */
class CommonData : Serializable {
    //                ID	        string	主键
//                name	    string	名称
//                start	    int	    下标（以0开始）
//                end	    int	    结束下标（不包含）
//                content	string	课程类型（文件/站点）
    var id = ""
    var name = ""
    /**
     * The range is half-open: start 2 and end 5 cover indexes 2, 3 and 4.
     */
    var start = 0
    var end = 0
    var content: String = ""

}
