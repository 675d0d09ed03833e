/*
 * Shows the goods that one coupon applies to, found by a key taken from the launch intent.
 * initData asks the presenter for that coupon's page. Its callback fills the list adapter, formats
 * the coupon's face value into tv_price and sets the title, validity and limit texts. Tapping a
 * good records an analytics click and opens a screen chosen by the good's type. The e-book screen
 * is opened for a result, and a matching result reloads the page through initData; screen tracking
 * reports the same key as the related resource.
 */
package britetec.com.xinghuo_daying2.ui.main

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.jetbrains.anko.sp
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R

class CouponUseGoodsActivity : LifeActivity<BasePresenter>(), ScreenAutoTracker {

    override fun getLayoutResId(): Int = R.layout.activity_coupon_use_goods

    override fun statusColor() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.color_f5f6f9)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_f5f6f9)
            .keyboardEnable(true)
            .init()
    }

    private val pageTitle: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    /**
     * 优惠券的key
     */
    private val key: String by lazy {
        // The extra takes precedence over a query parameter of the launching URI; if neither
        // exists the key is an empty string, and that is what gets requested and tracked.
        intent.getStringExtra(KEY)
            ?: intent.data?.getQueryParameter(KEY) ?: ""
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        super.initData()
        // Also called again from onActivityResult; each callback reattaches the same adapter and
        // calls setData with the fresh list.
        presenter.promotionalGoodPage(
            key
        ) {
            findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
            adapter.setData(it.list)
            // Type "1" renders as an amount and type "2" as a discount; any other or null type
            // leaves tv_price as it was.
            when (it.promotional?.type) {
                "1" -> {
                    var text = it.promotional?.facevalue ?: ""
                    text = "¥$text"
                    // The point is searched for after the ¥ is prefixed, so for facevalue "9.90"
                    // the text is "¥9.90" and indexOf is 2: the ¥ gets 14sp, "9.90" gets 28sp and
                    // ".90" gets an extra 14sp span.
                    val indexOf = text.indexOf(".")
                    val spannableString = SpannableString(text)
                    spannableString.setSpan(
                        AbsoluteSizeSpan(sp(14)),
                        0,
                        1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        AbsoluteSizeSpan(sp(28)),
                        1,
                        spannableString.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    if (indexOf > 0) {
                        spannableString.setSpan(
                            AbsoluteSizeSpan(sp(14)),
                            indexOf,
                            spannableString.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    findViewById<TextView>(R.id.tv_price).text = spannableString
                }
                "2" -> {
                    var text = it.promotional?.facevalue ?: ""
                    text += "折"
                    // For facevalue "8.5" the text is "8.5折": "8.5" gets 28sp and 折 gets 14sp, and
                    // with the point at 1 the extra 14sp span covers only ".5", stopping before 折.
                    val indexOf = text.indexOf(".")
                    val spannableString = SpannableString(text)
                    spannableString.setSpan(
                        AbsoluteSizeSpan(sp(28)),
                        0,
                        spannableString.length - 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        AbsoluteSizeSpan(sp(14)),
                        spannableString.length - 1,
                        spannableString.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    if (indexOf > 0) {
                        spannableString.setSpan(
                            AbsoluteSizeSpan(sp(14)),
                            indexOf,
                            spannableString.length - 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    findViewById<TextView>(R.id.tv_price).text = spannableString
                }
            }
            findViewById<TextView>(R.id.tv_title_1).text = it.promotional?.name
            findViewById<TextView>(R.id.tv_time).text = it.promotional?.valid
            findViewById<TextView>(R.id.tv_limit).text = it.promotional?.name2
        }
    }


    /**
     * Created on first use, which happens inside the first load callback; reloads reuse the same
     * instance.
     */
    private val adapter: CouponGoodsAdapter by lazy {
        CouponGoodsAdapter { it, position ->
            SaUtil.setClickList("双十一-可用商品", if (it.type == "1") "网课" else if (it.type == "2") "图书" else "智能书", it.key, position + 1)
            if (it.type == "1") {
                // Course goods open a lesson list when dataType is "1" and a lesson detail
                // otherwise; every target is an implicit intent whose action starts with this
                // app's package name.
                if ("1" == it.dataType) {
                    startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.LessonListActivityold1").apply {
                        putExtra("key", it.key)
                        putExtra("title", it.title)
                    })
                } else {
                    startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.LessonDetailActivity").apply {
                        putExtra("key", it.key)
                    })
                }
            } else if (it.type == "2") {
                startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.PostActivity").apply {
                    // Books open a generic page that is given a relative url carrying the key as
                    // its id.
                    putExtra("url", "bookdetail?id=${it.key}")
                })
            } else if (it.type == "3") {
                startActivityForResult(Intent("${AppUtils.getAppPackageName()}.hs.act.EBookDetailActivity").apply {
                    putExtra("key", it.key)
                }, 100)
            }
        }
    }

    override fun configView() {
        super.configView()
        // The layout manager is set here, while the adapter is attached only once data arrives.
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 200 for request 100, the e-book screen, triggers a reload; any other
        // result or request does nothing beyond the super call.
        if (resultCode == 200 && requestCode == 100) {
            initData()
        }
    }

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("related_resource", "优惠券")
            put("related_resource_id", key)
        }
    }

    override fun getScreenUrl(): String = ".ui.main.coupon.CouponUseGoodsActivity"

    companion object {
        val KEY = "key"
    }
}
