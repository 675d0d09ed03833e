/*
 * Saves a bean's tab list as JSON in MMKV under a fixed prefix joined with key, then runs onNext.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import com.example.libxhnet.oldapi.bean.TikuBean20
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal class IndividuationSaveLambda(
  key: kotlin.String,
  onNext: () -> Unit,
) : (TikuBean20) -> Unit {
  private val key: kotlin.String = key

  private val onNext: () -> Unit = onNext

  override fun invoke(bean: TikuBean20) {
    var gson: Gson
    // HTML escaping is disabled so characters such as < and = are stored literally rather than as
    // unicode escapes.
    gson = GsonBuilder().disableHtmlEscaping().create()
    MmkvUtils.getInstance().set_common("试题个性化功能${key}", gson.toJson(bean.tabList))
    onNext()
  }
}
