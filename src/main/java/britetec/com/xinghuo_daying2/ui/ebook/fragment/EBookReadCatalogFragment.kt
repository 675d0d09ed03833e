/*
 * Bundle keys for a catalogue fragment's owner flag and book key.
 */
package britetec.com.xinghuo_daying2.ui.ebook.fragment

private const val ISOWN = "isOwn"
private const val KEY = "key"
