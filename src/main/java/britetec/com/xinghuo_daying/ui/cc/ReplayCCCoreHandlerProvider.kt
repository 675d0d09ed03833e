/*
 * Returns whatever DWReplayCoreHandler.getInstance() gives on each call, exposed as a no-argument
 * function.
 */
package britetec.com.xinghuo_daying.ui.cc

import com.bokecc.livemodule.replay.DWReplayCoreHandler

internal object ReplayCCCoreHandlerProvider : () -> DWReplayCoreHandler {
    override fun invoke(): DWReplayCoreHandler = DWReplayCoreHandler.getInstance()
}
