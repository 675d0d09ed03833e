/*
 * Returns the DWLiveCoreHandler from getInstance each time it is invoked.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.bokecc.livemodule.live.DWLiveCoreHandler

object DwLiveCoreHandlerProvider: () -> DWLiveCoreHandler {
    override fun invoke() = DWLiveCoreHandler.getInstance()
}
