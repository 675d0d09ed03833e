/*
 * Returns the DWReplayCoreHandler from getInstance on every invocation instead of caching it.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.bokecc.livemodule.replay.DWReplayCoreHandler

internal object DwReplayCoreHandlerProvider : Function0<DWReplayCoreHandler> {
    override fun invoke(): DWReplayCoreHandler {
        return DWReplayCoreHandler.getInstance()
    }
}
