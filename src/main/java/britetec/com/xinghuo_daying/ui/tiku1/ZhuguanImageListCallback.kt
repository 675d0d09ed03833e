/*
 * Puts the uploaded image URLs on the main question's info when both exist, then always increments
 * the shared httpSize counter. onNext(upSize) runs only on the call that makes httpSize equal
 * upSize.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import kotlin.jvm.internal.Ref

internal class ZhuguanImageListCallback(
        private val zhuguan: ExerciseFrameItem?,
        private val httpSize: Ref.IntRef,
        private val upSize: Ref.IntRef,
        private val onNext: (Int) -> Unit
) : (ArrayList<String>) -> Unit {
    override fun invoke(it: ArrayList<String>) {
        zhuguan?.questionInfo?.imgList = it
        httpSize.element++
        if (httpSize.element == upSize.element) {
            onNext(upSize.element)
        }
    }
}
