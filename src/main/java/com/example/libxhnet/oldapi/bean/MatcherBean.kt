/*
 * Plain holder; isClick starts false and startIndex 0 until set.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 题干中一处 <h>…</h> 标出的文字：所在的原句（parentStr）、标出的文字（patternStr）与其在原句中的起点。
 */
class MatcherBean {
    var parentStr: String = ""
    var patternStr: String = ""
    var startIndex: Int = 0
    var isClick: Boolean = false
}
