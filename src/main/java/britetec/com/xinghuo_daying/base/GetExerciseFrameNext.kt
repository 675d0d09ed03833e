/*
 * Wraps an ExerciseFrame callback as an XHResults handler that unwraps the result and passes only
 * its body along.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.ExerciseFrame

import britetec.com.xinghuo_daying.net.XHResults

class GetExerciseFrameNext(private val onNext: (ExerciseFrame) -> Unit) : (XHResults<ExerciseFrame>) -> Unit {
    override fun invoke(result: XHResults<ExerciseFrame>) {
        onNext(result.body)
    }

}
