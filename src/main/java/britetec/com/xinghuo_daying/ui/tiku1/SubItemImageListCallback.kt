/*
 * Stores the uploaded image URLs on one sub-question, writes that sub-question back at index in
 * the parent's item list, and counts the upload as finished. All uploads share httpSize and
 * upSize, so onNext fires once, on the call that brings the count up to upSize; with upSize 3, it
 * fires on the third call.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import kotlin.jvm.internal.Ref

internal class SubItemImageListCallback(
        private val info: QuestionInfo,
        private val zhuguan: ExerciseFrameItem,
        private val index: Int,
        private val httpSize: Ref.IntRef,
        private val upSize: Ref.IntRef,
        private val onNext: (Int) -> Unit
) : (ArrayList<String>) -> Unit {
    override fun invoke(it: ArrayList<String>) {
        info.imgList = it
        (zhuguan.questionInfo?.item as ArrayList<QuestionInfo>).set(index, info)
        httpSize.element++
        if (httpSize.element == upSize.element) {
            onNext(upSize.element)
        }
    }
}
