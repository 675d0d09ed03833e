/*
 * Marks a translation-more question as no longer collected when invoked: it deselects the
 * iv_collection icon and sets the fragment's collection flag to "0", with no toast.
 */
package britetec.com.xinghuo_daying2.ui.tiku2

import britetec.com.xinghuo_daying2.R

internal class UncollectTranslationMoreAction(
    private val activity: TikuExamErrorAndCollectActivity1,
    private val fragment: com.pelvivel.appcommon.base.BaseV4Fragment
) : Function0<Unit> {
    override fun invoke() {
        // The fragment must be a TikuTranslationMoreFragmentErrorAndCollect, or the cast below
        // throws ClassCastException.
        this.activity.findViewById<android.widget.ImageView>(R.id.iv_collection).setSelected(false);
        (this.fragment as britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuTranslationMoreFragmentErrorAndCollect).collection = "0";
    }
}
