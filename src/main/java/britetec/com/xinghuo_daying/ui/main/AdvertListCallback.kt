/*
 * Receives the adverts fetched for a pop-up slot and shows the first one through ShowAdUtils; if
 * there is none, it falls back to the fragment's set_pop12 with the same key.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.Advert
import com.pelvivel.libutils.data.MmkvUtils

import com.pelvivel.appcommon.utils.ShowAdUtils

internal class AdvertListCallback(private val fragment: BookStoreFragment, private val key: String, ) : Function1<List<Advert>, Unit> {
    override fun invoke(p1: List<Advert>) {
        // Only element 0 is used. With an empty list, nothing is written to MMKV and set_pop12
        // runs at once.
        if (p1.isNotEmpty()) {
            val advert = p1[0]
            MmkvUtils.getInstance().set_common("弹窗位置2", "书城弹窗")
            MmkvUtils.getInstance().set_common("弹窗key2", advert.keys)

            // Here the fallback is Pop12FallbackAction, so set_pop12 can still run after an advert
            // was found.
            ShowAdUtils.showAdDialog(advert,
                    ShowAdDialogAction(fragment, advert),
                    Pop12FallbackAction(fragment, key),
            )
        } else {
            fragment.set_pop12(key)
        }
    }
}
