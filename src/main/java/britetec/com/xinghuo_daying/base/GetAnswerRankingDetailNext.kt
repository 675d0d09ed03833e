/*
 * Turns a RankBean callback into an XHResults handler, so the callback receives only the result's
 * body.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.RankBean

import britetec.com.xinghuo_daying.net.XHResults

class GetAnswerRankingDetailNext(private val onNext: (RankBean) -> Unit) : (XHResults<RankBean>) -> Unit {
    override fun invoke(result: XHResults<RankBean>) {
        onNext(result.body)
    }
}
