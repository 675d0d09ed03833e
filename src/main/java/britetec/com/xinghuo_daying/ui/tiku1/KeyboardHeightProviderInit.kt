/*
 * Each call creates a new KeyboardHeightProvider bound to the exam activity, which is passed in as
 * a plain Activity.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import android.app.Activity
import com.bokecc.livemodule.live.chat.KeyboardHeightProvider

internal class KeyboardHeightProviderInit(private val activity: TikuExamActivity) :
        () -> KeyboardHeightProvider {
    override fun invoke(): KeyboardHeightProvider {
        return KeyboardHeightProvider(activity as Activity)
    }
}
