/*
 * Runs once per finished image upload for the translation-more fragment. The Ref counters httpSize
 * and upSize are shared by every upload in a batch, so the callback that brings httpSize up to
 * upSize runs onNext.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import com.example.libxhnet.oldapi.bean.AnswerQuestion

import kotlin.jvm.internal.Ref

import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.ui.tiku1.fragments.TikuTranslationMoreFragment

// Stores the uploaded image URLs on the fragment's answer; calls onNext once every upload has returned.
internal class UploadImagesTranslationMoreCallback(
    private val httpSize: Ref.IntRef,
    private val upSize: Ref.IntRef,
    private val onNext: () -> Unit,
    private val answers: List<AnswerQuestion>,
    private val fragment: BaseV4Fragment
) : (ArrayList<String>) -> Unit {
    override fun invoke(images: ArrayList<String>) {
        // The reply is counted before matching, so a reply that matches no answer still advances
        // the batch.
        httpSize.element++
        for (answer in answers) {
            // fragment must be a TikuTranslationMoreFragment or this cast throws; the loop stops
            // at the first answer whose questionKey matches.
            if (answer.questionKey == (fragment as TikuTranslationMoreFragment).getItemData()?.questionInfo?.questionKey) {

                answer.imgs.clear()
                answer.imgs.addAll(images)
                answer.evalMode = "1"
                break
            }
        }
        // With upSize 2, the first reply only counts and the second calls onNext.
        if (httpSize.element == upSize.element) {
            this.onNext()
        }
    }
}
