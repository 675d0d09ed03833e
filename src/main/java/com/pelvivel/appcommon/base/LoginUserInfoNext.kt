/*
 * Last step of login. It stores the fetched UserInfo, marks the user as logged in and saves a
 * default stage selection built from the user's grade. If the grade is blank, it asks the
 * presenter to set the default grade and reports ret later through LoginRetCallback; otherwise it
 * reports ret at once.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.SpUtil
import com.example.libxhnet.XHResults
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.LoginResponse
import com.example.libxhnet.oldapi.bean.UserInfo
import com.pelvivel.libutils.data.MmkvUtils

class LoginUserInfoNext(private val presenter: BasePresenter, private val onNext: (Int) -> Unit, private val results: XHResults<LoginResponse>) : (UserInfo) -> Unit {
    override fun invoke(it: UserInfo) {
        SpUtil.setUserInfo(it)
        SpUtil.setLogin(true)


        //将userInfo=grade存入默认选择学段内
        var bjyyBeanYewu3 = BjyyBeanYewu3(SpUtil.getUserInfo().grade, "", SpUtil.getUserInfo().gradename, SpUtil.getUserInfo().grade, false)

        MmkvUtils.getInstance().set_common_json2("选择学段bean", bjyyBeanYewu3)
        // On the blank-grade path, onNext is left to the LoginRetCallback passed to
        // changeUserInfo.
        if (SpUtil.getUserInfo().grade == null || SpUtil.getUserInfo().grade.isNullOrBlank()) presenter.changeUserInfo(mutableMapOf("grade" to SpUtil.getDefaultGrade().id), LoginRetCallback(onNext, results)) else onNext.invoke(results.ret)

    }

}
