/*
 * Runs a password-reset screen. Three text watchers copy the trimmed field text into phone, code
 * and pwd, and enable the complete button only when the phone passes isMobileSimple, the code is
 * non-blank and the password passes isPWD. Requesting a code opens CodeDialog, whose callback
 * starts a countdown on the button, kept in disposable until onDestroy disposes it. Submitting
 * sends the MD5 hash of pwd through the presenter's findPwd, and either callback re-enables the
 * button. Every click handler reports the clicked view to SensorsDataAutoTrackHelper before it
 * returns.
 */
package com.example.appxhlogin.recover

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import com.example.appxhlogin.R
import com.example.libxhnet.utlis.MD5Util
import com.example.libxhutils.utils.RegularUtils
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.widgets.CodeDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_recover_passeord.*
import org.json.JSONObject
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor
import java.util.concurrent.TimeUnit

/**
 * ================================================
 * 找回密码
 * ================================================
 */
class RecoverPasswordActivity(private val layoutResId: Int = R.layout.activity_recover_passeord) :
    LifeActivity<RecoverPasswordPresenter>() {

    /**
     * These mirror the field text, so the enable check in each watcher can read the current value
     * of the two fields that did not change.
     */
    var phone: String = ""
    var code: String = ""
    var pwd: String = ""

    /**
     * Read once, on first access, and empty when the launching intent has no "title" extra.
     */
    private val title by lazy {
        intent.getStringExtra("title") ?: ""
    }
    /**
     * Created lazily on first access, so getPresenter returns the same instance every time.
     */
    private val presenterDelegate by lazy { RecoverPasswordPresenter(this) }
    /**
     * Holds the countdown started in code(), so onDestroy can stop it and its callbacks stop
     * touching the view.
     */
    var disposable: Disposable? = null

    override fun configView() {

    }

    override fun getLayoutResId() = layoutResId

    override fun getPresenter() = presenterDelegate

    override fun handleEvent() {
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                phone = s.toString().trim()
                // The same enable rule appears in all three watchers, so a change to it must be
                // made in each one, or the button state will depend on which field was edited
                // last.
                bt_complete.isEnabled =
                    RegularUtils.isMobileSimple(phone) && !code.isBlank() && RegularUtils.isPWD(pwd)
                iv_close.visibility = if (phone.isBlank()) View.GONE else View.VISIBLE
            }
        })
        // On gaining focus the field is read again, so the clear icon matches any existing text.
        // On losing focus the icon hides even if text remains.
        et_phone.setOnFocusChangeListener { _, b ->
            if (b) {
                phone = et_phone.text.toString().trim()
                iv_close.visibility = if (phone.isBlank()) View.GONE else View.VISIBLE
            } else {
                iv_close.visibility = View.GONE
            }
        }
        et_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                code = s.toString().trim()
                bt_complete.isEnabled =
                    RegularUtils.isMobileSimple(phone) && !code.isBlank() && RegularUtils.isPWD(pwd)
                iv_code_close.visibility = if (code.isBlank()) View.GONE else View.VISIBLE
            }
        })
        et_code.setOnFocusChangeListener { _, b ->
            if (b) {
                code = et_code.text.toString().trim()
                iv_code_close.visibility = if (code.isBlank()) View.GONE else View.VISIBLE
            } else {
                iv_code_close.visibility = View.GONE
            }
        }
        // The password field has no clear icon, so this watcher only updates pwd and the button
        // state.
        et_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                pwd = s.toString().trim()
                bt_complete.isEnabled =
                    RegularUtils.isMobileSimple(phone) && !code.isBlank() && RegularUtils.isPWD(pwd)
            }
        })
    }

    @SensorsDataTrackViewOnClick
    fun read(view: View) {
        view.isSelected = !view.isSelected
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataTrackViewOnClick
    fun complete(view: View) {
        // The password is checked again here so that a bad format gets its own message before any
        // request is sent.
        if (!RegularUtils.isPWD(pwd)) {
            mToast("密码格式不正确")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Disabled while the request is in flight to block double submission. The success callback
        // and the error callback both enable it again.
        view.isEnabled = false
        // Only the MD5 hash of the trimmed password is passed on, never the typed text.
        presenter.findPwd(phone, code, MD5Util.encrypt(pwd), {
            mToast("修改成功")
            finish()
            view.isEnabled = true
            try {
                // A failure in the analytics call is swallowed, so it cannot affect the completed
                // reset.
                SensorsDataAPI.sharedInstance().track("ButtonClick_ResetPassword")
            } catch (e: Exception) {
            }
        }) {
            view.isEnabled = true
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataTrackViewOnClick
    fun close(view: View) {
        phone = ""
        // setText fires the phone watcher, which disables the button and hides the clear icon
        // because phone is now blank.
        et_phone.setText(phone)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataTrackViewOnClick
    fun codeClose(view: View) {
        code = ""
        et_code.setText(code)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataTrackViewOnClick
    fun hide(view: View) {
        // Selected means the password is shown: HideReturnsTransformationMethod shows the plain
        // text, and PasswordTransformationMethod masks it.
        view.isSelected = !view.isSelected
        et_pwd.transformationMethod = if (!view.isSelected) {
            PasswordTransformationMethod.getInstance()
        } else {
            HideReturnsTransformationMethod.getInstance()
        }
        // pwd is the trimmed text, so its length never exceeds the field's length. The cursor goes
        // to the end of the password, before any trailing spaces.
        et_pwd.setSelection(pwd.length)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataTrackViewOnClick
    fun code(view: View) {
        // The handler must be bound to a TextView, because it sets the button's text and colour.
        view as TextView
        if (RegularUtils.isMobileSimple(phone)) {
            CodeDialog(this, phone, "1", presenter) {
                // interval emits 0, 1, 2 and so on, once per second, and map turns them into 60,
                // 59 … 0. take(61) ends after "0s", about 60 seconds after the first tick, and
                // then doOnComplete restores the normal look.
                view.isEnabled = false
                // 60-second countdown on the button before a new code can be requested
                disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { 60 - it }
                    .take(61)
                    .doOnComplete {
                        view.isEnabled = true
                        view.textColor = resources.getColor(R.color.color_4c84ff)
                        view.backgroundResource = R.drawable.bg_shape_15_4c84ff
                        view.text = "获取验证码"
                    }
                    .doOnDispose {
                        // Disposing early, as onDestroy does, restores the same enabled look that
                        // completion gives.
                        view.isEnabled = true
                        view.textColor = resources.getColor(R.color.color_4c84ff)
                        view.backgroundResource = R.drawable.bg_shape_15_4c84ff
                        view.text = "获取验证码"
                    }
                    .subscribe {
                        view.text = "${it}s"
                    }
                // The first tick is delivered through the main-thread scheduler, so these grey
                // colours are applied before the first "60s" label appears.
                view.textColor = resources.getColor(R.color.color_9397A6)
                view.backgroundResource = R.drawable.bg_shape_15_eef5ff
            }.show()
        } else {
            // A malformed phone number shows a message and opens no dialog.
            mToast("请输入正确的手机号码")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onDestroy() {
        // The countdown is stopped before the screen is torn down. The page duration is reported
        // only when recordTime is non-zero, and any failure is ignored.
        disposable?.dispose()
        try {
            if (recordTime != 0L) {
                val properties = JSONObject()
                SaUtil.PageViewDuration(properties, recordTime, "Time_on_page", "PageView_ResetPassword")
            }
        } catch (e: Exception) {

        }
        super.onDestroy()
    }

}
