package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.ResourceInfo
import britetec.com.xinghuo_daying.net.XHResults

/**
 * Passes the body on, or reports an error when the response has no body.
 */
class ResourceInfo2OnResult(private val onNext: (ResourceInfo) -> Unit,
                            private val onError: () -> Unit) : (XHResults<ResourceInfo>) -> Unit {

    override fun invoke(result: XHResults<ResourceInfo>) {
        // A missing body is sent to onError instead, so onNext is only ever called with a non-null
        // body.
        if (result.body != null) {
            onNext(result.body)
        } else {
            onError()
        }
    }

}
