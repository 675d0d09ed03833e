/*
 * Runs when one image upload finishes. It copies the returned file list into the answer whose key
 * matches the fragment's current question and marks that answer's evalMode "1". It calls onNext
 * once every expected upload is done.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.pelvivel.appcommon.base.BaseV4Fragment
import kotlin.jvm.internal.Ref

internal class UploadImagesCallback(
    private val httpSize: Ref.IntRef,
    private val upSize: Ref.IntRef,
    private val onNext: () -> Unit,
    private val answers: List<AnswerQuestion>,
    private val fragment: BaseV4Fragment
) : (ArrayList<String>) -> Unit {
    override fun invoke(files: ArrayList<String>) {
        // httpSize and upSize are shared across callbacks; with upSize 3, only the third
        // completion triggers onNext.
        httpSize.element++
        for (item: AnswerQuestion in answers) {
            // Only the first matching answer is updated, and an empty list never performs the
            // cast.
            if (item.questionKey == (fragment as TikuTranslateAndWritingFragment).itemData?.questionInfo?.questionKey) {
                item.imgs.clear()
                item.imgs.addAll(files)
                item.evalMode = "1"
                break
            }
        }
        // The check is strict equality, so onNext fires once, on the call where the count reaches
        // upSize.
        if (httpSize.element == upSize.element) {
            onNext.invoke()
        }
    }
}
