/*
 * Requests a report by paper key, practice key and catalog key, and passes the Report taken from
 * the results body to a ReportView.
 */
package com.example.libxhnet.newapi.ipresenter

import com.example.libxhnet.Re
import com.example.libxhnet.XHDataBase
import com.example.libxhnet.newapi.iapi.AdApi
import com.example.libxhnet.newapi.iview.ReportView
import com.example.libxhnet.oldapi.bean.Report
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportPresenter : Presenter<ReportView>() {
    /**
     * Every key defaults to an empty string, so callers may supply only the ones they have; all
     * three are sent in this order to AdApi.getReport.
     */
    fun getReport(paperkey: String = "", userpracticekey: String = "", catalogKey: String = "") {
        Re.build(AdApi::class.java, getIdentifier()).getReport(paperkey, userpracticekey, catalogKey)
            .enqueue(object : Callback<XHDataBase<Report>?> {
                override fun onResponse(call: Call<XHDataBase<Report>?>, response: Response<XHDataBase<Report>?>) {
                    if (!hasView()) return
                    // There is no else branch: a null body or null results reaches neither
                    // onSuccess nor onFail.
                    if (response.body() != null && response.body()!!.getResults() != null) {
                        view.onSuccess(response.body()!!.getResults()!!.getBody() as Report)
                    }
                    call.cancel()
                }

                override fun onFailure(call: Call<XHDataBase<Report>?>, t: Throwable) {
                    if (!hasView()) return
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    call.cancel()
                }
            })
    }

}
