/*
 * Runs a password reset for the phone number passed in the intent. Two text watchers keep code and
 * pwd current and enable the complete button only when the code is non-blank and pwd passes
 * RegularUtils.isPWD. complete sends the phone, the code and the MD5 of pwd to presenter.findPwd.
 * code opens a CodeDialog, and its callback starts a 60-second countdown on the tapped view. That
 * countdown's Disposable is kept in a field so onDestroy can stop it. Each click handler calls
 * SensorsDataAutoTrackHelper.trackViewOnClick on every exit path.
 */
package com.example.appxhlogin.changePassword

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.example.appxhlogin.R
import com.example.libxhnet.oldapi.bean.Register
import com.example.libxhnet.utlis.MD5Util
import com.example.libxhutils.utils.RegularUtils
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.widgets.CodeDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ChangePasswordActivity
    : LifeActivity<ChangePasswordPresenter>() {
    override fun getLayoutResId() = R.layout.activity_change_password
    // Lazy creation means getPresenter returns the same instance on every call.
    private val changePasswordPresenter: ChangePasswordPresenter by lazy { ChangePasswordPresenter(this) }
    override fun getPresenter() = changePasswordPresenter

    // Falls back to an empty string, which then fails the isMobileSimple check in code().
    val phone: String by lazy{intent.getStringExtra(PHONE) ?: ""}
    private val title: String by lazy{intent.getStringExtra(TITLE) ?: ""}

    companion object{
        const val PHONE: String = "phone"
        const val TITLE: String = "title"
    }

    override fun configView() {
        findViewById<TextView>(R.id.tv_phone).text = phone
        findViewById<TextView>(R.id.tv_title).text = title
    }

    var code = ""
    var pwd = ""
    override fun handleEvent() {
        findViewById<EditText>(R.id.et_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                code = s.toString().trim()
                // Both watchers recompute the same condition, so the button reflects whichever
                // field changed last.
                findViewById<Button>(R.id.bt_complete).isEnabled = !code.isNullOrBlank() && RegularUtils.isPWD(pwd)
            }
        })

        findViewById<EditText>(R.id.et_pwd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                pwd = s.toString().trim()
                findViewById<Button>(R.id.bt_complete).isEnabled = !code.isNullOrBlank() && RegularUtils.isPWD(pwd)
            }
        })
    }

    @SensorsDataTrackViewOnClick
    fun hide(v: View) {
        // Selection acts as a toggle: an unselected view masks the password, and a selected one
        // shows it as plain text.
        v.isSelected = !v.isSelected
        findViewById<EditText>(R.id.et_pwd).transformationMethod = if (!v.isSelected){
            PasswordTransformationMethod.getInstance()
        }else{
            HideReturnsTransformationMethod.getInstance()
        }
        // Changing the transformation method can reset the cursor, so it is moved to the length of
        // the trimmed password.
        findViewById<EditText>(R.id.et_pwd).setSelection(pwd.length)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataTrackViewOnClick
    fun complete(v : View){

        // The password rule is checked again on click, with a toast and early return when it
        // fails.
        if(!RegularUtils.isPWD(pwd)){
            mToast("密码格式不正确")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }

        // The button stays disabled while the request is pending, which blocks repeat submissions;
        // both callbacks re-enable it.
        v.isEnabled = false
        // Only the MD5 of pwd is sent. The first callback shows a toast and closes the screen, and
        // the second only re-enables the button.
        presenter.findPwd(Register(phone, code, MD5Util.encrypt(pwd)),{
            mToast("修改成功")
            finish()
            v.isEnabled = true
        },{
            v.isEnabled = true
        })
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataTrackViewOnClick
    fun code(v: View) {
        if (RegularUtils.isMobileSimple(phone)) {
            CodeDialog(this, phone, "1", presenter){
                (v as TextView).isEnabled = false
                // interval emits 0, 1, 2… starting immediately, and map turns each into 60 − t.
                // take(61) keeps t from 0 to 60, so the label reads "60s" at once and "0s" after
                // 60 seconds. Completion then restores the button.
                disposable = Observable
                        .interval(0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { t -> 60 - t }
                        .take(61)
                        .doOnComplete({
                            v.isEnabled = true
                            v.setTextColor(resources.getColor(R.color.color_1482ff))
                            v.setBackgroundResource(R.drawable.bg_shape_25_1482ff)
                            v.text = "获取验证码"
                        })
                        .doOnDispose({
                            // Disposal, such as from onDestroy, restores the same idle label and
                            // style as normal completion.
                            v.isEnabled = true
                            v.setTextColor(resources.getColor(R.color.color_1482ff))
                            v.setBackgroundResource(R.drawable.bg_shape_25_1482ff)
                            v.text = "获取验证码"
                        })
                        .subscribe { t ->
                            v.text = "${t}s"
                        }
                // These apply right after subscribing, so the view is greyed for the whole
                // countdown.
                v.setTextColor(resources.getColor(R.color.color_ffffff))
                v.setBackgroundResource(R.drawable.bg_shape_25_abaeb0)
            }.show()
        } else {
            mToast("请输入正确的手机号码")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // Holds only the most recent countdown subscription.
    var disposable : Disposable? = null

    override fun onDestroy() {
        // Stops the interval so it no longer updates views once the activity is destroyed.
        disposable?.dispose()
        super.onDestroy()
    }
}
