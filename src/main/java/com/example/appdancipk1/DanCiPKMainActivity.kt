/*
 * Drives the PK activity entry screen. initData fetches the activity result, saves its id and
 * title to MMKV, and may open a result dialog. It then shows either an empty state or the content,
 * where the content loads the paged gift list and the user's star and grade info. Every later
 * request and the start button read the id back from MMKV. The dialog and the result bean are kept
 * in fields so the EventBus handler can finish the address step. The activity registers with
 * EventBus in configView and unregisters in onDestroy.
 */
package com.example.appdancipk1

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.example.appdancipk1.adapter.GiftAdapter
import com.example.appdancipk1.adapter.StarAdapter
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.PkActivityResultBean
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.basex.LifeFullDarkActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.widgets.NoPaddingTextView
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 单词PK-入口页面
 */
class DanCiPKMainActivity : LifeFullDarkActivity<DanCiPkPresenter>() {

    override fun getPresenter(): DanCiPkPresenter {
        return DanCiPkPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_dancipk_main
    }

    /**
     * Created lazily; the adapter's callback asks for the next gift page through loadGift.
     */
    private val giftAdapter by lazy {
        GiftAdapter {
            //加载更多
            loadGift()

        }
    }

    private val starAdapter by lazy {
        StarAdapter()
    }

    /**
     * Shows the floating view once the layout has been set, using advType and advPosition from the
     * base class.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        showFloatingView(advType,advPosition)
    }

    override fun configView() {
        super.configView()
        // The guard is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //星星获取列表
        findViewById<RecyclerView>(R.id.rv_star_list).layoutManager = LinearLayoutManager(this)?.apply {
            orientation =
                LinearLayoutManager.HORIZONTAL
        }
        findViewById<RecyclerView>(R.id.rv_star_list).adapter = starAdapter
        //奖品列表
        findViewById<RecyclerView>(R.id.rv_gift).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_gift).adapter = giftAdapter
    }

    override fun initData() {
        super.initData()
        //获取活动前置资料
        presenter.getActivityResult({ bean ->
            pkActivityResultBean=bean
            // The id must be stored before getGift and initUserInfo run below, because both read
            // it back from MMKV rather than from bean.
            MmkvUtils.getInstance().set_common(
                "DanCiPk_ID",
                bean.field7
            )
            // The title is read only in onDestroy, as the season name of the page-duration event.
            MmkvUtils.getInstance().set_common(
                "DanCiPk_TITLE",
                bean.field11
            )
            // The close callback records the close with field9, or an empty string, and only for a
            // logged-in user. The claim callback opens the address page with field8 in its query,
            // and the chosen address comes back later through busMessage.
            if (bean.type == "1") {//有结果，直接弹出领取
                resultDialog=
                    PkResultDialog(this, {//关闭
                        isLogin {
                            presenter.recordClose(
                                pkActivityResultBean?.field9?:"",
                                {},
                                {})
                        }
                    },{//领取
                        startActivity(Intent(AppUtils.getAppPackageName()+".hs.act.PostActivity").apply {
                            putExtra("url","address?isWordPK=1&userAddressKey=${bean.field8}")
                        })
                    })
                resultDialog?.setData(bean)
                resultDialog?.show()
            }
            // A missing or empty id means no running activity: the scroll content and top
            // background are hidden and the empty layout is shown. Gifts and user info are
            // requested only in the else branch.
            if (bean.field7.isNullOrEmpty()) {
                findViewById<ConstraintLayout>(R.id.cl).setBackgroundResource(R.drawable.shape_gradient_8a6efa_6076ec)
                findViewById<NestedScrollView>(R.id.ns).visibility =View.GONE
                findViewById<View>(R.id.view_top_bg).visibility =View.GONE
                findViewById<ConstraintLayout>(R.id.cl_empty).visibility =View.VISIBLE

            }else{
                findViewById<ConstraintLayout>(R.id.cl).setBackgroundResource(R.drawable.shape_gradient_7a6cf8_6276ed)
                findViewById<NestedScrollView>(R.id.ns).visibility =View.VISIBLE
                findViewById<View>(R.id.view_top_bg).visibility =View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_empty).visibility =View.GONE
                //获取奖品列表
                getGift()
                //初始化用户信息
                initUserInfo()
            }
        }, {
            findViewById<ConstraintLayout>(R.id.cl).setBackgroundResource(R.drawable.shape_gradient_8a6efa_6076ec)
            findViewById<NestedScrollView>(R.id.ns).visibility =View.GONE
            findViewById<View>(R.id.view_top_bg).visibility =View.GONE
            findViewById<ConstraintLayout>(R.id.cl_empty).visibility =View.VISIBLE
        })

    }
    /**
     * page is the 1-based page number sent to the award list and step is the page size. getGift
     * sends the current page and loadGift moves it forward.
     */
    private var page = 1
    private var step = 10

