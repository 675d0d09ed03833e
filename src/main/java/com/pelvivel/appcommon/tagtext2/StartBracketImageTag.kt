/*
 * Gives a tag the icon_zuo1 mipmap and places it exactly at the index start.
 */
package com.pelvivel.appcommon.tagtext2

import com.pelvivel.appcommon.tagtext2.config.TagConfig2

// 开始括号图片标签动作
internal class StartBracketImageTag(private val start: Int) : Function1<TagConfig2, Unit> {
    override fun invoke(tag: TagConfig2) {
        tag.imageResource = com.pelvivel.appcommon.R.mipmap.icon_zuo1
        tag.position = start
    }
}
