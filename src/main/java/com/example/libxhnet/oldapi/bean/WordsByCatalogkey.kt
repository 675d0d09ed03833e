package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 学习状态中的单词（LearnStatus.list）。
 */
class WordsByCatalogkey : Serializable
