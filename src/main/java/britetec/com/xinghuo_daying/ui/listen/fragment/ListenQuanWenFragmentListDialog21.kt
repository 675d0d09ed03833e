/*
 * Moves the fragment's service to the given position, then posts a ListenSYDetailsActivityUpdate
 * EventBus message carrying the same index.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import britetec.com.xinghuo_daying2.ui.listen.fragment.ListenQuanWenFragment
import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying.base.EventMsg

class ListenQuanWenFragmentListDialog21(private val fragment: ListenQuanWenFragment) : Function1<Int,Unit>{
    override fun invoke(i: Int) {
        fragment.service?.toPosition(i)
        // The event is posted even when the service is null.
        EventBus.getDefault().post(EventMsg("ListenSYDetailsActivityUpdate", i))
    }
}
