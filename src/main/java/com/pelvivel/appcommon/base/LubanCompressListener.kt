/*
 * Luban compression listener that forwards successful output files to onNext and ignores start and
 * error events.
 */
package com.pelvivel.appcommon.base

import java.io.File

import top.zibin.luban.OnCompressListener

class LubanCompressListener(private val onNext: (File) -> Unit) : OnCompressListener {
    override fun onSuccess(index: Int, file: File?) {
        onNext.invoke(file!!)
    }

    override fun onError(index: Int, e: Throwable?) {

    }

    override fun onStart() {

    }

}
