/*
 * Gets the player from DWReplayCoreHandler.getInstance() on every invocation rather than keeping a
 * reference to it.
 */
package britetec.com.xinghuo_daying.ui.cc

import com.bokecc.livemodule.replay.DWReplayCoreHandler
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer

internal object ReplayCCPlayerProvider : () -> DWReplayPlayer {
    override fun invoke(): DWReplayPlayer = DWReplayCoreHandler.getInstance().player
}
