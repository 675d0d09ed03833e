package com.example.appxhmy.spoken

import android.content.Intent
import android.graphics.Paint
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.example.appxhmy.R
import com.example.libxhnet.oldapi.bean.Compose
import com.example.libxhnet.oldapi.bean.Spoken
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.jiekou.LessonsPresenter

/**
 * The spoken exam's detail screen (SpokenListActivity's rows, and the "hs.act.SpokenDetailsActivity"
 * starts of Grade1Fragment2f5 and PostActivity, which hand it the exam's key under KEY), loaded by the
 * presenter's getSpokenDetail: the exam as its list row shows it, its coupons
 * (LessonCouponAdapter), its parts as chips (Adapter) and the chosen part's catalogue
 * (LessonCatalogFragment). An exam not bought goes to the order page.
 */
class SpokenDetailsActivity : LifeFullActivity<LessonsPresenter>() {

    companion object {
        const val KEY = "key"
    }

    private val key: String by lazy { intent.getStringExtra(KEY) ?: "" }

    private val lessonAdapter: Adapter by lazy {
        Adapter {
            showCatalog(it)
        }
    }
    private val couponAdapter: LessonCouponAdapter by lazy { LessonCouponAdapter() }

    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)
    override fun getLayoutResId(): Int = R.layout.activity_spoken_details

    override fun configView() {
        super.configView()
        findViewById<RecyclerView>(R.id.rlv_lesson).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rlv_lesson).adapter = lessonAdapter
        findViewById<RecyclerView>(R.id.rlv_coupon).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rlv_coupon).adapter = couponAdapter
        findViewById<TextView>(R.id.tv_disprice).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            goBuy()
        }
    }

    override fun initData() {
        super.initData()
        getPresenter().getSpokenDetail(key) {
            showDetail(it)
        }
    }

    private fun showDetail(spoken: Spoken) {
        Glide.with(this).load(spoken.imageUrl).into(findViewById<ImageView>(R.id.img_cover))
        findViewById<TextView>(R.id.tv_title).text = spoken.spokenExaminationName
        // as the list row: "2" is an exam taken whenever the sound check is done
        findViewById<TextView>(R.id.tv_time).text = if (spoken.newType == "2") "试音完成即可考试"
        else spoken.examStartTime.replace("-", ".") + "-" + spoken.examEndTime
        findViewById<TextView>(R.id.tv_buy_num).text = "已购${spoken.buyCount}"
        val bought = "1" == spoken.isBuy
        findViewById<TextView>(R.id.tv_price).text = Html.fromHtml("<small>￥</small>${spoken.cuCheck}")
        findViewById<TextView>(R.id.tv_disprice).text = "￥${spoken.cuCheckOriginal}"
        findViewById<View>(R.id.tv_price).visibility = if (bought) View.GONE else View.VISIBLE
        findViewById<View>(R.id.tv_disprice).visibility = if (bought) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_buy).text = if (bought) "已购买" else "立即购买"
        findViewById<View>(R.id.tv_buy).isEnabled = !bought

        val coupons = spoken.promotionalList.orEmpty()
        findViewById<View>(R.id.rlv_coupon).visibility = if (coupons.isEmpty()) View.GONE else View.VISIBLE
        couponAdapter.setData(coupons)

        val parts = spoken.composeList.orEmpty()
        findViewById<View>(R.id.rlv_lesson).visibility = if (parts.isEmpty()) View.GONE else View.VISIBLE
        if (parts.isNotEmpty()) {
            // the first part is chosen at the start (the adapter keeps the 1-based position)
            lessonAdapter.key = "1"
            lessonAdapter.setData(parts)
            showCatalog(parts[0])
        }
    }

    private fun showCatalog(compose: Compose) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_catalog, LessonCatalogFragment.newInstance(compose.key))
            .commitAllowingStateLoss()
    }

    /**
     * The order page of the exam, after a login, with goodsType "18", the web pages' link type of a
     * spoken exam.
     */
    private fun goBuy() {
        isLogin {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intent.putExtra("url", "ordersubmit_new?goodsKey=${key}&goodsNum=1&goodsType=18&isCart=0")
            startActivity(intent)
        }
    }
}
