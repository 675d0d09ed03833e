/*
 * Integer codes for catalog chapter actions, with BANNER set apart at 99.
 */
package britetec.com.xinghuo_daying2.ui.ebook.fragment

/** 章节动作 */
object CatalogAction {
    const val READ = 1
    const val PRACTICE = 2
    const val BUY = 3
    const val CHAPTER_TEST = 4
    const val BANNER = 99
}
