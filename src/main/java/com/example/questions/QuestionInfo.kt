/*
 * Declares question detail accessors that link to Item and ItemAny. Three names, questionKey,
 * useranswer and isright, also take a String overload.
 */
package com.example.questions

interface QuestionInfo {
    fun questionKey(): String
    fun questionKey(questionKey: String)
    fun useranswer(): String
    fun useranswer(useranswer: String)
    fun sort(): String
    fun rightanswer(): String
    fun stem(): String
    fun item(): List<Item>
    fun analyze(): String
    fun itemAny(): ItemAny
    fun lrcUrl(): String
    fun isright(): String
    fun isright(isright: String)
    /**
     * This is the only nullable and only non-String return here, so callers must handle null.
     */
    fun childcount(): Int?
    fun questionType(): String
    fun audioFile(): String
}
