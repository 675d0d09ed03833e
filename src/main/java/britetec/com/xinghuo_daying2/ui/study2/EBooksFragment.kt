/*
 * Finds the open button in configView and sets its click in handleEvent. tvOpen stays null until
 * configView runs, and the safe call then sets no listener. A tap runs isLogin with a block that
 * starts the implicit action made of the app package name plus ".hs.act.EBookListActivity".
 */
package britetec.com.xinghuo_daying2.ui.study2

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import britetec.com.xinghuo_daying2.R

/**
 * 特训营: the study page's entry to the training-camp books, which open in the e-book list.
 */
class EBooksFragment : LifeV4Fragment<BasePresenter>() {

    private var tvOpen: TextView? = null

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_ebooks_xd2

    override fun configView(view: View) {
        super.configView(view)
        tvOpen = requireView().findViewById(R.id.tv_ebooks_open)
    }

    override fun handleEvent() {
        super.handleEvent()
        tvOpen?.setOnClickListener {
            isLogin {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.EBookListActivity"))
            }
        }
    }
}
