/*
 * Gives a tag a mipmap resource named after the last path segment of url, placed at pos.
 */
package com.pelvivel.appcommon.tagtext2

import com.pelvivel.appcommon.tagtext2.config.TagConfig2
import com.pelvivel.libutils.app.BaseApp

// HTML图片标签动作
internal class HtmlImageTagAction(
    private val url: String,
    private val pos: Int
) : Function1<TagConfig2, Unit> {
    override fun invoke(tag: TagConfig2) {
        // getIdentifier returns 0 if no mipmap has that name; url "a/b/star" looks up "star".
        tag.imageResource = BaseApp.get().resources.getIdentifier(
            url.substringAfterLast("/"), "mipmap", BaseApp.get().packageName
        )
        tag.position = pos
    }
}
