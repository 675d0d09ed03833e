/*
 * Entry page for the question bank. handleEvent binds five views to activities whose intent action
 * is the app package name plus a fixed suffix, each sent with a title extra. The last three
 * launches run inside isLogin. configView and initData only call the base class.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import britetec.com.xinghuo_daying2.R

class YearsQuestionFragment : LifeV4Fragment<BasePresenter>() {

    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_years_question

    override fun configView(parent: View) {
        super.configView(parent)




    }

    override fun handleEvent() {
        super.handleEvent()
        // The first two entries start directly without going through isLogin.
        view!!.findViewById<RelativeLayout>(R.id.rl_1).setOnClickListener {
            startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.TikuIndex1").apply {
                putExtra("title","历年套题")
            })
        }
        view!!.findViewById<RelativeLayout>(R.id.rl_2).setOnClickListener {
            startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.TikuIndex21").apply {
                putExtra("title","专项题型")
            })
        }
        // The wrong-answer, favourites and ranking entries wrap their launch in isLogin, so
        // whether they start depends on that base-class check.
        view!!.findViewById<LinearLayout>(R.id.ll_1).setOnClickListener { isLogin {
            startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.TikuIndex3").apply {
                putExtra("title","错题集")
            })
        } }
        view!!.findViewById<LinearLayout>(R.id.ll_2).setOnClickListener { isLogin {
            startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.TikuIndex6").apply {
                putExtra("title","收藏夹")
            })
        } }
        view!!.findViewById<LinearLayout>(R.id.ll_3).setOnClickListener { isLogin {
            startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.TikuIndex51").apply {
                putExtra("title","排行榜")
            })
        } }
    }

    override fun initData() {
        super.initData()
    }
}
