/*
 * Shows the goods a coupon can be used on. Loading sends the coupon key from the launching intent
 * to the presenter, and the callback fills the list and the coupon header with its value, name,
 * validity span and limit text. Tapping an item logs a click event and opens a page chosen by the
 * item's type. Coming back from the smart-book detail with result 200 runs the load again. Screen
 * tracking reports the same key as the related resource id.
 */
package britetec.com.xinghuo_daying.ui.main.coupon

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan

import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import kotlinx.android.synthetic.main.activity_coupon_use_goods.*

import org.jetbrains.anko.sp
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.json.JSONException
import org.json.JSONObject

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import com.pelvivel.appcommon.webviews.PostActivity
import com.pelvivel.appcommon.shence.SaUtil
import britetec.com.xinghuo_daying.ui.ebook.EBookDetailActivity
import britetec.com.xinghuo_daying.ui.main.LessonListActivityold1
import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity

/**
 * 优惠券 可用商品
 */
class CouponUseGoodsActivity : LifeActivity<BasePresenter>(), ScreenAutoTracker {

    companion object {
        /**
         * Extra name under which callers pass the coupon key, which is read into key below.
         */
        val KEY = "key"
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_coupon_use_goods
    }

    override fun statusColor() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_f5f6f9)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_f5f6f9)
                .keyboardEnable(true)
                .init()
    }

    private val title by lazy { intent.getStringExtra("title") ?: "" }
    /**
     * Falls back to an empty string when the extra is missing, so the presenter call and the
     * tracking properties always get a non-null key.
     */
    private val key by lazy { intent.getStringExtra(KEY) ?: "" }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private val adapter by lazy {
        // The click label maps type "1" and "2" to course and book names and any other type to
        // smart book, and it sends a position that counts from 1.
        CouponGoodsAdapter { item, position ->
            SaUtil.setClickList("双十一-可用商品",
                    if (item.type == "1") "网课" else if (item.type == "2") "图书" else "智能书", item.key,
                    position + 1)
            when (item.type) {
                "1" -> {//网课
                    // dataType "1" opens a lesson list that gets both key and title; any other
                    // dataType opens a single lesson's detail page.
                    if ("1" == item.dataType) {
                        val intentInfo = Intent(this, LessonListActivityold1::class.java)
                        intentInfo.putExtra("key", item.key)
                        intentInfo.putExtra("title", item.title)
                        startActivity(intentInfo)
                    } else {
                        val intentInfo = Intent(this, LessonDetailActivity::class.java)
                        intentInfo.putExtra(LessonDetailActivity.KEY, item.key)
                        startActivity(intentInfo)
                    }
                }
                "2" -> startActivity<PostActivity>("url" to "bookdetail?id=${item.key}")
                "3" -> startActivityForResult<EBookDetailActivity>(100, EBookDetailActivity.KEY to item.key)
            }
        }
    }

    override fun initData() {
        super.initData()
        // The adapter is attached inside the callback, so the list stays empty until data arrives;
        // each reload calls setData again on the same lazy adapter.
        presenter.promotionalGoodPage(key) {
            rv_list.adapter = adapter
            adapter.setData(it.list)
            // Type "1" shows an amount with a leading ¥, type "2" a discount with a trailing 折;
            // any other type leaves tv_price unchanged.
            val priceText = if (it.promotional?.type == "1") {
                val price = "¥${it.promotional?.facevalue ?: ""}"
                // Index 0 is always ¥, so suffix > 0 only when a decimal point exists. For
                // "¥12.50", ¥ gets 18sp, "12.50" gets 32sp, then ".50" gets a further 18sp span.
                val suffix = price.indexOf(".")
                val stringBuilder = SpannableString(price)
                stringBuilder.setSpan(AbsoluteSizeSpan(sp(18)), 0, 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                stringBuilder.setSpan(AbsoluteSizeSpan(sp(32)), 1, stringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // A facevalue of null gives just "¥", so the 32sp span covers the empty range
                // 1..1.
                if (suffix > 0) stringBuilder.setSpan(AbsoluteSizeSpan(sp(18)), suffix, stringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                stringBuilder
            } else if (it.promotional?.type == "2") {
                val price = "${it.promotional?.facevalue ?: ""}折"
                val suffix = price.indexOf(".")
                val stringBuilder = SpannableString(price)
                // For "8.5折" (length 4), "8.5" gets 32sp, 折 gets 18sp, and suffix 1 adds 18sp over
                // ".5", stopping before 折.
                stringBuilder.setSpan(AbsoluteSizeSpan(sp(32)), 0, stringBuilder.length - 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                stringBuilder.setSpan(AbsoluteSizeSpan(sp(18)), stringBuilder.length - 1, stringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                if (suffix > 0) stringBuilder.setSpan(AbsoluteSizeSpan(sp(18)), suffix, stringBuilder.length - 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                stringBuilder
            } else null
            if (priceText != null) tv_price.text = priceText
            tv_title_1.text = it.promotional?.name
            // Hyphens in each date become dots, and a single hyphen joins the start and end.
            tv_time.text = "${it.promotional?.startTime?.replace("-", ".")}-" +
                    "${it.promotional?.endTime?.replace("-", ".")}"
            tv_limit.text = it.promotional?.name2
        }
    }

    override fun configView() {
        super.configView()
        rv_list.layoutManager = LinearLayoutManager(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 matches the smart-book launch above, and 200 is the result that asks
        // for a refresh.
        if (resultCode == 200 && requestCode == 100) {//智能书详情返回后刷新
            initData()
        }
    }

    override fun getScreenUrl(): String {
        return ".ui.main.coupon.CouponUseGoodsActivity"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // The coupon key is sent as related_resource_id next to a fixed coupon label.
        val properties = JSONObject()
        properties.put("related_resource", "优惠券")
        properties.put("related_resource_id", key)
        return properties
    }
}
