/*
 * Runs one screen that binds a phone number or changes it in two steps, with SMS code
 * verification. The phone and code watchers keep the phone and code fields current and gate the
 * complete button. The code handler opens CodeDialog and, once it succeeds, starts a 60-second
 * resend countdown. The complete handler picks bindPhone or changePhone from the intent flags. The
 * old-number step relaunches this activity with "old" set to false and the verified number as
 * "phone". The second step then sends that number as oldPhone.
 */
package com.example.appxhlogin.changePhone

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.example.appxhlogin.R
import com.example.appxhlogin.changePassword.ChangePasswordActivity
import com.example.libxhnet.SpUtil
import com.example.libxhutils.utils.RegularUtils
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.widgets.CodeDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.internals.AnkoInternals
import java.util.concurrent.TimeUnit

class ChangePhoneActivity(private val layoutResId: Int = R.layout.activity_change_phone) : LifeActivity<ChangePhonePresenter>() {
    /**
     * Holds the running resend countdown so onDestroy can cancel it. It is replaced each time a
     * new countdown starts.
     */
    var disposable: Disposable? = null

    private val presenterLazy by lazy { ChangePhonePresenter(this) }
    /**
     * The intent extras are read on first access, and a missing extra falls back to an empty
     * string or false.
     */
    private val titleValue by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val oldPhoneValue by lazy { intent.getStringExtra(PHONE) ?: "" }
    private val bindFlag by lazy { intent.getBooleanExtra(BIND, false) }
    private val oldPhoneFlag by lazy { intent.getBooleanExtra(OLD, false) }

    /**
     * Kept in sync by the text watchers below. The code handler also overwrites phone from the
     * field.
     */
    var phone = ""
    var code = ""

    override fun getLayoutResId(): Int = layoutResId

    override fun getPresenter(): ChangePhonePresenter = presenterLazy

    override fun configView() {
        instance<TextView>(R.id.tv_title).text = titleValue
    }

