package com.example.libxhnet.oldapi.bean

//日历：日期（年月日）与数量
class WrongBookDate(var time: String? = null, var count: Int = 0)
