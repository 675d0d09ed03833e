/*
 * Base activity for the web pages: it records whether one is open and reports book commodity views
 * to analytics. url comes from the intent. For book detail addresses, initData fetches the goods
 * detail into json, and onResume and onPause start and stop a view timer with it. A shared
 * refreshFlag raised elsewhere makes the next resumed instance call refresh().
 */
package com.pelvivel.appcommon.webviews

import android.net.Uri
import android.os.Bundle
import com.example.libxhnet.SpUtil
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import kotlin.text.isBlank
import org.json.JSONObject

@SensorsDataIgnoreTrackAppViewScreen
abstract class PostBookActivity: LifeDragViewActivity<BasePresenter>() {
    /**
     * url 链接
     */
    val url by lazy {
        // Taken from the url extra, else from the url query parameter of the intent's data Uri,
        // else empty.
        intent.getStringExtra("url")
            ?: intent.data?.getQueryParameter("url")
            ?: ""
    }

    companion object {
        /** Whether a book page is open; a scanned task code then asks it to reload (refreshFlag). */
        var isOpen1 = false
        /**
         * Cleared by the first instance that resumes, so only that instance refreshes.
         */
        var refreshFlag = false
    }

    private val mPresenter by lazy { BasePresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isOpen1 = true
    }

    override fun onDestroy() {
        isOpen1 = false
        super.onDestroy()
    }

    override fun getPresenter() = mPresenter

    override fun initData() {
        super.initData()
        if (isGoodBook()) {
            val id = Uri.parse(url).getQueryParameter("id") ?: ""
            if (id.isBlank()) return
            presenter.getGoodDetail(id) {
                json = JSONObject().apply {
                    val orPrice = it.detail?.price ?: "0"
                    val coPrice = it.detail?.disprice ?: "0"
                    put("commodity_type", "图书")//商品类型
                    put("commodity_id", id)//商品ID
                    put("commodity_name", it.detail?.title ?: "")//商品名称
                    put("original_price", orPrice)//原价
                    put("current_price", coPrice)//现价
                    put("is_sign_in", SpUtil.isLogin())//用户是否登录
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (PostBookActivity.refreshFlag) {
            PostBookActivity.refreshFlag = false
            refresh()
        }
        if (isGoodBook())
            SaUtil.trackTimerStart("view_commodity_detail")
    }

    override fun onPause() {
        super.onPause()
        if (isGoodBook())
            // If the detail has not arrived yet, the timer ends with empty properties.
            SaUtil.trackTimerEnd("view_commodity_detail", json ?: JSONObject())
    }

    private var json: JSONObject? = null
    /**
     * Matches any url containing bookdetail, salebookdetail included.
     */
    private fun isGoodBook(): Boolean = url.contains("bookdetail")
}
