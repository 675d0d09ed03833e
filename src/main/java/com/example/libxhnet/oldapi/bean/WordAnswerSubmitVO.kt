/*
 * Immutable serializable data class whose equality compares all four fields; isCorrect is a
 * String.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class WordAnswerSubmitVO(
    val wordKey: String,
    val word: String,
    val correctAnswer: String,
    val isCorrect: String
) : Serializable
