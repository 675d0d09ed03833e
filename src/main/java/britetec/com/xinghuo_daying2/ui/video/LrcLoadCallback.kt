/*
 * Takes downloaded lyric text for res and ignores a null result; otherwise it stores the raw and
 * parsed lyrics on res, caches the text in SPUtils under lrcUrl, and resets the published lyric
 * index to 0.
 */
package britetec.com.xinghuo_daying2.ui.video

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.BookRes
import com.pelvivel.appcommon.widgets.MyLrcDataBuilder

internal class LrcLoadCallback(
    private val res: BookRes,
    private val lrcUrl: String
) : (String?) -> Unit {
    override fun invoke(lrcStr: String?) {
        if (lrcStr == null) return

        res.lrcContent = lrcStr
        val builder = MyLrcDataBuilder()
        val lines = builder.Build(lrcStr, AudioPlayerManager.parser)
        res.lrcLines = lines
        SPUtils.getInstance().put(lrcUrl, lrcStr)
        PlayStatusLiveData.value = PlayStatusLiveData.value?.copy(lrcLines = res.lrcLines, currentLrcIndex = 0)
    }
}
