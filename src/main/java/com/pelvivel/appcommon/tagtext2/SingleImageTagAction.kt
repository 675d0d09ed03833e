/*
 * Resolves a mipmap id from the file name at the end of url and sets it on the tag at pos.
 */
package com.pelvivel.appcommon.tagtext2

import com.pelvivel.appcommon.tagtext2.config.TagConfig2
import com.pelvivel.libutils.app.BaseApp

/**
 * 单图片标签动作
 */
internal class SingleImageTagAction(
    private val url: String,
    private val pos: Int
) : Function1<TagConfig2, Unit> {
    override fun invoke(tag: TagConfig2) {
        // A name with no matching mipmap yields id 0; "x/y/pic" looks up "pic".
        tag.imageResource = BaseApp.get().resources.getIdentifier(
            url.substringAfterLast("/"),
            "mipmap",
            BaseApp.get().packageName
        )
        tag.position = pos
    }
}
