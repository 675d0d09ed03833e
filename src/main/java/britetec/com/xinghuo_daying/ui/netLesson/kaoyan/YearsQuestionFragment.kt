/*
 * Shows a question bank menu of five entries. Each entry starts an activity through an implicit
 * Intent whose action is the app package name plus a fixed suffix. A title extra goes with it. The
 * three entries under ll_1 to ll_3 launch only through the isLogin block, while rl_1 and rl_2
 * launch directly.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.AppUtils
import kotlinx.android.synthetic.main.fragment_years_question.*
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

class YearsQuestionFragment : LifeV4Fragment<BasePresenter>() {

    override fun getLayoutResId() = R.layout.fragment_years_question

    /**
     * The presenter is created but this fragment makes no calls on it.
     */
    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this@YearsQuestionFragment)
    }

    override fun configView(view: View) {
        super.configView(view)
    }

    override fun handleEvent() {
        super.handleEvent()

        rl_1.setOnClickListener {
            // The action string is built from the running package name, so it resolves to
            // activities declared by the same app.
            var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex1")
            intent.putExtra("title", "历年套题")
            startActivity(intent)
        }

        rl_2.setOnClickListener {
            var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex2")
            intent.putExtra("title", "专项题型")
            startActivity(intent)
        }

        ll_1.setOnClickListener {
            // The Intent is built and started only inside the isLogin callback.
            isLogin {
                var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex3")
                intent.putExtra("title", "错题集")
                startActivity(intent)
            }
        }

        ll_2.setOnClickListener {
            isLogin {
                var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex6")
                intent.putExtra("title", "收藏夹")
                startActivity(intent)
            }
        }


        ll_3.setOnClickListener {
            isLogin {
                var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex5")
                intent.putExtra("title", "排行榜")
                startActivity(intent)
            }
        }
    }

    override fun initData() {
        super.initData()
    }
}
