package britetec.com.xinghuo_daying2.ui.cc

import android.widget.TextView
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.R

/**
 * 本地回放: the downloaded CC replay screen, reopened from the replay floating window with the
 * extras the window was shown with.
 */
class LocalReplayCCActivity : LifeActivity<BasePresenter>() {

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_local_replay_cc_xd2

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_local_replay_back)?.setOnClickListener { onBackPressed() }
    }
}
