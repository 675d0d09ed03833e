/*
 * Runs a no-argument callback on any ApiException, without inspecting the exception.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.ApiException

internal class LevelReportDetailOnError(val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(e: ApiException) {
        onError()
    }
}
