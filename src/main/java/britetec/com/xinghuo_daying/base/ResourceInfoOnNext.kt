/*
 * Adapts a ResourceInfo callback to accept XHResults<ResourceInfo>, calling it with the result's
 * body passed straight through.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.ResourceInfo
import britetec.com.xinghuo_daying.net.XHResults

class ResourceInfoOnNext(private val onNext: (ResourceInfo) -> Unit) : (XHResults<ResourceInfo>) -> Unit {
    override fun invoke(result: XHResults<ResourceInfo>) {
        onNext(result.body)
    }

}
