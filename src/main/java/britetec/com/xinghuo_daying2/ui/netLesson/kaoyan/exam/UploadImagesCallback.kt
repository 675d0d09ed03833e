/*
 * Runs once per finished image upload. It stores the returned URLs on the answer whose question
 * key matches the fragment's current question and sets that answer's evalMode to "1".
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.pelvivel.appcommon.base.BaseV4Fragment

import kotlin.jvm.internal.Ref

import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailTranslateAndWritingFragment

class UploadImagesCallback(private val httpSize: Ref.IntRef, private val upSize: Ref.IntRef,
                           private val onNext: (() -> Unit), private val answers: List<AnswerQuestion> , private val fragment: BaseV4Fragment)
    : ((ArrayList<String>) -> Unit) {
    override fun invoke(urls: ArrayList<String>) {
        httpSize.element++
        for (bean in answers) {
            if (bean.questionKey ==
                    (fragment as ExerciseDetailTranslateAndWritingFragment).itemData?.questionInfo?.questionKey) {
                bean.imgs.clear()
                bean.imgs.addAll(urls)
                bean.evalMode = "1"
                break
            }
        }
        // httpSize and upSize are shared counters. With upSize at 3, only the third completed
        // upload brings httpSize to 3 and calls onNext.
        if (httpSize.element == upSize.element) {
            onNext.invoke()
        }
    }
}
