package com.pelvivel.appcommon.utils

/**
 * Names for the analytics properties of a paper: getType for the paper's type (typeName), getQType
 * for a question's type code (parentType / questionType), as the exercise pages use them.
 */
object TypeUtil {

    /** The paper's presentation form; the type code itself is reported. */
    @JvmStatic
    fun getType(typeName: String?): String = typeName ?: ""

    /** The question category for a type code; an unknown code is reported as it is. */
    @JvmStatic
    fun getQType(type: String?): String = when (type) {
        "1", "5", "52", "53", "54" -> "选择"
        "56" -> "填空"
        "51" -> "阅读"
        "55" -> "翻译表达"
        "6" -> "写作翻译"
        else -> type ?: ""
    }
}
