/*
 * Saves a TikuBean20's tabList as JSON in MMKV under a fixed prefix plus key, then calls onNext so
 * the caller can continue.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import com.example.libxhnet.oldapi.bean.TikuBean20
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder

internal class TikuExamParsingFragment1GetIndividuation1(
        private val key: String,
        private val onNext: () -> Unit
) : Function1<TikuBean20, Unit> {
        override fun invoke(it: TikuBean20) {
            // HTML escaping is off, so characters such as < and & in tab text are stored literally
            // rather than as unicode escapes.
            val gson = GsonBuilder().disableHtmlEscaping().create()
            MmkvUtils.getInstance().set_common("试题个性化功能" + key, gson.toJson(it.tabList))
            onNext()
        }
}
