/*
 * Loads the listening-practice home data for a grade key and reports it to a ListenView. Besides
 * checking for a body and a results body, it rejects any server code other than 200, and on
 * transport failure it passes the Throwable's own message to the view.
 */
package com.example.libxhnet.newapi.ipresenter

import com.example.libxhnet.Re
import com.example.libxhnet.XHDataBase
import com.example.libxhnet.newapi.iapi.Biz1Api
import com.example.libxhnet.newapi.ibean.ListenBean
import com.example.libxhnet.newapi.iview.ListenView
import com.example.libxhnet.utlis.CodeUtils
import com.pelvivel.libutils.libmvp.Presenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListenPresenter : Presenter<ListenView>() {

    /**
     * The grade key is handed straight to Biz1Api.practiceHome as its one argument.
     */
    fun practiceHome(gradeKey: String) {
        Re.build(Biz1Api::class.java, getIdentifier()).practiceHome(gradeKey)
            .enqueue(object : Callback<XHDataBase<ListenBean>?> {
                override fun onResponse(
                    call: Call<XHDataBase<ListenBean>?>, response: Response<XHDataBase<ListenBean>?>
                ) {
                    // With no attached view the response is dropped and the call is left
                    // uncancelled.
                    if (!hasView()) return
                    if (response.body() == null) {
                        view.onFail(response.message())
                        return
                    } else if (response.body()!!.getCode() != 200) {
                        // Any code other than 200 fails here even when a payload is present;
                        // CodeUtils.codeError builds the text from the whole body.
                        view.onFail(CodeUtils.codeError(response.body()!!))
                        return
                    } else if (response.body()!!.getResults()?.getBody() == null) {
                        view.onFail(response.body()!!.getResults()?.getMsg() ?: response.message())
                        return
                    }
                    if (response.body() != null && response.body()!!.getResults() != null) {
                        view.onSuccess(response.body()!!.getResults()!!.getBody() as ListenBean)
                    }
                    call.cancel()
                }

                override fun onFailure(call: Call<XHDataBase<ListenBean>?>, t: Throwable) {
                    if (!hasView()) return
                    // A failure whose Throwable has no message sends nothing to the view, though
                    // the call is still cancelled.
                    val s = t.message
                    if (s != null) {
                        view.onFail(s)
                    }
                    call.cancel()
                }
            })
    }
}
