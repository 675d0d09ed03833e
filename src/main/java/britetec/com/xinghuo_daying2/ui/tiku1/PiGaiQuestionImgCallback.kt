/*
 * Stores one question's uploaded image URLs and writes the question back at its index in the
 * frame's item list. It also counts completed uploads so that onNext fires once all of them
 * finish.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import kotlin.jvm.internal.Ref

class PiGaiQuestionImgCallback(val info: QuestionInfo, val zhuguan: ExerciseFrameItem, val index: Int, val httpSize: Ref.IntRef, val upSize: Ref.IntRef, val onNext: (format: Int) -> Unit) : (ArrayList<String>) -> Unit {

    override fun invoke(it: ArrayList<String>) {
        info.imgList = it
        (zhuguan.questionInfo?.item as ArrayList<QuestionInfo>)[index] = info
        // The counters are shared Refs. For example, with upSize 3 the third callback calls
        // onNext(3).
        httpSize.element++
        if (httpSize.element == upSize.element) {
            onNext(upSize.element)
        }
    }
}
