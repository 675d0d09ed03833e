/*
 * Supplies the handler from DWLocalReplayCoreHandler.getInstance() as a no-argument function; the
 * companion holds one reusable instance of this supplier.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.bokecc.livemodule.localplay.DWLocalReplayCoreHandler

internal class ReplayCoreHandlerInitializer  : kotlin.Function0<com.bokecc.livemodule.localplay.DWLocalReplayCoreHandler> {
    public override fun invoke(): DWLocalReplayCoreHandler {
        return DWLocalReplayCoreHandler.getInstance()
    }

    companion object {
        val instance: britetec.com.xinghuo_daying2.ui.cc.ReplayCoreHandlerInitializer = ReplayCoreHandlerInitializer()
    }
}
