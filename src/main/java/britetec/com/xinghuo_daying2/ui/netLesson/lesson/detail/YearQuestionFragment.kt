/*
 * Works as a menu of five tappable views, and each one opens another screen through an implicit
 * intent. handleEvent sets every listener. The action is the app's package name plus a suffix, and
 * a "title" extra carries the heading text. The last three entries wrap the launch in isLogin, and
 * the first two start their activity directly.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import kotlinx.android.synthetic.main.fragment_year_question.*
import britetec.com.xinghuo_daying2.R

class YearQuestionFragment : LifeV4Fragment<BasePresenter>() {

    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)
    override fun getLayoutResId(): Int = R.layout.fragment_year_question

    override fun configView(view: View?) {
        super.configView(view)
    }

    override fun handleEvent() {
        super.handleEvent()
        rl_linian.setOnClickListener {
            // Intent(String) sets only the action, so some activity must declare a matching
            // filter. If none does, startActivity throws ActivityNotFoundException.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex1")
            intent.putExtra("title", "历年套题")
            startActivity(intent)
        }
        rl_zhuanxiang.setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex21")
            intent.putExtra("title", "专项题型")
            startActivity(intent)
        }
        ll_1.setOnClickListener{
            // Only the lower three entries go through isLogin, and the launch runs as its lambda.
            isLogin {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex3")
                intent.putExtra("title", "错题集")
                startActivity(intent)
            }
        }
        ll_2.setOnClickListener{
            isLogin {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex6")
                intent.putExtra("title", "收藏夹")
                startActivity(intent)
            }
        }
        ll_3.setOnClickListener{
            isLogin {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex51")
                intent.putExtra("title", "排行榜")
                startActivity(intent)
            }
        }


    }

    override fun initData() {
        super.initData()
    }
}
