/*
 * Constructs a new FunctionHandler on every call, so no instance is reused.
 */
package britetec.com.xinghuo_daying.ui.cc

import com.bokecc.livemodule.live.function.FunctionHandler

object FunctionHandlerProvider : () -> FunctionHandler {
    override fun invoke(): FunctionHandler = FunctionHandler()
}
