/*
 * Declares two file-private string keys, one for question info and one for a type.
 */
package britetec.com.xinghuo_daying2.ui.ebook.fragment

private const val QUESTION_INFO = "QuestionInfo"

private const val TYPE = "type"