    override fun handleEvent() {
        instance<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                phone = s.toString().trim()
                // The button is enabled only when the phone passes the simple mobile check and
                // some code has been typed. For example, a valid number with an empty code field
                // leaves it disabled.
                instance<Button>(R.id.bt_complete).isEnabled = RegularUtils.isMobileSimple(phone) && code.isNotBlank()
            }
        })

        instance<EditText>(R.id.et_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                code = s.toString().trim()
                // This repeats the phone watcher's check so that editing either field re-evaluates
                // the button.
                instance<Button>(R.id.bt_complete).isEnabled = RegularUtils.isMobileSimple(phone) && code.isNotBlank()
            }
        })

    }

    override fun initData() {
        // In the old-number step the stored user phone is filled in and the field is locked, so
        // the code is requested for, and checked against, that number.
        if (oldPhoneFlag) {
            instance<EditText>(R.id.et_phone).setText(SpUtil.userInfo.phone)
            instance<EditText>(R.id.et_phone).isClickable = false
            instance<EditText>(R.id.et_phone).isEnabled = false
            //设置不可获取焦点
            instance<EditText>(R.id.et_phone).isFocusable = false
        }
    }

    /**
     * 提交绑定或修改手机号
     */
    @SensorsDataTrackViewOnClick
    fun complete(v: View) {
        // Reads the field directly rather than the phone property, so the value submitted is the
        // text on screen now.
        var s = instance<EditText>(R.id.et_phone).text.toString().trim()
        if (!RegularUtils.isMobileSimple(s)) {
            mToast("请输入正确的手机号码")
            return
        }
        // Disabling the button blocks repeat submits until a callback re-enables it.
        v.isEnabled = false
        if (bindFlag) {
            presenter.bindPhone(mutableMapOf("phone" to s,
                    "equipmentId" to MmkvUtils.getInstance().get_common("equipmentId", ""),
                    "smsCode" to code),
                    {
                        // Only result 10101 leads to the password screen, carrying the SMS code
                        // and number. Any other success value opens the main activity, looked up
                        // by an action string built from the app package name, and closes this
                        // one.
                        if (it == 10101) {
                            AnkoInternals.internalStartActivity(this, ChangePasswordActivity::class.java, arrayOf("code" to code, "phone" to s))
                            v.isEnabled = true
                        } else {
                            startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.MainActivityXH"))
                            finish()
                            v.isEnabled = true
                        }
                    },
                    {
                        v.isEnabled = true
                    }
            )
        } else if (oldPhoneFlag) {
            presenter.changePhone(mutableMapOf("oldPhone" to s,
                    "equipmentId" to MmkvUtils.getInstance().get_common("equipmentId", ""),
                    "code" to code),
                    {
                        // The literal keys match TITLE, PHONE and OLD. The next instance therefore
                        // runs the new-number step, with this number as oldPhoneValue.
                        AnkoInternals.internalStartActivity(this, ChangePhoneActivity::class.java, arrayOf("title" to "新手机号", "phone" to s, "old" to false))
                        this.onBackPressed()
                        v.isEnabled = true
                    },
                    {
                        v.isEnabled = true
                    }
            )
        } else {
            // This is the second step: the old number from the intent and the new number from the
            // field are sent together.
            presenter.changePhone(mutableMapOf("oldPhone" to oldPhoneValue,
                    "newPhone" to s,
                    "equipmentId" to MmkvUtils.getInstance().get_common("equipmentId", ""),
                    "code" to code),
                    {
                        // Once the change succeeds, fresh user info is fetched and cached in
                        // SpUtil before leaving the screen.
                        presenter.userInfo {
                            mToast("修改成功")
                            SpUtil.userInfo = it
                            this.onBackPressed()
                        }
                        // This runs as soon as the userInfo request is issued, not after it
                        // returns.
                        v.isEnabled = true
                    },
                    {
                        v.isEnabled = true
                    }
            )
        }
    }

    /**
     * 获取验证码
     */
    @SensorsDataTrackViewOnClick
    fun code(v: View) {
        val view = v as TextView
        phone = instance<EditText>(R.id.et_phone).text.toString().trim()
        // A number equal to the PHONE extra is rejected, so the new number must differ from the
        // old one.
        if (oldPhoneValue == phone){
            mToast("请输入正确的手机号码")
            return
        }
        if (RegularUtils.isMobileSimple(phone)) {
            // The countdown starts only from the dialog's callback, not when the dialog opens.
            CodeDialog(this, phone, "4", presenter, {
                view.isEnabled = false
                // interval emits 0, 1, 2, … on a background scheduler and map turns these into 60,
                // 59, …. take(61) stops after the tick that shows "0s". observeOn keeps the view
                // updates on the main thread.
                disposable = Observable
                        .interval(0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { 60.minus(it) }
                        .take(61)
                        .doOnComplete {
                            view.isEnabled = true
                            view.setTextColor(resources.getColor(R.color.color_1482ff))
                            view.setBackgroundResource(R.drawable.bg_shape_25_1482ff)
                            view.text = "获取验证码"
                        }
                        .doOnDispose {
                            view.isEnabled = true
                            view.setTextColor(resources.getColor(R.color.color_1482ff))
                            view.setBackgroundResource(R.drawable.bg_shape_25_1482ff)
                            view.text = "获取验证码"
                        }
                        .subscribe {
                            view.text = "${it}s"
                        }
                view.setTextColor(resources.getColor(R.color.color_ffffff))
                view.setBackgroundResource(R.drawable.bg_shape_25_abaeb0)
            }).show()
        } else {
            mToast("请输入正确的手机号码")
        }
    }

    override fun onDestroy() {
        // Stops the ticks so they no longer update a view on a destroyed activity.
        disposable?.dispose()
        super.onDestroy()
    }

    companion object {
        const val TITLE = "title"
        const val PHONE = "phone"
        const val BIND = "bind"
        const val OLD = "old"
    }

}
