/*
 * Reacts to the adverts loaded for a popup slot. If there is at least one, the first is shown
 * through ShowAdUtils. Before that, a position label and the advert's keys are stored in MMKV. An
 * empty list skips the dialog and goes straight to the fragment's set_pop12 with the same key.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.Advert
import com.pelvivel.libutils.data.MmkvUtils
import com.pelvivel.appcommon.utils.ShowAdUtils

internal class GradeFragmentDialogHandler(private val fragment: GradeFragment2,private val key: String) : Function1<List<Advert>, kotlin.Unit>{

    override fun invoke(adverts: List<Advert>): kotlin.Unit {
        if (adverts.isNotEmpty()) {
            val advert = adverts[0]
            // Any grade key other than "0" to "3", including a null gradeItem, stores an empty
            // label.
            val pop = when (fragment.gradeItem?.key) {
                "0" -> "首页-精选-优惠券弹窗"
                "1" -> "首页-四六级-优惠券弹窗"
                "2" -> "首页-考研-优惠券弹窗"
                "3" -> "首页-专四专八-优惠券弹窗"
                else -> ""
            }
            // Both MMKV entries are written before the dialog is requested.
            MmkvUtils.getInstance().set_common("弹窗位置2", pop)
            MmkvUtils.getInstance().set_common("弹窗key2", advert.keys)
            ShowAdUtils.showAdDialog(
                advert,
                GradeFragmentShowPopup(fragment,advert,key),
                GradeFragmentSetPop12Action(fragment,key)
            )

        } else {
            fragment.set_pop12(key)
        }
        return kotlin.Unit
    }
}
