/*
 * Shows the content page of a word PK activity. initData reads the stored id, asks the presenter
 * for the activity info, and on success formats the returned content as HTML and loads it into the
 * WebView; on failure it shows a toast. The toolbar's navigation icon goes back. onDestroy reports
 * how long the page was shown, using the stored season title, but only when recordTime is
 * non-zero.
 */
package com.example.appdancipk1

import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.basex.LifeFullDarkActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import org.json.JSONObject

class DanCiPKContentActivity : LifeFullDarkActivity<DanCiPkPresenter>() {
    override fun getLayoutResId(): Int = R.layout.activity_dancipk_content

    override fun getPresenter(): DanCiPkPresenter {
        return DanCiPkPresenter(this)
    }

    override fun configView() {
        super.configView()
    }

    override fun initData() {
        super.initData()
        val pkId = MmkvUtils.getInstance().get_common("DanCiPk_ID")
        // A missing stored id is sent as an empty string. The failure callback tells the user
        // that the content could not be loaded.
        presenter.avtivityInfo(pkId ?: "", {
            // The WebView is looked up inside the success callback, so it is only touched once
            // content has arrived.
            val webView = findViewById<WebView>(R.id.webview)
            var html =  XHUtils.formatHTML(it.content)
            // With no base URL, the formatted HTML is loaded from a string as UTF-8 text/html.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            JSHookAop.loadDataWithBaseURL(webView, null, html, "text/html", "utf-8", null)
            JSHookAop.loadDataWithBaseURL(webView, null, html, "text/html", "utf-8", null)
        }, {
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show()
        })
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception while building or sending the duration event is caught, so it cannot
        // interrupt destroying the activity.
        try {
            // A recordTime of 0 is treated as nothing recorded, and no event is sent.
            if (recordTime != 0L) {
                val json = JSONObject()
                // A missing stored title is sent as an empty string, so the JSON field is always
                // present.
                json.put("Season_name", MmkvUtils.getInstance().get_common("DanCiPk_TITLE") ?: "")
                json.put("Page_title", "活动规则")
                SaUtil.PageViewDuration(json, recordTime, "Time_on_page", "PageView_WordPK")
            }
        } catch (e: Exception) {

        }
    }
}
