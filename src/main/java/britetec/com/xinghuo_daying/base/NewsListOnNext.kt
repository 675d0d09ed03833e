/*
 * Adapts a callback over a list of NewsBean to accept XHResults of that list, forwarding only the
 * body list.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.NewsBean
import britetec.com.xinghuo_daying.net.XHResults

class NewsListOnNext(private val onNext: (List<NewsBean>) -> Unit) : (XHResults<List<NewsBean>>) -> Unit {

    override fun invoke(result: XHResults<List<NewsBean>>) {
        onNext(result.body)
    }
}