    /**
     * 加载更多
     */
    fun loadGift(){
        // page is advanced before the request, and the failure callback rolls it back, so a retry
        // asks for the same page. Example: page 1 becomes 2, the request fails, and page returns
        // to 1.
        page++
        presenter.getAwardList(
            MmkvUtils.getInstance().get_common(
                "DanCiPk_ID"
            ) ?: "",
            page.toString(),
            step.toString(),
            {
                giftAdapter.addData(it.list)
                // More pages are assumed whenever a full page came back: 10 items with step 10
                // keeps loading on, while 7 items stops it.
                giftAdapter.setMore((it.list?.size
                    ?: 0) >= step)

            }, {
                page--
            })
    }

    /**
     * 初始化用户信息
     */
    private fun initUserInfo() {
        // Also called again when the "updatePKStar" event arrives, so all of these views are
        // simply overwritten.
        presenter.getPkUserInfo(MmkvUtils.getInstance().get_common(
            "DanCiPk_ID"
        ) ?: "",{
            findViewById<TextView>(R.id.tv_name).text = it.name
            findViewById<TextView>(R.id.tv_star_num).text = it.count
            findViewById<TextView>(R.id.tv_doushenglv).text = it.score
            // The avatar is center-cropped, and setResource wraps the bitmap in a circular
            // RoundedBitmapDrawable; the default head image covers loading and errors.
            Glide.with(this).asBitmap().load(it.img).placeholder(R.drawable.ic_moren_head).error(R.drawable.ic_moren_head).centerCrop().into(object : BitmapImageViewTarget(
                findViewById(R.id.iv_user_head)
            ){
                protected override fun setResource(resource: Bitmap?) {
                    val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getView().context.resources, resource)
                    circularBitmapDrawable.isCircular = true
                    getView().setImageDrawable(circularBitmapDrawable)
                }})
            Glide.with(this).asBitmap().load(it.gradeUserCover).centerCrop().into(findViewById<ImageView>(R.id.iv_level_head))
            Glide.with(this).asBitmap().load(it.gradeImg).centerCrop().into(findViewById<ImageView>(R.id.iv_level_pic))

            try {
                // field3 gives the number of star slots and field2 how many are lit. When field3
                // is empty or zero, only the numeric text of field2 is shown. Any non-numeric
                // value throws NumberFormatException and lands in the same fallback in the catch
                // block.
                if(it.field3.isNullOrEmpty()||it.field3.toInt()==0){
                    findViewById<RecyclerView>(R.id.rv_star_list).visibility=View.GONE
                    findViewById<LinearLayout>(R.id.ll_star_num).visibility=View.VISIBLE
                    findViewById<NoPaddingTextView>(R.id.tv_star_level_num).text=it.field2
                    // This returns only from the success lambda, not from initUserInfo.
                    return@getPkUserInfo
                }
                // Example: field3 "5" and field2 "3" build ["1","1","1","",""], so "1" marks a lit
                // star and an empty string an unlit one.
                val mutableList = mutableListOf<String>()
                for (i in 0 until it.field3.toInt()) {
                    if(i<it.field2.toInt()){
                        mutableList.add("1")
                    }else{
                        mutableList.add("")
                    }
                }
                starAdapter.setData(mutableList)
                findViewById<RecyclerView>(R.id.rv_star_list).visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_star_num).visibility=View.GONE
            }catch (e:Exception){
                findViewById<RecyclerView>(R.id.rv_star_list).visibility=View.GONE
                findViewById<LinearLayout>(R.id.ll_star_num).visibility=View.VISIBLE
                findViewById<NoPaddingTextView>(R.id.tv_star_level_num).text=it.field2
            }

        },{

        })
    }

    /**
     * 获取奖品列表
     */
    private fun getGift(){
        presenter.getAwardList(
            MmkvUtils.getInstance().get_common(
                "DanCiPk_ID"
            ) ?: "",
            page.toString(),
            step.toString(),
            {
                // A non-empty first page replaces the adapter data and shows the gift section. An
                // empty list, null or a failed request hides the whole section.
                if(it.list!=null&&it.list!!.size>0){
                    giftAdapter.setData(it.list)
                    // Elvis binds tighter than >=, so this reads (size ?: 0) >= step, the same
                    // test as in loadGift.
                    giftAdapter.setMore(it.list?.size?: 0>=step)
                    findViewById<ConstraintLayout>(R.id.cl_gift).visibility=View.VISIBLE
                }else{
                    findViewById<ConstraintLayout>(R.id.cl_gift).visibility=View.GONE
                }
            }, {
                findViewById<ConstraintLayout>(R.id.cl_gift).visibility=View.GONE

            })

    }
    override fun handleEvent() {
        super.handleEvent()
        //退出
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).setNavigationOnClickListener(View.OnClickListener {
            onBackPressed()
        })
        //开始pk
        findViewById<ImageView>(R.id.iv_start).setOnClickListener(View.OnClickListener {
            // Everything below runs only when XHUtils.isFastClick() returns true, and the match
            // screen opens only for a logged-in user.
            if(XHUtils.isFastClick()){
            SaUtil.clickWordPK("单词PK","开始对战")
            isLogin {
                // Without a stored id nothing happens; otherwise the id is passed to the match
                // screen as the "id" extra.
                val string = MmkvUtils.getInstance().get_common("DanCiPk_ID") ?: ""
                if (!string.isNullOrEmpty()) {
                        startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.DanCiPKMatchActivity").apply {
                            putExtra("id",string)
                        })
                }
            }}
        })
        //我的奖品
        findViewById<LinearLayout>(R.id.ll_my_prize).setOnClickListener(View.OnClickListener {
            SaUtil.clickWordPK("单词PK","我的奖品")
            // Screens are opened by action strings built from the app package name, so no class
            // reference is needed here.
            startActivity(Intent(AppUtils.getAppPackageName()+".hs.act.DanCiPKMyPrizeActivity"))
        })
        //排行榜
        findViewById<LinearLayout>(R.id.ll_rank).setOnClickListener(View.OnClickListener {
            SaUtil.clickWordPK("单词PK","排行榜")
            startActivity(Intent(AppUtils.getAppPackageName()+".hs.act.DanCiPKRankActivity"))
        })

        //活动规则
        findViewById<ImageView>(R.id.iv_guize).setOnClickListener(View.OnClickListener {
            SaUtil.clickWordPK("单词PK","活动规则")
            startActivity(Intent(AppUtils.getAppPackageName()+".hs.act.DanCiPKContentActivity"))

        })
    }

    /**
     * Both fields are kept so that busMessage can submit the address for the result shown in the
     * dialog.
     */
    var resultDialog: PkResultDialog? = null
    var pkActivityResultBean:PkActivityResultBean?=null
    /**
     * POSTING runs the handler on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage(msg: EventMsg2) {
        // The address reply is used only while the result dialog is open and the bean exists.
        // content1 is parsed as a JSON string map, and a missing "key" skips the submit through
        // return@let.
        if (msg.action == "addressToApp_GETADDRESS") {//收货地址回调
            if (resultDialog != null && resultDialog!!.isShowing && pkActivityResultBean!=null) {
                val fromJson: Map<String?, String?>? =
                    Gson().fromJson(msg.content1, object : TypeToken<Map<String?, String?>?>() {}.type)
                pkActivityResultBean?.let { bean ->
                    presenter.submitReceiveInfo(
                        bean.field9,
                        fromJson?.get("key")?: return@let,{
                            // After a successful submit, the receiver, phone, full name, detail
                            // address and key overwrite the bean, and the dialog is refreshed with
                            // it.
                            bean.field3 = fromJson?.get("receiver").toString()
                            bean.field4 = fromJson?.get("receiverMobile").toString()
                            bean.field5 = fromJson?.get("fullName").toString()
                            bean.field6 = fromJson?.get("detailAddress").toString()
                            bean.field8 = fromJson?.get("key").toString()
                            resultDialog?.updateData(bean)
                    },{})
                }

            }
        }
        // Reloads the stars and grade so they match after a match changes them.
        if (msg.action == "updatePKStar"){
            initUserInfo()
        }
    }

    /**
     * The duration event is sent only when recordTime is non-zero. Any exception from it is
     * swallowed, so the EventBus unregister below still runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            //时间埋点
            if(recordTime!=0L){
                SaUtil.PageViewDuration(JSONObject().apply {
                    put("Season_name",
                        MmkvUtils.getInstance().get_common(
                            "DanCiPk_TITLE"
                        ) ?: "")
                    put("Page_title","单词PK")
                },recordTime, "Time_on_page", "PageView_WordPK");
            }
        }catch (e:Exception){

        }
        EventBus.getDefault().unregister(this)
    }


}
