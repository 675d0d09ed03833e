/*
 * Handles one completed image upload for the translation-more fragment. It replaces the matching
 * answer's images with the returned files and sets evalMode to "1". It calls onNext after the last
 * expected upload.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.pelvivel.appcommon.base.BaseV4Fragment
import kotlin.jvm.internal.Ref
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuTranslationMoreFragment

internal class UploadImagesTranslationMoreCallback(
    private val httpSize: Ref.IntRef,
    private val upSize: Ref.IntRef,
    private val onNext: () -> Unit,
    private val answers: List<AnswerQuestion>,
    private val fragment: BaseV4Fragment
) : (ArrayList<String>) -> Unit {
    override fun invoke(files: ArrayList<String>) {
        // The counter is a shared IntRef, so all callbacks that hold it count toward the same
        // total.
        httpSize.element++
        for (item: AnswerQuestion in answers) {
            // If itemData or questionInfo is null, the key compared is null. Only the first match
            // is changed.
            if (item.questionKey == (fragment as TikuTranslationMoreFragment).itemData?.questionInfo?.questionKey) {
                item.imgs.clear()
                item.imgs.addAll(files)
                item.evalMode = "1"
                break
            }
        }
        // With upSize 2, the first call only counts, and the second call triggers onNext.
        if (httpSize.element == upSize.element) {
            onNext.invoke()
        }
    }
}
