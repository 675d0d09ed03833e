/*
 * Fetches resource info by id and type, turns its downloadUrl and url into usable links, and
 * passes the updated ResourceInfo to a ResourceView. Both fields go through the same rule: a value
 * containing "http" is kept, any other is replaced by AES.aesDecrypt of it, and a value that fails
 * to decrypt becomes an empty string.
 */
package com.example.libxhnet.newapi.ipresenter

import com.example.libxhnet.Re
import com.example.libxhnet.XHDataBase
import com.example.libxhnet.newapi.iapi.AdApi
import com.example.libxhnet.newapi.iview.ResourceView
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhutils.encrypt.AES
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResourceInfoPresenter : Presenter<ResourceView>() {

    /**
     * Both arguments go unchanged to AdApi.getResourceInfo.
     */
    fun getResourceInfo(id: String, type: String) {
        Re.build(AdApi::class.java, getIdentifier()).getResourceInfo(id, type)
            .enqueue(object : Callback<XHDataBase<ResourceInfo>?> {
                override fun onResponse(call: Call<XHDataBase<ResourceInfo>?>, response: Response<XHDataBase<ResourceInfo>?>) {
                    if (!hasView()) return
                    if (response.body() != null && response.body()!!.getResults() != null) {
                        // The fields of this object are rewritten in place before it is handed to
                        // the view.
                        val result = response.body()!!.getResults()!!.body as ResourceInfo

                        // Plain links are kept, anything else is treated as AES-encrypted
                        if (result.downloadUrl.contains("http")) {
                            // The test is a substring match, so a value such as "xhttp" also
                            // counts as a plain link and skips decryption.
                            result.downloadUrl = (response.body()!!.getResults()!!.body as ResourceInfo).downloadUrl
                        } else {
                            try {
                                val aes =
                                    AES.aesDecrypt((response.body()!!.getResults()!!.body as ResourceInfo).downloadUrl)
                                result.downloadUrl = aes

                            } catch (e: Exception) {
                                e.printStackTrace()
                                // An empty string, not the undecrypted text, reaches the view when
                                // decryption throws; the stack trace is printed.
                                result.downloadUrl = ""
                            }
                        }

                        // url follows the same keep-or-decrypt rule, independently of how
                        // downloadUrl turned out.
                        if (result.url.contains("http")) {
                            result.url = (response.body()!!.getResults()!!.body as ResourceInfo).url
                        } else {
                            try {
                                val aes = AES.aesDecrypt((response.body()!!.getResults()!!.body as ResourceInfo).url)
                                result.url = aes

                            } catch (e: Exception) {
                                e.printStackTrace()
                                result.url = ""
                            }
                        }
                        view.onSuccess(result)
                    }
                    call.cancel()
                }

                override fun onFailure(call: Call<XHDataBase<ResourceInfo>?>, t: Throwable) {
                    if (!hasView()) return

                    view.onFail(BanbenUtils.getInstance().net_tips)
                    call.cancel()
                }
            })
    }
}
