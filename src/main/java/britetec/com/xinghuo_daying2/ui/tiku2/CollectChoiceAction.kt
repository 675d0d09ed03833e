/*
 * Marks a choice question as collected when invoked: it shows a short confirmation toast, selects
 * the activity's iv_collection icon and sets the fragment's collection flag to "1".
 */
package britetec.com.xinghuo_daying2.ui.tiku2

import britetec.com.xinghuo_daying2.R

internal class CollectChoiceAction(
    private val activity: TikuExamErrorAndCollectActivity1,
    private val fragment: com.pelvivel.appcommon.base.BaseV4Fragment
) : Function0<Unit> {
    override fun invoke() {
        android.widget.Toast.makeText(this.activity, "收藏成功", android.widget.Toast.LENGTH_SHORT).show();
        // The cast below needs the fragment to be a TikuChoiceFragmentErrorAndCollect; any other
        // type throws ClassCastException after the toast and icon have already changed.
        this.activity.findViewById<android.widget.ImageView>(R.id.iv_collection).setSelected(true);
        (this.fragment as britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuChoiceFragmentErrorAndCollect).collection = "1";
    }
}
