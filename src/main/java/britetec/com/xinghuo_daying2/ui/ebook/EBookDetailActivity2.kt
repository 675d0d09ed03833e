/*
 * Shows an e-book's detail page. It fetches the book by the key passed in the intent, fills the
 * title, price and purchase bars, and pages between an introduction and a catalog in a ViewPager2
 * that is kept in step with a radio group. The fetched bookDetail is the shared state: the click
 * handlers, goBuy and the page callback read it with !!, so they need a successful fetch first.
 * Free claims go through the presenter and reload the page, while paid and points orders open an
 * order page through an action-string intent that carries a query URL. A "buyChange" EventBus
 * message and a login detected in onResume trigger a refetch, and a Sensors Data view timer runs
 * from onResume to onPause.
 */
package britetec.com.xinghuo_daying2.ui.ebook

import android.content.Intent
import android.graphics.Paint
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.AppUtils
import com.example.libxhbase.LifeActivityStateAdapter
import com.example.libxhnet.EventMsg
import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.oldapi.bean.EBook
import com.example.libxhnet.oldapi.bean.EBookParam
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.jiekou.EBookPresenter
import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.utils.UdeskUtils
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.appcommon.widgets.ShareDialog
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.fragment.EBookCatalogFragment
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail.LessonDetailFragment

class EBookDetailActivity2 : LifeFullActivity<EBookPresenter>() {
    private val pageTitle: String by lazy { intent.getStringExtra("title") ?: "" }
     private val pagerAdapter:LifeActivityStateAdapter by lazy {
         LifeActivityStateAdapter(this)
     }
    /**
     * Product key read from the KEY extra, defaulting to empty. It is used for the detail fetch,
     * the share URL, the analytics commodity_id and every order URL.
     */
    val key by lazy {
        intent.getStringExtra(KEY) ?: ""
    }
    /**
     * Held so onResume can refresh the catalog page after it is attached. It is replaced on each
     * successful initData.
     */
    private var eBookCatalogFragment: EBookCatalogFragment? = null
    /**
     * Null until the first detail fetch succeeds. A state "2" or "3" response leaves it unset.
     */
    var bookDetail: EBook? = null
    private var curr_pos = 0
    /**
     * Login state captured once in configView. onResume compares it with SpUtil.isLogin() to spot
     * a login made while the page was in the background.
     */
    private var isLogin = false
    /**
     * One-shot flag that onResume clears after it reloads the catalog.
     */
    var reFresh=false
    /**
     * The share icon is hidden when key is found in this comma-joined text by a String.contains
     * test.
     */
    private val keys = "1828987780021402240,1828987393474345728,1680697299435880896"
    /**
     * Holds the last dialog built so that its own button lambdas can dismiss it.
     */
    var dDialog: DDialog? = null

    companion object {
        /**
         * Extra names: KEY carries the product key, and TYPE is passed on to EBookDataActivity.
         */
        val KEY = "key"
        val TYPE = "type"
    }

    override fun getPresenter(): EBookPresenter {
        return EBookPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_ebook_detail2
    }

