/*
 * Pairs a LevelEval list with a level key; both start empty.
 */
package com.example.libxhnet.oldapi.bean

/**
 * EvalList
 * 评测列表 实体类
 */
class EvalList {
    var evalList: ArrayList<LevelEval> = ArrayList()

    var levelKey: String = ""
}
