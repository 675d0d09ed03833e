/*
 * Contact and school application details; each school and major pairs an id with its name.
 */
package com.example.libxhnet.oldapi.bean

class YanMessage {
    //常用联系人
    var name = ""

    //手机号
    var phone = ""

    //毕业学校
    var currentSchoolId = ""
    var currentSchool = ""

    //申请学校
    var applySchoolId = ""
    var applySchool = ""

    //申请专业
    var applyMajorId = ""
    var applyMajor = ""
}
