/*
 * Collects a phone number and an SMS code, then binds or changes the phone through
 * ChangePhonePresenter, picking the mode from intent extras. Text watchers on the two fields copy
 * their trimmed text into the shared `phone` and `code` properties and recompute whether the
 * complete button is enabled. `code` opens CodeDialog, and the callback passed to it starts a
 * countdown on the tapped view. That subscription is kept in `disposable` so onDestroy can dispose
 * it. `complete` sends one of three requests: bind, verify the old phone, or submit a new phone
 * alongside the `PHONE` extra.
 */
package com.example.appxhlogin.login

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.example.appxhlogin.R
import com.example.appxhlogin.changePhone.ChangePhoneActivity
import com.example.appxhlogin.changePhone.ChangePhonePresenter
import com.example.appxhlogin.changePassword.ChangePasswordActivity
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SpUtil
import com.example.libxhutils.utils.RegularUtils
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.widgets.CodeDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_bind_phone.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * that the platform needs to create the activity.
 */
class BindPhoneActivity(private val layoutResId:Int = R.layout.activity_bind_phone) : LifeActivity<ChangePhonePresenter>() {

    private val mPresenter:ChangePhonePresenter by lazy { ChangePhonePresenter(this) }

    /**
     * These extras are read lazily so the intent is only touched once the activity exists; a
     * missing string becomes empty and a missing flag becomes false.
     */
    private val pageTitle by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val oldPhone by lazy { intent.getStringExtra(PHONE) ?: "" }
    private val isBind by lazy { intent.getBooleanExtra(BIND, false) }
    private val isOldPhone by lazy { intent.getBooleanExtra(OLD, false) }

    /**
     * Holds the countdown subscription started in `code`, so onDestroy can dispose it.
     */
    var disposable: Disposable? = null


    companion object {
        const val TITLE = "title"
        const val PHONE = "phone"
        const val OLD = "old"
        const val BIND = "bind"
    }

    override fun getLayoutResId(): Int = layoutResId

    override fun getPresenter(): ChangePhonePresenter = mPresenter


    override fun configView() {

    }

