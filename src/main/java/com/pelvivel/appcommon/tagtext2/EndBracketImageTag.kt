/*
 * Sets a tag's image to the icon_you1 mipmap and places it one index before end.
 */
package com.pelvivel.appcommon.tagtext2

import com.pelvivel.appcommon.tagtext2.config.TagConfig2

// 结束括号图片标签动作
internal class EndBracketImageTag(private val end: Int) : Function1<TagConfig2, Unit> {
    override fun invoke(tag: TagConfig2) {
        tag.imageResource = com.pelvivel.appcommon.R.mipmap.icon_you1
        // For end = 5 the tag sits at index 4.
        tag.position = end - 1
    }
}
