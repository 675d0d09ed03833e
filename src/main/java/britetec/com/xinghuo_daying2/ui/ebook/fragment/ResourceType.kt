/*
 * Private string codes for resource kinds, visible only inside this file.
 */
package britetec.com.xinghuo_daying2.ui.ebook.fragment

private object ResourceType {
    const val LISTEN_ADVANCED = "2"//听力提升
    const val LISTEN_BASIC = "3"//基础训练
    const val EBOOK = "4"//电子书
    const val VIDEO = "5"//听力视频
}
