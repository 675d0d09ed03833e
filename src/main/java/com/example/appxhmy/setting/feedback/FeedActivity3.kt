/*
 * Loads the feedback problem categories, fills the fragment containers, and lets the user pick a
 * category from a drop-down popup. initData asks FeedbackPresenter.getDictInfo11 for the list. Its
 * callback stores the list in mNavigationList, sets key and calls setupFragments. setupFragments
 * removes the fragments tagged by class name, then puts a fresh instance of each
 * FeedFragmentFactory1 class into its container, with intent extras as arguments. Tapping the
 * category label or its arrow toggles the popup. Choosing an item updates the label and posts an
 * EventMsg4 on the default EventBus; this activity stays registered from onStart to onDestroy.
 */
package com.example.appxhmy.setting.feedback

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.example.appxhmy.R
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.EventMsg4
import com.example.libxhnet.newapi.ibean.FaqzxBean1
import com.example.libxhnet.oldapi.bean.FeedbackQuestion
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.FeedbackPresenter
import com.pelvivel.appcommon.widgets.FeedPopupView1
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedActivity3 : LifeActivity<FeedbackPresenter>() {

    private val title by lazy {
        intent.getStringExtra("title") ?: ""
    }

    /**
     * These fields are filled from intent extras in setupFragments and copied into every
     * fragment's arguments. type also picks which cached category key the click handlers read.
     */
    var name :String?= null
    var rvitem :Int?=null
    var from :Int?=null
    var type :String?=null
    var tag :String?=null
    var vis:String?=null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    override fun getPresenter() = FeedbackPresenter(this)

    override fun getLayoutResId() = R.layout.activity_feed3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()



        // The popup list is mNavigationList, filled by the dictionary callback in initData; before
        // that it is null and a tap does nothing.
        findViewById<TextView>(R.id.tv322).setOnClickListener {
            //收集在当前页面，点击时才将问题一级分类传入popupwindow (数据传过去)
            if (type.equals("1")){
                //一级分类1
                val get_common_json = MmkvUtils.getInstance()
                    .get_common_json("FeedActivity3分类1", FaqzxBean1::class.java)
            }else if (type.equals("2")){
                //一级分类2
                val get_common_json = MmkvUtils.getInstance()
                    .get_common_json("FeedActivity3分类2", FaqzxBean1::class.java)
            }


            set_pop2(
                mNavigationList ?: return@setOnClickListener
                , findViewById(R.id.tv322)
                ,findViewById(R.id.iv4234)
                ,findViewById(R.id.ll34513)
            )
        }
        // The arrow image repeats the label's handler, so tapping either one opens or closes the
        // same popup anchored on ll34513.
        findViewById<ImageView>(R.id.iv4234).setOnClickListener {
            //收集在当前页面，点击时才将问题一级分类传入popupwindow (数据传过去)
            if (type.equals("1")){
                //一级分类1
                val get_common_json = MmkvUtils.getInstance()
                    .get_common_json("FeedActivity3分类1", FaqzxBean1::class.java)
            }else if (type.equals("2")){
                //一级分类2
                val get_common_json = MmkvUtils.getInstance()
                    .get_common_json("FeedActivity3分类2", FaqzxBean1::class.java)
            }


            set_pop2(
                mNavigationList ?: return@setOnClickListener
                , findViewById(R.id.tv322)
                ,findViewById(R.id.iv4234)
                ,findViewById(R.id.ll34513)
            )
        }
    }

    /**
     * ischoose2 turns true after any selection. currentPos2 keeps the last selected index, with -1
     * meaning none. popupView2 holds the last popup shown, so a second tap can close it.
     */
    protected var ischoose2: Boolean = false
    protected var popupView2: BasePopupView? = null
    protected var currentPos2 = -1
    var key:String?=null
    /**
     * Toggles the category popup anchored on view. If a popup is showing it is dismissed;
     * otherwise a FeedPopupView1 over data is built and shown. tv and iv are the label and the
     * arrow, and the arrow's icon follows the open state.
     */
    protected fun set_pop2(
        data: List<FeedbackQuestion>
        , tv: TextView
        , iv: ImageView
        , view: LinearLayout
    ) {
        // The arrow switches to icon_qjdc72 on every call, before the check below decides whether
        // to open or close.
        set_iv_xia(tv, iv, pos = false)
        if (popupView2 != null && popupView2!!.isShow) {
            popupView2!!.dismiss()
            return
        }
        // When an item was chosen before, that item's enable flag in the passed list is set back
        // to true before the new popup is built.
        if (currentPos2 != -1) data[currentPos2].enable = true

        val feedPopupView = FeedPopupView1(this, data)
        feedPopupView.setOnXiaoquCallBack(object : FeedPopupView1.OnXiaoquCallBack {
            override fun selectItem(position: Int, bean: FeedbackQuestion) {
                // The index is kept for the next opening. The chosen item's id and index are
                // posted as EventMsg4 with action "FeedActivity3Refresh", and the label shows
                // bean.name.
                currentPos2 = position
                EventBus.getDefault()
                    .post(EventMsg4("FeedActivity3Refresh", bean.id,currentPos2))
                findViewById<TextView>(R.id.tv322).text = bean.name
                ischoose2 = true
            }

            override fun closeClick() {
                // Closing the popup restores the arrow to icon_qjdc71.
                set_iv_xia(tv, iv, pos = true)
            }
        })

        // 显示下拉框
        popupView2 = XPopup.Builder(this)
            .isViewMode(true)
            .dismissOnBackPressed(true)                      // 按返回键是否关闭弹窗，默认为true
            .isRequestFocus(false)                           //是否让弹窗全屏获取焦点，默认为true
            .isClickThrough(false)                          // 点击透传
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                }

                // Returning false leaves the back key to the popup's own handling, which
                // dismissOnBackPressed(true) turns into closing it.
                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return false
                }
            })
            .hasShadowBg(true)
            .shadowBgColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_66000000
                )
            )
            .autoOpenSoftInput(false) // 隐藏软键盘
            .atView(view)
            .asCustom(feedPopupView)
            .show()
    }

    /**
     * pos true sets icon_qjdc71, used when the popup closes; pos false sets icon_qjdc72, used when
     * set_pop2 starts.
     */
    protected fun set_iv_xia(tv: TextView, iv: ImageView, pos: Boolean) {
        if (pos) {
            iv.setImageResource(R.mipmap.icon_qjdc71)
        } else {
            iv.setImageResource(R.mipmap.icon_qjdc72)
        }
    }

    /**
     * Registration follows super.onStart. The isRegistered check makes each restart a no-op, and
     * the single unregister happens in onDestroy.
     */
    protected override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
    }

    protected override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private var mNavigationList:List<FeedbackQuestion>?=null
    override fun initData() {
        super.initData()

        // 先查询bean分类
        getPresenter().getDictInfo11(
            BanbenCommonUtilszbiz1.dizhi1_comm
            + "common/getDictInfo"
            , "base_problem"
            , "1722458541241016320"
        ) { feedbackQuestions ->
            mNavigationList = feedbackQuestions
            // key has to be set before setupFragments, because setupFragments passes it to every
            // fragment as "parentKey".
            key ="1722458541241016320"
            setupFragments()
        }
    }

    private fun setupFragments() {

        val ts1 = supportFragmentManager.beginTransaction()
        val handleType = FeedFragmentFactory1.get()
        // clear works on its own new transaction and commits it at once. ts1 itself stays empty
        // here and then collects the replace calls below.
        val beginTransaction = ts1.apply {
            clear(supportFragmentManager.beginTransaction(), supportFragmentManager, handleType)
        }
        // The extras are read each time setupFragments runs. rvitem defaults to 1 and from to 0
        // when their extra is absent.
        name= intent.getStringExtra("name")
        rvitem= intent.getIntExtra("rvitem",1)
        from= intent.getIntExtra("from",0)
        type= intent.getStringExtra("type")
        tag= intent.getStringExtra("tag")
        vis= intent.getStringExtra("vis")
        // 加载多个Fragment
        val length = handleType.size()
        // For a factory with two entries, two fragments are created. Each one replaces whatever
        // sits in its container id keyAt(index) and is tagged with its class name, all in one
        // transaction.
        for (index in 0 until length) {
            val fragment = FragmentHelper.newFragment(
                handleType.valueAt(index)//fragment
                , Bundle().apply {//传入数据
                    putString("name",name)
                    // vis, type, tag and key must be non-null at this point, or the !! assertions
                    // throw. key comes from the dictionary callback just before this call.
                    putInt("rvitem",rvitem!!)
                    putInt("from",from!!)
                    putString("vis",vis!!)
                    putString("type",type!!)
                    putString("tag",tag!!)
                    putString("parentKey",key!!)
                }
            )!!
            beginTransaction.replace(
                handleType.keyAt(index)//容器
                , fragment
                , fragment.javaClass.name
            )
        }
        // This commit runs asynchronously, and it does not throw if the activity state was already
        // saved when the callback arrives.
        beginTransaction.commitAllowingStateLoss()
    }

    /**
     * 清理掉容器旧的Fragment
     * [ft]事务
     * [supportFragmentManager]管理器
     * [handleType]SparseArray数组，用于存放容器中对应的Fragment
     */
    private fun clear(
        ft: FragmentTransaction
        , supportFragmentManager: FragmentManager
        , handleType: SparseArrayCompat<out Class<out Fragment>>
    ) {
        //清理掉旧的Fragment，通过管理器，查找带标签的Fragment是否存在，存在就移除
        for (index in 0 until handleType.size()) {
            // A throwaway instance is made only to read its class name. That name is the same tag
            // setupFragments gives each fragment, so the earlier copy is found and removed.
            val oldFragment = supportFragmentManager.findFragmentByTag(
                FragmentHelper.newFragment(
                    handleType.valueAt(
                        index
                    )
                    , null
                )!!.javaClass.name)
            if (oldFragment != null) {
                ft.remove(oldFragment)
            }
        }
        // commitNow runs the removals right away, so they finish before the replace transaction in
        // setupFragments is committed.
        ft.commitNowAllowingStateLoss()
    }
}
