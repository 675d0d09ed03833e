/*
 * Stores uploaded image URLs on the frame's question and counts finished uploads. When httpSize
 * reaches upSize, it calls onNext with upSize.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import kotlin.jvm.internal.Ref

class PiGaiSingleImgCallback(private val zhuguan: ExerciseFrameItem?, val httpSize: Ref.IntRef, val upSize: Ref.IntRef, val onNext: (format: Int) -> Unit) : (ArrayList<String>) -> Unit {

    override fun invoke(it: ArrayList<String>) {
        // A null frame or questionInfo skips the store but still counts.
        zhuguan?.questionInfo?.imgList = it
        httpSize.element++
        if (httpSize.element == upSize.element) {
            onNext(upSize.element)
        }
    }
}
