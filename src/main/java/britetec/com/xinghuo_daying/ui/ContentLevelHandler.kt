package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying2.ui.MainActivity

import com.example.libxhnet.oldapi.bean.Level

/**
 * Only stores the chosen content level on the activity; nothing else changes.
 */
internal class ContentLevelHandler(private val activity: MainActivity) : Function1<Level, Unit> {
    override fun invoke(it: Level) {
        activity.contentBean = it
    }
}
