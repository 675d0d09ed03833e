/*
 * One question entry under a course, with time, name, key and type, all as strings that default to
 * empty.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 每个课程下的知识题key集合
 */
class VideoKnowledgeBean {
    var time: String = ""

    var name: String = ""

    //试题key
    var questionKey: String = ""

    //试题类型
    var questionType: String = ""
}
