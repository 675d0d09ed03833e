package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 词汇模式、逐句模式和考试模式的情况
 */
data class ListeningSegments(

    val vocabulary: ListeningSegment? = null,
    val intensive: ListeningSegment? = null,

    val exam: ListeningSegment? = null
) : Serializable {
}
