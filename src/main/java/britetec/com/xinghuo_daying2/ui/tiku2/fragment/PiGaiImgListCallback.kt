/*
 * Puts a returned picture list on a question's info and counts each reply in the shared httpSize
 * counter.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import kotlin.jvm.internal.Ref

internal class PiGaiImgListCallback(
    private val zhuguan: ExerciseFrameItem,
    private val httpSize: Ref.IntRef,
    private val flag: Ref.BooleanRef,
    private val upSize: Ref.IntRef,
    private val onNext: (Int) -> Unit,
) : (ArrayList<String>) -> Unit {
    override fun invoke(pictures: ArrayList<String>) {
        // If questionInfo is null, the list is dropped, but the reply is still counted below.
        zhuguan.questionInfo?.imgList = pictures
        httpSize.element += 1

        // With upSize 3, the third reply calls onNext(3), but only if flag is already true at that
        // point.
        if (flag.element && httpSize.element == upSize.element) {
            onNext(upSize.element)
        }
    }
}
