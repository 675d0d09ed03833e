/*
 * Bundle keys for a word catalogue's owner flag and book key.
 */
package britetec.com.xinghuo_daying2.ui.ebook.fragment

private const val ISOWN = "isOwn"
private const val KEY = "key"
