/*
 * Hands out the shared DWLiveCoreHandler instance each time it is invoked.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.bokecc.livemodule.live.DWLiveCoreHandler

object LiveCCDwLiveCoreHandlerProvider : () -> DWLiveCoreHandler {
    override fun invoke(): DWLiveCoreHandler = DWLiveCoreHandler.getInstance()
}
