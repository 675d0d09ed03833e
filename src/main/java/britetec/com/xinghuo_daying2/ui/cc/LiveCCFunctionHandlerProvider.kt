/*
 * Creates a new FunctionHandler every time it is invoked.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.bokecc.livemodule.live.function.FunctionHandler

object LiveCCFunctionHandlerProvider : ()->FunctionHandler {
    override fun invoke() =  FunctionHandler()
}
