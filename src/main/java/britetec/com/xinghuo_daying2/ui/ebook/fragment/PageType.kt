/*
 * Private string codes for page kinds, visible only inside this file.
 */
package britetec.com.xinghuo_daying2.ui.ebook.fragment

private object PageType {
    const val SMART_BOOK = "1"//智能教材
    const val LISTEN = "2"//听力教材
    const val WORD = "3"//单词跟读
}
