/*
 * Shows a feedback screen: it loads a list of problem categories, then fills its fragment
 * containers with the classes from FeedFragmentFactory1, passing each fragment arguments taken
 * from the launching intent. The presenter's getDictInfo11 callback stores the list and key, then
 * calls setupFragments, which first removes the old fragments (found by class-name tag) and then
 * replaces each container. Tapping tv322 or iv4234 opens a dropdown of the categories anchored at
 * ll34513; choosing one posts an EventMsg4 and shows its name. A matching EventMsg2 rebuilds the
 * fragments under a new name.
 */
package britetec.com.xinghuo_daying.ui.mine.setting.feedback

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.collection.SparseArrayCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.example.libxhnet.newapi.ibean.FaqzxBean1
import com.example.libxhnet.oldapi.bean.FeedbackQuestion
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

import kotlinx.android.synthetic.main.activity_feed3.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.EventMsg4
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.common.BanbenCommonUtilszbiz1
import britetec.com.xinghuo_daying.qiaojidanci.widgets.My3PopupView

class FeedActivity3 : LifeActivity<FeedbackPresenter>() {
    var type: String? = null
    var tag: String? = null
    var vis: String? = null
    var name: String? = null
    var from: Int? = null
    var rvitem: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    /**
     * Stays null until the dictionary callback arrives, and both click handlers do nothing until
     * then.
     */
    private var mNavigationList: List<FeedbackQuestion>? = null
    /**
     * Must be set before setupFragments runs, because it is unwrapped with !! into the "parentKey"
     * argument.
     */
    var key: String? = null
    protected var popupView2: BasePopupView? = null
    protected var ischoose2 = false
    private val title2: String by lazy {
        intent.getStringExtra("title") ?: ""
    }
    /**
     * A value of -1 means no category has been chosen yet.
     */
    protected var currentPos2 = -1
    override fun getLayoutResId(): Int {
        return R.layout.activity_feed3
    }

