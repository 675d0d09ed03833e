/*
 * Takes the ExerciseFrame body out of the result and forwards it to onNext without any change.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.ExerciseFrame

internal class BasePresenterGetVocabularyExerciseFrameLambda1(private val onNext: (t: ExerciseFrame) -> Unit) : Function1<XHResults<ExerciseFrame>, Unit> {
    override fun invoke(result: XHResults<ExerciseFrame>) {
        this.onNext.invoke(result.body);
    }
}
