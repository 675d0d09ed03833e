/*
 * Handles freshly loaded home data. It stops the pull-to-refresh spinner and posts an onRefresh
 * event. It then saves the data as JSON under the HomeData key and passes it to the fragment for
 * display.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData2
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg
import com.example.libxhutils.widgets.MySwipeRefreshLayout

internal class GradeFragmentHomeDataHandler(private val fragment: GradeFragment2) : Function1<HomeData2, kotlin.Unit>{

    override fun invoke(homeData: HomeData2): kotlin.Unit {
        // view!! throws if the fragment's view is already gone when the response arrives.
        fragment.view!!.findViewById<MySwipeRefreshLayout>(R.id.srfl).isRefreshing = false
        EventBus.getDefault().post(EventMsg("onRefresh", 999))
        val list = ArrayList<GradeMenu>()

        // Cache the latest home data for later offline display
        val data = Gson().toJson(homeData)
        MmkvUtils.getInstance().set_common("HomeData", data)
        // The data is saved before setdata runs, so the cached copy exists even if display throws.
        fragment.setdata(homeData)
        return kotlin.Unit
    }
}
