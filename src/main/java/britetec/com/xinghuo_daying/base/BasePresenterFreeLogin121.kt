/*
 * Deferred completion for the free-login grade update: when invoked, it passes the captured
 * result's ret code to onNext.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.FreeLogin

import britetec.com.xinghuo_daying.net.XHResults

internal class BasePresenterFreeLogin121(
    private val onNext: (Int) -> Unit,
    private val results: XHResults<FreeLogin>
) : () -> Unit {

    override fun invoke() {
        onNext(results.ret)
    }
}
