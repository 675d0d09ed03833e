/*
 * Adapts an ExerciseFrame callback to take XHResults, forwarding only the body field to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.ExerciseFrame

class BasePresenterExerciseFrameNext (private val onNext: (ExerciseFrame)->Unit) : Function1<XHResults<ExerciseFrame>, kotlin.Unit>{
    override fun invoke(it: XHResults<ExerciseFrame>) = onNext(it.body)
}
