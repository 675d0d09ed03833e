/*
 * Builds a new ChooseDoModeDialog bound to the given activity. Each invoke creates a separate
 * dialog, so any caching is up to the caller.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import kotlin.jvm.functions.Function0

import britetec.com.xinghuo_daying2.ui.tiku1.widgets.ChooseDoModeDialog

class TikuExamActivityChooseDoModeDialog2(private val activity: TikuExamActivity) : Function0<ChooseDoModeDialog> {
    override fun invoke(): ChooseDoModeDialog {
        return ChooseDoModeDialog(activity)
    }
}
