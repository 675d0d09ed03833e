/*
 * Shows a centered popup with a title and a web page fetched by notice type. On creation it wires
 * the close icon, configures the WebView, then asks ZnpgPresenter for the notice matching type. A
 * ZnpgNoticeBean reply sets the title text and loads the page address carried in field1, and a
 * failure shows its message as a toast. The size limits equal the full window of the hosting
 * Activity.
 */
package com.example.appznpg1

import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast

import com.example.libxhnet.newapi.ipresenter.ZnpgPresenter
import com.example.libxhnet.newapi.ibean.ZnpgNoticeBean
import com.example.libxhnet.newapi.iview.ZnpgView
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util
import com.lxj.xpopup.core.CenterPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

class NoticePopupView(
    context: Context,
    var type: String = "2"
) : CenterPopupView(context) {
    /**
     * This is kept so the size overrides can cast it to Activity; building the popup with a
     * non-Activity context makes those casts throw.
     */
    private val context1 = context
    override fun onCreate() {
        super.onCreate()
        val iv1 = findViewById<ImageView>(R.id.iv1)
        iv1.setOnClickListener {
            dismiss()
            it?.run { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        }
        val tv0 = findViewById<TextView>(R.id.tv0)
        val wb2431 = findViewById<WebView>(R.id.wb2431)
        // A transparent background lets whatever lies beneath the page area show through.
        wb2431.setBackgroundResource(R.color.transparent)
        wb2431.settings.javaScriptEnabled = true
        wb2431.settings.useWideViewPort = true
        wb2431.settings.loadWithOverviewMode = true
        wb2431.settings.useWideViewPort = true
        wb2431.settings.loadWithOverviewMode = true
        wb2431.settings.supportMultipleWindows()
        wb2431.settings.allowFileAccess = true
        wb2431.settings.setNeedInitialFocus(true)
        wb2431.settings.javaScriptCanOpenWindowsAutomatically = true
        wb2431.settings.savePassword = false
        wb2431.settings.defaultTextEncodingName = "UTF-8"
        wb2431.isVerticalScrollBarEnabled = false
        wb2431.settings.displayZoomControls = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wb2431.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        wb2431.settings.loadsImagesAutomatically = true
        wb2431.settings.domStorageEnabled = true
        // Caching is off, so every open fetches the notice page again.
        wb2431.settings.cacheMode = WebSettings.LOAD_NO_CACHE


        ZnpgPresenter().run {
            this.onCreate(object : ZnpgView {
                override fun getIdentifier(): String {
                    return ""
                }

                override fun onSuccess(obj: Any?) {
                    // Any other reply type falls through the when and is ignored.
                    when (obj) {
                        is ZnpgNoticeBean -> {
                            tv0.text = obj.title
                            obj.field1.run {
                                wb2431.loadUrl(this)
                                JSHookAop.loadUrl(wb2431, this)
                                JSHookAop.loadUrl(wb2431, this)
                            }
                        }
                    }
                }

                override fun onFail(msg: String?) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
            })
            // The request goes out only after the view callback is registered, so the reply has a
            // receiver.
            this.getCommonDataDetailByType(type)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.znpg_notice
    }

    override fun getMaxHeight(): Int {
        // A factor of 1.0 keeps the full window height, e.g. 1920 px stays 1920.
        return (Util.getWindowHeight(context1 as Activity) * 1.0).toInt()
    }

    override fun getMaxWidth(): Int {
        return (Util.getWindowWidth(context1 as Activity) * 1.0).toInt()
    }
}
