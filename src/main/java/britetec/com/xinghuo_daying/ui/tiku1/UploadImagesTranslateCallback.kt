/*
 * Runs once per finished image upload. httpSize and upSize are Ref counters shared by every upload
 * in one batch, so whichever callback brings httpSize up to upSize triggers onNext.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuTranslateAndWritingFragment
import com.example.libxhnet.oldapi.bean.AnswerQuestion

import kotlin.jvm.internal.Ref

import com.pelvivel.appcommon.base.BaseV4Fragment

// Stores the uploaded image URLs on the fragment's answer; calls onNext once every upload has returned.
internal class UploadImagesTranslateCallback(
    private val httpSize: Ref.IntRef,
    private val upSize: Ref.IntRef,
    private val onNext: () -> Unit,
    private val answers: List<AnswerQuestion>,
    private val fragment: BaseV4Fragment
) : (ArrayList<String>) -> Unit {
    override fun invoke(images: ArrayList<String>) {
        // The reply is counted before matching, so a reply that matches no answer still moves the
        // batch toward completion.
        httpSize.element++
        for (answer in answers) {
            // fragment must be a TikuTranslateAndWritingFragment or this cast throws; only the
            // first answer with a matching questionKey has its images replaced.
            if (answer.questionKey == (fragment as TikuTranslateAndWritingFragment).itemData?.questionInfo?.questionKey) {

                answer.imgs.clear()
                answer.imgs.addAll(images)
                answer.evalMode = "1"
                break
            }
        }
        // With upSize 3, the first two replies do nothing here and the third calls onNext.
        if (httpSize.element == upSize.element) {
            this.onNext()
        }
    }
}
