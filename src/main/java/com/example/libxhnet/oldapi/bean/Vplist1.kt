/*
 * Plain holder of four display strings, each empty by default.
 */
package com.example.libxhnet.oldapi.bean

class Vplist1 {
    var headImgUrl:String= ""
    var nickname:String= ""
    var informationTemplate:String= ""
    var frequency:String= ""
}
