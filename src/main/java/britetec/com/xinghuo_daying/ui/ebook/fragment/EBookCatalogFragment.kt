/*
 * Declares three file-private string constants, visible only within this file.
 */
package britetec.com.xinghuo_daying.ui.ebook.fragment

private const val KEY = "key"
private const val TYPE = "type"
private const val ISOWN = "isOwn"
