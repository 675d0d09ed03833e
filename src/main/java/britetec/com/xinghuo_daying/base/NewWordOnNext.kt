/*
 * Adapts a callback over a list of WordSCListBean to accept the wrapped result, forwarding the
 * body list as it is.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.WordSCListBean
import britetec.com.xinghuo_daying.net.XHResults

class NewWordOnNext(private val onNext: (List<WordSCListBean>) -> Unit) : (XHResults<List<WordSCListBean>>) -> Unit {
    override fun invoke(result: XHResults<List<WordSCListBean>>) {
        onNext(result.body)
    }
}
