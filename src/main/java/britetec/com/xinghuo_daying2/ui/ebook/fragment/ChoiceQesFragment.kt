package britetec.com.xinghuo_daying2.ui.ebook.fragment

/**
 * Not interchangeable with ChoiceQesAnalysisFragment's "QuestionInfo", because string keys compare
 * case-sensitively.
 */
private const val QUESTION_INFO = "QUESTIONINFO"
