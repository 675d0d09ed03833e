/*
 * Declares the callback for a scroll of the bottom content.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2

interface ScrollListener {
    /**
     * 底部内容接口滑动
     */
    fun onContentScroll()
}
