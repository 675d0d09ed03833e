/*
 * Seeks playback to the given lyric row's currentRowTime through the fragment's service; nothing
 * happens when the service is null.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import britetec.com.xinghuo_daying2.ui.listen.fragment.ListenQuanWenFragment
import com.example.libxhnet.oldapi.bean.LrcRow

class ListenQuanWenFragmentEnChAdapter21(private val fragment: ListenQuanWenFragment) : Function1<LrcRow,Unit>{
    override fun invoke(it: LrcRow) {
        fragment.service?.setProgress(it.currentRowTime)
    }
}
