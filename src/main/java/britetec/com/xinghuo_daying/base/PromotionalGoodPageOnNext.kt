/*
 * Adapts a PromotionalGood callback to take XHResults responses, and each call takes out the body
 * and forwards it directly.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.PromotionalGood
import britetec.com.xinghuo_daying.net.XHResults

internal class PromotionalGoodPageOnNext(val onNext: (PromotionalGood) -> Unit) :
        (XHResults<PromotionalGood>) -> Unit {
    override fun invoke(results: XHResults<PromotionalGood>) = onNext(results.body)
}
