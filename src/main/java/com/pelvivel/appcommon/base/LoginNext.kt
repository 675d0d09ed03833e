/*
 * First step of login. A response without a body reports ret to onNext straight away. Otherwise it
 * stores the user, saves the secret key and its index, logs the user id into Sensors Analytics,
 * and requests user info so that LoginUserInfoNext can finish the flow.
 */
package com.pelvivel.appcommon.base

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.SpUtil
import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LoginResponse
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/**
 * 登录结果处理，保存用户数据后拉取用户信息
 *
 */
class LoginNext(private val onNext: (Int) -> Unit, private val presenter: BasePresenter) : (XHResults<LoginResponse>) -> Unit {
    override fun invoke(it: XHResults<LoginResponse>) {
        // A null body ends the flow here, but onNext still receives the server ret.
        if (it.body == null) {
            onNext.invoke(it.ret)
            return
        }
        SpUtil.setUser(it.body)
        //保存secretKey到本地
        SPUtils.getInstance().put("secretKey",SpUtil.getUser().field1)
        SPUtils.getInstance().put("secretKeyIndex",SpUtil.getUser().field2)
        SensorsDataAPI.sharedInstance().login(it.body.userId?:"") // 登录时上报神策数据
        // onNext is not called on this path; LoginUserInfoNext is responsible for calling it.
        presenter.userInfo(LoginUserInfoNext(presenter, onNext, it))
    }

}