    override fun getPresenter(): FeedbackPresenter {
        return FeedbackPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun configView() {
        super.configView()


    }

    override fun handleEvent() {
        super.handleEvent()
        tv322.setOnClickListener {
            if (mNavigationList == null) return@setOnClickListener

            if (type == "1") {
                var faqzxBean1: FaqzxBean1? = MmkvUtils.getInstance()
                    .get_common_json("FeedActivity3分类1", FaqzxBean1::class.java)
            } else if (type == "2") {
                var faqzxBean1: FaqzxBean1? = MmkvUtils.getInstance()
                    .get_common_json("FeedActivity3分类2", FaqzxBean1::class.java)
            }

            set_pop2(
                mNavigationList as MutableList<FeedbackQuestion>,
                tv322,
                iv4234,
                ll34513
            )
        }
        iv4234.setOnClickListener {
            if (mNavigationList == null) return@setOnClickListener
            if (type == "1") {
                var faqzxBean1: FaqzxBean1? = MmkvUtils.getInstance()
                    .get_common_json("FeedActivity3分类1", FaqzxBean1::class.java)
            } else if (type == "2") {
                var faqzxBean1: FaqzxBean1? = MmkvUtils.getInstance()
                    .get_common_json("FeedActivity3分类2", FaqzxBean1::class.java)
            }

            set_pop2(
                mNavigationList as MutableList<FeedbackQuestion>,
                tv322,
                iv4234,
                ll34513
            )
        }


    }

    //设置pop
    protected fun set_pop2(
        data: MutableList<FeedbackQuestion>,
        tv: TextView,
        iv: ImageView,
        view: LinearLayout
    ) {
        // Switches the arrow to icon_qjdc72 before either closing or opening; closeClick switches
        // it back to icon_qjdc71.
        set_iv_xia(tv, iv, false)
        // A second tap while the popup is showing only dismisses it, so the trigger views act as a
        // toggle.
        if (popupView2 != null && popupView2!!.isShow) {
            popupView2!!.dismiss()
            return
        } else if (currentPos2 != -1) {
            // Sets enable back to true on the item chosen last time, by its stored index, before a
            // new popup is built over the same list.
            data!![currentPos2].enable = true


        }
        val view1 = My3PopupView(this, data)
        view1.setOnXiaoquCallBack(object : My3PopupView.OnXiaoquCallBack {
            override fun selectItem(position: Int, item: FeedbackQuestion) {
                currentPos2 = position
                // Sends the chosen item's id and its list position to EventBus subscribers under
                // the action "FeedActivity3Refresh".
                EventBus.getDefault().post(
                    EventMsg4(
                        "FeedActivity3Refresh",
                        item.id, currentPos2
                    )
                )
                tv322.text = item.name
                ischoose2 = true
            }

            override fun closeClick() {
                set_iv_xia(tv, iv, true)
            }
        })

        // The popup is anchored below view, closes on back press or an outside touch, and dims the
        // screen behind it with color_66000000; a new instance is built on every open.
        popupView2 =
            XPopup.Builder(this).isViewMode(true).dismissOnBackPressed(true).isRequestFocus(false)
                .isClickThrough(true)
                .dismissOnTouchOutside(true).setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        super.onDismiss(popupView)
                    }

                    override fun onBackPressed(popupView: BasePopupView): Boolean {
                        // Leaves the back press to the popup
                        return false
                    }
                }).hasShadowBg(true)
                .shadowBgColor(ContextCompat.getColor(this, R.color.color_66000000))
                .autoOpenSoftInput(false)
                .atView(view)
                .asCustom(view1)
        popupView2!!.show()

    }

    protected fun set_iv_xia(tv: TextView, iv: ImageView, pos: Boolean) {
        if (pos) iv.setImageResource(R.mipmap.icon_qjdc71) else iv.setImageResource(R.mipmap.icon_qjdc72)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity comes back to the foreground, so the check stops a
        // second register call from throwing; onDestroy unregisters once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING delivers on the sender's thread, so the fragment transactions in setupFragments run
     * on whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg != null) {
            // Only action "QjdcbcAct1F1" with one of these three content1 values rebuilds the
            // fragments; other events are ignored.
            if (msg?.action.equals("QjdcbcAct1F1")) {
                if (msg?.content1 == "背词-不认识" || msg?.content1 == "背词-我认识" || msg?.content1 == "背词-检测1") {

                    // Keeping the value in name makes it win over the intent extra, since
                    // setupFragments reads "name" from the intent only when name is null.
                    name = msg?.content1
                    setupFragments()

                }
            }
        }


    }

    override fun initData() {
        super.initData()
        // The request URL is the shared base address followed by "common/getDictInfo".
        val mHost = BanbenCommonUtilszbiz1.dizhi1_comm + "common/" + "getDictInfo"
        presenter.getDictInfo11(
            mHost,
            "base_problem",
            "1722458541241016320"
        ) { navigationList ->
            mNavigationList = navigationList
            key = "1722458541241016320"
            setupFragments()

        }
    }

    private fun setupFragments() {
        // This transaction is separate from the one handed to clear, which commits synchronously,
        // so the old fragments are gone before these replacements are added.
        val ft = supportFragmentManager.beginTransaction()
        val array = FeedFragmentFactory1.get()
        clear(supportFragmentManager.beginTransaction(), supportFragmentManager, array)



        name = name ?: intent.getStringExtra("name")
        // Missing extras default to 1 for rvitem and 0 for from.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = getIntent().getIntExtra("from", 0)
        type = getIntent().getStringExtra("type")
        tag = getIntent().getStringExtra("tag")
        // vis, type and tag are unwrapped with !! below, so the intent must carry all three or
        // setupFragments throws a NullPointerException.
        vis = getIntent().getStringExtra("vis")


        MmkvUtils.getInstance()
            .set_common("我的-搜索列表", "速刷模式设置")



        var size = array.size()
        for (i in 0 until size) {
            // The key is used as the container view id and the value as the fragment class; an
            // array with two entries gives two replace operations in one commit.
            val key = array.keyAt(i)
            val b = Bundle()



            b.putString("name", name)
            b.putInt("rvitem", rvitem!!)
            b.putInt("from", from!!)
            b.putString("vis", vis!!)
            b.putString("type", type!!)
            b.putString("tag", tag!!)

            b.putString("parentKey", this.key!!)
            val f = FragmentHelper.newFragment(array.valueAt(i), b)!!

            // Tagging by class name is what lets clear find this fragment again on the next
            // rebuild.
            ft.replace(key, f, f.javaClass.name)
        }

        // Allowing state loss lets a rebuild started by a late event or callback commit even after
        // the activity state has been saved.
        ft.commitAllowingStateLoss()
    }


    private fun clear(
        ft: FragmentTransaction,
        supportFragmentManager: FragmentManager,
        array: SparseArrayCompat<Class<out Fragment>>
    ) {
        var size = array.size()
        for (i in 0 until size) {
            // An instance is created only to get its class name, which is then used as the tag to
            // look up.
            val f = FragmentHelper.newFragment(array.valueAt(i), null)!!
            var fragment = supportFragmentManager.findFragmentByTag(f.javaClass.name)
            if (fragment != null) {
                ft.remove(fragment)
            }
        }
        // Committing immediately means the removals have been applied before setupFragments goes
        // on with its own transaction.
        ft.commitNowAllowingStateLoss()
    }
}
