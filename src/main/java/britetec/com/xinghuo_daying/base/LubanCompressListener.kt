/*
 * Adapts a File callback to Luban's OnCompressListener, forwarding only the compressed file on
 * success; start and error events do nothing.
 */
package britetec.com.xinghuo_daying.base

import java.io.File
import top.zibin.luban.OnCompressListener

class LubanCompressListener(val onNext: (File) -> Unit): OnCompressListener {
    override fun onSuccess(index: Int, compressFile: File) {
        onNext(compressFile)
    }

    override fun onStart() {

    }

    override fun onError(index: Int, e: Throwable) {

    }
}
