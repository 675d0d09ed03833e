package com.example.libxhutils.utils

/**
 * Constants shared by the question screens.
 */
object ConstUtils {
    /** The labels of a choice question's options, by position: the first option is "A". */
    val options = listOf("A", "B", "C", "D", "E", "F", "G", "H")
}
