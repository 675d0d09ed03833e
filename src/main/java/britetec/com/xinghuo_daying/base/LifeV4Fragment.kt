package britetec.com.xinghuo_daying.base

import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhbase.OnProgress

import io.reactivex.internal.disposables.ListCompositeDisposable

/**
 * Base of the earlier version's fragments with a presenter: progress and errors come back here
 * and the presenter's subscriptions are disposed of when the fragment is destroyed.
 */
abstract class LifeV4Fragment<P : BasePresenter> : BaseV4Fragment(), OnProgress {

    override val disposables by lazy {
        ListCompositeDisposable()
    }

    abstract override fun getPresenter(): P

    override fun showProgress() {
        showDialog()
    }

    override fun dismissProgress() {
        hideDialog()
    }

    override fun onError(message: String) {
        mToast(message)
    }

    override fun onDestroy() {
        clear()
        super.onDestroy()
    }

    /**
     * 判断是否登录,未登录跳转登录页
     */
    fun isLogin(navigation: () -> Unit) {
        isLogin(navigation) {}
    }

    fun isLogin(navigation: () -> Unit, onError: () -> Unit) {
        presenter.isLogin { isLoginSuccess ->
            if (isLoginSuccess) {
                navigation()
            } else {
                onError()
                startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.LoginActivity"))
            }
        }
    }
}
