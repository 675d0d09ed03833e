/*
 * Counts finished image uploads and attaches the returned URLs to the matching answer. It calls
 * onNext once the expected count is reached. Because the counters are Ref.IntRef, handlers given
 * the same refs update one shared count.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailTranslateAndWritingFragment

import com.example.libxhnet.oldapi.bean.AnswerQuestion

import kotlin.jvm.internal.Ref

import com.pelvivel.appcommon.base.BaseV4Fragment

internal class UploadedImagesHandler(
        private val httpSize: Ref.IntRef,
        private val upSize: Ref.IntRef,
        private val onNext: () -> Unit,
        private val answers: List<AnswerQuestion>,
        private val fragment: BaseV4Fragment
) : Function1<ArrayList<String>, Unit> {
    override fun invoke(path: ArrayList<String>) {
        httpSize.element++
        for (ind in answers.indices) {
            // Casts fragment unconditionally. It replaces the imgs of the first answer whose
            // questionKey matches the fragment's question and sets that answer's evalMode to "1".
            if (answers[ind].questionKey == (fragment as ExerciseDetailTranslateAndWritingFragment).itemData?.questionInfo?.questionKey) {
                answers[ind].imgs.clear()
                answers[ind].imgs.addAll(path)
                answers[ind].evalMode = "1"
                break
            }
        }

        // The check is equality, so onNext fires once. With upSize 3, it fires on the third
        // callback only.
        if (httpSize.element == upSize.element) {
            onNext()
        }
    }
}
