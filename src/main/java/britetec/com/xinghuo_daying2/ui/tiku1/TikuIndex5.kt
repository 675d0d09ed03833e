/*
 * Hosts one ranking fragment inside a titled screen and offers a help popup with fixed
 * ranking-rules text. configView binds the title-bar views by id, and initData must run after it
 * because it dereferences those views with !!. initData sets the title from the intent, wires the
 * help icon, swaps the text button for the icon and adds TikuFragmentIndex5F1 to the container.
 * addList3 builds a fixed list on its own and touches none of the view state.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.lxj.xpopup.XPopup

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuFragmentIndex5F1
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.F1PopupView

class TikuIndex5 : LifeActivity<BasePresenter>() {

    /**
     * Read lazily on first use in initData; a missing "title" extra becomes an empty string, so
     * the title view is blanked rather than showing "null".
     */
    private val pageTitle: String by lazy { intent.getStringExtra("title") ?: "" }

    /**
     * These stay null until configView binds them; every later access uses !!, so a layout without
     * these ids makes initData throw.
     */
    private var tv_title: TextView? = null
    private var tv_right: TextView? = null

    private var tv_right2: ImageView? = null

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

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        tv_title!!.text = "$pageTitle"

        // Each click builds and shows a new popup with a dimmed backdrop; here the text is fixed,
        // whereas TikuIndex51 chooses between two texts at click time.
        tv_right2!!.setOnClickListener {
            XPopup.Builder(this)
                .hasShadowBg(true)
                .shadowBgColor(ContextCompat.getColor(this, R.color.color_66000000))
                .asCustom(
                    F1PopupView(this, "仅统计本人已交卷且做题模式为“测试模式”的历年套题。\n" +
                            "1. 默认排行榜：\n" +
                            "默认按最近一次交卷的试卷的得分排，若做多次取最近一次的得分。\n" +
                            "2. 自定义排行榜：\n" +
                            "按试卷名称查询试卷，按所查试卷的得分排行。\n" +
                            "3.关于主观题：\n" +
                            "若主观题已付费还未出分，该试卷也会参与排行榜统计。主观题被批改后，排行将实时更新。")
                ).show()
        }

        // Only the icon stays visible in the right slot, so the help popup is the sole right-side
        // action on this screen.
        tv_right!!.visibility = View.GONE
        tv_right2!!.visibility = View.VISIBLE

        // The fragment gets an empty bundle, so this screen passes it no arguments; the
        // transaction adds it under its class name as tag, and running this again would add a
        // second copy rather than replace the first.
        val bundle = Bundle()
        val instance = TikuFragmentIndex5F1.getInstance(bundle)
        supportFragmentManager.beginTransaction()
            .add(R.id.container_framelayout1, instance, TikuFragmentIndex5F1::class.java.name)
            .show(instance!!)
            .commit()
    }

    /**
     * Returns eight entries that match in every field, including the "id12" id, the tips1more1
     * text and the route string, so any code that keys entries by id sees duplicates; each entry
     * looks up the string resource again.
     */
    fun addList3(): List<BjyyBeanYewu3> {
        val items: MutableList<BjyyBeanYewu3> = ArrayList<BjyyBeanYewu3>()
        items.add(
            BjyyBeanYewu3(
                "id12",
                resources.getString(R.string.tips1more1),
                "",
                "",
                "考研/英语一",
                "app://cs.example/com.pelvivel.appcommon.hs.act.slbapp.shouye",
                false
            )
        )
        items.add(
            BjyyBeanYewu3(
                "id12",
                resources.getString(R.string.tips1more1),
                "",
                "",
                "考研/英语一",
                "app://cs.example/com.pelvivel.appcommon.hs.act.slbapp.shouye",
                false
            )
        )
        items.add(
            BjyyBeanYewu3(
                "id12",
                resources.getString(R.string.tips1more1),
                "",
                "",
                "考研/英语一",
                "app://cs.example/com.pelvivel.appcommon.hs.act.slbapp.shouye",
                false
            )
        )
        items.add(
            BjyyBeanYewu3(
                "id12",
                resources.getString(R.string.tips1more1),
                "",
                "",
                "考研/英语一",
                "app://cs.example/com.pelvivel.appcommon.hs.act.slbapp.shouye",
                false
            )
        )
        items.add(
            BjyyBeanYewu3(
                "id12",
                resources.getString(R.string.tips1more1),
                "",
                "",
                "考研/英语一",
                "app://cs.example/com.pelvivel.appcommon.hs.act.slbapp.shouye",
                false
            )
        )
        items.add(
            BjyyBeanYewu3(
                "id12",
                resources.getString(R.string.tips1more1),
                "",
                "",
                "考研/英语一",
                "app://cs.example/com.pelvivel.appcommon.hs.act.slbapp.shouye",
                false
            )
        )
        items.add(
            BjyyBeanYewu3(
                "id12",
                resources.getString(R.string.tips1more1),
                "",
                "",
                "考研/英语一",
                "app://cs.example/com.pelvivel.appcommon.hs.act.slbapp.shouye",
                false
            )
        )
        items.add(
            BjyyBeanYewu3(
                "id12",
                resources.getString(R.string.tips1more1),
                "",
                "",
                "考研/英语一",
                "app://cs.example/com.pelvivel.appcommon.hs.act.slbapp.shouye",
                false
            )
        )
        return items
    }
}
