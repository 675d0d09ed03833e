/*
 * A success callback for one image upload: it stores the returned list on the question and counts
 * completed uploads, calling onNext once the count reaches the expected total.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import kotlin.jvm.internal.Ref

class IsPiGaiImageListSetter(
    private val zhuguan: ExerciseFrameItem,
    private val httpSize: Ref.IntRef,
    private val upSize: Ref.IntRef,
    private val onNext: (Int) -> Unit,
) : (ArrayList<String>) -> Unit {
    @Override
    override fun invoke(it: ArrayList<String>) {
        zhuguan.questionInfo?.imgList = it
        httpSize.element++
        if (httpSize.element == upSize.element) {
            onNext(upSize.element)
        }
    }
}
