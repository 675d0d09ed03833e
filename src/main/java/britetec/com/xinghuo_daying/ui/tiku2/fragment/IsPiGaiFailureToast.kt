/*
 * A callback that takes an upload error message and shows it in a short toast on the fragment's
 * host activity.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExam2Fragment
import android.widget.Toast

class IsPiGaiFailureToast(
    private val fragment: TikuExam2Fragment,
) : (String) -> Unit {
    @Override
    override fun invoke(it: String) {
        // requireActivity throws if the fragment is detached when the failure arrives.
        Toast.makeText(fragment.requireActivity(), "图片上传失败," + it, Toast.LENGTH_SHORT).show()
    }
}
