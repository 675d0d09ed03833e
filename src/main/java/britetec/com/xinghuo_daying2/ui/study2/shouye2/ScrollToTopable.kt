package britetec.com.xinghuo_daying2.ui.study2.shouye2

/**
 * 用来告诉外部,我能被怎样的滚动

 */
interface ScrollToTopable {
    //滚动ListView,ScrollView等可滚动控件到顶部
    fun scrollToTop()
    //上下滚动的总高度,当没有滚动时,高度为0,向下滚动时,高度会随着增加,同时滚动超过最大高度后,高度不再增加
    val scrollYOffset: Int
}
