/*
 * Wraps a mutable list of knowledge question entries for one course, empty by default.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 每个课程下的知识题key集合
 */
class VideoKnowledge {
    var list: ArrayList<VideoKnowledgeBean> = arrayListOf()
}
