/*
 * Success handler for home data. It stops the pull-to-refresh spinner and caches the data as Gson
 * JSON under the MMKV key "HomeData". It then hands the data to setdata for display.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.HomeData2
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson

import java.util.ArrayList


import britetec.com.xinghuo_daying.R
import com.example.libxhutils.widgets.MySwipeRefreshLayout

internal class GradeFragment1HomeDataHandler(
    private val fragment: GradeFragment1
) : Function1<HomeData2, Unit> {
    override fun invoke(homeData: HomeData2) {
        // view!! throws if the fragment's view has already been destroyed.
        fragment.view!!.findViewById<MySwipeRefreshLayout>(R.id.srfl).isRefreshing = false
        val adList = ArrayList<String>()
        val json = Gson().toJson(homeData)
        MmkvUtils.getInstance().set_common("HomeData", json)
        fragment.setdata(homeData)
    }
}
