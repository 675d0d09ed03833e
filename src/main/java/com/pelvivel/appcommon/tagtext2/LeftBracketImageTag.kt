/*
 * Shared singleton that gives a tag the icon_zuo1 mipmap and pins it at index zero.
 */
package com.pelvivel.appcommon.tagtext2

import com.pelvivel.appcommon.tagtext2.config.TagConfig2

// 左括号图片标签动作
internal object LeftBracketImageTag : Function1<TagConfig2, Unit> {
    override fun invoke(tag: TagConfig2) {
        tag.imageResource = com.pelvivel.appcommon.R.mipmap.icon_zuo1
        tag.position = 0
    }
}
