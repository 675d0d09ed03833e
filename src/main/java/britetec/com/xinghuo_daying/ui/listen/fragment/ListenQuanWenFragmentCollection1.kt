/*
 * Toggles the favorite state of the fragment's current resource, using the view's selected flag as
 * that state. If the view is selected, it sets collection to "0" and asks the presenter to delete
 * the favorite. Otherwise it rejects resources without an id, sets collection to "1" and asks the
 * presenter to add one. Both presenter calls get empty callbacks.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import britetec.com.xinghuo_daying2.ui.listen.fragment.ListenQuanWenFragment
import android.text.TextUtils
import android.view.View
import org.jetbrains.anko.toast

class ListenQuanWenFragmentCollection1(private val view:View, private val fragment: ListenQuanWenFragment) : Function0<Unit>{
    override fun invoke() {
        if (view.isSelected) {
            val id = fragment.currentRes?.id ?: return
            fragment.currentRes?.collection = "0"
            view.isSelected = false
            fragment.presenter.deleteCollection(id, ListenQuanWenFragmentCollection111)
        } else {
            if (TextUtils.isEmpty(fragment.currentRes?.id)) {
                fragment.requireActivity().toast("离线音频暂不支持收藏")
                return
            }
            // The fragment's supportKey is used unless it is empty. Otherwise it falls back to the
            // resource's supportingKey, then to an empty string.
            val key = if (TextUtils.isEmpty(fragment.supportKey)) fragment.currentRes?.supportingKey ?: "" else fragment.supportKey
            val id = fragment.currentRes?.id?:return
            fragment.currentRes?.collection = "1"
            view.isSelected = true
            val map = mutableMapOf("targetkey" to id,
                    "type" to "5",
                    "source" to if (fragment.supportName!=null) "2" else "1",
                    "sourceKey" to key)
            fragment.presenter.addCollection(map, ListenQuanWenFragmentCollection121)
        }
    }
}
