/*
 * Adapts a callback taking VideoData into one taking XHResults<VideoData>, forwarding only the
 * result's body.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.VideoData
import britetec.com.xinghuo_daying.net.XHResults

class NetVideoInfoOnNext(private val onNext: (VideoData) -> Unit) : (XHResults<VideoData>) -> Unit {
    override fun invoke(result: XHResults<VideoData>) {
        onNext(result.body)
    }

}
