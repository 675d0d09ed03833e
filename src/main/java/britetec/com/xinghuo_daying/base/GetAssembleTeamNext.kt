/*
 * Adapts an AssembleTeam callback to the XHResults handler shape, forwarding just the result's
 * body to it.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.AssembleTeam

import britetec.com.xinghuo_daying.net.XHResults

class GetAssembleTeamNext(private val onNext: (AssembleTeam) -> Unit) : (XHResults<AssembleTeam>) -> Unit {
    override fun invoke(result: XHResults<AssembleTeam>) {
        onNext(result.body)
    }
}
