/*
 * Does the same completion counting as IsPiGaiImageListSetter, but the uploaded image list goes
 * into a loosely typed map entry instead of a question object.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import kotlin.jvm.internal.Ref

class IsPiGaiNestedImageListSetter(
    private val infoItem: MutableMap<String, Any?>,
    private val httpSize: Ref.IntRef,
    private val upSize: Ref.IntRef,
    private val onNext: (Int) -> Unit,
) : (ArrayList<String>) -> Unit {
    @Override
    override fun invoke(it: ArrayList<String>) {
        // put replaces any list already stored under "imgList".
        infoItem.put("imgList", it)
        httpSize.element++
        if (httpSize.element == upSize.element) {
            onNext(upSize.element)
        }
    }
}
