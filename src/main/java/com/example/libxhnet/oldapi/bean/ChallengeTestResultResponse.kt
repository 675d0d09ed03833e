/*
 * Carries one page of challenge test result records plus paging counters and the correct count and
 * rate.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable
import java.util.ArrayList

data class ChallengeTestResultResponse(
    var records: List<ChallengeTestResultRecord> = ArrayList(),
    var total: Int = 0,
    var size: Int = 50,
    var current: Int = 1,
    var pages: Int = 1,
    var correctCount: Int = 1,
    var correctRate: String = ""
) : Serializable
