/*
 * Spacer heights in dp for catalog list headers and the footer.
 */
package britetec.com.xinghuo_daying2.ui.ebook.adapter

internal object CatalogUi {
    const val FOOTER_DP = 60f
    const val WORD_HEADER_DP = 5f
    const val LISTEN_HEADER_DP = 10f
}
