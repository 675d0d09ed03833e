/*
 * Hosts a leaderboard-style page: it reads the page title from the launching intent, shows an
 * image button on the right that opens a popup with the ranking rules text, hides the text button
 * beside it, and adds TikuFragmentIndex5F1 into the shared container. configView binds the three
 * views into lateinit fields, and initData reads them, so initData must run after configView or
 * the first field access throws UninitializedPropertyAccessException.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.lxj.xpopup.XPopup
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.tiku1.fragments.TikuFragmentIndex5F1
import britetec.com.xinghuo_daying.ui.tiku1.widgets.F1PopupView

class TikuIndex5:LifeActivity<BasePresenter>(){

    override fun getPresenter(): BasePresenter {
       return BasePresenter(this as OnProgress)
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_tikuindex1
    }


    private lateinit var tv_title: TextView
    /**
     * Read once on first access; a missing "title" extra becomes an empty string instead of null,
     * so setting the TextView never receives null.
     */
    private val pageTitle: String by lazy { intent.getStringExtra("title")?:"" }
    private lateinit var tv_right: TextView
    private lateinit var tv_right2: ImageView
    override fun configView() {
        super.configView()
        // The view ids come from other modules' R classes, so the layout inflated from
        // getLayoutResId must contain views with those ids or findViewById returns null and the
        // later access fails.
        tv_title = findViewById<TextView>(com.ads.demo.R.id.tv_title)
        tv_right = findViewById<TextView>(com.pelvivel.libbase.R.id.tv_right)
        tv_right2 =findViewById<ImageView>(com.galdarix.cellarette.baselibrary.R.id.tv_right2)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        tv_title.text = pageTitle

        tv_right2.setOnClickListener {

            // A new popup is built on every tap, with a dimmed background whose colour comes from
            // the color_66000000 resource.
            XPopup.Builder(this)
                    .hasShadowBg(true)
                    .shadowBgColor(ContextCompat.getColor(this,R.color.color_66000000))
                    .asCustom(F1PopupView(this, "仅统计本人已交卷且做题模式为“测试模式”的历年套题。\n" +
                            "1. 默认排行榜：\n" +
                            "默认按最近一次交卷的试卷的得分排，若做多次取最近一次的得分。\n" +
                            "2. 自定义排行榜：\n" +
                            "按试卷名称查询试卷，按所查试卷的得分排行。\n" +
                            "3.关于主观题：\n" +
                            "若主观题已付费还未出分，该试卷也会参与排行榜统计。主观题被批改后，排行将实时更新。"))
                    .show()
        }
        // Only the image button is offered as the right-hand action on this page.
        tv_right.setVisibility(View.GONE)
        tv_right2.setVisibility(View.VISIBLE);
        // The fragment gets an empty Bundle, so it receives no arguments from this screen.
        var bundle: Bundle = Bundle()
        //加载进FragmentManager
        val instance = TikuFragmentIndex5F1.getInstance(bundle)
        // The fragment is tagged with its class name so it can be found again through
        // findFragmentByTag; a null instance makes the cast throw, and commit() throws
        // IllegalStateException if the activity state has already been saved.
        supportFragmentManager.beginTransaction().add(R.id.container_framelayout1, instance as Fragment, TikuFragmentIndex5F1::class.java.getName()).show(instance!! as Fragment).commit()
    }

    /**
     * Builds a list of eight BjyyBeanYewu3 entries that all carry the same id, text, label and
     * link, with the flag false.
     */
    fun addList3(): MutableList<BjyyBeanYewu3> {
        val list: MutableList<BjyyBeanYewu3> = ArrayList()
        list.add(BjyyBeanYewu3("id12", resources.getString(R.string.tips1more1), "", "", "考研/英语一", "app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye", false))
        list.add(BjyyBeanYewu3("id12", resources.getString(R.string.tips1more1), "", "", "考研/英语一", "app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye", false))
        list.add(BjyyBeanYewu3("id12", resources.getString(R.string.tips1more1), "", "", "考研/英语一", "app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye", false))
        list.add(BjyyBeanYewu3("id12", resources.getString(R.string.tips1more1), "", "", "考研/英语一", "app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye", false))
        list.add(BjyyBeanYewu3("id12", resources.getString(R.string.tips1more1), "", "", "考研/英语一", "app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye", false))
        list.add(BjyyBeanYewu3("id12", resources.getString(R.string.tips1more1), "", "", "考研/英语一", "app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye", false))
        list.add(BjyyBeanYewu3("id12", resources.getString(R.string.tips1more1), "", "", "考研/英语一", "app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye", false))
        list.add(BjyyBeanYewu3("id12", resources.getString(R.string.tips1more1), "", "", "考研/英语一", "app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye", false))
        return list
    }

}
