/*
 * Shows a centered consent dialog. Its text links to the user agreement and privacy pages, and its
 * two buttons dismiss it and report the choice through Onclick. An instance serves two roles.
 * Calling set_show on one instance builds and shows a second PopN8 with the same context, bean and
 * onclick, and keeps it in popupView1 so that a second call while it is showing does nothing.
 * XPopup then calls getImplLayoutId and onCreate on the shown instance, where views are found,
 * listeners are attached and the link text is built.
 */
package com.pelvivel.appcommon.xpop1

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.R
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PopN8(
    private val context: Context,
    private val bean: String?, var onclick: Onclick?
) : CenterPopupView(context) {
    private var  tv1248: TextView? = null
    private var  tv1873: TextView? = null
    private var  tv1874: TextView? = null
    /**
     * onbackmiss follows a tap on the tv1873 button and onbackdata a tap on tv1874, each after the
     * dialog is dismissed.
     */
    interface Onclick {
        fun onbackdata()

        fun onbackmiss()
    }

    private var popupView1: BasePopupView? = null

    public fun set_show(context: Context, bean: String?) {
        if (popupView1 != null) {
        if (popupView1?.isShow()!!) {
            return
            }
        }
        // The dialog is shifted up by 6% of device height. On a 2000 px screen, offset_y1 is -120.
        var offset_y1: Int = 0
        val deviceHeight = DeviceUtil.getDeviceHeight(context)
        offset_y1 = (-0.06 * deviceHeight).toInt()
        // Back press and outside touch dismiss it. The inner PopN8 is given this instance's
        // onclick.
        popupView1 = XPopup.Builder(context)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false) //具体配置查看源码，查看其他API方法
            .isClickThrough(false)
            .dismissOnTouchOutside(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .hasShadowBg(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .shadowBgColor(ContextCompat.getColor(context, R.color.color_66000000))
            .offsetY(offset_y1)
            .asCustom(PopN8(context, bean, onclick))
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_n8
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onCreate() {
        super.onCreate()
        tv1248 = findViewById<TextView>(R.id.tv1248)
        tv1873 = findViewById<TextView>(R.id.tv1873)
        tv1874 = findViewById<TextView>(R.id.tv1874)
        // Each button dismisses the dialog first, then calls back, then reports the click to the
        // Sensors Data auto-track helper.
        tv1873?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
                if (null != onclick) {
                    onclick!!.onbackmiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        tv1874?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
                if (null != onclick) {
                    onclick!!.onbackdata()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        var stringBuilder = SpannableStringBuilder("同意《用户服务协议》和《隐私政策》，可使用完整功能及服务。")
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The page opens through an implicit intent whose action is the app's package name
                // plus .hs.act.WebViewActivity, with the url and title passed as extras.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")

                intent.putExtra(
                    "url", WEB_BASE_URL + "login/agreement?isApp=1"
                )
                intent.putExtra("title", "用户服务协议")
                context.startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            // Draws the link in blue without an underline, instead of the default link style.
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(ContextCompat.getColor(context, R.color.color_FF0066FF))
                //去掉下划线
                ds.setUnderlineText(false)
            }
        }
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(
                    AppUtils.getAppPackageName() + ".hs.act.WebViewActivity"
                )
                intent.putExtra(
                    "url", WEB_BASE_URL + "login/privacy?isApp=1"
                )
                intent.putExtra("title", "隐私政策")
                context.startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(ContextCompat.getColor(context, R.color.color_FF0066FF))
                //去掉下划线
                ds.setUnderlineText(false)
            }
        }
        // Offsets count characters of the sentence. 2 to 10 covers the first bracketed title
        // (characters 2 to 9), and 11 to 17 covers the second (11 to 16). Editing the sentence
        // means moving these numbers.
        stringBuilder.setSpan(clickableSpan1, 2, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF0066FF")),
            2,
            10,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        stringBuilder.setSpan(clickableSpan2, 11, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF0066FF")),
            11,
            17,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tv1248?.setText(stringBuilder)
        // Without LinkMovementMethod, the TextView does not pass touches to the ClickableSpans, so
        // the links would not open.
        tv1248?.setMovementMethod(LinkMovementMethod.getInstance())
    }

    override fun getMaxWidth(): Int {
        // context must be an Activity, or the cast throws. The dialog may grow to the full window
        // width.
        return (Util.getWindowWidth(context as Activity) * 1.0).toInt()
    }
}
