package britetec.com.xinghuo_daying2.ui.ebook.fragment

/**
 * File-private, so other files in this package can reuse these names.
 */
private const val ISOWN = "isOwn"
private const val KEY = "key"
private const val TYPE = "type"
