/*
 * Returns the shared DWLocalReplayCoreHandler through getInstance() on each call.
 */
package britetec.com.xinghuo_daying.ui.cc

import com.bokecc.livemodule.localplay.DWLocalReplayCoreHandler

internal object LocalReplayHandlerFactory : () -> DWLocalReplayCoreHandler {
    override fun invoke() = DWLocalReplayCoreHandler.getInstance()
}
