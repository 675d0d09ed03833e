/*
 * Gives the passed tag the icon_you1 mipmap and puts it at the caller-given index pos.
 */
package com.pelvivel.appcommon.tagtext2

import com.pelvivel.appcommon.tagtext2.config.TagConfig2

// 右括号图片标签动作（带位置参数）
internal class RightBracketImageAtPosition(private val pos: Int) : Function1<TagConfig2, Unit> {
    override fun invoke(tag: TagConfig2) {
        tag.imageResource = com.pelvivel.appcommon.R.mipmap.icon_you1
        tag.position = pos
    }
}
