/*
 * Supplies the DWLocalReplayCoreHandler obtained from its getInstance() through a no-argument
 * function object; the companion holds one reusable instance to pass wherever such a function is
 * expected.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.bokecc.livemodule.localplay.DWLocalReplayCoreHandler

internal class DwLocalReplayCoreHandlerInitializer  : kotlin.Function0<com.bokecc.livemodule.localplay.DWLocalReplayCoreHandler> {
    public override fun invoke(): DWLocalReplayCoreHandler {
        return DWLocalReplayCoreHandler.getInstance()
    }

    companion object {
        val instance: britetec.com.xinghuo_daying2.ui.cc.DwLocalReplayCoreHandlerInitializer = DwLocalReplayCoreHandlerInitializer()
    }
}
