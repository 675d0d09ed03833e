/*
 * Adapts an AudioCallBack to a one-argument function by forwarding each ResourceInfo to the
 * callback's function property.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import com.example.libxhnet.oldapi.bean.ResourceInfo
import britetec.com.xinghuo_daying.base.AudioCallBack

class ListenQuanWenFragmentCallBacks5(private val event:AudioCallBack) : Function1<ResourceInfo,Unit>{
    override fun invoke(it: ResourceInfo) {
        event.function.invoke(it)
    }
}
