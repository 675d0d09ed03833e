/*
 * Declares one file-private string constant, visible only within this file.
 */
package britetec.com.xinghuo_daying.ui.ebook.fragment

private const val QUESTION_INFO = "QUESTIONINFO"
