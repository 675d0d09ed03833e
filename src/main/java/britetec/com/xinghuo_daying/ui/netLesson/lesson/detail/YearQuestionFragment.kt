/*
 * Shows a menu of five question-bank entries. handleEvent gives each tile a click listener that
 * starts an Activity through an implicit Intent. The Intent's action is the app's package name
 * plus a fixed suffix, and the entry's label goes in the "title" extra. The last three launches
 * run inside an isLogin block instead of directly. Every lookup dereferences view with !!, so
 * handleEvent must run only after the fragment's view exists.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.blankj.utilcode.util.AppUtils

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

/**
 * 历年套题，专项题型，错题集，收藏夹，排行榜
 */
class YearQuestionFragment : LifeV4Fragment<BasePresenter>() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_year_question
    }
    /**
     * Returns LessonsPresenter, a subtype of the BasePresenter named in the class header. Each
     * call builds a new instance.
     */
    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }
    override fun configView(view: View?) {
        super.configView(view)
    }

    override fun handleEvent() {
        super.handleEvent()
        //历年套题
        view!!.findViewById<RelativeLayout>(R.id.rl_linian).setOnClickListener {
            // Intent(String) sets the action, so an Activity must declare an intent filter for
            // this exact action string; if none does, startActivity throws
            // ActivityNotFoundException.
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex1")
                    .putExtra("title", "历年套题"))
        }
        //专项题型
        view!!.findViewById<RelativeLayout>(R.id.rl_zhuanxiang).setOnClickListener {
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex2")
                    .putExtra("title", "专项题型"))
        }
        //错题集
        view!!.findViewById<LinearLayout>(R.id.ll_1).setOnClickListener {
            // Unlike the two entries above, this launch is passed to isLogin as a lambda instead
            // of being started directly.
            isLogin {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex3")
                        .putExtra("title", "错题集"))
            }
        }
        //收藏夹
        view!!.findViewById<LinearLayout>(R.id.ll_2).setOnClickListener {
            isLogin {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex6")
                        .putExtra("title", "收藏夹"))
            }
        }
        //排行榜
        view!!.findViewById<LinearLayout>(R.id.ll_3).setOnClickListener {
            isLogin {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex5")
                        .putExtra("title", "排行榜"))
            }
        }

    }

    override fun initData() {
        super.initData()
    }

}
