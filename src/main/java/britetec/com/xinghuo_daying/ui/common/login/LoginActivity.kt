package britetec.com.xinghuo_daying.ui.common.login

// The password/other login that the one-tap pages and the screens needing a user start
// (the action hs.act.LoginActivity), which appcommon's LifeActivity.afterLogin, LifeV4Fragment, LoginUtils and
// Pushservices finish by this class name after a login. It logs in by phone and password through the current
// login (ApiService.login, stored by LoginResponseHandler into SpUtil), then refreshes the Mine and study tabs and closes.

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.utlis.MD5Util
import com.pelvivel.appcommon.base.LifeActivity
import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.home.LoginErrorHandler
import britetec.com.xinghuo_daying2.ui.home.LoginResponseHandler

class LoginActivity : LifeActivity<HomePresenter>() {

    private val mPresenter: HomePresenter by lazy { HomePresenter(this) }

    override fun getPresenter(): HomePresenter = mPresenter

    override fun getLayoutResId(): Int = R.layout.activity_common_login

    override fun handleEvent() {
        findViewById<Button>(R.id.bt_login).setOnClickListener { login() }
    }

    private fun login() {
        val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        val pwd = findViewById<EditText>(R.id.et_pwd).text.toString()
        // loginType "1" is the phone login (login_3 sends the third-party codes); passwords go as their MD5.
        val map = mapOf("username" to phone, "password" to MD5Util.encrypt(pwd), "loginType" to "1")
        presenter.subs(presenter.api.login(map), LoginResponseHandler({
            //刷新我的页面
            EventBus.getDefault().post(EventMsg2("我的页面_刷新", "com.spark.hs.act.shouye4"))
            // the study tab's courses and today's lessons (StudyF21 reloads on position 0)
            EventBus.getDefault().post(EventMsg("学习刷新部分", 0))
            finish()
        }, presenter), LoginErrorHandler {})
    }
}
