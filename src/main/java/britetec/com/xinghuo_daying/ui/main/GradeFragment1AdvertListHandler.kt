/*
 * Handles the advert list for the second popup slot. When the list has adverts, it saves the popup
 * location label and the first advert's keys in MMKV. It then passes that advert to ShowAdUtils
 * with a PopDialog2 show action and a set_pop12 fallback.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.Advert
import com.pelvivel.libutils.data.MmkvUtils


import com.pelvivel.appcommon.utils.ShowAdUtils

internal class GradeFragment1AdvertListHandler(
    private val fragment: GradeFragment1,
    private val key: String
) : Function1<@kotlin.jvm.JvmSuppressWildcards List<Advert>, Unit> {
    override fun invoke(list: List<Advert>) {
        if (list.isNotEmpty()) {
            val advert = list[0]
            // Only grade keys "0" to "3" map to a label; any other key, or a null gradeItem,
            // stores an empty string.
            val popStat = when (fragment.gradeItem?.key) {
                "0" -> "首页-精选-优惠券弹窗"
                "1" -> "首页-四六级-优惠券弹窗"
                "2" -> "首页-考研-优惠券弹窗"
                "3" -> "首页-专四专八-优惠券弹窗"
                else -> ""
            }
            MmkvUtils.getInstance().set_common("弹窗位置2", popStat)
            MmkvUtils.getInstance().set_common("弹窗key2", advert.keys)
            ShowAdUtils.showAdDialog(
                advert,
                GradeFragment1ShowPopDialog(fragment, advert, key),
                GradeFragment1Pop12Fallback(fragment, key)
            )
        } else {
            // An empty list goes straight to set_pop12 with the same key.
            fragment.set_pop12(key)
        }
    }
}