    override fun handleEvent() {
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                phone = s.toString().trim()
                // Both conditions must hold: a valid phone with an empty code leaves the button
                // disabled.
                bt_complete.isEnabled = RegularUtils.isMobileSimple(phone) && code.isNotBlank()
                iv_close.visibility = if (phone.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        })
        // The clear icon shows only while the field has focus and is non-empty.
        et_phone.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                phone = et_phone.text.toString().trim()
                iv_close.visibility = if (phone.isNullOrBlank()) View.GONE else View.VISIBLE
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
                bt_complete.isEnabled = RegularUtils.isMobileSimple(phone) && code.isNotBlank()
                iv_code_close.visibility = if (code.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        })

        et_code.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                code = et_code.text.toString().trim()
                iv_code_close.visibility = if (code.isNullOrBlank()) View.GONE else View.VISIBLE
            } else {
                iv_code_close.visibility = View.GONE
            }
        }
    }

    override fun initData() {

        // In old-phone mode the stored user's phone is filled in and the field is locked, so the
        // number cannot be edited.
        if(isOldPhone) {
            et_phone.setText(SpUtil.getUserInfo().phone)
            et_phone.isClickable = false
            et_phone.isEnabled = false
            et_phone.isFocusable = false
        }
    }

    /**
     * Shared state written by the watchers, focus listeners, `code` and `codeClose`; `complete`
     * reads `code` but shadows `phone` with a local.
     */
    var phone = ""
    var code = ""

    @SensorsDataTrackViewOnClick
    fun complete(v: View){
        val phone = et_phone.text.toString().trim()
        if(!RegularUtils.isMobileSimple(phone)){
            mToast("请输入正确的手机号码")
            return
        }
        // Disabling the button blocks duplicate submits; each success and failure callback
        // re-enables it.
        v.isEnabled = false
        if(isBind){
            mPresenter.bindPhone(mutableMapOf<String, String>().apply {
                put("phone", phone)
                put("equipmentId",MmkvUtils.getInstance().get_common("equipmentId", ""))
                put("smsCode",code)
            },{code->
                if(code == 10101){//去设置密码
                    startActivity<ChangePasswordActivity>("code" to this.code, "phone" to phone)
                    v.isEnabled = true
                    return@bindPhone
                }
                EventBus.getDefault().post(EventMsg2("MiddlePageActivity_login", ""))
                // The main screen is started by an action string built from the app's package
                // name.
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH"))
                finish()
                v.isEnabled = true
            },{
                v.isEnabled = true
            })
        } else if(isOldPhone) {
            // Verifies only the old number, then opens ChangePhoneActivity with `old` set to false
            // so the new number is entered there, and leaves this screen.
            mPresenter.changePhone(mutableMapOf<String, String>().apply {
                put("oldPhone", phone)
                put("equipmentId",MmkvUtils.getInstance().get_common("equipmentId", ""))
                put("code",code)
            },{
                startActivity<ChangePhoneActivity>("title" to "新手机号", "phone" to phone, "old" to false)
                onBackPressed()
                v.isEnabled = true
            },{
                v.isEnabled = true
            })
        }else{
            // The old number comes from the `PHONE` extra and the new one from the field. On
            // success the user info is refetched and stored before leaving, but the button is
            // re-enabled without waiting for that fetch.
            mPresenter.changePhone(mutableMapOf<String, String>().apply {
                put("oldPhone", oldPhone)
                put("newPhone", phone)
                put("equipmentId",MmkvUtils.getInstance().get_common("equipmentId", ""))
                put("code",code)
            },{
                mPresenter.userInfo({
                    mToast("修改成功")
                    SpUtil.setUserInfo(it)
                    onBackPressed()
                })
                v.isEnabled = true
            },{
                v.isEnabled = true
            })
        }

    }

    @SensorsDataTrackViewOnClick
    fun code(v: View){
        // Throws ClassCastException unless the clicked view is a TextView.
        v as TextView
        phone = et_phone.text.toString().trim()
        if (!RegularUtils.isMobileSimple(phone)) {
            mToast("请输入正确的手机号码")
            return
        }
        val codeDialog = CodeDialog(this, phone, "2",mPresenter){
            v.isEnabled = false
            // interval emits 0, 1, 2… starting immediately, and map turns each into the seconds
            // left. take(61) stops after 0, so the count runs from 60 to 0 over about 60 seconds;
            // for example t=15 shows "45s".
            val countObserver = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()) //分配到主线程
                .map { t ->
                    60 - t //转换为剩余秒数
                }
                .take(61) //取61个

            // Both natural completion and disposal restore the enabled, blue "get code" look, so
            // leaving mid-count does not strand the view greyed out.
            disposable = countObserver.doOnComplete {
                // 倒计时完成，按钮可点击
                v.isEnabled = true
                v.textColor = resources.getColor(R.color.color_4c84ff)
                v.backgroundResource = R.drawable.bg_shape_15_4c84ff
                v.text = "获取验证码"

            }.doOnDispose {
                v.isEnabled = true
                v.textColor = resources.getColor(R.color.color_4c84ff)
                v.backgroundResource = R.drawable.bg_shape_15_4c84ff
                v.text = "获取验证码"
            }.subscribe { t ->//发送订阅
                v.text = "${t}s"
            }
            // The greyed style is applied right after subscribing; the first tick already set the
            // text to "60s".
            v.textColor = resources.getColor(R.color.color_9397A6)
            v.backgroundResource = R.drawable.bg_shape_15_eef5ff
        }
        codeDialog.show()
    }

    @SensorsDataTrackViewOnClick
    fun codeClose(v: View) {
        // setText fires the code watcher, which clears `code` again and hides the clear icon.
        code = ""
        et_code.setText(code)
    }

    @SensorsDataTrackViewOnClick
    fun zhmClose(v: View){

    }

    override fun onDestroy() {
        // Stops the countdown so it cannot update views after the activity is gone.
        disposable?.dispose()
        super.onDestroy()
    }
}
