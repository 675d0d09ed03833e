/*
 * Holds a page of challenge test words with paging fields; only wordList lacks a default.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class ChallengeTestWordListResponse (
    var totalCount: Int = 0,
    var pageNumber: Int = 1,
    var pageSize: Int = 50,
    var lastPosition: Int = 50,
    var wordList: List<WordListBean>
): Serializable
