/*
 * Relative endpoint paths, where test and practice share one word-list path and one submit path.
 */
package com.example.libxhnet.oldapi

object ChallengeApiConfig {
    const val TEST_WORD_LIST: String = "wordSupport/getWords"
    const val PRACTICE_WORD_LIST: String = "wordSupport/getWords"
    const val TEST_SUBMIT: String = "wordSupport/throughSubmit"
    const val PRACTICE_SUBMIT: String = "wordSupport/throughSubmit"
}
