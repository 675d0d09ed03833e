/*
 * Callback that stores the chosen Level as the activity's contentBean, replacing any earlier
 * value.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying2.ui.MainActivity
import com.example.libxhnet.oldapi.bean.Level

internal class ContentAdapterLevelHandler(private val activity: MainActivity) :
    Function1<Level, Unit> {

    override fun invoke(level: Level) {
        activity.contentBean = level
    }
}
