/*
 * Shows a titled screen whose help popup text depends on a value pushed over EventBus, and hosts a
 * TikuFragmentIndex5 built from a typed bean. The activity is subscribed only between onStart and
 * onStop, so messages posted while it is stopped do not change content2. Clicking the help icon
 * reads content2 at that moment to pick one of two rule texts.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.EventBus

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.F1PopupView

class TikuIndex51:LifeActivity<BasePresenter>() {

    /**
     * Holds the text most recently shown in the popup; it is overwritten on every click before the
     * popup is built.
     */
    var content1: String? = ""
    private val pageTitle: String by lazy { intent.getStringExtra("title") ?: "" }

    private var tv_title: TextView? = null
    private var tv_right: TextView? = null

    private var tv_right2: ImageView? = null

    /**
     * Selects the popup text: 0 picks the exam-ranking rules, and any other value, null included,
     * picks the note-ranking rules; only update writes it.
     */
    var content2:Int? = 0

    var gradekey1: String? = ""

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int {
        return R.layout.activity_tikuindex1
    }

    override fun configView() {
        super.configView()
        tv_title = findViewById(R.id.tv_title)
        tv_right = findViewById(R.id.tv_right)
        tv_right2 = findViewById(R.id.tv_right2)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids a second register call, which EventBus rejects with an
        // exception for a subscriber already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Runs on whichever thread posts the event; a null message or any action other than
     * "TikuIndex51" leaves content2 unchanged.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.POSTING)
    fun update(msg: com.example.libxhnet.EventMsg?) {
        if (msg != null) {
            when (msg.action) {
                ("TikuIndex51") -> {
                    content2 = msg.position
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        tv_title!!.text = "$pageTitle"

        // The choice is made on each click, so a message received after initData still changes the
        // next popup.
        tv_right2!!.setOnClickListener {
            if (content2 == 0) {
                content1 = "仅统计本人已交卷且做题模式为“测试模式”的历年套题。\n" +
                        "1. 默认排行榜：\n" +
                        "默认按最近一次交卷的试卷的得分排，若做多次取最近一次的得分。\n" +
                        "2. 自定义排行榜：\n" +
                        "按试卷名称查询试卷，按所查试卷的得分排行。\n" +
                        "3.关于主观题：\n" +
                        "若主观题已付费还未出分，该试卷也会参与排行榜统计。主观题被批改后，排行将实时更新。"
            }else{
                content1 = "统计所有审核通过的公开笔记。\n\n" +
                        "假如某笔记先设为“公开”，被人点赞后，又编辑该笔记设为“仅自己可见”，则该笔记的原点赞数保留，但不计入排行"
            }
            XPopup.Builder(this)
                .hasShadowBg(true)
                .shadowBgColor(ContextCompat.getColor(this, R.color.color_66000000))
                .asCustom(
                    F1PopupView(this, content1)
                ).show()
        }

        tv_right!!.visibility = View.GONE
        tv_right2!!.visibility = View.VISIBLE
        setupfragment()
    }

    /**
     * Passes a bean with type "1" as a Serializable under the key "TikuIndex51"; each call adds a
     * new fragment under the class-name tag without removing earlier ones, and initData calls it
     * once.
     */
    fun setupfragment(){
        val bean = com.example.libxhnet.newapi.ibean.FtkBean1()
        bean.type = "1"
        gradekey1 = ""
        val bundle = Bundle()
        bundle.putSerializable("TikuIndex51", bean)
        val instance = TikuFragmentIndex5.getInstance(bundle)
        supportFragmentManager.beginTransaction()
            .add(
                R.id.container_framelayout1,
                instance, TikuFragmentIndex5::class.java.name
            ).show(
                instance!!
            )
            .commit()

    }
}
