/*
 * Gives a tag the icon_you1 mipmap and places it just past the end of content.
 */
package com.pelvivel.appcommon.tagtext2

import com.pelvivel.appcommon.tagtext2.config.TagConfig2

// 右括号图片标签动作
internal class RightBracketImageTag(private val content: String) : Function1<TagConfig2, Unit> {
    override fun invoke(tag: TagConfig2) {
        tag.imageResource = com.pelvivel.appcommon.R.mipmap.icon_you1
        // For content "abc" the tag goes at index 3, after the last character.
        tag.position = content.length
    }
}
