package britetec.com.xinghuo_daying.ui

import com.example.libxhnet.oldapi.bean.Level

/**
 * Only stores the chosen content level on mainFragment; nothing else changes.
 */
internal class ContentLevelHandler(private val mainFragment: MainFragment) : Function1<Level, Unit> {
    override fun invoke(it: Level) {
        mainFragment.contentBean = it
    }
}
