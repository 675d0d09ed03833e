/*
 * Runs once per finished image upload. It puts the returned strings on the AnswerQuestion whose
 * key matches the fragment's question. Every callback of one batch shares the two counters, so
 * onNext runs after the last one.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.pelvivel.appcommon.base.BaseV4Fragment
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class UploadImagesCallback constructor(
        val httpSize: Ref.IntRef,
        val upSize: Ref.IntRef,
        val onNext: () -> Unit,
        val answers: List<AnswerQuestion>,
        val fragment: BaseV4Fragment
) : (ArrayList<String>) -> Unit
{
    override fun invoke(it: ArrayList<String>) {
        // httpSize counts finished callbacks, and upSize holds the expected total.
        httpSize.element += 1
        /* 找到对应的 item 并且设置 answer */
        for (answer in answers) {
            // The fragment must be an ExerciseDetailTranslateAndWritingFragment, or this cast
            // throws. Only the first matching answer is changed.
            if (answer.questionKey == (fragment as ExerciseDetailTranslateAndWritingFragment).itemData?.questionInfo?.questionKey) {
                answer.imgs.clear()
                answer.imgs.addAll(it)
                answer.evalMode = "1"
                break
            }
        }
        // For example, with upSize 3 the first two callbacks only store images, and the third one
        // calls onNext.
        if (httpSize.element == upSize.element) {
            /* 全部图片上传完成后继续 */
            onNext()
        }
    }
}
