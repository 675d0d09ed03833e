/*
 * Returns whatever DWLiveCoreHandler.getInstance() gives, on each call.
 */
package britetec.com.xinghuo_daying.ui.cc

import com.bokecc.livemodule.live.DWLiveCoreHandler

object DwLiveCoreHandlerProvider : () -> DWLiveCoreHandler {
    override fun invoke(): DWLiveCoreHandler = DWLiveCoreHandler.getInstance()
}
