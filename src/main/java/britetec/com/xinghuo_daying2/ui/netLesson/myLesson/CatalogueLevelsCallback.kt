/*
 * Forwards each CatalogueLevelsResponse unchanged to onNext. This wrapper adds no filtering or
 * transformation of its own.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.CatalogueLevelsResponse

private class CatalogueLevelsCallback(private val onNext: (CatalogueLevelsResponse) -> Unit) : (CatalogueLevelsResponse) -> Unit {
    override fun invoke(it: CatalogueLevelsResponse) = onNext(it)
}
