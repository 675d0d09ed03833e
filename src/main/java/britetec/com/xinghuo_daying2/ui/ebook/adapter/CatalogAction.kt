/*
 * Action codes that catalog click callbacks receive to say what a tap should open.
 */
package britetec.com.xinghuo_daying2.ui.ebook.adapter

/**
 * 单点事件类型
 */
internal object CatalogAction {
    const val GO_READ = 1
    const val GO_PRACTICE = 2
    const val GO_BUY = 3
    const val GO_CHAPTER_TEST = 4
}
