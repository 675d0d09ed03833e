/*
 * Builds a new FunctionHandler on every invocation rather than reusing one.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.bokecc.livemodule.live.function.FunctionHandler

object FunctionHandlerProvider: () -> FunctionHandler {
    override fun invoke() = FunctionHandler()
}
