/*
 * Fixed-field request with a word task's submitted answers, course key and entry type.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class ChallengeTestSubmitRequest (
    val wordTaskKey: String,
    val netCourseKey: String,
    val answers: List<WordAnswerSubmitVO>,
    val entryType: String
    ): Serializable
