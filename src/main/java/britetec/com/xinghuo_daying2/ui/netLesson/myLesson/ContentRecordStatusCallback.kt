/*
 * Forwards each ContentRecordStatusResponse unchanged to the stored onNext handler. This wrapper
 * adds no processing of its own.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ContentRecordStatusResponse

private class ContentRecordStatusCallback(private val onNext: (ContentRecordStatusResponse) -> Unit) : (ContentRecordStatusResponse) -> Unit {
    override fun invoke(it: ContentRecordStatusResponse) = onNext(it)
}
