/*
 * Hands the NewVersion body of each XHResults response to the callback given at construction,
 * dropping the wrapper.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.NewVersion
import britetec.com.xinghuo_daying.net.XHResults

internal class PatchVersionOnNext(val onNext: (NewVersion) -> Unit) : (XHResults<NewVersion>) -> Unit {
    override fun invoke(results: XHResults<NewVersion>) = onNext(results.body)
}
