/*
 * String constants for the e-book catalog: a report cache key, video parameters, placeholder text
 * and flags coded as "0" and "1".
 */
package britetec.com.xinghuo_daying2.ui.ebook.fragment

object CatalogValue {
    const val REPORT_DATA_CACHE = "EBookReportActivityDATA"

    //视频参数
    const val VIDEO_TYPE = "6"
    const val VIDEO_NAME = "特训营-简听书"
    const val CHARGE_DEFAULT = "1"
    const val END_TIME_LONG = "长期"

    const val EMPTY_CONTENT = "暂无内容"
    /**
     * Several flags share "1", so the value alone does not tell them apart.
     */
    const val LINE_LAST = "1"
    const val ITEM_PARENT = "1"
    const val ITEM_CHILD = "2"
    const val NOT_OWN = "0"
    const val FINISHED = "1"
    const val SHOW = "1"
    const val HIDE = "0"
}
