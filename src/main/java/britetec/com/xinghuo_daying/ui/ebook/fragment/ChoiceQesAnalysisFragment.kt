/*
 * Declares two file-private string constants, visible only within this file.
 */
package britetec.com.xinghuo_daying.ui.ebook.fragment

private const val QUESTION_INFO = "QuestionInfo"
private const val TYPE = "type"
