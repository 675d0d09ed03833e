/*
 * Writes a returned picture list into a map under "imgList" and counts each reply in the shared
 * httpSize counter.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import kotlin.jvm.internal.Ref

internal class PiGaiInfoMapCallback(
    private val infoItem: Any,
    private val httpSize: Ref.IntRef,
    private val flag: Ref.BooleanRef,
    private val upSize: Ref.IntRef,
    private val onNext: (Int) -> Unit,
) : (ArrayList<String>) -> Unit {
    override fun invoke(pictures: ArrayList<String>) {
        (infoItem as MutableMap<String, Any?>).put("imgList", pictures)
        httpSize.element += 1

        // As in PiGaiImgListCallback, onNext gets upSize only if flag is true when this reply
        // makes the two counts equal.
        if (flag.element && httpSize.element == upSize.element) {
            onNext(upSize.element)
        }
    }
}
