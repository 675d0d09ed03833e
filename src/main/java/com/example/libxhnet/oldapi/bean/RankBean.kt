package com.example.libxhnet.oldapi.bean

/**
 * 答题排名详情。
 */
class RankBean
