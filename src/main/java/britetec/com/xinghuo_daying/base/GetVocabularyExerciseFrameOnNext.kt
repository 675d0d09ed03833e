/*
 * Adapts an ExerciseFrame callback to accept an XHResults response, so callers receive the body
 * alone without the wrapper.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.ExerciseFrame
import britetec.com.xinghuo_daying.net.XHResults

internal class GetVocabularyExerciseFrameOnNext(val onNext: (ExerciseFrame) -> Unit) : (XHResults<ExerciseFrame>) -> Unit {
    override fun invoke(results: XHResults<ExerciseFrame>) {
        onNext(results.body)
    }
}