    override fun configView() {
        super.configView()
        // Set before anything else, because it depends only on the intent key and not on the
        // fetched detail.
        findViewById<ImageView>(R.id.img_share).visibility =
            if (keys.contains(key)) View.GONE else View.VISIBLE
        // The guard avoids a second registration if configView runs again. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Assigning the flag replaces any other paint flags on this view, leaving only the
        // strike-through for the old price.
        findViewById<TextView>(R.id.tv_older_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        // A limit of 10 keeps both pages (intro and catalog) alive, so switching tabs does not
        // recreate them.
        findViewById<ViewPager2>(R.id.vp_ebook).offscreenPageLimit = 10
        findViewById<ViewPager2>(R.id.vp_ebook).adapter = pagerAdapter
        isLogin = SpUtil.isLogin()
    }

    override fun initData() {
        super.initData()
        // Also called again after a free claim and on a "buyChange" event, so every branch below
        // must reset the views it touches rather than assume the initial layout.
        getPresenter().getEBookDetail(key) {
            // State "2" and "3" each show a notice and leave through onBackPressed without storing
            // the detail.
            if ("2" == it.state) {
                Toast.makeText(this, "该产品未上架", Toast.LENGTH_LONG).show()
                onBackPressed()
            } else if ("3" == it.state) {
                Toast.makeText(this, "该产品已过期", Toast.LENGTH_LONG).show()
                onBackPressed()
            } else {
                bookDetail = it
                findViewById<TextView>(R.id.tv_title).text = it.name
                findViewById<TextView>(R.id.toolbar_title).text = it.name
                findViewById<TextView>(R.id.tv_time).text = it.endTime
                // isOwn "1" means the user already has the book: the data entry shows and the
                // whole bottom purchase bar hides.
                findViewById<TextView>(R.id.tv_data).visibility = if ("1" == it.isOwn) View.VISIBLE else View.GONE
                findViewById<ConstraintLayout>(R.id.ctl_bottom).visibility =
                    if ("1" == it.isOwn) View.GONE else View.VISIBLE
                // chargeType "0" marks a free book. Otherwise the price gets a small yuan sign,
                // e.g. price "29.9" renders as ￥29.9.
                findViewById<TextView>(R.id.tv_price).text =
                    if ("0" == it.chargeType) "免费" else Html.fromHtml("<small>￥</small>" + it.price)
                findViewById<TextView>(R.id.tv_older_price).visibility =
                    if (it.originalCost.isNullOrEmpty() || "0" == it.chargeType) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tv_older_price).text = "￥${it.originalCost}"
                findViewById<TextView>(R.id.tv_num).text = if ("0" == it.chargeType) "已领 ${it.buyers}" else "已购 ${it.buyers}"
                findViewById<TextView>(R.id.tv_buy).text = if ("0" == it.chargeType) "免费领取" else "立即购买"
                // A non-empty integralBuy switches to the points-promotion bar (ctl_bottom2).
                // There, integralBuy "1" means the user has enough points, and any other value
                // shows the "not enough points, go earn" prompts that ll121 routes to the points
                // shop.
                if (!it.integralBuy.isNullOrEmpty()) {//活动
                    findViewById<ConstraintLayout>(R.id.ctl_bottom2).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.ctl_bottom1).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_price2).text = it.integralPrice
                    findViewById<TextView>(R.id.tv_price3).text = it.integralPoint
                    findViewById<TextView>(R.id.tv_buyer_count).text = "原价"+ it.price+"元"
                    findViewById<TextView>(R.id.tv_buyer_count2).text = "已购 ${it.buyers}"
                    findViewById<ConstraintLayout>(R.id.ll_assemble_buy).visibility = View.VISIBLE
                    if ("1" == it.integralBuy) {//够积分
                        findViewById<TextView>(R.id.tv_buy2).text = Html.fromHtml("<big>原价购买</big>")
                        findViewById<TextView>(R.id.tv_assemble_buy).text = Html.fromHtml("<big>积分购买</big>")
                        findViewById<TextView>(R.id.tv_assemble_buy2).visibility =View.GONE
                    } else {//积分不够
                        findViewById<TextView>(R.id.tv_buy2).text = Html.fromHtml("<big>原价购买</big>")
                        findViewById<TextView>(R.id.tv_assemble_buy).text ="积分不足"
                        findViewById<TextView>(R.id.tv_assemble_buy2).text ="点我去挣积分"
                    }
                } else {//正常
                    findViewById<ConstraintLayout>(R.id.ctl_bottom1).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.ctl_bottom2).visibility = View.GONE

                }
                // Page order matters: index 0 is the introduction and index 1 the catalog. This
                // matches the radio buttons' child order used by both the radio and page
                // listeners.
                val fragments = mutableListOf<Fragment>()
                eBookCatalogFragment =
                    EBookCatalogFragment.newInstance(key, it.isOwn, it.type ?: "1")
                fragments.add(LessonDetailFragment.newInstance(it.details))
                fragments.add(eBookCatalogFragment!!)
                pagerAdapter.setFragmentList(fragments)
                // Owners land directly on the catalog page, and the page callback then checks the
                // second radio button.
                if ("1" == it.isOwn) {
                    findViewById<ViewPager2>(R.id.vp_ebook).currentItem = 1
                }
            }

        }

    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.img_share).setOnClickListener {
            // Sharing reports the share points task before the dialog opens. The share link is the
            // web detail page for this key.
            isLogin {
                //统计积分
                addIntegral("电子书")
                ShareDialog(this) { it, d ->
                    ShareUtils.share(
                        this,
                        it,
                        bookDetail?.name ?: "",
                        "",
                        "${WEB_BASE_URL}ebook/ebookdetail?key=$key",
                        onStart = {
                            d.dismiss()
                        }
                    )
                }.show()
            }
        }
        // Maps the checked button to its child index to select the page. The sizes then mark the
        // checked tab at 18sp and the others at 15sp.
        findViewById<RadioGroup>(R.id.rg_book).setOnCheckedChangeListener { group, checkedId ->
            findViewById<ViewPager2>(R.id.vp_ebook).currentItem =
                group.indexOfChild(group.findViewById(checkedId))
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child is RadioButton) {
                    child.textSize = 15F
                }
            }
            (group.findViewById<RadioButton>(checkedId)).textSize = 18F
        }
        // Keeps the radio group in sync when the user swipes. The isChecked guard stops the radio
        // listener, which sets currentItem again, from bouncing back and forth.
        findViewById<ViewPager2>(R.id.vp_ebook).registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                (findViewById<RadioGroup>(R.id.rg_book).getChildAt(position) as RadioButton).apply {
                    if (!isChecked){
                        isChecked = true
                    }
                }
                // Each page change is logged as an analytics click with the page's name.
                if (position==0){
                    saClick("点击图书介绍（智能书）")
                }else{
                    saClick("点击图书目录（智能书）")
                }
                curr_pos = position
                // Reads bookDetail with !!, so it relies on the detail having loaded before any
                // page is selected. For non-owners the purchase bar is visible on both pages.
                if ("1" == bookDetail!!.isOwn) {
                    findViewById<ConstraintLayout>(R.id.ctl_bottom).visibility = View.GONE
                } else {
                    if (curr_pos == 0) {
                        findViewById<ConstraintLayout>(R.id.ctl_bottom).visibility = View.VISIBLE
                    } else {
                        findViewById<ConstraintLayout>(R.id.ctl_bottom).visibility = View.VISIBLE
                    }
                }
            }
        })
        // The analytics click is recorded even when the login gate stops the chat from opening.
        findViewById<ImageView>(R.id.tv_service11).setOnClickListener {
            saClick("点击图书客服（智能书）")

            isLogin {

                UdeskUtils.openChatView(this)
            }
        }
        // i is the vertical offset: 0 when fully expanded and negative when collapsing. With
        // totalScrollRange 300 and tv_title 60px tall, an offset of -40 keeps the shadow, while
        // -100 or -300 shows the toolbar title instead.
        findViewById<AppBarLayout>(R.id.abl).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            //当前列表第一项没有被折叠掉
            if (i == 0) {
                findViewById<TextView>(R.id.toolbar_title).visibility = View.GONE
                findViewById<ImageView>(R.id.img_shadow).visibility = View.VISIBLE
            } else if (Math.abs(i) >= appBarLayout.totalScrollRange) {
                findViewById<TextView>(R.id.toolbar_title).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_shadow).visibility = View.GONE
            } else if (Math.abs(i) > findViewById<TextView>(R.id.tv_title).height) {
                findViewById<TextView>(R.id.toolbar_title).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_shadow).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.toolbar_title).visibility = View.GONE
                findViewById<ImageView>(R.id.img_shadow).visibility = View.VISIBLE
            }
        })
        findViewById<TextView>(R.id.tv_data).setOnClickListener {
            // Passes an EBookParam holding only the book key, plus the book type with the same "1"
            // default as the catalog.
            startActivity<EBookDataActivity>(
                "reportData" to EBookParam().apply { bookKey = key },
                TYPE to (bookDetail?.type ?: "1")
            )
        }
        findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            isLogin {
                // Free books are claimed at once with no dialog. On success the page reloads and
                // result 200 is returned to the caller.
                if ("0" == bookDetail!!.chargeType) {
                    //免费
                    getPresenter().freeBuySmartBook(key) {
                        mToast("免费领取成功")
                        initData()
                        setResult(200)
                    }
                } else {
                    // The validity sentence is added only when endTime is not "长期". Confirming
                    // opens the order page for one unit of goodsType 7, not from the cart.
                    dDialog = DDialog(this).setWidth(250).setGravity(Gravity.LEFT)
                        .setMessage("购买后可继续学习，该资源为虚拟产品，购买后不可退款，${if ("长期" != bookDetail?.endTime) "请在${bookDetail?.endTime}之前完成学习，过期将失效。" else ""}是否确认购买？")
                        .setNegativeButton("考虑一下") {
                            dDialog?.dismiss()
                        }
                        .setPositiveButton("立即购买") {
                            dDialog?.dismiss()
                            // The target is resolved by an action string made from the app's
                            // package name, not by a class reference.
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                            intent.putExtra(
                                "url",
                                "ordersubmit?goodsKey=$key&goodsNum=1&goodsType=7&isCart=0"
                            );
                            startActivity(intent)
                        }
                    dDialog?.show()
                }
            }
        }
        // Same flow as tv_buy, except the dialog message puts a <br/> before the question.
        findViewById<TextView>(R.id.tv_buy2).setOnClickListener {
            isLogin {
                if ("0" == bookDetail!!.chargeType) {
                    //免费
                    getPresenter().freeBuySmartBook(key) {
                        mToast("免费领取成功")
                        initData()
                        setResult(200)
                    }
                } else {
                    dDialog = DDialog(this).setWidth(250).setGravity(Gravity.LEFT)
                        .setMessage("购买后可继续学习，该资源为虚拟产品，购买后不可退款，${if ("长期" != bookDetail?.endTime) "请在${bookDetail?.endTime}之前完成学习，过期将失效。" else ""}<br/>是否确认购买？")
                        .setNegativeButton("考虑一下") {
                            dDialog?.dismiss()
                        }
                        .setPositiveButton("立即购买") {
                            dDialog?.dismiss()
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                            intent.putExtra(
                                "url",
                                "ordersubmit?goodsKey=$key&goodsNum=1&goodsType=7&isCart=0"
                            );
                            startActivity(intent)
                        }
                    dDialog?.show()
                }
            }
        }
        findViewById<LinearLayout>(R.id.ll121).setOnClickListener {
            isLogin {
                // integralBuy "0" sends the user to the points shop. Any other value confirms,
                // then orders with the integralBuy value passed as the integral parameter.
                if (bookDetail!!.integralBuy == "0") {//积分不足

                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                    intent.putExtra(
                        "url",
                        "integrateShop/integrate"
                    );
                    startActivity(intent)
                } else {
                    dDialog = DDialog(this).setWidth(250).setGravity(Gravity.LEFT)
                        .setMessage("领取后可继续学习，${if ("长期" != bookDetail?.endTime) "请在${bookDetail?.endTime}之前完成学习，过期将失效。" else ""}<br/>是否确认领取？")
                        .setNegativeButton("考虑一下") {
                            dDialog?.dismiss()
                        }
                        .setPositiveButton("立即领取") {
                            dDialog?.dismiss()
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                            intent.putExtra(
                                "url",
                                "ordersubmit?goodsKey=$key&integral=${bookDetail!!.integralBuy}&goodsNum=1&goodsType=7&isCart=0"
                            );
                            startActivity(intent)
                        }
                    dDialog?.show()
                }
            }
        }
    }

    /**
     * Returns the text after the first colon and before any second one: "10:30" gives "30",
     * "1:2:3" gives "2", and text with no colon gives "".
     */
    fun splitTime(string: String): String {
        val split = string.split(":")
        return if (split.size > 1) split[1] else ""
    }

    override fun onResume() {
        super.onResume()
        // Starts the analytics view timer that saEnd in onPause closes under the same event name.
        saStart()
        // The refetch branch runs only when the page opened logged out and the user is now logged
        // in. isLogin is not reassigned here, so every later resume in that state refetches too.
        if (isLogin || !SpUtil.isLogin()){
            eBookCatalogFragment?.let {
                if (it.isAdded) {
                    // The catalog reloads only when it is attached and the one-shot flag is set.
                    if (reFresh) {
                        reFresh = false
                        eBookCatalogFragment!!.initData()
                    }
                }
            }
        }else{
            // This refetch updates ownership views and the catalog, but does not rebuild the
            // fragments or recheck the listing state as initData does.
            getPresenter().getEBookDetail(key) {
                bookDetail = it
                findViewById<TextView>(R.id.tv_data).visibility = if ("1" == it.isOwn) View.VISIBLE else View.GONE
                findViewById<ConstraintLayout>(R.id.ctl_bottom).visibility =
                    if ("1" == it.isOwn) View.GONE else View.VISIBLE
                if ("1" == it.isOwn) {//已领取
                    findViewById<ViewPager2>(R.id.vp_ebook).currentItem = 1
                }
                eBookCatalogFragment?.let { fragment ->
                    if (fragment.isAdded) {
                        fragment.freshData(it.isOwn)
                    }
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Closes the view timer with the current detail, which may still be null if no fetch
        // succeeded.
        saEnd(bookDetail)
    }

    /**
     * Public entry for starting a purchase from outside the activity's own buttons. Unlike tv_buy,
     * a free book asks for confirmation before claiming.
     */
    fun goBuy() {
        isLogin{
            if ("0" == bookDetail!!.chargeType) {
                dDialog = DDialog(this).setMessage("领取后可继续学习，${if ("长期" != bookDetail?.endTime) "请在${bookDetail?.endTime}之前完成学习，过期将失效。" else ""}<br/>是否确认领取？").setWidth(250)
                    .setGravity(Gravity.LEFT)
                    .setNegativeButton("考虑一下") {
                        dDialog?.dismiss()
                    }
                    .setPositiveButton("立即领取") {
                        dDialog?.dismiss()
                        getPresenter().freeBuySmartBook(key) {
                            mToast("免费领取成功")
                            initData()
                            setResult(200)
                        }
                    }
                dDialog?.show()
            } else {
                dDialog = DDialog(this).setMessage("购买后可继续学习，该资源为虚拟产品，购买后不可退款，${if ("长期" != bookDetail?.endTime) "请在${bookDetail?.endTime}之前完成学习，过期将失效。" else ""}是否确认购买？").setWidth(250).setGravity(Gravity.LEFT)
                    .setNegativeButton("考虑一下") {
                        dDialog?.dismiss()
                    }
                    .setPositiveButton("立即购买") {
                        dDialog?.dismiss()
                        // When integralBuy is "1", the order URL adds integral=1; otherwise it
                        // matches the plain paid order.
                        if ("1" == bookDetail?.integralBuy) {//积分购买
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                            intent.putExtra(
                                "url",
                                "ordersubmit?goodsKey=$key&goodsNum=1&goodsType=7&isCart=0&integral=1"
                            );
                            startActivity(intent)
                        } else {
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                            intent.putExtra(
                                "url",
                                "ordersubmit?goodsKey=$key&goodsNum=1&goodsType=7&isCart=0"
                            );
                            startActivity(intent)
                        }
                    }
                dDialog?.show()
            }
        }
    }

    /**
     * Builds the shared analytics properties. With a null detail, only commodity_id,
     * commodity_type and is_sign_in are set. A missing original or current price is sent as "0".
     */
    private fun setProperty(detail: EBook?): JSONObject {
        //        commodity_id（商品id）   commodity_name（商品名字）   commodity_type(商品类型)    commodity_validity(商品有效期)
//original_price（商品原价）  current_price(当前价格)   buy_it_or_not(是否购买) is_sign_in。
        val jsonObject = JSONObject()
        jsonObject.put("commodity_id", key)
        jsonObject.put("commodity_type", "智能书")
        detail?.let {
            jsonObject.put("commodity_name", it.name)
            jsonObject.put("commodity_validity", it.endTime)
            jsonObject.put("original_price", it.originalCost ?: "0")
            jsonObject.put("current_price", it.price ?: "0")
            jsonObject.put("buy_it_or_not", "1" == it.isOwn)
        }
        jsonObject.put("is_sign_in", SpUtil.isLogin())
        return jsonObject
    }

    private fun saStart() {
        // Analytics errors are swallowed so that tracking can never interrupt the page lifecycle.
        try {
            SensorsDataAPI.sharedInstance().trackTimerStart("view_commodity_detail")
        } catch (e: Exception) {
        }
    }

    private fun saEnd(detail: EBook?) {
        try {
            val properties = setProperty(detail)
            SensorsDataAPI.sharedInstance().trackTimerEnd("view_commodity_detail", properties)
        } catch (e: Exception) {
        }
    }

    fun saClick(name: String) {
        try {
            // Adds operation_name to the common properties, so each click event carries the full
            // product snapshot.
            val properties = setProperty(bookDetail)
            //操作路径
            properties.put("operation_name", name)
            SensorsDataAPI.sharedInstance().track("operation_commodity_detail", properties)
        } catch (e: Exception) {
        }
    }

    /**
     * POSTING delivers on the poster's thread, so initData runs on whatever thread sent
     * "buyChange".
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if ("buyChange" == msg.action) {
            initData();
            // Result 200 tells the caller that ownership may have changed.
            setResult(200)
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, pairing with the guarded register in configView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Reports the share integral task ("7") and shows the points remark the server returns. */
    fun addIntegral(text: String) {
        getPresenter().tastIntegral("7", text) {
            // No toast is shown when the response has no remark or an empty one.
            if (!it["integralRemark"].isNullOrEmpty())
                Toast.makeText(this, it["integralRemark"], Toast.LENGTH_LONG).show()
        }
    }
}
