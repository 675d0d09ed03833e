/*
 * Counts finished image uploads through counters shared by reference and attaches each batch of
 * returned urls to the answer for the fragment's current question. When the finished count reaches
 * the expected count, onNext runs.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import com.example.libxhnet.oldapi.bean.AnswerQuestion
import kotlin.jvm.internal.Ref
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailTranslateAndWritingFragment

/**
 * Stores the uploaded image urls on the matching answer and continues once all uploads are done.
 */
class KaoyanExamActivityUploadImagesSuccess : (ArrayList<String>) -> Unit{

    /**
     * Only this callback increments httpSize; upSize holds the expected total.
     */
    private var httpSize: Ref.IntRef
    private var upSize:Ref.IntRef
    private var answers:List<AnswerQuestion>
    private var onNext:()->Unit
    private var fragment:BaseV4Fragment

    constructor(
        httpSize: Ref.IntRef,
        upSize: Ref.IntRef,
        onNext:()->Unit,
        answers: List<AnswerQuestion>,
        fragment:BaseV4Fragment
    ) {
        this.httpSize = httpSize
        this.upSize = upSize
        this.answers = answers
        this.onNext = onNext
        this.fragment = fragment
    }

    override fun invoke(it: ArrayList<String>) {
        this.httpSize.element = this.httpSize.element + 1
        for (answer in answers) {
            // The fragment must be an ExerciseDetailTranslateAndWritingFragment; if no answer
            // matches, the urls are dropped.
            if (answer.questionKey == (fragment as ExerciseDetailTranslateAndWritingFragment).itemData?.questionInfo?.questionKey) {
                answer.imgs.clear()
                answer.imgs.addAll(it)
                answer.evalMode = "1"
                break
            }
        }
        // With upSize 3, the third success makes httpSize 3 and calls onNext once.
        if (this.httpSize.element == this.upSize.element) {
            onNext()
        }
    }


}
