/*
 * Stores a result's tab list as JSON through MmkvUtils under a name ending in key, then runs the
 * continuation.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import com.example.libxhnet.oldapi.bean.TikuBean20
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder

internal class IndividuationSaveCallback(
    private val key: String,
    private val onNext: () -> Unit,
) : (TikuBean20) -> Unit {
    override fun invoke(res: TikuBean20) {
        // With HTML escaping off, characters such as < and = are written as they are.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        MmkvUtils.getInstance().set_common("试题个性化功能$key", gson.toJson(res.tabList))
        onNext()
    }
}
